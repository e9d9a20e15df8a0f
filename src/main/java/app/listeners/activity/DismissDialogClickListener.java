/*
 * Click handler that dismisses the dialog it was constructed with, whichever view was clicked, and
 * leaves all activity state as it was.
 */
package app.listeners.activity;

import android.app.Dialog;
import android.view.View;

import app.application.corebuildandroid.activities.baseactivity;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Dialog dialog = this.dialog;
        baseactivity instance = baseactivity.instance;
        dialog.dismiss();
    }
}
