/*
 * Static helpers that read and write string, int and boolean values in one private
 * SharedPreferences file named by PREFS_FILE_NAME, with KEY_BASE_URL and KEY_DEVICE as keys
 * callers can pass in. Each call fetches the file afresh from the given Context, so no state is
 * held here.
 */
package app.application.corebuildandroid.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefrenceUtil {
    public static String PREFS_FILE_NAME = "corebuild_";

    public static String KEY_BASE_URL="_baseurl";
    public static String KEY_DEVICE="devicekey";

    public static void savePrefrence(Context context, String key, String value){
        SharedPreferences settings = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
        // commit() writes synchronously and its success flag is dropped, so a failed write goes
        // unnoticed.
        settings.edit().putString(key, value).commit();
    }
    /**
     * The key argument names the whole preferences file to empty, not an entry in PREFS_FILE_NAME,
     * and clear() is applied asynchronously.
     */
    public static void clearPrefrence(Context context, String key){
        SharedPreferences settings = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        settings.edit().clear().apply();
    }
    public static String getPrefrence(Context context, String key){
        SharedPreferences settings = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
       // A missing key gives null.
       return settings.getString(key,null);
    }

    public static void savePrefrence(Context context, String key,int value){
        SharedPreferences settings = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
        settings.edit().putInt(key, value).commit();
    }

    public static int getPrefrenceinteger(Context context, String key){
        SharedPreferences settings = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
        // A missing key gives 0, the same as a stored 0.
        return settings.getInt(key,0);
    }
    public static boolean getPreferenceBoolean(Context context, String key){
        SharedPreferences settings = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
        // A missing key gives false, the same as a stored false.
        return settings.getBoolean(key,false);
    }
    public static void savePrefrenceBoolean(Context context, String key,boolean value){
        SharedPreferences settings = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
        settings.edit().putBoolean(key, value).commit();
    }
}
