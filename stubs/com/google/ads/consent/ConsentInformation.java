// Stand-in for the Google consent library (not served). There is no consent server here: the
// status is the one the user gave in the ConsentForm, kept in SharedPreferences, and the user's
// location is unknown.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private static ConsentInformation instance;
    private final SharedPreferences prefs;

    private ConsentInformation(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("com.google.ads.consent", Context.MODE_PRIVATE);
    }

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInformation(context);
        }
        return instance;
    }

    /** Answers the stored status on the main thread, as the library answers after its request. */
    public void requestConsentInfoUpdate(String[] publisherIds, final ConsentInfoUpdateListener listener) {
        final ConsentStatus status = getConsentStatus();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onConsentInfoUpdated(status);
            }
        });
    }

    /** The request location cannot be looked up here, so it counts as unknown. */
    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }

    ConsentStatus getConsentStatus() {
        try {
            return ConsentStatus.valueOf(prefs.getString("consent_status", ConsentStatus.UNKNOWN.name()));
        } catch (Exception e) {
            e.printStackTrace();
            return ConsentStatus.UNKNOWN;
        }
    }

    void setConsentStatus(ConsentStatus status) {
        prefs.edit().putString("consent_status", status.name()).apply();
    }
}
