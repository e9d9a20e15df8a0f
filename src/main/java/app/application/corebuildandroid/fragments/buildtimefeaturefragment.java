package app.application.corebuildandroid.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.application.corebuildandroid.R;
import app.listeners.fragment.FeatureTabConfigurator;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Build Time Features: two tabs, "Enabled" and "Available", over the two feature lists.
 */
public class buildtimefeaturefragment extends BaseFragment {
    public static final int FIRST_TAB_INDEX = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_controller_inapp_purchases;
    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        ViewPager2 viewPager = rootView.findViewById(R.id.pager);
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return position == FIRST_TAB_INDEX ? new buildenabledfeaturelistfragment() : new buildavailablefeaturelistfragment();
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        new TabLayoutMediator((TabLayout) rootView.findViewById(R.id.tab_layout), viewPager, FeatureTabConfigurator.instance).attach();
    }
}
