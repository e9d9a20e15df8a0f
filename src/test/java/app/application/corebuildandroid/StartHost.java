package app.application.corebuildandroid;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Paths;

/**
 * The host of README's start command: starts the xAPI stand-in server and the launcher activity
 * under Robolectric, prints the screen and the server's requests, then runs each line read from
 * standard input (see AppRun.input) and prints again. Map screens and map cells get Play services' stand-in map.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppRun.MapHandOver.class, AppRun.MapCellHandOver.class})
public class StartHost {
    private int seen;
    private String lastToast;

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        org.junit.runner.Result result = JUnitCore.runClasses(StartHost.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        AppRun app = AppRun.start(Integer.getInteger("port", 8080), Paths.get(System.getProperty("site", "stubs/site/example.json")));
        print(app);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.trim().isEmpty()) continue;
            System.out.println("> " + line.trim());
            try {
                app.input(line.trim());
            } catch (Exception e) {
                System.out.println("! " + e);
            }
            print(app);
        }
        app.server.stop();
    }

    private void print(AppRun app) {
        for (; seen < app.server.requests().size(); seen++) System.out.println("request: " + app.server.requests().get(seen));
        app.started().forEach(started -> System.out.println("started: " + started));
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) System.out.println("toast: " + (lastToast = toast));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            AppRun.collect(dialog.getWindow().getDecorView(), new java.util.ArrayList<>()).forEach(t -> System.out.println("  " + t));
        }
        System.out.println("title: " + app.title());
        System.out.println("tabs: " + String.join(" | ", app.tabs()));
        if (app.map() != null) {
            System.out.println("markers: " + String.join(" | ", app.map().titles()));
            java.util.List<String> lines = new java.util.ArrayList<>();
            app.map().lines.forEach(l -> lines.add(l.getPoints().size() + " points"));
            System.out.println("lines: " + lines.size() + (lines.isEmpty() ? "" : " (" + String.join(", ", lines) + ")"));
        }
        System.out.println("screen:");
        app.texts().forEach(t -> System.out.println("  " + t));
        System.out.flush();
    }
}
