/*
 * Same show, relabel and dismiss pattern as ProgressDialog but with its own static HUD, so the two
 * spinners are tracked separately. Unlike ProgressDialog, exceptions from building or showing the
 * HUD reach the caller.
 */
package app.application.corebuildandroid.utils;

import android.app.Dialog;
import android.content.Context;

import app.application.corebuildandroid.applicationcorebuild;

import com.kaopiz.kprogresshud.KProgressHUD;

public class SecondaryProgressDialog {
    public static Dialog dialog;
    public static KProgressHUD mProgress;

    public static void showWaitingDialog(Context context) {
        // A visible HUD is closed before its reference is replaced, so it cannot be left on screen
        // unreachable.
        if (mProgress != null) {
            if (mProgress.isShowing()) {
                mProgress.dismiss();
            }
        }
        // No try block here, so a failing show propagates and the field keeps the old HUD.
        mProgress = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(1)
                .setDimAmount(0.5f)
                .show();
    }

    public static void showWaitingDialog(Context context, String ss) {
        if (mProgress != null) {
            if (mProgress.isShowing()) {
                mProgress.dismiss();
            }
        }
        mProgress = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDetailsLabel(ss)
                .setCancellable(true)
                .setAnimationSpeed(1)
                .setDimAmount(0.5f)
                .show();
    }

    public static void dismissWaitDIalog() {
        // Skips dismissal while the activity from applicationcorebuild.getactivity() is destroyed;
        // the reference stays set.
        if (!applicationcorebuild.getactivity().isDestroyed()) {
            if (mProgress != null) {
                if (mProgress.isShowing()) {
                    mProgress.dismiss();
                }
            }

        }
    }

    /**
     * A message arriving while no HUD is showing is ignored.
     */
    public static void showwaitingdialogmessage(String message) {
        if (mProgress != null) {
            if (mProgress.isShowing()) {
                mProgress.setDetailsLabel(message);
            }
        }
    }
}
