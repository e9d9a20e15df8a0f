/*
 * Names the tabs of the in-app products screen when TabLayoutMediator attaches them: position 0 is
 * Purchased and position 1 is Available.
 */
package app.listeners.fragment;

import app.application.corebuildandroid.fragments.Inappproductsfragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class InAppProductsTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    /**
     * One shared instance can serve every mediator because the strategy keeps no state.
     */
    public static final InAppProductsTabConfigurator instance = new InAppProductsTabConfigurator();

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        int firstTab = Inappproductsfragment.FIRST_TAB_INDEX;
        switch (position) {
            case 0:
                tab.setText("Purchased");
                break;
            case 1:
                tab.setText("Available");
                break;
            // Any other position gets no text from this method.
            default:
        }

    }
}
