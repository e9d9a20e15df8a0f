package app.application.corebuildandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.test.platform.app.InstrumentationRegistry;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PriceChangeConfirmationListener;
import com.android.billingclient.api.PriceChangeFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.appbrain.AppBrainBanner;
import com.facebook.FacebookActivity;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.application.corebuildandroid.utils.config;
import app.application.corebuildandroid.utils.xData;
import xapi.standin.XapiServer;

/**
 * Purchases, payment cell, ads, Facebook share and store review, watch sync,
 * from the start with the example site. No store, ad network, payment service or Google Play
 * services is within reach here, so each answers unpaid, no fill or failure; billing becomes paid
 * only through the tests' own TestStore below.
 */
@RunWith(RobolectricTestRunner.class)
public class PaidTest {
    private static final Path SITE = Paths.get("stubs/site/example.json");
    private AppRun app;

    @After
    public void stop() {
        if (app != null) app.server.stop();
    }

    @Test
    public void purchasesWithTheStoreOutOfReachRunTheirFailActions() throws Exception {
        app = AppRun.start(0, SITE);
        app.input("inapppurchase|coins|toaster_Coins unpaid|toaster_Coins paid");
        assertEquals("Coins unpaid", toast());
        app.input("inappsubscription|gold|toaster_Gold unpaid|toaster_Gold paid");
        assertEquals("Gold unpaid", toast());
        app.input("ifmatchnot|inappsubscriptionname|gold|toaster_Not a member");
        assertEquals("Not a member", toast());
        app.input("inapppurchase|consume|toaster_Not consumed|toaster_Consumed|toaster_Nothing bought");
        assertEquals("Not consumed", toast());
        assertTrue(app.home.getInappPurchasedItemList().isEmpty());
        app.input("inappcancel|gold");
        assertEquals("https://play.google.com/store/account/subscriptions?sku=gold&package=app.application.corebuildandroid",
                shadowOf(app.home).getNextStartedActivity().getDataString());
    }

    @Test
    public void onlyAPaymentTheStoreConfirmsRunsTheSuccessAction() throws Exception {
        app = AppRun.start(0, SITE);
        TestStore store = new TestStore();
        store.offer("coins", BillingClient.SkuType.INAPP, "");
        app.home.billingClient = store;
        app.input("inapppurchase|coins|toaster_Unpaid|toaster_Paid");
        assertEquals("Paid", toast());
        assertEquals("coins", app.home.getInappPurchasedItemList().get(0).getProductId());
        assertEquals(Collections.singletonList("token-coins"), store.acknowledged);

        store.answer = BillingResponseCode.USER_CANCELED;
        app.input("inapppurchase|coins|toaster_Refused|toaster_Paid again");
        assertEquals("Refused", toast());
        store.answer = BillingResponseCode.ITEM_ALREADY_OWNED;
        app.input("inapppurchase|coins|toaster_Unpaid|toaster_Owned");
        assertEquals("Owned", toast());
        store.answer = BillingResponseCode.OK;
        store.pending = true;
        app.input("inapppurchase|coins|toaster_Pending|toaster_Paid again");
        assertEquals("Pending", toast());
        app.input("inappsubscription|coins|toaster_Not a subscription|toaster_Paid again");
        assertEquals("Not a subscription", toast());
    }

    @Test
    public void subscriptionChecksAndConsumeFollowTheStoresPurchases() throws Exception {
        app = AppRun.start(0, SITE);
        TestStore store = new TestStore();
        long bought = System.currentTimeMillis() - 5 * 86400000L;
        store.offer("gold", BillingClient.SkuType.SUBS, "P1M");
        store.owned.add(store.purchase("gold", bought, false));
        app.home.billingClient = store;
        app.input("ifmatch|inappsubscriptionname|gold|toaster_Member");
        assertEquals("Member", toast());
        String thru = LocalDate.ofInstant(Instant.ofEpochMilli(bought), ZoneId.systemDefault()).plusMonths(1).toString();
        app.input("ifmatch|inappsubscriptionthru|" + thru + "|toaster_Paid through " + thru);
        assertEquals("Paid through " + thru, toast());

        app.input("inapppurchase|consume|toaster_Not consumed|toaster_Consumed|toaster_Nothing bought");
        assertEquals("Nothing bought", toast());
        store.offer("coins", BillingClient.SkuType.INAPP, "");
        store.owned.add(store.purchase("coins", bought, false));
        app.input("inapppurchase|consume|toaster_Not consumed|toaster_Consumed|toaster_Nothing bought");
        assertEquals("Consumed", toast());
        assertEquals(Collections.singletonList("token-coins"), store.consumed);
    }

    @Test
    public void paymentCellGetsItsKeyFromTheServerAndEndsUnpaid() throws Exception {
        app = AppRun.start(0, SITE);
        app.input("basecontroller|launch|table|pay");
        XapiServer.Request key = app.server.requests().stream().filter(r -> r.action().equals("ephemeralcustomer")).findFirst().get();
        assertEquals("500", key.params().get("amount"));
        assertEquals("A coffee", key.params().get("description"));
        assertEquals("Not paid", toast());
    }

    @Test
    public void adCellsShowTheirContainersAndAdFlowsRunTheirNoFillActions() throws Exception {
        for (String feature : new String[]{config.FEATURE_ADMOB_ENABLE, config.FEATURE_IRONSOURCE_ENABLE,
                config.FEATURE_APPBRAIN_ENABLE, config.FEATURE_FACEBOOKAUDIENCENETWORK_ENABLE}) {
            xData.getInstance().saveSetting(feature, "1");
        }
        app = AppRun.start(0, SITE);
        app.input("basecontroller|launch|table|ads");
        View screen = app.home.findViewById(R.id.fragment_container);
        View admob = find(screen, AdView.class).get(0);
        assertTrue(admob.isShown());
        assertTrue(find(screen, AppBrainBanner.class).get(0).isShown());
        assertTrue(find(screen, com.facebook.ads.AdView.class).get(0).isShown());
        ViewGroup cells = (ViewGroup) admob.getParent().getParent().getParent();
        assertTrue(((ViewGroup) cells.getChildAt(1)).getChildAt(0).getHeight() > 0); // the native ad's frame
        assertTrue(!find(screen, IronSourceBannerLayout.class).get(0).isShown()); // no fill folds the banner

        app.input("rewardedad|reward|ca-app-pub-3940256099942544/5224354917|toaster_No reward|toaster_Rewarded");
        assertEquals("No reward", toast());
        app.input("adpopup|admob|ca-app-pub-3940256099942544/1033173712||toaster_Ad closed");
        assertEquals("Ad closed", toast());
    }

    @Test
    public void consentAnswerSetsTheAdRequestAndOneAppOpenManagerServesBothStarts() throws Exception {
        xData.getInstance().saveSetting(config.FEATURE_ADMOB_ENABLE, "1");
        xData.getInstance().saveSetting(config.FEATURE_ADMOB_GDPR_MESSAGE, "1");
        xData.getInstance().saveSetting(xData.KEY_PP_URL, "https://example.com/privacy");
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        int observers = process.getObserverCount();
        app = AppRun.start(0, SITE);
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        shadowOf(form).clickOnItem(1); // "No, show me ads that are less relevant"
        app.settle();
        assertEquals("1", applicationcorebuild.adrequest.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
        app.input("admob|startup");
        assertEquals(observers + 1, process.getObserverCount());
    }

    @Test
    public void facebookShareOpensTheServedDialogAndItsCancelRunsTheCancelAction() throws Exception {
        app = AppRun.start(0, SITE);
        // granted at install on a device; the host grants no permission by itself
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        app.input("facebook|share|https://example.com/page|toaster_Shared|toaster_Not shared");
        ShadowActivity.IntentForResult share = shadowOf(app.home).getNextStartedActivityForResult();
        ActivityController<FacebookActivity> dialog = Robolectric.buildActivity(FacebookActivity.class, share.intent).setup();
        ShadowDialog.getLatestDialog().cancel(); // the user closes the feed dialog
        ShadowActivity closed = shadowOf(dialog.get());
        shadowOf(app.home).callOnActivityResult(share.requestCode, closed.getResultCode(), closed.getResultIntent());
        app.settle();
        assertEquals("Not shared", toast());
    }

    @Test
    public void reviewWithoutTheStoreRunsTheFailAction() throws Exception {
        app = AppRun.start(0, SITE);
        // no Play Store here: its review service can't be bound
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE");
        app.input("playstore|promptforreview|toaster_Not now|toaster_No review");
        await(() -> "No review".equals(toast()));
    }

    @Test
    public void watchSyncTurnedOnByTheConfigPutsItemsThroughTheServedWearableApi() throws Exception {
        app = AppRun.start(0, SITE);
        app.input("savesetting|FEATURE_APPLEWATCH|1");
        Instrumentation device = InstrumentationRegistry.getInstrumentation();
        device.callActivityOnPause(app.home);
        device.callActivityOnResume(app.home);
        try {
            // the served API goes as far as Google Play services, which this host lacks
            await(() -> ShadowLog.getLogsForTag("homeactivity").stream().anyMatch(log -> log.msg.startsWith("Task failed")
                    && log.msg.contains("Wearable.API is not available")));
            assertTrue(ShadowLog.getLogsForTag("homeactivity").stream().anyMatch(log -> log.msg.startsWith("Generating DataItem")
                    && log.msg.contains("uri=wear:/count")));
        } finally {
            device.callActivityOnPause(app.home);
        }
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) app.settle();
        assertTrue(done.getAsBoolean());
    }

    private static List<View> find(View view, Class<?> type) {
        List<View> found = new ArrayList<>();
        if (type.isInstance(view)) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(find(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }

    /**
     * The tests' own store, the only way billing becomes paid: it offers products, owns purchases
     * and answers a purchase flow with "answer", delivered to the activity (the app's listener).
     */
    static class TestStore extends BillingClient {
        final Map<String, SkuDetails> offered = new HashMap<>();
        final List<Purchase> owned = new ArrayList<>();
        final List<String> acknowledged = new ArrayList<>(), consumed = new ArrayList<>();
        int answer = BillingResponseCode.OK;
        boolean pending;
        private String asked;

        void offer(String sku, String type, String period) throws Exception {
            offered.put(sku, new SkuDetails(new JSONObject().put("productId", sku).put("type", type).put("title", sku)
                    .put("price", "1.00").put("subscriptionPeriod", period).toString()));
        }

        Purchase purchase(String sku, long time, boolean pending) {
            try {
                return new Purchase(new JSONObject().put("productId", sku).put("purchaseToken", "token-" + sku)
                        .put("purchaseTime", time).put("purchaseState", pending ? 4 : 0).put("acknowledged", false).toString(), "");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        static BillingResult result(int code) {
            return BillingResult.newBuilder().setResponseCode(code).build();
        }

        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public void startConnection(BillingClientStateListener listener) {
            listener.onBillingSetupFinished(result(BillingResponseCode.OK));
        }

        @Override
        public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
            List<SkuDetails> found = new ArrayList<>();
            for (String sku : params.getSkusList()) {
                if (offered.containsKey(sku) && offered.get(sku).getType().equals(params.getSkuType())) {
                    found.add(offered.get(sku));
                    asked = sku;
                }
            }
            listener.onSkuDetailsResponse(result(BillingResponseCode.OK), found);
        }

        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            List<Purchase> bought = new ArrayList<>();
            if (answer == BillingResponseCode.OK) bought.add(purchase(asked, System.currentTimeMillis(), pending));
            ((PurchasesUpdatedListener) activity).onPurchasesUpdated(result(answer), bought);
            return result(BillingResponseCode.OK);
        }

        @Override
        public void queryPurchasesAsync(String type, PurchasesResponseListener listener) {
            List<Purchase> found = new ArrayList<>();
            for (Purchase purchase : owned) if (offered.get(purchase.getSkus().get(0)).getType().equals(type)) found.add(purchase);
            listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), found);
        }

        @Override
        public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
            owned.removeIf(purchase -> purchase.getPurchaseToken().equals(params.getPurchaseToken()));
            consumed.add(params.getPurchaseToken());
            listener.onConsumeResponse(result(BillingResponseCode.OK), params.getPurchaseToken());
        }

        @Override
        public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
            acknowledged.add(params.getPurchaseToken());
            listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK));
        }

        @Override
        public int getConnectionState() {
            return ConnectionState.CONNECTED;
        }

        @Override
        public BillingResult isFeatureSupported(String feature) {
            return result(BillingResponseCode.OK);
        }

        @Override
        public Purchase.PurchasesResult queryPurchases(String type) {
            return null;
        }

        @Override
        public void endConnection() {
        }

        @Override
        public void launchPriceChangeConfirmationFlow(Activity activity, PriceChangeFlowParams params, PriceChangeConfirmationListener listener) {
        }

        @Override
        public void queryPurchaseHistoryAsync(String type, PurchaseHistoryResponseListener listener) {
        }
    }
}
