/*
 * Shows in-app products as a two-tab pager. onViewCreated installs a FragmentStateAdapter that
 * creates the purchased-products list for position 0 and the available-products list for the other
 * position. It then links the tabs to the pages through TabLayoutMediator, with
 * InAppProductsTabConfigurator setting up each tab. The view fields are bound in onCreateView,
 * which runs before onViewCreated uses them.
 */
package app.application.corebuildandroid.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.application.corebuildandroid.R;
import app.listeners.fragment.InAppProductsTabConfigurator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class Inappproductsfragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.pager)
    public ViewPager2 viewPager;

    public collectionadapter pagerAdapter;
    public static final int FIRST_TAB_INDEX = 0;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_controller_inapp_purchases;
    }


    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        ButterKnife.bind(this, rootView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is built on this fragment, so its pages are child fragments that follow this
        // fragment's lifecycle.
        pagerAdapter = new collectionadapter(this);
        viewPager.setAdapter(pagerAdapter);
        // The tabs are labelled "Purchased" and "Available"; attach() keeps tab selection and page
        // position in step.
        new TabLayoutMediator(tabLayout, viewPager, InAppProductsTabConfigurator.instance).attach();
    }
    /**
     * Supplies the pager's pages; a new page fragment is created each time the pager asks for a
     * position.
     */
    public class collectionadapter extends FragmentStateAdapter {


        public collectionadapter(Fragment fragment) {
            super(fragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {

            // Any position other than 0 yields the available-products list.
            if (position == 0) {
                return new inapppurchasedproductslist();
            } else {
                return new inappavailproductslist();
            }
        }

        @Override
        public int getItemCount() {
            // Fixed at two, the positions createFragment handles and the tabs the mediator
            // creates.
            return 2;
        }
    }
}
