package app.application.corebuildandroid.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Type values run from 1 to 3, but showToast accepts any int.
 */
public class Toasts {


    public static final int TOAST_NORMAL = 1;
    public static final int TOAST_SUCCESS = 2;
    public static final int TOAST_ERROR = 3;

    // The type is not used; every toast is shown the same way.
    public static void showToast(Context context, String message, int type) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
