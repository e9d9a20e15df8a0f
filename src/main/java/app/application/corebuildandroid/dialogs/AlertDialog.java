/*
 * Shows one of a few fixed Material dialogs, chosen by a numeric selection, through one shared
 * instance. Callers first get the instance from getInstence, which also stores the context the
 * dialogs are built on. They then set a selection and call showDialog, which fills the title and
 * message for that selection. It opens either a two-button confirmation or a one-button prompt,
 * both wired to buttonCallback. The callback reads the selection again when a button is pressed,
 * and for ESTER_DIALOG's positive button it writes a true "status" preference.
 */
package app.application.corebuildandroid.dialogs;

import android.app.DialogFragment;
import android.content.Context;

import androidx.annotation.NonNull;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.utils.PrefrenceUtil;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class AlertDialog extends DialogFragment {
    /**
     * Single shared instance, created lazily by either getInstence overload and never reset in
     * this class.
     */
    private static AlertDialog instance = null;
    /**
     * -1 means nothing is selected. showDialog shows nothing for -1 or for any value other than 1,
     * 2 or 3.
     */
    private int selection = -1;
    /**
     * Static, so all callers share it and every getInstence call replaces it; each dialog is built
     * on whatever context was stored last.
     */
    private static Context mContext;
    private String titleMessage = "Alert!!";
    private String mMessage = "Are you sure to do this action?";
    public static int BTN_OK = -1;
    public static final int ESTER_DIALOG = 1;
    public static final int SPECIAL_SETTINGS = 2;
    public static final int SERVER_ERROR = 3;

    public static Context getDialogContext() {
        return mContext;
    }

    /**
     * Each call replaces the shared context with the current activity, whose window the dialog
     * shows in. The one instance keeps its selection, title and message between calls.
     */
    public static AlertDialog getInstence() {
        mContext = applicationcorebuild.getactivity();
        if (instance == null) {
            instance = new AlertDialog();
        }
        return instance;
    }

    /**
     * Works like the no-argument form but stores the given context instead of the current
     * activity.
     */
    public static AlertDialog getInstence(Context context) {
        mContext = context;
        if (instance == null) {
            instance = new AlertDialog();
        }
        return instance;
    }

    public int getSelection() {
        return selection;
    }

    public void setSelection(int sel) {
        this.selection = sel;
    }

    public void setTitleMessage(String message) {
        this.titleMessage = message;
    }

    public void setmMessage(String mMessage) {
        this.mMessage = mMessage;
    }
    public void dismissSearch() {
    }

    /**
     * Message text is read from string resources through mContext, so getInstence must have stored
     * a non-null context before this runs. ESTER_DIALOG gets YES and No buttons; the other two
     * cases get a single OK button.
     */
    public void showDialog() {
        if (getSelection() == -1)
            return;
        switch (getSelection()) {
            case ESTER_DIALOG:
                setTitleMessage("Easter");
                setmMessage(mContext.getString(R.string.Specials_msg));
                setCancelable(false);
                showConfirmartionDialog("YES", buttonCallback);
                break;
            case SPECIAL_SETTINGS:
                setTitleMessage("Easter");
                setmMessage(mContext.getString(R.string.extra_settings));
                setCancelable(false);
                showPrompt("OK", buttonCallback);
                break;
            case SERVER_ERROR:
                setTitleMessage("Server Error");
                setmMessage(mContext.getString(R.string.server_error_msg));
                setCancelable(false);
                showPrompt("OK", buttonCallback);
                break;
            default:
                break;
        }

    }

    public MaterialDialog.SingleButtonCallback buttonCallback = new MaterialDialog.SingleButtonCallback() {
        @Override
        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            // The selection is read when the button is pressed, not when the dialog opened, so
            // changing it in between changes the outcome. Negative presses and presses on the OK
            // prompts do nothing here.
            if (getSelection() == ESTER_DIALOG && which == DialogAction.POSITIVE)
                PrefrenceUtil.savePrefrenceBoolean(getDialogContext(), "status", true);
        }
    };

    /**
     * Positive and negative presses both reach the same callback, which must check the
     * DialogAction to tell them apart.
     */
    public void showConfirmartionDialog(String confimrationText, MaterialDialog.SingleButtonCallback singleButtonCallback) {
        new MaterialDialog.Builder(mContext).title(titleMessage).content(mMessage)
                .positiveText(confimrationText).onPositive(singleButtonCallback)
                .onNegative(singleButtonCallback)
                .negativeText("No")
                .show();
    }

    /**
     * Same shape as the confirmation dialog but with a Cancel button.
     */
    public void showOkCancelPrompt(String positiveText, MaterialDialog.SingleButtonCallback singleButtonCallback) {
        new MaterialDialog.Builder(mContext).title(titleMessage).content(mMessage)
                .positiveText(positiveText).onPositive(singleButtonCallback)
                .onNegative(singleButtonCallback)
                .negativeText("Cancel")
                .show();
    }

    public void showPrompt(String confimrationText, MaterialDialog.SingleButtonCallback singleButtonCallback) {
        new MaterialDialog.Builder(mContext).title(titleMessage).content(mMessage)
                .positiveText(confimrationText).onPositive(singleButtonCallback)
                .show();
    }

}
