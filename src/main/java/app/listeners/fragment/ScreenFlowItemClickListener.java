/*
 * Click handler for a screen-flow item. The item's click action is read at click time; when it is
 * non-blank it is rewritten by common.updateconfigaction and executed through configutil, and when
 * it is blank the click does nothing.
 */
package app.listeners.fragment;

import android.view.View;

import app.application.corebuildandroid.model.screenflowitem;
import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.utils.configutil;

public final class ScreenFlowItemClickListener implements View.OnClickListener {
    public final screenflowitem screenFlowItem;

    public ScreenFlowItemClickListener(screenflowitem screenFlowItem) {
        this.screenFlowItem = screenFlowItem;
    }

    @Override
    public final void onClick(View v) {
        String action;
        if (screenFlowItem.getConfigactionclick().trim().isEmpty()) {
            return;
        }
        action = common.updateconfigaction(screenFlowItem.getConfigactionclick());
        configutil.configaction(action);
    }
}
