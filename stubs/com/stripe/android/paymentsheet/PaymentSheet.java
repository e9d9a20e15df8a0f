// Stand-in for com.stripe.android.paymentsheet.PaymentSheet of the Stripe Android SDK (not served):
// the sheet that takes a payment for a PaymentIntent with the customer's ephemeral key. The payment
// service can't be reached here, so every payment ends unpaid: the callback gets Failed.
package com.stripe.android.paymentsheet;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;

import java.io.IOException;

public class PaymentSheet {
    private final PaymentSheetResultCallback callback;

    public PaymentSheet(ComponentActivity activity, PaymentSheetResultCallback callback) {
        this.callback = callback;
    }

    public void presentWithPaymentIntent(String paymentIntentClientSecret, Configuration configuration) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onPaymentSheetResult(new PaymentSheetResult.Failed(new IOException("The payment service can't be reached.")));
            }
        });
    }

    public static class Configuration {
        public final String merchantDisplayName;
        public final CustomerConfiguration customer;

        public Configuration(String merchantDisplayName, CustomerConfiguration customer) {
            this.merchantDisplayName = merchantDisplayName;
            this.customer = customer;
        }
    }

    public static class CustomerConfiguration {
        public final String id;
        public final String ephemeralKeySecret;

        public CustomerConfiguration(String id, String ephemeralKeySecret) {
            this.id = id;
            this.ephemeralKeySecret = ephemeralKeySecret;
        }
    }
}
