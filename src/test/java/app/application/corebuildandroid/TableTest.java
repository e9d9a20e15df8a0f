package app.application.corebuildandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import app.application.corebuildandroid.fragments.modalfragment;
import app.application.corebuildandroid.utils.xData;
import app.application.corebuildandroid.views.RoundishImageView;
import xapi.standin.XapiServer;

/** Table screen, cell edits, modal, display and input elements, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class TableTest {
    private static final String SITE = """
        {"config": {"savesetting": {"nav_1_title": "Home", "nav_1_action": "basecontroller|table|home",
                                    "network_disconnected_message": "You are offline", "baseurl_imageasset": "{{server}}files/"},
                    "nav_1_title": "Home", "nav_1_action": "basecontroller|table|home"},
         "pages": {
          "home": {"basecontroller_backcolor": "#FF336699", "basecontroller_titlebar_hide": "1",
            "celllist": [
              {"cellid": "a", "type": "label", "text": "Cell A", "cell_height": "40",
               "onclick_configaction": "trackaction|home|tapped"},
              {"cellid": "b", "type": "label", "text": "Cell B", "cell_height": "40", "hidden": "0"},
              {"cellid": "c", "type": "label", "text": "Cell C", "cell_height": "40", "hidden": "1", "neverhide": "false"},
              {"cellid": "d", "type": "label", "text": "Cell D", "cell_height": "40", "hidden": "1"},
              {"cellid": "tall", "type": "label", "text": "Tall", "cell_height": "900"},
              {"cellid": "end", "type": "button", "text": "Open the modal", "cell_height": "40",
               "onclick_configaction": "basecontroller|launch|modal|hello"}],
            "elements": [{"type": "label", "text": "Free element", "width": "100", "height": "30", "top": "0", "left": "0"}]},
          "src1": {"celllist": [{"cellid": "src1", "type": "label", "text": "Fetched", "cell_height": "40"}]},
          "src2": {"nothing": "here"},
          "picker": {"celllist": [{"cellid": "pk", "type": "label", "text": "Picker", "cell_height": "40"}],
            "elements": [{"type": "image", "name": "picked", "onuploadcomplete_configaction": "toaster|Picked", "width": "40", "height": "40", "top": "0", "left": "0"}]},
          "hello": {"width": "200", "height": "auto", "onclose_configaction": "toaster|Modal closed",
            "celllist": [{"cellid": "m1", "type": "label", "text": "In the modal", "cell_height": "40"}]},
          "vid": {"src": "{{server}}files/v.mp4", "videoid": "v1", "ontap_enabled": "1", "ontap_margin_bottom": "0.5",
            "ontap_bottom_enabled": "1", "ontap_bottom_configaction": "toaster|Bottom", "ontap_bottom_imageanimate_show": "flipright",
            "ontap_top_imageanimate_show": "flipleft"},
          "mapsave": {"celllist": [{"cellid": "f1", "type": "text", "name": "place", "cell_height": "40"}]},
          "display": {"celllist": [
              {"cellid": "tm", "type": "timer", "time": "2", "autostart": "1", "cell_height": "40",
               "ontimeout_configaction": "toaster|Time is up"},
              {"cellid": "bt", "type": "button", "text": "Go", "cell_height": "60", "onclick_pretransition": "flipleft",
               "onclick_configaction": "toaster|Went", "elements": [{"type": "label", "text": "Inside the button", "height": "20"}]},
              {"cellid": "im", "type": "image", "src": "pic.png", "cell_height": "40"},
              {"cellid": "rc", "type": "rectangle", "color": "#FF0000", "cell_height": "20", "onclick_configaction": "toaster|Rectangle"},
              {"cellid": "dl", "type": "draglogo", "cell_height": "40", "onslide_configaction": "toaster|Slid"},
              {"cellid": "rw", "type": "row", "cell_height": "40", "celllist": [{"type": "label", "text": "In a row"}]},
              {"cellid": "ca", "type": "carousel", "cell_height": "100",
               "screens": [{"celllist": [{"type": "label", "text": "Slide one", "cell_height": "20"}]}]}]},
          "inputs": {"celllist": [
              {"cellid": "t1", "type": "text", "name": "nick", "value": "bob", "cell_height": "40"},
              {"cellid": "ck", "type": "checkbox", "name": "agree", "cell_height": "40", "oncheck_configaction": "toaster|Checked ##agree##"},
              {"cellid": "ra", "type": "radio", "name": "size", "options": ["Small", "Large"], "cell_height": "60",
               "onchange_configaction": "toaster|Size ##size##"},
              {"cellid": "se", "type": "select", "name": "color", "options": ["Red", "Blue"], "cell_height": "40"},
              {"cellid": "cb", "type": "codeboxes", "name": "code", "boxcount": "3", "cell_height": "40",
               "oncomplete_configaction": "toaster|Code ##code##"},
              {"cellid": "ph", "type": "usphonenumber", "name": "phone", "cell_height": "40"}]}
         }}
        """;
    private AppRun app;

    @After
    public void stop() {
        if (app != null) app.server.stop();
    }

    private AppRun start() throws Exception {
        Path site = Files.createTempFile("site", ".json");
        Files.writeString(site, SITE);
        app = AppRun.start(0, site);
        long end = System.currentTimeMillis() + 20000; // a cold start may answer after the first settle
        while (cell("a") == null && System.currentTimeMillis() < end) app.settle();
        return app;
    }

    private View cell(String id) {
        return app.home.getWindow().getDecorView().findViewWithTag(id);
    }

    /** The first view of TYPE under VIEW (depth first), with its index among them. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type, int[] index) {
        if (type.isInstance(view) && index[0]-- == 0) return (T) view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, index);
            if (found != null) return found;
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type, int n) {
        return find(view, type, new int[]{n});
    }

    private static View clickable(View view) {
        if (view.isClickable()) return view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Clicks the first clickable view inside the cell with that id. */
    private void tapIn(String id) throws InterruptedException {
        clickable(cell(id)).performClick();
        app.settle();
    }

    private void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private long count(String action) {
        return app.actions().stream().filter(action::equals).count();
    }

    @Test
    public void j10TableShowsCellsElementsAndBackgroundAndRunsTaps() throws Exception {
        start();
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("Cell A") && texts.contains("Free element"));
        assertEquals(0xFF336699, ((ColorDrawable) app.home.findViewById(R.id.relative_parent).getBackground()).getColor());
        assertEquals(View.GONE, app.home.TitleBar.getVisibility());
        app.input("tap Cell A");
        Map<String, String> track = app.server.tracks().get(0);
        assertEquals("home", track.get("activity"));
        assertTrue(track.get("data").startsWith("tapped|"));
    }

    @Test
    public void j10SaveSendsTheFormShowsSuccessAndReloadsWithTheSavedValue() throws Exception {
        start();
        app.input("basecontroller|launch|table|mapsave");
        app.type("Harbour");
        app.home.tvSave.performClick(); // the header Save; homeactivity keeps it hidden
        app.settle();
        XapiServer.Request save = app.server.requests().get(app.server.requests().size() - 1);
        assertEquals("mapsave", save.action());
        assertEquals("Harbour", save.params().get("place"));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppRun.collect(dialog.getWindow().getDecorView(), new java.util.ArrayList<>()).contains("Success"));
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        app.settle();
        assertEquals(3, count("mapsave")); // load, save, reload
        assertEquals("Harbour", ((EditText) find(cell("f1"), EditText.class, 0)).getText().toString());
    }

    @Test
    public void j11CellEditsFetchMoveHideShowUpdateAndScroll() throws Exception {
        start();
        app.input("appendcell|a|src1");
        List<String> texts = app.texts();
        assertEquals("Fetched", texts.get(texts.indexOf("Cell A") + 1));
        app.input("replacecell|a|d|1");
        assertFalse(app.texts().contains("Cell A"));
        assertEquals("Cell D", app.texts().get(0));
        app.input("hidecell|d");
        assertFalse(app.texts().contains("Cell D"));
        app.input("showcell|b");
        assertTrue(app.texts().contains("Cell B"));
        app.input("reloadtabledata");
        assertEquals("Cell A", app.texts().get(0));
        app.input("updatecell|1|hide");
        assertFalse(app.texts().contains("Cell A"));
        app.input("updatecell|2|show");
        assertTrue(app.texts().contains("Cell B"));
        app.input("scrollto|end|top|0");
        assertTrue(app.home.findViewById(R.id.parent_verticalscroll).getScrollY() > 0);
    }

    @Test
    public void j12ModalShowsItsPanelAndClosesByXOrBackRunningOnclose() throws Exception {
        start();
        app.input("tap Open the modal");
        assertTrue(app.texts().contains("In the modal"));
        app.home.findViewById(R.id.img_closemodal).performClick();
        app.settle();
        assertFalse(app.texts().contains("In the modal"));
        assertEquals("Modal closed", ShadowToast.getTextOfLatestToast());
        app.input("tap Open the modal");
        ShadowToast.reset();
        app.input("back");
        assertFalse(app.texts().contains("In the modal"));
        assertEquals("Modal closed", ShadowToast.getTextOfLatestToast());
        assertTrue(app.texts().contains("Cell A"));
    }

    @Test
    public void j12CellEditsReachTheOpenModal() throws Exception {
        start();
        app.input("tap Open the modal");
        app.input("hidecell|m1");
        assertFalse(app.texts().contains("In the modal"));
        app.input("showcell|m1");
        assertTrue(app.texts().contains("In the modal"));
        app.input("updatecell|1|hide");
        assertFalse(app.texts().contains("In the modal"));
        assertTrue(app.texts().contains("Cell A")); // the table under the modal is left as it was
        app.input("basecontroller|updateoptionarg|4|c");
        app.input("basecontroller|updateoptionarg|2|z");
        assertEquals(List.of("hello", "z", ""), List.of(((modalfragment) app.home.getCurrentFragment()).tableloadoptionargs));
    }

    @Test
    public void j22DisplayElementsCountDownTapAnimateAndLoad() throws Exception {
        start();
        app.input("basecontroller|launch|table|display");
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("00:02", "Go", "Inside the button", "In a row", "Slide one")));
        assertTrue(app.actions().toString(), app.server.requests().stream().anyMatch(r -> r.path().equals("/files/pic.png")));
        idleFor(3);
        assertTrue(app.texts().contains("00:00"));
        assertEquals("Time is up", ShadowToast.getTextOfLatestToast());
        app.input("timerstart");
        idleFor(1);
        assertTrue(app.texts().contains("00:02")); // counts down from the start again
        app.input("tap Go");
        assertTrue(ShadowToast.showedToast("Went"));
        idleFor(3);
        assertEquals(180f, find(cell("bt"), TextView.class, 0).getRotationY(), 0.1f);
        tapIn("rc");
        assertEquals("Rectangle", ShadowToast.getTextOfLatestToast());
        android.widget.SeekBar bar = find(cell("dl"), android.widget.SeekBar.class, 0);
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 1}, {MotionEvent.ACTION_MOVE, bar.getWidth() / 2}, {MotionEvent.ACTION_MOVE, bar.getWidth()}, {MotionEvent.ACTION_UP, bar.getWidth()}})
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], e[1], 5, 0));
        assertEquals("Slid", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j23InputsWriteTheirSettingsAndRunTheirActions() throws Exception {
        start();
        app.input("basecontroller|launch|table|inputs");
        assertEquals("bob", xData.getInstance().getSetting("nick"));
        app.type("by");
        assertEquals("bobby", xData.getInstance().getSetting("nick"));
        tapIn("ck");
        assertEquals("Checked 1", ShadowToast.getTextOfLatestToast());
        app.input("tap Large");
        assertEquals("Size Large", ShadowToast.getTextOfLatestToast());
        app.input("tap Red");
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list.performItemClick(null, 1, 1);
        assertEquals("Blue", xData.getInstance().getSetting("color"));
        for (int i = 0; i < 3; i++) find(cell("cb"), EditText.class, i).setText("" + (7 - i));
        assertEquals("Code 765", ShadowToast.getTextOfLatestToast());
        find(cell("ph"), EditText.class, 0).setText("5551234567");
        assertEquals("5551234567", xData.getInstance().getSetting("phone"));
    }

    @Test
    public void hiddenAndNeverhideDecideWhatShowsAndUpdatecellTogglesIt() throws Exception {
        start();
        List<String> texts = app.texts();
        assertFalse(texts.contains("Cell B")); // hidden "0"
        assertFalse(texts.contains("Cell C")); // neverhide "false" wins over hidden "1"
        assertTrue(texts.contains("Cell D"));  // hidden "1"
        app.input("updatecell|4|toggle");
        assertFalse(app.texts().contains("Cell D"));
        app.input("updatecell|4|toggle");
        assertTrue(app.texts().contains("Cell D"));
        app.input("updatecell|1|toggle"); // no "hidden" counts as shown
        assertFalse(app.texts().contains("Cell A"));
    }

    @Test
    public void editsOnAMissingCellIdChangeNothingAndSayNotFound() throws Exception {
        start();
        List<String> before = app.texts();
        app.input("hidecell|nope");
        assertEquals("nope not found!", ShadowToast.getTextOfLatestToast());
        app.input("scrollto|nope|top|0");
        assertEquals("cellid nope not found!", ShadowToast.getTextOfLatestToast());
        app.input("appendcell|nope|src1");
        app.input("updatecell|99|hide");
        assertEquals(before, app.texts());
        app.input("appendcell|a|src2"); // a source page without cells is asked for once
        assertEquals(1, count("src2"));
        assertEquals(before, app.texts());
    }

    @Test
    public void aTapInTheBottomZoneShowsTheBottomImageAnimation() throws Exception {
        start();
        app.input("basecontroller|launch|video|vid");
        View video = app.home.findViewById(R.id.video_view);
        video.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, video.getHeight() - 2, 0));
        app.settle();
        idleFor(3);
        assertEquals("Bottom", ShadowToast.getTextOfLatestToast());
        assertEquals(-180f, app.home.getWindow().getDecorView().findViewWithTag("Animation").getRotationY(), 0.1f); // flipright
    }

    @Test
    public void anImageElementPicksFromTheGallerySavesThePickAndRunsItsAction() throws Exception {
        start();
        app.input("basecontroller|launch|table|picker");
        find(app.home.getCurrentFragment().getView(), RoundishImageView.class, 0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        app.input("tap Choose from gallery");
        Path photo = Files.createTempFile("photo", ".png");
        app.input("pick " + photo);
        assertEquals(photo.toString(), xData.getInstance().getSetting("picked"));
        assertTrue(ShadowToast.showedToast("Picked"));
    }

    @Test
    public void offlineBannerShowsTheMessageAndGoesWhenBackOnline() throws Exception {
        start();
        ConnectivityManager cm = (ConnectivityManager) app.home.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        app.home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        app.settle();
        assertTrue(app.texts().contains("You are offline"));
        shadowOf(cm).setActiveNetworkInfo(online);
        app.home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        app.settle();
        assertFalse(app.texts().contains("You are offline"));
    }
}
