package app.application.corebuildandroid.utils;

import android.content.Context;
import android.content.SharedPreferences;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.applicationcorebuild;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's settings: named string values kept in the preferences file of PrefrenceUtil, so they
 * survive restarts and every instance sees the same values. A setting never saved reads as "",
 * except the base URL, whose default is the string resource default_baseurl.
 */
public class xData {
    public static final String KEY_BASE_URL = PrefrenceUtil.KEY_BASE_URL;
    public static final String KEY_DEVICE = PrefrenceUtil.KEY_DEVICE;
    /** Privacy policy URL shown by the ad consent form. */
    public static final String KEY_PP_URL = "privacypolicy_url";
    /** Prefixes of the per-video tap counters (followed by the video id). */
    public static final String KEY_TAP_COUNT = "tapcount_";
    public static final String KEY_LAST_TAP_TIME = "lasttaptime_";
    /** URL that hands out the upload URLs of recordings. */
    public static final String savemethod = "savemethod";
    /** Config action run when the user refuses location. */
    public static final String turnonlocationsuccess = "turnonlocationsuccess";
    public static final String turnonlocationsuccessobtained = "turnonlocationsuccessobtained";

    private static xData instance;

    /** Contacts picked in the contact list (id -> phone number); kept for the running app only. */
    private final HashMap<String, String> selectedcontacts = new HashMap<>();

    public static synchronized xData getInstance() {
        if (instance == null) {
            instance = new xData();
        }
        return instance;
    }

    private static Context context() {
        return applicationcorebuild.getAppContext();
    }

    public String getSetting(String key) {
        String value = PrefrenceUtil.getPrefrence(context(), key);
        if (value == null) {
            value = KEY_BASE_URL.equals(key) ? context().getString(R.string.default_baseurl) : "";
        }
        return value;
    }

    public void saveSetting(String key, String value) {
        PrefrenceUtil.savePrefrence(context(), key, value);
    }

    public void removeSetting(String key) {
        prefs().edit().remove(key).commit();
    }

    /** Every saved setting, name -> value. */
    public HashMap<String, String> getSettingArray() {
        HashMap<String, String> settings = new HashMap<>();
        for (Map.Entry<String, ?> entry : prefs().getAll().entrySet()) {
            settings.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return settings;
    }

    /** The live map of picked contacts; the contact list fills it, forms read it. */
    public HashMap<String, String> getSelectedContacts() {
        return selectedcontacts;
    }

    private static SharedPreferences prefs() {
        return context().getSharedPreferences(PrefrenceUtil.PREFS_FILE_NAME, Context.MODE_PRIVATE);
    }
}
