package app.application.corebuildandroid;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.application.corebuildandroid.activities.homeactivity;
import app.application.corebuildandroid.activities.saveclipboardextensionactivity;
import app.application.corebuildandroid.activities.splashactivity;
import app.application.corebuildandroid.utils.configutil;
import app.application.corebuildandroid.utils.xData;
import xapi.standin.XapiServer;

/**
 * The host's part, for the start command and the tests: the stand-in server, the launch, the
 * screen, the input, the device's pickers and Google Play services' side of the Maps SDK.
 */
public class AppRun {
    /** The maps Play services made, by the map fragment or map cell (MapView) each was handed to. */
    static final Map<Object, StandInMap> maps = new LinkedHashMap<>();
    /** The calls every map, its markers and the camera and icon factories got, oldest first: {name, arguments}. */
    public static final List<Object[]> mapCalls = new ArrayList<>();
    public final XapiServer server;
    public homeactivity home;
    private ActivityController<homeactivity> homeController;
    private Intent permissionRequest, pickRequest;

    private AppRun(XapiServer server) {
        this.server = server;
    }

    /** Starts the stand-in server with SITE on PORT (0 = free), points the app's base URL at it, launches the launcher. */
    public static AppRun start(int port, Path site) throws Exception {
        AppRun run = new AppRun(XapiServer.start(port, site));
        maps.clear();
        mapCalls.clear();
        // the install-time permissions a device grants, and no Play Store to bind to
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE");
        xData.getInstance().saveSetting(xData.KEY_BASE_URL, run.server.baseUrl());
        Activity splash = Robolectric.buildActivity(splashactivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        run.homeController = Robolectric.buildActivity(homeactivity.class, next).setup();
        run.home = run.homeController.get();
        run.settle();
        return run;
    }

    /** Runs the main looper until the app has sent no new request for a while. */
    public void settle() throws InterruptedException {
        long quietSince = System.currentTimeMillis(), end = quietSince + 15000;
        int count = server.requests().size();
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 800) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            if (server.requests().size() != count) {
                count = server.requests().size();
                quietSince = System.currentTimeMillis();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs one input line: a config action, "tap TEXT", "type TEXT", "back", "tab N", "wait N",
     * "open URI [CONFIGACTION]", "share FILE", "pick FILE", "marker TITLE", "info TITLE" or
     * "longpress LAT,LNG".
     */
    public void input(String line) throws Exception {
        String[] words = line.split(" ", 2);
        String rest = words.length > 1 ? words[1].trim() : "";
        switch (words[0]) {
            case "tap": tap(rest); break;
            case "type": type(line.substring(5)); break;
            case "back": home.getOnBackPressedDispatcher().onBackPressed(); break;
            case "tab":
                Menu menu = home.navigation.getMenu();
                home.navigation.setSelectedItemId(menu.getItem(Integer.parseInt(rest) - 1).getItemId());
                break;
            case "wait": pass(Integer.parseInt(rest)); break;
            case "open":
                String[] link = rest.split(" ", 2);
                Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link[0]));
                overHome(splashactivity.class, link.length > 1 ? view.putExtra("configaction", link[1]) : view);
                break;
            case "share":
                Uri file = Uri.fromFile(new File(rest).getAbsoluteFile());
                overHome(saveclipboardextensionactivity.class, new Intent(Intent.ACTION_SEND)
                        .setType(URLConnection.guessContentTypeFromName(rest)).putExtra(Intent.EXTRA_STREAM, file));
                break;
            case "pick": pick(Paths.get(rest)); break;
            case "marker": shownMap().fire("setOnMarkerClickListener", shownMap().marker(rest)); break;
            case "info": shownMap().fire("setOnInfoWindowClickListener", shownMap().marker(rest)); break;
            case "longpress":
                String[] at = rest.split(",");
                shownMap().fire("setOnMapLongClickListener", new LatLng(Double.parseDouble(at[0].trim()), Double.parseDouble(at[1].trim())));
                break;
            default: configutil.configaction(line);
        }
        settle();
    }

    /** SECONDS pass on the app's clocks (the main looper's and the real one its timers use), 50 ms at a time. */
    public void pass(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Another app's intent reaching the app while homeactivity runs: ACTIVITY starts over it, and
     * what it starts in turn reaches the running homeactivity (singleTask) as a new intent.
     */
    private void overHome(Class<? extends Activity> activity, Intent intent) {
        homeController.pause();
        ActivityController<? extends Activity> over = Robolectric.buildActivity(activity, intent).setup();
        Intent next = shadowOf(over.get()).getNextStartedActivity();
        over.pause();
        if (next != null) homeController.newIntent(next);
        homeController.resume();
        over.stop().destroy();
    }

    /** Answers the app's open camera, gallery or file chooser request with FILE, as the device's picker does. */
    public void pick(Path file) throws Exception {
        started();
        if (pickRequest == null) throw new IllegalStateException("no picker is open");
        Intent asked = pickRequest;
        pickRequest = null;
        Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output == null) {
            shadowOf(home).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file.toFile().getAbsoluteFile())));
            return;
        }
        try (OutputStream out = home.getContentResolver().openOutputStream(output)) {
            Files.copy(file, out);
        }
        shadowOf(home).receiveResult(asked, Activity.RESULT_OK, null);
    }

    public String title() {
        TextView title = home.findViewById(R.id.tv_title);
        return title == null ? "" : title.getText().toString();
    }

    public List<String> tabs() {
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < home.navigation.getMenu().size(); i++) tabs.add(String.valueOf(home.navigation.getMenu().getItem(i).getTitle()));
        return tabs;
    }

    /** The visible texts of the current screen. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        collect(home.findViewById(R.id.fragment_container), texts);
        collect(home.findViewById(R.id.relative_retry_ui), texts);
        return texts;
    }

    /** The actions the server got, in order. */
    public List<String> actions() {
        List<String> actions = new ArrayList<>();
        for (XapiServer.Request request : server.requests()) actions.add(request.action());
        return actions;
    }

    /** Adds the visible texts under VIEW to OUT. */
    public static List<String> collect(View view, List<String> out) {
        if (view == null || !view.isShown()) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    /** The view showing TEXT under ROOT, scrolling its lists down, then up, to it, as a user does. */
    private static View findScrolling(View root, String text) {
        View view = find(root, TextView.class, text);
        List<View> lists = new ArrayList<>();
        for (View list; view == null && (list = find(root, RecyclerView.class, null, lists)) != null; lists.add(list))
            for (int direction = 1; direction >= -1; direction -= 2)
                while (view == null && list.canScrollVertically(direction)) {
                    list.scrollBy(0, direction * Math.max(1, list.getHeight() / 2));
                    view = find(list, TextView.class, text);
                }
        return view;
    }

    private static View find(View view, Class<?> type, String text) {
        return find(view, type, text, Arrays.asList());
    }

    /** The first shown view of TYPE under VIEW showing TEXT (any, if null) that is not in SEEN. */
    private static View find(View view, Class<?> type, String text, List<?> seen) {
        if (view == null || !view.isShown()) return null;
        if (type.isInstance(view) && !seen.contains(view) && (text == null || ((TextView) view).getText().toString().trim().equals(text))) return view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type, text, seen);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Clicks the view showing TEXT (or its nearest clickable parent), in the dialog on top or the
     * screen, scrolling its lists to it; "Allow" / "Deny" answer a pending permission request, as
     * the device's dialog does.
     */
    public void tap(String text) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? findScrolling(dialog.getWindow().getDecorView(), text) : null;
        if (view == null) view = findScrolling(home.getWindow().getDecorView(), text);
        while (view != null && !view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        if (view != null) view.performClick();
        else if (permissionRequest != null && (text.equals("Allow") || text.equals("Deny"))) answerPermissions(text.equals("Allow"));
        else throw new IllegalStateException("no view shows \"" + text + "\"");
    }

    /** The activities the app started since the last call; keeps a permission or picker request to answer. */
    public List<Intent> started() {
        List<Intent> started = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(home).getNextStartedActivity()) != null; ) {
            started.add(intent);
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) permissionRequest = intent;
            if (Arrays.asList(MediaStore.ACTION_IMAGE_CAPTURE, MediaStore.ACTION_VIDEO_CAPTURE, Intent.ACTION_GET_CONTENT, Intent.ACTION_PICK,
                    Intent.ACTION_OPEN_DOCUMENT, Intent.ACTION_CHOOSER).contains(intent.getAction())) pickRequest = intent;
        }
        return started;
    }

    private void answerPermissions(boolean allow) {
        String[] names = permissionRequest.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        else java.util.Arrays.fill(results, android.content.pm.PackageManager.PERMISSION_DENIED);
        shadowOf(home).receiveResult(permissionRequest, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        permissionRequest = null;
    }

    /** Types TEXT into the focused field, or the first one shown. */
    public void type(String text) {
        View field = home.getCurrentFocus();
        if (!(field instanceof EditText)) field = find(home.getWindow().getDecorView(), EditText.class, null);
        if (field == null) throw new IllegalStateException("no text field");
        ((EditText) field).append(text);
    }

    /** The map on the current screen, its map fragment's or else its last map cell's, or null. */
    public StandInMap map() {
        StandInMap cell = null;
        for (Map.Entry<Object, StandInMap> made : maps.entrySet()) {
            if (made.getKey() instanceof SupportMapFragment && ((SupportMapFragment) made.getKey()).getParentFragment() == home.getCurrentFragment()) return made.getValue();
            if (made.getKey() instanceof View && home.getCurrentFragment() != null)
                for (Object v = made.getKey(); v instanceof View; v = ((View) v).getParent()) if (v == home.getCurrentFragment().getView()) cell = made.getValue();
        }
        return cell;
    }

    private StandInMap shownMap() {
        if (map() == null) throw new IllegalStateException("no map on this screen");
        return map();
    }

    /** Play services' side of SupportMapFragment.getMapAsync: the callback gets the fragment's ready map on the main thread, as the SDK hands it over. */
    @Implements(value = SupportMapFragment.class, isInAndroidSdk = false)
    public static class MapHandOver {
        @RealObject
        private SupportMapFragment fragment;

        @Implementation
        protected void getMapAsync(OnMapReadyCallback callback) throws Exception {
            handOver(fragment, callback);
        }

        static void handOver(Object owner, OnMapReadyCallback callback) throws Exception {
            if (maps.isEmpty()) StandInMap.initialize();
            StandInMap made = maps.computeIfAbsent(owner, f -> new StandInMap());
            new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(made.map));
        }
    }

    /** The same for the map cell's MapView (a view, so its shadow is a view's). */
    @Implements(value = MapView.class, isInAndroidSdk = false)
    public static class MapCellHandOver extends org.robolectric.shadows.ShadowViewGroup {
        @RealObject
        private MapView view;

        @Implementation
        protected void getMapAsync(OnMapReadyCallback callback) throws Exception {
            MapHandOver.handOver(view, callback);
        }
    }

    /** A map Play services made: it keeps what it is handed and runs the listeners set on it. */
    public static class StandInMap {
        /** The markers drawn, by their Play-services side, with the options each was made from. */
        public final Map<Object, MarkerOptions> markers = new LinkedHashMap<>();
        /** The lines drawn (routes), oldest first. */
        public final List<PolylineOptions> lines = new ArrayList<>();
        private final Map<String, Object> listeners = new HashMap<>();
        public final GoogleMap map = new GoogleMap((IGoogleMapDelegate) proxy(IGoogleMapDelegate.class, null));

        /** Gives the SDK's camera and icon factories their Play-services side, as MapsInitializer does. */
        static void initialize() throws Exception {
            for (Class<?> factory : new Class<?>[]{CameraUpdateFactory.class, BitmapDescriptorFactory.class})
                for (Method m : factory.getMethods())
                    if (Modifier.isStatic(m.getModifiers()) && m.getReturnType() == void.class && m.getParameterCount() == 1)
                        m.invoke(null, new StandInMap().proxy(m.getParameterTypes()[0], null));
        }

        public List<String> titles() {
            List<String> titles = new ArrayList<>();
            for (MarkerOptions options : markers.values()) titles.add(options.getTitle());
            return titles;
        }

        Object marker(String title) {
            for (Map.Entry<Object, MarkerOptions> drawn : markers.entrySet()) if (title.equals(drawn.getValue().getTitle())) return drawn.getKey();
            throw new IllegalStateException("no marker \"" + title + "\"");
        }

        /** Runs the listener that SETTER set on this map with WHAT, through the SDK's side of it, as a user's touch does. */
        void fire(String setter, Object what) throws Exception {
            Object listener = listeners.get(setter);
            if (listener == null) throw new IllegalStateException("nothing listens: " + setter);
            for (Class<?> type = listener.getClass(); type != null; type = type.getSuperclass())
                for (Class<?> face : type.getInterfaces())
                    for (Method m : face.getDeclaredMethods())
                        if (m.getParameterCount() == 1 && m.getParameterTypes()[0].isInstance(what)) {
                            m.setAccessible(true);
                            m.invoke(listener, what);
                            return;
                        }
        }

        /** MADE: the options a marker (or circle, line) was made from. */
        private Object proxy(Class<?> type, Object made) {
            return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
                switch (m.getName()) {
                    case "hashCode": return System.identityHashCode(p);
                    case "equals": return p == a[0];
                    case "toString": return type.getSimpleName();
                    case "clear": markers.clear(); lines.clear(); break;
                }
                if (m.getName().startsWith("setOn")) listeners.put(m.getName(), a[0]);
                mapCalls.add(new Object[]{m.getName(), a});
                Class<?> r = m.getReturnType();
                if (r == boolean.class) return a != null && a.length == 1 && a[0] == p; // a marker's equals
                if (r == int.class) return 0;
                if (r == float.class) return 0f;
                if (r == IObjectWrapper.class) return ObjectWrapper.wrap(a);
                if (r == LatLng.class) return made instanceof MarkerOptions ? ((MarkerOptions) made).getPosition() : null;
                if (!r.isInterface()) return null;
                Object value = proxy(r, a == null || a.length == 0 ? null : a[0]);
                if (m.getName().equals("addMarker")) markers.put(value, (MarkerOptions) a[0]);
                if (m.getName().equals("addPolyline")) lines.add((PolylineOptions) a[0]);
                return value;
            });
        }
    }
}
