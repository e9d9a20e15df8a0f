package app.application.corebuildandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;
import java.util.Arrays;

import xapi.standin.XapiServer;

/** Start and server down, from the launcher with the example site. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private AppRun app;

    @After
    public void stop() {
        if (app != null) app.server.stop();
    }

    @Test
    public void startRegistersFetchesConfigAndShowsFirstTab() throws Exception {
        app = AppRun.start(0, Paths.get("stubs/site/example.json"));
        assertEquals(Arrays.asList("device_register", "config", "home"), app.actions());
        assertEquals(Arrays.asList("Home", "Places", "Intro", "AppManagement"), app.tabs());
        assertEquals("Home", app.title());
        assertTrue(app.texts().toString(), app.texts().contains("Welcome to the example site"));
    }

    @Test
    public void serverDownShowsRetryAndTryAgainFetchesConfig() throws Exception {
        app = AppRun.start(0, Paths.get("stubs/site/example.json"));
        int port = app.server.port();
        app.server.stop();
        app.input("config");
        assertTrue(app.texts().toString(), app.texts().contains("Try again"));

        XapiServer again = XapiServer.start(port, Paths.get("stubs/site/example.json"));
        try {
            app.tap("Try again");
            long end = System.currentTimeMillis() + 10000;
            while (again.requests().isEmpty() && System.currentTimeMillis() < end) app.settle();
            assertEquals("config", again.requests().get(0).action());
            assertTrue(app.texts().toString(), !app.texts().contains("Try again"));
        } finally {
            again.stop();
        }
    }
}
