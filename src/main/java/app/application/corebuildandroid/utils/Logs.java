package app.application.corebuildandroid.utils;

import android.util.Log;

/** Debug log of the app. */
public class Logs {
    public static final String TAG = "corebuild";

    public static void show(String message) {
        Log.d(TAG, "" + message);
    }
}
