package app.application.corebuildandroid.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.dialogs.AppDialog;
import app.application.corebuildandroid.fragments.AppMgmtFragment;
import app.application.corebuildandroid.fragments.BaseFragment;
import app.application.corebuildandroid.fragments.ImageRollFragment;
import app.application.corebuildandroid.fragments.MapBaseFragment;
import app.application.corebuildandroid.fragments.WebViewFragment;
import app.application.corebuildandroid.fragments.mapfragment;
import app.application.corebuildandroid.fragments.modalfragment;
import app.application.corebuildandroid.fragments.screenflowfragment;
import app.application.corebuildandroid.fragments.tableflowfragment;
import app.application.corebuildandroid.fragments.tablefragment;
import app.application.corebuildandroid.fragments.videofragment;
import app.application.corebuildandroid.interfaces.ApiResponseListener;
import app.application.corebuildandroid.interfaces.ItemChanged;
import app.application.corebuildandroid.model.InAppInfo;
import app.application.corebuildandroid.model.cellelementsitem;
import app.application.corebuildandroid.netutils.xAPI;
import app.application.corebuildandroid.netutils.xapi_downloadfile;
import app.application.corebuildandroid.netutils.xapi_get;
import app.application.corebuildandroid.utils.ProgressDialog;
import app.application.corebuildandroid.utils.TaskResult;
import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.utils.config;
import app.application.corebuildandroid.utils.xData;

import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import android.app.Activity;
import android.app.AlarmManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.hardware.biometrics.BiometricManager;
import android.location.Location;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.AlarmClock;
import android.provider.CalendarContract;
import android.telecom.TelecomManager;
import android.webkit.MimeTypeMap;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import app.application.corebuildandroid.google.GoogleUtils;
import app.application.corebuildandroid.model.DeviceUserManager;
import app.application.corebuildandroid.model.networkipmodel;
import app.application.corebuildandroid.services.appmgmtbluetoothleservice;
import app.application.corebuildandroid.utils.DataParser;
import app.application.corebuildandroid.utils.DateTimeUtils;
import app.application.corebuildandroid.utils.configutil;
import app.listeners.activity.CameraPermissionClickListener;
import app.listeners.activity.DismissDialogClickListener;
import app.listeners.activity.IpAddressComparator;
import app.listeners.activity.ReverseGeocodeTask;
import app.listeners.activity.StoragePermissionClickListener;
import app.listeners.activity.WifiScanItemListener;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import java.io.BufferedReader;
import java.io.FileReader;
import java.net.InetAddress;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import android.app.Dialog;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;
import app.application.corebuildandroid.flavorsingleton;
import app.application.corebuildandroid.interfaces.uploadstatuschanged;
import app.application.corebuildandroid.media.Imageutils;
import app.application.corebuildandroid.model.albummodel;
import app.application.corebuildandroid.model.mediafile;
import app.application.corebuildandroid.model.photomodel;
import com.bumptech.glide.Glide;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.Writer;
import java.util.Date;
import java.util.Scanner;
import java.util.Timer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import android.util.Log;
import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.interfaces.AdapterItemClick;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.stripe.android.paymentsheet.PaymentSheet;
import com.stripe.android.paymentsheet.PaymentSheetResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base of the app's host activity: sets the subclass's layout, keeps the controller stack in the
 * fragment container, the load option of the screen being opened and the sticky request params,
 * and sends the xAPI requests of the fragments (BaseFragment.FragmentNavigationHelper).
 */
public abstract class baseactivity extends AppCompatActivity implements BaseFragment.FragmentNavigationHelper, PurchasesUpdatedListener {

    private static final int REQUEST_REQUIRED_PERMISSION = 120;

    /** The host on screen; set in onCreate, cleared when it is destroyed. */
    public static baseactivity instance;

    /** Size entries of the cells the current screen has built (filled by the cell builders). */
    public ArrayList<cellelementsitem> cellelementsitemarray = new ArrayList<>();
    /** Filled by the billing calls; empty while nothing is bought. */
    public ArrayList<InAppInfo> inappavailableproducts = new ArrayList<>();
    public ArrayList<InAppInfo> inapppurchaseditems = new ArrayList<>();
    /** The map of the last "map" cell, once Google Maps has it ready. */
    public GoogleMap googlemapmap;
    public MapView googlemapview;

    /** "api&arg1&arg2" split on '&': element 0 names the xAPI action. */
    private String[] loadoption;
    private JSONObject currentapiresponse;
    /** Enter, exit, pop-enter and pop-exit animations of the next animated replace. */
    private int[] animationinfo = new int[4];
    private boolean requirecamerapermission = false;
    private boolean requireaudiopermission = false;
    private ItemChanged requiredpermissionnotifier;

    public static baseactivity getInstance() {
        return instance;
    }

    public static baseactivity getinstance() {
        return getInstance();
    }

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews(savedInstanceState);
        // System back closes the current controller, as "basecontroller|close" does. Registered
        // after the fragment manager's callback, so that one does not pop the screen alone and
        // leave the tab's controller stack behind.
        getOnBackPressedDispatcher().addCallback(this, new androidx.activity.OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                callbackstack();
            }
        });
    }

    public void initViews(Bundle savedInstanceState) {
        getSupportFragmentManager().addOnBackStackChangedListener(this::onFragmentBackStackChanged);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // initlocation's updates (location, GPS cache) end with the activity that asked for them
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(devicelocationlistener);
        if (instance == this) {
            instance = null;
        }
    }

    /** Runs after each change of the back stack; subclasses update their header here. */
    public void onFragmentBackStackChanged() {
    }

    // ------------------------------------------- backend

    /** Sends action=<action> with the params to the base URL (netutils.xAPI). */
    @Override
    public void xapi_send(Context context, String action, HashMap<String, String> params, boolean showprogress, ApiResponseListener taskResultListener) {
        xAPI api = new xAPI(context, action, showprogress, taskResultListener);
        if (params != null) {
            for (String key : params.keySet()) {
                api.add(key, params.get(key));
            }
        }
        api.execute();
    }

    /** GET of a full URL (netutils.xapi_get); a non-empty action is appended as action=<action>. */
    @Override
    public void xapi_send(Context context, String action, String url, HashMap<String, String> params, ApiResponseListener taskResultListener) {
        xapi_get api = new xapi_get(context, action.trim().isEmpty() ? url : url + "action=" + action, taskResultListener);
        if (params != null) {
            for (String key : params.keySet()) {
                api.add(key, params.get(key));
            }
        }
        api.execute();
    }

    /** PUTs the file at path data to url; success is an HTTP 2xx answer. */
    @Override
    public void xapi_uploadfile(Context context, boolean showprogress, String url, String data, ApiResponseListener taskResultListener) {
        if (showprogress) {
            ProgressDialog.showWaitingDialog(context);
        }
        new AsyncTask<Void, Void, TaskResult>() {
            @Override
            protected TaskResult doInBackground(Void... voids) {
                TaskResult result = new TaskResult();
                HttpURLConnection connection = null;
                try {
                    File file = new File(data);
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(7000);
                    connection.setDoOutput(true);
                    connection.setRequestMethod("PUT");
                    connection.setFixedLengthStreamingMode(file.length());
                    try (InputStream input = new FileInputStream(file); OutputStream output = connection.getOutputStream()) {
                        byte[] buffer = new byte[4096];
                        int count;
                        while ((count = input.read(buffer)) != -1) {
                            output.write(buffer, 0, count);
                        }
                    }
                    int code = connection.getResponseCode();
                    result.success(code >= 200 && code < 300);
                    result.setMessage("RESPONSE CODE " + code);
                } catch (Exception e) {
                    e.printStackTrace();
                    result.success(false);
                    result.setMessage(e.toString());
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                return result;
            }

            @Override
            protected void onPostExecute(TaskResult result) {
                ProgressDialog.dismissWaitDIalog();
                if (taskResultListener != null) {
                    taskResultListener.onResponse(result);
                }
            }
        }.execute();
    }

    /** Saves url to the file path data (netutils.xapi_downloadfile closes the waiting dialog). */
    @Override
    public void xapi_downloadfile(Context mycontext, String get_downloadURL, String data, ApiResponseListener taskResultListener) {
        AppDialog.showWaitingDialog(mycontext);
        new xapi_downloadfile(mycontext, get_downloadURL, data, taskResultListener).execute();
    }

    public void setcurrentapiresponse(JSONObject response) {
        currentapiresponse = response;
    }

    @Override
    public JSONObject getdataobject() {
        return currentapiresponse;
    }

    /**
     * Saves every plain value of a config (or device register) response as a setting, so the
     * tabs, title bar, launch item, image base URL and features read it back from xData. Nested
     * objects and lists are left out ("savesetting" is already saved by xAPI).
     */
    @Override
    public void parseConfig(Context context, JSONObject obj) {
        try {
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = obj.get(key);
                if (!obj.isNull(key) && !(value instanceof JSONObject) && !(value instanceof JSONArray)) {
                    xData.getInstance().saveSetting(key, obj.optString(key));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ------------------------------------------- controller stack

    @Override
    public void replaceFragment(BaseFragment fragment, boolean isTab, boolean isAdd) {
        replaceFragment(fragment, R.id.fragment_container, isTab, isAdd);
    }

    /** isTab starts a new stack (the back stack is cleared first); isAdd puts it on the back stack. */
    @Override
    public void replaceFragment(BaseFragment fragment, int container, boolean isTab, boolean isAdd) {
        if (isTab) {
            clearFragmentBackStack();
        }
        commit(getSupportFragmentManager().beginTransaction().replace(container, fragment, fragment.getClass().getSimpleName()), fragment, isAdd);
    }

    @Override
    public void addFragment(BaseFragment fragment, boolean isLogin, boolean isAdd) {
        addFragment(fragment, R.id.fragment_container, isLogin, isAdd);
    }

    /** Adds the fragment over the current one (a modal); isLogin starts a new stack. */
    @Override
    public void addFragment(BaseFragment fragment, int container, boolean isLogin, boolean isAdd) {
        if (isLogin) {
            clearFragmentBackStack();
        }
        commit(getSupportFragmentManager().beginTransaction().add(container, fragment, fragment.getClass().getSimpleName()), fragment, isAdd);
    }

    /** Like replaceFragment, entering with the named animation (slideup/up, slidedown/down, fadein, fadeout). */
    @Override
    public void replaceFragmentwithanimation(BaseFragment fragment, boolean isTab, boolean isAdd, String Animation) {
        if (isTab) {
            clearFragmentBackStack();
        }
        animationinfo[0] = getanimationid(Animation);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(animationinfo[0], animationinfo[1], animationinfo[2], animationinfo[3])
                .replace(R.id.fragment_container, fragment, fragment.getClass().getSimpleName());
        commit(transaction, fragment, isAdd);
    }

    /** Sets the exit, pop-enter and pop-exit animations (and a default enter) of animated replaces. */
    @Override
    public void getAnimationInfo(String enter, String exit, String popEnter, String popExit) {
        animationinfo = new int[]{getanimationid(enter), getanimationid(exit), getanimationid(popEnter), getanimationid(popExit)};
    }

    private int getanimationid(String name) {
        switch (name == null ? "" : name.trim().toLowerCase()) {
            case "slideup":
            case "up":
                return R.anim.slide_up_new;
            case "slidedown":
            case "down":
                return R.anim.slide_down;
            case "fadein":
                return android.R.anim.fade_in;
            case "fadeout":
                return android.R.anim.fade_out;
            default:
                return 0;
        }
    }

    private void commit(FragmentTransaction transaction, BaseFragment fragment, boolean isAdd) {
        if (isAdd) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        transaction.commitAllowingStateLoss();
    }

    public void clearFragmentBackStack() {
        try {
            FragmentManager manager = getSupportFragmentManager();
            if (manager.getBackStackEntryCount() > 0) {
                manager.popBackStackImmediate(manager.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Shows the previous screen of the back stack. */
    @Override
    public void onBack() {
        getSupportFragmentManager().popBackStack();
    }

    /** The screen on top of the fragment container (a modal when one is open), or null. */
    public BaseFragment getCurrentFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return fragment instanceof BaseFragment ? (BaseFragment) fragment : null;
    }

    /** Pops the current controller; with nothing under it the exit config runs. */
    public void callbackstack() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            onBack();
        } else {
            callexitalertconfig();
        }
    }

    public void callexitalertconfig() {
        finish();
    }

    @Override
    public String[] getLoadOption() {
        return loadoption;
    }

    @Override
    public void setLoadOption(String loadOption) {
        loadoption = loadOption.split("&");
    }

    /** Sets load option argument index (0 = the action) here and on the current screen. */
    @Override
    public void setloadoptionarg(int id, String loadOption) {
        ArrayList<String> args = loadoption == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(loadoption));
        while (args.size() <= id) {
            args.add("");
        }
        args.set(id, loadOption);
        loadoption = args.toArray(new String[0]);

        BaseFragment current = getCurrentFragment();
        if (current instanceof tablefragment) {
            ((tablefragment) current).setloadoptionarg(id, loadOption);
        } else if (current instanceof modalfragment) {
            ((modalfragment) current).setloadoptionarg(id, loadOption);
        } else if (current instanceof mapfragment) {
            ((mapfragment) current).setloadoptionarg(id, loadOption);
        } else if (current instanceof screenflowfragment) {
            ((screenflowfragment) current).setloadoptionarg(id, loadOption);
        } else if (current instanceof tableflowfragment) {
            ((tableflowfragment) current).setloadoptionarg(id, loadOption);
        }
    }

    /**
     * Keeps the request param key=value in the "setgetparam" setting that xAPI appends to every
     * request; type "usegetparam" is sent once, "setgetparam" until it is cleared.
     */
    public void updategetparamoption(String formoption, String paramname, String viewoption) {
        try {
            JSONArray params = removegetparam(formoption);
            params.put(new JSONObject().put("type", viewoption.toLowerCase()).put("key", formoption).put("value", paramname));
            xData.getInstance().saveSetting("setgetparam", params.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removegetparamoption(String formoption) {
        try {
            xData.getInstance().saveSetting("setgetparam", removegetparam(formoption).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The stored request params without those named key. */
    private JSONArray removegetparam(String key) throws Exception {
        JSONArray kept = new JSONArray();
        String stored = xData.getInstance().getSetting("setgetparam");
        JSONArray params = stored.trim().isEmpty() ? new JSONArray() : new JSONArray(stored);
        for (int i = 0; i < params.length(); i++) {
            if (!params.getJSONObject(i).optString("key").equals(key)) {
                kept.put(params.getJSONObject(i));
            }
        }
        return kept;
    }

    /**
     * option is "formoption&template". Requests are sent as GET, so the param goes to the same
     * store: "usepostparam" once, "setpostparam" until cleared.
     */
    public void updatepostparamoption(String option, String viewoption) {
        String[] parts = option.split("&", 2);
        updategetparamoption(parts[0], parts.length > 1 ? parts[1] : "", viewoption.toLowerCase().replace("post", "get"));
    }

    public void launchAppManagementFragment() {
        replaceFragment(new AppMgmtFragment(), false, true);
    }

    /** The player reads "videourl&options" from the load option. */
    @Override
    public void launchVideoPlayerController() {
        replaceFragment(new videofragment(), false, true);
    }

    /** Opens a table for the current load option. */
    @Override
    public void launchTableController() {
        if (loadoption != null) {
            tablefragment table = new tablefragment();
            table.setLoadOption(TextUtils.join("&", loadoption));
            replaceFragment(table, false, true);
        }
    }

    /** Back to the first screen. */
    @Override
    public void launchHome() {
        clearFragmentBackStack();
    }

    @Override
    public void refreshController(String controller_tag) {
        BaseFragment current = getCurrentFragment();
        if (current instanceof tablefragment) {
            ((tablefragment) current).setReloadApi(controller_tag);
        } else {
            reloadApi();
        }
    }

    /** Asks the current screen's API again. */
    @Override
    public void reloadApi() {
        BaseFragment current = getCurrentFragment();
        if (current instanceof tablefragment) {
            ((tablefragment) current).setReloadApi("");
        } else if (current instanceof modalfragment) {
            ((modalfragment) current).setReloadApi("");
        } else if (current instanceof mapfragment) {
            ((mapfragment) current).setReloadApi();
        } else if (current instanceof MapBaseFragment) {
            ((MapBaseFragment) current).setReloadApi();
        } else if (current instanceof ImageRollFragment) {
            ((ImageRollFragment) current).setReloadApi();
        } else if (current instanceof WebViewFragment) {
            ((WebViewFragment) current).setReloadApi();
        }
    }

    @Override
    public void updateHeader(String controller_tag) {
        setTitle(controller_tag == null ? "" : controller_tag);
    }

    /** 0 shows the action bar, 1 hides it. */
    @Override
    public void updateActionBar(int id) {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            if (id == 0) {
                bar.show();
            } else if (id == 1) {
                bar.hide();
            }
        }
    }

    @Override
    public void updateActionBar(int id, String backtext) {
        updateActionBar(id);
        updateHeader(backtext);
    }

    @Override
    public void setbasecontrollercolor(String color_to_set) {
        setbasecontrollercolor(Color.parseColor(color_to_set));
    }

    @Override
    public void setbasecontrollercolor(int color_to_set) {
        View container = findViewById(R.id.fragment_container);
        if (container != null) {
            container.setBackgroundColor(color_to_set);
        }
    }

    @Override
    public void launchbrowser(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.startsWith("http://") || url.startsWith("https://") ? url : "http://" + url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** "scrollto|cellid|top/middle/bottom|ms" on the current table or modal. */
    public void setscrolltocellelements(String cellid, String alignment, String duration) {
        BaseFragment current = getCurrentFragment();
        if (current instanceof tablefragment) {
            ((tablefragment) current).setscrolltocellelements(cellid, alignment, duration);
        } else if (current instanceof modalfragment) {
            ((modalfragment) current).setscrolltocellelements(cellid, alignment, duration);
        }
    }

    /** "next" moves the current screenflow/tableflow a page forward, anything else a page back. */
    public void screenflowmovepagination(String direction) {
        BaseFragment current = getCurrentFragment();
        if (current instanceof screenflowfragment) {
            ((screenflowfragment) current).navigatenextpage(direction.equalsIgnoreCase("next"));
        } else if (current instanceof tableflowfragment) {
            ((tableflowfragment) current).navigatenextpage(direction.equalsIgnoreCase("next"));
        }
    }

    /** Applies the idle timeout saved by "idletimeout" (after WRITE_SETTINGS was granted). */
    public void updatescreentimeout() {
        try {
            String duration = xData.getInstance().getSetting(config.screentimeoutduration).trim();
            if (!duration.isEmpty()) {
                common.setscreentimeout(Long.parseLong(duration));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Releases what a screen's cells held in the activity (the map cell). */
    public void releasebaseresources() {
        try {
            if (googlemapview != null) {
                googlemapview.onPause();
                googlemapview.onDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        googlemapview = null;
        googlemapmap = null;
    }

    /**
     * The "map" cell: a Google map filling the cell, centred on the cell's "lat"/"long" (zoom
     * "zoomlevel") when given. Its elements are laid over it by the caller.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getgooglemapmap(Context context, JSONObject cell, int width) {
        RelativeLayout layout = new RelativeLayout(context);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        try {
            googlemapview = new MapView(context);
            googlemapview.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            layout.addView(googlemapview);
            googlemapview.onCreate(null);
            googlemapview.onResume();
            googlemapview.getMapAsync(map -> {
                googlemapmap = map;
                if (cell.has("lat") && cell.has("long")) {
                    LatLng center = new LatLng(cell.optDouble("lat", 0), cell.optDouble("long", 0));
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(center, (float) cell.optDouble("zoomlevel", 12)));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (T) layout;
    }

    // ------------------------------------------- permissions, GPS, purchases of the helper

    /** Which runtime permissions the next checkRequiredPermission needs: camera, microphone. */
    @Override
    public void setRequirePermissionItem(boolean isback, boolean isnext) {
        requirecamerapermission = isback;
        requireaudiopermission = isnext;
    }

    /**
     * True when the permissions set by setRequirePermissionItem are held; otherwise asks for them
     * and answers the notifier "camera,granted" / "audio,granted" on grant, null on refusal.
     */
    @Override
    public boolean checkRequiredPermission(ItemChanged requiredpermissionnotifier) {
        ArrayList<String> wanted = new ArrayList<>();
        if (requirecamerapermission && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            wanted.add(Manifest.permission.CAMERA);
        }
        if (requireaudiopermission && ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            wanted.add(Manifest.permission.RECORD_AUDIO);
        }
        if (wanted.isEmpty()) {
            return true;
        }
        this.requiredpermissionnotifier = requiredpermissionnotifier;
        ActivityCompat.requestPermissions(this, wanted.toArray(new String[0]), REQUEST_REQUIRED_PERMISSION);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_REQUIRED_PERMISSION && requiredpermissionnotifier != null) {
            ItemChanged notifier = requiredpermissionnotifier;
            requiredpermissionnotifier = null;
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            notifier.onItemChanged(granted ? (Manifest.permission.CAMERA.equals(permissions[0]) ? "camera" : "audio") + ",granted" : null);
        }
    }

    /** With GPS off, opens the location settings (after the "location_prompt" text, if one is set). */
    @Override
    public void enableGPS(Context context) {
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                return;
            }
            Intent settings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            String prompt = xData.getInstance().getSetting("location_prompt");
            if (prompt.trim().isEmpty()) {
                context.startActivity(settings);
            } else {
                AppDialog.showDialog(context, "", prompt, "OK", "Cancel", (dialog, which) -> context.startActivity(settings)).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ArrayList<InAppInfo> getAvailableProductDetailsList() {
        return inappavailableproducts;
    }

    @Override
    public ArrayList<InAppInfo> getInappPurchasedItemList() {
        return inapppurchaseditems;
    }

    // ------------------------------------------- device: permissions

    /** Waits for the answer of the permission request in progress. */
    private ItemChanged devicepermissionnotifier;
    /** Answers the notifier true when every asked permission was granted, null on refusal. */
    private final ActivityResultLauncher<String[]> devicepermissionlauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), granted -> {
        ItemChanged notifier = devicepermissionnotifier;
        devicepermissionnotifier = null;
        if (notifier != null) {
            notifier.onItemChanged(!granted.isEmpty() && !granted.containsValue(false) ? true : null);
        }
    });

    private static boolean hasdevicepermissions(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Shared storage needs read/write up to Android 9, read up to 12, nothing from 13 on. */
    private static String[] devicestoragepermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[0];
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /** A BLE scan needs the location permission, and from Android 12 the Bluetooth scan/connect ones. */
    private static String[] devicebluetoothpermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION};
        }
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
    }

    /** Answers true at once when all are held, otherwise asks the user. */
    private void askdevicepermissions(String[] permissions, ItemChanged notifier) {
        if (hasdevicepermissions(this, permissions)) {
            notifier.onItemChanged(true);
            return;
        }
        devicepermissionnotifier = notifier;
        devicepermissionlauncher.launch(permissions);
    }

    /** After a refusal the user is told why first: "Allow" asks again, "Cancel" only closes. */
    private void showdevicepermissionprompt(String message, boolean camera) {
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(this)
                .setMessage(message).setPositiveButton("Allow", null).setNegativeButton("Cancel", null).show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(camera ? new CameraPermissionClickListener(this, dialog) : new StoragePermissionClickListener(this, dialog));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new DismissDialogClickListener(dialog));
    }

    private static void rundeviceaction(String action) {
        if (action != null && !action.trim().isEmpty()) {
            configutil.configaction(common.updateconfigaction(action));
        }
    }

    /** Runs failedaction when the permission is refused. */
    private static ItemChanged devicefailaction(String failedaction) {
        return granted -> {
            if (granted == null) {
                rundeviceaction(failedaction);
            }
        };
    }

    public void checkcamerapermission(ItemChanged notifier) {
        if (iscamerapermissionenabled(this)) {
            notifier.onItemChanged(true);
            return;
        }
        devicepermissionnotifier = notifier;
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            showdevicepermissionprompt("The camera is needed to take pictures and read codes.", true);
        } else {
            enablecamerapermissions();
        }
    }

    /** Asks for the camera; the answer goes to the notifier of the last camera check. */
    public void enablecamerapermissions() {
        devicepermissionlauncher.launch(new String[]{Manifest.permission.CAMERA});
    }

    public void enablecamerapermissions(String failedaction) {
        checkcamerapermission(devicefailaction(failedaction));
    }

    public void checkstoragepermission(ItemChanged notifier) {
        if (isstoragepermissionnabled(this)) {
            notifier.onItemChanged(true);
            return;
        }
        devicepermissionnotifier = notifier;
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, devicestoragepermissions()[0])) {
            showdevicepermissionprompt("Storage access is needed to save and read files.", false);
        } else {
            enablestoragepermissions();
        }
    }

    /** Asks for storage; the answer goes to the notifier of the last storage check. */
    public void enablestoragepermissions() {
        devicepermissionlauncher.launch(devicestoragepermissions());
    }

    public void checkaudiostoragepermission(ItemChanged notifier) {
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.RECORD_AUDIO);
        Collections.addAll(permissions, devicestoragepermissions());
        askdevicepermissions(permissions.toArray(new String[0]), notifier);
    }

    public void enableaudiorecordingpermissions(String failedaction) {
        askdevicepermissions(new String[]{Manifest.permission.RECORD_AUDIO}, devicefailaction(failedaction));
    }

    public void checkreadcontactpermission(ItemChanged notifier) {
        askdevicepermissions(new String[]{Manifest.permission.READ_CONTACTS}, notifier);
    }

    public void enablereadcontactpermissions(String failedaction) {
        checkreadcontactpermission(devicefailaction(failedaction));
    }

    public void checkbluetoothlocationpermission(ItemChanged notifier) {
        askdevicepermissions(devicebluetoothpermissions(), notifier);
    }

    public void checklocationpermission(ItemChanged notifier) {
        askdevicepermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, notifier);
    }

    public boolean isstoragepermissionnabled(Activity activity) {
        return hasdevicepermissions(activity, devicestoragepermissions());
    }

    public boolean isbluetoothlocationpermissionenabled(Activity activity) {
        return hasdevicepermissions(activity, devicebluetoothpermissions());
    }

    public static boolean iswritecalendarpermissionenabled(Activity activity) {
        return hasdevicepermissions(activity, Manifest.permission.WRITE_CALENDAR);
    }

    public static boolean isAudioPermissionEnabled(Activity activity) {
        return hasdevicepermissions(activity, Manifest.permission.RECORD_AUDIO);
    }

    public static boolean isreadcontactpermissionenabled(Activity activity) {
        return hasdevicepermissions(activity, Manifest.permission.READ_CONTACTS);
    }

    public static boolean iscamerapermissionenabled(Activity activity) {
        return hasdevicepermissions(activity, Manifest.permission.CAMERA);
    }

    /** Precise or approximate location is allowed. */
    public static boolean checkLocationPermission(Activity activity) {
        return hasdevicepermissions(activity, Manifest.permission.ACCESS_FINE_LOCATION) || hasdevicepermissions(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** "authorizedalways" (also in the background), "authorizedwheninuse", "denied" or "notdetermined". */
    public static String getlocationpermissionstatus(Activity activity) {
        if (checkLocationPermission(activity)) {
            return hasdevicepermissions(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION) ? "authorizedalways" : "authorizedwheninuse";
        }
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION) ? "denied" : "notdetermined";
    }

    /**
     * "calendar|add|title|start|end|notes|fail": asks for the calendar, then adds the event (start
     * and end as DateTimeUtils.CALENDAR_TZD_FORMAT) to the first calendar. "allowcalendar" passes
     * no title and only asks. failedaction runs on refusal or when the event cannot be added.
     */
    public void enablewritecalendarpermissions(String title, String start, String end, String notes, String failedaction) {
        askdevicepermissions(new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}, granted -> {
            if (granted == null) {
                rundeviceaction(failedaction);
                return;
            }
            if (title.trim().isEmpty()) {
                return;
            }
            try (Cursor calendars = getContentResolver().query(CalendarContract.Calendars.CONTENT_URI, new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
                SimpleDateFormat format = new SimpleDateFormat(DateTimeUtils.CALENDAR_TZD_FORMAT, Locale.US);
                calendars.moveToFirst();
                ContentValues event = new ContentValues();
                event.put(CalendarContract.Events.CALENDAR_ID, calendars.getLong(0));
                event.put(CalendarContract.Events.TITLE, title);
                event.put(CalendarContract.Events.DESCRIPTION, notes);
                event.put(CalendarContract.Events.DTSTART, format.parse(start).getTime());
                event.put(CalendarContract.Events.DTEND, format.parse(end).getTime());
                event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
                if (getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event) == null) {
                    rundeviceaction(failedaction);
                }
            } catch (Exception e) {
                e.printStackTrace();
                rundeviceaction(failedaction);
            }
        });
    }

    /**
     * "clipboard|put": uploads the file at path through savemethod (its answer's "puturl" takes
     * the file, then its "successurl" is called), then runs successaction; failureaction on
     * refusal or any failure.
     */
    public void enablestoragepermissionforfileupload(String savemethod, String path, String failureaction, String successaction) {
        checkstoragepermission(granted -> {
            if (granted == null) {
                rundeviceaction(failureaction);
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("devicekey", xData.getInstance().getSetting(xData.KEY_DEVICE));
            xapi_send(this, "", savemethod.contains("?") ? savemethod : savemethod + "?", params, result -> {
                try {
                    JSONObject answer = new JSONObject(result.getData().toString());
                    if (!result.isSuccess() || !answer.has("puturl")) {
                        rundeviceaction(failureaction);
                        return;
                    }
                    xapi_uploadfile(this, true, answer.getString("puturl"), path, upload -> {
                        if (!upload.isSuccess()) {
                            rundeviceaction(failureaction);
                        } else if (answer.optString("successurl").isEmpty()) {
                            rundeviceaction(successaction);
                        } else {
                            xapi_send(this, "", answer.optString("successurl"), params, done -> rundeviceaction(done.isSuccess() ? successaction : failureaction));
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    rundeviceaction(failureaction);
                }
            });
        });
    }

    // ------------------------------------------- device: location and GPS cache

    private final android.location.LocationListener devicelocationlistener = this::onLocationChanged;
    private boolean gpscacherunning = false;
    /** Least time between two cached fixes, in ms. */
    private long gpscacheinterval = 0;
    private long gpscachelasttime = 0;

    /** Starts location updates (and, with turnon, asks to switch location on when it is off). */
    public void initlocation(boolean turnon) {
        try {
            DeviceUserManager.getInstance().initialize(getApplicationContext());
            if (turnon) {
                enableGPS(this);
            }
            LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            Location last = null;
            for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
                if (manager.isProviderEnabled(provider)) {
                    manager.requestLocationUpdates(provider, 10000, 10, devicelocationlistener);
                    Location known = manager.getLastKnownLocation(provider);
                    last = known != null ? known : last;
                }
            }
            onLocationChanged(last);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Keeps the fix as the "lat"/"lng" settings, looks up its address and feeds the GPS cache. */
    public void onLocationChanged(Location location) {
        if (location == null) {
            return;
        }
        xData.getInstance().saveSetting("lat", "" + location.getLatitude());
        xData.getInstance().saveSetting("lng", "" + location.getLongitude());
        new Thread(new ReverseGeocodeTask(this, location)).start();
        // the current screen hears of every fix (the map screens show it and ask how far it is)
        BaseFragment current = getCurrentFragment();
        if (current != null) {
            current.onCurrentLocationChanged(location, true);
        }
        if (gpscacherunning && location.getTime() - gpscachelasttime >= gpscacheinterval) {
            gpscachelasttime = location.getTime();
            try {
                String stored = xData.getInstance().getSetting("gps_cache");
                JSONArray cache = stored.trim().isEmpty() ? new JSONArray() : new JSONArray(stored);
                Calendar time = Calendar.getInstance();
                time.setTimeInMillis(location.getTime());
                cache.put(new JSONObject().put("lat", location.getLatitude()).put("long", location.getLongitude())
                        .put("time", DateTimeUtils.formattedTime(time, DateTimeUtils.CALENDAR_TZD_FORMAT)));
                xData.getInstance().saveSetting("gps_cache", cache.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * "gps_cache|start|action|seconds": keeps a fix at most every seconds in the "gps_cache"
     * setting until stopped; a flush sends them to the xAPI action.
     */
    public void startgpscache(String action, String seconds) {
        checklocationpermission(granted -> {
            if (granted != null) {
                xData.getInstance().saveSetting("gps_cache_action", action);
                gpscacheinterval = seconds.trim().isEmpty() ? 0 : Long.parseLong(seconds.trim()) * 1000;
                gpscachelasttime = 0;
                gpscacherunning = true;
                initlocation(false);
            }
        });
    }

    /** Sends the cached fixes as "gpscache" (a JSON list); the ones the server took are dropped. */
    public void flushgpscache(boolean showprogress) {
        try {
            String stored = xData.getInstance().getSetting("gps_cache");
            int sent = stored.trim().isEmpty() ? 0 : new JSONArray(stored).length();
            if (sent == 0) {
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("gpscache", stored);
            xapi_send(this, xData.getInstance().getSetting("gps_cache_action"), params, showprogress, result -> {
                try {
                    if (result.isSuccess()) {
                        // fixes cached while the request was out stay for the next flush
                        JSONArray cache = new JSONArray(xData.getInstance().getSetting("gps_cache"));
                        JSONArray left = new JSONArray();
                        for (int i = sent; i < cache.length(); i++) {
                            left.put(cache.get(i));
                        }
                        xData.getInstance().saveSetting("gps_cache", left.length() == 0 ? "" : left.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopgpscache() {
        gpscacherunning = false;
        flushgpscache(false);
    }

    /** "on" while fixes are being cached, otherwise "off". */
    public String getgpscachestatus() {
        return gpscacherunning ? "on" : "off";
    }

    // ------------------------------------------- device: Wi-Fi

    /** The last scan: [{"ssid","bssid","strength"}]. */
    private String nearbywifinetworks = "";
    /** The hosts that answered on the connected network: [{"ipaddress","macaddress","time"}], time in ms. */
    private String connectedwifinetworkinfo = "";

    private WifiManager devicewifimanager() {
        return (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /** Scans for Wi-Fi networks (location is needed first), then runs action. */
    public void scannearbywifinetworks(String action) {
        if (!checkLocationPermission(this)) {
            checklocationpermission(new WifiScanItemListener(this, action));
            return;
        }
        WifiManager wifi = devicewifimanager();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                unregisterReceiver(this);
                JSONArray networks = new JSONArray();
                try {
                    for (android.net.wifi.ScanResult network : wifi.getScanResults()) {
                        networks.put(new JSONObject().put("ssid", network.SSID).put("bssid", network.BSSID).put("strength", network.level));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                nearbywifinetworks = networks.toString();
                rundeviceaction(action);
            }
        };
        registerReceiver(receiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        // A refused (throttled) scan leaves the last results.
        if (!wifi.startScan()) {
            receiver.onReceive(this, null);
        }
    }

    /**
     * Looks for the hosts of the connected network (its /24), each with its answer time and, where
     * the ARP table shows it, its MAC address; then runs action.
     */
    public void fetchconnectedwifinetworkinfo(String action) {
        int ip = devicewifimanager().getConnectionInfo().getIpAddress();
        new Thread(() -> {
            ArrayList<networkipmodel> hosts = new ArrayList<>();
            try {
                if (ip != 0) {
                    ExecutorService pool = Executors.newFixedThreadPool(32);
                    for (int host = 1; host < 255; host++) {
                        String hostaddress = (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + host;
                        pool.execute(() -> {
                            try {
                                long start = SystemClock.elapsedRealtime();
                                if (InetAddress.getByName(hostaddress).isReachable(500)) {
                                    synchronized (hosts) {
                                        hosts.add(new networkipmodel(hostaddress, "", "" + (SystemClock.elapsedRealtime() - start)));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }
                    pool.shutdown();
                    pool.awaitTermination(1, TimeUnit.MINUTES);
                    try (BufferedReader arp = new BufferedReader(new FileReader("/proc/net/arp"))) {
                        String line;
                        while ((line = arp.readLine()) != null) {
                            String[] columns = line.trim().split("\\s+");
                            for (networkipmodel model : hosts) {
                                if (columns.length > 3 && columns[0].equals(model.getIpaddress())) {
                                    model.setMacaddress(columns[3]);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Collections.sort(hosts, IpAddressComparator.instance);
            JSONArray list = new JSONArray();
            try {
                for (networkipmodel model : hosts) {
                    list.put(new JSONObject().put("ipaddress", model.getIpaddress()).put("macaddress", model.getMacaddress()).put("time", model.getTime()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            runOnUiThread(() -> {
                connectedwifinetworkinfo = list.toString();
                rundeviceaction(action);
            });
        }).start();
    }

    /** The connected network's name, "" when not connected. */
    public String getconnectedwifiname() {
        WifiInfo info = devicewifimanager().getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        return ssid == null || ssid.equals(WifiManager.UNKNOWN_SSID) ? "" : ssid.replace("\"", "");
    }

    /** This device's address on the Wi-Fi, "" when it has none. */
    public String getconnectedwifiipaddress() {
        WifiInfo info = devicewifimanager().getConnectionInfo();
        int ip = info == null ? 0 : info.getIpAddress();
        return ip == 0 ? "" : (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
    }

    public String getnearbywifinetworks() {
        return nearbywifinetworks;
    }

    public String getconnectedwifinetworkinfo() {
        return connectedwifinetworkinfo;
    }

    // ------------------------------------------- device: BLE

    /** The last scan: [{"uuid","name","address","strength"}], uuid made from the scan record as in the App Management list. */
    private JSONArray blescannedlist = new JSONArray();
    private appmgmtbluetoothleservice bleservice;
    private boolean blebound = false;
    private boolean bleconnected = false;
    private String bleaddress = "";
    private String blename = "";

    private final ServiceConnection bleserviceconnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            bleservice = ((appmgmtbluetoothleservice.LocalBinder) service).getService();
            bleservice.initialize();
            bleservice.connect(bleaddress);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            bleservice = null;
            bleconnected = false;
        }
    };

    /** Follows the connection; a read or notified value is saved as the setting named by its characteristic UUID. */
    private final BroadcastReceiver blegattreceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (appmgmtbluetoothleservice.ACTION_GATT_CONNECTED.equals(action)) {
                bleconnected = true;
            } else if (appmgmtbluetoothleservice.ACTION_GATT_DISCONNECTED.equals(action)) {
                bleconnected = false;
            } else if (appmgmtbluetoothleservice.ACTION_DATA_AVAILABLE.equals(action)) {
                xData.getInstance().saveSetting(intent.getStringExtra(appmgmtbluetoothleservice.EXTRA_UUID), intent.getStringExtra(appmgmtbluetoothleservice.EXTRA_DATA));
            }
        }
    };

    /** Scans for BLE devices for 10 s (after the permissions and with Bluetooth on), then runs action. */
    public void initbluetoothadapter(String action) {
        if (!isbluetoothlocationpermissionenabled(this)) {
            checkbluetoothlocationpermission(granted -> {
                if (granted != null) {
                    initbluetoothadapter(action);
                }
            });
            return;
        }
        try {
            BluetoothAdapter adapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
            if (adapter == null || !getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                configutil.configaction("toaster|BLE not supported!");
                return;
            }
            if (!adapter.isEnabled()) {
                startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                return;
            }
            JSONArray scanned = new JSONArray();
            ArrayList<String> addresses = new ArrayList<>();
            BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
            ScanCallback callback = new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, android.bluetooth.le.ScanResult result) {
                    try {
                        BluetoothDevice device = result.getDevice();
                        if (!addresses.contains(device.getAddress())) {
                            addresses.add(device.getAddress());
                            byte[] record = result.getScanRecord() == null ? device.getAddress().getBytes() : result.getScanRecord().getBytes();
                            scanned.put(new JSONObject().put("uuid", UUID.nameUUIDFromBytes((device.getAddress() + Arrays.toString(record)).getBytes()).toString().toUpperCase())
                                    .put("name", device.getName() == null ? "Unknown" : device.getName())
                                    .put("address", device.getAddress()).put("strength", result.getRssi()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            scanner.startScan(callback);
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                try {
                    scanner.stopScan(callback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                blescannedlist = scanned;
                rundeviceaction(action);
            }, 10000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Connects to the scanned device with that uuid through appmgmtbluetoothleservice. */
    public void connecttobluetoothdevice(String uuid) {
        for (int i = 0; i < blescannedlist.length(); i++) {
            JSONObject device = blescannedlist.optJSONObject(i);
            if (device != null && device.optString("uuid").equalsIgnoreCase(uuid)) {
                bleaddress = device.optString("address");
                blename = device.optString("name");
                if (bleservice != null) {
                    bleservice.connect(bleaddress);
                } else if (!blebound) {
                    // the first connect binds the service, which then connects to bleaddress
                    IntentFilter filter = new IntentFilter(appmgmtbluetoothleservice.ACTION_GATT_CONNECTED);
                    filter.addAction(appmgmtbluetoothleservice.ACTION_GATT_DISCONNECTED);
                    filter.addAction(appmgmtbluetoothleservice.ACTION_DATA_AVAILABLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        registerReceiver(blegattreceiver, filter, Context.RECEIVER_NOT_EXPORTED);
                    } else {
                        registerReceiver(blegattreceiver, filter);
                    }
                    blebound = bindService(new Intent(this, appmgmtbluetoothleservice.class), bleserviceconnection, Context.BIND_AUTO_CREATE);
                }
                return;
            }
        }
        configutil.configaction("toaster|BLE remote device not found!");
    }

    public void disconnecttobluetoothdevice() {
        if (bleservice != null) {
            bleservice.disconnect();
        }
    }

    /** The characteristic with that UUID, within the service with serviceuuid when one is given. */
    private BluetoothGattCharacteristic blecharacteristic(String serviceuuid, String charectersticsuuid) {
        List<BluetoothGattService> services = bleservice == null ? null : bleservice.getSupportedGattServices();
        if (services != null) {
            for (BluetoothGattService service : services) {
                if (serviceuuid.trim().isEmpty() || service.getUuid().toString().equalsIgnoreCase(serviceuuid)) {
                    for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                        if (characteristic.getUuid().toString().equalsIgnoreCase(charectersticsuuid)) {
                            return characteristic;
                        }
                    }
                }
            }
        }
        return null;
    }

    /** "ble|get|service|characteristic": the value arrives as the setting named by the characteristic UUID. */
    public void readcharacteristicdata(String serviceuuid, String charectersticsuuid) {
        BluetoothGattCharacteristic characteristic = blecharacteristic(serviceuuid, charectersticsuuid);
        if (bleconnected && characteristic != null) {
            bleservice.readCharacteristic(characteristic);
        }
    }

    /** "ble|set|characteristic|value": writes the text to the connected device's characteristic. */
    public void writecharacteristicdata(String charectersticsuuid, String value) {
        BluetoothGattCharacteristic characteristic = blecharacteristic("", charectersticsuuid);
        if (!bleconnected || characteristic == null || !bleservice.setWriteCharacteristic(characteristic, value)) {
            configutil.configaction("toaster|BLE write failed!");
        }
    }

    public String getbluetoothblescannedlist() {
        return blescannedlist.toString();
    }

    public boolean isbleconnected() {
        return bleconnected;
    }

    /** The connected device's name, "" when none is connected. */
    public String getconnectedblename() {
        return bleconnected ? blename : "";
    }

    // ------------------------------------------- device: alarms, calls, shortcuts, share, maps, codes

    /** Hour and minute of "at" HH:mm, or of now plus "in" minutes. */
    private static int[] devicealarmtime(String type, String time) {
        if (type.equalsIgnoreCase("in")) {
            Calendar at = Calendar.getInstance();
            at.add(Calendar.MINUTE, Integer.parseInt(time.trim()));
            return new int[]{at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)};
        }
        String[] parts = time.trim().split(":");
        return new int[]{Integer.parseInt(parts[0]), parts.length > 1 ? Integer.parseInt(parts[1]) : 0};
    }

    /** "setalarm|label|at/in|time|fail": sets the alarm in the clock app; failedaction when that fails. */
    public void setalarm(String type, String time, String label, String failedaction) {
        try {
            int[] at = devicealarmtime(type, time);
            startActivity(new Intent(AlarmClock.ACTION_SET_ALARM).putExtra(AlarmClock.EXTRA_HOUR, at[0]).putExtra(AlarmClock.EXTRA_MINUTES, at[1])
                    .putExtra(AlarmClock.EXTRA_MESSAGE, label).putExtra(AlarmClock.EXTRA_SKIP_UI, true));
        } catch (Exception e) {
            e.printStackTrace();
            rundeviceaction(failedaction);
        }
    }

    /** Dismisses every alarm, the alarm at "at"/"in" time, or the alarms labelled type. */
    public void clearalarm(boolean all, String type, String time) {
        try {
            Intent intent = new Intent(AlarmClock.ACTION_DISMISS_ALARM);
            if (all) {
                intent.putExtra(AlarmClock.EXTRA_ALARM_SEARCH_MODE, AlarmClock.ALARM_SEARCH_MODE_ALL);
            } else if (type.equalsIgnoreCase("at") || type.equalsIgnoreCase("in")) {
                int[] at = devicealarmtime(type, time);
                intent.putExtra(AlarmClock.EXTRA_ALARM_SEARCH_MODE, AlarmClock.ALARM_SEARCH_MODE_TIME).putExtra(AlarmClock.EXTRA_HOUR, at[0]).putExtra(AlarmClock.EXTRA_MINUTES, at[1]);
            } else {
                intent.putExtra(AlarmClock.EXTRA_ALARM_SEARCH_MODE, AlarmClock.ALARM_SEARCH_MODE_LABEL).putExtra(AlarmClock.EXTRA_MESSAGE, type);
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Runs action with VALUE replaced by the minutes to the next alarm ("" when none is set). */
    public void fetchalarmtime(String action) {
        AlarmManager.AlarmClockInfo next = ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).getNextAlarmClock();
        rundeviceaction(action.replace("VALUE", next == null ? "" : "" + (next.getTriggerTime() - System.currentTimeMillis()) / 60000));
    }

    public void startcall(String number) {
        try {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Calls number straight away (the "callinprogress" status), then successaction; failaction when refused or failed. */
    public void startemergencycall(String number, String failaction, String successaction) {
        askdevicepermissions(new String[]{Manifest.permission.CALL_PHONE}, granted -> {
            try {
                if (granted == null) {
                    rundeviceaction(failaction);
                    return;
                }
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
                xData.getInstance().saveSetting("callinprogress", "true");
                rundeviceaction(successaction);
            } catch (Exception e) {
                e.printStackTrace();
                rundeviceaction(failaction);
            }
        });
    }

    /** Ends the call in progress, then successaction; failaction when refused or nothing was ended. */
    public void stopemergencycall(String failaction, String successaction) {
        askdevicepermissions(new String[]{Manifest.permission.ANSWER_PHONE_CALLS}, granted -> {
            try {
                if (granted != null && ((TelecomManager) getSystemService(Context.TELECOM_SERVICE)).endCall()) {
                    xData.getInstance().saveSetting("callinprogress", "false");
                    rundeviceaction(successaction);
                } else {
                    rundeviceaction(failaction);
                }
            } catch (Exception e) {
                e.printStackTrace();
                rundeviceaction(failaction);
            }
        });
    }

    /**
     * "addmenu|image|color(_color)|label": adds the launcher shortcut label (its id) opening the
     * app, its icon the image over the colour (or the gradient of the colours).
     */
    public void loadshortcutmenuimage(String imageurl, String backgroundcolor, String label) {
        new Thread(() -> {
            Bitmap image = null;
            try (InputStream in = new URL(imageurl).openStream()) {
                image = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Bitmap icon = Bitmap.createBitmap(192, 192, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(icon);
                if (!backgroundcolor.trim().isEmpty()) {
                    String[] names = backgroundcolor.split("\\|");
                    int[] colors = new int[names.length];
                    for (int i = 0; i < names.length; i++) {
                        colors[i] = Color.parseColor(names[i].trim());
                    }
                    GradientDrawable background = new GradientDrawable();
                    if (colors.length > 1) {
                        background.setColors(colors);
                    } else {
                        background.setColor(colors[0]);
                    }
                    background.setBounds(0, 0, 192, 192);
                    background.draw(canvas);
                }
                if (image != null) {
                    canvas.drawBitmap(image, null, new Rect(24, 24, 168, 168), null);
                }
                ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(this, label).setShortLabel(label).setIcon(IconCompat.createWithBitmap(icon))
                        .setIntent(new Intent(this, splashactivity.class).setAction(Intent.ACTION_VIEW)).build();
                runOnUiThread(() -> ShortcutManagerCompat.pushDynamicShortcut(this, shortcut));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    /** Removes the shortcut label; where it is pinned it is disabled, showing disabledmessage. */
    public void removeshortcutmenu(String label, String disabledmessage) {
        try {
            ShortcutManagerCompat.removeDynamicShortcuts(this, Collections.singletonList(label));
            ShortcutManagerCompat.disableShortcuts(this, Collections.singletonList(label), disabledmessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Downloads the file at url and offers it to the other apps' share targets. */
    public void downloadandsharefile(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        File file = new File(getCacheDir(), name == null ? "shared" : name);
        xapi_downloadfile(this, url, file.getAbsolutePath(), result -> {
            try {
                if (!result.isSuccess() || !file.exists()) {
                    configutil.configaction("toaster|Download failed");
                    return;
                }
                String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getName()));
                Intent share = new Intent(Intent.ACTION_SEND).setType(type == null ? URLConnection.guessContentTypeFromName(file.getName()) : type)
                        .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "email.quicktest.provider", file))
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (share.getType() == null) {
                    share.setType("*/*");
                }
                startActivity(Intent.createChooser(share, null));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /** Opens the route to latitude,longitude in Google Maps (or the browser without it). */
    public void opendirectioningooglemapapp(String latitude, String longitude) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/maps/dir/?api=1&destination=" + latitude + "," + longitude));
            intent.setPackage("com.google.android.apps.maps");
            if (intent.resolveActivity(getPackageManager()) == null) {
                intent.setPackage(null);
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Draws the driving route from the last fix ("lat"/"lng") to latitude,longitude on the map cell. */
    public void drawmapdirection(String latitude, String longitude) {
        if (googlemapmap == null || xData.getInstance().getSetting("lat").trim().isEmpty()) {
            return;
        }
        String url = GoogleUtils.getUrl(new LatLng(Double.parseDouble(xData.getInstance().getSetting("lat")), Double.parseDouble(xData.getInstance().getSetting("lng"))),
                new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)));
        new Thread(() -> {
            try {
                List<List<HashMap<String, String>>> routes = new DataParser().parse(new JSONObject(GoogleUtils.downloadUrl(url)));
                PolylineOptions line = new PolylineOptions().width(12).color(Color.BLUE);
                for (List<HashMap<String, String>> route : routes) {
                    for (HashMap<String, String> point : route) {
                        line.add(new LatLng(Double.parseDouble(point.get("lat")), Double.parseDouble(point.get("lng"))));
                    }
                }
                runOnUiThread(() -> {
                    if (googlemapmap != null) {
                        googlemapmap.addPolyline(line);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    /** Face or fingerprint unlock is set up on the device. */
    public boolean hasbiometricenabled() {
        BiometricManager manager = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? getSystemService(BiometricManager.class) : null;
        return manager != null && manager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS;
    }

    /** The picked image's code goes to the current reader input. */
    private final ActivityResultLauncher<String> deviceimagepicker = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
        if (uri != null) {
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                readcodefromimage(BitmapFactory.decodeStream(in));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    });

    /** Decodes a QR/bar code in the image and hands it to the current screen's reader input, as a camera read would. */
    private void readcodefromimage(Bitmap bitmap) {
        try {
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            Result code = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))));
            BaseFragment current = getCurrentFragment();
            if (current != null && current.resultHandler != null) {
                current.resultHandler.handleResult(code);
            }
        } catch (Exception e) {
            e.printStackTrace();
            configutil.configaction("toaster|No code found in the image");
        }
    }

    /** "readerinput|readimage": reads the code of an image picked from the device. */
    public void getallimageslocalstorage() {
        checkstoragepermission(granted -> {
            if (granted != null) {
                deviceimagepicker.launch("image/*");
            }
        });
    }

    /** "readerinput|readimage|url": reads the code of the image at url. */
    public void getremoteimageinfo(String url) {
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap image = BitmapFactory.decodeStream(in);
                runOnUiThread(() -> readcodefromimage(image));
            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(() -> configutil.configaction("toaster|Image could not be loaded"));
            }
        }).start();
    }

    // ------------------------------------------- camera/gallery images

    /** homeactivity reads 101 (the photo at Imageutils.imageUri) and 102 too: the profile photo. */
    private static final int REQUEST_IMAGE_CAMERA = 101;
    private static final int REQUEST_IMAGE_GALLERY = 102;
    private static final int REQUEST_ALBUM_CAMERA = 105;
    private static final int REQUEST_ALBUM_GALLERY = 106;
    private static final String FILE_PROVIDER = "email.quicktest.provider";

    /** Address of the last location, joined by ReverseGeocodeTask. */
    public String address = "";

    private uploadstatuschanged imageuploadlistener;
    private String imageuploadconfigaction = "";
    private String imageuploadkey = "";
    private int imageuploadscaleto;
    private File capturedimage;

    /**
     * The image cell's picker: a chooser between the camera and the gallery. The image, fitted
     * within scaleto pixels (0 keeps its size), is uploaded through the save method
     * (xData.savemethod); the listener gets 1 when the upload starts, 2 with the file's address
     * when it is done (the local file when no save method is set) or 3 when it failed. After a
     * success onuploadcomplete_configaction runs.
     */
    public void loadimagecameragallery(String onuploadcomplete_configaction, int scaleto, String key, uploadstatuschanged listener) {
        imageuploadconfigaction = onuploadcomplete_configaction;
        imageuploadscaleto = scaleto;
        imageuploadkey = key;
        imageuploadlistener = listener;
        Dialog chooser = new Dialog(this, R.style.transparent_dialog_borderless);
        chooser.requestWindowFeature(Window.FEATURE_NO_TITLE);
        chooser.setContentView(R.layout.cameragallerypicker_alertdialog);
        chooser.findViewById(R.id.txt_takephoto).setOnClickListener(v -> {
            chooser.dismiss();
            captureimage(REQUEST_IMAGE_CAMERA, new File(config.dirmedia));
        });
        chooser.findViewById(R.id.txt_choose_gallery).setOnClickListener(v -> {
            chooser.dismiss();
            pickimage(REQUEST_IMAGE_GALLERY);
        });
        chooser.findViewById(R.id.txt_cancel).setOnClickListener(v -> chooser.dismiss());
        chooser.show();
    }

    /** Has the camera app (once the camera permission is granted) write a new photo into folder. */
    private void captureimage(int requestcode, File folder) {
        setRequirePermissionItem(true, false);
        if (!checkRequiredPermission(granted -> {
            if (granted != null) {
                captureimage(requestcode, folder);
            }
        })) {
            return;
        }
        try {
            folder.mkdirs();
            capturedimage = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
            Imageutils.imageUri = Uri.fromFile(capturedimage);
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, FILE_PROVIDER, capturedimage))
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(camera, requestcode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void pickimage(int requestcode) {
        try {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestcode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if ((requestCode == REQUEST_IMAGE_CAMERA || requestCode == REQUEST_IMAGE_GALLERY) && imageuploadlistener != null) {
            uploadpickedimage(requestCode == REQUEST_IMAGE_CAMERA ? capturedimage.getAbsolutePath() : Imageutils.getPath(data.getData()));
        } else if (requestCode == REQUEST_ALBUM_CAMERA) {
            showphotoalbum();
        } else if (requestCode == REQUEST_ALBUM_GALLERY && data != null && !currentalbum.isEmpty()) {
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(new File(getphotoalbumdir(currentalbum), "IMG_" + System.currentTimeMillis() + ".jpg"))) {
                copystream(in, out);
            } catch (Exception e) {
                e.printStackTrace();
            }
            showphotoalbum();
        }
    }

    private void uploadpickedimage(String path) {
        uploadstatuschanged listener = imageuploadlistener;
        String configaction = imageuploadconfigaction;
        imageuploadlistener = null;
        try {
            if (imageuploadscaleto > 0) {
                Bitmap bitmap = Imageutils.compressImage(path, imageuploadscaleto, imageuploadscaleto);
                File scaled = new File(config.dirmedia, imageuploadkey + "_" + System.currentTimeMillis() + ".jpg");
                scaled.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(scaled)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                path = scaled.getAbsolutePath();
            }
            listener.onresultchanged(1, path);
            uploadmediafile(path, xData.getInstance().getSetting(xData.savemethod), result -> {
                listener.onresultchanged(result != null ? 2 : 3, result);
                if (result != null && !configaction.trim().isEmpty()) {
                    configutil.configaction(common.updateconfigaction(configaction));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            listener.onresultchanged(3, null);
        }
    }

    /**
     * The save method flow (as the audio recorder's): savemethod answers "puturl" and
     * "successurl"; the file is put to puturl, then successurl confirms it. done gets the file's
     * address (puturl), null on failure; without a save method, the local path.
     */
    private void uploadmediafile(String path, String savemethod, ItemChanged done) {
        if (savemethod.trim().isEmpty()) {
            done.onItemChanged(path);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("devicekey", xData.getInstance().getSetting(xData.KEY_DEVICE));
        xapi_send(this, "", savemethod.contains("?") ? savemethod : savemethod + "?", params, answer -> {
            try {
                JSONObject urls = new JSONObject(answer.getData().toString());
                String puturl = urls.getString("puturl");
                String successurl = urls.optString("successurl");
                xapi_uploadfile(this, false, puturl, path, put -> {
                    if (!put.isSuccess() || successurl.isEmpty()) {
                        done.onItemChanged(put.isSuccess() ? puturl : null);
                        return;
                    }
                    xapi_send(this, "", successurl, params, confirm -> {
                        try {
                            done.onItemChanged(confirm.isSuccess() && new JSONObject(confirm.getData().toString()).has("success") ? puturl : null);
                        } catch (Exception e) {
                            e.printStackTrace();
                            done.onItemChanged(null);
                        }
                    });
                });
            } catch (Exception e) {
                e.printStackTrace();
                done.onItemChanged(null);
            }
        });
    }

    private static void copystream(InputStream in, OutputStream out) throws Exception {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    private static void deletefiles(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deletefiles(child);
            }
        }
        file.delete();
    }

    // ------------------------------------------- photo album

    private LinearLayout photoalbumlayout;
    private int photoalbumsize;
    /** The album whose photos are shown; "" shows the albums. */
    private String currentalbum = "";
    private boolean photoalbumeditmode = false;

    /** Albums are the folders of <media>/photoalbum, their photos the files in them. */
    private File getphotoalbumdir(String album) {
        return new File(new File(config.dirmedia, "photoalbum"), album);
    }

    /**
     * The "photoalbum" cell: the albums as tiles (cover and name; a tap opens the album), or the
     * photos of the open album, three to a row. In edit mode each tile has a delete mark instead.
     */
    public LinearLayout getphotoalbum(Context context, JSONObject cell, int size) {
        photoalbumlayout = new LinearLayout(context);
        photoalbumlayout.setOrientation(LinearLayout.VERTICAL);
        photoalbumlayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        photoalbumsize = size;
        showphotoalbum();
        return photoalbumlayout;
    }

    private ArrayList<albummodel> getphotoalbums() {
        ArrayList<albummodel> albums = new ArrayList<>();
        File[] folders = getphotoalbumdir("").listFiles(File::isDirectory);
        if (folders != null) {
            Arrays.sort(folders);
            for (File folder : folders) {
                albums.add(new albummodel(folder.getName(), folder.getName(), folder.getAbsolutePath(), "" + folder.lastModified(), getalbumphotos(folder.getName()), true));
            }
        }
        return albums;
    }

    private ArrayList<photomodel> getalbumphotos(String album) {
        ArrayList<photomodel> photos = new ArrayList<>();
        File[] files = getphotoalbumdir(album).listFiles(File::isFile);
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                photos.add(new photomodel(file.getName(), file.getName(), file.getAbsolutePath(), "" + file.lastModified(), false, 1));
            }
        }
        return photos;
    }

    /** Fills the cell's view again from the folders. */
    private void showphotoalbum() {
        if (photoalbumlayout == null) {
            return;
        }
        photoalbumlayout.removeAllViews();
        Context context = photoalbumlayout.getContext();
        int tilesize = Math.max(photoalbumsize / 3, (int) (80 * getResources().getDisplayMetrics().density));
        ArrayList<View> tiles = new ArrayList<>();
        if (currentalbum.isEmpty()) {
            for (albummodel album : getphotoalbums()) {
                String cover = album.getPhotoarray().isEmpty() ? "" : album.getPhotoarray().get(0).getPhotopath();
                tiles.add(getphotoalbumtile(context, album.getAlbumtitle() + " (" + album.getPhotoarray().size() + ")", cover, tilesize,
                        v -> loadalbumphotosbyconfig(album.getAlbumid()), v -> deletephotoalbum(album.getAlbumid())));
            }
        } else {
            for (photomodel photo : getalbumphotos(currentalbum)) {
                tiles.add(getphotoalbumtile(context, photo.getPhototitle(), photo.getPhotopath(), tilesize, null, v -> deletephoto(photo.getPhotoid())));
            }
        }
        LinearLayout row = null;
        for (int i = 0; i < tiles.size(); i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                row.setWeightSum(3);
                photoalbumlayout.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tilesize));
            }
            row.addView(tiles.get(i));
        }
    }

    private View getphotoalbumtile(Context context, String title, String imagepath, int tilesize, View.OnClickListener open, View.OnClickListener delete) {
        FrameLayout tile = new FrameLayout(context);
        tile.setLayoutParams(new LinearLayout.LayoutParams(0, tilesize, 1));
        tile.setPadding(2, 2, 2, 2);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(Color.LTGRAY);
        if (!imagepath.isEmpty()) {
            Glide.with(context).load(new File(imagepath)).centerCrop().into(image);
        }
        tile.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TextView name = new TextView(context);
        name.setText(title);
        name.setSingleLine(true);
        name.setTextColor(Color.WHITE);
        name.setBackgroundColor(0x80000000);
        tile.addView(name, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (photoalbumeditmode) {
            TextView remove = new TextView(context);
            remove.setText("\u2715");
            remove.setTextColor(Color.WHITE);
            remove.setBackgroundColor(Color.RED);
            remove.setPadding(12, 4, 12, 4);
            remove.setOnClickListener(delete);
            tile.addView(remove, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        } else if (open != null) {
            tile.setOnClickListener(open);
        }
        return tile;
    }

    public void createalbumfolderdir(String album) {
        if (!album.trim().isEmpty()) {
            getphotoalbumdir(album.trim()).mkdirs();
        }
        showphotoalbum();
    }

    /** Adds a photo from the camera to the open album. */
    public void photoalbumcameracapture() {
        if (!currentalbum.isEmpty()) {
            captureimage(REQUEST_ALBUM_CAMERA, getphotoalbumdir(currentalbum));
        }
    }

    /** Adds a copy of a gallery image to the open album. */
    public void pickimagefromgallery() {
        if (!currentalbum.isEmpty()) {
            pickimage(REQUEST_ALBUM_GALLERY);
        }
    }

    public void deletephotoalbum(String album) {
        if (album.trim().isEmpty()) {
            return;
        }
        deletefiles(getphotoalbumdir(album));
        if (album.equals(currentalbum)) {
            currentalbum = "";
        }
        showphotoalbum();
    }

    /** Deletes the photo of that name from the open album. */
    public void deletephoto(String photo) {
        if (!currentalbum.isEmpty() && !photo.trim().isEmpty()) {
            new File(getphotoalbumdir(currentalbum), photo).delete();
        }
        showphotoalbum();
    }

    public void togglephotoalbumeditmode() {
        photoalbumeditmode = !photoalbumeditmode;
        showphotoalbum();
    }

    public boolean getphotoalbumeditmode() {
        return photoalbumeditmode;
    }

    /** Shows the albums. */
    public void loadalbumsbyconfig() {
        currentalbum = "";
        showphotoalbum();
    }

    /** Opens the album: its photos are shown, and photos are added to it. */
    public void loadalbumphotosbyconfig(String album) {
        currentalbum = album.trim();
        showphotoalbum();
    }

    /** Renames the open album. */
    public void renamephotoalbum(String name) {
        if (!currentalbum.isEmpty() && !name.trim().isEmpty() && getphotoalbumdir(currentalbum).renameTo(getphotoalbumdir(name.trim()))) {
            currentalbum = name.trim();
        }
        showphotoalbum();
    }

    /** Renames a photo of the open album. */
    public void renamephoto(String photo, String name) {
        if (!currentalbum.isEmpty() && !photo.trim().isEmpty() && !name.trim().isEmpty()) {
            new File(getphotoalbumdir(currentalbum), photo).renameTo(new File(getphotoalbumdir(currentalbum), name.trim()));
        }
        showphotoalbum();
    }

    // ------------------------------------------- video builder

    /**
     * Time of the package's recording in ms: elapsedTime = lastRecordStopTime (its saved segments)
     * + lastUpdateTime (the segment recording since lastUpdateTime2). The timer (baseactivity$38)
     * writes the seconds within the minute to maxAudioDuration and the minutes to segmentIndex.
     */
    public long elapsedTime, lastUpdateTime, lastUpdateTime2, lastRecordStopTime;
    public int maxAudioDuration, segmentIndex;

    private JSONObject videobuilderobject = new JSONObject();
    private SurfaceView videobuilderpreview;
    private VideoView videobuilderplayer;
    private View headervideoparent;
    private TextView textviewheadervideo;
    private Camera videobuildercamera;
    private int videobuildercameraid = 0;
    private MediaRecorder videobuilderrecorder;
    private Timer videorecordtimer;
    private boolean recordingvideo = false;
    private boolean playingvideo = false;
    /** The package: segments and config.json in <videobuilderdir>/media/<key>. */
    private String videobuilderkey = "";
    private final ArrayList<mediafile> videobuildersegments = new ArrayList<>();
    private File recordingsegment;

    public static boolean isRecordingVideo(baseactivity activity) {
        return activity.recordingvideo;
    }

    public static View getHeaderVideoParent(baseactivity activity) {
        return activity.headervideoparent;
    }

    public static TextView getTextViewHeadervideo(baseactivity activity) {
        return activity.textviewheadervideo;
    }

    private File getvideobuilderpackage(String videokey) {
        return new File(common.getvideobuilderdir() + File.separator + "media", videokey);
    }

    /**
     * The "videobuilder" cell: a header with a bar that grows over each minute of recording and
     * the seconds, over the camera preview, which the player covers while segments play.
     */
    public LinearLayout getvideobuilder(Context context, JSONObject cell, int size) {
        videobuilderobject = cell;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        LinearLayout header = new LinearLayout(context);
        LinearLayout bar = new LinearLayout(context);
        bar.setWeightSum(60);
        headervideoparent = new View(context);
        headervideoparent.setBackgroundColor(Color.RED);
        bar.addView(headervideoparent, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0));
        header.addView(bar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        textviewheadervideo = new TextView(context);
        textviewheadervideo.setText(maxAudioDuration + "s");
        header.addView(textviewheadervideo);
        layout.addView(header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        FrameLayout screen = new FrameLayout(context);
        videobuilderpreview = new SurfaceView(context);
        videobuilderpreview.getHolder().addCallback(new videobuildersurface());
        screen.addView(videobuilderpreview, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        videobuilderplayer = new VideoView(context);
        videobuilderplayer.setVisibility(View.GONE);
        screen.addView(videobuilderplayer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        layout.addView(screen, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        return layout;
    }

    /** The camera previews on the video builder's surface while the surface exists. */
    private class videobuildersurface implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            openvideobuildercamera();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            releasevideobuildercamera();
        }
    }

    private void openvideobuildercamera() {
        try {
            if (videobuildercamera == null) {
                videobuildercamera = Camera.open(videobuildercameraid);
                videobuildercamera.setDisplayOrientation(90);
            }
            if (videobuilderpreview != null) {
                videobuildercamera.setPreviewDisplay(videobuilderpreview.getHolder());
                videobuildercamera.startPreview();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void releasevideobuildercamera() {
        if (recordingvideo) {
            stopvideosegment();
        }
        if (videobuildercamera != null) {
            videobuildercamera.stopPreview();
            videobuildercamera.release();
            videobuildercamera = null;
        }
    }

    /** The id of the first camera facing that way (Camera.CameraInfo.CAMERA_FACING_*), or -1. */
    private static int getcamerafacing(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing) {
                return id;
            }
        }
        return -1;
    }

    /** Switches to the package videokey ("" keeps the current one): its segments from config.json. */
    private void loadvideobuilderpackage(String videokey) {
        if (videokey.trim().isEmpty() || videokey.equals(videobuilderkey)) {
            return;
        }
        videobuilderkey = videokey;
        videobuildersegments.clear();
        lastRecordStopTime = 0;
        File packageconfig = new File(getvideobuilderpackage(videokey), "config.json");
        if (packageconfig.exists()) {
            try (Scanner in = new Scanner(packageconfig).useDelimiter("\\A")) {
                JSONArray segments = new JSONObject(in.next()).getJSONArray("segments");
                for (int i = 0; i < segments.length(); i++) {
                    JSONObject segment = segments.getJSONObject(i);
                    videobuildersegments.add(new mediafile(segment.optString("title"), videokey, segment.optString("path"), segment.optString("duration"), segment.optString("cameraid"), segment.optString("path")));
                    lastRecordStopTime += Long.parseLong(segment.optString("duration"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Writes the package's config.json: its key and its segments in order. */
    private void savevideobuilderpackage() {
        try (Writer out = new FileWriter(new File(getvideobuilderpackage(videobuilderkey), "config.json"))) {
            JSONArray segments = new JSONArray();
            for (mediafile segment : videobuildersegments) {
                segments.put(new JSONObject().put("title", segment.getTitle()).put("path", segment.getPath()).put("duration", segment.getDuration()).put("cameraid", segment.getCameraid()));
            }
            out.write(new JSONObject().put("videokey", videobuilderkey).put("segments", segments).toString(2));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * "record" and "stop": stops the segment recording, or else (once the camera and microphone
     * are granted) records a new segment of the package videokey ("" keeps the current package, a
     * new one is named by the time).
     */
    public void videobuilderstartstopmedia(String videokey) {
        if (recordingvideo) {
            stopvideosegment();
            return;
        }
        setRequirePermissionItem(true, true);
        if (checkRequiredPermission(granted -> {
            if (granted != null) {
                startvideosegment(videokey);
            }
        })) {
            startvideosegment(videokey);
        }
    }

    private void startvideosegment(String videokey) {
        try {
            videobuildercloseplayer();
            loadvideobuilderpackage(videokey.trim().isEmpty() && videobuilderkey.isEmpty() ? new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) : videokey.trim());
            File folder = getvideobuilderpackage(videobuilderkey);
            folder.mkdirs();
            recordingsegment = new File(folder, "segment_" + System.currentTimeMillis() + ".mp4");
            openvideobuildercamera();
            videobuildercamera.unlock();
            videobuilderrecorder = new MediaRecorder();
            videobuilderrecorder.setCamera(videobuildercamera);
            videobuilderrecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            videobuilderrecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            videobuilderrecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            videobuilderrecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            videobuilderrecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            videobuilderrecorder.setOrientationHint(videobuildercameraid == getcamerafacing(Camera.CameraInfo.CAMERA_FACING_FRONT) ? 270 : 90);
            videobuilderrecorder.setOutputFile(recordingsegment.getAbsolutePath());
            if (videobuilderpreview != null) {
                videobuilderrecorder.setPreviewDisplay(videobuilderpreview.getHolder().getSurface());
            }
            videobuilderrecorder.prepare();
            videobuilderrecorder.start();
            recordingvideo = true;
            lastUpdateTime2 = SystemClock.uptimeMillis();
            videorecordtimer = new Timer();
            videorecordtimer.schedule(new baseactivity$38(this), 0, 1000);
        } catch (Exception e) {
            e.printStackTrace();
            releasevideorecorder();
        }
    }

    /** Ends the segment; a recorded one is added to the package. */
    private void stopvideosegment() {
        long duration = SystemClock.uptimeMillis() - lastUpdateTime2;
        boolean recorded = false;
        try {
            videobuilderrecorder.stop();
            recorded = true;
        } catch (Exception e) {
            // stop fails when nothing was recorded
            e.printStackTrace();
        }
        releasevideorecorder();
        if (recorded) {
            lastRecordStopTime += duration;
            videobuildersegments.add(new mediafile("segment " + (videobuildersegments.size() + 1), videobuilderkey, recordingsegment.getAbsolutePath(), "" + duration, "" + videobuildercameraid, recordingsegment.getAbsolutePath()));
            savevideobuilderpackage();
        } else {
            recordingsegment.delete();
        }
    }

    private void releasevideorecorder() {
        recordingvideo = false;
        if (videorecordtimer != null) {
            videorecordtimer.cancel();
            videorecordtimer = null;
        }
        if (videobuilderrecorder != null) {
            videobuilderrecorder.release();
            videobuilderrecorder = null;
        }
        try {
            if (videobuildercamera != null) {
                videobuildercamera.lock();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * "play": plays the segments of the package videokey ("" the current one) in order, or only
     * segment number segment (from 1). The player stays until "closeplay".
     */
    public void videobuilderplaymedia(String videokey, String segment) {
        if (recordingvideo || videobuilderplayer == null) {
            return;
        }
        loadvideobuilderpackage(videokey.trim());
        ArrayList<String> playlist = new ArrayList<>();
        for (int i = 0; i < videobuildersegments.size(); i++) {
            if (segment.trim().isEmpty() || segment.trim().equals("" + (i + 1))) {
                playlist.add(videobuildersegments.get(i).getPath());
            }
        }
        if (!playlist.isEmpty()) {
            // Hiding the preview ends its surface, which frees the camera for the player.
            videobuilderpreview.setVisibility(View.GONE);
            videobuilderplayer.setVisibility(View.VISIBLE);
            playvideobuildersegment(playlist, 0);
        }
    }

    private void playvideobuildersegment(ArrayList<String> playlist, int index) {
        playingvideo = index < playlist.size();
        if (playingvideo) {
            videobuilderplayer.setOnCompletionListener(player -> playvideobuildersegment(playlist, index + 1));
            videobuilderplayer.setVideoPath(playlist.get(index));
            videobuilderplayer.start();
        }
    }

    /** "closeplay": stops the player and shows the camera preview again. */
    public void videobuildercloseplayer() {
        playingvideo = false;
        if (videobuilderplayer != null) {
            videobuilderplayer.stopPlayback();
            videobuilderplayer.setVisibility(View.GONE);
        }
        if (videobuilderpreview != null) {
            videobuilderpreview.setVisibility(View.VISIBLE);
        }
    }

    /** "deletesegment": deletes segment index (from 0) of the package, -1 the last one. */
    public void videobuilderdeletemedia(int index) {
        int i = index < 0 ? videobuildersegments.size() - 1 : index;
        if (recordingvideo || i < 0 || i >= videobuildersegments.size()) {
            return;
        }
        mediafile segment = videobuildersegments.remove(i);
        new File(segment.getPath()).delete();
        lastRecordStopTime -= Long.parseLong(segment.getDuration());
        savevideobuilderpackage();
    }

    /**
     * "merge": hands the segments, in order, to ffmpeg (flavorsingleton.mergemediaffmpeg) to be
     * joined into the package's merged.mp4. The merge reports nothing back.
     */
    public void videobuildermergemedia() {
        if (videobuildersegments.isEmpty()) {
            return;
        }
        File folder = getvideobuilderpackage(videobuilderkey);
        File list = new File(folder, "segments.txt");
        try (Writer out = new FileWriter(list)) {
            for (mediafile segment : videobuildersegments) {
                out.write("file '" + segment.getPath() + "'\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        flavorsingleton.mergemediaffmpeg("-y -f concat -safe 0 -i " + list.getAbsolutePath() + " -c copy " + new File(folder, "merged.mp4").getAbsolutePath(), null);
    }

    /** "camera": "front", "back", a camera id, or anything else the next camera; not while recording. */
    public void videobuilderswitchcamera(String camera) {
        int count = Camera.getNumberOfCameras();
        if (recordingvideo || count == 0) {
            return;
        }
        int id = (videobuildercameraid + 1) % count;
        if (camera.equalsIgnoreCase("front") || camera.equalsIgnoreCase("back")) {
            id = getcamerafacing(camera.equalsIgnoreCase("front") ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK);
        } else if (camera.trim().matches("\\d+")) {
            id = Integer.parseInt(camera.trim());
        }
        if (id < 0 || id >= count || id == videobuildercameraid) {
            return;
        }
        videobuildercameraid = id;
        if (videobuildercamera != null) {
            releasevideobuildercamera();
            openvideobuildercamera();
        }
    }

    /** "deletevideokey": deletes the package videokey with its segments. */
    public void videobuilderdeletevideokey(String videokey) {
        if (videokey.trim().isEmpty()) {
            return;
        }
        if (videokey.trim().equals(videobuilderkey)) {
            if (recordingvideo) {
                stopvideosegment();
            }
            videobuilderkey = "";
            videobuildersegments.clear();
            lastRecordStopTime = 0;
        }
        deletefiles(getvideobuilderpackage(videokey.trim()));
    }

    /**
     * "uploadpackage": zips the package videokey ("" the current one) and uploads it through the
     * savemethod URL; the video builder cell's "name" keeps the address and its
     * "onuploadcomplete_configaction" runs.
     */
    public void compressvideobuilderpackage(String videokey, String savemethod) {
        String key = videokey.trim().isEmpty() ? videobuilderkey : videokey.trim();
        File folder = getvideobuilderpackage(key);
        if (!key.isEmpty() && folder.isDirectory()) {
            new CompressFiles(folder, new File(getCacheDir(), key + ".zip"), savemethod, videobuilderobject).execute();
        }
    }

    /** Zips the files of a package folder, then uploads the zip; item receives the outcome. */
    public class CompressFiles extends AsyncTask<Void, Void, Boolean> {
        private final File folder;
        private final File zipfile;
        private final String savemethod;
        private final JSONObject item;

        public CompressFiles(File folder, File zipfile, String savemethod, JSONObject item) {
            this.folder = folder;
            this.zipfile = zipfile;
            this.savemethod = savemethod;
            this.item = item;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipfile))) {
                for (File file : folder.listFiles(File::isFile)) {
                    zip.putNextEntry(new ZipEntry(file.getName()));
                    try (InputStream in = new FileInputStream(file)) {
                        copystream(in, zip);
                    }
                    zip.closeEntry();
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean zipped) {
            if (zipped) {
                uploadmediafile(zipfile.getAbsolutePath(), savemethod, new baseactivity$CompressFiles$1(this, item));
            }
        }
    }

    public String videobuildersegmentstatus() {
        return recordingvideo ? "recording" : playingvideo ? "playing" : "stopped";
    }

    public String videobuildertotalsegment() {
        return "" + videobuildersegments.size();
    }

    /** Seconds of all segments. */
    public String videobuildertotalduration() {
        long total = 0;
        for (mediafile segment : videobuildersegments) {
            total += Long.parseLong(segment.getDuration());
        }
        return "" + total / 1000;
    }

    public String videobuildercameraid() {
        return "" + videobuildercameraid;
    }

    // ------------------------------------------- purchases (Play Billing), payment cell, ads

    /** False while the screen on show skips the start (app-open) ad ("..._admob_startup_skip"). */
    public boolean shouldstartappopenad = true;
    /** The store connection, made on first use. Nothing here becomes paid except through it. */
    public BillingClient billingClient;
    /** Actions of the purchase flow now open; the store answers it in onPurchasesUpdated. */
    private String purchasefailaction = "", purchasesuccessaction = "";
    /** The calls waiting for the store connection being set up; null while none is. */
    private ArrayList<Runnable[]> billingwaiting;

    /** Runs the action the config gave for an outcome (blank runs nothing). */
    private void runresultaction(String action) {
        configutil.configaction(common.updateconfigaction(action));
    }

    /**
     * Runs whenready once the store is connected, whenunavailable when it can't be reached. Calls
     * made while the connection is being set up wait for its outcome.
     */
    private void connectbilling(Runnable whenready, Runnable whenunavailable) {
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        }
        if (billingClient.isReady()) {
            whenready.run();
            return;
        }
        boolean connecting = billingwaiting != null;
        if (!connecting) {
            billingwaiting = new ArrayList<>();
        }
        billingwaiting.add(new Runnable[]{whenready, whenunavailable});
        if (connecting) {
            return;
        }
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                boolean ready = result.getResponseCode() == BillingClient.BillingResponseCode.OK;
                if (!ready) {
                    Log.d("baseactivity", "billing unavailable: " + result.getDebugMessage());
                }
                ArrayList<Runnable[]> waiting = billingwaiting;
                billingwaiting = null;
                for (Runnable[] next : waiting) {
                    next[ready ? 0 : 1].run();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /** "inapppurchase|<productid>|fail|success": buys a one-time product. */
    public void inapppurchaseproduct(String productid, String failaction, String successaction) {
        launchpurchase(productid, BillingClient.SkuType.INAPP, failaction, successaction);
    }

    /** "inappsubscription|<subscriptionid>|fail|success": subscribes. */
    public void inapppurchasesubscription(String subscriptionid, String failaction, String successaction) {
        launchpurchase(subscriptionid, BillingClient.SkuType.SUBS, failaction, successaction);
    }

    /** Asks the store for the product and opens its purchase flow; a product it doesn't offer fails. */
    private void launchpurchase(String sku, String type, String failaction, String successaction) {
        connectbilling(() -> billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(Collections.singletonList(sku)).setType(type).build(), (result, details) -> {
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || details == null || details.isEmpty()) {
                runresultaction(failaction);
                return;
            }
            keepproduct(details.get(0));
            purchasefailaction = failaction;
            purchasesuccessaction = successaction;
            // the outcome, a refusal included, comes to onPurchasesUpdated
            billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setSkuDetails(details.get(0)).build());
        }), () -> runresultaction(failaction));
    }

    /** The store's answer to the purchase flow: paid (or already owned) runs success, else fail. */
    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        String failaction = purchasefailaction, successaction = purchasesuccessaction;
        purchasefailaction = purchasesuccessaction = "";
        boolean paid = result.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED;
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    paid = true;
                    keeppurchase(purchase);
                    // an unacknowledged purchase is refunded by the store after three days
                    if (!purchase.isAcknowledged()) {
                        billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), acknowledged -> {
                        });
                    }
                }
            }
        }
        runresultaction(paid ? successaction : failaction);
    }

    /**
     * "inapppurchase|consume|fail|success|default": consumes every bought one-time product so it
     * can be bought again; with none bought the default action runs.
     */
    public void inappconsumeproduct(String failaction, String successaction, String defaultaction) {
        connectbilling(() -> billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, (result, purchases) -> {
            ArrayList<Purchase> owned = new ArrayList<>();
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    owned.add(purchase);
                }
            }
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || owned.isEmpty()) {
                runresultaction(owned.isEmpty() && result.getResponseCode() == BillingClient.BillingResponseCode.OK ? defaultaction : failaction);
                return;
            }
            final int[] left = {owned.size()};
            final boolean[] failed = {false};
            for (Purchase purchase : owned) {
                billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), (consumed, token) -> {
                    if (consumed.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        for (int i = inapppurchaseditems.size() - 1; i >= 0; i--) {
                            if (purchase.getSkus().contains(inapppurchaseditems.get(i).getProductId())) {
                                inapppurchaseditems.remove(i);
                            }
                        }
                    } else {
                        failed[0] = true;
                    }
                    if (--left[0] == 0) {
                        runresultaction(failed[0] ? failaction : successaction);
                    }
                });
            }
        }), () -> runresultaction(failaction));
    }

    /** "inappcancel|<subscriptionid>": opens the store's page where the subscription is managed or cancelled. */
    public void inappsubscriptiondetail(String subscriptionid) {
        launchbrowser("https://play.google.com/store/account/subscriptions?" + (subscriptionid.trim().isEmpty() ? "" : "sku=" + Uri.encode(subscriptionid.trim()) + "&") + "package=" + getPackageName());
    }

    /**
     * Answers the listener with the active subscription's id ("inappsubscriptionname") or the
     * date it is paid through, yyyy-MM-dd ("inappsubscriptionthru"); "" when there is none or the
     * store can't be reached.
     */
    public void getsubscriptiondetail(String key, AdapterItemClick listener) {
        connectbilling(() -> billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, (result, purchases) -> {
            Purchase subscription = null;
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    keeppurchase(purchase);
                    subscription = purchase;
                }
            }
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || subscription == null) {
                listener.onItemClicked("");
            } else if (key.equalsIgnoreCase("inappsubscriptionthru")) {
                answerpaidthru(subscription, listener);
            } else {
                listener.onItemClicked(subscription.getSkus().get(0));
            }
        }), () -> listener.onItemClicked(""));
    }

    /** The end of the current period: the purchase time moved on by whole subscription periods ("P1W", "P1M", "P1Y"…) past now. */
    private void answerpaidthru(Purchase subscription, AdapterItemClick listener) {
        billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(subscription.getSkus()).setType(BillingClient.SkuType.SUBS).build(), (result, details) -> {
            String thru = "";
            try {
                Matcher period = Pattern.compile("P(\\d+)([DWMY])").matcher(details.get(0).getSubscriptionPeriod());
                if (period.matches()) {
                    int field = new int[]{Calendar.DAY_OF_YEAR, Calendar.WEEK_OF_YEAR, Calendar.MONTH, Calendar.YEAR}["DWMY".indexOf(period.group(2))];
                    Calendar paidthru = Calendar.getInstance();
                    paidthru.setTimeInMillis(subscription.getPurchaseTime());
                    Calendar now = Calendar.getInstance();
                    while (!paidthru.after(now)) {
                        paidthru.add(field, Integer.parseInt(period.group(1)));
                    }
                    thru = DateTimeUtils.formattedTime(paidthru, "yyyy-MM-dd");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            listener.onItemClicked(thru);
        });
    }

    /** A product the store offers, for the App Management list of available products. */
    private void keepproduct(SkuDetails details) {
        putinappinfo(inappavailableproducts, new InAppInfo(details.getSku(), details.getTitle(), details.getPrice(), details.getDescription()));
    }

    /** A bought product, for the App Management list of purchased products. */
    private void keeppurchase(Purchase purchase) {
        for (String sku : purchase.getSkus()) {
            InAppInfo bought = new InAppInfo(sku, "", "", "");
            for (InAppInfo product : inappavailableproducts) {
                if (product.getProductId().equals(sku)) {
                    bought = product;
                }
            }
            putinappinfo(inapppurchaseditems, bought);
        }
    }

    private static void putinappinfo(ArrayList<InAppInfo> list, InAppInfo info) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getProductId().equals(info.getProductId())) {
                list.set(i, info);
                return;
            }
        }
        list.add(info);
    }

    /**
     * The "stripepayment" cell: asks the backend (xAPI action xapiaction, with amount and
     * description) for the payment intent, customer and ephemeral key, then takes the payment
     * through the payment sheet. Paid runs successaction, a cancel cancelaction, anything else
     * erroraction.
     */
    public void getempheralid(String xapiaction, String amount, String description, String successaction, String cancelaction, String erroraction) {
        HashMap<String, String> params = new HashMap<>();
        params.put("amount", amount);
        params.put("description", description);
        xapi_send(this, xapiaction, params, true, result -> {
            JSONObject payment = result.isSuccess() && result.getData() instanceof JSONObject ? (JSONObject) result.getData() : new JSONObject();
            if (payment.optString("paymentintent").trim().isEmpty()) {
                runresultaction(erroraction);
                return;
            }
            PaymentSheet.CustomerConfiguration customer = payment.optString("customer").trim().isEmpty() ? null
                    : new PaymentSheet.CustomerConfiguration(payment.optString("customer"), payment.optString("ephemeralkey"));
            new PaymentSheet(this, paid -> runresultaction(paid instanceof PaymentSheetResult.Completed ? successaction
                    : paid instanceof PaymentSheetResult.Canceled ? cancelaction : erroraction))
                    .presentWithPaymentIntent(payment.optString("paymentintent"), new PaymentSheet.Configuration(getString(R.string.app_name), customer));
        });
    }

    /** The request the ads load with: the one built for the user's consent, else a plain one. */
    private static AdRequest adrequest() {
        return applicationcorebuild.adrequest != null ? applicationcorebuild.adrequest : new AdRequest.Builder().build();
    }

    /**
     * "rewardedad|<option>|<adid>|fail|success": shows an AdMob rewarded ad; success runs once the
     * user has earned the reward and closed it, fail when no ad loads or shows or it is closed
     * early. The option is not used by AdMob.
     */
    public void loadrewardads(String option, String adid, String failaction, String successaction) {
        RewardedAd.load(this, adid, adrequest(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                final boolean[] earned = {false};
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        runresultaction(earned[0] ? successaction : failaction);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        runresultaction(failaction);
                    }
                });
                ad.show(baseactivity.this, reward -> earned[0] = true);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("baseactivity", "rewarded ad " + adid + ": " + loadAdError);
                runresultaction(failaction);
            }
        });
    }

    /**
     * "adpopup|admob|<adid>|<option>|ondismiss": shows an AdMob interstitial. The dismiss action
     * runs when it is closed, and also when no ad loads or shows, so the flow goes on as it does
     * with ads off. The option is not used by AdMob.
     */
    public void showinterstitialads(String adid, String option, String dismissaction) {
        InterstitialAd.load(this, adid, adrequest(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        runresultaction(dismissaction);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        runresultaction(dismissaction);
                    }
                });
                ad.show(baseactivity.this);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("baseactivity", "interstitial ad " + adid + ": " + loadAdError);
                runresultaction(dismissaction);
            }
        });
    }

    /** "admob|startup": shows the start (app-open) ad now, unless the screen on show skips it. */
    public void showappopenad() {
        if (shouldstartappopenad) {
            ((applicationcorebuild) getApplication()).getappopenmanager(getString(R.string.admob_adunitid_appopen)).showAdIfAvailable();
        }
    }

    /**
     * The native AdMob "ad" cell: a frame of the cell's width/height (scaled against size) that
     * shows the ad of "adunitid" (headline, media, body) once it has loaded; the caller adds it.
     */
    public View loadnativeadadmob(JSONObject cell, int index, int size, RelativeLayout parent, Object adview, RelativeLayout.LayoutParams params, boolean sibling) {
        RelativeLayout frame = new RelativeLayout(this);
        try {
            int width = cell.has("width") ? common.getxwidth(cell.getString("width"), 0) : 0;
            int height = cell.has("height") && !cell.getString("height").equalsIgnoreCase("auto") ? common.getyheight(cell.getString("height"), size) : 0;
            if (cell.has("elementid") || cell.has("cellid")) {
                cellelementsitemarray.add(new cellelementsitem(cell.has("cellid") ? cell.getString("cellid") : cell.getString("elementid"), width, height));
            }
            frame.setLayoutParams(new RelativeLayout.LayoutParams(width > 0 ? width : RelativeLayout.LayoutParams.WRAP_CONTENT, height > 0 ? height : RelativeLayout.LayoutParams.WRAP_CONTENT));
            if (cell.has("adunitid")) {
                new AdLoader.Builder(this, cell.getString("adunitid")).forUnifiedNativeAd(ad -> shownativead(frame, ad)).build().loadAd(adrequest());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return frame;
    }

    private void shownativead(RelativeLayout frame, UnifiedNativeAd ad) {
        UnifiedNativeAdView adview = new UnifiedNativeAdView(this);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView headline = new TextView(this);
        headline.setText(ad.getHeadline());
        com.google.android.gms.ads.formats.MediaView media = new com.google.android.gms.ads.formats.MediaView(this);
        TextView body = new TextView(this);
        body.setText(ad.getBody());
        content.addView(headline);
        content.addView(media);
        content.addView(body);
        adview.addView(content);
        adview.setHeadlineView(headline);
        adview.setMediaView(media);
        adview.setBodyView(body);
        adview.setNativeAd(ad);
        frame.addView(adview);
    }
}
