package app.application.corebuildandroid;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import app.application.corebuildandroid.activities.homeactivity;
import app.application.corebuildandroid.activities.splashactivity;
import app.application.corebuildandroid.utils.configutil;
import app.application.corebuildandroid.utils.xData;
import xapi.standin.XapiServer;

/** The host's part, for the start command and the tests: the stand-in server, the launch, the screen, the input. */
public class AppRun {
    public final XapiServer server;
    public homeactivity home;
    private Intent permissionRequest;

    private AppRun(XapiServer server) {
        this.server = server;
    }

    /** Starts the stand-in server with SITE on PORT (0 = free), points the app's base URL at it, launches the launcher. */
    public static AppRun start(int port, Path site) throws Exception {
        AppRun run = new AppRun(XapiServer.start(port, site));
        // the install-time permissions a device grants, and no Play Store to bind to
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE");
        xData.getInstance().saveSetting(xData.KEY_BASE_URL, run.server.baseUrl());
        Activity splash = Robolectric.buildActivity(splashactivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        run.home = Robolectric.buildActivity(homeactivity.class, next).setup().get();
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

    /** Runs one input line: a config action, "tap TEXT", "type TEXT", "back" or "tab N". */
    public void input(String line) throws InterruptedException {
        if (line.startsWith("tap ")) tap(line.substring(4).trim());
        else if (line.startsWith("type ")) type(line.substring(5));
        else if (line.equals("back")) home.getOnBackPressedDispatcher().onBackPressed();
        else if (line.startsWith("tab ")) {
            Menu menu = home.navigation.getMenu();
            home.navigation.setSelectedItemId(menu.getItem(Integer.parseInt(line.substring(4).trim()) - 1).getItemId());
        } else configutil.configaction(line);
        settle();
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

    private static View find(View view, Class<?> type, String text) {
        if (view == null || !view.isShown()) return null;
        if (type.isInstance(view) && (text == null || ((TextView) view).getText().toString().trim().equals(text))) return view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Clicks the view showing TEXT (or its nearest clickable parent), in the dialog on top or the
     * screen; "Allow" / "Deny" answer a pending permission request, as the device's dialog does.
     */
    public void tap(String text) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), TextView.class, text) : null;
        if (view == null) view = find(home.getWindow().getDecorView(), TextView.class, text);
        while (view != null && !view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        if (view != null) view.performClick();
        else if (permissionRequest != null && (text.equals("Allow") || text.equals("Deny"))) answerPermissions(text.equals("Allow"));
        else throw new IllegalStateException("no view shows \"" + text + "\"");
    }

    /** The activities the app started since the last call; keeps a permission request to answer. */
    public List<Intent> started() {
        List<Intent> started = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(home).getNextStartedActivity()) != null; ) {
            started.add(intent);
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) permissionRequest = intent;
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
}
