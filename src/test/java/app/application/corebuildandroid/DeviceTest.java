package app.application.corebuildandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.AlarmClock;
import android.provider.CalendarContract;
import android.provider.Settings;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import app.application.corebuildandroid.activities.splashactivity;
import app.application.corebuildandroid.activities.webviewactivity;
import app.application.corebuildandroid.services.appmgmtbluetoothleservice;
import app.application.corebuildandroid.utils.config;
import app.application.corebuildandroid.utils.configutil;
import app.application.corebuildandroid.utils.xData;

/**
 * Outside content, permissions and time, Wi-Fi, BLE, clipboard, shortcuts and
 * communication, from the start. Robolectric's shadows are the device: the started intents, the
 * granted or refused permissions, the scan results, the Bluetooth device, the clipboard.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private AppRun app;

    @After
    public void stop() {
        if (app != null) app.server.stop();
    }

    private void start(Path site) throws Exception {
        app = AppRun.start(0, site);
        started();
        ShadowToast.reset();
    }

    private void start() throws Exception {
        start(Paths.get("stubs/site/example.json"));
    }

    /** The activities started since the last call, oldest first. */
    private List<Intent> started() {
        List<Intent> intents = new ArrayList<>();
        for (Intent i; (i = shadowOf(context).getNextStartedActivity()) != null; ) intents.add(0, i); // newest first there
        return intents;
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Settles until what answers is there (background threads, downloads), at most 60 s. */
    private <T> T await(Supplier<T> what) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        T value;
        while ((value = what.get()) == null && System.currentTimeMillis() < end) app.settle();
        return value;
    }

    private String server() {
        return app.server.baseUrl().replace("xapi?", "");
    }

    // ------------------------------------------- outside content

    @Test
    public void outsideContentStartsTheViewingActivity() throws Exception {
        start();
        app.input("webview|https://example.org/page|backarrow");
        app.input("browser|example.org");
        app.input("viewpdf|https://example.org/a.pdf");
        app.input("applaunch|org.example.absent");
        app.input("os_appsettings");
        List<Intent> s = started();
        assertEquals(webviewactivity.class.getName(), s.get(0).getComponent().getClassName());
        assertEquals("https://example.org/page", s.get(0).getStringExtra("data"));
        assertEquals("backarrow", s.get(0).getStringExtra("backdata"));
        assertEquals(Intent.ACTION_VIEW + " http://example.org", s.get(1).getAction() + " " + s.get(1).getDataString());
        assertEquals("application/pdf https://example.org/a.pdf", s.get(2).getType() + " " + s.get(2).getDataString());
        assertEquals("market://details?id=org.example.absent", s.get(3).getDataString());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS + " package:" + context.getPackageName(), s.get(4).getAction() + " " + s.get(4).getDataString());

        // No Play Store review service here: no review info, so the second action runs.
        shadowOf(context).declareActionUnbindable("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE");
        app.input("appstore|promptforreview|toaster_reviewed|toaster_no review");
        assertEquals("no review", await(() -> toast()));
    }

    @Test
    public void shareDownloadsTheFileThenOffersItAndToastsAFailedDownload() throws Exception {
        start();
        HttpURLConnection put = (HttpURLConnection) new URL(server() + "files/note.txt").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        try (OutputStream out = put.getOutputStream()) {
            out.write("hello file".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, put.getResponseCode());

        app.input("share|" + server() + "files/note.txt");
        Intent chooser = await(() -> shadowOf(context).getNextStartedActivity());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " text/plain", send.getAction() + " " + send.getType());
        Uri file = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("email.quicktest.provider", file.getAuthority());
        assertEquals("hello file", new String(context.getContentResolver().openInputStream(file).readAllBytes(), StandardCharsets.UTF_8));

        app.input("share|" + server() + "files/missing.txt");
        assertEquals("Download failed", await(() -> toast()));
        assertTrue(started().isEmpty());
    }

    // ------------------------------------------- permissions and time

    @Test
    public void allowActionsAskOnlyWhileMissingAndRunTheirFailActionOnRefusal() throws Exception {
        start();
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS);
        shadowOf(context).denyPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_CALENDAR);
        app.input("allowcamera|toaster_no camera");
        app.input("allowcontacts|toaster_no contacts");
        assertNull(toast());
        assertEquals("yes yes", configutil.getcheckstring("cameraallowed") + " " + configutil.getcheckstring("contactsallowed"));

        app.input("allowmicrophone|toaster_no microphone");
        assertEquals("no microphone", toast());
        app.input("allowcalendar|toaster_no calendar");
        assertEquals("no calendar", toast());
        assertTrue(Arrays.asList(shadowOf(app.home).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.WRITE_CALENDAR));
        assertEquals("no no", configutil.getcheckstring("microphoneallowed") + " " + configutil.getcheckstring("calendarallowed"));
    }

    @Test
    public void calendarAddInsertsTheEventIntoTheFirstCalendarOrRunsFail() throws Exception {
        start();
        shadowOf(context).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        String add = "calendar|add|Dentist|2030-01-02T10:00:00Z|2030-01-02T11:00:00Z|Bring the card|toaster_no event";
        app.input(add);
        assertEquals("no event", toast()); // no calendar on the device

        ShadowContentResolver resolver = shadowOf(context.getContentResolver());
        resolver.setCursor(CalendarContract.Calendars.CONTENT_URI, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public long getLong(int column) {
                return 7;
            }

            @Override
            public void close() {
            }
        });
        ShadowToast.reset();
        app.input(add);
        assertNull(toast());
        ShadowContentResolver.InsertStatement insert = resolver.getInsertStatements().get(0);
        assertEquals(CalendarContract.Events.CONTENT_URI, insert.getUri());
        assertEquals(7L, insert.getContentValues().getAsLong(CalendarContract.Events.CALENDAR_ID).longValue());
        assertEquals("Dentist / Bring the card", insert.getContentValues().getAsString(CalendarContract.Events.TITLE) + " / " + insert.getContentValues().getAsString(CalendarContract.Events.DESCRIPTION));
        assertEquals(Instant.parse("2030-01-02T10:00:00Z").toEpochMilli(), insert.getContentValues().getAsLong(CalendarContract.Events.DTSTART).longValue());
        assertEquals(Instant.parse("2030-01-02T11:00:00Z").toEpochMilli(), insert.getContentValues().getAsLong(CalendarContract.Events.DTEND).longValue());
    }

    @Test
    public void setalarmSetsClearsAndReadsClockAlarms() throws Exception {
        start();
        app.input("setalarm|Wake up|at|07:30|toaster_no alarm");
        app.input("setalarm|clear|Wake up");
        app.input("setalarm|clear|at|07:30");
        app.input("setalarm|clearall");
        Calendar in = Calendar.getInstance();
        in.add(Calendar.MINUTE, 90);
        app.input("setalarm|Nap|in|90");
        List<Intent> s = started();
        assertEquals(AlarmClock.ACTION_SET_ALARM + " 7:30 Wake up true", s.get(0).getAction() + " " + s.get(0).getIntExtra(AlarmClock.EXTRA_HOUR, -1) + ":"
                + s.get(0).getIntExtra(AlarmClock.EXTRA_MINUTES, -1) + " " + s.get(0).getStringExtra(AlarmClock.EXTRA_MESSAGE) + " " + s.get(0).getBooleanExtra(AlarmClock.EXTRA_SKIP_UI, false));
        assertEquals(AlarmClock.ACTION_DISMISS_ALARM + " " + AlarmClock.ALARM_SEARCH_MODE_LABEL + " Wake up", s.get(1).getAction() + " " + s.get(1).getStringExtra(AlarmClock.EXTRA_ALARM_SEARCH_MODE) + " " + s.get(1).getStringExtra(AlarmClock.EXTRA_MESSAGE));
        assertEquals(AlarmClock.ALARM_SEARCH_MODE_TIME + " 7:30", s.get(2).getStringExtra(AlarmClock.EXTRA_ALARM_SEARCH_MODE) + " " + s.get(2).getIntExtra(AlarmClock.EXTRA_HOUR, -1) + ":" + s.get(2).getIntExtra(AlarmClock.EXTRA_MINUTES, -1));
        assertEquals(AlarmClock.ALARM_SEARCH_MODE_ALL, s.get(3).getStringExtra(AlarmClock.EXTRA_ALARM_SEARCH_MODE));
        int minutes = s.get(4).getIntExtra(AlarmClock.EXTRA_HOUR, -1) * 60 + s.get(4).getIntExtra(AlarmClock.EXTRA_MINUTES, -1);
        int expected = in.get(Calendar.HOUR_OF_DAY) * 60 + in.get(Calendar.MINUTE);
        assertTrue(minutes + " vs " + expected, (minutes - expected + 1440) % 1440 <= 1);
        assertNull(toast());

        app.input("setalarm|Nap|at|half past|toaster_no alarm");
        assertEquals("no alarm", toast());
        assertTrue(started().isEmpty());

        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent show = PendingIntent.getActivity(context, 0, new Intent(context, splashactivity.class), PendingIntent.FLAG_IMMUTABLE);
        alarms.setAlarmClock(new AlarmManager.AlarmClockInfo(System.currentTimeMillis() + 30 * 60000 + 30000, show), show);
        app.input("setalarm|each|savesetting_nextalarm_VALUE");
        assertEquals("30", xData.getInstance().getSetting("nextalarm"));
    }

    @Test
    public void idletimeoutSetsTheScreenTimeoutInMilliseconds() throws Exception {
        start();
        app.input("idletimeout|30");
        assertEquals("30000", xData.getInstance().getSetting(config.screentimeoutduration));
        assertEquals(30000, Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT));
        app.input("setidletimeout|soon");
        assertEquals("30000", xData.getInstance().getSetting(config.screentimeoutduration));
        app.input("basecontroller|setidletimeout|now");
        assertEquals(0, Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT));
    }

    @Test
    public void timerstartCountsTheTimerCellDownAndRunsItsTimeoutAction() throws Exception {
        Path site = Files.createTempFile("timer", ".json");
        site.toFile().deleteOnExit();
        String tab = "\"nav_1_title\": \"Home\", \"nav_1_action\": \"basecontroller|table|home\"";
        Files.writeString(site, "{\"config\": {\"savesetting\": {" + tab + "}, " + tab + "}, \"pages\": {\"home\": {\"celllist\": [{\"cellid\": \"t\", \"type\": \"timer\", "
                + "\"time\": \"2\", \"cell_height\": \"50\", \"ontimeout_configaction\": \"toaster|Time is up\"}]}}}");
        start(site);
        assertTrue(app.texts().toString(), app.texts().contains("00:02"));
        app.input("timerstart");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(app.texts().toString(), app.texts().contains("00:01"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(app.texts().toString(), app.texts().contains("00:00"));
        assertEquals("Time is up", toast());
    }

    // ------------------------------------------- Wi-Fi

    @Test
    public void networkssidlistScanHandsTheNetworksToTheFollowUpOnceLocationIsAllowed() throws Exception {
        start();
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Arrays.asList(ShadowScanResult.newInstance("Home", "aa:bb:cc:00:00:01", "", -40, 2412),
                ShadowScanResult.newInstance("Cafe", "aa:bb:cc:00:00:02", "", -70, 5180)));
        shadowOf(context).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        app.input("networkssidlist|scan|toaster_##networkssidlist##");
        assertNull(toast());

        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        app.input("networkssidlist|scan|toaster_##networkssidlist##");
        assertEquals("[{\"ssid\":\"Home\",\"bssid\":\"aa:bb:cc:00:00:01\",\"strength\":-40},{\"ssid\":\"Cafe\",\"bssid\":\"aa:bb:cc:00:00:02\",\"strength\":-70}]", toast());
    }

    @Test
    public void networkChecksAnswerTheConnectedNetworkAndIplistScansItsHostsInOrder() throws Exception {
        start();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("\"Home\"");
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.9"));
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        app.input("ifmatch|networkssid|Home|toaster_##networkip##");
        assertEquals("127.0.0.9", toast());

        ShadowToast.reset();
        app.input("networkiplist|scan&toaster|##networkiplist##");
        JSONArray hosts = new JSONArray(await(() -> toast()));
        assertTrue(hosts.toString(), hosts.length() > 100);
        for (int i = 1; i < hosts.length(); i++) {
            String[] before = hosts.getJSONObject(i - 1).getString("ipaddress").split("\\."), after = hosts.getJSONObject(i).getString("ipaddress").split("\\.");
            assertEquals("127.0.0", after[0] + "." + after[1] + "." + after[2]);
            assertTrue(hosts.toString(), Integer.parseInt(before[3]) < Integer.parseInt(after[3]));
        }
        assertTrue(hosts.getJSONObject(0).has("macaddress") && hosts.getJSONObject(0).has("time"));
    }

    // ------------------------------------------- BLE

    @Test
    public void bleScansConnectsReadsWritesAndDisconnects() throws Exception {
        start();
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setName("Thermo");
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -50, 0));
        app.input("ble|scan&toaster|##bledevicelist##");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        JSONObject found = new JSONArray(toast()).getJSONObject(0);
        assertEquals("Thermo 00:11:22:33:44:55 -50", found.getString("name") + " " + found.getString("address") + " " + found.getInt("strength"));

        appmgmtbluetoothleservice service = Robolectric.setupService(appmgmtbluetoothleservice.class);
        shadowOf(context).setComponentNameAndServiceForBindService(new ComponentName(context, appmgmtbluetoothleservice.class), service.onBind(null));
        app.input("ble|connect|" + found.getString("uuid"));
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        String serviceuuid = "0000181a-0000-1000-8000-00805f9b34fb", charuuid = "00002a6e-0000-1000-8000-00805f9b34fb";
        BluetoothGattService gattservice = new BluetoothGattService(UUID.fromString(serviceuuid), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic temperature = new BluetoothGattCharacteristic(UUID.fromString(charuuid),
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        gattservice.addCharacteristic(temperature);
        shadowOf(gatt).addDiscoverableService(gattservice);
        shadowOf(gatt).notifyConnection(device.getAddress());
        app.settle();
        assertEquals("true Thermo", configutil.getcheckstring("bleisconnected") + " " + configutil.getcheckstring("blename"));

        temperature.setValue("21.5");
        app.input("ble|get|" + serviceuuid + "|" + charuuid);
        assertEquals("21.5", xData.getInstance().getSetting(charuuid));
        app.input("ble|set|" + charuuid + "|on");
        assertEquals("on", new String(shadowOf(gatt).getLatestWrittenBytes(), StandardCharsets.UTF_8));

        app.input("ble|disconnect");
        assertEquals("false ", configutil.getcheckstring("bleisconnected") + " " + configutil.getcheckstring("blename"));
    }

    // ------------------------------------------- clipboard

    @Test
    public void clipboardCopyGetAndContentCheck() throws Exception {
        start();
        app.input("ifmatch|clipboardcontent|x|toaster_never&toaster|checked");
        assertEquals("checked", toast());
        app.input("clipboard|get|toaster_got VALUE|toaster_empty");
        assertEquals("empty", toast());

        app.input("clipboard|copy|Hello there|toaster_copy failed|toaster_copied");
        assertEquals("copied", toast());
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Hello there", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        app.input("ifmatch|clipboardcontent|Hello there|toaster_matched");
        assertEquals("matched", toast());

        clipboard.setPrimaryClip(ClipData.newPlainText("text", "tea & cake_2|x"));
        app.input("clipboard|get|savesetting_clip_VALUE|toaster_empty");
        assertEquals("tea & cake_2|x", xData.getInstance().getSetting("clip"));
    }

    @Test
    public void clipboardPutUploadsTheSharedFileThroughTheSaveMethod() throws Exception {
        start();
        File file = new File(context.getCacheDir(), "shared.txt");
        Files.writeString(file.toPath(), "shared text");
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newRawUri("file", Uri.fromFile(file)));
        app.input("clipboard|put|" + server() + "upload|toaster_not saved|toaster_saved");
        assertEquals("saved", await(() -> toast()));
        assertTrue(app.server.requests().toString(), app.server.requests().stream().anyMatch(r -> r.method().equals("PUT") && r.path().startsWith("/files/file-")));
        // a save method whose result is not an object gives no puturl
        app.input("clipboard|put|" + app.server.baseUrl() + "action=device_setting_list|toaster_not saved|toaster_saved");
        assertEquals("not saved", await(() -> "not saved".equals(toast()) ? toast() : null));
    }

    // ------------------------------------------- launcher shortcuts

    @Test
    public void addmenuPushesTheShortcutAndRemovemenuTakesItAway() throws Exception {
        start();
        app.input("addmenu|" + server() + "files/none.png|#FF0000_#0000FF|Quick");
        ShortcutInfoCompat shortcut = await(() -> ShortcutManagerCompat.getDynamicShortcuts(context).isEmpty() ? null : ShortcutManagerCompat.getDynamicShortcuts(context).get(0));
        assertEquals("Quick Quick", shortcut.getId() + " " + shortcut.getShortLabel());
        assertEquals(splashactivity.class.getName(), shortcut.getIntent().getComponent().getClassName());
        app.input("removemenu|Quick|Gone");
        assertTrue(ShortcutManagerCompat.getDynamicShortcuts(context).isEmpty());
    }

    // ------------------------------------------- communication

    @Test
    public void callEmailAndTextMessageOpenTheirApps() throws Exception {
        start();
        app.input("call|5550100");
        app.input("email|someone@example.org");
        app.input("basecontroller|launch|textmessage|x|111,222_See you");
        List<Intent> s = started();
        assertEquals(Intent.ACTION_DIAL + " tel:5550100", s.get(0).getAction() + " " + s.get(0).getDataString());
        assertEquals(Intent.ACTION_SENDTO + " mailto:someone@example.org", s.get(1).getAction() + " " + s.get(1).getDataString());
        assertEquals(Intent.ACTION_SENDTO + " smsto:111;222 See you", s.get(2).getAction() + " " + s.get(2).getDataString() + " " + s.get(2).getStringExtra("sms_body"));
    }

    @Test
    public void emergencycallCallsOnlyWithThePermissionAndStopRunsFailWhenNothingEnds() throws Exception {
        start();
        shadowOf(context).denyPermissions(Manifest.permission.CALL_PHONE);
        app.input("emergencycall|start|911|toaster_refused|toaster_calling");
        assertEquals("refused", toast());
        assertTrue(started().isEmpty());

        shadowOf(context).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.ANSWER_PHONE_CALLS);
        app.input("emergencycall|start|911|toaster_refused|toaster_calling");
        assertEquals("calling", toast());
        Intent call = started().get(0);
        assertEquals(Intent.ACTION_CALL + " tel:911", call.getAction() + " " + call.getDataString());
        assertEquals("true", configutil.getcheckstring("callinprogress"));
        app.input("emergencycall|stop|toaster_not ended|toaster_ended");
        assertEquals("not ended", toast()); // the shadow's endCall ends nothing
    }
}
