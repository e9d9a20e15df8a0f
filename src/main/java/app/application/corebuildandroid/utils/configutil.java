/*
 * Interprets a small text language of actions and runs them against the current activity, its
 * current fragment, the xData settings store and the common helpers. An action string is a list of
 * segments separated by '&', each an action name and up to seven options separated by '|'.
 * configaction runs the first segment, and then runs later segments one at a time until one gives
 * a non-empty result. An option that holds a nested action writes '_' for '|' and is converted
 * back before it is run recursively, while ##AMP##, ##PIPE## and ##UNDERSCORE## carry literal
 * separators through the splitting. Before a segment is split, replacedynamicsetting fills one
 * ##key## or ###key### placeholder, using getcheckstring for device and app queries and saved
 * settings for any other key. The class also holds screen-size helpers, dialogs and a view
 * animation runner that these actions use.
 */
package app.application.corebuildandroid.utils;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.activities.baseactivity;
import app.application.corebuildandroid.activities.homeactivity;
import app.application.corebuildandroid.activities.webviewactivity;
import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.fragments.BaseFragment;
import app.application.corebuildandroid.fragments.imagelisterfragment;
import app.application.corebuildandroid.fragments.modalfragment;
import app.application.corebuildandroid.fragments.tablefragment;
import app.application.corebuildandroid.interfaces.AdapterItemClick;
import app.application.corebuildandroid.interfaces.ApiResponseListener;
import app.application.corebuildandroid.interfaces.ItemChanged;
import app.application.corebuildandroid.netutils.xAPI;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All members are static, so every caller shares one class. State comes from the application
 * class's current activity and context and from the xData settings singleton; the only field is
 * releaseStatus.
 */
public class configutil {

    public static int getReleaseStatus() {
        return releaseStatus;
    }

    private static int releaseStatus;

    /**
     * Compares one device property, chosen by checkstringstatus without regard to case, with the
     * expected text in autopagecheckconfig. Version and package checks need an exact,
     * case-sensitive match; an unknown property name gives false.
     */
    public static boolean checkString(Context context, String checkstringstatus, String autopagecheckconfig) {
        if (checkstringstatus.equalsIgnoreCase("appversion")) {
            if (getAppVersion().equals(autopagecheckconfig)) {
                return true;
            }
            return false;
        }
        if (checkstringstatus.equalsIgnoreCase("osversion")) {
            if (Build.VERSION.RELEASE.equals(autopagecheckconfig)) {
                return true;
            }
            return false;
        }
        if (checkstringstatus.equalsIgnoreCase("appbundleid")) {
            if ("example.app".equals(autopagecheckconfig)) {
                return true;
            }
            return false;
        }
        if (checkstringstatus.equalsIgnoreCase("screenresolution")) {
            // Only an uppercase 'X' is turned into '*', so "800X480" and "800*480" split into
            // "800" and "480". A lowercase "800x480" stays in one piece and fails in parseInt with
            // NumberFormatException, and a value with no separator has no second element and
            // throws ArrayIndexOutOfBoundsException; neither is caught here.
            String temp = autopagecheckconfig.replaceAll("X", "*");
            String[] temp1 = temp.split("\\*");
            int height = Integer.parseInt(temp1[0]);
            int width = Integer.parseInt(temp1[1]);
            // getScreenResolution returns {width, height} of the current activity's display, so
            // resolution[0] is the width and resolution[1] the height.
            int[] resolution = getScreenResolution(applicationcorebuild.getactivity());
            int h = resolution[0];
            int w =  resolution[1];
            // True when either screen value is greater than the expected value it is compared
            // with. For example, a 1080 by 1920 display checked against "800X480" gives h=1080 and
            // width=480, and 1080 > 480, so the result is true.
            if(h>width || w>height){
                return true;
            }else{
                return false;
            }
        }
        return false;
    }


    /**
     * Looks up this app's own package through the application context and returns its versionName.
     * If the package lookup throws NameNotFoundException, the stack trace is printed and an empty
     * string is returned instead.
     */
    public static String getAppVersion() {
        try {
            PackageInfo info = applicationcorebuild.getAppContext().getPackageManager().getPackageInfo(applicationcorebuild.getAppContext().getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * A non-null result records the success marker, starts location updates with
     * initlocation(true) and runs successaction when it holds more than separators. A null result
     * runs the action stored under turnonlocationsuccess, if one is set.
     */
    public static void checklocationpermission(String successaction) {
        // Any exception from the singleton lookup or the permission request is printed and
        // swallowed, so the caller gets no signal that nothing happened.
        try {
            // All follow-up work runs inside the ItemChanged callback handed to baseactivity, so
            // the branch taken depends only on the object that callback receives.
            baseactivity.getInstance().checklocationpermission(new ItemChanged() {
                @Override
                public void onItemChanged(Object result) {
                    if (result != null) {
                        // The success marker is saved as an empty string under
                        // turnonlocationsuccessobtained before location updates start and the
                        // follow-up action runs.
                        xData.getInstance().saveSetting(xData.turnonlocationsuccessobtained, "");
                        baseactivity.getInstance().initlocation(true);
                        if (!successaction.replace("|", "").trim().isEmpty()) {
                            configaction(successaction);
                        }
                    } else {
                        if (!xData.getInstance().getSetting(xData.turnonlocationsuccess).trim().isEmpty()) {
                            configaction(xData.getInstance().getSetting(xData.turnonlocationsuccess));
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Asks the current activity to go back through its callback stack. It acts only when the
     * current activity is a baseactivity, and any exception raised in the attempt is printed and
     * swallowed.
     */
    public static void closeController() {
        try {
            Activity contextactivity = applicationcorebuild.getactivity();
            if (contextactivity instanceof baseactivity) {
                ((homeactivity
                        ) contextactivity).callbackstack();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs one action string and returns a control result. "return" and "break" stop the caller's
     * chain, "1" marks scan actions that took over the remaining segments, and other non-empty
     * values come back from nested actions. An empty result lets the next segment run. Null or
     * blank input returns an empty string.
     */
    public static String configaction(String configstring) {
        // A one-element array is used instead of a local String so that the anonymous listeners,
        // timers and handlers below can write to it. A write made after this method has returned
        // never reaches the caller.
        String[] returnAction = {""};
        if (configstring != null && !configstring.trim().isEmpty()) {
            // Only the first segment is interpreted in this call. Later segments are either taken
            // over by particular actions (sleep, the scans, runsettingconfigaction) or run one at
            // a time by the loop at the end.
            String[] configArr = configstring.split("&");
            // The placeholder is filled before the split, so a substituted value that contains '|'
            // adds extra options. Only one placeholder is replaced here; later segments get their
            // own replacement when they are run recursively. For example,
            // "savesetting|copy|##appversion##" stores the app's version name.
            configArr[0] = replacedynamicsetting(configArr[0]);
            // A missing option becomes an empty string, so every branch can compare options
            // without null or length checks. Fields after the eighth are ignored, and String.split
            // drops trailing empty fields, so "toaster|hi||" yields only two fields.
            String[] paramArr = configArr[0].split("\\|");
            String action = paramArr.length < 1 ? "" : paramArr[0];
            String option1 = paramArr.length < 2 ? "" : paramArr[1];
            String option2 = paramArr.length < 3 ? "" : paramArr[2];
            String option3 = paramArr.length < 4 ? "" : paramArr[3];
            String option4 = paramArr.length < 5 ? "" : paramArr[4];
            String option5 = paramArr.length < 6 ? "" : paramArr[5];
            String option6 = paramArr.length < 7 ? "" : paramArr[6];
            String option7 = paramArr.length < 8 ? "" : paramArr[7];
            // Escape markers are decoded only after splitting, so ##PIPE## and ##AMP## can carry a
            // literal '|' or '&' inside an option without ending it.
            action = configutil.replacewithamppipeunderscore(action);
            option1 = configutil.replacewithamppipeunderscore(option1);
            option2 = configutil.replacewithamppipeunderscore(option2);
            option3 = configutil.replacewithamppipeunderscore(option3);
            option4 = configutil.replacewithamppipeunderscore(option4);
            option5 = configutil.replacewithamppipeunderscore(option5);
            option6 = configutil.replacewithamppipeunderscore(option6);
            option7 = configutil.replacewithamppipeunderscore(option7);
            // Format is ifmatch|key|expected|then, or ifmatchnot with the test reversed. The then
            // part is a nested action written with '_' for '|', or the word return. For example,
            // "ifmatch|osversion|14|toaster_hi" runs "toaster|hi" when Build.VERSION.RELEASE
            // equals "14", ignoring case.
            if (action.equalsIgnoreCase("ifmatch") || action.equalsIgnoreCase("ifmatchnot")) {
                // The two subscription keys are answered by the activity through a listener. Every
                // other key is resolved at once by getcheckstring.
                if (!option1.equalsIgnoreCase("inappsubscriptionname") && !option1.equalsIgnoreCase("inappsubscriptionthru")) {
                    // A key may carry an argument after '_', such as appinstalled_ followed by a
                    // package name; getcheckstring splits it off. A key that getcheckstring does
                    // not know comes back unchanged, so it matches only when the expected text is
                    // the key itself.
                    String checkValue = getcheckstring(option1);
                    if (checkValue.equalsIgnoreCase(option2) && action.equalsIgnoreCase("ifmatch")) {
                        // Returning "return" here leaves before the segment loop at the end, so no
                        // later segment of this string runs.
                        if (option3.equalsIgnoreCase("return")) {
                            return "return";
                        }
                        returnAction[0] = configaction(option3.replace("_", "|"));
                    } else if (!checkValue.equalsIgnoreCase(option2) && action.equalsIgnoreCase("ifmatchnot")) {
                        if (option3.equalsIgnoreCase("return")) {
                            return "return";
                        }

                        returnAction[0] = configaction(option3.replace("_", "|"));
                    }
                } else {
                    // The listener answers through the activity's subscription lookup. If it is
                    // called after this method has returned, neither its nested result nor its
                    // return word reaches this call's caller, and this call goes straight on to
                    // its later segments.
                    Activity actcontext = applicationcorebuild.getactivity();
                    if (actcontext instanceof baseactivity) {
                        // These copies exist because action, option2 and option3 are reassigned
                        // above, so the anonymous listener cannot capture them directly.
                        final String matchaction = action;
                        final String valueToCheck = option2;
                        final String trueAction = option3;
                        final AdapterItemClick rememberlistener = new AdapterItemClick() {
                            @Override
                            public void onItemClicked(Object itemData) {
                                // A null answer runs nothing. Otherwise the answer's toString is
                                // compared with the expected value, ignoring case.
                                if (itemData != null) {
                                    String purchaseStatus = itemData.toString();
                                    if (purchaseStatus.equalsIgnoreCase(valueToCheck) && matchaction.equalsIgnoreCase("ifmatch")) {
                                        if (trueAction.equalsIgnoreCase("return")) {
                                            // This return leaves only the listener method; it
                                            // cannot stop any chain.
                                            return;
                                        }
                                        returnAction[0] = configaction(trueAction.replace("_", "|"));
                                    } else if (!purchaseStatus.equalsIgnoreCase(valueToCheck) && matchaction.equalsIgnoreCase("ifmatchnot")) {
                                        if (trueAction.equalsIgnoreCase("return")) {
                                            return;
                                        }

                                        returnAction[0] = configaction(trueAction.replace("_", "|"));
                                    }
                                }

                            }
                        };
                        ((baseactivity) actcontext).getsubscriptiondetail(option1, rememberlistener);
                    }
                }
            } else if (action.equalsIgnoreCase("getsettingmatch") || action.equalsIgnoreCase("ifsettingmatch")) {
                // Same shape as ifmatch, but the left side is the saved setting named by option1
                // exactly as given, with no device query and no '_' argument splitting;
                // ifsettingmatch is an alias. A match of "return" stops the chain.
                String checkValue = xData.getInstance().getSetting(option1);
                if (checkValue.equalsIgnoreCase(option2)) {
                    if (option3.equalsIgnoreCase("return")) {
                        return "return";
                    }
                    returnAction[0] = configaction(option3.replace("_", "|"));
                }
            } else if (action.equalsIgnoreCase("getsettingmatchnot")) {
                // Runs option3 when the saved setting differs from option2, ignoring case. There
                // is no asynchronous path here, so a nested result is returned to the caller
                // normally.
                String checkValue = xData.getInstance().getSetting(option1);
                if (!checkValue.equalsIgnoreCase(option2)) {
                    if (option3.equalsIgnoreCase("return")) {
                        return "return";
                    }
                    returnAction[0] = configaction(option3.replace("_", "|"));
                }
            } else if (action.equalsIgnoreCase("break")) {
                // Ends this call at once, skipping any later segments. A caller running this as
                // one of its own segments sees a non-empty result and stops as well.
                return "break";
            } else if (action.equalsIgnoreCase("savesetting") && option2.equalsIgnoreCase("initialize")) {
                String initialConfigValue = option3;
                String settingValue = xData.getInstance().getSetting(option1);
                if (settingValue.trim().isEmpty()) {
                    xData.getInstance().saveSetting(option1, initialConfigValue);
                }
            } else if (action.equalsIgnoreCase("savesetting")) {
                // savesetting|key|value overwrites without condition, and an omitted value stores
                // an empty string.
                xData.getInstance().saveSetting(option1, option2);
            } else if (action.equalsIgnoreCase("runsettingconfigaction")) {
                // Only a non-blank check is made on option1; the action text itself is what gets
                // rebuilt and run, not a setting looked up by that name.
                String settingConfigActionName = option1;
                if (settingConfigActionName.trim().length() > 0) {
                    String tempaction = "";
                    // Rebuilds the string with the action name of the first segment blanked. The
                    // remaining non-empty pieces are joined with '|', and '&' is added after each
                    // segment while the text is non-empty. For example,
                    // "runsettingconfigaction|toaster_hi" becomes "toaster_hi&", then
                    // "toaster|hi&" after the '_' conversion. The trailing '&' adds no segment,
                    // because split drops the empty piece.
                    for (int i = 0; i < configArr.length; i++) {
                        String[] tempArr = configArr[i].split("\\|");
                        // A segment that is a single piece is left out of the rebuilt text.
                        if (tempArr.length > 1) {
                            if (i == 0) {
                                tempArr[0] = "";
                            }
                            for (int j = 0; j < tempArr.length; j++) {
                                if (!tempArr[j].trim().isEmpty()) {
                                    if (tempaction.trim().isEmpty()) {
                                        tempaction = tempArr[j];
                                    } else {
                                        tempaction = tempaction.concat("|").concat(tempArr[j]);
                                    }
                                }
                            }
                        }
                        if (!tempaction.trim().isEmpty()) {
                            tempaction = tempaction.concat("&");
                        }
                    }
                    // Escape markers are decoded before '_' becomes '|', so a decoded underscore
                    // is turned into '|' as well.
                    tempaction = configutil.replacewithamppipeunderscore(tempaction);
                    tempaction = tempaction.replace("_", "|");
                    returnAction[0] = configaction(tempaction);
                }
            } else if (action.equalsIgnoreCase("sleep")) {
                try {
                    if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
                        // The main thread is not blocked; the segments after this one run once
                        // the pause has passed.
                        long pause = Integer.parseInt(option1);
                        // Everything after the first '&' of the original string is posted
                        // unchanged, so its placeholders are filled when it finally runs. For
                        // example, "sleep|500&toaster|done" runs "toaster|done" about 500 ms
                        // later, and this call returns an empty result at once.
                        String remaining = configArr.length > 1 ? configstring.substring(configstring.indexOf("&") + 1) : "";
                        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> configaction(remaining), pause);
                        return "";
                    }
                    // Off the main thread, the calling thread blocks for option1 milliseconds, and
                    // the loop at the end then runs the later segments on that same thread.
                    Thread.sleep(Integer.parseInt(option1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (action.equalsIgnoreCase("config")) {
                // Asks the home activity to load its configuration again. Nothing happens when the
                // current activity is not a baseactivity.
                Activity contextact = applicationcorebuild.getactivity();
                if (contextact instanceof baseactivity) {
                    ((homeactivity) contextact).getConfig();
                }
            } else if (action.equalsIgnoreCase("os_appsettings")) {
                // Opens the system app-details screen for this package. FLAG_ACTIVITY_NEW_TASK is
                // required because the application context, not an activity, starts it.
                Intent appIntent = new Intent();
                appIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", applicationcorebuild.getAppContext().getPackageName(), null);
                appIntent.setData(uri);
                appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                applicationcorebuild.getAppContext().startActivity(appIntent);
            } else if (action.equalsIgnoreCase("webview")) {
                // webview|url|backurl hands both strings to the web view screen, unchanged, as the
                // extras "data" and "backdata".
                String url = option1;
                String backurl = option2;
                Intent webintent = new Intent(applicationcorebuild.getAppContext(), webviewactivity.class);
                webintent.putExtra("data", url);
                webintent.putExtra("backdata", backurl);
                webintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                applicationcorebuild.getAppContext().startActivity(webintent);
            } else if (action.equalsIgnoreCase("viewpdf")) {
                common.openpdfviewer(option1);
            } else if (action.equalsIgnoreCase("turnonlocation")) {
                // option1 and option2 are joined with '_' and every '_' is then made '|'. For
                // example, option1 "savesetting_loc" and option2 "yes" give "savesetting|loc|yes",
                // which runs once permission has been granted.
                option1 = option1.concat("_").concat(option2);
                checklocationpermission(option1.replace("_", "|"));
            } else if (action.equalsIgnoreCase("networkssidlist")) {
                String status = option1;
                // With scan, every segment after the first is added to option2 with '&' and handed
                // to the scan as its follow-up. "1" is then returned, so neither this call nor its
                // caller runs those segments now. For example,
                // "networkssidlist|scan|toaster_done&savesetting|s|1" hands over
                // "toaster|done&savesetting|s|1".
                if (status.equalsIgnoreCase("scan")) {
                    if (configArr.length > 1) {
                        for (int i = 1; i < configArr.length; i++) {
                            option2 = option2.concat("&").concat(configArr[i]);
                        }
                    }
                    option2 = option2.replace("_", "|");
                    Activity contextactivity = applicationcorebuild.getactivity();
                    if (contextactivity instanceof baseactivity) {
                        ((baseactivity) contextactivity).scannearbywifinetworks(option2);
                    }
                    return "1";
                }
            } else if (action.equalsIgnoreCase("networkiplist")) {
                String status = option1;
                String data = "";
                // Unlike networkssidlist, option2 is not used. The follow-up is only the later
                // segments, so it begins with '&': "networkiplist|scan&toaster|done" hands over
                // "&toaster|done".
                if (status.equalsIgnoreCase("scan")) {
                    if (configArr.length > 1) {
                        for (int i = 1; i < configArr.length; i++) {
                            data = data.concat("&").concat(configArr[i]);
                        }
                    }
                    data = data.replace("_", "|");
                    Activity contextactivity = applicationcorebuild.getactivity();
                    if (contextactivity instanceof baseactivity) {
                        ((baseactivity) contextactivity).fetchconnectedwifinetworkinfo(data);
                    }
                    return "1";
                }
            } else if (action.equalsIgnoreCase("ble")) {
                String status = option1;
                // Scan hands the later segments to the adapter the same way as networkiplist and
                // returns "1". The other modes return nothing, so later segments run right after
                // the request is made. connect takes the device in option2, while get and set take
                // two values in option2 and option3.
                if (status.equalsIgnoreCase("scan")) {
                    String data = "";
                    if (configArr.length > 1) {
                        for (int i = 1; i < configArr.length; i++) {
                            data = data.concat("&").concat(configArr[i]);
                        }
                    }
                    data = data.replace("_", "|");
                    Activity contextactivity = applicationcorebuild.getactivity();
                    if (contextactivity instanceof baseactivity) {
                        ((baseactivity) contextactivity).initbluetoothadapter(data);
                    }
                    return "1";
                } else if (status.equalsIgnoreCase("connect")) {
                    Activity contextactivity = applicationcorebuild.getactivity();
                    if (contextactivity instanceof baseactivity) {
                        ((baseactivity) contextactivity).connecttobluetoothdevice(option2);
                    }
                } else if (status.equalsIgnoreCase("disconnect")) {
                    Activity contextactivity = applicationcorebuild.getactivity();
                    if (contextactivity instanceof baseactivity) {
                        ((baseactivity) contextactivity).disconnecttobluetoothdevice();
                    }
                } else if (status.equalsIgnoreCase("get")) {
                    Activity contextactivity = applicationcorebuild.getactivity();
                    if (contextactivity instanceof baseactivity) {
                        ((baseactivity) contextactivity).readcharacteristicdata(option2, option3);
                    }
                } else if (status.equalsIgnoreCase("set")) {
                    Activity contextactivity = applicationcorebuild.getactivity();
                    if (contextactivity instanceof baseactivity) {
                        ((baseactivity) contextactivity).writecharacteristicdata(option2, option3);
                    }
                }
            } else if (action.equalsIgnoreCase("delay") || action.equalsIgnoreCase("runafter")) {
                // delay|seconds|action, with runafter as an alias. option1 is in whole seconds and
                // is multiplied by 1000 for the Timer, so "delay|2|toaster_hi" runs "toaster|hi"
                // about 2000 ms later. A non-numeric or fractional value throws
                // NumberFormatException out of configaction, since this branch has no catch. Later
                // segments do not wait for the delay; they run at once.
                String delayaction = option2.replace("_", "|");
                // Each use creates its own java.util.Timer, which runs the task on a background
                // thread.
                new java.util.Timer().schedule(
                        new java.util.TimerTask() {
                            @Override
                            public void run() {
                                // The action runs on the main thread, where its toasts, dialogs
                                // and screens can be made.
                                new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> returnAction[0] = configaction(delayaction));
                            }
                        },
                        Long.parseLong(option1) * 1000
                );
            } else if (action.equalsIgnoreCase("none") || action.equalsIgnoreCase("noop")) {
                // none and noop only show a short toast with fixed text.
                Toast.makeText(applicationcorebuild.getAppContext(), "no operation", Toast.LENGTH_SHORT).show();
            } else if (action.equalsIgnoreCase("toaster")) {
                // The first six options go to common.showToast as given. After the toast, the word
                // refresh in option2 also reloads the current controller, and then option7, if
                // present, runs as a follow-up with '_' for '|'.
                common.showToast(option1, option2, option3, option4, option5, option6);
                if (option2.equalsIgnoreCase("refresh")) {
                    configaction("basecontroller|refresh");
                }
                if (!option7.trim().isEmpty()) {
                    configaction(option7.replace("_", "|"));
                }
            } else if (action.equalsIgnoreCase("alert") || action.equalsIgnoreCase("error")) {
                // The action word itself (alert or error) becomes the dialog title. option1 is the
                // message, option2 the button label, option3 its action, and option4 and option5
                // the optional second button and its action.
                showAlert(action, option1, option2, option3, option4, option5);
            } else if (action.equalsIgnoreCase("exitappalert")) {
                // The title is fixed. option1 is the message, option2 the label of the button that
                // closes the activity, and option3 the label of the button that only dismisses the
                // dialog.
                showexitappalert("Exit App", option1, option2, option3);
            } else if (action.equalsIgnoreCase("slide")) {

            } else if (action.equalsIgnoreCase("slideup") || action.equalsIgnoreCase("up")) {
                // The action word and five options are passed on to the current fragment's
                // onAnimStart; the fadeout branch below passes them to onAnimEnd instead.
                Activity contextactivity = applicationcorebuild.getactivity();
                if (contextactivity instanceof baseactivity) {

                    ((homeactivity) contextactivity).getCurrentFragment().onAnimStart(action, option1, option2, option3, option4, option5);
                }
            } else if (action.equalsIgnoreCase("fadeout") || action.equalsIgnoreCase("out")) {
                Activity contextactivity = applicationcorebuild.getactivity();
                if (contextactivity instanceof baseactivity) {

                    ((homeactivity) contextactivity).getCurrentFragment().onAnimEnd(action, option1, option2, option3, option4, option5);
                }
            } else if (action.equalsIgnoreCase("xapi_errormessage_prefix")) {
                // The popup title is read from the saved setting that has the same name as this
                // action, not from the action string. option1 is the message and option2 the
                // follow-up run from the OK button.
                String title = xData.getInstance().getSetting("xapi_errormessage_prefix");
                showXapiErrorPopup(title, option1, option2);
            } else if (action.equalsIgnoreCase("scrollto")) {
                Activity contextactivity = applicationcorebuild.getactivity();
                if (contextactivity instanceof baseactivity) {
                    ((baseactivity) contextactivity).setscrolltocellelements(option1, option2, option3);
                }
            } else if (action.equalsIgnoreCase("inapppurchase")) {
                // When option1 is consume, the activity consumes a product and takes three
                // follow-ups: fail, success and default. Any other non-blank option1 is treated as
                // a product id and bought with fail and success follow-ups. A blank option1 does
                // nothing.
                if (option1.trim().length() > 0) {
                    String purchasefailaction = option2.replace("_", "|");
                    String purchasesuccessaction = option3.replace("_", "|");
                    String purchasedefaultaction = option4.replace("_", "|");
                    Activity contextactivity = applicationcorebuild.getactivity();
                    if (contextactivity instanceof baseactivity) {
                        if (option1.equalsIgnoreCase("consume")) {
                            ((homeactivity
                                    ) contextactivity).inappconsumeproduct(purchasefailaction, purchasesuccessaction, purchasedefaultaction);
                        } else {
                            ((homeactivity
                                    ) contextactivity).inapppurchaseproduct(option1, purchasefailaction, purchasesuccessaction);
                        }
                    }
                }
            } else if (action.equalsIgnoreCase("inappsubscription")) {
                // option1 names the subscription. option2 and option3 are the fail and success
                // follow-ups, with '_' turned to '|'.
                if (option1.trim().length() > 0) {
                    String purchasefailaction = option2.replace("_", "|");
                    String purchasesuccessaction = option3.replace("_", "|");
                    Activity contextactivity = applicationcorebuild.getactivity();
                    if (contextactivity instanceof baseactivity) {
                        ((homeactivity
                                ) contextactivity).inapppurchasesubscription(option1, purchasefailaction, purchasesuccessaction);
                    }
                }
            } else if (action.equalsIgnoreCase("inappconsume")) {
                // option1 goes to the same product purchase call used by inapppurchase with a
                // product id, together with the fail and success follow-ups.
                if (option1.trim().length() > 0) {
                    String purchasefailaction = option2.replace("_", "|");
                    String purchasesuccessaction = option3.replace("_", "|");
                    Activity contextactivity = applicationcorebuild.getactivity();
                    if (contextactivity instanceof baseactivity) {
                        ((homeactivity
                                ) contextactivity).inapppurchaseproduct(option1, purchasefailaction, purchasesuccessaction);
                    }
                }
            } else if (action.equalsIgnoreCase("inappcancel")) {
                // option1 goes to the activity's subscription-detail call; no follow-up action is
                // taken.
                Activity contextactivity = applicationcorebuild.getactivity();
                if (contextactivity instanceof baseactivity) {
                    ((homeactivity
                            ) contextactivity).inappsubscriptiondetail(option1);
                }
            } else if (action.equalsIgnoreCase("facebook")) {
                // option2 is passed as an id, and option3 and option4 as follow-up actions
                // converted from '_' to '|'. Exceptions are printed and swallowed.
                try {
                    String appid = option2;
                    option3 = option3.replace("_", "|");
                    option4 = option4.replace("_", "|");
                    Activity contextactivity = applicationcorebuild.getactivity();
                    if (contextactivity instanceof baseactivity) {
                        ((baseactivity) contextactivity).sharingtofacebook(appid, option3, option4);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (action.equalsIgnoreCase("rewardedad")) {
                // The order of arguments passed on is mode, ad id, fail follow-up and success
                // follow-up.
                String option = option1;
                String adid = option2;
                String failaction = option3.replace("_", "|");
                String successaction = option4.replace("_", "|");
                Activity contextactivity = applicationcorebuild.getactivity();
                if (contextactivity instanceof baseactivity) {
                    ((baseactivity) contextactivity).loadrewardads(option, adid, failaction, successaction);
                }
            } else if (action.equalsIgnoreCase("admob")) {
                // Only the startup option does anything: it shows the app-open ad.
                if (option1.equalsIgnoreCase("startup")) {
                    Activity contextactivity = applicationcorebuild.getactivity();
                    if (contextactivity instanceof baseactivity) {
                        ((baseactivity) contextactivity).showappopenad();
                    }
                }
            } else if (action.trim().equalsIgnoreCase("adpopup")) {
                // When the ad feature setting is not "1" (ignoring case), the dismiss follow-up in
                // option4 runs at once, so the flow goes on as if the ad had been shown and
                // closed. option2 and option3 go to the interstitial call.
                if (option1.trim().equalsIgnoreCase("admob")) {
                    String ondismissaction = option4.replace("_", "|");
                    if (xData.getInstance().getSetting(config.FEATURE_ADMOB_ENABLE).equalsIgnoreCase("1")) {
                        Activity contextactivity = applicationcorebuild.getactivity();
                        if (contextactivity instanceof baseactivity) {
                            ((baseactivity) contextactivity).showinterstitialads(option2, option3, ondismissaction);
                        }
                    } else {
                        returnAction[0] = configaction(ondismissaction);
                    }
                }
            } else if (action.equalsIgnoreCase("appstore") || action.equalsIgnoreCase("playstore")) {
                String status = option1;
                // promptforreview is the only mode handled. option2 is the follow-up for not now
                // and option3 the one for already reviewed.
                if (status.equalsIgnoreCase("promptforreview")) {
                    String notnowaction = option2.replace("_", "|");
                    String alreadyreviewaction = option3.replace("_", "|");
                    Activity contextactivity = applicationcorebuild.getactivity();
                    if (contextactivity instanceof baseactivity) {
                        ((baseactivity
                                ) contextactivity).reviewapponplaystore(notnowaction, alreadyreviewaction);
                    }
                }
            } else if (action.equalsIgnoreCase("browser") || action.equalsIgnoreCase("launchbrowser")) {
                // option1 is passed to the activity's browser launcher without any check.
                String url = option1;
                Activity contextactivity = applicationcorebuild.getactivity();
                if (contextactivity instanceof baseactivity) {
                    ((baseactivity
                            ) contextactivity).launchbrowser(url);
                }

            } else if (action.equalsIgnoreCase("applaunch")) {
                // option1 is passed unchanged to common.launchinstalledapp.
                common.launchinstalledapp(option1);
            } else if (action.equalsIgnoreCase("call")) {

                // A blank number does nothing. Otherwise option1 goes to the activity's startcall
                // unchanged.
                if (!option1.trim().isEmpty()) {
                    Activity contextactivity = applicationcorebuild.getactivity();
                    if (contextactivity instanceof baseactivity) {
                        ((baseactivity) contextactivity).startcall(option1);
                    }
                }
            } else if (action.equalsIgnoreCase("email")) {
                // A blank address does nothing. Otherwise option1 goes to common.sendemail
                // unchanged.
                if (!option1.trim().isEmpty()) {
                    common.sendemail(option1);
                }
            } else if (action.equalsIgnoreCase("emergencycall")) {
                // start passes option2 with fail (option3) and success (option4) follow-ups. stop
                // takes its fail and success follow-ups from option2 and option3.
                Activity contextactivity = applicationcorebuild.getactivity();
                if (option1.equalsIgnoreCase("start")) {
                    String failaction = option3.replace("_", "|");
                    String successaction = option4.replace("_", "|");
                    if (contextactivity instanceof baseactivity) {
                        ((baseactivity
                                ) contextactivity).startemergencycall(option2, failaction, successaction);
                    }
                } else if (option1.equalsIgnoreCase("stop")) {
                    String endcallfailaction = option2.replace("_", "|");
                    String endcallsuccessaction = option3.replace("_", "|");
                    if (contextactivity instanceof baseactivity) {
                        ((baseactivity
                                ) contextactivity).stopemergencycall(endcallfailaction, endcallsuccessaction);
                    }
                }
            } else if (action.equalsIgnoreCase("trackaction")) {
                // Sends the word trackaction as the request type. The body holds option1 as the
                // activity, option2 joined with the saved TIME and COORDINATES settings by '|',
                // and the current time. For example, option2 "tap", TIME "12" and COORDINATES
                // "1,2" give the data "tap|12|1,2". The response is only logged.
                Activity contextactivity = applicationcorebuild.getactivity();
                if (contextactivity instanceof baseactivity) {
                    String currentlocation = xData.getInstance().getSetting("COORDINATES");
                    String duration = xData.getInstance().getSetting("TIME");
                    HashMap<String, String> apibody = new HashMap<>();
                    apibody.put("activity", option1);
                    apibody.put("data", option2 + "|" + duration + "|" + currentlocation);
                    apibody.put("datetime", "" + DateTimeUtils.formattedTime(Calendar.getInstance(), DateTimeUtils.CALENDAR_TZD_FORMAT));
                    ((baseactivity)
                            contextactivity).xapi_send(contextactivity, action, apibody, true, new ApiResponseListener() {
                        @Override
                        public void onResponse(TaskResult result) {
                            Log.e("Response", "" + result);
                            result.isSuccess();
                        }
                    });
                }
            } else if (action.equalsIgnoreCase("imageroll")) {

            } else if (action.equalsIgnoreCase("audio")) {
                // prepare downloads the file named by option2 only when the current fragment
                // reports that it does not already have it. No follow-up actions are passed.
                if (option1.equalsIgnoreCase("prepare")) {
                    try {
                        Activity contextactivity = applicationcorebuild.getactivity();
                        if (contextactivity instanceof baseactivity) {
                            if (!((homeactivity) contextactivity).getCurrentFragment().isfilealreadyexist(option2)) {
                                ((homeactivity) contextactivity).getCurrentFragment().downloadaudiofile(option2, "", "", false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (option1.equalsIgnoreCase("play")) {
                    // When the file is already there, play is given the path read from the setting
                    // named by option2 rather than option2 itself. Otherwise the download is
                    // started with the play flag set, along with the success and fail follow-ups.
                    String success = option3.replace("_", "|");
                    String failaction = option4.replace("_", "|");

                    try {
                        Activity contextactivity = applicationcorebuild.getactivity();
                        if (contextactivity instanceof baseactivity) {
                            if (!((homeactivity) contextactivity).getCurrentFragment().isfilealreadyexist(option2)) {
                                ((homeactivity) contextactivity).getCurrentFragment().downloadaudiofile(option2, success, failaction, true);
                            } else {
                                ((homeactivity) contextactivity).getCurrentFragment().playaudiofile(xData.getInstance().getSetting(option2), success, failaction);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (option1.equalsIgnoreCase("loadplay")) {
                    // option2 names the file, and its '_'-converted copy is also the started
                    // follow-up. option3 to option6 are the paused, ended, success and fail
                    // follow-ups. When the file is already present, only ended, success and fail
                    // go with playback.
                    String started = option2.replace("_", "|");
                    String paused = option3.replace("_", "|");
                    String ended = option4.replace("_", "|");
                    String success = option5.replace("_", "|");
                    String failaction = option6.replace("_", "|");
                    try {
                        Activity contextactivity = applicationcorebuild.getactivity();
                        if (contextactivity instanceof baseactivity) {
                            if (!((homeactivity) contextactivity).getCurrentFragment().isfilealreadyexist(option2)) {
                                ((homeactivity) contextactivity).getCurrentFragment().downloadaudiofileadvanced(option2, started, paused, ended, success, failaction, true);
                            } else {
                                ((homeactivity) contextactivity).getCurrentFragment().playaudiofileadvanced(xData.getInstance().getSetting(option2), ended, success, failaction);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (option1.equalsIgnoreCase("stop")) {
                    try {
                        Activity contextactivity = applicationcorebuild.getactivity();
                        if (contextactivity instanceof baseactivity) {
                            ((homeactivity) contextactivity).getCurrentFragment().stopaudioplayer();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (action.equalsIgnoreCase("calendar")) {
                if (option1.equalsIgnoreCase("add")) {
                    // add passes options 2 to 5 on to the permission request as given, and option6
                    // as the fail follow-up with '_' for '|'.
                    String failedaction = option6.replace("_", "|");
                    Activity contextactivity = applicationcorebuild.getactivity();
                    if (contextactivity instanceof baseactivity) {
                        ((baseactivity) contextactivity).enablewritecalendarpermissions(option2, option3, option4, option5, failedaction);
                    }
                }
            } else if (action.equalsIgnoreCase("allowcalendar")) {
                // Asks only when getcheckstring reports "no". If the permission check itself
                // throws, getcheckstring returns the key unchanged, which is not "no", so nothing
                // is requested. option1 is the fail follow-up.
                if (getcheckstring("calendarallowed").equalsIgnoreCase("no")) {
                    String failedaction = option1.replace("_", "|");
                    Activity contextactivity = applicationcorebuild.getactivity();
                    if (contextactivity instanceof baseactivity) {
                        ((baseactivity) contextactivity).enablewritecalendarpermissions("", "", "", "", failedaction);
                    }
                }
            } else if (action.equalsIgnoreCase("allowcontacts")) {
                // Same pattern for reading contacts: the request is made only when the check
                // answers "no", with option1 as the fail follow-up.
                if (getcheckstring("contactsallowed").equalsIgnoreCase("no")) {
                    String failedaction = option1.replace("_", "|");
                    Activity contextactivity = applicationcorebuild.getactivity();
                    if (contextactivity instanceof baseactivity) {
                        ((baseactivity) contextactivity).enablereadcontactpermissions(failedaction);
                    }
                }
            } else if (action.equalsIgnoreCase("allowmicrophone")) {
                if (getcheckstring("microphoneallowed").equalsIgnoreCase("no")) {
                    String failedaction = option1.replace("_", "|");
                    Activity contextactivity = applicationcorebuild.getactivity();
                    if (contextactivity instanceof baseactivity) {
                        ((baseactivity) contextactivity).enableaudiorecordingpermissions(failedaction);
                    }
                }
            } else if (action.equalsIgnoreCase("allowcamera")) {
                if (getcheckstring("cameraallowed").equalsIgnoreCase("no")) {
                    String failedaction = option1.replace("_", "|");
                    Activity contextactivity = applicationcorebuild.getactivity();
                    if (contextactivity instanceof baseactivity) {
                        ((baseactivity) contextactivity).enablecamerapermissions(failedaction);
                    }
                }
            } else if (action.equalsIgnoreCase("contactphonesselect")) {

                // The contact list opens only when reading contacts is already allowed. Otherwise
                // nothing happens and no follow-up runs.
                if (getcheckstring("contactsallowed").equalsIgnoreCase("yes")) {
                    launchcontactlist("contactlist", option1, option2);
                }
            } else if (action.equalsIgnoreCase("app_management_launch")) {
                launchAppManagement();
            } else if (action.equalsIgnoreCase("setgetparam") || action.equalsIgnoreCase("usegetparam")) {
                // setgetparam and usegetparam pass option1, option2 and the action word itself.
                // refresh in option3 then reloads the current controller.
                updategetparamoption(option1, option2, action);
                if (option3.equalsIgnoreCase("refresh")) {
                    configaction("basecontroller|refresh");
                }
            } else if (action.equalsIgnoreCase("cleargetparam")) {
                removegetparamoption(option1);
                if (option2.equalsIgnoreCase("refresh")) {
                    configaction("basecontroller|refresh");
                }
            } else if (action.equalsIgnoreCase("setpostparam") || action.equalsIgnoreCase("usepostparam")) {
                // option1 and option2 are joined with '&' by updatepostparamoption, and the action
                // word itself is passed as the view option.
                updatepostparamoption(option1, option2, action);
            } else if (action.equalsIgnoreCase("setaction")) {
                // Stores option1 as the first load-option argument. Index "1" becomes 0, which
                // also clears the saved "action" get-param.
                setloadoptionargs("1", option1);
            } else if (action.equalsIgnoreCase("qrinput") || action.equalsIgnoreCase("readerinpu") || action.equalsIgnoreCase("readerinput")) {
                // With readimage, a blank option2 loads images from local storage; otherwise
                // option2 is fetched through getremoteimageinfo.
                if (option1.equalsIgnoreCase("readimage")) {
                    String cloudurl = option2;
                    if (cloudurl.trim().isEmpty()) {
                        Activity contextactivity = applicationcorebuild.getactivity();
                        if (contextactivity instanceof baseactivity) {
                            ((baseactivity) contextactivity).getallimageslocalstorage();
                        }
                    } else {
                        Activity contextactivity = applicationcorebuild.getactivity();
                        if (contextactivity instanceof baseactivity) {
                            ((baseactivity) contextactivity).getremoteimageinfo(cloudurl);
                        }
                    }
                }
            } else if (action.equalsIgnoreCase("timerstart")) {
                Activity contextactivity = applicationcorebuild.getactivity();
                if (contextactivity instanceof baseactivity) {

                    ((homeactivity
                            ) contextactivity).getCurrentFragment().startcountdowntimer();
                }
            } else if (action.equalsIgnoreCase("basecontroller")) {

                // The option1 tests below are separate ifs up to "current", followed by one
                // else-if chain that begins at launch. Each tests a different word, so at most one
                // of them applies.
                if (option1.equalsIgnoreCase("updateoption")) {
                    // Here '_' stands for '&', not '|', because the text is a load option; for
                    // example, "ctrl_5" becomes "ctrl&5". A refresh happens only if option3 or
                    // option4 is refresh, and option5 is passed as refresh's second argument.
                    String newaction = option2.replaceAll("_", "&");
                    String od = option3;
                    String ou = option4;
                    String after_duration = option5;
                    if (od.equalsIgnoreCase("refresh") || ou.equalsIgnoreCase("refresh")) {
                        refresh(newaction, after_duration);
                    }
                }
                if (option1.equalsIgnoreCase("updateoptionarg")) {
                    // Sets the load-option argument at the 1-based index in option2 to option3. A
                    // non-numeric index throws from setloadoptionargs, whose parse happens outside
                    // its try, and the exception leaves configaction.
                    setloadoptionargs(option2, option3);
                    String od = option4;
                    String after_duration = option5;
                    if (od.equalsIgnoreCase("refresh")) {
                        refreshcontroller(after_duration);
                    }
                }
                if (option1.equalsIgnoreCase("refresh")) {
                    // An empty new option keeps the current load option; option2 is passed as the
                    // controller type.
                    refresh("", option2);
                }
                if (option1.equalsIgnoreCase("configactionbox")) {
                    if (option2.equalsIgnoreCase("show")) {
                        PopupView.showHidePopupView((applicationcorebuild.getactivity()));
                    } else if (option2.equalsIgnoreCase("hide")) {
                        PopupView.hideserverdowndialog();
                    }
                }
                if (option1.equalsIgnoreCase("current")) {
                    // Each subcommand casts the current activity to homeactivity and calls the
                    // matching method on its current fragment. Some of these calls are wrapped so
                    // that exceptions are only printed.
                    if (option2.equalsIgnoreCase("twilioroom")) {
                        if (option3.equalsIgnoreCase("join")) {
                            try {
                                Activity contextactivity = applicationcorebuild.getactivity();
                                if (contextactivity instanceof baseactivity) {

                                    ((homeactivity
                                            ) contextactivity).getCurrentFragment().joinRoom();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (option3.equalsIgnoreCase("exit")) {
                            try {
                                Activity contextactivity = applicationcorebuild.getactivity();
                                if (contextactivity instanceof baseactivity) {

                                    ((homeactivity
                                            ) contextactivity).getCurrentFragment().leaveRoom();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (option3.equalsIgnoreCase("startcamera")) {
                            Activity contextactivity = applicationcorebuild.getactivity();
                            if (contextactivity instanceof baseactivity) {

                                ((homeactivity
                                        ) contextactivity).getCurrentFragment().startTwilioCamera();
                            }
                        }
                    } else if (option2.equalsIgnoreCase("qrinput") || option2.equalsIgnoreCase("readerinpu") || option2.equalsIgnoreCase("readerinput")) {
                        if (option3.equalsIgnoreCase("start")) {
                            Activity contextactivity = applicationcorebuild.getactivity();
                            if (contextactivity instanceof baseactivity) {

                                ((homeactivity
                                        ) contextactivity).getCurrentFragment().startQrReader();
                            }

                        } else if (option3.equalsIgnoreCase("stop")) {
                            Activity contextactivity = applicationcorebuild.getactivity();
                            if (contextactivity instanceof baseactivity) {

                                ((homeactivity
                                        ) contextactivity).getCurrentFragment().stopQrReader();
                            }
                        }
                    } else if (option2.equalsIgnoreCase("videorecorder")) {
                        if (option3.equalsIgnoreCase("start")) {
                            String failedaction = (option4).replace("_", "|");
                            Activity contextactivity = applicationcorebuild.getactivity();
                            if (contextactivity instanceof baseactivity) {

                                ((homeactivity
                                        ) contextactivity).getCurrentFragment().restartstreamingvideo(failedaction);
                            }
                        } else if (option3.equalsIgnoreCase("stop")) {
                            String failedaction = (option4).replace("_", "|");
                            Activity contextactivity = applicationcorebuild.getactivity();
                            if (contextactivity instanceof baseactivity) {

                                ((homeactivity
                                        ) contextactivity).getCurrentFragment().stopstreamingvideo(failedaction);
                            }
                        }
                    } else if (option2.equalsIgnoreCase("audiorecorder")) {
                        if (option3.equalsIgnoreCase("start")) {

                            String failedaction = (option4).replace("_", "|");
                            Activity contextactivity = applicationcorebuild.getactivity();
                            if (contextactivity instanceof baseactivity) {

                                ((homeactivity
                                        ) contextactivity).getCurrentFragment().startaudiorecording(failedaction);
                            }
                        } else if (option3.equalsIgnoreCase("stop")) {
                            String failedaction = (option4).replace("_", "|");
                            Activity contextactivity = applicationcorebuild.getactivity();
                            if (contextactivity instanceof baseactivity) {

                                ((homeactivity
                                        ) contextactivity).getCurrentFragment().stopaudiorecording(failedaction, "", "");
                            }
                        } else if (option3.equalsIgnoreCase("save")) {
                            // save stops the recording with success (option5) and fail (option6)
                            // follow-ups, but only when option4 is savemethod.
                            String success = (option5).replace("_", "|");
                            String failed = (option6).replace("_", "|");
                            if (option4.equalsIgnoreCase("savemethod")) {
                                Activity contextactivity = applicationcorebuild.getactivity();
                                if (contextactivity instanceof baseactivity) {

                                    ((homeactivity
                                            ) contextactivity).getCurrentFragment().stopaudiorecording("", success, failed);
                                }
                            }
                        }

                    } else if (option2.equalsIgnoreCase("timerstart")) {
                        Activity contextactivity = applicationcorebuild.getactivity();
                        if (contextactivity instanceof baseactivity) {

                            ((homeactivity
                                    ) contextactivity).getCurrentFragment().startcountdowntimer();
                        }

                    }
                }
                if (option1.equalsIgnoreCase("launch")) {
                    // A blank target stops the whole chain with "return".
                    if (option2.trim().isEmpty()) {
                        return "return";
                    }
                    if (option2.equalsIgnoreCase("textmessage")) {
                        // option4 holds the phone numbers and the message separated by '_', with
                        // numbers separated by ','. For example, "a,b_Hello" sends "Hello" to a
                        // and b. Text after a second '_' in the message is dropped.
                        if (!option4.trim().isEmpty()) {
                            String[] sendsmsarry = option4.split("_");
                            if (sendsmsarry.length > 0) {
                                String phone = sendsmsarry.length < 1 ? "" : sendsmsarry[0];
                                String message = sendsmsarry.length < 2 ? "" : sendsmsarry[1];
                                common.sendSms(phone.split(","), message);
                            }
                        }
                    } else if (option2.equalsIgnoreCase("video")) {
                        launchVideo(option3, option4);
                    } else if (option2.equalsIgnoreCase("table") || option2.equalsIgnoreCase("map") || option2.equalsIgnoreCase("modal")) {
                        if (option2.trim().isEmpty()) {
                            return "return";
                        }
                        launchtablewithoptions(option3, option4, option5, option2);
                    } else if (option2.equalsIgnoreCase("modal")) {
                        if (option3.trim().isEmpty()) {
                            return "return";
                        }
                        launchmodalwithoptions(option4, "", option5, option3);
                    } else if (option2.equalsIgnoreCase("imagelister")) {
                        launchimagelister(option3, option4);
                    }
                } else if (option1.equalsIgnoreCase("table")) {
                    if (option2.equalsIgnoreCase("mappoint")) {

                    }
                } else if (option1.equalsIgnoreCase("imagelister")) {

                } else if (option1.equalsIgnoreCase("screenflow")) {
                    // pagination moves by option3. Any other option2 is treated as a controller
                    // name and launched with the type screenflow, with option3 as model id and
                    // option4 as menu name.
                    if (option2.equalsIgnoreCase("pagination")) {
                        Activity contextactivity = applicationcorebuild.getactivity();
                        if (contextactivity instanceof baseactivity) {

                            ((baseactivity) contextactivity).screenflowmovepagination(option3);
                        }
                    } else {
                        launchtablewithoptions(option2, option3, option4, "screenflow");
                    }
                } else if (option1.equalsIgnoreCase("tableflow")) {
                    // The same as screenflow, but launched with the controller type tableflow.
                    if (option2.equalsIgnoreCase("pagination")) {
                        Activity contextactivity = applicationcorebuild.getactivity();
                        if (contextactivity instanceof baseactivity) {

                            ((baseactivity) contextactivity).screenflowmovepagination(option3);
                        }
                    } else {
                        launchtablewithoptions(option2, option3, option4, "tableflow");
                    }
                } else if (option1.equalsIgnoreCase("clear") || option1.equalsIgnoreCase("close")) {
                    // The controller is closed first and option2 then runs as the follow-up.
                    closeController();
                    returnAction[0] = configaction(option2.replace("_", "|"));
                } else if (option1.equalsIgnoreCase("setidletimeout") || option1.equalsIgnoreCase("idletimeout")) {
                    try {
                        if (!option2.trim().isEmpty()) {
                            // now means zero. The value is in seconds and is stored and applied in
                            // milliseconds, so 30 becomes 30000. A non-numeric value is caught and
                            // printed.
                            String time = option2.equalsIgnoreCase("now") ? "0" : option2;
                            long tt = Long.parseLong(time) * 1000;
                            xData.getInstance().saveSetting(config.screentimeoutduration, "" + tt);
                            common.setscreentimeout(tt);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (action.equalsIgnoreCase("idletimeout") || action.equalsIgnoreCase("setidletimeout")) {
                // The top-level form of the same setting, with the time in option1 instead of
                // option2.
                try {
                    if (!option1.trim().isEmpty()) {
                        String time = option1.equalsIgnoreCase("now") ? "0" : option1;
                        long tt = Long.parseLong(time) * 1000;
                        xData.getInstance().saveSetting(config.screentimeoutduration, "" + tt);
                        common.setscreentimeout(tt);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (action.equalsIgnoreCase("setalarm")) {
                Log.e("Alaram:", action + " " + option1 + " " + option2 + " " + option3);
                // Any option1 containing clear is a clear request: clearall removes every alarm,
                // and any other such value selects one alarm by option2 and option3. This test
                // comes first, so it wins over the at and in forms.
                if (option1.contains("clear")) {
                    if (option1.equalsIgnoreCase("clearall")) {
                        Activity cccontext = applicationcorebuild.getactivity();
                        if (cccontext instanceof baseactivity) {
                            ((homeactivity
                                    ) cccontext).clearalarm(true, "", "");
                        }
                    } else {
                        Activity cccontext = applicationcorebuild.getactivity();
                        if (cccontext instanceof baseactivity) {
                            ((homeactivity
                                    ) cccontext).clearalarm(false, option2, option3);
                        }
                    }
                } else if (option2.equalsIgnoreCase("at") || option2.equalsIgnoreCase("in")) {
                    // at and in are passed with option3 as the time value, option1 as the third
                    // argument and option4 as the fail follow-up.
                    String failedaction = (option4).replace("_", "|");
                    Activity cccontext = applicationcorebuild.getactivity();
                    if (cccontext instanceof baseactivity) {
                        ((homeactivity
                                ) cccontext).setalarm(option2, option3, option1, failedaction);
                    }
                } else if (option1.equalsIgnoreCase("each")) {
                    // each passes option2, with '_' turned to '|', to fetchalarmtime.
                    String minutes = option2.replace("_", "|");
                    Activity cccontext = applicationcorebuild.getactivity();
                    if (cccontext instanceof baseactivity) {
                        ((homeactivity
                                ) cccontext).fetchalarmtime(minutes);
                    }
                }
            } else if (action.equalsIgnoreCase("nav") || action.equalsIgnoreCase("settabfocus")) {
                // option1 must be a numeric tab index. A non-number is caught and printed inside
                // navigateController, and option2 still runs afterwards, rewritten by
                // common.updateconfigaction.
                navigateController(option1);
                returnAction[0] = configaction(common.updateconfigaction(option2.replace("_", "|")));
            } else if (action.equalsIgnoreCase("clipboard")) {
                if (option1.equalsIgnoreCase("copy")) {
                    if (option3 != null) {
                        String failureaction = option3.replace("_", "|");
                        String successaction = option4.replace("_", "|");
                        // copy puts option2 on the clipboard and then runs option4 when the copy
                        // reports success, or option3 when it does not.
                        if (common.copydataintoclipboard(applicationcorebuild.getactivity(), option2)) {
                            returnAction[0] = configaction(successaction);
                        } else {
                            returnAction[0] = configaction(failureaction);
                        }
                    }
                } else if (option1.equalsIgnoreCase("get")) {
                    String failureaction = option2.replace("_", "|");
                    String successaction = option3.replace("_", "|");
                    // When the clipboard has text, the option2 action runs with each VALUE
                    // replaced by the text, escaped so its '&', '|' and '_' survive splitting;
                    // with no text, option3 runs. For example, option2 "savesetting_clip_VALUE"
                    // and clipboard text "a_b" give "savesetting|clip|a##UNDERSCORE##b", which
                    // stores "a_b".
                    String data = common.getdatafromclipboard(applicationcorebuild.getactivity());
                    if (data != null) {
                        String newaction = failureaction.replace("VALUE", escapeactionvalue(data));
                        returnAction[0] = configaction(newaction);
                    } else {
                        returnAction[0] = configaction(successaction);
                    }
                } else if (option1.equalsIgnoreCase("put")) {
                    String type = common.getclipboarddatatype(applicationcorebuild.getactivity());
                    if (type.equalsIgnoreCase("uri")) {
                        String data = common.getdatafromclipboard(applicationcorebuild.getactivity());
                        if (data != null && !data.trim().isEmpty()) {
                            String path = data.replace("file://", "");
                            if (!path.trim().isEmpty()) {
                                File file = new File(path);
                                if (file.exists()) {
                                    String failureaction = option3.replace("_", "|");
                                    String successaction = option4.replace("_", "|");
                                    Activity contextactivity = applicationcorebuild.getactivity();
                                    if (contextactivity instanceof baseactivity) {

                                        ((baseactivity) contextactivity).enablestoragepermissionforfileupload(option2, path, failureaction, successaction);
                                    }
                                }
                            } else {
                                returnAction[0] = configaction("toaster|" + "Failed to parse URI");
                            }
                        }

                    }
                }
            } else if (action.equalsIgnoreCase("reloadtabledata")) {
                try {
                    Activity contextactivity = applicationcorebuild.getactivity();
                    if (contextactivity instanceof baseactivity) {

                        // Redraws the current table or modal from its own data object; nothing
                        // happens when it has none.
                        BaseFragment current = ((homeactivity) contextactivity).getCurrentFragment();
                        // A current fragment that is not a modal is cast to tablefragment. A
                        // fragment of neither kind throws here and ends in the catch below.
                        JSONObject dataobject = current instanceof modalfragment ? ((modalfragment) current).getdataobject() : ((tablefragment) current).getdataobject();

                        if (dataobject != null) {
                            if (current instanceof modalfragment) {
                                ((modalfragment) current).updatetableui(dataobject);
                            } else {
                                ((tablefragment) current).updatetableui(dataobject);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (action.equalsIgnoreCase("appendcell")) {
                try {
                    Activity contextactivity = applicationcorebuild.getactivity();
                    if (contextactivity instanceof baseactivity) {

                        // option1 and option2 are passed on to build cells, with the append flag
                        // set. The replacecell branch below clears that flag and also passes
                        // option3. Fragments that are neither table nor modal are ignored.
                        BaseFragment current = ((homeactivity) contextactivity).getCurrentFragment();
                        if (current instanceof tablefragment) {
                            ((tablefragment) current).preparesourceids(option1, option2, true, "");
                        } else if (current instanceof modalfragment) {
                            ((modalfragment) current).preparesourceids(option1, option2, true, "");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (action.equalsIgnoreCase("replacecell")) {
                try {
                    Activity contextactivity = applicationcorebuild.getactivity();
                    if (contextactivity instanceof baseactivity) {

                        BaseFragment current = ((homeactivity) contextactivity).getCurrentFragment();
                        if (current instanceof tablefragment) {
                            ((tablefragment) current).preparesourceids(option1, option2, false, option3);
                        } else if (current instanceof modalfragment) {
                            ((modalfragment) current).preparesourceids(option1, option2, false, option3);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (action.equalsIgnoreCase("hidecell")) {
                try {
                    Activity contextactivity = applicationcorebuild.getactivity();
                    if (contextactivity instanceof baseactivity) {

                        // Hiding passes false and showing passes true. The cell is chosen by
                        // option1 alone.
                        BaseFragment current = ((homeactivity) contextactivity).getCurrentFragment();
                        if (current instanceof tablefragment) {
                            ((tablefragment) current).showhidetargetid(option1, false);
                        } else if (current instanceof modalfragment) {
                            // the modal's flag, though named hide, shows the cell when true, as the table's does
                            ((modalfragment) current).showhidetargetid(option1, false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (action.equalsIgnoreCase("showcell")) {
                try {
                    Activity contextactivity = applicationcorebuild.getactivity();
                    if (contextactivity instanceof baseactivity) {

                        BaseFragment current = ((homeactivity) contextactivity).getCurrentFragment();
                        if (current instanceof tablefragment) {
                            ((tablefragment) current).showhidetargetid(option1, true);
                        } else if (current instanceof modalfragment) {
                            ((modalfragment) current).showhidetargetid(option1, true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (action.equalsIgnoreCase("updatecell")) {
                try {
                    Activity contextactivity = applicationcorebuild.getactivity();
                    if (contextactivity instanceof baseactivity) {

                        BaseFragment current = ((homeactivity) contextactivity).getCurrentFragment();
                        JSONObject dataobject = current instanceof modalfragment ? ((modalfragment) current).getdataobject() : ((tablefragment) current).getdataobject();

                        // updatecell|index|key|value, where the index is 1-based into the data
                        // object's celllist. Without a celllist nothing is changed or redrawn.
                        if (dataobject != null && dataobject.has("celllist")) {

                            if (!option1.trim().isEmpty()) {
                                JSONArray celllist = dataobject.getJSONArray("celllist");
                                // An index larger than the list returns "return" and stops the
                                // chain; for example, 5 with 4 cells. An index of 0 or less
                                // reaches getJSONObject(-1) or lower, which throws JSONException
                                // into the catch below. A non-numeric index throws
                                // NumberFormatException into the same catch.
                                int index = Integer.parseInt(option1);
                                if (celllist.length() < index) {
                                    return "return";
                                }
                                JSONObject userData = celllist.getJSONObject(index - 1);
                                // With elements as option2, no field is written, but the cell is
                                // still redrawn.
                                if (!option2.equalsIgnoreCase("elements")) {
                                    String key = "";
                                    String value = "";
                                    key = option2;
                                    value = option3;
                                    // show, hide and toggle all write the cell's "hidden" field as
                                    // the cell builders and updatecell read it: "0" hides, "1"
                                    // shows; any other option2 is written as the key, with
                                    // option3 as the value. Toggle treats a missing "hidden" as
                                    // "1" (shown), so the result becomes "0". Any stored value
                                    // other than "0" also becomes "0".
                                    if (key.equalsIgnoreCase("show")) {
                                        key = "hidden";
                                        value = "1";
                                    }
                                    if (key.equalsIgnoreCase("toggle")) {
                                        key = "hidden";
                                        value = "1";
                                        if (userData.has("hidden")) {
                                            value = userData.getString("hidden");
                                        }
                                        if (value.equalsIgnoreCase("0")) {
                                            value = "1";
                                        } else {
                                            value = "0";
                                        }
                                    }
                                    if (key.equalsIgnoreCase("hide")) {
                                        key = "hidden";
                                        value = "0";
                                    }
                                    // This is the same object as userData. The edit is made in
                                    // place inside the data object that is redrawn below.
                                    JSONObject target = celllist.getJSONObject(index - 1);
                                    target.put(key, value);
                                }
                            }
                            // a modal has no updatecell: it is redrawn from the edited data object
                            if (current instanceof modalfragment) {
                                ((modalfragment) current).updatetableui(dataobject);
                            } else {
                                ((tablefragment) current).updatecell(dataobject);
                            }


                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (action.equalsIgnoreCase("refresh")) {
                // A short alias that reloads the current controller.
                configaction("basecontroller|refresh");
            } else if (action.equalsIgnoreCase("xapi")) {
                if (option1.trim().length() > 0) {
                    // xapi|endpoint|name=value~name=value. The request is built with option1,
                    // extra fields are added, and then it is executed.
                    xAPI xapi = new xAPI(applicationcorebuild.getAppContext(), option1, new ApiResponseListener() {
                        @Override
                        public void onResponse(TaskResult result) {
                            // On success the controller is refreshed; the response's "runconfig"
                            // is run by xAPI itself. A failed response runs nothing.
                            if (result.isSuccess()) {
                                returnAction[0] = configaction("basecontroller|refresh");
                            }
                        }
                    });
                    if (option2.trim().length() > 0) {
                        // Pairs are split on '~' and then on '='. A pair without '=' is skipped,
                        // and only the text between the first and second '=' is kept as the value.
                        // A value containing ## is filled by replacedynamicsetting; for example,
                        // "id=##userid##~mode=1" adds the saved userid value and mode "1".
                        String[] extras = option2.split("\\~");
                        if (extras != null && extras.length > 0) {
                            for (int kk = 0; kk < extras.length; kk++) {
                                String[] data = extras[kk].split("=");
                                if (data != null && data.length > 1) {
                                    String value = data[1];
                                    String fieldvalue = value;
                                    if (value.contains("##")) {
                                        fieldvalue = replacedynamicsetting(value);
                                    }
                                    xapi.add(data[0], fieldvalue);
                                }
                            }
                        }
                    }

                    xapi.execute();
                }
            } else if (action.trim().equalsIgnoreCase("map")) {
                // drawdirections and opendirections both pass option2 and option3 to the activity;
                // other words do nothing.
                Activity contextact = applicationcorebuild.getactivity();
                if (contextact instanceof baseactivity) {
                    if (option1.equalsIgnoreCase("drawdirections")) {
                        ((baseactivity) contextact).drawmapdirection(option2, option3);
                    } else if (option1.equalsIgnoreCase("opendirections")) {
                        ((baseactivity) contextact).opendirectioningooglemapapp(option2, option3);
                    }
                }
            } else if (action.equalsIgnoreCase("navigate")) {
                // navigate uses option1 as the address. directions below uses option2 instead and
                // ignores option1.
                common.navigateaddressinmap(option1);
            } else if (action.equalsIgnoreCase("directions")) {
                common.navigateaddressinmap(option2);
            } else if (action.trim().equalsIgnoreCase("photoalbum")) {
                // add album creates a folder named by option3. add photo uses the camera when
                // option3 is camera, and the gallery picker for any other value.
                if (option1.equalsIgnoreCase("add")) {
                    if (option2.equalsIgnoreCase("album")) {
                        Activity contextact = applicationcorebuild.getactivity();
                        if (contextact instanceof baseactivity) {
                            ((baseactivity) contextact).createalbumfolderdir(option3);
                        }
                    } else if (option2.equalsIgnoreCase("photo")) {
                        if (option3.equalsIgnoreCase("camera")) {
                            Activity contextact = applicationcorebuild.getactivity();
                            if (contextact instanceof baseactivity) {
                                ((baseactivity) contextact).photoalbumcameracapture();
                            }
                        } else {
                            Activity contextact = applicationcorebuild.getactivity();
                            if (contextact instanceof baseactivity) {
                                ((baseactivity) contextact).pickimagefromgallery();
                            }
                        }
                    }

                } else if (option1.equalsIgnoreCase("delete")) {
                    Activity contextact = applicationcorebuild.getactivity();
                    if (contextact instanceof baseactivity) {
                        if (option2.equalsIgnoreCase("album")) {
                            ((baseactivity) contextact).deletephotoalbum(option3);
                        } else if (option2.equalsIgnoreCase("photo")) {

                            ((baseactivity) contextact).deletephoto(option3);
                        }
                    }
                } else if (option1.equalsIgnoreCase("edit")) {
                    Activity contextact = applicationcorebuild.getactivity();
                    if (contextact instanceof baseactivity) {
                        if (option2.equalsIgnoreCase("toggle")) {
                            ((baseactivity) contextact).togglephotoalbumeditmode();
                        }
                    }
                } else if (option1.equalsIgnoreCase("view")) {

                    Activity contextact = applicationcorebuild.getactivity();
                    if (contextact instanceof baseactivity) {
                        if (option2.equalsIgnoreCase("album")) {
                            ((baseactivity) contextact).loadalbumsbyconfig();
                        } else if (option2.equalsIgnoreCase("photo")) {
                            ((baseactivity) contextact).loadalbumphotosbyconfig(option3);
                        }
                    }
                } else if (option1.equalsIgnoreCase("rename")) {
                    Activity contextact = applicationcorebuild.getactivity();
                    if (contextact instanceof baseactivity) {
                        if (option2.equalsIgnoreCase("album")) {
                            ((baseactivity) contextact).renamephotoalbum(option3);
                        } else if (option2.equalsIgnoreCase("photo")) {
                            ((baseactivity) contextact).renamephoto(option3, option4);
                        }
                    }
                }
            } else if (action.trim().equalsIgnoreCase("addmenu")) {
                Activity contextact = applicationcorebuild.getactivity();
                String backgroundcolor = option2;
                // option2 is passed as the background colour with '_' turned to '|'; option1 and
                // option3 go through unchanged.
                backgroundcolor = option2.replace("_", "|");
                if (contextact instanceof baseactivity) {
                    ((baseactivity)
                            contextact).loadshortcutmenuimage(option1, backgroundcolor, option3);
                }
            } else if (action.trim().equalsIgnoreCase("removemenu")) {
                Activity contextact = applicationcorebuild.getactivity();
                if (contextact instanceof baseactivity) {

                    ((baseactivity) contextact).removeshortcutmenu(option1, option2);
                }
            } else if (action.trim().equalsIgnoreCase("videobuilder")) {
                Activity contextact = applicationcorebuild.getactivity();
                if (contextact instanceof baseactivity) {
                    // Each word maps to one activity call. stop and record share the same
                    // start-and-stop toggle call.
                    if (option1.equalsIgnoreCase("play")) {
                        ((baseactivity) contextact).videobuilderplaymedia(option2, option3);
                    } else if (option1.equalsIgnoreCase("stop") || option1.equalsIgnoreCase("record")) {

                        ((baseactivity) contextact).videobuilderstartstopmedia(option2);

                    } else if (option1.equalsIgnoreCase("deletesegment")) {

                        // A blank index passes -1. Otherwise the index is 1-based in the action
                        // and 0-based in the call, so "deletesegment|3" passes 2. A non-numeric
                        // index throws NumberFormatException out of configaction.
                        if (option2.trim().isEmpty()) {
                            ((baseactivity) contextact).videobuilderdeletemedia(-1);
                        } else {
                            int index = Integer.parseInt(option2) - 1;

                            ((baseactivity) contextact).videobuilderdeletemedia(index);
                        }
                    } else if (option1.equalsIgnoreCase("merge")) {

                        ((baseactivity) contextact).videobuildermergemedia();
                    } else if (option1.equalsIgnoreCase("closeplay")) {

                        ((baseactivity) contextact).videobuildercloseplayer();
                    } else if (option1.equalsIgnoreCase("camera")) {

                        ((baseactivity) contextact).videobuilderswitchcamera(option2);
                    } else if (option1.equalsIgnoreCase("deletevideokey")) {
                        ((baseactivity) contextact).videobuilderdeletevideokey(option2);
                    } else if (option1.equalsIgnoreCase("uploadpackage")) {
                        ((baseactivity) contextact).compressvideobuilderpackage(option2, option3);
                    }
                }


            } else if (action.trim().equalsIgnoreCase("gps_cache")) {
                Activity contextact = applicationcorebuild.getactivity();
                if (contextact instanceof baseactivity) {
                    // start passes option2 and option3. flush passes true. stop takes no
                    // arguments.
                    if (option1.equalsIgnoreCase("start")) {

                        ((baseactivity) contextact).startgpscache(option2, option3);
                    } else if (option1.equalsIgnoreCase("flush")) {

                        ((baseactivity) contextact).flushgpscache(true);
                    } else if (option1.equalsIgnoreCase("stop")) {
                        ((baseactivity) contextact).stopgpscache();
                    }
                }
            } else if (action.equalsIgnoreCase("share")) {
                Activity contextact = applicationcorebuild.getactivity();
                // option1 is passed on to be downloaded and then shared.
                if (contextact instanceof baseactivity) {
                    ((baseactivity) contextact).downloadandsharefile(option1);
                }
            }


            // Later segments run one at a time while no result has been set, and the first
            // non-empty result stops the rest. For example, in "savesetting|a|1&break&toaster|x"
            // the save returns an empty result, break returns "break", and the toaster segment
            // never runs. A non-empty result from the first segment skips all of them.
            if (configArr.length > 1) {
                for (int j = 1; j < configArr.length; j++) {
                    if (returnAction[0].trim().isEmpty()) {
                        // The test uses Locale.ROOT lowercasing, so "SLEEP|" also matches,
                        // whatever the device locale. The nested call gets this segment and
                        // everything after it, so the pause covers all the remaining segments.
                        if (configArr[j].toLowerCase(Locale.ROOT).startsWith("sleep|")) {
                            // A sleep takes the segments after it and runs them after its pause.
                            returnAction[0] = configaction(android.text.TextUtils.join("&", java.util.Arrays.copyOfRange(configArr, j, configArr.length)));
                            break;
                        }
                        returnAction[0] = configaction(configArr[j]);
                        if (!returnAction[0].trim().isEmpty()) {
                            break;
                        }
                    }
                }
            }

        }
        return returnAction[0];
    }


    /**
     * Turns a query key into text: device properties, permission states as yes or no, network,
     * audio and gps state. A null or blank key gives "no". A key it does not know is returned
     * unchanged, which replacedynamicsetting takes as the signal to fall back to saved settings.
     */
    public static String getcheckstring(String checkstringstatus) {

        if (checkstringstatus == null || checkstringstatus.trim().isEmpty()) {
            return "no";
        }
        // Only the part before the first '_' picks the query, and later parts are arguments, as in
        // "isemail_x" or "gps_cache_status". A key of just "_" splits into an empty array, so it
        // is kept as "_" and matches nothing.
        String[] statusarr = checkstringstatus.split("_");
        if (statusarr.length > 0) {
            checkstringstatus = statusarr[0];
        }
        // keys without a match come back unchanged so callers can fall back to saved settings
        String status = checkstringstatus;
        if (checkstringstatus.equalsIgnoreCase("appversion")) {
            status = getAppVersion();
        } else if (checkstringstatus.equalsIgnoreCase("osversion")) {
            status = Build.VERSION.RELEASE;

        } else if (checkstringstatus.equalsIgnoreCase("appbundleid")) {
            String pkg = "example.app";
            return pkg;
        } else if (checkstringstatus.equalsIgnoreCase("screenwidth")) {
            int[] resolution = getScreenResolution(applicationcorebuild.getactivity());
            int w = resolution[0];
            status = "" + w;
            return status;
        } else if (checkstringstatus.equalsIgnoreCase("screenheight")) {
            int[] resolution = getScreenResolution(applicationcorebuild.getactivity());
            int h = resolution[1];
            status = "" + h;
            return status;
        } else if (checkstringstatus.equalsIgnoreCase("country")) {
            return "" + Locale.getDefault().getCountry();
        } else if (checkstringstatus.equalsIgnoreCase("language")) {
            return "" + Locale.getDefault().getDisplayLanguage();
        } else if (checkstringstatus.equalsIgnoreCase("clipboardcontent")) {
            String clipboarddata = common.getdatafromclipboard(applicationcorebuild.getactivity());
            return clipboarddata == null ? "" : clipboarddata;
        } else if (checkstringstatus.equalsIgnoreCase("clipboardcontenttype")) {
            return common.getclipboarddatatype(applicationcorebuild.getactivity());
        } else if (checkstringstatus.equalsIgnoreCase("screenresolution")) {
            // Formatted as width, a lowercase 'x', then height; for example, "1080x1920".
            int[] resolution = getScreenResolution(applicationcorebuild.getactivity());
            int h = resolution[1];
            int w = resolution[0];
            status = "" + w + "x" + h;
            return status;
        } else if (checkstringstatus.equalsIgnoreCase("callinprogress")) {
            // A blank or never-saved value is reported as "false".
            status = xData.getInstance().getSetting("callinprogress");
            if (status.trim().isEmpty()) status = "false";
            return status;
        } else if (checkstringstatus.equalsIgnoreCase("calendarallowed")) {
            // The permission queries here and below answer yes or no. If the check itself throws,
            // the exception is printed and control falls to the final return, giving the key
            // unchanged.
            try {
                boolean calendarpermission = baseactivity.iswritecalendarpermissionenabled(applicationcorebuild.getactivity());
                if (calendarpermission)
                    return "yes";
                else {
                    return "no";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (checkstringstatus.equalsIgnoreCase("microphoneallowed")) {
            try {
                boolean microphonepermission = baseactivity.isAudioPermissionEnabled(applicationcorebuild.getactivity());
                if (microphonepermission)
                    return "yes";
                else {
                    return "no";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (checkstringstatus.equalsIgnoreCase("audiorecording")) {
            try {
                // Yes only when the current activity is a baseactivity and its current fragment
                // reports a running recorder. The homeactivity cast is inside the try.
                Activity contextActivity = applicationcorebuild.getactivity();
                if (contextActivity instanceof baseactivity
                        && ((homeactivity) contextActivity).getCurrentFragment().isaudiorecorderrunning()) {
                    status = "yes";
                } else {
                    status = "no";
                }
                return status;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (checkstringstatus.equalsIgnoreCase("contactsallowed") || checkstringstatus.equalsIgnoreCase("allowcontacts")) {
            try {
                boolean allowed = baseactivity.isreadcontactpermissionenabled(applicationcorebuild.getactivity());
                if (allowed)
                    return "yes";
                else {
                    return "no";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (checkstringstatus.equalsIgnoreCase("cameraallowed")) {
            try {
                boolean allowed = baseactivity.iscamerapermissionenabled(applicationcorebuild.getactivity());
                if (allowed)
                    return "yes";
                else {
                    return "no";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (checkstringstatus.equalsIgnoreCase("locationservices") || checkstringstatus.equalsIgnoreCase("turnonlocation")) {
            try {
                boolean allowed = baseactivity.checkLocationPermission(applicationcorebuild.getactivity());
                if (allowed)
                    return "yes";
                else {
                    return "no";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (checkstringstatus.equalsIgnoreCase("locationauthstatus")) {
            try {
                // Returns whatever description text the activity's static check gives, without
                // converting it to yes or no.
                String desc = baseactivity.getlocationpermissionstatus(applicationcorebuild.getactivity());
                return desc;
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (checkstringstatus.equalsIgnoreCase("facematch")) {
            // Besides being returned, the answer is also shown as a toast through configaction. It
            // is no when the current activity is not a baseactivity.
            status = "no";
            Activity contextactivity = applicationcorebuild.getactivity();
            if (contextactivity instanceof baseactivity) {
                if (((baseactivity) contextactivity).hasbiometricenabled()) {
                    status = "yes";
                } else {
                    status = "no";
                }
            }

            configaction("toaster|" + status);
        } else if (checkstringstatus.equalsIgnoreCase("isemail")) {
            // This query answers with capitals, "Yes" and "No". The ifmatch comparisons ignore
            // case, so either form matches.
            if (statusarr.length > 1 && common.isvalidemailaddress(statusarr[1])) {
                status = "Yes";
            } else {
                status = "No";
            }
        } else if (checkstringstatus.equalsIgnoreCase("networkssid")) {
            Activity contextactivity = applicationcorebuild.getactivity();
            if (contextactivity instanceof baseactivity) {
                status = "" + ((baseactivity) contextactivity).getconnectedwifiname();
            }
            // With no known value, the placeholder text itself is returned. replacedynamicsetting
            // then swaps "##networkssid##" for that same text, so the placeholder stays in the
            // string.
            if (status.trim().isEmpty()) status = "##networkssid##";
        } else if (checkstringstatus.equalsIgnoreCase("networkip")) {
            Activity contextactivity = applicationcorebuild.getactivity();
            if (contextactivity instanceof baseactivity) {
                status = "" + ((baseactivity) contextactivity).getconnectedwifiipaddress();
            }
            if (status.trim().isEmpty()) status = "##networkip##";
        } else if (checkstringstatus.equalsIgnoreCase("networkssidlist")) {
            Activity contextactivity = applicationcorebuild.getactivity();
            if (contextactivity instanceof baseactivity) {
                status = "" + ((baseactivity) contextactivity).getnearbywifinetworks();
            }
            if (status.trim().isEmpty()) status = "##networkssidlist##";
        } else if (checkstringstatus.equalsIgnoreCase("networkiplist")) {
            Activity contextactivity = applicationcorebuild.getactivity();
            if (contextactivity instanceof baseactivity) {
                status = "" + ((baseactivity) contextactivity).getconnectedwifinetworkinfo();
            }
            if (status.trim().isEmpty()) status = "##networkiplist##";
        } else if (checkstringstatus.equalsIgnoreCase("bledevicelist")) {
            Activity contextactivity = applicationcorebuild.getactivity();
            if (contextactivity instanceof baseactivity) {
                status = "" + ((baseactivity) contextactivity).getbluetoothblescannedlist();
            }
            if (status.trim().isEmpty()) status = "##bledevicelist##";
        } else if (checkstringstatus.equalsIgnoreCase("bleisconnected")) {
            Activity contextactivity = applicationcorebuild.getactivity();
            // Without a baseactivity the key is returned unchanged, which replacedynamicsetting
            // treats as an unknown key and reads from saved settings.
            if (!(contextactivity instanceof baseactivity)) {
                return status;
            }
            status = "" + ((baseactivity) contextactivity).isbleconnected();
        } else if (checkstringstatus.equalsIgnoreCase("blename")) {
            Activity contextactivity = applicationcorebuild.getactivity();
            if (!(contextactivity instanceof baseactivity)) {
                return status;
            }
            status = "" + ((baseactivity) contextactivity).getconnectedblename();
        } else if (checkstringstatus.equalsIgnoreCase("appinstalled")) {
            if (statusarr.length > 1) {
                // With an argument after '_', the answer comes from common.isappinstalled. Without
                // one, the key itself is returned.
                status = common.isappinstalled(statusarr[1]);
            }
            return status;
        } else if (checkstringstatus.equalsIgnoreCase("gps")) {
            Activity contextactivity = applicationcorebuild.getactivity();
            if (!(contextactivity instanceof baseactivity)) {
                return status;
            }
            // Only the exact form gps_cache_status is answered. Any other gps key returns the key
            // unchanged.
            if (statusarr.length > 1 && statusarr[1].equalsIgnoreCase("cache")
                    && statusarr.length > 2 && statusarr[2].equalsIgnoreCase("status")) {
                status = "" + ((baseactivity) contextactivity).getgpscachestatus();
            }
        } else if (checkstringstatus.equalsIgnoreCase("videobuilder")) {
            // videobuilder needs a second part: status, segmentcount, totalduration or
            // currentcamera. Any other second part returns the key unchanged.
            if (statusarr.length <= 1) {
                return status;
            }
            Activity contextactivity = applicationcorebuild.getactivity();
            if (!(contextactivity instanceof baseactivity)) {
                return status;
            }
            if (statusarr[1].equalsIgnoreCase("status")) {
                status = "" + ((baseactivity) contextactivity).videobuildersegmentstatus();
            } else if (statusarr[1].equalsIgnoreCase("segmentcount")) {
                status = "" + ((baseactivity) contextactivity).videobuildertotalsegment();
            } else if (statusarr[1].equalsIgnoreCase("totalduration")) {
                status = "" + ((baseactivity) contextactivity).videobuildertotalduration();
            } else if (statusarr[1].equalsIgnoreCase("currentcamera")) {
                status = "" + ((baseactivity) contextactivity).videobuildercameraid();
            }
        } else if (checkstringstatus.equalsIgnoreCase("photoalbum")) {
            // Only photoalbum_editstate is answered, as on or off. Without a baseactivity the key
            // is returned.
            if (statusarr.length > 1 && statusarr[1].equalsIgnoreCase("editstate")) {
                Activity contextactivity = applicationcorebuild.getactivity();
                if (contextactivity instanceof baseactivity) {
                    if (((baseactivity) contextactivity).getphotoalbumeditmode()) {
                        status = "on";
                    } else {
                        status = "off";
                    }
                }
            }
        }
        return status;
    }


    /**
     * Measures the default display of the current activity and saves its size under the portrait
     * or the landscape keys, depending on the current orientation. The returned array is always
     * {width, height} as measured, with no swapping.
     */
    public static int[] getScreenWidthHeight() {
        int[] widthHeight = new int[2];
        Display display = applicationcorebuild.getactivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        Resources resources = applicationcorebuild.getactivity().getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");

        // has navigation bar
        if (resourceId > 0) {
            int navigationBarHeight = resources
                    .getDimensionPixelSize(resourceId);
        }
        if (common.isdeviceinportraitmode(applicationcorebuild.getactivity())) {
            xData.getInstance().saveSetting(config.SCREEN_WIDTH_PORTRAIT, "" + width);
            xData.getInstance().saveSetting(config.SCREEN_HEIGHT_PORTRAIT, "" + height);
        } else {
            xData.getInstance().saveSetting(config.SCREEN_WIDTH_LANDSCAPE, "" + width);
            xData.getInstance().saveSetting(config.SCREEN_HEIGHT_LANDSCAPE, "" + height);
            // In landscape the saved width is made the larger value. For example, a measured 1080
            // by 1920 is saved as width 1920 and height 1080.
            if (height > width) //fix landscape width and height
            {
                xData.getInstance().saveSetting(config.SCREEN_WIDTH_LANDSCAPE, "" + height);
                xData.getInstance().saveSetting(config.SCREEN_HEIGHT_LANDSCAPE, "" + width);
            }
        }
        widthHeight[0] = width;
        widthHeight[1] = height;
        return widthHeight;
    }

    /**
     * The size always comes from the application's current activity. Display.getSize reports the
     * area available to the app, which can be smaller than the full panel. The result is {width,
     * height}.
     */
    public static int[] getScreenResolution(Context context) {
        Display display = applicationcorebuild.getactivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        return new int[]{width, height};
    }

    /**
     * Formats the OS release in the form "Android (14)".
     */
    public static String getAndroidVersion() {
        return "Android (" + Build.VERSION.RELEASE + ")";
    }


    /**
     * controllerName must be a decimal tab index, so "2" focuses item 2. A non-numeric value
     * throws NumberFormatException, which is printed and swallowed, and then nothing changes.
     */
    public static void navigateController(String controllerName) {
        try {
            Activity contextactivity = applicationcorebuild.getactivity();
            if (contextactivity instanceof baseactivity) {

                ((homeactivity) contextactivity).setfocusitem(Integer.parseInt(controllerName));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs one or more animation specs on a view. animationdata holds specs separated by '&', each
     * name|duration|..., and only the name and duration are read here. The first spec starts now,
     * and each later spec is started straight after it by recursion, so they overlap rather than
     * run in sequence.
     */
    public static void imageAnimation(String animationdata, String after_action, View imageview, RelativeLayout rightview) {
        String[] data = animationdata.split("&");
        String[] config = data[0].split("\\|");
        String animationname = config.length < 1 ? "" : config[0];
        String animationduration = config.length < 2 ? "" : config[1];
        String movemouse = config.length < 3 ? "" : config[2];
        String xpos = config.length < 4 ? "" : config[3];
        String ypos = config.length < 5 ? "" : config[4];
        if (animationname.equalsIgnoreCase("slideup") || animationname.equalsIgnoreCase("up")) {
            // The slide-up runs for a fixed 500 ms, and it is the only animation here that runs
            // after_action when it ends.
            Animation slideUpIn = AnimationUtils.loadAnimation(applicationcorebuild.getactivity(), R.anim.slide_up_new);
            slideUpIn.setDuration(500);
            imageview.startAnimation(slideUpIn);
            slideUpIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation1) {

                }

                @Override
                public void onAnimationEnd(Animation animation1) {
                    if (!after_action.trim().isEmpty()) {
                        // after_action is itself a spec string. It is run with an empty
                        // after_action, so the chain stops after that one step.
                        imageAnimation(after_action, "", imageview, rightview);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation1) {

                }
            });
        } else if (animationname.equalsIgnoreCase("flipleft")) {
            // Each flip turns the view 180 degrees about the Y or X axis with ease-in-out. The
            // plain flips take 2000 ms and the flipfrom variants 4000 ms.
            ObjectAnimator flipAnim = ObjectAnimator.ofFloat(imageview, "rotationY", 0f, 180f);
            flipAnim.setDuration((long) 2000);
            AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
            flipAnim.setInterpolator(interpolator);
            flipAnim.start();
        } else if (animationname.equalsIgnoreCase("flipright")) {
            ObjectAnimator flipAnim = ObjectAnimator.ofFloat(imageview, "rotationY", -0f, -180f);
            flipAnim.setDuration((long) 2000);
            AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
            flipAnim.setInterpolator(interpolator);
            flipAnim.start();
        } else if (animationname.equalsIgnoreCase("fliptop")) {
            ObjectAnimator flipAnim = ObjectAnimator.ofFloat(imageview, "rotationX", -0f, -180f);
            flipAnim.setDuration((long) 2000);
            AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
            flipAnim.setInterpolator(interpolator);
            flipAnim.start();
        } else if (animationname.equalsIgnoreCase("flipbottom")) {
            ObjectAnimator flipAnim = ObjectAnimator.ofFloat(imageview, "rotationX", 0f, 180f);
            flipAnim.setDuration((long) 2000);
            AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
            flipAnim.setInterpolator(interpolator);
            flipAnim.start();
        } else if (animationname.equalsIgnoreCase("flipfromright")) {
            ObjectAnimator flipAnim = ObjectAnimator.ofFloat(imageview, "rotationY", -0f, -180f);
            flipAnim.setDuration((long) 4000);
            AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
            flipAnim.setInterpolator(interpolator);
            flipAnim.start();
        } else if (animationname.equalsIgnoreCase("flipfromleft")) {
            ObjectAnimator flipAnim = ObjectAnimator.ofFloat(imageview, "rotationY", 0f, 180f);
            flipAnim.setDuration((long) 4000);
            AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
            flipAnim.setInterpolator(interpolator);
            flipAnim.start();
        } else if ((animationname.equalsIgnoreCase("gurgle") || animationname.equalsIgnoreCase("pulse")) && !animationduration.isEmpty()) {
            // The duration is given in seconds, and its product with 10 is cut to a whole number
            // before being multiplied by 100. So "1.25" gives 12.5, then 12, then 1200 ms, and
            // "0.05" gives 0 ms. A value that is not a number throws NumberFormatException to the
            // caller.
            long duration = (long) (Double.parseDouble("" + animationduration) * 10) * 100;
            final Animation animation = AnimationUtils.loadAnimation(applicationcorebuild.getactivity(), R.anim.bounce);
            MyBounceEffect interpolator = new MyBounceEffect(0.2, 30);
            animation.setInterpolator(interpolator);
            animation.setDuration(duration);
            imageview.startAnimation(animation);
        } else if (animationname.equalsIgnoreCase("gurgle")) {
            final Animation animation = AnimationUtils.loadAnimation(applicationcorebuild.getactivity(), R.anim.bounce);
            MyBounceEffect interpolator = new MyBounceEffect(0.2, 30);
            animation.setInterpolator(interpolator);
            imageview.startAnimation(animation);
        } else if (animationname.equalsIgnoreCase("fallaway") || animationname.equalsIgnoreCase("fadeout")) {
            final AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);

            alphaAnimation.setInterpolator(new AccelerateInterpolator());
            // The fade starts after a 1000 ms delay, so the view disappears about 1.5 s after the
            // call.
            alphaAnimation.setStartOffset(1000);
            // 0.5 second Duration
            alphaAnimation.setDuration(500);
            imageview.startAnimation(alphaAnimation);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // GONE rather than INVISIBLE, so the view and the optional right-hand view
                    // stop taking up layout space once faded.
                    imageview.setVisibility(View.GONE);
                    if (rightview != null) {
                        rightview.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        if (data.length > 1) {
            for (int j = 1; j < data.length; j++) {
                // Later specs get the same after_action, so each slide-up among them also runs it
                // when it ends.
                imageAnimation(data[j], after_action, imageview, rightview);
            }
        }
    }


    /**
     * Passes the option name straight to the home activity. Errors, including a failed cast, are
     * printed and swallowed, as in the other launch and update helpers below.
     */
    public static void removegetparamoption(String formoption) {

        try {
            Activity contextactivity = applicationcorebuild.getactivity();
            if (contextactivity instanceof baseactivity) {
                ((homeactivity) contextactivity).removegetparamoption(formoption);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void updategetparamoption(String formoption, String paramname, String viewoption) {

        try {
            Activity contextactivity = applicationcorebuild.getactivity();
            if (contextactivity instanceof baseactivity) {
                ((homeactivity) contextactivity).updategetparamoption(formoption, paramname, viewoption);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-blank template is added after the form option with '&'. For example, "form" and "tpl"
     * become "form&tpl".
     */
    public static void updatepostparamoption(String formoption, String customtemplate, String viewoption) {

        try {
            Activity contextactivity = applicationcorebuild.getactivity();
            if (contextactivity instanceof baseactivity) {
                String option = formoption;
                if (!customtemplate.trim().isEmpty()) {
                    option = option.concat("&").concat(customtemplate);
                }
                ((homeactivity) contextactivity).updatepostparamoption(option, viewoption);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void setloadoptionargs(String index, String option) {
        // The index is 1-based text. It is parsed before the try, so a non-numeric index throws
        // NumberFormatException to the caller.
        int optionindex = Integer.parseInt(index) - 1;
        try {
            Activity contextactivity = applicationcorebuild.getactivity();
            if (contextactivity instanceof baseactivity) {
                // Setting the first argument also clears the saved "action" get-param before the
                // new value is stored.
                if (optionindex == 0) {
                    removegetparamoption("action");
                }
                ((baseactivity) contextactivity).setloadoptionarg(optionindex, option);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void launchcontactlist(String controllername, String action, String failaction) {
        try {
            Activity contextactivity = applicationcorebuild.getactivity();
            if (contextactivity instanceof baseactivity) {
                // The two actions are joined directly with no separator; for example, "a_b" and
                // "c" become "a_bc".
                action = action.concat(failaction);
                ((homeactivity) contextactivity).launchcontactlistcontroller(controllername, action);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void launchVideo(String videourl, String options) {
        try {
            Activity contextactivity = applicationcorebuild.getactivity();
            if (contextactivity instanceof baseactivity) {
                // The URL and options are joined with '&', and the load option is set before the
                // player controller is launched.
                String option = videourl + "&" + options;
                ((baseactivity) contextactivity).setLoadOption(option);
                ((baseactivity) contextactivity).launchVideoPlayerController();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void launchAppManagement() {
        try {
            Activity contextactivity = applicationcorebuild.getactivity();
            if (contextactivity instanceof baseactivity) {

                ((baseactivity
                        ) contextactivity).launchAppManagementFragment();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void launchimagelister(String albumname, String photoname) {

        try {
            Activity contextactivity = applicationcorebuild.getactivity();
            if (contextactivity instanceof baseactivity) {
                ((baseactivity) contextactivity).replaceFragment(new imagelisterfragment(), false, true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void launchtablewithoptions(String controllername, String modelid, String menuname, String controllertype) {
        try {
            Activity contextactivity = applicationcorebuild.getactivity();
            if (contextactivity instanceof baseactivity) {
                // The saved "action" get-param is cleared before the controller is launched. The
                // load option is then the controller name and model id joined by '&'; the modal
                // launcher below does the same.
                removegetparamoption("action");
                String option = controllername + "&" + modelid;
                ((homeactivity) contextactivity).launchtablecontrollerwithloadoptions(option, menuname, controllertype);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void launchmodalwithoptions(String controllername, String modelid, String menuname, String controllertype) {
        try {
            Activity contextactivity = applicationcorebuild.getactivity();
            if (contextactivity instanceof baseactivity) {
                removegetparamoption("action");
                String option = controllername + "&" + modelid;
                ((homeactivity) contextactivity).launchmodalwithloadoptions(option, menuname, controllertype);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void refreshcontroller(String controllerType) {
        try {
            Activity contextactivity = applicationcorebuild.getactivity();
            if (contextactivity instanceof baseactivity) {

                ((baseactivity) contextactivity).refreshController(controllerType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A blank newoption keeps the current load option. Either way, the current controller is then
     * refreshed with controllerType.
     */
    public static void refresh(String newoption, String controllerType) {
        try {
            Activity contextactivity = applicationcorebuild.getactivity();
            if (contextactivity instanceof baseactivity) {

                if (!newoption.trim().isEmpty()) {
                    ((homeactivity) contextactivity).setLoadOption(newoption);
                }
                ((homeactivity
                        ) contextactivity).refreshController(controllerType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Encodes text so that its '&', '|' and '_' survive the splitting in configaction;
     * replacewithamppipeunderscore turns it back. For example, "a&b_c" becomes
     * "a##AMP##b##UNDERSCORE##c". None of the markers contain those three characters, so the order
     * of replacements does not matter.
     */
    private static String escapeactionvalue(String value) {
        return value.replace("&", "##AMP##").replace("|", "##PIPE##").replace("_", "##UNDERSCORE##");
    }

    /**
     * replaceAll reads its first argument as a regular expression and its second as a replacement
     * template. None of these markers or characters is special in either, so they act as plain
     * replacements. A null input is returned as null.
     */
    public static String replacewithamppipeunderscore(String val) {
        if (val != null) {
            val = val.replaceAll("##AMP##", "&");
            val = val.replaceAll("##PIPE##", "|");
            val = val.replaceAll("##UNDERSCORE##", "_");
        }
        return val;
    }

    /**
     * Fills at most one placeholder per call: the first ###key###, when its key is non-blank and
     * has no '#', otherwise the first ##key##. Text without "##" is returned unchanged.
     */
    public static String replacedynamicsetting(String outputtext) {
        try {
            if (!outputtext.contains("##")) {
                return outputtext;
            }
            //if found triple content
            if (outputtext.contains("###")) {
                int startindex = (outputtext.indexOf("###") + 3);
                int endindex = (outputtext.indexOf("###", startindex));
                if (endindex != -1) {
                    // Triple-marked keys always go to getcheckstring, with no fallback to saved
                    // settings. For example, "###osversion###" becomes the OS release.
                    String dynamicakey = (outputtext.substring((startindex), (endindex)));
                    if (dynamicakey.trim().length() > 0 && !dynamicakey.contains("#")) {
                        String strvalue = getcheckstring(dynamicakey);

                        outputtext = outputtext.replace("###".concat(dynamicakey).concat("###"), strvalue);
                        return outputtext;
                    }
                }
            }
            String dynamickey = "";
            int startindex = (outputtext.indexOf("##") + 2);
            int endindex = (outputtext.indexOf("##", startindex));
            // When "##" has no closing pair, indexOf returns -1 and substring throws. The catch
            // prints the exception, and the text is returned unchanged.
            dynamickey = (outputtext.substring((startindex), (endindex)));
            // Escape markers are left for replacewithamppipeunderscore to decode. When the first
            // pair is such a marker, no other placeholder in the text is filled in this call.
            if (!dynamickey.equalsIgnoreCase("AMP") && !dynamickey.equalsIgnoreCase("PIPE") && !dynamickey.equalsIgnoreCase("UNDERSCORE")) {
                String strvalue = getcheckstring(dynamickey);

                // Keys that getcheckstring does not know come back unchanged (a key containing
                // '_' cut at the first '_'), which is the signal to read the saved setting under
                // the whole key instead.
                if (strvalue != null && strvalue.trim().length() > 0 && (strvalue.equalsIgnoreCase(dynamickey) || dynamickey.startsWith(strvalue + "_"))) {
                    strvalue = xData.getInstance().getSetting(dynamickey);
                }


                // Every copy of the same placeholder is replaced. For example, "Hi ##username##"
                // with the saved setting username = guest becomes "Hi guest". A blank value
                // removes the placeholder.
                outputtext = outputtext.replace("##".concat(dynamickey).concat("##"), strvalue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outputtext;
    }


    /**
     * The confirm button finishes the current activity, and the cancel button only dismisses the
     * dialog. Exceptions raised while building or showing it are printed and swallowed.
     */
    public static void showexitappalert(String title, String alerttext, String applabel, String cancellabel) {

        try {
            new AlertDialog.Builder(applicationcorebuild.getactivity(),
                    R.style.customdialogtheme)
                    .setTitle(title)
                    .setMessage(alerttext)
                    .setPositiveButton(applabel,
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog,
                                        int which) {
                                    try {

                                        applicationcorebuild.getactivity().finish();

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            })
                    .setNegativeButton(cancellabel,
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog,
                                        int which) {
                                    dialog.dismiss();
                                }
                            })
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The button label falls back to OK when blank. Follow-up actions use '_' for '|' and pass
     * through common.updateconfigaction before configaction runs them. The second button is added
     * only when its label is non-blank.
     */
    public static void showAlert(String title, String text, String buttonlabel, String positiveaction, String negativelabel, String negativeaction) {
        try {
            if (buttonlabel.trim().isEmpty()) {
                buttonlabel = "OK";
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(applicationcorebuild.getactivity(),
                    R.style.customdialogtheme)
                    .setTitle(title)
                    .setMessage(text)
                    .setPositiveButton(buttonlabel,
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog,
                                        int which) {
                                    // The dialog is dismissed before the follow-up runs, so any
                                    // dialog the follow-up opens is not stacked on this one.
                                    dialog.dismiss();
                                    if (!positiveaction.trim().isEmpty()) {
                                        String action = positiveaction.replace("_", "|");
                                        action = common.updateconfigaction(action);
                                        configaction(action);
                                    }

                                }
                            });
            if (!negativelabel.trim().isEmpty()) {
                builder.setNegativeButton(negativelabel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                                dialog.dismiss();
                                if (!negativeaction.trim().isEmpty()) {
                                    String action = negativeaction.replace("_", "|");
                                    action = common.updateconfigaction(action);
                                    configaction(action);
                                }
                            }
                        });
            }
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like showAlert, the action uses '_' for '|' (it arrives as one option); nothing here catches
     * exceptions.
     */
    public static void showXapiErrorPopup(String title, String text, String action) {
        final android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(applicationcorebuild.getactivity()).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(text);
        // The single button dismisses the dialog if it is still showing, and then runs the
        // follow-up action, if one is given.
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }

                if (!action.trim().isEmpty()) {
                    configaction(action.replace("_", "|"));
                }

            }
        });

        alertDialog.show();
    }
}
