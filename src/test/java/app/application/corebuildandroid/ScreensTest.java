package app.application.corebuildandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import app.application.corebuildandroid.activities.webviewactivity;
import app.application.corebuildandroid.fragments.BaseFragment;
import app.application.corebuildandroid.fragments.imagelisterfragment;
import app.application.corebuildandroid.fragments.screenflowfragment;
import app.application.corebuildandroid.fragments.tableflowfragment;
import app.application.corebuildandroid.fragments.videofragment;
import app.application.corebuildandroid.utils.xData;
import xapi.standin.XapiServer;

/** Screenflow, tableflow, video, web view, image roll, image lister, contacts. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private static final Path EXAMPLE = Paths.get("stubs/site/example.json");
    private AppRun app;

    @After
    public void stop() {
        if (app != null) app.server.stop();
    }

    /** A site with these tabs (title, action pairs) and these pages (JSON members of "pages"). */
    static Path site(String tabs, String pages) throws Exception {
        Path file = Files.createTempFile("site", ".json");
        Files.writeString(file, "{\"config\":{\"savesetting\":{\"baseurl_imageasset\":\"{{server}}files/\"," + tabs + "}},"
                + "\"pages\":{\"home\":{\"celllist\":[{\"cellid\":\"h\",\"type\":\"label\",\"text\":\"Home page\",\"cell_height\":\"60\"}]}," + pages + "},"
                + "\"tableflow\":{\"tour\":{\"screens\":[{\"celllist\":[{\"cellid\":\"t1\",\"type\":\"label\",\"text\":\"Tour page 1\",\"cell_height\":\"60\"}]},"
                + "{\"celllist\":[{\"cellid\":\"t2\",\"type\":\"button\",\"text\":\"Page 2 button\",\"cell_height\":\"60\",\"onclick_configaction\":\"xapi|tourtap\"}]}]}}}");
        return file;
    }

    static String tab(int n, String title, String action) {
        return "\"nav_" + n + "_title\":\"" + title + "\",\"nav_" + n + "_action\":\"" + action + "\"";
    }

    static final String HOME = tab(1, "Home", "basecontroller|table|home");

    BaseFragment screen() {
        return app.home.getCurrentFragment();
    }

    /** Settles until CONDITION holds (10 s at most). */
    boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) app.settle();
        return condition.getAsBoolean();
    }

    XapiServer.Request request(String action) {
        return app.server.requests().stream().filter(r -> r.action().equals(action)).reduce((a, b) -> b).orElseThrow();
    }

    long count(String action) {
        return app.actions().stream().filter(action::equals).count();
    }

    void later(Duration time) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(time);
        app.settle();
    }

    // ------------------------------------------------------------------ one test a job

    @Test
    public void screenflowTabShowsPagesMovesAndRunsTaps() throws Exception {
        app = AppRun.start(0, EXAMPLE);
        app.input("tab 3");
        assertEquals("intro", request("screenflow").params().get("group"));
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("Welcome", "Swipe for more", "Next")));
        ViewPager pager = ((screenflowfragment) screen()).viewpager_screenflow;
        app.input("tap Next");
        assertEquals(1, pager.getCurrentItem());
        app.input("basecontroller|screenflow|pagination|previous");
        assertEquals(0, pager.getCurrentItem());
        app.input("tap Tap here to go home");
        assertEquals("Home", app.title());
    }

    @Test
    public void tableflowAsTabAndPushedPagesThroughCells() throws Exception {
        app = AppRun.start(0, site(HOME + "," + tab(2, "Tour", "basecontroller|tableflow|tableflow&tour"), "\"tourtap\":{}"));
        app.input("tab 2");
        assertEquals("tour", request("tableflow").params().get("group"));
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("Tour page 1", "Page 2 button")));
        app.input("tap Next");
        assertEquals(1, ((tableflowfragment) screen()).viewpager_screenflow.getCurrentItem());
        app.input("tap Page 2 button");
        assertEquals("tourtap", app.actions().get(app.actions().size() - 1));

        app.input("tab 1");
        app.input("basecontroller|tableflow|tour|tour");
        assertTrue(screen() instanceof tableflowfragment);
        assertEquals(2, count("tableflow"));
    }

    @Test
    public void videoPlaysThePageVideoAndRunsItsActions() throws Exception {
        app = AppRun.start(0, site(HOME, "\"vid\":{\"src\":\"{{server}}files/clip.mp4\",\"autoplay\":\"true\",\"ontap_enabled\":\"1\","
                + "\"ontap_configaction\":\"xapi|tap\",\"oncomplete_configaction\":\"xapi|done\",\"onloaderror_configaction\":\"xapi|failed\","
                + "\"onpercent_configaction\":\"xapi|percent|p=PERCENT\"},\"tap\":{},\"done\":{},\"failed\":{},\"percent\":{}"));
        app.input("basecontroller|launch|video|vid|x");
        assertEquals("x", request("vid").params().get("arg1"));
        videofragment video = (videofragment) screen();
        ShadowVideoView player = shadowOf(video.videoView);
        assertEquals(app.server.baseUrl().replace("xapi?", "files/clip.mp4"), player.getVideoURIString());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());

        player.setDuration(200000);
        video.videoView.seekTo(50000);
        player.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertTrue(app.actions().toString(), waitFor(() -> count("percent") == 1));
        assertEquals("25", request("percent").params().get("p"));
        touch(video, 10, 10);
        player.getOnCompletionListener().onCompletion(null);
        player.getOnErrorListener().onError(null, 1, 0);
        assertTrue(app.actions().toString(), waitFor(() -> count("failed") == 1));
        assertEquals(Arrays.asList("tap", "done", "failed"), app.actions().stream().filter(Arrays.asList("tap", "done", "failed")::contains).collect(Collectors.toList()));
        assertEquals("Complete", ShadowToast.getTextOfLatestToast());
    }

    void touch(videofragment video, float x, float y) {
        video.videoView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    @Test
    public void webviewActionOpensThePageAndBrowserTabLoadsItsUrlOnce() throws Exception {
        app = AppRun.start(0, site(HOME + "," + tab(2, "Web", "basecontroller|browser|web"),
                "\"web\":{\"url\":\"{{server}}files/page.html\",\"basecontroller_titlebar_text\":\"Web page\"}"));
        String page = app.server.baseUrl().replace("xapi?", "files/page.html");
        app.input("webview|" + page + "|backarrow");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(webviewactivity.class.getName(), started.getComponent().getClassName());
        webviewactivity viewer = Robolectric.buildActivity(webviewactivity.class, started).setup().get();
        assertEquals(page, shadowOf(viewer.webview).getLastLoadedUrl());
        String clip = page.replace("page.html", "clip.mp4");
        webviewactivity player = Robolectric.buildActivity(webviewactivity.class, new Intent().putExtra(webviewactivity.KEY_DATA, clip).putExtra(webviewactivity.KEY_BACKSTRING, "")).setup().get();
        assertEquals(clip, shadowOf(player.simplevideoview).getVideoURIString());

        app.input("tab 2");
        WebView web = app.home.findViewById(R.id.webview);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        assertEquals("Web page", app.title());
        later(Duration.ofSeconds(5));
        assertEquals(1, count("web"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, page + "?next");
        assertEquals(page + "?next", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void imageRollShowsTheListInTurn() throws Exception {
        app = AppRun.start(0, site(HOME + "," + tab(2, "Roll", "basecontroller|imageroll|roll"),
                "\"roll\":{\"imagezoom\":\"1\",\"displayseconds\":\"2\",\"itemlist\":[{\"url\":\"{{server}}files/a.png\"},{\"url\":\"{{server}}files/b.png\"}]}"));
        app.input("tab 2");
        assertTrue(app.server.requests().toString(), waitFor(() -> paths().contains("/files/a.png")));
        later(Duration.ofSeconds(2));
        assertTrue(app.server.requests().toString(), waitFor(() -> paths().contains("/files/b.png")));
        assertTrue(paths().indexOf("/files/a.png") < paths().indexOf("/files/b.png"));
    }

    java.util.List<String> paths() {
        return app.server.requests().stream().map(XapiServer.Request::path).collect(Collectors.toList());
    }

    @Test
    public void imageListerAddsAPickedImageToTheGrid() throws Exception {
        // Answered here, so that no request of the home table is pending when the picker returns.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        app = AppRun.start(0, EXAMPLE);
        app.input("basecontroller|launch|imagelister|album|photo");
        app.input("tap Load image");
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_choose_gallery).performClick();
        Intent pick = shadowOf(app.home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Path image = Files.createTempFile("picked", ".jpg");
        Files.write(image, new byte[]{1, 2, 3});
        shadowOf(app.home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image.toFile())));
        app.settle();
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        androidx.recyclerview.widget.RecyclerView grid = app.home.findViewById(R.id.recyclerview);
        assertEquals(1, grid.getChildCount());
    }

    @Test
    public void contactPhonesCellPicksContactsAndDoneStoresThem() throws Exception {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        app = AppRun.start(0, site(tab(1, "Home", "basecontroller|table|pick"),
                "\"pick\":{\"celllist\":[{\"cellid\":\"c\",\"type\":\"contactphones\",\"text\":\"Pick contacts\",\"cell_height\":\"60\",\"onselect_configaction\":\"xapi|picked\"}]},\"picked\":{}"));
        app.input("tap Pick contacts");
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("Ann", "+1 555 0100", "Bob")));
        app.input("tap Ann");
        app.input("tap Done");
        assertTrue(app.actions().toString(), app.actions().contains("picked"));
        assertEquals(Arrays.asList("+1 555 0100"), Arrays.asList(xData.getInstance().getSelectedContacts().values().toArray()));
        assertTrue(app.texts().toString(), app.texts().contains("Pick contacts"));
    }

    // ------------------------------------------------------------------ the rules the jobs rest on

    @Test
    public void webViewRefreshesAfterItsSecondsAndBlockedLinksRunTheBlockAction() throws Exception {
        app = AppRun.start(0, site(HOME + "," + tab(2, "Web", "basecontroller|browser|web"), "\"web\":{\"url\":\"{{server}}files/page.html\","
                + "\"basecontroller_refreshseconds\":\"2\",\"blocknavigation\":\"1\",\"navigate_onblock\":\"xapi|blocked\"},\"blocked\":{}"));
        app.input("tab 2");
        assertEquals(1, count("web"));
        later(Duration.ofSeconds(2));
        assertTrue(app.actions().toString(), waitFor(() -> count("web") == 2));
        WebView web = app.home.findViewById(R.id.webview);
        String page = shadowOf(web).getLastLoadedUrl();
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1:9/elsewhere"));
        assertTrue(app.actions().toString(), waitFor(() -> count("blocked") == 1));
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void videoTapRecordsMinutesAndSecondsAndLimitsTheTapRate() throws Exception {
        app = AppRun.start(0, site(HOME, "\"vid\":{\"src\":\"{{server}}files/clip.mp4\",\"videoid\":\"v\",\"ontap_enabled\":\"1\","
                + "\"ontap_configaction\":\"trackaction|video|tap\",\"ontap_limitpersecond\":\"2\",\"ontap_limitreached_configaction\":\"xapi|limit\"},\"limit\":{}"));
        app.input("basecontroller|launch|video|vid");
        videofragment video = (videofragment) screen();
        video.videoView.seekTo(125000);
        for (int i = 0; i < 3; i++) touch(video, 10, 20);
        assertTrue(app.actions().toString(), waitFor(() -> app.server.tracks().size() == 2 && count("limit") == 1));
        assertEquals("tap|2:5|10.0,20.0", app.server.tracks().get(0).get("data"));
    }

    @Test
    public void imageRollThatDoesNotAdvanceRunsTheTouchActionOnTap() throws Exception {
        app = AppRun.start(0, site(HOME + "," + tab(2, "Roll", "basecontroller|imageroll|roll"),
                "\"roll\":{\"itemlist\":[{\"url\":\"{{server}}files/a.png\"}],\"ontouch_configaction\":\"xapi|touched\"},\"touched\":{}"));
        app.input("tab 2");
        app.home.findViewById(R.id.img_background).performClick();
        assertTrue(app.actions().toString(), waitFor(() -> count("touched") == 1));
    }

    @Test
    public void updateOptionArgDropsEveryLaterArgumentOfAFlow() throws Exception {
        app = AppRun.start(0, site(HOME + "," + tab(2, "Flow", "basecontroller|screenflow|intro&a&b&c") + "," + tab(3, "Tour", "basecontroller|tableflow|tableflow&tour&b&c"), "\"x\":{}"));
        app.input("tab 2");
        app.input("basecontroller|updateoptionarg|2|z");
        assertEquals(Arrays.asList("intro", "z", ""), Arrays.asList(((screenflowfragment) screen()).tableloadoptionargs));
        app.input("tab 3");
        app.input("basecontroller|updateoptionarg|2|z");
        assertEquals(Arrays.asList("tableflow", "z"), Arrays.asList(((tableflowfragment) screen()).tableloadoptionargs));
    }

    @Test
    public void imageListerCameraPhotoJoinsTheGrid() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.CAMERA);
        app = AppRun.start(0, EXAMPLE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Capture";
        shadowOf(app.home.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        app.input("basecontroller|launch|imagelister|album|photo");
        app.input("tap Load image");
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_takephoto).performClick();
        app.settle();
        Intent capture = shadowOf(app.home).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        shadowOf(app.home).receiveResult(capture, Activity.RESULT_OK, null);
        app.settle();
        imagelisterfragment lister = (imagelisterfragment) screen();
        assertEquals(Arrays.asList(lister.photoPath), lister.imagePaths);
        assertTrue(lister.photoPath.endsWith(".jpg") && new java.io.File(lister.photoPath).exists());
        assertEquals(1, lister.recyclerview.getChildCount());
    }

    @Test
    public void contactPhonesSelectOpensOnlyWhenAllowedAndListsEmailsWhenAsked() throws Exception {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        app = AppRun.start(0, site(HOME, "\"x\":{}"));
        app.input("contactphonesselect|email|");
        assertTrue(app.texts().toString(), app.texts().contains("Home page"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        app.input("contactphonesselect|email|");
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("Ann", "Cy", "cy@example.org")));
        app.input("back");
        app.input("contactphonesselect|phones|");
        assertTrue(app.texts().toString(), app.texts().contains("Ann") && !app.texts().contains("Cy"));
    }

    /** Stands in for the device's contacts: two phone numbers and an e-mail address, the rows of the kinds asked for. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            String phone = ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, email = ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE;
            for (Object[] row : new Object[][]{{1, "Ann", "+1 555 0100", phone}, {2, "Bob", "+1 555 0101", phone}, {3, "Cy", "cy@example.org", email}})
                if (Arrays.asList(args).contains(row[3])) cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
