/*
 * Static helpers for two kinds of dialog: message alerts and a loading indicator that shows a GIF.
 * The showDialog overloads all fall through to the seven-argument form, which builds a
 * non-cancelable AppCompat alert and returns it without showing it, so callers must call show()
 * themselves. The waiting-dialog methods keep the current loader in the static waitingDialog
 * field. showWaitingDialog builds a new loader only when none is showing, and dismissWaitingDIalog
 * closes it. Loader images are loaded with Glide from the baseurl_imageasset setting in xData
 * followed by a path.
 */
package app.application.corebuildandroid.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.utils.xData;

import com.bumptech.glide.Glide;

import dmax.dialog.SpotsDialog;

public class AppDialog {

    /**
     * Shared by both showWaitingDialog overloads and dismissWaitingDIalog. It holds the last
     * dialog built, including one whose setup returned before show().
     */
    public static Dialog waitingDialog;
    public static SpotsDialog sDialog;

    public static androidx.appcompat.app.AlertDialog showDialog(Context context, String title, String message, String positiveString, DialogInterface.OnClickListener listener) {
        return showDialog(context, title, message, positiveString, null, listener, null);
    }

    public static androidx.appcompat.app.AlertDialog showDialog(Context context, String title, String message) {
        // The default listener only dismisses, so the result is a single OK button that closes the
        // alert.
        return showDialog(context, title, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * A null positive text becomes "OK", and a null cancel listener means no negative button, so
     * this gives one OK button tied to listener.
     */
    public static androidx.appcompat.app.AlertDialog showDialog(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        return showDialog(context, title, message, null, null, listener, null);
    }

    public static androidx.appcompat.app.AlertDialog showDialog(Context context, String title, String message, String positiveString, String negativeString, DialogInterface.OnClickListener listener) {
        // Supplies a cancel listener that only dismisses, so a non-null negativeString is enough
        // to get a negative button.
        return showDialog(context, title, message, positiveString, negativeString, listener, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    public static androidx.appcompat.app.AlertDialog showDialog(Context context, String title, String message, String positiveString, String negativeString, DialogInterface.OnClickListener listener, DialogInterface.OnClickListener cancelListener) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        // title must not be null, because equalsIgnoreCase is called on it. "err" and "info", in
        // any letter case, become "Error!" and "Info!"; any other text is used as it is.
        if (title.equalsIgnoreCase("err"))
            builder.setTitle("Error!");
        else if (title.equalsIgnoreCase("info"))
            builder.setTitle("Info!");
        else
            builder.setTitle(title);
        builder.setIcon(null);
        builder.setMessage(message).setCancelable(false);
        if (positiveString != null)
            builder.setPositiveButton(positiveString, listener);
        else
            builder.setPositiveButton("OK", listener);
        // Both the negative text and its listener are needed. If either is null, the alert has
        // only the positive button.
        if (negativeString != null && cancelListener != null)
            builder.setNegativeButton(negativeString, cancelListener);
        builder.setCancelable(false);
        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        // getWindow is only used after create(), and on versions that allow it the window type is
        // set before the dialog is handed back.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1)
            alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
        return alertDialog;
    }

    public static void showGifLoader(Context context) {

    }

    /**
     * The Method is used to show a waiting dialog with loader
     *
     * @param ownerActivity : Context
     */
    public static void showWaitingDialog(Context ownerActivity) {
        // A second call while the loader is showing keeps the existing dialog instead of stacking
        // another one on top.
        if (waitingDialog != null && waitingDialog.isShowing())
            return;

        try {
            waitingDialog = new Dialog(ownerActivity);
            waitingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            waitingDialog.setCanceledOnTouchOutside(false);
            waitingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            waitingDialog.setContentView(R.layout.dialog_progress_loader);
            ImageView imageView = (ImageView) waitingDialog.findViewById(R.id.imageView_loader);
            String loaderurl = xData.getInstance().getSetting("basecontroller_loadingimage");
            // A blank setting, or the text "null", ends here before show(). No loader appears, but
            // waitingDialog still points at the new dialog that was never shown.
            if (loaderurl.trim().isEmpty() || loaderurl.equalsIgnoreCase("null"))
                return;

            // The image URL is the baseurl_imageasset setting followed by the loader path, loaded
            // as an animated GIF into the layout's ImageView.
            Glide.with(ownerActivity).
                    load(xData.getInstance().getSetting("baseurl_imageasset")
                            .concat(xData.getInstance().getSetting("basecontroller_loadingimage")))
                    .asGif().error(0).into(imageView);
            waitingDialog.show();

        } catch (Exception i) {
            // Any failure while building or showing the dialog is printed, and the call returns
            // without a visible loader.
            i.printStackTrace();
        }
    }

    /**
     * The Method is used to show a waiting dialog with loader
     *
     * @param ownerActivity : Context
     */
    public static void showWaitingDialog(Context ownerActivity, String url) {
        if (waitingDialog != null && waitingDialog.isShowing())
            return;

        try {
            waitingDialog = new Dialog(ownerActivity);
            waitingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            waitingDialog.setCanceledOnTouchOutside(false);
            waitingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            waitingDialog.setContentView(R.layout.dialog_progress_loader);
            ImageView imageView = (ImageView) waitingDialog.findViewById(R.id.imageView_loader);
            String loaderurl = url;
            // Unlike the setting-based overload, the text "null" is not skipped here. A null url
            // throws a NullPointerException inside the try, and that exception is printed.
            if (loaderurl.trim().isEmpty())
                return;

            // Here the path comes from url instead of the setting, and a failed load falls back to
            // the launcher icon.
            Glide.with(ownerActivity).
                    load(xData.getInstance().getSetting("baseurl_imageasset")
                            .concat(loaderurl))
                    .asGif().error(R.drawable.ic_launcher).into(imageView);
            waitingDialog.show();
        } catch (Exception i) {
            i.printStackTrace();
        }
    }

    /**
     * the @Method is used to dismiss the wating Dialog
     */
    public static void dismissWaitingDIalog() {
        try {
            // Does nothing when no loader exists or it is already hidden. Exceptions from dismiss
            // are printed rather than thrown.
            if (waitingDialog != null && waitingDialog.isShowing())
                waitingDialog.dismiss();
        } catch (Exception i) {
            i.printStackTrace();
        }
    }

    /**
     * the @Method is used to dismiss the spots Dialog
     */
    public static void dismissDIalog() {

        // Only dismisses: sDialog keeps its reference, so a later check finds the old dialog no
        // longer showing.
        if (sDialog != null && sDialog.isShowing())
            sDialog.dismiss();

    }


}
