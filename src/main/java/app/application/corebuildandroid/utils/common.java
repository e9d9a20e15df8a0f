package app.application.corebuildandroid.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.activities.baseactivity;
import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.interfaces.MarkerActions;
import app.application.corebuildandroid.model.MarkerModels;
import app.application.corebuildandroid.model.cellelementsitem;
import app.application.corebuildandroid.views.RoundishImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.zxing.BarcodeFormat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static helpers shared by the screens: config-action preparation, sizes and colours from the
 * config, view styling, device and outside-app actions, and the App Management records.
 *
 * Sizes in the config: "Npx" and plain numbers above 1 are points (dp); "N%" is a percent of the
 * reference size; a plain number from -1 to 1 is a fraction of it, so "1" is all of it. The
 * reference is the parent size a caller passes, or the screen when it passes 0. Border sizes
 * (getbordermeasurementvalue) are device pixels, so "1px" is a hairline.
 */
public class common {

    /** Setting that holds the xAPI log App Management shows (JSON array, oldest first). */
    public static final String APPMGMT_XAPI = "APPMGMT_XAPI";
    /** Setting that holds the images App Management lists (JSON array of {name, path}). */
    public static final String APPMGMT_IMAGES = "APPMGMT_IMAGES";
    /** Entries the xAPI log keeps. */
    public static final int XAPI_LOG_SIZE = 50;
    /** homeactivity's request code for the write-settings screen; its result re-applies the time-out. */
    private static final int REQUEST_WRITE_SETTINGS = 112;

    private static Context context() {
        return applicationcorebuild.getAppContext();
    }

    private static DisplayMetrics metrics() {
        return context().getResources().getDisplayMetrics();
    }

    // ------------------------------------------- config actions

    /**
     * Prepares an action string before configutil.configaction runs it: every ##key## and ###key###
     * of its first segment is resolved now (configaction itself resolves only one per segment;
     * later segments are resolved when they run, so they see what earlier ones saved). A '&' in a
     * resolved value is written as ##AMP## so it stays inside its option. Null gives "".
     */
    public static String updateconfigaction(String configaction) {
        if (configaction == null) return "";
        int end = configaction.indexOf('&');
        String first = end < 0 ? configaction : configaction.substring(0, end);
        StringBuilder out = new StringBuilder();
        int from = 0;
        while (true) {
            int start = first.indexOf("##", from);
            if (start < 0) break;
            String mark = first.startsWith("###", start) && first.indexOf("###", start + 3) >= 0 ? "###" : "##";
            int close = first.indexOf(mark, start + mark.length());
            if (close < 0) break;
            String key = first.substring(start + mark.length(), close);
            if (key.trim().isEmpty() || key.contains("#")) {
                out.append(first, from, start + 2);
                from = start + 2;
                continue;
            }
            String token = mark + key + mark;
            if (key.equalsIgnoreCase("AMP") || key.equalsIgnoreCase("PIPE") || key.equalsIgnoreCase("UNDERSCORE")) {
                out.append(first, from, start).append(token);
            } else {
                out.append(first, from, start).append(configutil.replacedynamicsetting(token).replace("&", "##AMP##"));
            }
            from = close + mark.length();
        }
        out.append(first.substring(from));
        return out + (end < 0 ? "" : configaction.substring(end));
    }

    /**
     * The action an element holds for an event: its "<event>_configaction", with "NAMESPACE" and
     * each key of replacekeys (a map, see getreplacecrudkeys) replaced, then prepared as above.
     * Gives "" when the element has no action for the event.
     */
    public static String updateconfigaction(String event, JSONObject data, String namespace, Object view, String callback, Object replacekeys, Object extra) {
        String action = data == null ? "" : data.optString(event + "_configaction");
        if (action.trim().isEmpty()) return "";
        action = action.replace("NAMESPACE", namespace == null ? "" : namespace);
        if (replacekeys instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) replacekeys).entrySet()) {
                action = action.replace(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        return updateconfigaction(action);
    }

    /** The CRUD words an element action may use, mapped to the photo album action words. */
    public static Object getreplacecrudkeys(Context context) {
        HashMap<String, String> keys = new HashMap<>();
        keys.put("CREATE", "add");
        keys.put("READ", "view");
        keys.put("UPDATE", "edit");
        keys.put("DELETE", "delete");
        return keys;
    }

    /**
     * Adds one exchange to the xAPI log (setting APPMGMT_XAPI) that App Management lists, newest
     * last; only the last XAPI_LOG_SIZE are kept. tag is not part of the record.
     */
    public static void setxapirequestresponses(String tag, String action, String params, String url, Date requesttime, Date responsetime, String result) {
        try {
            String stored = xData.getInstance().getSetting(APPMGMT_XAPI).trim();
            JSONArray log = stored.isEmpty() ? new JSONArray() : new JSONArray(stored);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            JSONObject entry = new JSONObject();
            entry.put("action", action == null ? "" : action);
            entry.put("requesturl", url == null ? "" : url);
            entry.put("params", params == null ? "" : params);
            entry.put("result", result == null ? "" : result);
            entry.put("requesttime", requesttime == null ? "" : format.format(requesttime));
            entry.put("responsetime", responsetime == null ? "" : format.format(responsetime));
            entry.put("elapsedtime", requesttime == null || responsetime == null ? "" : (responsetime.getTime() - requesttime.getTime()) + " ms");
            log.put(entry);
            JSONArray kept = new JSONArray();
            for (int i = Math.max(0, log.length() - XAPI_LOG_SIZE); i < log.length(); i++) {
                kept.put(log.get(i));
            }
            xData.getInstance().saveSetting(APPMGMT_XAPI, kept.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * What device_register (update false) or device_update (update true) sends about this device;
     * xAPI adds the device key itself. An update leaves out what cannot change (maker, model).
     */
    public static HashMap<String, String> getRegisterDeviceParams(boolean update) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pushtoken", xData.getInstance().getSetting("fcmtoken"));
        params.put("appversion", configutil.getAppVersion());
        params.put("osversion", Build.VERSION.RELEASE);
        params.put("language", Locale.getDefault().getLanguage());
        params.put("country", Locale.getDefault().getCountry());
        params.put("timezone", TimeZone.getDefault().getID());
        if (!update) {
            params.put("devicetype", "android");
            params.put("manufacturer", Build.MANUFACTURER);
            params.put("model", Build.MODEL);
            params.put("screenwidth", "" + metrics().widthPixels);
            params.put("screenheight", "" + metrics().heightPixels);
        }
        return params;
    }

    /** Menu item id of bottom tab 1..5 (R.id.navigation_item_N); 0 for any other index. */
    public static int getSelectedBottomIcons(int tab) {
        int[] ids = {R.id.navigation_item_1, R.id.navigation_item_2, R.id.navigation_item_3, R.id.navigation_item_4, R.id.navigation_item_5};
        return tab >= 1 && tab <= ids.length ? ids[tab - 1] : 0;
    }

    /** Records a loaded image in the list App Management shows (setting APPMGMT_IMAGES), once. */
    public static void savecacheimagepath(String url) {
        try {
            if (url == null || url.trim().isEmpty() || checkcacheimageexistance(url)) return;
            String stored = xData.getInstance().getSetting(APPMGMT_IMAGES).trim();
            JSONArray images = stored.isEmpty() ? new JSONArray() : new JSONArray(stored);
            images.put(new JSONObject().put("name", url.substring(url.lastIndexOf('/') + 1)).put("path", url));
            xData.getInstance().saveSetting(APPMGMT_IMAGES, images.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Whether savecacheimagepath has recorded this image URL. */
    public static boolean checkcacheimageexistance(String url) {
        try {
            String stored = xData.getInstance().getSetting(APPMGMT_IMAGES).trim();
            JSONArray images = stored.isEmpty() ? new JSONArray() : new JSONArray(stored);
            for (int i = 0; i < images.length(); i++) {
                if (images.getJSONObject(i).optString("path").equals(url)) return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /** What a build-time feature (a config.FEATURE_* setting) does. */
    public static String getappfeaturedescription(String feature) {
        return featureinfo(feature)[0];
    }

    /** What a build-time feature needs besides its setting being "1". */
    public static String getappfeaturerequirements(String feature) {
        return featureinfo(feature)[1];
    }

    private static String[] featureinfo(String feature) {
        switch (feature) {
            case config.FEATURE_ADMOB_ENABLE: return new String[]{"AdMob ads: banners, native, interstitial, rewarded and the app-open ad.", "AdMob ad unit ids in the config."};
            case config.FEATURE_ADMOB_ADFREE_APP: return new String[]{"Offers an ad-free version in the ad consent form.", "FEATURE_ADMOB_GDPR_MESSAGE and an in-app product."};
            case config.FEATURE_ADMOB_GDPR_MESSAGE: return new String[]{"Asks users in the EEA for ad consent before ads load.", "The setting FEATURE_ADMOB_PUBLISHER_ID and a privacy policy URL."};
            case config.FEATURE_ENABLE_ADMOB_FROMBACKGROUND: return new String[]{"Shows the app-open ad again when the app returns from the background.", "FEATURE_ADMOB_ENABLE."};
            case config.FEATURE_APPLEWATCH: return new String[]{"Exchanges data with a paired wearable.", "A paired Wear OS device."};
            case config.FEATURE_APPFLYER_ENABLE: return new String[]{"Starts AppsFlyer install attribution.", "An AppsFlyer dev key."};
            case config.FEATURE_BLUETOOTH_LE: return new String[]{"Bluetooth Low Energy scan, connect, read and write; adds the BLE screen to App Management.", "Bluetooth LE hardware and the Bluetooth permissions."};
            case config.FEATURE_APPBRAIN_ENABLE: return new String[]{"AppBrain ad elements.", "The AppBrain SDK."};
            case config.FEATURE_IRONSOURCE_ENABLE: return new String[]{"IronSource banner elements.", "An IronSource app key in the element."};
            case config.FEATURE_FACEBOOKAUDIENCENETWORK_ENABLE: return new String[]{"Facebook Audience Network banners.", "A Facebook placement id in the element."};
            default: return new String[]{"", ""};
        }
    }

    // ------------------------------------------- sizes

    public static int dpToPx(int dp) {
        return Math.round(dp * metrics().density);
    }

    public static int getPixelsFromDp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Converts a text size read back in pixels (getTextSize) to sp. */
    public static float parseTextSize(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static int getdeviceheight() {
        return metrics().heightPixels;
    }

    private static int measure(String value, int ref) {
        try {
            String v = value.trim().toLowerCase(Locale.US);
            float n = Float.parseFloat(v.replace("px", "").replace("%", "").trim());
            if (v.endsWith("%")) return Math.round(ref * n / 100f);
            if (!v.endsWith("px") && Math.abs(n) <= 1) return Math.round(ref * n);
            return Math.round(n * metrics().density);
        } catch (Exception e) {
            return 0;
        }
    }

    /** A horizontal size from the config against parentwidth (0 = the screen width). */
    public static int getxwidth(String value, int parentwidth) {
        return measure(value, parentwidth > 0 ? parentwidth : metrics().widthPixels);
    }

    /** A vertical size from the config against parentheight (0 = the screen height). */
    public static int getyheight(String value, int parentheight) {
        return measure(value, parentheight > 0 ? parentheight : getdeviceheight());
    }

    public static int getxCellMarginePosition(String value, int screenwidth) {
        return getxwidth(value, screenwidth);
    }

    public static int getyCellMarginePosition(String value, int screenheight) {
        return getyheight(value, screenheight);
    }

    /** A border width or radius in device pixels ("2px" or "2"); "N%" is a percent of base. */
    public static int getbordermeasurementvalue(String value, int base) {
        try {
            String v = value.trim().toLowerCase(Locale.US);
            float n = Float.parseFloat(v.replace("px", "").replace("%", "").trim());
            return Math.round(v.endsWith("%") ? base * n / 100f : n);
        } catch (Exception e) {
            return 0;
        }
    }

    /** Height of a cell from its "cell_height" against base; 0 when it has none or "auto". */
    public static int getcellheight(JSONObject cell, int base) {
        String value = cell.optString("cell_height").trim();
        if (value.isEmpty() || value.equalsIgnoreCase("auto") || value.equalsIgnoreCase("null")) return 0;
        return getyheight(value, base);
    }

    /** Width of the element between the screen's left and right edges, from its "width". */
    public static int getLeftRightMargin(String width) {
        return getxwidth(width, 0);
    }

    /** A screenflow x or width, in percent of the screen width. */
    public static int getwidthX(int percent) {
        return Math.round(metrics().widthPixels * percent / 100f);
    }

    /** A screenflow y or height, in percent of the screen height. */
    public static int getheightY(int percent) {
        return Math.round(getdeviceheight() * percent / 100f);
    }

    /** "top,right,bottom,left" (braces, brackets and spaces allowed) as pixels, one per value. */
    public static int[] getpaddingmargin(String value) {
        String[] parts = value.replaceAll("[{}\\[\\]]", "").trim().split("\\s*[,\\s]\\s*");
        int[] result = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            result[i] = parts[i].isEmpty() ? 0 : Math.round(measurenumber(parts[i]) * metrics().density);
        }
        return result;
    }

    private static float measurenumber(String value) {
        try {
            return Float.parseFloat(value.toLowerCase(Locale.US).replace("px", "").trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** The other side of an image from one side and its ratio, written "w:h", "w/h" or w/h as a number. */
    public static int calculateimageratio(int size, boolean fromwidth, String ratio) {
        try {
            String[] parts = ratio.trim().split("[:/xX*]");
            double r = parts.length > 1 ? Double.parseDouble(parts[0]) / Double.parseDouble(parts[1]) : Double.parseDouble(parts[0]);
            if (r <= 0) return size;
            return (int) Math.round(fromwidth ? size / r : size * r);
        } catch (Exception e) {
            e.printStackTrace();
            return size;
        }
    }

    public static int[] pinSize(Activity activity) {
        int dp = 40;
        int px = Math.round(dp * activity.getResources().getDisplayMetrics().density);
        return new int[]{dp, px, px};
    }

    public static boolean isnumeric(String value) {
        try {
            Double.parseDouble(value.trim());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static double milestometers(double miles) {
        return miles * 1609.344;
    }

    public static long ConvertSecondsToMili(String seconds) {
        try {
            return Math.round(Double.parseDouble(seconds.trim()) * 1000);
        } catch (Exception e) {
            return 0;
        }
    }

    public static String appendZero(int value) {
        return value < 10 && value >= 0 ? "0" + value : "" + value;
    }

    /** Today as MM/dd/yyyy, the form the date picker reads. */
    public static String getCurrentDate() {
        return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(Calendar.getInstance().getTime());
    }

    // ------------------------------------------- colours and styling

    /** color with its alpha set from alpha (0..1). */
    public static int getcolorwithalpha(int color, double alpha) {
        int a = (int) Math.round(Math.max(0, Math.min(1, alpha)) * 255);
        return Color.argb(a, Color.red(color), Color.green(color), Color.blue(color));
    }

    private static GradientDrawable shape(int bordercolor, int backcolor, int radiustop, int radiusbottom, int borderwidth) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(backcolor);
        shape.setCornerRadii(new float[]{radiustop, radiustop, radiustop, radiustop, radiusbottom, radiusbottom, radiusbottom, radiusbottom});
        if (borderwidth > 0) shape.setStroke(borderwidth, bordercolor);
        return shape;
    }

    /** Background with backcolor, a border and top/bottom corner radii. */
    public static void generateviewborderwidthradiuscustom(View view, int bordercolor, int backcolor, int radiustop, int radiusbottom, int borderwidth) {
        view.setBackground(shape(bordercolor, backcolor, radiustop, radiusbottom, borderwidth));
    }

    /** As above, with a bottom border of its own width in the border colour. */
    public static void generateviewborderwidthradiuscustom(EditText view, int bordercolor, int backcolor, int radiustop, int radiusbottom, int borderwidth, int bottomborderwidth) {
        if (bottomborderwidth <= 0) {
            generateviewborderwidthradiuscustom(view, bordercolor, backcolor, radiustop, radiusbottom, borderwidth);
            return;
        }
        LayerDrawable layers = new LayerDrawable(new Drawable[]{shape(bordercolor, bordercolor, radiustop, radiusbottom, 0),
                shape(bordercolor, backcolor, radiustop, radiusbottom, borderwidth)});
        layers.setLayerInset(1, 0, 0, 0, bottomborderwidth);
        view.setBackground(layers);
    }

    /** Background gradient (top to bottom) of the colours in colors, with border and radii. */
    public static void setmulticolorgradient(View view, JSONArray colors, int bordercolor, int radiustop, int radiusbottom, int borderwidth) {
        try {
            int[] list = new int[Math.max(2, colors.length())];
            for (int i = 0; i < list.length; i++) {
                list[i] = Color.parseColor(colors.getString(Math.min(i, colors.length() - 1)).trim());
            }
            GradientDrawable shape = shape(bordercolor, 0, radiustop, radiusbottom, borderwidth);
            shape.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            shape.setColors(list);
            view.setBackground(shape);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Background as generateviewborderwidthradiuscustom over a shadow given as
     * "x|y|blur|opacity|color" (x, y and blur in points, opacity 0..1, default grey at 0.5).
     */
    public static void generateviewshadow(ViewGroup view, int bordercolor, int backcolor, int radiustop, int radiusbottom, int borderwidth, String shadow) {
        try {
            String[] p = shadow.split("\\|");
            int x = p.length > 0 ? dpToPx((int) Double.parseDouble(p[0])) : 0;
            int y = p.length > 1 ? dpToPx((int) Double.parseDouble(p[1])) : 0;
            int blur = p.length > 2 ? Math.round((float) Double.parseDouble(p[2].trim()) * metrics().density) / 2 : 0;
            double opacity = p.length > 3 ? Double.parseDouble(p[3]) : 0.5;
            int color = p.length > 4 ? Color.parseColor(p[4].trim()) : Color.GRAY;
            GradientDrawable back = shape(getcolorwithalpha(color, opacity), getcolorwithalpha(color, opacity), radiustop + blur, radiusbottom + blur, 0);
            LayerDrawable layers = new LayerDrawable(new Drawable[]{back, shape(bordercolor, backcolor, radiustop, radiusbottom, borderwidth)});
            layers.setLayerInset(0, Math.max(0, x), Math.max(0, y), Math.max(0, -x), Math.max(0, -y));
            layers.setLayerInset(1, Math.max(0, -x) + blur, Math.max(0, -y) + blur, Math.max(0, x) + blur, Math.max(0, y) + blur);
            view.setBackground(layers);
        } catch (Exception e) {
            e.printStackTrace();
            generateviewborderwidthradiuscustom(view, bordercolor, backcolor, radiustop, radiusbottom, borderwidth);
        }
    }

    /** Outlined look: backcolor inside a 1dp border of bordercolor with the given radius. */
    public static void changeFocusStyle(TextView view, int backcolor, int bordercolor, int radius) {
        view.setBackground(shape(bordercolor, backcolor, radius, radius, dpToPx(1)));
    }

    /**
     * Code box cell style: the focused cell gets focusbordercolor, others emptybordercolor; a cell
     * holding a character gets fullbackcolor, an empty one emptybackcolor.
     */
    public static void changeFocusStyle(EditText view, boolean focused, int emptybordercolor, int focusbordercolor, int emptybackcolor, int fullbackcolor, int radius, int borderwidth) {
        int back = view.getText().length() > 0 ? fullbackcolor : emptybackcolor;
        view.setBackground(shape(focused ? focusbordercolor : emptybordercolor, back, radius, radius, borderwidth));
    }

    /** Moves a positioned layout by its offsets (left/top push it right/down, right/bottom back). */
    public static void setviewtranslation(RelativeLayout layout, int left, int right, int top, int bottom) {
        layout.setTranslationX(Math.max(0, left) - Math.max(0, right));
        layout.setTranslationY(Math.max(0, top) - Math.max(0, bottom));
    }

    /**
     * Typeface of a font family: a font file in assets (fonts/NAME, .ttf or .otf) or else the
     * system family of that name; null for an empty name.
     */
    public static Typeface getfonttypeface(Activity activity, String family) {
        if (family == null || family.trim().isEmpty() || family.equalsIgnoreCase("null")) return null;
        Context ctx = activity != null ? activity : context();
        for (String path : new String[]{"fonts/" + family, "fonts/" + family + ".ttf", "fonts/" + family + ".otf", family}) {
            try {
                return Typeface.createFromAsset(ctx.getAssets(), path);
            } catch (Exception e) {
                // not in the assets under this name
            }
        }
        return Typeface.create(family, Typeface.NORMAL);
    }

    /** Starts a named show/hide animation on view: slideup, slidedown, slideleft, slideright, fadein, fadeout. */
    public static void runAnimation(View view, String name, long duration) {
        Animation animation;
        switch (name == null ? "" : name.toLowerCase(Locale.US)) {
            case "slideup": animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0); break;
            case "slidedown": animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1); break;
            case "slideleft": animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0); break;
            case "slideright": animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0); break;
            case "fadein": animation = new AlphaAnimation(0, 1); break;
            case "fadeout": animation = new AlphaAnimation(1, 0); break;
            default: return;
        }
        animation.setDuration(duration);
        view.startAnimation(animation);
    }

    // ------------------------------------------- elements and forms

    /** The element registered under id for the current screen (the latest one), or null. */
    public static cellelementsitem fetchoriginviewfromarraylist(String id) {
        try {
            ArrayList<cellelementsitem> items = baseactivity.getInstance().cellelementsitemarray;
            for (int i = items.size() - 1; i >= 0; i--) {
                if (items.get(i).getId() != null && items.get(i).getId().equalsIgnoreCase(id)) return items.get(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Places layout next to the origin element once the origin is laid out. side (the second part
     * of "relativeto") is left, right, top/above or bottom/below (none = over the origin); align
     * (the third part) is center/middle or end/right/bottom along the origin, start otherwise. The
     * element's own left/right/top/bottom (-1 when absent) shift it further.
     */
    public static void setviewrelativetoorigin(Activity activity, final View origin, final RelativeLayout.LayoutParams params, final RelativeLayout layout, final cellelementsitem item, String originid, final String side, final String align, JSONObject object, final int left, final int right, final int top, final int bottom) {
        origin.post(() -> {
            try {
                int[] o = new int[2];
                int[] p = new int[2];
                origin.getLocationInWindow(o);
                if (layout.getParent() instanceof View) ((View) layout.getParent()).getLocationInWindow(p);
                int w = params.width > 0 ? params.width : item.getWidth();
                int h = params.height > 0 ? params.height : item.getHeight();
                int x = o[0] - p[0], y = o[1] - p[1];
                String s = side.toLowerCase(Locale.US), a = align.toLowerCase(Locale.US);
                boolean horizontal = s.equals("left") || s.equals("right");
                if (s.equals("right")) x += origin.getWidth();
                else if (s.equals("left")) x -= w;
                else if (s.equals("bottom") || s.equals("below")) y += origin.getHeight();
                else if (s.equals("top") || s.equals("above")) y -= h;
                if (a.equals("center") || a.equals("middle")) {
                    if (horizontal) y += (origin.getHeight() - h) / 2; else x += (origin.getWidth() - w) / 2;
                } else if (a.equals("end") || a.equals("right") || a.equals("bottom")) {
                    if (horizontal) y += origin.getHeight() - h; else x += origin.getWidth() - w;
                }
                params.leftMargin = x + Math.max(0, left) - Math.max(0, right);
                params.topMargin = y + Math.max(0, top) - Math.max(0, bottom);
                layout.setLayoutParams(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private interface viewvisitor {
        void visit(View view, String name);
    }

    /** Visits every view under the given ones with the nearest String tag on its way (its name). */
    private static void walk(View view, String name, viewvisitor visitor) {
        if (view.getTag() instanceof String && !((String) view.getTag()).trim().isEmpty()) name = (String) view.getTag();
        visitor.visit(view, name);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) walk(((ViewGroup) view).getChildAt(i), name, visitor);
        }
    }

    /** The form's input values by field name (the name each input's cell carries as its tag). */
    public static HashMap<String, String> submitData(Activity activity, ArrayList<View> views) {
        final HashMap<String, String> data = new HashMap<>();
        for (View view : views) {
            walk(view, "", (v, name) -> {
                if (v instanceof EditText && !name.isEmpty()) data.put(name, ((EditText) v).getText().toString().trim());
            });
        }
        return data;
    }

    /** {user name, email address} from the form: the email field and the first other text field. */
    public static String[] getUserProfileData(ArrayList<View> views) {
        final String[] profile = {"", ""};
        final boolean[] named = {false};
        for (View view : views) {
            walk(view, "", (v, name) -> {
                if (!(v instanceof EditText)) return;
                String text = ((EditText) v).getText().toString().trim();
                int variation = ((EditText) v).getInputType() & android.text.InputType.TYPE_MASK_VARIATION;
                if (variation == android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) profile[1] = text;
                else if (!named[0]) {
                    profile[0] = text;
                    named[0] = true;
                }
            });
        }
        return profile;
    }

    /** The form's date field: the first text view (not an input) whose name contains "date". */
    public static TextView getDateTextView(ArrayList<View> views) {
        final TextView[] found = {null};
        for (View view : views) {
            walk(view, "", (v, name) -> {
                if (found[0] == null && v instanceof TextView && !(v instanceof EditText) && name.toLowerCase(Locale.US).contains("date")) found[0] = (TextView) v;
            });
        }
        return found[0];
    }

    /** Digits of a masked phone number, e.g. "(555) 123-4567" gives "5551234567". */
    public static String validatephonemumber(String phone) {
        return phone == null ? "" : phone.replaceAll("[^0-9]", "");
    }

    public static boolean isvalidemailaddress(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /** Reader formats: 1-D barcodes, QR codes and ISBN (EAN-13); every format when none is asked. */
    public static List<BarcodeFormat> setSupportedFormat(boolean barcode, boolean qr, boolean isbn) {
        List<BarcodeFormat> formats = new ArrayList<>();
        if (barcode) formats.addAll(Arrays.asList(BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODABAR,
                BarcodeFormat.EAN_8, BarcodeFormat.EAN_13, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.ITF));
        if (qr) formats.add(BarcodeFormat.QR_CODE);
        if (isbn && !formats.contains(BarcodeFormat.EAN_13)) formats.add(BarcodeFormat.EAN_13);
        if (formats.isEmpty()) formats.addAll(Arrays.asList(BarcodeFormat.values()));
        return formats;
    }

    /** The image URL an image element names: image or src (asset base unless http), source, url, or the "User Image" setting for a named picker. */
    private static String elementimageurl(JSONObject object) {
        String base = xData.getInstance().getSetting("baseurl_imageasset");
        for (String key : new String[]{"image", "src"}) {
            String value = object.optString(key).trim();
            if (!value.isEmpty()) return value.startsWith("http") ? value : base + value;
        }
        if (!object.optString("source").trim().isEmpty()) return base + object.optString("source").trim();
        if (!object.optString("url").trim().isEmpty()) return object.optString("url").trim();
        return object.optString("name").trim().isEmpty() ? "" : xData.getInstance().getSetting("User Image");
    }

    /** Shows the element's image in img again; without one, the picker icon (when showpicker). */
    public static void setimage(RoundishImageView img, JSONObject object, String namespace, boolean showpicker) {
        String url = elementimageurl(object);
        if (url.trim().isEmpty()) {
            if (showpicker) img.setImageResource(R.drawable.imagepicker);
            else img.setImageDrawable(null);
            return;
        }
        Glide.with(img.getContext()).load(url).error(R.drawable.icon_img_loaderror).into(img);
    }

    /** Drops the image the user picked for this element: the setting of its name is emptied. */
    public static void clearcurrenteditableimageview(RoundishImageView img, JSONObject object, boolean clearsetting) {
        String name = object.optString("name").trim();
        if (clearsetting && !name.isEmpty()) xData.getInstance().saveSetting(name, "");
    }

    /** An image element on the map screen: sized and placed by its width/height/left/top, tap runs its action. */
    public static void getImageset(Activity activity, final JSONObject object, RelativeLayout root) {
        try {
            ImageView image = new ImageView(activity);
            int width = object.has("width") ? getxwidth(object.getString("width"), root.getWidth()) : dpToPx(60);
            int height = object.has("height") ? getyheight(object.getString("height"), root.getHeight()) : 0;
            if (object.has("ratio") && height == 0) height = calculateimageratio(width, true, object.getString("ratio"));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height > 0 ? height : RelativeLayout.LayoutParams.WRAP_CONTENT);
            if (object.has("left")) params.leftMargin = getxwidth(object.getString("left"), root.getWidth());
            if (object.has("top")) params.topMargin = getyheight(object.getString("top"), root.getHeight());
            if (object.has("right")) {
                params.rightMargin = getxwidth(object.getString("right"), root.getWidth());
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            if (object.has("bottom")) {
                params.bottomMargin = getyheight(object.getString("bottom"), root.getHeight());
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
            image.setLayoutParams(params);
            image.setAdjustViewBounds(true);
            if (object.has("onclick_configaction")) {
                image.setOnClickListener(v -> configutil.configaction(updateconfigaction(object.optString("onclick_configaction"))));
            }
            root.addView(image);
            String url = elementimageurl(object);
            if (!url.isEmpty()) Glide.with(activity).load(url).into(image);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ------------------------------------------- maps

    public static BitmapDescriptor bitmapdescriptorfromvector(Activity activity, int drawableid) {
        Drawable drawable = ContextCompat.getDrawable(activity, drawableid);
        int w = Math.max(1, drawable.getIntrinsicWidth()), h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /** Loads the image at url as the marker's icon, at width x height when both are given. */
    public static void changemarkerimage(String url, final Marker marker, int width, int height) {
        try {
            com.bumptech.glide.BitmapRequestBuilder<String, Bitmap> request = Glide.with(context()).load(url).asBitmap();
            if (width > 0 && height > 0) request = request.override(width, height);
            request.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    try {
                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(resource));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Popup for a map point picked on the map: its address and an editable name. Save names the
     * point and hands it to onUpdateMarker (a point without id is added), Remove to onRemoveMarker.
     */
    public static void userDetailsPopup(final MarkerModels model, final MarkerActions actions) {
        Activity activity = applicationcorebuild.getactivity();
        final EditText name = new EditText(activity);
        name.setHint("Name");
        name.setText(model.getPointname());
        new AlertDialog.Builder(activity)
                .setTitle(model.getTitle())
                .setView(name)
                .setPositiveButton("Save", (dialog, which) -> {
                    if (!name.getText().toString().trim().isEmpty()) model.setTitle(name.getText().toString().trim());
                    actions.onUpdateMarker(model);
                })
                .setNeutralButton("Remove", (dialog, which) -> actions.onRemoveMarker(model))
                .setNegativeButton("Cancel", null)
                .show();
    }

    // ------------------------------------------- device and other apps

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static void startactivity(Intent intent) {
        Activity activity = applicationcorebuild.getactivity();
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context().startActivity(intent);
        }
    }

    /** Opens a PDF in a PDF viewer, or in the browser when there is none. */
    public static void openpdfviewer(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(url), "application/pdf");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startactivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            try {
                startactivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Launches an installed app by package name, or opens its store page when it is not installed. */
    public static void launchinstalledapp(String packagename) {
        try {
            Intent intent = context().getPackageManager().getLaunchIntentForPackage(packagename.trim());
            startactivity(intent != null ? intent : new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packagename.trim())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** "yes" when the package is installed, "no" otherwise. */
    public static String isappinstalled(String packagename) {
        try {
            context().getPackageManager().getPackageInfo(packagename.trim(), 0);
            return "yes";
        } catch (Exception e) {
            return "no";
        }
    }

    public static void sendemail(String address) {
        try {
            startactivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address.trim())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Texts message to each number; without the SMS permission the messaging app opens with it. */
    public static void sendSms(String[] numbers, String message) {
        try {
            if (ContextCompat.checkSelfPermission(context(), Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED) {
                SmsManager sms = SmsManager.getDefault();
                for (String number : numbers) {
                    if (!number.trim().isEmpty()) sms.sendMultipartTextMessage(number.trim(), null, sms.divideMessage(message), null, null);
                }
            } else {
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + android.text.TextUtils.join(";", numbers)));
                intent.putExtra("sms_body", message);
                startactivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Turn-by-turn navigation to an address, or the address on a map when no navigation app is there. */
    public static void navigateaddressinmap(String address) {
        String query = Uri.encode(address.trim());
        try {
            startactivity(new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + query)));
        } catch (android.content.ActivityNotFoundException e) {
            try {
                startactivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + query)));
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
    }

    /**
     * Sets the system screen time-out (ms). Without leave to change system settings, the settings
     * screen for that opens; homeactivity applies the time-out again when it returns.
     */
    public static void setscreentimeout(long millis) {
        try {
            if (Build.VERSION.SDK_INT < 23 || Settings.System.canWrite(context())) {
                Settings.System.putInt(context().getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, (int) millis);
            } else {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context().getPackageName()));
                Activity activity = applicationcorebuild.getactivity();
                if (activity != null) activity.startActivityForResult(intent, REQUEST_WRITE_SETTINGS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isdeviceinportraitmode(Activity activity) {
        return activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /** Turns the current screen to portrait (true) or landscape (false). */
    public static void setdeviceorientationmode(boolean portrait) {
        Activity activity = applicationcorebuild.getactivity();
        if (activity != null) {
            activity.setRequestedOrientation(portrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    public static void hideSoftKeyboard(Activity activity, EditText view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** True when every permission is granted; otherwise asks for them and gives false. */
    public static boolean requestPermission(String[] permissions, Activity activity) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) missing.add(permission);
        }
        if (missing.isEmpty()) return true;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 1);
        return false;
    }

    // ------------------------------------------- messages

    /**
     * Toast of text. duration "long" (or 3.5 seconds and more) shows it long; position top,
     * middle/center or bottom places it. backcolor and fontcolor, when given, colour its background
     * and text. The refresh option is not the toast's.
     */
    public static void showToast(String text, String refresh, String duration, String position, String backcolor, String fontcolor) {
        try {
            boolean longer = duration.equalsIgnoreCase("long") || (isnumeric(duration) && Double.parseDouble(duration) >= 3.5);
            Toast toast = Toast.makeText(context(), text, longer ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            if (position.equalsIgnoreCase("top")) toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, dpToPx(64));
            else if (position.equalsIgnoreCase("middle") || position.equalsIgnoreCase("center")) toast.setGravity(Gravity.CENTER, 0, 0);
            if (!backcolor.trim().isEmpty() || !fontcolor.trim().isEmpty()) {
                TextView view = new TextView(context());
                view.setText(text);
                view.setPadding(dpToPx(16), dpToPx(12), dpToPx(16), dpToPx(12));
                view.setBackground(shape(0, backcolor.trim().isEmpty() ? Color.DKGRAY : Color.parseColor(backcolor.trim()), dpToPx(24), dpToPx(24), 0));
                view.setTextColor(fontcolor.trim().isEmpty() ? Color.WHITE : Color.parseColor(fontcolor.trim()));
                toast.setView(view);
            }
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showalert(String message) {
        try {
            new AlertDialog.Builder(applicationcorebuild.getactivity()).setTitle("Alert").setMessage(message).setPositiveButton("OK", null).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showapplog(String tag, String message) {
        Logs.show(tag + message);
    }

    // ------------------------------------------- clipboard

    /** Puts text on the clipboard; true when it is there. */
    public static boolean copydataintoclipboard(Activity activity, String text) {
        try {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The clipboard's content: its text, or its URI for a shared file; null when it is empty. */
    public static String getdatafromclipboard(Activity activity) {
        try {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = clipboard.getPrimaryClip();
            if (clip == null || clip.getItemCount() == 0) return null;
            ClipData.Item item = clip.getItemAt(0);
            if (item.getUri() != null) return item.getUri().toString();
            return item.getText() == null ? null : item.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** "uri" for a shared file, "text" for text, "" when the clipboard is empty. */
    public static String getclipboarddatatype(Activity activity) {
        try {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = clipboard.getPrimaryClip();
            if (clip == null || clip.getItemCount() == 0) return "";
            return clip.getItemAt(0).getUri() != null ? "uri" : "text";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // ------------------------------------------- files and media

    /** Folder of the video builder (its packages under media/, saved images under savedimages/). */
    public static String getvideobuilderdir() {
        File dir = new File(context().getFilesDir(), "videobuilder");
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Copies an image the user picked into the video builder's savedimages folder; returns the copy's path. */
    public static String getpath(Activity activity, Uri uri) {
        File folder = new File(getvideobuilderdir(), "savedimages");
        folder.mkdirs();
        String name = uri.getLastPathSegment() == null ? "image" : uri.getLastPathSegment().replaceAll("[^A-Za-z0-9._-]", "_");
        if (!name.contains(".")) name += ".jpg";
        // A failure is passed on, so the caller reports it instead of success.
        File saved = new File(folder, System.currentTimeMillis() + "_" + name);
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(saved)) {
            copy(in, out);
            return saved.getAbsolutePath();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
    }

    /** Text of a file (a video builder package's config.json and the like). */
    public static String getconfigjsonfilecontent(CharSequence path) {
        try (InputStream in = new java.io.FileInputStream(path.toString())) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            copy(in, out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Duration of a recording in whole seconds ("0" when it cannot be read). */
    public static String getmediadurationfrompath(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return "" + Math.round(Long.parseLong(millis) / 1000.0);
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** HTML page that embeds a YouTube video at the given height (pixels). */
    public static String getYouttubeUrl(String videoid, int height) {
        int cssheight = height > 0 ? Math.round(height / metrics().density) : 200;
        return "<html><body style=\"margin:0;padding:0\"><iframe width=\"100%\" height=\"" + cssheight
                + "\" src=\"https://www.youtube.com/embed/" + Uri.encode(videoid) + "?playsinline=1\" frameborder=\"0\" allowfullscreen></iframe></body></html>";
    }
}
