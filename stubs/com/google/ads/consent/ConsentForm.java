// Stand-in for the Google consent library (not served): the consent form is a dialog offering the
// options the builder asked for and linking the privacy policy. The user's choice is stored in
// ConsentInformation and passed to the listener's onConsentFormClosed.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ConsentForm {
    private final Context context;
    private final URL privacyUrl;
    private final ConsentFormListener listener;
    private final boolean personalized, nonPersonalized, adFree;
    private boolean loaded;

    private ConsentForm(Builder b) {
        context = b.context;
        privacyUrl = b.privacyUrl;
        listener = b.listener != null ? b.listener : new ConsentFormListener() { };
        personalized = b.personalized;
        nonPersonalized = b.nonPersonalized;
        adFree = b.adFree;
    }

    /** The form's content is local, so loading only reports back on the main thread. */
    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.onConsentFormLoaded();
            }
        });
    }

    public void show() {
        if (!loaded) {
            listener.onConsentFormError("Consent form is not ready to be displayed.");
            return;
        }
        final List<String> labels = new ArrayList<>();
        final List<ConsentStatus> answers = new ArrayList<>();
        if (personalized) {
            labels.add("Yes, show me relevant ads");
            answers.add(ConsentStatus.PERSONALIZED);
        }
        if (nonPersonalized) {
            labels.add("No, show me ads that are less relevant");
            answers.add(ConsentStatus.NON_PERSONALIZED);
        }
        if (adFree) {
            labels.add("Pay for the ad-free version");
            answers.add(null);
        }
        new AlertDialog.Builder(context)
                .setTitle("Can we use your data to show you relevant ads?" + (privacyUrl != null ? "\nPrivacy policy: " + privacyUrl : ""))
                .setCancelable(false)
                .setItems(labels.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ConsentInformation info = ConsentInformation.getInstance(context);
                        ConsentStatus chosen = answers.get(which);
                        if (chosen != null) {
                            info.setConsentStatus(chosen);
                        }
                        dialog.dismiss();
                        listener.onConsentFormClosed(chosen != null ? chosen : info.getConsentStatus(), chosen == null);
                    }
                })
                .show();
        listener.onConsentFormOpened();
    }

    public static class Builder {
        private final Context context;
        private final URL privacyUrl;
        private ConsentFormListener listener;
        private boolean personalized, nonPersonalized, adFree;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            personalized = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            nonPersonalized = true;
            return this;
        }

        public Builder withAdFreeOption() {
            adFree = true;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
