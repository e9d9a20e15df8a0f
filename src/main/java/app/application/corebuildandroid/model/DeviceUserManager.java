/*
 * Keeps one process-wide DeviceUser and mirrors it to private SharedPreferences as the JSON text
 * from DeviceUser.toJsonString. initialize stores the context and reloads any saved user, and
 * initWithUser replaces the user and writes it back through save, which reads mContext, so
 * initialize has to run before initWithUser.
 */
package app.application.corebuildandroid.model;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceUserManager {
    public static final String PREF_KEY_USER = "key_user", PREF_NAME = "user_prefs";
    private DeviceUser user;
    private static DeviceUserManager mInstance = null;
    private Context mContext;

    public static DeviceUserManager getInstance() {
        if (mInstance == null) {
            mInstance = new DeviceUserManager();
        }
        return mInstance;
    }

    private void readUserFromPrefs() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String jsonUser = sharedPreferences.getString(PREF_KEY_USER, null);
        if (jsonUser != null) {
            try {
                JSONObject obj = new JSONObject(jsonUser);
                // Loading goes through initWithUser, so the parsed user is saved again straight
                // away; malformed stored JSON is ignored and the user stays as it was.
                initWithUser(new DeviceUser(obj));
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Hands back a new all-zero user when nothing was loaded or set, and keeps that same instance
     * for later calls.
     */
    public DeviceUser getUser() {
        if (user == null) {
            user = new DeviceUser();
        }
        return user;
    }

    public DeviceUserManager initWithUser(DeviceUser user) {
        this.user = user;
        save(mContext);
        return this;
    }

    public void initialize(Context context) {
        mContext = context;
        readUserFromPrefs();
    }

    public void save(Context context) {
        if (user == null) return;
        mContext = context;
        SharedPreferences preferences = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        preferences.edit().putString(PREF_KEY_USER, user.toJsonString()).commit();
    }
}
