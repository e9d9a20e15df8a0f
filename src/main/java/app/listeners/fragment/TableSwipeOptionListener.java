/*
 * Handles a tap on a swipe option in the table list. It shows the waiting dialog and then runs the
 * slide-left config action of the row at the tapped position.
 */
package app.listeners.fragment;

import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.dialogs.AppDialog;
import app.application.corebuildandroid.fragments.tablefragment;
import app.application.corebuildandroid.model.ListConfigModel;
import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.utils.configutil;

import com.nikhilpanju.recyclerviewenhanced.RecyclerTouchListener;

public final class TableSwipeOptionListener implements RecyclerTouchListener.OnSwipeOptionsClickListener {
    public final tablefragment fragment;

    public TableSwipeOptionListener(tablefragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSwipeOptionClicked(int viewId, int position) {
        // The position indexes listConfigs directly, so it must match the list's current order.
        // The viewId is not consulted, so every option on a row runs the same action.
        ListConfigModel listconfig = this.fragment.listConfigs.get(position);
        AppDialog.showWaitingDialog(applicationcorebuild.getactivity());
        String actioncode = listconfig.getSlideleft_configaction();
        String actions = common.updateconfigaction(actioncode);
        configutil.configaction(actions);
    }
}
