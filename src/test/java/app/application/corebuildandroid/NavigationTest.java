package app.application.corebuildandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.application.corebuildandroid.activities.homeactivity;
import app.application.corebuildandroid.activities.saveclipboardextensionactivity;
import app.application.corebuildandroid.activities.splashactivity;
import app.application.corebuildandroid.utils.xData;
import xapi.standin.XapiServer;

/** Incoming intents, share target, tabs and controller stack, More tab, messages, animations. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    /** Five tabs (the third a tableflow, the fifth the More tab) and the pages they load. */
    static final String SITE = """
            {"config": {"savesetting": {
              "nav_1_title": "Home", "nav_1_action": "basecontroller|table|home",
              "nav_2_title": "Second", "nav_2_action": "basecontroller|table|second",
              "nav_3_title": "Flow", "nav_3_action": "basecontroller|tableflow|tour",
              "nav_4_title": "Four", "nav_4_action": "basecontroller|table|four",
              "nav_5_title": "More", "nav_5_action": "more",
              "nav_6_title": "Upgrade", "nav_6_action": "toaster|Upgrading",
              "link_xapi_action": "deeplink", "xapi_errormessage_prefix": "Server says",
              "appmanagement_tab_enabled": "1"}},
             "pages": {
              "home": {"celllist": [{"type": "label", "text": "Home page", "cell_height": "60"}]},
              "second": {"celllist": [{"type": "label", "text": "Second page", "cell_height": "60"}]},
              "four": {"celllist": [{"type": "label", "text": "Four page", "cell_height": "60"}]},
              "detail": {"celllist": [{"type": "label", "text": "Detail page", "cell_height": "60"}]},
              "tour": {"screens": [{"celllist": [{"type": "label", "text": "Tour page", "cell_height": "60"}]}]},
              "run": {"runconfig": "xapi|count", "configaction": "savesetting|said|yes", "savesetting": {"got": "1"}},
              "count": {}, "deeplink": {}}}
            """;
    private AppRun app;

    static AppRun start(String site) throws Exception {
        Path file = Files.createTempFile("site", ".json");
        Files.writeString(file, site);
        return AppRun.start(0, file);
    }

    static Map<String, String> lastRequest(AppRun app, String action) {
        Map<String, String> found = null;
        for (XapiServer.Request r : app.server.requests()) if (r.action().equals(action)) found = r.params();
        assertNotNull(action + " not requested: " + app.actions(), found);
        return found;
    }

    /** Clicks the button showing TEXT in the latest dialog. */
    static void press(String text) {
        View button = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull("no button " + text, button);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equalsIgnoreCase(text)) return view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @After
    public void stop() {
        if (app != null) app.server.stop();
    }

    @Test
    public void launchWithLinkSendsItToLinkActionAndRunsConfigactionExtra() throws Exception {
        app = start(SITE);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("corebuild://item/7?x=1"))
                .putExtra("configaction", "toaster|Opened by a link");
        Activity splash = Robolectric.buildActivity(splashactivity.class, link).setup().get();
        Robolectric.buildActivity(homeactivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        app.settle();
        assertEquals("corebuild://item/7?x=1", lastRequest(app, "deeplink").get("data"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Opened by a link", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharedImageIsCopiedToTheClipboard() throws Exception {
        app = start(SITE);
        Uri image = Uri.parse("content://com.example.gallery/images/5");
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, image);
        Activity target = Robolectric.buildActivity(saveclipboardextensionactivity.class, share).setup().get();
        ClipboardManager clipboard = (ClipboardManager) target.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(image, clipboard.getPrimaryClip().getItemAt(0).getUri());
        assertEquals("Copied to clipboard!", ShadowToast.getTextOfLatestToast());
        assertTrue(target.isFinishing());
    }

    @Test
    public void tabsAndControllerStack() throws Exception {
        app = start(SITE);
        assertEquals(Arrays.asList("Home", "Second", "Flow", "Four", "More"), app.tabs());
        app.input("tab 3"); // a tableflow tab gets its pager of table pages
        assertTrue(app.texts().toString(), app.texts().contains("Tour page"));
        app.input("basecontroller|launch|table|detail|7");
        assertEquals("7", lastRequest(app, "detail").get("arg1"));
        assertEquals(Arrays.asList("Detail page"), app.texts());
        assertFalse(app.home.layFooter.isShown());
        app.input("back");
        assertTrue(app.texts().toString(), app.texts().contains("Tour page"));
        assertTrue(app.home.layFooter.isShown());
        app.input("tap Add"); // tab 3's header Add, still there after back, goes to tab 2
        assertEquals(Arrays.asList("Second page"), app.texts());
        app.input("basecontroller|launch|table|detail|8");
        app.input("back");
        app.input("refresh"); // reloads the tab's own screen, not the one closed by back
        assertEquals("second", app.actions().get(app.actions().size() - 1));
        app.input("basecontroller|launch|table|detail|9");
        app.input("basecontroller|close|toaster_Closed");
        assertEquals(Arrays.asList("Second page"), app.texts());
        assertEquals("Closed", ShadowToast.getTextOfLatestToast());
        app.input("nav|1|toaster_There");
        assertEquals(Arrays.asList("Home page"), app.texts());
        assertEquals("There", ShadowToast.getTextOfLatestToast());
        app.input("setaction|four&refresh");
        assertEquals(Arrays.asList("Four page"), app.texts());
    }

    @Test
    public void tabsSurviveReturningToATableTabAndReloadingTheConfig() throws Exception {
        app = AppRun.start(0, Paths.get("stubs/site/example.json"));
        List<String> tabs = app.tabs();
        app.input("tab 2");
        app.input("tab 1"); // the table's permission answer came back empty here and broke the screen
        assertTrue(app.texts().toString(), app.texts().contains("Welcome to the example site"));
        app.input("config");
        assertEquals(tabs, app.tabs());
        app.input("tab 4");
        assertEquals("App Management", app.title());
    }

    @Test
    public void moreTabListsItsRowsAndRunsThem() throws Exception {
        app = start(SITE);
        app.input("tab 5");
        assertEquals("More", app.title());
        assertEquals(Arrays.asList("More", "Upgrade", "AppManagement"), app.texts());
        app.input("tap Upgrade");
        assertEquals("Upgrading", ShadowToast.getTextOfLatestToast());
        app.input("tap AppManagement");
        assertTrue(app.texts().toString(), app.texts().contains("App Details"));
    }

    @Test
    public void messagesShowAndRunTheirButtons() throws Exception {
        app = start(SITE);
        app.input("toaster|Hello");
        assertEquals("Hello", ShadowToast.getTextOfLatestToast());
        app.input("alert|Saved it|Fine|toaster_Pressed");
        press("Fine");
        assertEquals("Pressed", ShadowToast.getTextOfLatestToast());
        app.input("xapi_errormessage_prefix|It failed|toaster_Acknowledged");
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Server says"));
        press("OK");
        assertEquals("Acknowledged", ShadowToast.getTextOfLatestToast());
        app.input("basecontroller|configactionbox|show");
        Dialog box = ShadowDialog.getLatestDialog();
        assertTrue(box.isShowing());
        app.input("basecontroller|configactionbox|hide");
        assertFalse(box.isShowing());
        app.input("toaster|Coloured||||#FF0000|#00FF00");
        TextView toast = (TextView) ShadowToast.getLatestToast().getView();
        assertEquals(Color.GREEN, toast.getCurrentTextColor());
        assertEquals(Color.RED, ((GradientDrawable) toast.getBackground()).getColor().getDefaultColor());
        app.input("exitappalert|Leave the app?|Yes|No");
        press("No");
        assertFalse(app.home.isFinishing());
        app.input("exitappalert|Leave the app?|Yes|No");
        press("Yes");
        assertTrue(app.home.isFinishing());
    }

    @Test
    public void rotatingDestroysTheScreenWithoutACrash() throws Exception {
        app = start(SITE);
        app.home.recreate();
        app.settle();
        assertTrue(app.home.isDestroyed());
        assertTrue(applicationcorebuild.getactivity() instanceof homeactivity);
    }

    @Test
    public void fadeoutAndOutFadeTheTappedImage() throws Exception {
        app = start(SITE);
        // The tapped image comes from a video cell's ontap_image; the screen makes one the same way.
        RelativeLayout render = app.home.findViewById(R.id.relative_child);
        app.home.getCurrentFragment().createAnimateImage(render, "", "", "", "");
        ImageView image = (ImageView) ((ViewGroup) render.getChildAt(render.getChildCount() - 1)).getChildAt(0);
        app.input("slideup");
        assertEquals(null, image.getAnimation());
        app.input("out");
        assertTrue(image.getAnimation() instanceof AlphaAnimation);
        image.clearAnimation();
        app.input("fadeout");
        assertTrue(image.getAnimation() instanceof AlphaAnimation);
    }
}
