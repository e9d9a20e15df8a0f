/*
 * Runs the config action held on the home activity at most once. A non-blank action is rewritten
 * by common.updateconfigaction and then executed through configutil.
 */
package app.listeners.activity;

import app.application.corebuildandroid.activities.homeactivity;
import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.utils.configutil;

public final class PendingConfigActionRunnable implements Runnable {
    public final homeactivity activity;

    public PendingConfigActionRunnable(homeactivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        homeactivity activity = this.activity;
        if (activity.configAction != null && !activity.configAction.trim().isEmpty()) {
            String value = common.updateconfigaction(activity.configAction);
            configutil.configaction(value);
        }

        // The action is cleared even when nothing ran, so running this again does not repeat it.
        activity.configAction = "";
    }
}
