package app.application.corebuildandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import app.application.corebuildandroid.services.appmgmtbluetoothleservice;
import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.utils.xData;

/** App Management, from the example site's App Management tab (tab 4). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // every row of the App Management list on screen
public class AppMgmtTest {
    private static final Path SITE = Paths.get("stubs/site/example.json");
    private AppRun app;

    @After
    public void stop() {
        if (app != null) app.server.stop();
    }

    /** Starts the app, opens the App Management tab and runs the lines. */
    private void open(String... lines) throws Exception {
        app = AppRun.start(0, SITE);
        app.input("tab 4");
        for (String line : lines) app.input(line);
    }

    private boolean shows(String... texts) {
        return app.texts().containsAll(Arrays.asList(texts));
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The text fields of the latest dialog, in order. */
    private static List<View> fields() {
        List<View> out = new java.util.ArrayList<>();
        collect(dialog().getWindow().getDecorView(), EditText.class, out);
        return out;
    }

    private static void collect(View view, Class<?> type, List<View> out) {
        if (type.isInstance(view)) out.add(view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, out);
    }

    private void save(String... values) throws Exception {
        List<View> fields = fields();
        for (int i = 0; i < values.length; i++) if (values[i] != null) ((EditText) fields.get(i)).setText(values[i]);
        ((android.app.AlertDialog) dialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        app.settle();
    }

    /** Sets the screen's input field (filter, image name) to TEXT. */
    private void enter(String text) throws Exception {
        EditText field = app.home.findViewById(R.id.edt_inputdata);
        field.setText(text);
        app.settle();
    }

    private View shown(String text) {
        View[] found = {null};
        find(app.home.getWindow().getDecorView(), text, found);
        return found[0];
    }

    private static void find(View view, String text, View[] found) {
        if (found[0] != null || !view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) found[0] = view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), text, found);
    }

    private void idle(long ms) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        app.settle();
    }

    private static void touch(View view, int action, float x, float y, long down) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Swipes the row showing TEXT to the left, as a finger would, and lets the row leave. */
    private void swipeLeft(String text) throws Exception {
        View row = shown(text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        RecyclerView list = (RecyclerView) row.getParent();
        float y = row.getTop() + row.getHeight() / 2f, x = list.getWidth() - 10f;
        long down = SystemClock.uptimeMillis();
        touch(list, MotionEvent.ACTION_DOWN, x, y, down);
        for (int step = 1; step <= 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            touch(list, MotionEvent.ACTION_MOVE, x - step * list.getWidth() / 10f, y, down);
        }
        touch(list, MotionEvent.ACTION_UP, 0, y, down);
        idle(1000);
    }

    // ------------------------------------------------------------------ one test a screen

    @Test
    public void reachedFromTheTabTheActionAndAFailedConfig() throws Exception {
        open();
        assertEquals("App Management", app.title());
        assertEquals(Arrays.asList("App Details", "Build Time Features", "Api device setting", "xapi", "images", "configaction",
                "Settings", "Add setting", "In-App Products", "Video Tool"), app.texts());
        app.input("tab 1");
        app.input("app_management_launch");
        assertTrue(app.texts().toString(), app.title().equals("App Management") && shows("App Details"));

        app.input("savesetting|FEATURE_FAILED_CONFIG|1");
        app.server.stop();
        app.input("tab 1");
        app.input("config");
        assertTrue(app.texts().toString(), app.title().equals("App Management") && shows("App Details") && !shows("Try again"));
    }

    @Test
    public void aFullTabBarLeavesAppManagementToTheMoreTabWhereBackReturnsAndThenExits() throws Exception {
        Path site = Files.createTempFile("five", ".json");
        Files.write(site, new String(Files.readAllBytes(SITE), StandardCharsets.UTF_8).replace("\"nav_3_title\": \"Intro\",", "\"nav_3_title\": \"Intro\", "
                + "\"nav_4_title\": \"Four\", \"nav_4_action\": \"basecontroller|table|home\", \"nav_5_title\": \"More\", \"nav_5_action\": \"more\",").getBytes(StandardCharsets.UTF_8));
        app = AppRun.start(0, site);
        assertEquals(Arrays.asList("Home", "Places", "Intro", "Four", "More"), app.tabs());
        app.input("tab 5");
        assertEquals(Arrays.asList("More", "AppManagement"), app.texts());
        app.input("tap AppManagement");
        assertTrue(app.texts().toString(), shows("App Details"));
        app.input("back");
        assertEquals(Arrays.asList("More", "AppManagement"), app.texts());
        app.home.exitAppConfig = "toaster|Leaving"; // as the config's exitapp_config sets it
        app.input("back");
        assertEquals("Leaving", ShadowToast.getTextOfLatestToast());
        app.home.exitAppConfig = "";
        app.input("back");
        assertTrue(app.home.isFinishing());
    }

    @Test
    public void appDetailsShowTheAppAndItsServerAndBackReturnsToTheList() throws Exception {
        open("tap App Details");
        assertTrue(app.texts().toString(), shows("Bundle id", "app.application.corebuildandroid", "App version", "1.0", "Xapi link", app.server.baseUrl()));
        app.input("back");
        assertTrue(app.texts().toString(), shows("App Details", "Build Time Features"));
        assertTrue(!app.home.isFinishing());
    }

    @Test
    public void settingsAddEditFilterAndSwipeDeleteWithUndo() throws Exception {
        open("tap Add setting");
        save("mood", "calm");
        app.input("tap Settings");
        enter("moo");
        assertEquals(Arrays.asList("moo", "Clear", "mood", "calm"), app.texts());
        app.input("tap mood");
        assertFalse(fields().get(0).isEnabled()); // an existing key keeps its name
        save(null, "happy");
        assertEquals("happy", xData.getInstance().getSetting("mood"));
        assertEquals(Arrays.asList("moo", "Clear", "mood", "happy"), app.texts());

        swipeLeft("mood");
        assertEquals("", xData.getInstance().getSetting("mood"));
        assertEquals(Arrays.asList("moo", "Clear"), app.texts());
        app.input("tap UNDO");
        assertEquals("happy", xData.getInstance().getSetting("mood"));
        assertEquals(Arrays.asList("moo", "Clear", "mood", "happy"), app.texts());
    }

    @Test
    public void settingsListLeavesOutItsOwnRecordsAndBlankValues() throws Exception {
        open("savesetting|user_installed_apps|mail", "tap Add setting");
        save("note", " ");
        app.input("tap Settings");
        assertFalse(xData.getInstance().getSetting(common.APPMGMT_XAPI).isEmpty());
        for (String hidden : new String[]{"APPMGMT", "user_installed", "note"}) {
            enter(hidden);
            assertEquals(Arrays.asList(hidden, "Clear"), app.texts());
        }
    }

    @Test
    public void deviceSettingsComeFromAndGoToTheServer() throws Exception {
        open("tap Api device setting");
        assertTrue(app.texts().toString(), shows("greeting", "hello", "units", "metric"));
        enter("unit");
        app.tap("units");
        save(null, "imperial");
        assertEquals(Arrays.asList("device_setting_list", "device_setting_update", "device_setting_list"),
                app.actions().subList(app.actions().size() - 3, app.actions().size()));
        assertEquals("imperial", app.server.requests().get(app.server.requests().size() - 2).params().get("value"));
        assertEquals(Arrays.asList("unit", "Clear", "units", "imperial"), app.texts());
    }

    @Test
    public void xapiLogListsEveryRequestNewestFirstWithDetails() throws Exception {
        open("tap xapi");
        List<String> texts = app.texts();
        assertEquals(Arrays.asList("home", "config", "device_register"), Arrays.asList(texts.get(0), texts.get(2), texts.get(4)));
        app.input("tap device_register");
        assertTrue(app.texts().toString(), shows("Action: device_register"));
        String params = app.texts().stream().filter(t -> t.startsWith("Parameters:")).findFirst().orElse("");
        assertTrue(params, params.contains("\ndevicetype=android\n") && params.contains("\nmodel=robolectric\n"));
    }

    @Test
    public void imagesFetchAnImageByNameAndShowIt() throws Exception {
        open();
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        HttpURLConnection put = (HttpURLConnection) new URL("http://127.0.0.1:" + app.server.port() + "/files/dot.png").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        try (OutputStream out = put.getOutputStream()) { out.write(png.toByteArray()); }
        assertEquals(200, put.getResponseCode());

        app.input("tap images");
        enter("missing.png");
        app.input("tap Load image");
        assertEquals(Arrays.asList("missing.png", "Load image"), app.texts());
        enter("dot.png");
        app.input("tap Load image");
        for (long end = System.currentTimeMillis() + 10000; !shows("dot.png") && System.currentTimeMillis() < end; ) idle(100);
        assertTrue(app.texts().toString(), app.texts().contains("dot.png"));
        assertTrue(common.checkcacheimageexistance("http://127.0.0.1:" + app.server.port() + "/files/dot.png"));
        enter("");
        app.input("tap dot.png");
        assertTrue(app.texts().toString(), shows("Refresh"));
    }

    @Test
    public void configActionsRunAndAreKeptToRunAgain() throws Exception {
        open("tap configaction", "type toaster|Hi there", "tap Add");
        assertEquals("Hi there", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Add", "toaster|Hi there"), app.texts());
        ShadowToast.reset();
        View row = shown("toaster|Hi there");
        long down = SystemClock.uptimeMillis();
        touch(row, MotionEvent.ACTION_DOWN, 5, 5, down);
        touch(row, MotionEvent.ACTION_UP, 5, 5, down);
        idle(500);
        assertEquals("Hi there", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        app.input("tap Add"); // nothing typed: nothing runs
        assertNull(ShadowToast.getTextOfLatestToast());
        app.input("type TOASTER|Hi there");
        app.input("tap Add"); // kept once, whatever the case, but run again
        assertEquals("Hi there", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Add", "toaster|Hi there"), app.texts());
    }

    @Test
    public void buildTimeFeaturesEnabledAvailableSearchAndDetail() throws Exception {
        open("savesetting|FEATURE_BLUETOOTH_LE|1", "tap Build Time Features");
        assertTrue(app.texts().toString(), shows("Enabled", "Available", "FEATURE_BLUETOOTH_LE"));
        assertFalse(shows("FEATURE_APPLEWATCH"));
        app.input("tap Available");
        assertTrue(app.texts().toString(), shows("FEATURE_APPLEWATCH", "FEATURE_ADMOB_ENABLE"));
        app.input("type wearable"); // matches the description
        assertTrue(app.texts().toString(), shows("FEATURE_APPLEWATCH") && !shows("FEATURE_ADMOB_ENABLE"));
        app.input("tap Clear");
        assertTrue(app.texts().toString(), shows("FEATURE_APPLEWATCH", "FEATURE_ADMOB_ENABLE"));
        app.input("tap FEATURE_APPLEWATCH");
        assertTrue(app.texts().toString(), shows("FEATURE_APPLEWATCH", common.getappfeaturedescription("FEATURE_APPLEWATCH")));
    }

    @Test
    public void inAppProductsShowLabelledTabsAndNothingBought() throws Exception {
        open("tap In-App Products");
        assertTrue(app.texts().toString(), shows("Purchased", "Available", "No record found"));
        app.input("tap Available");
        assertTrue(app.texts().toString(), shows("No record found"));
    }

    @Test
    public void videoToolBrowsesMediaPlaysAClipAndShowsConfigJson() throws Exception {
        File clip = new File(common.getvideobuilderdir(), "media/trip");
        clip.mkdirs();
        Files.write(new File(clip, "config.json").toPath(), "{\"title\":\"Trip\"}".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(clip, "intro.mp4").toPath(), new byte[16]);
        open("tap Video Tool", "tap trip");
        assertTrue(app.texts().toString(), shows("config.json", "intro.mp4"));
        app.input("tap config.json");
        assertTrue(AppRun.collect(dialog().getWindow().getDecorView(), new java.util.ArrayList<>()).contains("{\"title\":\"Trip\"}"));
        dialog().dismiss();
        app.input("tap intro.mp4");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (started != null && !started.getComponent().getClassName().endsWith("webviewactivity")) started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(new File(clip, "intro.mp4").getAbsolutePath(), started.getStringExtra("data"));
    }

    // ------------------------------------------------------------------ BLE

    private static final String ADDRESS = "00:11:22:33:44:55";
    private static final UUID SERVICE = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
    private static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** Grants what a BLE scan needs, lets a device advertise, binds the app's BLE service on connect. */
    private BluetoothAdapter bluetooth() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        appmgmtbluetoothleservice service = Robolectric.setupService(appmgmtbluetoothleservice.class);
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), appmgmtbluetoothleservice.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(RuntimeEnvironment.getApplication(), appmgmtbluetoothleservice.class), service.onBind(bind));
        return adapter;
    }

    private static BluetoothGattCharacteristic characteristic(BluetoothGattService service, String uuid, int properties, String value) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(UUID.fromString(uuid), properties, BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        c.addDescriptor(new BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_WRITE));
        c.setValue(value);
        service.addCharacteristic(c);
        return c;
    }

    @Test
    public void bleListScansConnectsBrowsesReadsAndWrites() throws Exception {
        BluetoothAdapter adapter = bluetooth();
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName("Thermo");
        for (int rssi : new int[]{-60, -70}) // advertised twice, listed once
            shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, ScanRecord.parseFromBytes(new byte[]{2, 1, 6}), rssi, 0));
        open("savesetting|FEATURE_BLUETOOTH_LE|1", "tab 1", "tab 4", "tap Bluetooth Low Energy", "tap Scan");
        idle(11000); // the scan ends after 10 s
        assertTrue(app.texts().toString(), shows("Thermo", "Connect") && app.texts().stream().filter(ADDRESS::equals).count() == 1);

        app.input("tap Connect");
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        characteristic(service, "00002a19-0000-1000-8000-00805f9b34fb", BluetoothGattCharacteristic.PROPERTY_READ, "87");
        characteristic(service, "0000fff1-0000-1000-8000-00805f9b34fb", BluetoothGattCharacteristic.PROPERTY_WRITE, "");
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).notifyConnection(ADDRESS);
        app.settle();
        assertEquals("BLE connected!", ShadowToast.getTextOfLatestToast());
        assertTrue(app.texts().toString(), shows("Connected", SERVICE.toString(), "00002a19-0000-1000-8000-00805f9b34fb", "Read", "Write"));

        app.input("tap Read");
        assertEquals("87", ShadowToast.getTextOfLatestToast());
        assertNull("a read-only value is not subscribed", shadowOf(gatt).getLatestWrittenBytes());

        app.input("type 21");
        app.input("tap Write");
        assertEquals("BLE write success!", ShadowToast.getTextOfLatestToast());
        assertEquals("21", new String(shadowOf(gatt).getLatestWrittenBytes(), StandardCharsets.UTF_8));

        app.input("tap Disconnect");
        assertEquals("BLE disconnected!", ShadowToast.getTextOfLatestToast());
        assertTrue(app.texts().toString(), shows("Connect") && !shows("Read"));
    }
}
