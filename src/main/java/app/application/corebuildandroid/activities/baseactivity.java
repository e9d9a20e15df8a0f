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
import app.application.corebuildandroid.fragments.morefragment;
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

/**
 * Base of the app's host activity: sets the subclass's layout, keeps the controller stack in the
 * fragment container, the load option of the screen being opened and the sticky request params,
 * and sends the xAPI requests of the fragments (BaseFragment.FragmentNavigationHelper).
 */
public abstract class baseactivity extends AppCompatActivity implements BaseFragment.FragmentNavigationHelper {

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
    }

    public void initViews(Bundle savedInstanceState) {
        getSupportFragmentManager().addOnBackStackChangedListener(this::onFragmentBackStackChanged);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    /** Runs after each change of the back stack; subclasses update their header here. */
    public void onFragmentBackStackChanged() {
    }

    /** System back closes the current controller, as "basecontroller|close" does. */
    @Override
    public void onBackPressed() {
        callbackstack();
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

    public void launchMoreFragment() {
        replaceFragment(new morefragment(), false, true);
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
}
