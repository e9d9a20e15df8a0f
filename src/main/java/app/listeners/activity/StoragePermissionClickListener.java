/*
 * Click handler for a permission dialog's button: it closes the dialog it was built with and then
 * asks the activity it was built with to enable storage permissions.
 */
package app.listeners.activity;

import android.app.Dialog;
import android.view.View;

import app.application.corebuildandroid.activities.baseactivity;

import java.util.Objects;

public final class StoragePermissionClickListener implements View.OnClickListener {
    public final baseactivity activity;
    public final Dialog dialog;

    public StoragePermissionClickListener(baseactivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        baseactivity activity = this.activity;
        Dialog dialog = this.dialog;
        // A null activity throws NullPointerException here, before the dialog is dismissed.
        Objects.requireNonNull(activity);
        dialog.dismiss();
        activity.enablestoragepermissions();
    }
}
