/*
 * Hosts the app's main screen: a title bar, a fragment container and a bottom navigation bar whose
 * tabs, colors and controllers come from a server config fetched through getConfig. When
 * configListner receives that config, updateui styles the bar, preparebottomnavigation builds one
 * controller list per tab in hashmapfragmentsarray, and navigatebottomtab opens the first
 * controller of tab one. Later pushes (pushcontroller, launchtablecontrollerwithloadoptions,
 * launchmodalwithloadoptions) append to the selected tab's list, and callbackstack pops that list
 * in step with the fragment back stack. The activity also drives ad consent, deep links, shared
 * media, review and share flows, and, when its flag is on, a periodic data sync with paired
 * wearables.
 */
package app.application.corebuildandroid.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.fragment.app.Fragment;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.dialogs.AppDialog;
import app.application.corebuildandroid.fragments.AppMgmtFragment;
import app.application.corebuildandroid.fragments.BaseFragment;
import app.application.corebuildandroid.fragments.ImageRollFragment;
import app.application.corebuildandroid.fragments.MapBaseFragment;
import app.application.corebuildandroid.fragments.WebViewFragment;
import app.application.corebuildandroid.fragments.fragmentcontactlist;
import app.application.corebuildandroid.fragments.imagelisterfragment;
import app.application.corebuildandroid.fragments.mapfragment;
import app.application.corebuildandroid.fragments.modalfragment;
import app.application.corebuildandroid.fragments.morefragment;
import app.application.corebuildandroid.fragments.screenflowfragment;
import app.application.corebuildandroid.fragments.tableflowfragment;
import app.application.corebuildandroid.fragments.tablefragment;
import app.application.corebuildandroid.fragments.videofragment;
import app.application.corebuildandroid.interfaces.ApiResponseListener;
import app.application.corebuildandroid.interfaces.ItemChanged;
import app.application.corebuildandroid.media.Imageutils;
import app.application.corebuildandroid.model.DeviceUser;
import app.application.corebuildandroid.model.DeviceUserManager;
import app.application.corebuildandroid.model.FragmentModel;
import app.application.corebuildandroid.netutils.ConnectivityReceiver;
import app.application.corebuildandroid.services.AppRemoveDetectService;
import app.application.corebuildandroid.utils.ImageLoadingManger;
import app.application.corebuildandroid.utils.TaskResult;
import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.utils.config;
import app.application.corebuildandroid.utils.configutil;
import app.application.corebuildandroid.utils.xData;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.listeners.activity.NoOpRunnable;
import app.listeners.activity.DeviceRegisterCompleteListener;
import app.listeners.activity.ReviewFlowCompleteListener;
import app.listeners.activity.PendingConfigActionRunnable;

import com.appsflyer.AppsFlyerLib;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.CapabilityClient;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.DataClient;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import app.helpers.strings.StringBuilderHelper;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * The activity is itself the wearable data, message and capability listener; onResume registers it
 * with each client and onPause removes it, both only while the wearable feature flag reads 1.
 */
public class homeactivity extends baseactivity implements View.OnClickListener,
        DataClient.OnDataChangedListener,
        MessageClient.OnMessageReceivedListener, CapabilityClient.OnCapabilityChangedListener {
    /**
     * Value gettotalfragmentoncurrenttab returns for every stack size other than exactly one
     * controller.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Message path sendStartActivityMessage sends to each connected node, with an empty payload.
     */
    private static final String START_ACTIVITY_PATH = "/start-activity";
    private static final String DATA_PATH = "/data";
    /**
     * Path under which DataItemGenerator publishes its running counter, stored under COUNT_KEY.
     */
    private static final String COUNT_PATH = "/count";
    private static final String IMAGE_PATH = "/image";
    private static final String IMAGE_KEY = "photo";
    private static final String COUNT_KEY = "count";
    /**
     * Request code onActivityResult answers with updatescreentimeout instead of the media cases.
     */
    private static final int PERMISSION_REQUEST_WRITE_SETTINGS = 112;
    private static final String WATCH_XAPI_ACTION = "/watch_xapi_action";
    /**
     * Handle of the repeating wearable sync; it is non-null only between an onResume with the
     * wearable flag on and the next onPause, which is how onPause knows whether listeners were
     * added.
     */
    private ScheduledFuture<?> mDataItemGeneratorFuture;
    /**
     * Single-thread executor created in onCreate and shut down in onDestroy; it outlives resume
     * and pause cycles, so each onResume only schedules a new task on it.
     */
    private ScheduledExecutorService mGeneratorExecutor;

    private static void logDebug(String TAG, String message) {
        Log.d(TAG, message);
    }

    /**
     * Views injected by ButterKnife.bind; they stay null until bind runs, so nothing may touch
     * them before onCreate or initViews has bound them.
     */
    @BindView(R.id.main_controller)
    public RelativeLayout mainController;

    /**
     * Footer that wraps the bar: updateui gives it layout params in floating mode and hides it
     * when navigation is disabled, and its measured height is published to
     * config.bottomfootertabheight on every layout pass.
     */
    @BindView(R.id.lay_nav)
    public RelativeLayout layFooter;

    @BindView(R.id.navigation)
    public BottomNavigationView navigation;

    @BindView(R.id.title_bar)
    public RelativeLayout TitleBar;

    @BindView(R.id.img_back)
    public ImageView imgBack;

    @BindView(R.id.txt_refresh_text)
    public TextView tvRefresh;

    @BindView(R.id.txt_save_text)
    public TextView tvSave;

    @BindView(R.id.txt_done_text)
    public TextView tvDone;

    @BindView(R.id.txt_add_text)
    public TextView tvAdd;

    @BindView(R.id.fragment_container)
    public FrameLayout fragment_container;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.relative_retry_ui)
    public RelativeLayout relative_retry_ui;

    @BindView(R.id.txt_retry_title)
    public TextView txt_retry_title;

    @BindView(R.id.txt_retry_description)
    public TextView txt_retry_description;

    @BindView(R.id.tv_retry_positive)
    public TextView tv_retry_positive;

    /**
     * Backdrop toggled by enabledisableappopenadbg; updateui paints it with
     * basecontroller_backcolor or white.
     */
    @BindView(R.id.appopenad_bg_view)
    public RelativeLayout appopenad_bg_view;
    /**
     * The navigation view's own Menu, fetched in onCreate; preparebottomnavigation clears and
     * refills it, and icon loading indexes it by tab position minus one.
     */
    public Menu bottomMenu;

    /**
     * Created in onCreate; onActivityResult hands it every result first, which is how the share
     * dialog registered in sharingtofacebook learns its outcome.
     */
    public CallbackManager callbackManager;
    public ConnectivityReceiver connectivityReceiver;
    public IntentFilter connectivityFilter;
    /**
     * Per-tab controller stacks keyed by the tab position as a string, such as "1" or "2"; index 0
     * is the tab's first controller and the last element the one pushed most recently.
     * preparebottomnavigation rebuilds it on each config load.
     */
    private TreeMap<String, ArrayList<FragmentModel>> hashmapfragmentsarray = new TreeMap<String, ArrayList<FragmentModel>>();
    /**
     * Value of the configaction launch extra, read once in onCreate.
     */
    public String configAction = "";
    public String logTag = "homeactivity";
    /**
     * Set by refreshController and cleared only when reloadApi reaches a table controller; other
     * controller types leave it in place.
     */
    public String pendingReloadApi = "";
    /**
     * Config action callexitalertconfig runs on back at a tab's only controller; it is filled from
     * exitapp_config only when ads are enabled, otherwise it stays empty and back finishes the
     * activity.
     */
    public String exitAppConfig = "";
    /**
     * Ad unit passed to the application by updateadrequestobject; configListner replaces it with
     * the admob_adunitid_appopen resource once ads are enabled.
     */
    public String appOpenAdUnitId = "ca-app-pub-3940256099942544/3419835294";

    /**
     * Most recently launched fragment of each type; launchcontroller and reloadApi overwrite them,
     * and onActivityResult hands picked media to tableFrag.
     */
    public screenflowfragment screenflowFrag = null;
    public modalfragment modalFrag = null;
    public tableflowfragment tableflowFrag = null;
    public tablefragment tableFrag = null;
    public fragmentcontactlist contactfrag = null;
    public imagelisterfragment imagelisterfrag = null;
    public mapfragment mapFrag = null;
    public ImageRollFragment imageRollFrag = null;
    public WebViewFragment webviewfrag = null;
    public morefragment moreFrag = null;
    public AppMgmtFragment appmgmtFrag = null;
    /**
     * Fragment last shown by launchcontroller, whatever its type.
     */
    public Fragment selectedfragment = null;


    /**
     * Tab positions, 1-based; they match the nav_<n>_ setting keys, the hashmap keys and the
     * bottomMenu index plus one.
     */
    private static final int MENU_ITEM_ID_ONE = 1;
    private static final int MENU_ITEM_ID_TWO = 2;
    private static final int MENU_ITEM_ID_THREE = 3;
    private static final int MENU_ITEM_ID_FOUR = 4;
    private static final int MENU_ITEM_ID_FIVE = 5;
    //default selected bottom tab
    private int SELECTED_ITEM_ID = MENU_ITEM_ID_ONE;
    /**
     * Cursor of the icon chain in setbottomnavigationicon and loadbottomtabicons, a 1-based tab
     * position; the item listener resets it to 1 before starting a new chain.
     */
    private int menucounter = 1;
    /**
     * Loop bound in preparebottomnavigation, which therefore reads the settings nav_0 through
     * nav_5.
     */
    private int maxbottomtabs = 6;
    /**
     * Selected tab used for hashmap lookups, icon choice and stack pushes and pops; only the item
     * listener changes it.
     */
    private int selectedItem = MENU_ITEM_ID_ONE;
    private int selectedmenuposition = 1;
    private int lastselectedmenuposition = 1;
    /**
     * Set once the first location fix reaches a map fragment; later fixes are stored but not
     * forwarded.
     */
    private boolean haslocationupdated = false;
    /**
     * Passed to every replace and add call; every assignment in this class sets it to true.
     */
    private boolean shouldaddtobackstack = true;
    /**
     * Set by updateui when nav_disable is not 1; it gates menu items, icon loading, the item
     * listener and visiblebottomnavigation, so preparebottomnavigation must run after updateui has
     * set it.
     */
    private boolean shouldenablebottomnavigation = false;
    /**
     * Makes collectuseradmobgdprinfo send at most one consent request per activity instance.
     */
    private boolean hasGDPRinfocollected = false;
    public Bundle launchExtras = null;
    public URL privacyPolicyUrl = null;
    /**
     * Shared between the builder result and its own listener, which shows the form once it has
     * loaded.
     */
    public ConsentForm consentForm = null;
    /**
     * Kept so a second serverdownretryui call, the countdown's end or a tap can cancel the running
     * timer.
     */
    public CountDownTimer retryCountDown = null;
    /**
     * Defaults for the floating bar's text and icon tints; updateui overrides each one that the
     * config supplies.
     */
    private int nav_fontcolor = Color.parseColor("#838383");
    private int nav_selfontcolor = Color.parseColor("#057CFE");
    private int nav_color = Color.parseColor("#838383");
    private int nav_selcolor = Color.parseColor("#057CFE");
    /**
     * Returns false, leaving the selection unchanged, while a modal is the current fragment;
     * otherwise records the tab in the three selection fields, resets the icon cursor, reloads the
     * icons and opens the tab's first controller. An item id outside the five known ones also
     * returns false.
     */
    private NavigationBarView.OnItemSelectedListener mOnNavigationItemSelectedListener = item -> {
        boolean result = false;

        if (!ismodalopened()) {
            result = true;
            if (item.getItemId() == R.id.navigation_item_1) {
                selectedmenuposition = MENU_ITEM_ID_ONE;
                selectedItem = MENU_ITEM_ID_ONE;
                SELECTED_ITEM_ID = MENU_ITEM_ID_ONE;
                // Each branch follows the same order: selection fields, push flag, icon cursor
                // reset to 1, icons, then the controller.
                shouldaddtobackstack = true;
                menucounter = 1;

                //show selected images when find out the bottom icons
                showselectedtabicon();

                // lastselectedmenuposition is written after navigation, so during
                // navigatebottomtab it still holds the previous tab.
                navigatebottomtab(selectedmenuposition);
                lastselectedmenuposition = MENU_ITEM_ID_ONE;
            } else if (item.getItemId() == R.id.navigation_item_2) {
                selectedmenuposition = MENU_ITEM_ID_TWO;
                selectedItem = MENU_ITEM_ID_TWO;
                SELECTED_ITEM_ID = MENU_ITEM_ID_TWO;
                shouldaddtobackstack = true;
                menucounter = 1;
                //show selected images when find out the bottom icons
                showselectedtabicon();

                navigatebottomtab(MENU_ITEM_ID_TWO);
                lastselectedmenuposition = MENU_ITEM_ID_TWO;
            } else if (item.getItemId() == R.id.navigation_item_3) {
                selectedmenuposition = MENU_ITEM_ID_THREE;
                selectedItem = MENU_ITEM_ID_THREE;
                SELECTED_ITEM_ID = MENU_ITEM_ID_THREE;
                shouldaddtobackstack = true;
                menucounter = 1;
                //show selected images when find out the bottom icons
                showselectedtabicon();

                navigatebottomtab(MENU_ITEM_ID_THREE);
                lastselectedmenuposition = MENU_ITEM_ID_THREE;
            } else if (item.getItemId() == R.id.navigation_item_4) {
                selectedmenuposition = MENU_ITEM_ID_FOUR;
                selectedItem = MENU_ITEM_ID_FOUR;
                SELECTED_ITEM_ID = MENU_ITEM_ID_FOUR;
                shouldaddtobackstack = true;
                menucounter = 1;
                //show selected images when find out the bottom icons
                showselectedtabicon();

                navigatebottomtab(MENU_ITEM_ID_FOUR);
                lastselectedmenuposition = MENU_ITEM_ID_FOUR;
            } else if (item.getItemId() == R.id.navigation_item_5) {
                selectedmenuposition = MENU_ITEM_ID_FIVE;
                selectedItem = MENU_ITEM_ID_FIVE;
                SELECTED_ITEM_ID = MENU_ITEM_ID_FIVE;
                shouldaddtobackstack = true;
                menucounter = 1;
                showselectedtabicon();
                // Tab 5 opens the more screen instead of going through navigatebottomtab; the
                // more screen becomes the first controller of the tab.
                launchMoreFragment();
                lastselectedmenuposition = MENU_ITEM_ID_FIVE;
            } else {
                result = false;
            }

        }

        return result;
    };

    /**
     * Runs PendingConfigActionRunnable one second later on the current thread's Looper, after
     * updateui has already opened the first tab.
     */
    private void processbundleconfigaction() {
        new Handler().postDelayed(new PendingConfigActionRunnable(this), 1000);
    }

    /**
     * Receives the config response started by getConfig: success applies it through parseConfig,
     * the ad settings and updateui; failure shows either App Management or the retry overlay.
     */
    public ApiResponseListener configListner = new ApiResponseListener() {
        @Override
        public void onResponse(TaskResult result) {
            // The waiting dialog is dismissed before either outcome is handled.
            AppDialog.dismissWaitingDIalog();
            if (result.isSuccess()) {
                try {
                    relative_retry_ui.setVisibility(View.GONE);
                    // A successful load resets the failure flag, so a later failure shows the
                    // retry overlay instead of App Management.
                    xData.getInstance().saveSetting(config.FEATURE_FAILED_CONFIG, "0");
                    JSONObject obj = (JSONObject) result.getData();
                    parseConfig(homeactivity.this, obj);

                    // Consent, the app-open skips and the exit action are read only when the
                    // stored FEATURE_ADMOB_ENABLE setting is 1; this check runs after parseConfig.
                    if (xData.getInstance().getSetting(config.FEATURE_ADMOB_ENABLE).equalsIgnoreCase("1")) {

                        //check whether to skip the app open ad on startup
                        if (obj.has("admob_startup_skip") && obj.getString("admob_startup_skip").equalsIgnoreCase("1")) {
                            // Clears the flag later passed as showappopenad to
                            // updateadrequestobject, so the app-open ad is not requested for this
                            // launch.
                            shouldstartappopenad = false;
                        }
                        if (obj.has("exitapp_config")) {
                            exitAppConfig = obj.getString("exitapp_config");
                        }

                        if (obj.has("basecontroller_admob_startup_skip") && obj.getString("basecontroller_admob_startup_skip").equalsIgnoreCase("1")) {
                            // Clears the flag on the instance baseactivity.getInstance returns,
                            // rather than on this object's field.
                            baseactivity.getInstance().shouldstartappopenad = false;
                        }

                        appOpenAdUnitId = getResources().getString(R.string.admob_adunitid_appopen);

                        // Runs after appOpenAdUnitId is set, because the consent callbacks pass
                        // that id on to the application.
                        collectuseradmobgdprinfo();
                    }

                    // Runs whether ads are on or off; an exception above, such as a JSON type
                    // error, skips it and leaves the screen without navigation.
                    updateui(obj);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                //Server is down or config could not be loaded
                if (xData.getInstance().getSetting(config.FEATURE_FAILED_CONFIG).equalsIgnoreCase("1")) {
                    //show server down screen if last failed config has encountered.
                    appmgmtFrag = new AppMgmtFragment();
                    // A failure while the stored flag reads 1 shows App Management in place of the
                    // retry overlay.
                    replaceFragment(appmgmtFrag, true, shouldaddtobackstack);
                } else {
                    // Otherwise the overlay calls getConfig again, which can lead back here and
                    // restart the countdown.
                    serverdownretryui(homeactivity.this, new ItemChanged() {
                        @Override
                        public void onItemChanged(Object value) {
                            //Recalling the get config method
                            getConfig();
                        }
                    });
                }
            }
        }
    };

    /**
     * Shows the retry overlay and calls itemChange once, when the 60-second countdown ends or when
     * the user taps the button, whichever comes first; both paths hide the overlay and cancel the
     * timer.
     */
    public void serverdownretryui(Context context, ItemChanged itemChange) {
        try {
            //displaying retry UI
            relative_retry_ui.setVisibility(View.VISIBLE);
            common.changeFocusStyle(tv_retry_positive, Color.parseColor("#00FFFFFF"), Color.parseColor("#0088fe"), common.dpToPx(10));
            txt_retry_title.setText(context.getResources().getString(R.string.couldnt_load_apps));
            // Cancelling the earlier timer keeps two countdowns from both firing the callback.
            if (retryCountDown != null) {
                retryCountDown.cancel();
            }
            // Ticks every 1000 ms over 60000 ms; onTick shows whole seconds by integer division,
            // so 59400 ms left reads 59.
            retryCountDown = new CountDownTimer(60000, 1000) {
                @Override
                public void onFinish() {
                    relative_retry_ui.setVisibility(View.GONE);
                    if (retryCountDown != null) {
                        retryCountDown.cancel();
                    }
                    itemChange.onItemChanged(context.getResources().getString(R.string.try_again));
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    String text = "Will  attempt to connect in : \n" + millisUntilFinished / 1000 + " seconds";
                    txt_retry_description.setText(text);
                }
            }.start();
            // Shown right after start and replaced by the first tick's text.
            txt_retry_description.setText(context.getResources().getString(R.string.will_attempt_to_connect) + "\n seconds");
            tv_retry_positive.setText(context.getResources().getString(R.string.try_again));
            tv_retry_positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    relative_retry_ui.setVisibility(View.GONE);
                    if (retryCountDown != null) {
                        retryCountDown.cancel();
                    }
                    itemChange.onItemChanged(context.getResources().getString(R.string.try_again));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Builds and loads a consent form for the stored privacy policy URL; the form shows itself
     * from onConsentFormLoaded and reports the choice through updateadrequestobject. Returns at
     * once when the URL setting is blank. A malformed URL is only logged, so the form is then
     * built with whatever privacyPolicyUrl held before, null on first use.
     */
    public void collectconsentform() {
        try {
            if (xData.getInstance().getSetting(xData.KEY_PP_URL).trim().isEmpty()) {
                return;
            } else {
                privacyPolicyUrl = new URL(xData.getInstance().getSetting(xData.KEY_PP_URL).trim());
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        try {
            // With FEATURE_ADMOB_ADFREE_APP at 1 the form also offers an ad-free option and always
            // passes false for the app-open ad; otherwise it offers the two ad options and passes
            // shouldstartappopenad through.
            consentForm = xData.getInstance().getSetting(config.FEATURE_ADMOB_ADFREE_APP).equalsIgnoreCase("1") ?
                    new ConsentForm.Builder(homeactivity.this, privacyPolicyUrl)
                            .withListener(new ConsentFormListener() {
                                @Override
                                public void onConsentFormLoaded() {
                                    // Consent form loaded successfully.
                                    try {
                                        // Showing the form over a finishing activity is skipped.
                                        if (!homeactivity.this.isFinishing()) {
                                            if (consentForm != null) {
                                                consentForm.show();
                                            }
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }

                                @Override
                                public void onConsentFormOpened() {
                                    // Consent form was displayed.
                                }

                                @Override
                                public void onConsentFormClosed(
                                        ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                                    // Consent form was closed.
                                    if (consentStatus == ConsentStatus.PERSONALIZED) {
                                        updateadrequestobject(true, false);
                                    } else if (consentStatus == ConsentStatus.NON_PERSONALIZED || consentStatus == ConsentStatus.UNKNOWN) {
                                        updateadrequestobject(false, false);
                                    }

                                    if (userPrefersAdFree) {
                                        if (xData.getInstance().getSetting(config.FEATURE_ADMOB_ADFREE_APP).equalsIgnoreCase("1")) {
                                        }
                                    }
                                }

                                @Override
                                public void onConsentFormError(String errorDescription) {
                                    // Consent form load or display error.
                                }
                            })

                            .withPersonalizedAdsOption()
                            .withNonPersonalizedAdsOption()
                            .withAdFreeOption()
                            .build()
                    :
                    new ConsentForm.Builder(homeactivity.this, privacyPolicyUrl)
                            .withListener(new ConsentFormListener() {
                                @Override
                                public void onConsentFormLoaded() {
                                    // Consent form loaded successfully.
                                    try {
                                        if (!homeactivity.this.isFinishing()) {
                                            if (consentForm != null) {
                                                consentForm.show();
                                            }
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }

                                @Override
                                public void onConsentFormOpened() {
                                    // Consent form was displayed.
                                }

                                @Override
                                public void onConsentFormClosed(
                                        ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                                    // Consent form was closed.
                                    if (consentStatus == ConsentStatus.PERSONALIZED) {
                                        updateadrequestobject(true, shouldstartappopenad);
                                    } else if (consentStatus == ConsentStatus.NON_PERSONALIZED || consentStatus == ConsentStatus.UNKNOWN) {
                                        updateadrequestobject(false, shouldstartappopenad);
                                    }
                                }

                                @Override
                                public void onConsentFormError(String errorDescription) {
                                    // Consent form load or display error.
                                }
                            })

                            .withPersonalizedAdsOption()
                            .withNonPersonalizedAdsOption()
                            .build();

            // consentForm is assigned before load is called, so the loaded callback finds it
            // non-null.
            consentForm.load();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * When FEATURE_ADMOB_GDPR_MESSAGE is 1, asks the consent library for the user's status under
     * the configured publisher id. Inside the EEA or from an unknown location a stored choice goes
     * straight to updateadrequestobject and UNKNOWN opens collectconsentform; elsewhere
     * personalized ads are requested. A failed update does nothing.
     */
    public void collectuseradmobgdprinfo() {
        if (xData.getInstance().getSetting(config.FEATURE_ADMOB_GDPR_MESSAGE).equalsIgnoreCase("1")) {
            //if already collected do not check
            if (hasGDPRinfocollected) {
                return;
            }

            ConsentInformation consentInformation = ConsentInformation.getInstance(homeactivity.this);
            String[] publisherIds = {xData.getInstance().getSetting(config.FEATURE_ADMOB_PUBLISHER_ID)};
            consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
                @Override
                public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                    // User's consent status successfully updated.
                    if (ConsentInformation.getInstance(homeactivity.this).isRequestLocationInEeaOrUnknown()) {
                        //request comes from the EEA or an unknown location

                        if (consentStatus == ConsentStatus.PERSONALIZED) {
                            updateadrequestobject(true, shouldstartappopenad);
                        } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                            updateadrequestobject(false, shouldstartappopenad);
                        } else if (consentStatus == ConsentStatus.UNKNOWN) {
                            collectconsentform();
                        }
                    } else {
                        //outside the EEA personalized ads are requested right away
                        updateadrequestobject(true, shouldstartappopenad);
                    }
                }

                @Override
                public void onFailedToUpdateConsentInfo(String errorDescription) {
                    // User's consent status failed to update.
                }
            });

            // Set when the request is sent, not when it answers, so a failed request is not
            // retried while this activity lives.
            hasGDPRinfocollected = true;
        }
    }


    /**
     * Forwards the consent result and the current appOpenAdUnitId to the application object, which
     * builds the ad request.
     */
    public void updateadrequestobject(boolean showpersonalizedad, boolean showappopenad) {
        ((applicationcorebuild) getApplication()).updateadrequest(showpersonalizedad, showappopenad, appOpenAdUnitId);
    }

    public void enabledisableappopenadbg(boolean visible) {
        if (appopenad_bg_view != null) {
            appopenad_bg_view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Sends the config command with no parameters; configListner receives both success and
     * failure.
     */
    public void getConfig() {
        HashMap<String, String> hashmap = new HashMap<>();
        xapi_send(this, "config", hashmap, true, configListner);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_activity;
    }

    @Override
    public JSONObject getdataobject() {
        return null;
    }

    /**
     * Binds the views and starts AppRemoveDetectService, which onDestroy stops; a start failure is
     * only logged.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        ButterKnife.bind(this);

        tvRefresh.setOnClickListener(this);

        try {
            startService(new Intent(homeactivity.this, AppRemoveDetectService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the tab's live list, or null when the map is empty or has no entry for the key;
     * changes made by the caller change the stored stack.
     */
    public ArrayList<FragmentModel> getfragmentfromhashmap(String menuphysicalposition) {
        if (hashmapfragmentsarray != null) {
            if (hashmapfragmentsarray.size() > 0) {
                return hashmapfragmentsarray.get(menuphysicalposition);
            }
        }
        return null;
    }

    /**
     * Same lookup without the empty-map shortcut; both return null for an unknown key.
     */
    public ArrayList<FragmentModel> getselectedmenufragmentarrayfromhashmap(String menuselectedposition) {
        if (hashmapfragmentsarray != null) {
            return hashmapfragmentsarray.get(menuselectedposition);
        }
        return null;
    }

    /**
     * Drops the last, most recently pushed controller of the tab; a missing or empty list is left
     * alone.
     */
    public void removefragmentinhashmaptop(String menuselectedposition) {
        if (hashmapfragmentsarray != null) {
            if (hashmapfragmentsarray.size() > 0) {
                ArrayList<FragmentModel> selectedmenufragment = hashmapfragmentsarray.get(menuselectedposition);
                if (selectedmenufragment != null) {
                    if (selectedmenufragment.size() > 0) {
                        selectedmenufragment.remove(selectedmenufragment.size() - 1);
                        hashmapfragmentsarray.put(menuselectedposition, selectedmenufragment);

                    }
                }
            }
        }
    }

    /**
     * Replaces the tab's whole list; callers pass either the list they just changed or a new one,
     * as launchMoreFragment does.
     */
    public void saveselectedmenufragmentarrayinhashmap(String menuselectedposition, ArrayList<FragmentModel> items) {
        hashmapfragmentsarray.put(menuselectedposition, items);
    }

    /**
     * The result is a flag rather than a count: a stack of three gives 0, the same as an empty or
     * missing tab.
     */
    public int gettotalfragmentoncurrenttab(String menuselectedposition) {
        int result = DEFAULT_VALUE;
        if (hashmapfragmentsarray != null) {
            if (hashmapfragmentsarray.size() > 0) {
                ArrayList<FragmentModel> selectedmenufragment = hashmapfragmentsarray.get(menuselectedposition);
                if (selectedmenufragment != null) {
                    if (selectedmenufragment.size() == 1) {
                        result = selectedmenufragment.size();
                    }
                }
            }
        }

        return result;
    }

    @Override
    public void setbasecontrollercolor(String colorhex) {
        fragment_container.setBackgroundColor(Color.parseColor(colorhex));
    }

    @Override
    public void setbasecontrollercolor(int backcolor) {
        fragment_container.setBackgroundColor(backcolor);
    }

    /**
     * Opens a tab's first controller from its nav_<n>_action setting, split at '|'. The first
     * field picks the branch: basecontroller needs at least three fields and passes the third as
     * load option, so 'basecontroller|table|42' launches index 0 with load option '42'; webview
     * runs the whole action as a config action; AppManagement launches index 0. The list is looked
     * up by selectedmenuposition, not the argument; the item listener sets both to the same value
     * first.
     */
    public void navigatebottomtab(int menuselectedposition) {
        //retrieve first controller from bottom navigation setup
        String navaction = xData.getInstance().getSetting("nav_" + menuselectedposition + "_action");
        String navtitle = xData.getInstance().getSetting("nav_" + menuselectedposition + "_title");
        updateHeader(navtitle);
        // An empty setting still splits into one empty field, which matches no branch, so the tab
        // opens nothing.
        String[] actions = navaction.split("\\|");
        if (actions.length > 0) {

            if (actions[0].equalsIgnoreCase("basecontroller")) {
                String selectedbasecontrollerid = actions[2];
                ArrayList<FragmentModel> selectedmenufragmentarray = getfragmentfromhashmap("" + selectedmenuposition);
                if (selectedmenufragmentarray != null) {
                    if (selectedmenufragmentarray.size() > 0) {
                        launchcontroller(selectedmenufragmentarray.get(0), selectedbasecontrollerid, "", "", false);
                        // The chosen id and tab are then passed to setLoadOption and
                        // setManageControls to adjust the header.
                        setLoadOption(selectedbasecontrollerid);
                        setManageControls(menuselectedposition);
                    }
                }
            } else if (actions[0].equalsIgnoreCase("webview")) {
                String navactionconfig = common.updateconfigaction(navaction);
                configutil.configaction(navactionconfig);
            } else if (actions[0].equalsIgnoreCase("AppManagement")) {
                ArrayList<FragmentModel> selectedmenufragmentarray = getfragmentfromhashmap("" + selectedmenuposition);
                if (selectedmenufragmentarray != null) {
                    if (selectedmenufragmentarray.size() > 0) {
                        launchcontroller(selectedmenufragmentarray.get(0), "", "", "", false);
                    }
                }
            }
        }

    }

    /**
     * Sets the title and header buttons after each back stack change, by the type of the fragment
     * now on top; other types fall back to per-tab rules keyed by SELECTED_ITEM_ID.
     */
    @Override
    public void onFragmentBackStackChanged() {
        super.onFragmentBackStackChanged();

        BaseFragment currentFragment = getCurrentFragment();

        // App Management hides every header button and sets its own title.
        if (currentFragment instanceof AppMgmtFragment) {
            tvTitle.setText(getString(R.string.app_managment));
            tvSave.setVisibility(View.GONE);
            tvRefresh.setVisibility(View.GONE);
            tvDone.setVisibility(View.GONE);
            tvAdd.setVisibility(View.GONE);
            imgBack.setVisibility(View.GONE);
        } else if (currentFragment instanceof morefragment) {

            tvRefresh.setVisibility(View.GONE);
            tvSave.setVisibility(View.GONE);
            tvDone.setVisibility(View.GONE);
            tvAdd.setVisibility(View.GONE);
            imgBack.setVisibility(View.GONE);
        } else if (currentFragment instanceof fragmentcontactlist) {
            // Only the contact list shows Done, which onClick forwards to it.
            tvTitle.setText(getString(R.string.contact));
            tvSave.setVisibility(View.GONE);
            tvRefresh.setVisibility(View.GONE);
            tvDone.setVisibility(View.VISIBLE);
            tvAdd.setVisibility(View.GONE);
            imgBack.setVisibility(View.GONE);
        } else if (currentFragment instanceof videofragment) {
            tvSave.setVisibility(View.GONE);
            tvRefresh.setVisibility(View.GONE);
            tvDone.setVisibility(View.GONE);
            tvAdd.setVisibility(View.GONE);
            imgBack.setVisibility(View.GONE);
        } else {
            tvDone.setVisibility(View.GONE);
            tvSave.setVisibility(View.GONE);
            tvAdd.setVisibility(View.GONE);
            String navtitle = xData.getInstance().getSetting("nav_" + SELECTED_ITEM_ID + "_title");
            // In this fallback only tab 5 resets the title from its nav setting.
            if (SELECTED_ITEM_ID == 5) {
                updateHeader(navtitle);
            }
            // Tab 5 and any other value keep only the defaults set above.
            switch (SELECTED_ITEM_ID) {


                case MENU_ITEM_ID_ONE:
                    tvDone.setVisibility(View.GONE);
                    tvSave.setVisibility(View.GONE);
                    imgBack.setVisibility(View.GONE);
                    break;
                case MENU_ITEM_ID_TWO:
                    tvSave.setVisibility(View.GONE);
                    imgBack.setVisibility(View.GONE);
                    break;
                case MENU_ITEM_ID_THREE:
                    tvAdd.setVisibility(View.VISIBLE);
                    imgBack.setVisibility(View.GONE);
                    break;
                case MENU_ITEM_ID_FOUR:
                    tvSave.setVisibility(View.GONE);
                    imgBack.setVisibility(View.GONE);
                    break;

            }
        }
    }

    /**
     * Lets the item listener block tab switching while a modal is on top.
     */
    public boolean ismodalopened() {
        return getCurrentFragment() instanceof modalfragment;
    }

    /**
     * Shows the fragment held by a FragmentModel, chosen by its tag ignoring case, and records it
     * in selectedfragment and, for most tags, a typed field. Animated replacement is used when
     * animationconfig is not blank. An unknown tag shows nothing but still applies the bar
     * visibility at the end. The last argument works inverted: true hides the bottom bar and false
     * shows it.
     */
    public void launchcontroller(FragmentModel eachcontroller, String selectedbasecontrollerid, String animationconfig, String loadoptionconfig, boolean shouldshowbottomnavigation) {
        if (eachcontroller.getTag().equalsIgnoreCase("table")) {
            tableFrag = (tablefragment) eachcontroller.getFragment();
            tableFrag.setLoadOption(selectedbasecontrollerid);
            tableFrag.setjsondata(loadoptionconfig);
            // A non-blank modalproperties makes the table resize itself.
            if (!eachcontroller.modalproperties.trim().isEmpty()) {
                tableFrag.setresizefragment();
            }
            if (animationconfig.trim().isEmpty()) {
                replaceFragment(tableFrag, false, shouldaddtobackstack);
            } else {
                replaceFragmentwithanimation(tableFrag, false, shouldaddtobackstack, animationconfig);
            }
            this.selectedfragment = tableFrag;
        } else if (eachcontroller.getTag().equalsIgnoreCase("contactlist")) {
            contactfrag = (fragmentcontactlist) eachcontroller.getFragment();
            contactfrag.shouldincludeemail(eachcontroller.options);
            if (animationconfig.trim().isEmpty()) {
                replaceFragment(contactfrag, false, shouldaddtobackstack);
            } else {
                replaceFragmentwithanimation(contactfrag, false, shouldaddtobackstack, animationconfig);
            }
            selectedfragment = contactfrag;
        } else if (eachcontroller.getTag().equalsIgnoreCase("screenflow")) {
            screenflowFrag = (screenflowfragment) eachcontroller.getFragment();
            screenflowFrag.setLoadOption(selectedbasecontrollerid);
            if (animationconfig.trim().isEmpty()) {
                replaceFragment(screenflowFrag, false, shouldaddtobackstack);
            } else {
                replaceFragmentwithanimation(screenflowFrag, false, shouldaddtobackstack, animationconfig);
            }
            this.selectedfragment = screenflowFrag;
        } else if (eachcontroller.getTag().equalsIgnoreCase("modal")) {
            modalFrag = (modalfragment) eachcontroller.getFragment();
            modalFrag.setLoadOption(selectedbasecontrollerid);
            // A modal is added over the current screen instead of replacing it, and it forces the
            // bar to be shown; ismodalopened then keeps taps on the bar from switching tabs.
            addFragment(modalFrag, false, shouldaddtobackstack);
            this.selectedfragment = modalFrag;
            shouldshowbottomnavigation = false;
        } else if (eachcontroller.getTag().equalsIgnoreCase("tableflow")) {
            tableflowFrag = (tableflowfragment) eachcontroller.getFragment();
            tableflowFrag.setLoadOption(selectedbasecontrollerid);
            if (animationconfig.trim().isEmpty()) {
                replaceFragment(tableflowFrag, false, shouldaddtobackstack);
            } else {
                replaceFragmentwithanimation(tableflowFrag, false, shouldaddtobackstack, animationconfig);
            }
            this.selectedfragment = tableflowFrag;
        } else if (eachcontroller.getTag().equalsIgnoreCase("map")) {
            mapFrag = (mapfragment) eachcontroller.getFragment();
            mapFrag.setLoadOption(selectedbasecontrollerid);
            mapFrag.setjsondata(loadoptionconfig);
            if (animationconfig.trim().isEmpty()) {
                replaceFragment(mapFrag, false, shouldaddtobackstack);
            } else {
                replaceFragmentwithanimation(mapFrag, false, shouldaddtobackstack, animationconfig);
            }
            this.selectedfragment = mapFrag;
        } else if (eachcontroller.getTag().equalsIgnoreCase("imageroll")) {
            imageRollFrag = (ImageRollFragment) eachcontroller.getFragment();
            if (animationconfig.trim().isEmpty()) {
                replaceFragment(imageRollFrag, false, shouldaddtobackstack);
            } else {
                replaceFragmentwithanimation(imageRollFrag, false, shouldaddtobackstack, animationconfig);
            }
            this.selectedfragment = imageRollFrag;
        } else if (eachcontroller.getTag().equalsIgnoreCase("browser")) {
            webviewfrag = (WebViewFragment) eachcontroller.getFragment();
            if (animationconfig.trim().isEmpty()) {
                replaceFragment(webviewfrag, false, shouldaddtobackstack);
            } else {
                replaceFragmentwithanimation(webviewfrag, false, shouldaddtobackstack, animationconfig);
            }
            this.selectedfragment = webviewfrag;
        } else if (eachcontroller.getTag().equalsIgnoreCase("AppManagement")) {
            appmgmtFrag = (AppMgmtFragment) eachcontroller.getFragment();
            if (animationconfig.trim().isEmpty()) {
                replaceFragment(appmgmtFrag, false, shouldaddtobackstack);
            } else {
                replaceFragmentwithanimation(appmgmtFrag, false, shouldaddtobackstack, animationconfig);
            }
            this.selectedfragment = appmgmtFrag;
        } else if (eachcontroller.getTag().equalsIgnoreCase("more")) {
            moreFrag = (morefragment) eachcontroller.getFragment();
            replaceFragment(moreFrag, false, shouldaddtobackstack);
            this.selectedfragment = moreFrag;
        } else if (eachcontroller.getTag().equalsIgnoreCase("howlong")) {
            // the How Long map screen of a More row; it reads the load option the row set
            replaceFragment((MapBaseFragment) eachcontroller.getFragment(), false, shouldaddtobackstack);
            this.selectedfragment = eachcontroller.getFragment();
        }

        if (shouldshowbottomnavigation) {
            //a controller pushed on top of the tab hides the bottom navigation
            visiblebottomnavigation(false);
        } else {
            visiblebottomnavigation(true);
        }
    }

    /**
     * Stores the reload target before calling reloadApi, because only the table branch there reads
     * it.
     */
    @Override
    public void refreshController(String reloadapi) {
        pendingReloadApi = reloadapi;
        reloadApi();
    }

    /**
     * Reloads the current tab's controller that StringBuilderHelper.getElementAt returns for index
     * -1, chosen by its tag. Table, map, imageroll, browser and howlong get a reload call;
     * screenflow, modal and tableflow are only stored in their fields. Nothing happens for an
     * empty or missing list.
     */
    @Override
    public void reloadApi() {
        ArrayList<FragmentModel> selectedmenufragmentarray = getfragmentfromhashmap("" + selectedmenuposition);
        if (selectedmenufragmentarray != null) {
            if (selectedmenufragmentarray.size() > 0) {
                if (StringBuilderHelper.getElementAt(selectedmenufragmentarray, -1).getTag()
                        .equalsIgnoreCase("table")) {
                    tableFrag = (tablefragment) StringBuilderHelper.getElementAt(selectedmenufragmentarray, -1).getFragment();
                    tableFrag.setReloadApi(pendingReloadApi);
                    // Cleared after use, so a later reloadApi without refreshController passes an
                    // empty value.
                    pendingReloadApi = "";
                } else if (StringBuilderHelper.getElementAt(selectedmenufragmentarray, -1).getTag()
                        .equalsIgnoreCase("screenflow")) {
                    screenflowFrag = (screenflowfragment) StringBuilderHelper.getElementAt(selectedmenufragmentarray, -1).getFragment();
                } else if (StringBuilderHelper.getElementAt(selectedmenufragmentarray, -1).getTag()
                        .equalsIgnoreCase("modal")) {
                    modalFrag = (modalfragment) StringBuilderHelper.getElementAt(selectedmenufragmentarray, -1).getFragment();
                } else if (StringBuilderHelper.getElementAt(selectedmenufragmentarray, -1).getTag()
                        .equalsIgnoreCase("tableflow")) {
                    tableflowFrag = (tableflowfragment) StringBuilderHelper.getElementAt(selectedmenufragmentarray, -1).getFragment();
                } else if (StringBuilderHelper.getElementAt(selectedmenufragmentarray, -1).getTag()
                        .equalsIgnoreCase("map")) {
                    mapFrag = (mapfragment) StringBuilderHelper.getElementAt(selectedmenufragmentarray, -1).getFragment();
                    mapFrag.setReloadApi();
                } else if (StringBuilderHelper.getElementAt(selectedmenufragmentarray, -1).getTag()
                        .equalsIgnoreCase("imageroll")) {
                    imageRollFrag = (ImageRollFragment) StringBuilderHelper.getElementAt(selectedmenufragmentarray, -1).getFragment();
                    imageRollFrag.setReloadApi();
                } else if (StringBuilderHelper.getElementAt(selectedmenufragmentarray, -1).getTag()
                        .equalsIgnoreCase("browser")) {
                    webviewfrag = (WebViewFragment) StringBuilderHelper.getElementAt(selectedmenufragmentarray, -1).getFragment();
                    webviewfrag.setReloadApi();
                } else if (StringBuilderHelper.getElementAt(selectedmenufragmentarray, -1).getTag()
                        .equalsIgnoreCase("howlong")) {
                    ((MapBaseFragment) StringBuilderHelper.getElementAt(selectedmenufragmentarray, -1).getFragment()).setReloadApi();
                }
            }
        }

    }

    /**
     * Applies the look and layout parts of the config, then builds and opens the navigation. Each
     * key is read only when present. All steps share one try block, so the first failing step,
     * such as an unparsable color, skips everything after it, including building the tabs.
     */
    public void updateui(JSONObject basedata) {
        try {

            // Only a value containing '#' reaches Color.parseColor here; the other color keys
            // below are parsed without that check.
            if (basedata.has("nav_backcolor") && !basedata.getString("nav_backcolor").trim().isEmpty() && !basedata.getString("nav_backcolor").equalsIgnoreCase("null") && basedata.getString("nav_backcolor").contains("#")) {
                navigation.setBackgroundColor(Color.parseColor(basedata.getString("nav_backcolor")));
            }
            // Floating mode sizes and places the footer from the config; common.getxwidth and
            // getyheight convert each value with 0 as fallback. Each margin also aligns the footer
            // to that parent edge, so giving both nav_left and nav_right pins both sides.
            if (basedata.has("nav_type") && basedata.getString("nav_type").equalsIgnoreCase("float")) {
                RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                //update footer relative layout params according to footer parameters
                if (basedata.has("nav_width") && !basedata.getString("nav_width").trim().isEmpty() && !basedata.getString("nav_width").equalsIgnoreCase("null")) {
                    relativeParams.width = common.getxwidth(basedata.getString("nav_width"), 0);
                }

                if (basedata.has("nav_height") && !basedata.getString("nav_height").trim().isEmpty() && !basedata.getString("nav_height").equalsIgnoreCase("null")) {
                    relativeParams.height = common.getyheight(basedata.getString("nav_height"), 0);
                }

                if (basedata.has("nav_left") && !basedata.getString("nav_left").trim().isEmpty() && !basedata.getString("nav_left").equalsIgnoreCase("null")) {
                    relativeParams.leftMargin = common.getxwidth(basedata.getString("nav_left"), 0);
                    relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                }

                if (basedata.has("nav_right") && !basedata.getString("nav_right").trim().isEmpty() && !basedata.getString("nav_right").equalsIgnoreCase("null")) {
                    relativeParams.rightMargin = common.getxwidth(basedata.getString("nav_right"), 0);
                    relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                }

                if (basedata.has("nav_bottom") && !basedata.getString("nav_bottom").trim().isEmpty() && !basedata.getString("nav_bottom").equalsIgnoreCase("null")) {
                    relativeParams.bottomMargin = common.getyheight(basedata.getString("nav_bottom"), 0);
                    relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                }

                if (basedata.has("nav_top") && !basedata.getString("nav_top").trim().isEmpty() && !basedata.getString("nav_top").equalsIgnoreCase("null")) {
                    relativeParams.topMargin = common.getyheight(basedata.getString("nav_top"), 0);
                    relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                }

                if (basedata.has("nav_fontcolor") && !basedata.getString("nav_fontcolor").trim().isEmpty() && !basedata.getString("nav_fontcolor").equalsIgnoreCase("null")) {
                    this.nav_fontcolor = Color.parseColor(basedata.getString("nav_fontcolor"));
                }

                if (basedata.has("nav_selfontcolor") && !basedata.getString("nav_selfontcolor").trim().isEmpty() && !basedata.getString("nav_selfontcolor").equalsIgnoreCase("null")) {
                    this.nav_selfontcolor = Color.parseColor(basedata.getString("nav_selfontcolor"));
                }

                if (basedata.has("nav_color") && !basedata.getString("nav_color").trim().isEmpty() && !basedata.getString("nav_color").equalsIgnoreCase("null")) {
                    this.nav_color = Color.parseColor(basedata.getString("nav_color"));
                }

                if (basedata.has("nav_selcolor") && !basedata.getString("nav_selcolor").trim().isEmpty() && !basedata.getString("nav_selcolor").equalsIgnoreCase("null")) {
                    this.nav_selcolor = Color.parseColor(basedata.getString("nav_selcolor"));
                }

                // Tints for the two item states: the first row matches unchecked items, since the
                // minus sign negates the state, and the second row checked ones.
                ColorStateList colorStatefonts = new ColorStateList(
                        new int[][]{
                                new int[]{-android.R.attr.state_checked}, // unchecked
                                new int[]{android.R.attr.state_checked}  // checked
                        },
                        new int[]{
                                nav_fontcolor,
                                nav_selfontcolor
                        }
                );

                ColorStateList colorStatefonts1 = new ColorStateList(
                        new int[][]{
                                new int[]{-android.R.attr.state_checked}, // unchecked
                                new int[]{android.R.attr.state_checked}  // checked
                        },
                        new int[]{
                                nav_color,
                                nav_selcolor
                        }
                );

                // Both states are 0, a fully transparent color, so items show no ripple.
                ColorStateList colorfont = new ColorStateList(
                        new int[][]{
                                new int[]{-android.R.attr.state_checked}, // unchecked
                                new int[]{android.R.attr.state_checked}  // checked
                        },
                        new int[]{
                                0,
                                0
                        }
                );
                navigation.setItemTextColor(colorStatefonts);
                navigation.setItemRippleColor(colorfont);
                navigation.setItemIconTintList(colorStatefonts1);
                navigation.setPadding(common.dpToPx(7), 0, common.dpToPx(7), 0);

                // With a radius the bar gets rounded corners, and the footer either a shadow built
                // from nav_shadow or the same rounded border.
                if (basedata.has("nav_borderradius") && !basedata.getString("nav_borderradius").trim().isEmpty() && !basedata.getString("nav_borderradius").equalsIgnoreCase("null")) {
                    int radius = common.getxwidth(basedata.getString("nav_borderradius"), 0);

                    int backcolor = -1;

                    if (basedata.has("nav_backcolor") && !basedata.getString("nav_backcolor").trim().isEmpty() && !basedata.getString("nav_backcolor").equalsIgnoreCase("null")) {
                        backcolor = Color.parseColor(basedata.getString("nav_backcolor"));
                    }
                    common.generateviewborderwidthradiuscustom(navigation, 0, backcolor, radius, radius, 1);

                    //Generating Shadow of the bottom tab
                    if (basedata.has("nav_shadow") && !basedata.getString("nav_shadow").trim().isEmpty() && !basedata.getString("nav_shadow").equalsIgnoreCase("null")) {
                        common.generateviewshadow(layFooter, 0, backcolor, radius, radius, 0, basedata.getString("nav_shadow"));
                    } else {
                        common.generateviewborderwidthradiuscustom(layFooter, 0, backcolor, radius, radius, 1);
                    }
                }

                // Applied last, once every margin and rule is set on the params.
                layFooter.setLayoutParams(relativeParams);
            } else {
                // Docked mode instead stretches the fragment container between view_line and the
                // footer, so content does not sit under the bar.
                RelativeLayout.LayoutParams containerlayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                containerlayout.addRule(RelativeLayout.BELOW, R.id.view_line);
                containerlayout.addRule(RelativeLayout.ABOVE, R.id.lay_nav);
                fragment_container.setLayoutParams(containerlayout);
            }

            if (basedata.has("titlebar_disable")) {
                // Reads titlebar_disable from the stored settings, not from basedata; the key in
                // basedata only triggers the call. Integer.parseInt throws on a non-numeric value
                // and ends updateui here.
                updateActionBar(Integer.parseInt(xData.getInstance().getSetting("titlebar_disable")));
            }

            if (basedata.has("fontfamily")) {
                applicationcorebuild.setglobalfontfamily(basedata.getString("fontfamily"));
            }

            // Reset before reading, so a nav_disable saved from an earlier config does not carry
            // over when this one lacks the key; nav_topright_enable at 1 also disables the bar.
            xData.getInstance().saveSetting("nav_disable", "0");

            if (basedata.has("nav_disable")) {
                xData.getInstance().saveSetting("nav_disable", basedata.getString("nav_disable"));
            }

            if (basedata.has("nav_topright_enable")) {
                if (basedata.getString("nav_topright_enable").equalsIgnoreCase("1")) {
                    xData.getInstance().saveSetting("nav_disable", "1");
                }
            }

            if (xData.getInstance().getSetting("nav_disable").equalsIgnoreCase("1")) {
                layFooter.setVisibility(View.GONE);
            } else {
                // Must be set before preparebottomnavigation, which adds menu items only when it
                // is true.
                shouldenablebottomnavigation = true;
            }

            // Transparent by default; this runs after updateActionBar above, so its color replaces
            // the one updateActionBar set.
            String titlebarcolor = "#00FFFFFF";
            int titlebarbackcolor;
            if (!xData.getInstance().getSetting("titlebar_background_color").trim().isEmpty()) {
                titlebarcolor = xData.getInstance().getSetting("titlebar_background_color");
            }

            titlebarbackcolor = Color.parseColor(titlebarcolor);
            TitleBar.setBackgroundColor(titlebarbackcolor);

            // nav_hidetitles at 1 hides every label; any other value labels every item.
            if (basedata.has("nav_hidetitles") && basedata.getString("nav_hidetitles").equalsIgnoreCase("1")) {
                navigation.setLabelVisibilityMode(BottomNavigationView.LABEL_VISIBILITY_UNLABELED);
            } else {
                navigation.setLabelVisibilityMode(BottomNavigationView.LABEL_VISIBILITY_LABELED);
            }
            //building the bottom navigation tabs
            preparebottomnavigation();
            //showing selected images based upon last selected menu
            showselectedtabicon();
            //selecting the first menu by default.
            navigatebottomtab(MENU_ITEM_ID_ONE);

            //processing launch bundle
            processbundledata();

            //launch any config action process.
            processbundleconfigaction();

            // launch_item runs after the first tab is open and after the pending config action has
            // been scheduled; that runnable itself runs a second later.
            if (!xData.getInstance().getSetting("launch_item").trim().isEmpty()) {
                configutil.configaction(common.updateconfigaction(xData.getInstance().getSetting("launch_item")));
            }


            if (basedata.has("basecontroller_backcolor")) {
                //updating the ads background color
                appopenad_bg_view.setBackgroundColor(Color.parseColor(basedata.getString("basecontroller_backcolor")));
            } else {
                //updating the ads background color
                appopenad_bg_view.setBackgroundColor(Color.parseColor("#ffffff"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the fragment back stack and selects tab 1, which runs the item listener and opens
     * that tab's first controller.
     */
    @Override
    public void launchHome() {
        clearFragmentBackStack();

        navigation.setSelectedItemId(common.getSelectedBottomIcons(1));
    }


    @Override
    public void launchbrowser(String url) {

        String finalurl = "";
        if (url.startsWith("http://") || url.startsWith("https://")) {
            finalurl = url;
        } else {
            finalurl = StringBuilderHelper.concat("http://", url);
        }

        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalurl));
            startActivity(browserIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Pushes a contact list on the current tab; launchcontroller later passes options to
     * shouldincludeemail.
     */
    public void launchcontactlistcontroller(String contactlabelid, String options) {
        pushcontroller(new FragmentModel(contactlabelid, new fragmentcontactlist(), "", options));
    }

    /**
     * Pushes the controller of MODEL onto the current tab's stack (a contact list, the screen of a
     * More row), so that callbackstack and reloadApi find it; nothing when the tab has none.
     */
    public void pushcontroller(FragmentModel selectedfragmentmodel) {
        shouldaddtobackstack = true;
        ArrayList<FragmentModel> selectedmenufragmentarray = getselectedmenufragmentarrayfromhashmap("" + selectedmenuposition);
        if (selectedmenufragmentarray != null) {
            if (selectedmenufragmentarray.size() > 0) {
                // Appends after index 0, so the list now has at least two entries and
                // callbackstack will pop instead of exiting.
                selectedmenufragmentarray.add(selectedfragmentmodel);
                //saving current loaded controller in current menu posistion hashmap
                saveselectedmenufragmentarrayinhashmap("" + selectedmenuposition, selectedmenufragmentarray);
                //launching controller UI
                launchcontroller(selectedmenufragmentarray.get(selectedmenufragmentarray.size() - 1), "", "", "", true);
            }
        }
    }

    @Override
    public void launchMoreFragment() {
        // The More screen is the first controller of its tab, so back at it runs the exit config.
        moreFrag = new morefragment();
        // Replaces the selected tab's whole list, dropping whatever was stacked there, so the More
        // screen is its only controller.
        ArrayList<FragmentModel> selectedmenufragmentarray = new ArrayList<FragmentModel>();
        selectedmenufragmentarray.add(new FragmentModel("more", moreFrag, "", ""));
        saveselectedmenufragmentarrayinhashmap("" + selectedmenuposition, selectedmenufragmentarray);
        launchcontroller(selectedmenufragmentarray.get(0), "", "", "", false);
    }

    /**
     * Creates a new fragment of the given type, pushes it on the selected tab and shows it with
     * the animation config, hiding the bar. The types table, map, screenflow, modal and tableflow
     * are known; for another type nothing is pushed and the tab's current top controller is
     * launched again. Nothing happens when the tab has no list or an empty one.
     */
    public void launchtablecontrollerwithloadoptions(String dynamictabcontrollerselectedbasecontrollerid, String bottomtabcontrolleranimationconfig, String dynamictabcontrollertype) {
        shouldaddtobackstack = true;
        ArrayList<FragmentModel> selectedmenufragmentarray = getselectedmenufragmentarrayfromhashmap("" + selectedmenuposition);
        if (selectedmenufragmentarray != null) {
            if (selectedmenufragmentarray.size() > 0) {
                FragmentModel selectedfragmentmodel = null;
                if (dynamictabcontrollertype.equalsIgnoreCase("table")) {
                    tablefragment tablefrag = new tablefragment();
                    selectedfragmentmodel = new FragmentModel(dynamictabcontrollertype, tablefrag, "", dynamictabcontrollerselectedbasecontrollerid);
                    selectedmenufragmentarray.add(selectedfragmentmodel);

                } else if (dynamictabcontrollertype.equalsIgnoreCase("map")) {

                    mapfragment mapfrag = new mapfragment();
                    selectedfragmentmodel = new FragmentModel(dynamictabcontrollertype, mapfrag, "", dynamictabcontrollerselectedbasecontrollerid);
                    selectedmenufragmentarray.add(selectedfragmentmodel);
                } else if (dynamictabcontrollertype.equalsIgnoreCase("screenflow")) {
                    screenflowfragment screenflowfrag = new screenflowfragment();
                    selectedfragmentmodel = new FragmentModel(dynamictabcontrollertype, screenflowfrag, "", dynamictabcontrollerselectedbasecontrollerid);
                    selectedmenufragmentarray.add(selectedfragmentmodel);
                } else if (dynamictabcontrollertype.equalsIgnoreCase("modal")) {
                    modalfragment modalfrag = new modalfragment();
                    selectedfragmentmodel = new FragmentModel(dynamictabcontrollertype, modalfrag, "", dynamictabcontrollerselectedbasecontrollerid);
                    selectedmenufragmentarray.add(selectedfragmentmodel);
                } else if (dynamictabcontrollertype.equalsIgnoreCase("tableflow")) {
                    tableflowfragment tableflowfrag = new tableflowfragment();
                    selectedfragmentmodel = new FragmentModel(dynamictabcontrollertype, tableflowfrag, "", dynamictabcontrollerselectedbasecontrollerid);
                    selectedmenufragmentarray.add(selectedfragmentmodel);
                }
                //saving current loaded controller in current menu posistion hashmap
                saveselectedmenufragmentarrayinhashmap("" + selectedmenuposition, selectedmenufragmentarray);
                //launching controller UI
                launchcontroller(selectedmenufragmentarray.get(selectedmenufragmentarray.size() - 1), dynamictabcontrollerselectedbasecontrollerid, bottomtabcontrolleranimationconfig, "", true);
            }
        }
    }

    /**
     * Same push as launchtablecontrollerwithloadoptions, but the models also carry options and the
     * controller is always shown without animation.
     */
    public void launchmodalwithloadoptions(String dynamicmodalcontrollerselectedbasecontrollerid, String options, String dynamicmodalcontrollertype) {
        shouldaddtobackstack = true;
        ArrayList<FragmentModel> selectedmenufragmentarray = getselectedmenufragmentarrayfromhashmap("" + selectedmenuposition);
        if (selectedmenufragmentarray != null) {
            if (selectedmenufragmentarray.size() > 0) {
                FragmentModel selectedfragmentmodel = null;
                if (dynamicmodalcontrollertype.equalsIgnoreCase("table")) {
                    tablefragment tablefrag = new tablefragment();
                    selectedfragmentmodel = new FragmentModel(dynamicmodalcontrollertype, tablefrag, "", dynamicmodalcontrollerselectedbasecontrollerid, options);
                    selectedmenufragmentarray.add(selectedfragmentmodel);

                } else if (dynamicmodalcontrollertype.equalsIgnoreCase("map")) {

                    mapfragment mapfrag = new mapfragment();
                    selectedfragmentmodel = new FragmentModel(dynamicmodalcontrollertype, mapfrag, "", dynamicmodalcontrollerselectedbasecontrollerid, options);
                    selectedmenufragmentarray.add(selectedfragmentmodel);
                } else if (dynamicmodalcontrollertype.equalsIgnoreCase("screenflow")) {
                    screenflowfragment screenflowfrag = new screenflowfragment();
                    selectedfragmentmodel = new FragmentModel(dynamicmodalcontrollertype, screenflowfrag, "", dynamicmodalcontrollerselectedbasecontrollerid, options);
                    selectedmenufragmentarray.add(selectedfragmentmodel);
                } else if (dynamicmodalcontrollertype.equalsIgnoreCase("modal")) {
                    modalfragment modalfrag = new modalfragment();
                    selectedfragmentmodel = new FragmentModel(dynamicmodalcontrollertype, modalfrag, "", dynamicmodalcontrollerselectedbasecontrollerid, options);
                    selectedmenufragmentarray.add(selectedfragmentmodel);
                } else if (dynamicmodalcontrollertype.equalsIgnoreCase("tableflow")) {
                    tableflowfragment tableflowfrag = new tableflowfragment();
                    selectedfragmentmodel = new FragmentModel(dynamicmodalcontrollertype, tableflowfrag, "", dynamicmodalcontrollerselectedbasecontrollerid, options);
                    selectedmenufragmentarray.add(selectedfragmentmodel);
                }
                //saving current loaded controller in current menu posistion hashmap
                saveselectedmenufragmentarrayinhashmap("" + selectedmenuposition, selectedmenufragmentarray);
                //launching controller UI
                //for now animation is stopped for modal.
                launchcontroller(selectedmenufragmentarray.get(selectedmenufragmentarray.size() - 1), dynamicmodalcontrollerselectedbasecontrollerid, "", "", true);
            }
        }
    }


    /**
     * Loads the selected tab's icon, its selicon or else its plain icon, with Glide and puts it on
     * the menu item at selectedmenuposition - 1, then starts setbottomnavigationicon for the other
     * tabs. The chain also starts when the load fails, so the other icons still load.
     */
    public void showselectedtabicon() {
        if (shouldenablebottomnavigation) {
            String nav_selicon = "";

            if (!xData.getInstance().getSetting("nav_" + selectedmenuposition + "_selicon").trim().isEmpty()) {
                nav_selicon = xData.getInstance().getSetting("nav_" + selectedmenuposition + "_selicon").trim().isEmpty() ? "" : ImageLoadingManger.getInstance().getImageURL(xData.getInstance().getSetting("nav_" + selectedmenuposition + "_selicon"), "imageasset");
            } else if (!xData.getInstance().getSetting("nav_" + selectedmenuposition + "_icon").trim().isEmpty()) {
                nav_selicon = xData.getInstance().getSetting("nav_" + selectedmenuposition + "_icon").trim().isEmpty() ? "" : ImageLoadingManger.getInstance().getImageURL(xData.getInstance().getSetting("nav_" + selectedmenuposition + "_icon"), "imageasset");
            }

            final String finalIconUrl = nav_selicon;
            Glide.with(getApplicationContext()).load(nav_selicon).asBitmap().into(new SimpleTarget<Bitmap>() {

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    setbottomnavigationicon();
                }

                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animationon) {
                    try {
                        BitmapDrawable icon = new BitmapDrawable(getResources(), resource);
                        // Guards against a menu with fewer items than the selected position, such
                        // as position 4 on a three-item menu.
                        if (bottomMenu.size() > selectedmenuposition - 1) {
                            bottomMenu.getItem(selectedmenuposition - 1).setIcon(icon);
                            //saving the selected icon image in cache
                            common.savecacheimagepath(finalIconUrl);
                        }
                        //load the remaining tab icons
                        setbottomnavigationicon();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    /**
     * Builds one controller list per configured tab from its nav_<n>_action setting and adds the
     * matching menu items, then possibly an AppManagement tab, and finally wires the item
     * listener.
     */
    public void preparebottomnavigation() {

        // The controller map and the menu are rebuilt from scratch on every config load.
        if (hashmapfragmentsarray.size() > 0) {
            //clearing previous array.
            hashmapfragmentsarray.clear();
        }
        bottomMenu.clear();

        //iterate through the navigation tabs up to the maximum
        for (int navigationtabloop = 0; navigationtabloop < maxbottomtabs; navigationtabloop++) {

            //action of the tab, split by "|"; the second part names the controller type
            String eachcontrollerdata = xData.getInstance().getSetting("nav_" + navigationtabloop + "_action");

            ArrayList<FragmentModel> submenufragment = new ArrayList<FragmentModel>();

            // The AppManagement slot saved by an earlier build is left to the block after the loop.
            if (!eachcontrollerdata.trim().isEmpty() && !eachcontrollerdata.equalsIgnoreCase("AppManagement")) {
                // The action has the form 'type|tag|...': 'basecontroller|tableflow|7' gives the
                // tag 'tableflow', while a one-field action leaves the tag empty and creates no
                // controller.
                String[] controllerslist = eachcontrollerdata.split("\\|");
                if (controllerslist.length > 0 && !eachcontrollerdata.equalsIgnoreCase("")) {
                    String tagname = "";
                    FragmentModel model;
                    if (controllerslist.length > 1) {
                        tagname = controllerslist[1];
                    }
                    String nav_title = xData.getInstance().getSetting("nav_" + navigationtabloop + "_title");
                    // contains() is used, not equals; a "tableflow" tag is left to its own branch.
                    if (tagname.contains("table") && !tagname.contains("tableflow")) {
                        model = new FragmentModel(tagname, new tablefragment(), nav_title, "");
                        submenufragment.add(model);
                    } else if (tagname.contains("screenflow")) {
                        model = new FragmentModel(tagname, new screenflowfragment(), nav_title, "");
                        submenufragment.add(model);
                    } else if (tagname.contains("modal")) {
                        model = new FragmentModel(tagname, new modalfragment(), nav_title, "");
                        submenufragment.add(model);
                    } else if (tagname.contains("tableflow")) {
                        model = new FragmentModel(tagname, new tableflowfragment(), nav_title, "");
                        submenufragment.add(model);
                    } else if (tagname.contains("map")) {
                        model = new FragmentModel(tagname, new mapfragment(), nav_title, "");
                        submenufragment.add(model);
                    } else if (tagname.contains("imageroll")) {
                        model = new FragmentModel(tagname, new ImageRollFragment(), nav_title, "");
                        submenufragment.add(model);
                    } else if (tagname.contains("browser") || tagname.contains("webview")) {
                        // browser and webview tabs are both stored as "browser", the tag
                        // launchcontroller and reloadApi match.
                        submenufragment.add(new FragmentModel("browser", new WebViewFragment(), nav_title, ""));
                    }

                    //only the first controller of the tab is recorded here.
                    hashmapfragmentsarray.put("" + navigationtabloop, submenufragment);

                    // A tab whose tag matched nothing still gets an empty list and, with
                    // navigation enabled, a menu item; navigatebottomtab then finds no controller
                    // to open.
                    if (shouldenablebottomnavigation) {
                        if (!xData.getInstance().getSetting("nav_" + navigationtabloop + "_title").trim().isEmpty() || !xData.getInstance().getSetting("nav_" + navigationtabloop + "_action").trim().isEmpty()) {
                            // Menu item ids come from common.getSelectedBottomIcons, the same
                            // mapping the setSelectedItemId calls elsewhere use; the icon starts
                            // cleared and the icon chain fills it in.
                            bottomMenu.add(Menu.NONE, common.getSelectedBottomIcons(navigationtabloop), Menu.NONE, xData.getInstance().getSetting("nav_" + navigationtabloop + "_title")).setIcon(0);
                        }
                    }
                }
            }
        }

        //for adding appmanagement tab, when the bar has room for it (else the More tab lists it)
        int tabpositionindex = bottomMenu.size() + 1;
        // The slot after the last item, 4 when three items exist, is used when the bar has room
        // and that slot's action is empty or already titled AppManagement from an earlier build.
        if (bottomMenu.size() < navigation.getMaxItemCount() && (xData.getInstance().getSetting("nav_" + tabpositionindex + "_action").trim().isEmpty() || xData.getInstance().getSetting("nav_" + tabpositionindex + "_title").equalsIgnoreCase("AppManagement"))) {
            if (xData.getInstance().getSetting("appmanagement_tab_enabled").equalsIgnoreCase("1")) {
                ArrayList<FragmentModel> submenufragment = new ArrayList<FragmentModel>();
                FragmentModel model = new FragmentModel("AppManagement", new AppMgmtFragment(), "AppManagement", "");
                submenufragment.add(model);
                hashmapfragmentsarray.put("" + tabpositionindex, submenufragment);

                // Saved so later lookups by position find this tab; the saved action is why the
                // loop above skips this slot on the next build.
                xData.getInstance().saveSetting("nav_" + tabpositionindex + "_title", "AppManagement");
                xData.getInstance().saveSetting("nav_" + tabpositionindex + "_action", "AppManagement");
                bottomMenu.add(Menu.NONE, common.getSelectedBottomIcons(tabpositionindex), Menu.NONE, "AppManagement").setIcon(R.drawable.icon_appmgmt);
            }
        }

        if (shouldenablebottomnavigation) {
            navigation.setOnItemSelectedListener(mOnNavigationItemSelectedListener);

            ColorStateList colorfont = new ColorStateList(
                    new int[][]{
                            new int[]{-android.R.attr.state_checked}, // unchecked
                            new int[]{android.R.attr.state_checked}  // checked
                    },
                    new int[]{
                            0,
                            0
                    }
            );
            // Repeated here because docked mode never reaches the ripple setup in updateui.
            navigation.setItemRippleColor(colorfont);
        }
    }

    @Override
    public void updateHeader(String header) {
        // A null or empty header clears the title.
        if (header != null && !header.isEmpty() && !header.equalsIgnoreCase("")) {
            tvTitle.setText(header);
        } else {
            tvTitle.setText("");
        }
    }

    /**
     * Does nothing while navigation is disabled, so a footer hidden by nav_disable stays hidden.
     */
    public void visiblebottomnavigation(boolean visible) {
        if (shouldenablebottomnavigation) {
            layFooter.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Handles the current intent: a data URI goes to linkopenxapicall, and an ACTION_SEND share of
     * image, video or audio content puts the shared stream URI on the clipboard; other MIME types
     * are ignored. Called from updateui and onNewIntent.
     */
    private void processbundledata() {

        try {

            Intent actionIntent = getIntent();

            if (actionIntent != null) {

                Uri deeplink = actionIntent.getData();
                if (deeplink != null) {
                    String url = deeplink.toString();
                    if (url != null) {
                        if (!url.trim().isEmpty()) {
                            linkopenxapicall(url);
                        }
                    }
                }

                try {
                    String currentaction = actionIntent.getAction();
                    String currenttype = actionIntent.getType();
                    if (Intent.ACTION_SEND.equals(currentaction) && currenttype != null) {
                        Uri getaction = actionIntent.getParcelableExtra(Intent.EXTRA_STREAM);
                        ClipboardManager mClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = null;
                        // The MIME prefix decides the clip label, so 'image/png' is labelled
                        // image.
                        if (currenttype.startsWith("image")) {
                            clip = ClipData.newUri(getContentResolver(), "image", getaction);
                        } else if (currenttype.startsWith("video")) {
                            clip = ClipData.newUri(getContentResolver(), "video", getaction);
                        } else if (currenttype.startsWith("audio")) {
                            clip = ClipData.newUri(getContentResolver(), "audio", getaction);
                        }

                        if (clip != null) {
                            mClipboard.setPrimaryClip(clip);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first, so processbundledata reads this intent and not the one the
        // activity was started with.
        setIntent(intent);
        processbundledata();
    }

    /**
     * Forwards an opened link to the command named by link_xapi_action under the key data, without
     * using the response; without that setting the link is ignored.
     */
    public void linkopenxapicall(String url) {
        if (!xData.getInstance().getSetting("link_xapi_action").trim().isEmpty()) {
            String xapicommand = xData.getInstance().getSetting("link_xapi_action");
            HashMap<String, String> xapistringmap = StringBuilderHelper.createMap("data", url);

            xapi_send(applicationcorebuild.getactivity(), xapicommand, xapistringmap, true, new ApiResponseListener() {
                @Override
                public void onResponse(TaskResult result) {
                    result.isSuccess();
                }
            });
        }
    }


    @Override
    public void callbackstack() {

        // SELECTED_ITEM_ID stays the selected tab: onFragmentBackStackChanged reads it to choose
        // the header buttons of the screen shown after the pop.

        // gettotalfragmentoncurrenttab returns 1 only when the tab holds exactly one controller.
        // In that case back leaves the app through the exit config instead of popping. Any other
        // count, including zero or a missing tab, takes the pop path.
        // A screen pushed over the tab's controllers (App Management's own pages) is popped alone.
        ArrayList<FragmentModel> tabcontrollers = getselectedmenufragmentarrayfromhashmap("" + selectedmenuposition);
        if (tabcontrollers != null && !tabcontrollers.isEmpty() && getCurrentFragment() != null
                && tabcontrollers.get(tabcontrollers.size() - 1).fragment != getCurrentFragment() && getSupportFragmentManager().getBackStackEntryCount() > 0) {
            onBack();
            return;
        }
        int totalfragmentoncurrenttab = gettotalfragmentoncurrenttab("" + selectedmenuposition);
        if (totalfragmentoncurrenttab == 1) {
            callexitalertconfig();
        } else {
            // For a stack [table, map] with the map on top: the map entry is removed, onBack shows
            // the table, and with one entry left the bar is shown again. An empty or missing list
            // pops nothing.
            removefragmentinhashmaptop("" + selectedmenuposition);
            ArrayList<FragmentModel> selectedmenufragmentarray = getselectedmenufragmentarrayfromhashmap("" + selectedmenuposition);
            if (selectedmenufragmentarray != null) {
                if (selectedmenufragmentarray.size() > 0) {
                    onBack();
                    //bottom navigation stays hidden while more than one controller is stacked on the tab
                    if (selectedmenufragmentarray.size() > 1) {
                        visiblebottomnavigation(false);
                    } else {
                        visiblebottomnavigation(true);
                    }
                }
            }
        }
    }

    /**
     * Back on a tab's only controller runs exitAppConfig; when it is blank the activity finishes.
     */
    @Override
    public void callexitalertconfig() {
        if (!exitAppConfig.trim().isEmpty()) {
            String navactionconfig = common.updateconfigaction(exitAppConfig);
            configutil.configaction(navactionconfig);
        } else {
            this.finish();
        }

    }

    /**
     * One step of the icon chain: loads the icon for tab menucounter into menu index menucounter -
     * 1 and advances the cursor, 200 ms later on success and at once on failure. It stops once the
     * cursor passes the menu size. With no URL it only advances for a tab that has a title or
     * action; otherwise the chain ends there.
     */
    public void loadbottomtabicons(String imageurl) {
        if (menucounter <= bottomMenu.size()) {
            if (imageurl != null && imageurl.length() != 0) {

                Glide.with(getApplicationContext()).load(imageurl).asBitmap().into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        try {
                            // A failure leaves the item without an icon and moves on without the
                            // pause that follows a success.
                            if (bottomMenu.size() > menucounter - 1) {
                                bottomMenu.getItem(menucounter - 1).setIcon(0);
                                //load the next tab icon
                                menucounter++;
                                setbottomnavigationicon();
                            }

                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }

                    }

                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animationan) {
                        try {
                            BitmapDrawable icon = new BitmapDrawable(getResources(), resource);
                            if (bottomMenu.size() > menucounter - 1) {
                                bottomMenu.getItem(menucounter - 1).setIcon(icon);
                                //saving the icon image in cache
                                common.savecacheimagepath(imageurl);
                            }
                            //load the next tab icon
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    menucounter++;
                                    setbottomnavigationicon();
                                }
                            }, 200);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
            } else {
                //no icon found, clear the icon of the existing tab
                if (!xData.getInstance().getSetting("nav_" + menucounter + "_title").trim().isEmpty() || !xData.getInstance().getSetting("nav_" + menucounter + "_action").trim().isEmpty()) {
                    if (bottomMenu.size() > menucounter - 1) {
                        bottomMenu.getItem(menucounter - 1).setIcon(0);
                        //load the next tab icon
                        menucounter++;
                        setbottomnavigationicon();
                    }
                }
            }
        }
    }

    /**
     * Walks the tabs from menucounter, skipping the selected tab, whose icon showselectedtabicon
     * set. With tab 2 selected and icons on tabs 1 to 3: tab 1 loads, the cursor moves to 2 and
     * skips it, tab 3 loads, then tab 4 has no icon settings and the chain stops. A tab with only
     * a selicon is skipped too.
     */
    public void setbottomnavigationicon() {
        if (shouldenablebottomnavigation) {
            String nav_icon = "";
            if (!xData.getInstance().getSetting("nav_" + menucounter + "_icon").trim().isEmpty() || !xData.getInstance().getSetting("nav_" + menucounter + "_selicon").trim().isEmpty()) {
                if (menucounter != selectedmenuposition && !xData.getInstance().getSetting("nav_" + menucounter + "_icon").trim().isEmpty()) {
                    nav_icon = xData.getInstance().getSetting("nav_" + menucounter + "_icon").trim().isEmpty() ? "" : ImageLoadingManger.getInstance().getImageURL(xData.getInstance().getSetting("nav_" + menucounter + "_icon"), "imageasset");
                    loadbottomtabicons(nav_icon);
                } else {
                    menucounter++;
                    setbottomnavigationicon();
                }

            }
        }
    }

    /**
     * Requests the in-app review flow; ReviewFlowCompleteListener receives the manager and both
     * event names to continue once the request completes.
     */
    @Override
    public void reviewapponplaystore(String xapieventnameforreview, String xapinamewhentaskisfinished) {
        ReviewManager manager = ReviewManagerFactory.create(this);
        manager.requestReviewFlow().addOnCompleteListener(new ReviewFlowCompleteListener(this, manager, xapieventnameforreview, xapinamewhentaskisfinished));
    }

    /**
     * setSelectedItemId runs the item listener, which opens the tab unless a modal is on top.
     */
    public void executeItems(int position) {
        SELECTED_ITEM_ID = position;
        navigation.setSelectedItemId((common.getSelectedBottomIcons(position)));
    }

    public void setfocusitem(int position) {
        // Accepts 0 through bottomMenu.size() inclusive.
        if (position >= 0 && position <= bottomMenu.size()) {
            if (navigation != null && bottomMenu != null) {
                navigation.setSelectedItemId((common.getSelectedBottomIcons(position)));
            }
        }
    }

    /**
     * Header buttons for a tab's first controller: only tab 3 shows Add, and tabs 1 and 5 keep
     * their current state.
     */
    public void setManageControls(int menuselectedposition) {
        switch (menuselectedposition) {


            case MENU_ITEM_ID_ONE:
                break;
            case MENU_ITEM_ID_TWO:
                tvSave.setVisibility(View.GONE);
                tvAdd.setVisibility(View.GONE);
                break;
            case MENU_ITEM_ID_THREE:
                tvSave.setVisibility(View.GONE);
                tvAdd.setVisibility(View.VISIBLE);
                break;
            case MENU_ITEM_ID_FOUR:
                tvSave.setVisibility(View.GONE);
                tvAdd.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * 0 shows and 1 hides the title bar, and any other value leaves visibility as it is; the
     * background then takes titlebar_backcolor, or white when unset.
     */
    @Override
    public void updateActionBar(int turn) {
        if (turn == 0) {
            TitleBar.setVisibility(View.VISIBLE);
        } else if (turn == 1) {
            TitleBar.setVisibility(View.GONE);
        }
        String testcolor = "#ffffff";

        if (!xData.getInstance().getSetting("titlebar_backcolor").isEmpty()) {
            testcolor = xData.getInstance().getSetting("titlebar_backcolor");
        }

        int colorop = Color.parseColor(testcolor);
        TitleBar.setBackgroundColor(colorop);
    }

    @Override
    public void updateActionBar(int turn, String title) {
    }

    /**
     * Done, refresh and save are forwarded to the current fragment; Add switches to tab 2 and the
     * back arrow to tab 1, both through the item listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.txt_done_text:
                getCurrentFragment().onHeaderBtnClick(R.id.txt_done_text);
                break;
            case R.id.txt_add_text:
                navigation.setSelectedItemId(common.getSelectedBottomIcons(2));
                break;
            case R.id.txt_refresh_text:
                getCurrentFragment().onHeaderBtnClick(R.id.txt_refresh_text);
                break;
            case R.id.img_back:
                navigation.setSelectedItemId(common.getSelectedBottomIcons(1));
                break;
            case R.id.txt_save_text:
                getCurrentFragment().onHeaderBtnClick(R.id.txt_save_text);
                break;
        }
    }

    /**
     * Each fix is stored in DeviceUserManager as a new DeviceUser; only the first fix that arrives
     * while a map fragment is on top is forwarded to it.
     */
    @Override
    public void onLocationChanged(Location location) {
        super.onLocationChanged(location);

        if (location != null) {
            DeviceUser currentuser = new DeviceUser();
            currentuser.setLatitude(location.getLatitude());
            currentuser.setLongitude(location.getLongitude());
            DeviceUserManager.getInstance().initWithUser(currentuser);
        }

        if (location != null && !haslocationupdated) {
            BaseFragment fragobj = getCurrentFragment();
            if (fragobj instanceof mapfragment) {
                getCurrentFragment().onLocationChanged(location);
                haslocationupdated = true;
            }
        }
    }


    /**
     * Shows the share dialog for a link; success and cancel each run their config action, while
     * errors are only logged. The outcome arrives through callbackManager, which onActivityResult
     * feeds. When the dialog cannot show link content nothing is shown and no callback runs.
     */
    @Override
    public void sharingtofacebook(String shareUrl, String successconfig, String cancelconfig) {
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Log.d("facebook_log", "success");
                String navactionconfig = common.updateconfigaction(successconfig);
                configutil.configaction(navactionconfig);
            }

            @Override
            public void onCancel() {
                Log.d("facebook_log", "cancel");
                String navactionconfig = common.updateconfigaction(cancelconfig);
                configutil.configaction(navactionconfig);
            }

            @Override
            public void onError(FacebookException error) {
                Log.d("facebook_log", "error");
            }
        });

        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(shareUrl))
                    .build();
            shareDialog.show(linkContent);
        }

    }

    /**
     * Hides the keyboard when a touch ends or moves outside the focused view, then always passes
     * the event on. The raw point is moved into the view's parent coordinates: with the view at
     * left 20 drawn at screen x 50, a touch at raw x 40 gives 40 + 20 - 50 = 10, which is left of
     * 20, so the keyboard closes.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            View view = getCurrentFocus();
            if (view != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE)) {
                int[] screencod = new int[2];
                view.getLocationOnScreen(screencod);
                float xpoint = ev.getRawX() + view.getLeft() - screencod[0];
                float ypoint = ev.getRawY() + view.getTop() - screencod[1];
                if (xpoint < view.getLeft() || xpoint > view.getRight() || ypoint < view.getTop() || ypoint > view.getBottom()) {
                    ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Sets up everything that does not depend on the config: the connectivity receiver, the share
     * callback manager, launch extras, push token registration, header click listeners, the menu
     * handle and the wearable executor.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound here so the header views exist before their listeners are set below.
        ButterKnife.bind(this);
        // Registers this activity with the application so code calling
        // applicationcorebuild.getactivity reaches it; onResume and result 103 register it again.
        applicationcorebuild.setActivity(this);

        //cleaning up the current init data
        xData.getInstance().saveSetting("setgetparam", "");
        xData.getInstance().saveSetting(config.sleepseconds_default, "");

        connectivityFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

        /*
         * Create a new broadcast receiver to receive connectivity updates
         */
        connectivityReceiver = new ConnectivityReceiver();
        callbackManager = CallbackManager.Factory.create();
        // Only the configaction extra is read, and the loop stops at the first match.
        this.launchExtras = getIntent().getExtras();
        if (launchExtras != null) {
            try {
                if (getIntent().getExtras().keySet() != null) {
                    for (String key : getIntent().getExtras().keySet()) {
                        if ((key.equals("configaction"))) {
                            configAction = getIntent().getExtras().getString(key);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        new Handler().postDelayed(NoOpRunnable.instance, 10 * 1000);

        // Logs the project id of each initialized Firebase app; requireNonNull throws if an app
        // has none.
        List<FirebaseApp> firebaseall = FirebaseApp.getApps(applicationcorebuild.getactivity());
        if (firebaseall != null) {
            if (firebaseall.size() > 0) {
                for (int loop = 0; loop < firebaseall.size(); loop++) {
                    String projectId = firebaseall.get(loop).getOptions().getProjectId();
                    Objects.requireNonNull(projectId);
                    Log.e("firebase info -->>", projectId);
                }
            }

        }

        // The push token is handed to DeviceRegisterCompleteListener when the request completes.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new DeviceRegisterCompleteListener(this));

        tvSave.setOnClickListener(this);
        tvDone.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        imgBack.setOnClickListener(this);

        // A null tint keeps the icons' own colors; a floating config later sets a tint list in
        // updateui.
        navigation.setItemIconTintList(null);

        // Must be fetched before preparebottomnavigation or any icon loading, which all use it.
        bottomMenu = navigation.getMenu();

        // made whatever the flag: the config may turn the watch sync on after this
        mGeneratorExecutor = new ScheduledThreadPoolExecutor(1);

        try {
            // AppsFlyer starts only when FEATURE_APPFLYER_ENABLE is already stored as 1 at
            // creation; a config loaded later does not start it here.
            if (xData.getInstance().getSetting(config.FEATURE_APPFLYER_ENABLE).equalsIgnoreCase("1")) {
                AppsFlyerLib.getInstance().start(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Updates config.bottomfootertabheight on every layout pass, so it follows the footer
        // after updateui changes its size or visibility.
        ViewTreeObserver observer = layFooter.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //this is a listener for the footer tab height for layout
                config.bottomfootertabheight = layFooter.getMeasuredHeight();
            }
        });

    }


    /**
     * Registers the connectivity receiver, which onPause removes. With FEATURE_APPLEWATCH at 1 it
     * also starts the wearable sync: a DataItemGenerator runs 1 s after resume and then 5 s after
     * each run ends, and this activity listens on the data, message and capability clients for
     * reachable nodes.
     */
    @Override
    public void onResume() {
        super.onResume();
        applicationcorebuild.setActivity(this);

        try {
            registerReceiver(connectivityReceiver,
                    connectivityFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (xData.getInstance().getSetting(config.FEATURE_APPLEWATCH).equalsIgnoreCase("1")) {
            /*
             * Runs every 5 seconds and generates a new {@link DataItem}.
             */
            mDataItemGeneratorFuture = mGeneratorExecutor.scheduleWithFixedDelay(
                    new DataItemGenerator(), 1, 5, TimeUnit.SECONDS);

            Wearable.getDataClient(this).addListener(this);
            Wearable.getMessageClient(this).addListener(this);
            Wearable.getCapabilityClient(this)
                    .addListener(
                            this, Uri.parse("wear://"), CapabilityClient.FILTER_REACHABLE);
        }

    }


    /**
     * Publishes one urgent data item per run on COUNT_PATH with a counter, the current time and a
     * fixed message. The counter lives in the instance and onResume creates a new instance, so it
     * restarts at 0 after each resume.
     */
    public class DataItemGenerator implements Runnable {

        private int count = 0;

        private DataItemGenerator() {
        }

        @Override
        public void run() {
            PutDataMapRequest putDataMapRequest = PutDataMapRequest.create(COUNT_PATH);
            // Post-increment: the first item carries 0, the next 1.
            putDataMapRequest.getDataMap().putInt(COUNT_KEY, count++);
            putDataMapRequest.getDataMap().putLong("time", new Date().getTime());
            putDataMapRequest.getDataMap().putString("message", "Hello this updation");
            PutDataRequest request = putDataMapRequest.asPutDataRequest();
            // Urgent items are sent right away instead of waiting for the data layer to batch
            // them.
            request.setUrgent();

            logDebug(logTag, "Generating DataItem: " + request);

            Task<DataItem> dataItemTask =
                    Wearable.getDataClient(homeactivity.this.getApplicationContext()).putDataItem(request);

            try {
                // Block on a task and get the result synchronously (because this is on a background
                // thread).
                DataItem dataItem = Tasks.await(dataItemTask);
                logDebug(logTag, "DataItem saved: " + dataItem);

            } catch (ExecutionException exception) {
                Log.e(logTag, "Task failed: " + exception);

            } catch (InterruptedException exception) {
                Log.e(logTag, "Interrupt occurred: " + exception);
            }
        }
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Stops the executor, interrupting a run in progress, and stops the service initViews started.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mGeneratorExecutor != null) {
            mGeneratorExecutor.shutdownNow();
        }
        try {
            stopService(new Intent(this, AppRemoveDetectService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static bridge that StartWearableActivityTask uses to reach getNodes.
     */
    private static Collection getConnectedNodes(homeactivity activity) {
        return activity.getNodes();
    }

    /**
     * Blocks on the node client's task, so it must run off the main thread; it returns the ids
     * collected so far, an empty set on failure.
     */
    @WorkerThread
    private Collection<String> getNodes() {
        HashSet<String> results = new HashSet<>();
        Task<List<Node>> nodeListTask = Wearable.getNodeClient(getApplicationContext()).getConnectedNodes();
        try {
            // Block on a task and get the result synchronously (because this is on a background
            // thread).
            List<Node> nodes = Tasks.await(nodeListTask);
            // Collected in a set, so a node reported twice is messaged once.
            for (Node node : nodes) {
                results.add(node.getId());
            }

        } catch (ExecutionException exception) {
            Log.e(logTag, "Task failed: " + exception);
        } catch (InterruptedException exception) {
            Log.e(logTag, "Interrupt occurred: " + exception);
        }
        return results;
    }

    /*
     * Sends the RPC command to the android wear device to start the activity
     */
    private static void sendStartActivityMessageTo(homeactivity activity, String node) {
        activity.sendStartActivityMessage(node);
    }

    /**
     * Blocks until the message is sent; StartWearableActivityTask calls it for each node from its
     * background thread.
     */
    @WorkerThread
    private void sendStartActivityMessage(String node) {
        Task<Integer> sendMessageTask =
                Wearable.getMessageClient(homeactivity.this)
                        .sendMessage(node, START_ACTIVITY_PATH, new byte[0]);

        try {
            // Block on a task and get the result synchronously (because this is on a background
            // thread).
            Integer result = Tasks.await(sendMessageTask);
            logDebug(logTag, "Message sent: " + result);

        } catch (ExecutionException exception) {
            Log.e(logTag, "Task failed: " + exception);

        } catch (InterruptedException exception) {
            Log.e(logTag, "Interrupt occurred: " + exception);
        }
    }


    @Override
    public void onDataChanged(@NonNull DataEventBuffer dataEvents) {
        logDebug(logTag, "onDataChanged: " + dataEvents);
        for (DataEvent event : dataEvents) {
            if (event.getType() == DataEvent.TYPE_CHANGED) {
                continue;
            }
            event.getType();
        }
    }


    @Override
    public void onMessageReceived(@NonNull MessageEvent messageEvent) {
        logDebug(logTag, "onMessageReceived() A message from watch was received:"
                + messageEvent.getRequestId() + " " + messageEvent.getPath());
    }

    @Override
    public void onCapabilityChanged(@NonNull CapabilityInfo capabilityInfo) {
        logDebug(logTag, "onCapabilityChanged: " + capabilityInfo);
    }

    /**
     * Runs the node lookup and the start messages on AsyncTask's background thread, which is what
     * lets getNodes and sendStartActivityMessage block.
     */
    public class StartWearableActivityTask extends AsyncTask<Void, Void, Void> {

        private StartWearableActivityTask() {
        }

        public Void startActivityOnNodes() {
            Collection<String> nodes = getConnectedNodes(homeactivity.this);
            for (String node : nodes) {
                sendStartActivityMessageTo(homeactivity.this, node);
            }
            return null;
        }

        @Override
        public Void doInBackground(Void... args) {
            return startActivityOnNodes();
        }
    }

    /**
     * Takes a View, the signature a layout's onClick attribute needs, and starts the task that
     * messages every connected node.
     */
    public void onStartWearableActivityClick(View view) {
        logDebug(logTag, "Generating RPC");

        // Trigger an AsyncTask that will query for a list of connected nodes and send a
        // "start-activity" message to each connected node.
        new StartWearableActivityTask().execute();
    }

    private void senddatatowear() {
        new StartWearableActivityTask().execute();
        PutDataMapRequest dataMap = PutDataMapRequest.create(WATCH_XAPI_ACTION);
        dataMap.getDataMap().putLong("time", new Date().getTime());
        dataMap.getDataMap().putString("action", xData.getInstance().getSetting("watch_xapi_action"));
        dataMap.getDataMap().putString("devicekey", xData.getInstance().getSetting(xData.KEY_DEVICE));
        PutDataRequest request = dataMap.asPutDataRequest();
        request.setUrgent();
        Task<DataItem> dataItemTask = Wearable.getDataClient(this)
                .putDataItem(request);

        dataItemTask.addOnSuccessListener(new OnSuccessListener<DataItem>() {
            @Override
            public void onSuccess(DataItem dataItem) {
                logDebugMessage(logTag, "Sending image was successful: " + dataItem);
            }
        });

    }

    public static void logDebugMessage(String TAG, String message) {
        logDebug(TAG, message);
    }

    /**
     * Unregisters the receiver; a failure, such as a receiver that was never registered, is only
     * logged. The wearable listeners are removed only if onResume started a sync, since the future
     * is non-null only then.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            unregisterReceiver(connectivityReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mDataItemGeneratorFuture != null) {
            //stopping the repetition of data exchange in between watch.
            mDataItemGeneratorFuture.cancel(true);
            mDataItemGeneratorFuture = null;

            Wearable.getDataClient(this).removeListener(this);
            Wearable.getMessageClient(this).removeListener(this);
            Wearable.getCapabilityClient(this).removeListener(this);
        }

    }

    /**
     * Every result goes to callbackManager first, for the share dialog. Request 112 refreshes the
     * screen timeout; 101, the camera, through Imageutils.imageUri, and 102, the gallery, through
     * the returned data URI, pass the picked file's path to tableFrag when one exists; 103
     * registers this activity with the application again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PERMISSION_REQUEST_WRITE_SETTINGS) {
            updatescreentimeout();
        } else {
            switch (requestCode) {
                case 101:
                    Log.i("Camera Selected", "Photo");
                    applicationcorebuild.getactivity();
                    if (resultCode == RESULT_OK) {
                        try {

                            // Without a stored imageUri the camera result is ignored.
                            if (Imageutils.imageUri != null) {
                                String path = Imageutils.getPath(Imageutils.imageUri);
                                Toast.makeText(this, path, Toast.LENGTH_SHORT).show();
                                String filename = path.substring(path.lastIndexOf("/") + 1);
                                if (tableFrag != null) {

                                    tableFrag.setData(path);

                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 102:
                    Log.i("Gallery", "Photo");
                    applicationcorebuild.getactivity();
                    if (resultCode == RESULT_OK) {
                        // A gallery result without data is ignored.
                        if (data != null) {
                            try {
                                String path = Imageutils.getPath(data.getData());
                                Toast.makeText(this, path, Toast.LENGTH_SHORT).show();
                                String filename = path.substring(path.lastIndexOf("/") + 1);
                                filename = path.substring(path.lastIndexOf("/") + 1);
                                if (tableFrag != null) {

                                    tableFrag.setData(path);

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                case 103:
                    applicationcorebuild.setActivity(this);
                    break;
            }
        }
    }

}
