package app.application.corebuildandroid;

import static app.application.corebuildandroid.NavigationTest.lastRequest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.application.corebuildandroid.utils.configutil;
import app.application.corebuildandroid.utils.xData;

/** xAPI exchange, settings and flow, and the config-action rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class FlowTest {
    private AppRun app;

    @After
    public void stop() {
        if (app != null) app.server.stop();
    }

    private static String get(String key) {
        return xData.getInstance().getSetting(key);
    }

    private static String run(String action) {
        return configutil.configaction(action);
    }

    /** The actions the server got while LINE ran. */
    private List<String> sent(String line) throws Exception {
        int before = app.actions().size();
        app.input(line);
        return app.actions().subList(before, app.actions().size());
    }

    @Test
    public void xapiSendsItsPairsAppliesTheAnswerOnceAndRefreshes() throws Exception {
        app = NavigationTest.start(NavigationTest.SITE);
        app.input("savesetting|who|me");
        List<String> sent = sent("xapi|run|a=##who##~b=2~bad");
        assertEquals(sent.toString(), 1, Collections.frequency(sent, "count")); // the answer's runconfig
        assertTrue(sent.toString(), sent.contains("home"));
        Map<String, String> run = lastRequest(app, "run");
        assertEquals("me", run.get("a"));
        assertEquals("2", run.get("b"));
        assertFalse(run.containsKey("bad"));
        assertEquals("1", get("got"));   // savesetting
        assertEquals("yes", get("said")); // configaction
    }

    @Test
    public void requestsCarryAppendedAndStoredParamsAndTrackactionIsLogged() throws Exception {
        app = NavigationTest.start(NavigationTest.SITE);
        for (String line : new String[]{"savesetting|who|me", "savesetting|xapi_plist_appendkeys|who",
                "setgetparam|color|red", "usegetparam|once|1", "setpostparam|p|q", "xapi|count"}) app.input(line);
        Map<String, String> first = lastRequest(app, "count");
        assertEquals(Arrays.asList("me", "red", "1", "q"), Arrays.asList(first.get("who"), first.get("color"), first.get("once"), first.get("p")));
        app.input("xapi|count");
        assertFalse(lastRequest(app, "count").containsKey("once"));
        assertEquals("red", lastRequest(app, "count").get("color"));
        for (String line : new String[]{"cleargetparam|color", "cleargetparam|p", "savesetting|xapi_plist_appendkeys|", "xapi|count"}) app.input(line);
        assertEquals(new java.util.HashSet<>(Arrays.asList("action", "devicekey")), lastRequest(app, "count").keySet());
        app.input("trackaction|home|tapped");
        Map<String, String> track = app.server.tracks().get(app.server.tracks().size() - 1);
        assertEquals("home", track.get("activity"));
        assertTrue(track.get("data"), track.get("data").startsWith("tapped|"));
    }

    @Test
    public void errorAnswersRefreshNothingAndShowTheirMessage() throws Exception {
        app = NavigationTest.start(NavigationTest.SITE);
        assertEquals(Arrays.asList("nosuch"), sent("xapi|nosuch"));
        app.input("basecontroller|launch|table|nosuch|1");
        assertEquals("unknown action nosuch", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsAndFlow() throws Exception {
        app = NavigationTest.start(NavigationTest.SITE);
        for (String line : new String[]{"savesetting|k|v", "savesetting|k|initialize|w", "savesetting|k2|initialize|w",
                "getsettingmatch|k|v|savesetting_g1_1", "ifsettingmatch|k|x|savesetting_g2_1", "getsettingmatchnot|k|x|savesetting_g3_1",
                "runsettingconfigaction|savesetting|r|1", "sleep|10&savesetting|slept|1"}) app.input(line);
        app.input("wait 1"); // the segment after a sleep runs once the pause has passed
        assertEquals(Arrays.asList("v", "w", "1", "", "1", "1", "1"), Arrays.asList(get("k"), get("k2"), get("g1"), get("g2"), get("g3"), get("r"), get("slept")));
        app.input("toaster|##k##");
        assertEquals("v", ShadowToast.getTextOfLatestToast());
        app.input("ifmatch|appbundleid|example.app|toaster_Matched");
        app.input("ifmatchnot|appbundleid|example.app|toaster_Wrong");
        assertEquals("Matched", ShadowToast.getTextOfLatestToast());
        app.input("noop");
        assertEquals("no operation", ShadowToast.getTextOfLatestToast());
        app.input("delay|1|toaster_Later");
        assertNotEquals("Later", ShadowToast.getTextOfLatestToast());
        for (long end = System.currentTimeMillis() + 10000; !"Later".equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end; ) app.settle();
        assertEquals("Later", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void segmentsSplitOnAmpersandNestOnUnderscoreAndKeepEscapes() {
        run("savesetting|a|1&savesetting|b|2");
        assertEquals("1" + "2", get("a") + get("b"));
        run("savesetting|c|x##PIPE##y##AMP##z##UNDERSCORE##w");
        assertEquals("x|y&z_w", get("c"));
        run("getsettingmatch|a|1|savesetting_d_3");
        assertEquals("3", get("d"));
        run("savesetting|who|me&savesetting|greet|hi ##who##"); // a later segment is filled when it runs
        assertEquals("hi me", get("greet"));
        run("savesetting|bid|###appbundleid###");
        assertEquals("example.app", get("bid"));
        run("savesetting|nav_9_title|Nine&savesetting|t9|Title ##nav_9_title##"); // a setting whose name holds '_'
        assertEquals("Title Nine", get("t9"));
    }

    @Test
    public void returnAndBreakStopTheChain() {
        assertEquals("return", run("ifmatch|appbundleid|example.app|return&savesetting|r1|1"));
        assertEquals("", run("ifmatchnot|appbundleid|example.app|return&savesetting|r2|1"));
        assertEquals("break", run("savesetting|r3|1&break&savesetting|r4|1"));
        assertEquals("return", run("getsettingmatch|r3|1|ifmatch_appbundleid_example.app_return&savesetting|r5|1"));
        assertEquals("return", run("basecontroller|launch&savesetting|r6|1"));
        assertEquals(Arrays.asList("", "1", "1", "", "", ""), Arrays.asList(get("r1"), get("r2"), get("r3"), get("r4"), get("r5"), get("r6")));
    }
}
