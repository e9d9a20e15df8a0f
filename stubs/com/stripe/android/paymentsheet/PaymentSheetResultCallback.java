// Stand-in for com.stripe.android.paymentsheet.PaymentSheetResultCallback of the Stripe Android SDK
// (not served): receives the result of a PaymentSheet.
package com.stripe.android.paymentsheet;

public interface PaymentSheetResultCallback {
    void onPaymentSheetResult(PaymentSheetResult paymentSheetResult);
}
