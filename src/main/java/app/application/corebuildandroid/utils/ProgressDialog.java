/*
 * Keeps one shared spinner HUD in a static field so any caller can show, relabel or dismiss it
 * without holding a reference. Showing a new HUD first dismisses one still on screen, and later
 * calls act on whichever was created last.
 */
package app.application.corebuildandroid.utils;

import android.app.Dialog;
import android.content.Context;

import app.application.corebuildandroid.applicationcorebuild;

import com.kaopiz.kprogresshud.KProgressHUD;

public class ProgressDialog {
    public static Dialog dialog;
    public static KProgressHUD mProgress;

    public static void showWaitingDialog(Context context) {
        // Only one HUD is referenced at a time, so a visible one is closed before the field is
        // overwritten, or it would stay on screen with no handle left to dismiss it.
        if (mProgress != null) {
            if (mProgress.isShowing()) {
                mProgress.dismiss();
            }
        }
        // Errors from create or show are printed and swallowed; the field then keeps the previous,
        // already dismissed HUD.
        try {
            mProgress = KProgressHUD.create(context)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(true)
                    .setAnimationSpeed(1)
                    .setDimAmount(0.5f)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the one-argument form, with ss shown as the details label under the spinner.
     */
    public static void showWaitingDialog(Context context, String ss) {
        if (mProgress != null) {
            if (mProgress.isShowing()) {
                mProgress.dismiss();
            }
        }
        try {
            mProgress = KProgressHUD.create(context)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setDetailsLabel(ss)
                    .setCancellable(true)
                    .setAnimationSpeed(1)
                    .setDimAmount(0.5f)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dismissWaitDIalog() {
        // Nothing is dismissed while the activity from applicationcorebuild.getactivity() is
        // destroyed, and the field is never cleared here.
        if (!applicationcorebuild.getactivity().isDestroyed()) {
            if (mProgress != null) {
                if (mProgress.isShowing()) {
                    mProgress.dismiss();
                }
            }

        }
    }

    /**
     * Only relabels a HUD that is showing; with none showing the message is dropped and no HUD is
     * created.
     */
    public static void showwaitingdialogmessage(String message) {
        if (mProgress != null) {
            if (mProgress.isShowing()) {
                mProgress.setDetailsLabel(message);
            }
        }
    }
}
