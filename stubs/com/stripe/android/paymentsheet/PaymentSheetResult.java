// Stand-in for com.stripe.android.paymentsheet.PaymentSheetResult of the Stripe Android SDK (not
// served): how a PaymentSheet ended - paid, cancelled by the user, or failed with an error.
package com.stripe.android.paymentsheet;

public abstract class PaymentSheetResult {
    private PaymentSheetResult() {
    }

    public static final class Completed extends PaymentSheetResult {
    }

    public static final class Canceled extends PaymentSheetResult {
    }

    public static final class Failed extends PaymentSheetResult {
        private final Throwable error;

        public Failed(Throwable error) {
            this.error = error;
        }

        public Throwable getError() {
            return error;
        }
    }
}
