/*
 * Names the tabs of the feature screen when TabLayoutMediator attaches them: position 0 is Enabled
 * and position 1 is Available.
 */
package app.listeners.fragment;

import app.application.corebuildandroid.fragments.buildtimefeaturefragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class FeatureTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    /**
     * One shared instance can serve every mediator because the strategy keeps no state.
     */
    public static final FeatureTabConfigurator instance = new FeatureTabConfigurator();

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        int firstTab = buildtimefeaturefragment.FIRST_TAB_INDEX;
        switch (position) {
            case 0:
                tab.setText("Enabled");
                break;
            case 1:
                tab.setText("Available");
                break;
            // Any other position gets no text from this method.
            default:
        }

    }
}
