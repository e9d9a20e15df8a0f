package app.application.corebuildandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import app.application.corebuildandroid.fragments.BaseFragment;
import app.application.corebuildandroid.media.Imageutils;
import app.application.corebuildandroid.scanner.ZXingScannerView;
import app.application.corebuildandroid.utils.configutil;
import app.application.corebuildandroid.utils.xData;
import xapi.standin.XapiServer;

/**
 * The reader input, the audio recorder and player, the video recorder, the video
 * builder and the photo album, from the start. Robolectric's camera, media recorder and media player
 * are the devices; the test plays their part: it shows codes to the camera preview, writes what the
 * recorder records, tells the player the length of a file, and answers the permission requests.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    private static final String SITE = "{ \"config\": { \"nav_1_title\": \"Home\", \"nav_1_action\": \"basecontroller|table|home\" },"
            + " \"pages\": {"
            + " \"home\": { \"celllist\": [ { \"cellid\": \"h\", \"type\": \"label\", \"text\": \"Media\", \"cell_height\": \"60\" } ] },"
            + " \"reader\": { \"celllist\": [ { \"cellid\": \"r\", \"type\": \"readerinput\", \"readerinput_enableqr\": \"1\", \"readerinput_autostart\": \"1\","
            + "   \"readerinput_stopafterread\": \"1\", \"text\": \"Scan a code\", \"onreadqr_configaction\": \"savesetting|scanned|VALUE\" } ] },"
            + " \"barcodes\": { \"celllist\": [ { \"cellid\": \"b\", \"type\": \"readerinput\", \"readerinput_enablebarcode\": \"1\", \"readerinput_stopafterread\": \"0\","
            + "   \"text\": \"Scan a barcode\", \"onreadbarcode_configaction\": \"savesetting|scanned|VALUE\" } ] },"
            + " \"video\": { \"celllist\": [ { \"cellid\": \"v\", \"type\": \"video\", \"src\": \"{{server}}files/clip.mp4\" } ] },"
            + " \"videorec\": { \"celllist\": [ { \"cellid\": \"vr\", \"type\": \"videorecorder\", \"autostart\": \"true\", \"aws_access_key\": \"AK\","
            + "   \"aws_secret_key\": \"SK\", \"aws_region\": \"us-west-2\", \"kinesisvideostreamname\": \"s1\", \"savetype\": \"kinesisvideostream\", \"cell_height\": \"200\" } ] },"
            + " \"builder\": { \"celllist\": [ { \"cellid\": \"vb\", \"type\": \"videobuilder\", \"name\": \"packageurl\","
            + "   \"onuploadcomplete_configaction\": \"toaster|Uploaded ##packageurl##\", \"cell_height\": \"300\" } ] },"
            + " \"album\": { \"celllist\": [ { \"cellid\": \"a\", \"type\": \"photoalbum\", \"cell_height\": \"300\" } ] } } }";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private AppRun app;

    @After
    public void stop() {
        if (app != null) app.server.stop();
        System.clearProperty("aws.accessKeyId");
        System.clearProperty("aws.secretKey");
    }

    private AppRun start() throws Exception {
        Path site = tmp.newFile("site.json").toPath();
        Files.writeString(site, SITE);
        return start(site);
    }

    /** Starts the app on a device that allowed SMS before, so that table screens do not ask for it. */
    private AppRun start(Path site) throws Exception {
        // FileProvider keeps the files folder of the first app it served; each test has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        grant(Manifest.permission.SEND_SMS);
        return app = AppRun.start(0, site);
    }

    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** The user allows the app's pending permission request, which must ask for at least EXPECTED. */
    private void allow(String... expected) throws Exception {
        Intent asked = null;
        for (Intent started; (started = shadowOf(app.home).getNextStartedActivity()) != null; )
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(started.getAction())) asked = started;
        String[] names = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertTrue(Arrays.asList(names).containsAll(Arrays.asList(expected)));
        grant(names);
        shadowOf(app.home).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]));
        app.settle();
    }

    /** Lets TIME pass on the app's clock. */
    private void pass(long millis) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        app.settle();
    }

    private void poll(BooleanSupplier done, String what) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) app.settle();
        assertTrue(what, done.getAsBoolean());
    }

    private static String setting(String key) {
        return xData.getInstance().getSetting(key);
    }

    private BaseFragment screen() {
        return app.home.getCurrentFragment();
    }

    /** The camera the reader input's preview runs on (null when closed). */
    private Camera readerCamera() throws Exception {
        Field camera = ZXingScannerView.class.getDeclaredField("camera");
        camera.setAccessible(true);
        return (Camera) camera.get(screen().scannerView);
    }

    /** Holds a code in front of the camera: one preview frame showing it. */
    private void show(Camera camera, BarcodeFormat format, String text) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix code = new MultiFormatWriter().encode(text, format, size.width, size.height);
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++)
            for (int x = 0; x < size.width; x++) frame[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
        shadowOf(camera).invokePreviewCallback(frame);
        app.settle();
    }

    /** Stores a file on the stand-in server; returns its address. */
    private String upload(String name, byte[] data) throws Exception {
        HttpURLConnection put = (HttpURLConnection) new URL(app.server.baseUrl().replace("xapi?", "files/" + name)).openConnection();
        put.setDoOutput(true);
        put.setRequestMethod("PUT");
        try (OutputStream out = put.getOutputStream()) {
            out.write(data);
        }
        assertEquals(200, put.getResponseCode());
        return put.getURL().toString();
    }

    private MediaPlayer player() throws Exception {
        Field player = BaseFragment.class.getDeclaredField("mediaplayer");
        player.setAccessible(true);
        return (MediaPlayer) player.get(screen());
    }

    private static VideoView videoView(View view) {
        if (view instanceof VideoView) return (VideoView) view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            VideoView found = videoView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    // ------------------------------------------- reader input

    @Test
    public void readerinputPutsTheScannedQrCodeIntoItsActionAndStopsTheCamera() throws Exception {
        start();
        grant(Manifest.permission.CAMERA);
        app.input("basecontroller|launch|table|reader");
        Camera camera = readerCamera();
        assertTrue(shadowOf(camera).isPreviewing());

        show(camera, BarcodeFormat.QR_CODE, "tea&cake");
        assertEquals("tea&cake", setting("scanned"));
        assertTrue("stopafterread releases the camera", shadowOf(camera).isReleased());
    }

    @Test
    public void readerinputReadsOnlyItsFormatsResumesStopsAndReadsCodesInImages() throws Exception {
        start();
        grant(Manifest.permission.CAMERA);
        app.input("basecontroller|launch|table|barcodes");
        assertEquals(null, readerCamera());
        screen().onResume(); // the screen comes back: the hidden scanner's camera stays closed
        assertEquals(null, readerCamera());
        app.input("basecontroller|current|readerinput|start");
        Camera camera = readerCamera();
        show(camera, BarcodeFormat.QR_CODE, "a qr code");
        assertEquals("", setting("scanned"));
        show(camera, BarcodeFormat.CODE_128, "B-1");
        assertEquals("B-1", setting("scanned"));
        show(camera, BarcodeFormat.CODE_128, "B-2");
        assertEquals("read once, then a second's pause", "B-1", setting("scanned"));
        pass(1000);
        show(camera, BarcodeFormat.CODE_128, "B-2");
        assertEquals("B-2", setting("scanned"));
        app.input("basecontroller|current|readerinput|stop");
        assertTrue(shadowOf(camera).isReleased());

        BitMatrix code = new MultiFormatWriter().encode("B-3", BarcodeFormat.CODE_128, 300, 100);
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(300, 100, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 100; y++) for (int x = 0; x < 300; x++) image.setRGB(x, y, code.get(x, y) ? 0 : 0xFFFFFF);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        String url = upload("code.png", png.toByteArray());
        app.input("readerinput|readimage|" + url);
        poll(() -> setting("scanned").equals("B-3"), "the code in the image is read");
    }

    // ------------------------------------------- audio recorder and player

    @Test
    public void audioRecorderRecordsUploadsBySavemethodAndPlaysTheRecordingBack() throws Exception {
        start(Paths.get("stubs/site/example.json"));
        grant(Manifest.permission.RECORD_AUDIO);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        app.input("tap Record audio");
        app.input("tap Start");
        assertEquals("yes", configutil.getcheckstring("audiorecording"));
        pass(2000);
        assertTrue(app.texts().toString(), app.texts().contains("00:02 - Unsaved"));
        String recording = screen().audioOutputPath;
        assertTrue(recording.endsWith(".m4a"));
        Files.write(Paths.get(recording), new byte[]{1, 2, 3});
        ShadowMediaMetadataRetriever.addMetadata(recording, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");

        app.input("tap Stop and save");
        assertEquals("no", configutil.getcheckstring("audiorecording"));
        assertEquals(Arrays.asList("/upload", "/files/file-2", "/upload/done"),
                app.server.requests().subList(app.server.requests().size() - 3, app.server.requests().size()).stream().map(XapiServer.Request::path).toList());
        assertEquals("2", app.server.requests().get(app.server.requests().size() - 1).params().get("duration"));
        String saved = setting("lastrecording");
        assertTrue(saved, saved.endsWith("/files/file-2"));

        app.input("tap Play last recording");
        assertEquals("/files/file-2", app.server.requests().get(app.server.requests().size() - 1).path());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player()).getState());
        assertTrue(app.texts().contains("Play"));
    }

    @Test
    public void audioPrepareDownloadsOncePlayRunsItsActionsAndStopReleasesThePlayer() throws Exception {
        start();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        String url = upload("song.m4a", new byte[]{9, 8, 7});
        app.input("audio|prepare|" + url);
        assertTrue(new File(setting(url)).isFile());
        int requests = app.server.requests().size();

        app.input("audio|play|" + url + "|toaster_playing|toaster_done");
        assertEquals("the prepared file is played", requests, app.server.requests().size());
        assertEquals("playing", ShadowToast.getTextOfLatestToast());
        pass(3000);
        assertEquals("done", ShadowToast.getTextOfLatestToast());

        app.input("audio|play|" + url);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player()).getState());
        MediaPlayer playing = player();
        app.input("audio|loadplay|" + url); // each new play lets the player before it go
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
        playing = player();
        app.input("audio|play|" + url);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
        playing = player();
        app.input("audio|stop");
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());

        String nothing = "http://127.0.0.1:1/none.m4a"; // a download that fails plays nothing and runs the error action
        app.input("audio|play|" + nothing);
        assertNull(player()); // stop let the player go, and nothing was started since
        app.input("audio|loadplay|" + nothing + "|toaster_failed");
        assertEquals("failed", ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------- video recorder

    @Test
    public void videorecorderAsksForTheCameraThenSetsUpTheKinesisStreamUpToTheSdk() throws Exception {
        start();
        app.input("basecontroller|launch|table|videorec");
        assertEquals(null, System.getProperty("aws.accessKeyId"));
        allow(Manifest.permission.CAMERA);
        // The served SDK's client needs its native producer library, which a JVM lacks: the
        // set-up runs up to the client and stops there.
        poll(() -> kinesisAttempts() == 1, "one Kinesis client attempt");
        assertEquals("AK", System.getProperty("aws.accessKeyId"));

        app.input("basecontroller|current|videorecorder|start|toaster_live");
        poll(() -> kinesisAttempts() == 2, "start sets the stream up again");
    }

    private static long kinesisAttempts() {
        return ShadowLog.getLogsForTag("tag_videorecoder").stream()
                .filter(l -> l.type == Log.ERROR && l.msg.equals("Failed to create Kinesis Video client")).count();
    }

    // ------------------------------------------- video builder

    @Test
    public void videobuilderRecordsSegmentsReportsStatusAndUploadsThePackage() throws Exception {
        start();
        grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        app.input("basecontroller|launch|table|builder");
        app.input("videobuilder|record|trip");
        assertEquals("recording", configutil.getcheckstring("videobuilder_status"));
        pass(3000);
        app.input("videobuilder|stop");
        assertEquals("stopped 1", configutil.getcheckstring("videobuilder_status") + " " + configutil.getcheckstring("videobuilder_segmentcount"));
        assertTrue(Integer.parseInt(configutil.getcheckstring("videobuilder_totalduration")) >= 3);

        app.input("videobuilder|uploadpackage|trip|" + app.server.baseUrl().replace("xapi?", "upload"));
        poll(() -> !setting("packageurl").isEmpty(), "the package is uploaded");
        assertTrue(setting("packageurl").endsWith("/files/file-2"));
        assertEquals("Uploaded " + setting("packageurl"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videobuilderAsksBeforeRecordingAndPlaysSwitchesAndDeletesSegments() throws Exception {
        start();
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id == 0 ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
            ShadowCamera.addCameraInfo(id, info);
        }
        app.input("basecontroller|launch|table|builder");
        app.input("videobuilder|record|trip");
        assertEquals("stopped", configutil.getcheckstring("videobuilder_status"));
        allow(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        assertEquals("recording", configutil.getcheckstring("videobuilder_status"));
        app.input("videobuilder|camera|front");
        assertEquals("no switch while recording", "0", configutil.getcheckstring("videobuilder_currentcamera"));
        for (int i = 0; i < 3; i++) {
            if (i > 0) app.input("videobuilder|record");
            pass(1000 * (i + 1));
            app.input("videobuilder|stop");
        }
        assertEquals("3", configutil.getcheckstring("videobuilder_segmentcount"));
        app.input("videobuilder|camera|front");
        assertEquals("1", configutil.getcheckstring("videobuilder_currentcamera"));
        app.input("videobuilder|camera|back");
        assertEquals("0", configutil.getcheckstring("videobuilder_currentcamera"));

        app.input("videobuilder|play||2");
        assertEquals("playing", configutil.getcheckstring("videobuilder_status"));
        assertTrue(shadowOf(videoView(app.home.findViewById(R.id.fragment_container))).getVideoPath().contains("segment_"));
        app.input("videobuilder|closeplay");
        assertEquals("stopped", configutil.getcheckstring("videobuilder_status"));

        File trip = new File(app.home.getFilesDir(), "videobuilder/media/trip");
        List<String> recorded = segments(trip);
        app.input("videobuilder|deletesegment|1");
        assertEquals("segment 1 is the first", recorded.subList(1, 3), segments(trip));
        app.input("videobuilder|deletesegment|");
        assertEquals("no number deletes the last", recorded.subList(1, 2), segments(trip));
        app.input("videobuilder|deletevideokey|trip");
        assertEquals("0", configutil.getcheckstring("videobuilder_segmentcount"));
        assertFalse(new File(app.home.getFilesDir(), "videobuilder/media/trip").exists());
    }

    /** The segment files of a video builder package, in order, from its config.json. */
    private static List<String> segments(File pkg) throws Exception {
        JSONArray list = new JSONObject(Files.readString(new File(pkg, "config.json").toPath())).getJSONArray("segments");
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) paths.add(list.getJSONObject(i).getString("path"));
        return paths;
    }

    // ------------------------------------------- photo album

    @Test
    public void photoalbumAddsAnAlbumAndAPhotoFromTheCamera() throws Exception {
        start();
        grant(Manifest.permission.CAMERA);
        app.input("basecontroller|launch|table|album");
        app.input("photoalbum|add|album|Trips");
        assertTrue(app.texts().toString(), app.texts().contains("Trips (0)"));
        app.input("tap Trips (0)");
        app.input("photoalbum|add|photo|camera");
        app.input("pick " + Files.write(tmp.newFile("shot.jpg").toPath(), new byte[]{1, 2, 3}));
        assertEquals(3, new File(Imageutils.imageUri.getPath()).length());
        assertEquals(Arrays.asList(new File(Imageutils.imageUri.getPath()).getName()), app.texts());
        app.input("photoalbum|view|album");
        assertTrue(app.texts().toString(), app.texts().contains("Trips (1)"));
    }

    @Test
    public void photoalbumCopiesGalleryPhotosRenamesAndDeletesInEditMode() throws Exception {
        start();
        app.input("basecontroller|launch|table|album");
        app.input("photoalbum|add|album|Home");
        app.input("photoalbum|add|album|Trips");
        app.input("photoalbum|view|photo|Trips");
        app.input("photoalbum|add|photo|gallery");
        app.input("pick " + Files.write(tmp.newFile("picked.jpg").toPath(), new byte[]{4, 5, 6}));
        String photo = app.texts().get(0);
        app.input("photoalbum|rename|photo|" + photo + "|beach.jpg");
        app.input("photoalbum|rename|album|Travel");
        assertEquals(Arrays.asList("beach.jpg"), app.texts());
        app.input("photoalbum|view|album");
        assertEquals(Arrays.asList("Home (0)", "Travel (1)"), app.texts());

        assertEquals("off", configutil.getcheckstring("photoalbum_editstate"));
        app.input("photoalbum|edit|toggle");
        assertEquals("on", configutil.getcheckstring("photoalbum_editstate"));
        app.input("tap \u2715");
        assertEquals(Arrays.asList("Travel (1)", "\u2715"), app.texts());
        app.input("photoalbum|view|photo|Travel");
        app.input("photoalbum|delete|photo|beach.jpg");
        app.input("photoalbum|view|album");
        assertEquals(Arrays.asList("Travel (0)", "\u2715"), app.texts());
    }

    // ------------------------------------------- the video cell

    @Test
    public void videoCellPlaysItsOwnSrc() throws Exception {
        start();
        app.input("basecontroller|launch|table|video");
        VideoView video = videoView(app.home.findViewById(R.id.fragment_container));
        assertEquals(app.server.baseUrl().replace("xapi?", "files/clip.mp4"), shadowOf(video).getVideoURIString());
    }
}
