/*
 * Loads a page into a WebView whose address, title, link rule and refresh period come from a
 * server call, and can repeat that call on a timer. onCreateView calls setReloadApi once with no
 * delay. Its answer reaches mListener, which stores the settings in fields, calls loadWebView and,
 * when the refresh period is above zero, calls setReloadApi again. The WebViewClient reads
 * blockNavigation and onBlockAction at each link tap, so the latest response decides how links are
 * handled.
 */
package app.application.corebuildandroid.fragments;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.dialogs.AppDialog;
import app.application.corebuildandroid.interfaces.ApiResponseListener;
import app.application.corebuildandroid.utils.TaskResult;
import app.application.corebuildandroid.utils.Toasts;
import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.utils.configutil;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class WebViewFragment extends BaseFragment {
    @BindView(R.id.webview)
    public WebView webview;
    @BindView(R.id.pbHeaderProgress)
    public ProgressBar pbHeaderProgress;
    @BindView(R.id.lay_header)
    public RelativeLayout lay_header;
    /**
     * Milliseconds setReloadApi waits before sending the request; zero for the first one, then set
     * from refreshSeconds by mListener.
     */
    public long reloadDelay = 0;
    public String refreshSeconds;
    /**
     * Kept across onCreateView calls so the view and its bindings are built only once per fragment
     * instance.
     */
    public View rootView = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    /**
     * True between onPause and onResume; a reload that becomes due while it is set is dropped.
     */
    public boolean isPaused = false;
    /**
     * "0" lets a tapped link load in this WebView, "1" runs onBlockAction instead, and any other
     * value ignores the tap; mListener sets "0" when the response has no such field.
     */
    public String blockNavigation = "";
    public String onBlockAction = "";

    /**
     * Without a connection only a toast is shown: nothing loads and no clients are set. Otherwise
     * the page loads when url is not null, and new clients replace those of an earlier call, so
     * each reload installs them again.
     */
    public void loadWebView(String url) {
        if (!common.isNetworkConnected(getLifecycleActivity())) {
            Toasts.showToast(getLifecycleActivity(), "No internet", 3);
        } else {
            if (url != null) {
                webview.getSettings().setDomStorageEnabled(true);
                webview.getSettings().setJavaScriptEnabled(false);
                webview.getSettings().setSupportZoom(true);
                webview.getSettings().setBuiltInZoomControls(true);
                webview.loadUrl(url);
                String[] normalizeurl = url.split("//|");
                String normalizedurl = "";
                if (normalizeurl.length >= 1) {
                    normalizedurl = normalizeurl[0];
                }
                if (normalizeurl.length >= 2) {
                    normalizedurl = normalizeurl[1];
                }
                if (normalizeurl.length >= 3) {
                    normalizedurl = normalizeurl[2];
                }
                if (normalizeurl.length >= 4) {
                    normalizedurl = normalizeurl[3];
                }
                if (normalizeurl.length >= 5) {
                    normalizedurl = normalizeurl[4];
                }

            }
            webview.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    Log.e("Error", description + " " + failingUrl); // Log the error to logcat
                }

                // Always returns true, so the WebView never follows a link by itself; with "0" the
                // same URL is loaded here, with "1" onBlockAction is passed through
                // common.updateconfigaction to configutil.configaction.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (blockNavigation.equals("0")) {
                        view.loadUrl(url);
                    } else if (blockNavigation.equals("1")) {
                        configutil.configaction(common.updateconfigaction(onBlockAction));
                    }
                    return true;
                }
            });

            webview.setWebChromeClient(new WebChromeClient() {
                // The bar shows on each progress update and hides at 100, so it stays visible only
                // while a page is loading.
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    pbHeaderProgress.setProgress(newProgress);
                    pbHeaderProgress.setVisibility(View.VISIBLE);
                    if (newProgress == 100) {
                        pbHeaderProgress.setVisibility(View.GONE);
                    }
                }
            });
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls return the cached rootView, which also keeps the first request from being
        // scheduled twice.
        if (rootView == null) {
            applicationcorebuild.getactivity();
            rootView = super.onCreateView(inflater, container, savedInstanceState);
            ButterKnife.bind(this, rootView);
            lay_header.setVisibility(View.GONE);
            webview.setFocusable(false);
            webview.setClickable(false);
            reloadDelay = 0;
            setReloadApi();
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only the delay for a later setReloadApi call is reset; a runnable already posted keeps
        // the delay it was posted with.
        reloadDelay = 0l;
    }

    // calls the load-option api after reloadDelay, unless the fragment is paused
    public void setReloadApi() {
        // The no-argument Handler uses the looper of the calling thread, so the runnable runs on
        // that thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Returning here also ends the refresh cycle: nothing schedules another run, and
                // onResume only clears the flag.
                if (isPaused) {
                    return;
                }
                AppDialog.showWaitingDialog(getLifecycleActivity());
                // Element 0 names the API and each later element becomes argN by its index, so
                // name, "a", "b" gives arg1=a and arg2=b; a value holding "##" first goes through
                // configutil.replacedynamicsetting.
                String[] nodeoption = getHelper().getLoadOption();
                HashMap<String, String> urlparam = new HashMap();
                for (int noseoptionindex = 1; noseoptionindex < nodeoption.length; noseoptionindex++) {
                    String metaoptionvalue = nodeoption[noseoptionindex];
                    if (metaoptionvalue.contains("##")) {
                        metaoptionvalue = configutil.replacedynamicsetting(metaoptionvalue);
                    }
                    urlparam.put("arg" + noseoptionindex, metaoptionvalue);
                }
                getHelper().xapi_send(getLifecycleActivity(), nodeoption[0], urlparam, true, mListener);
            }
        }, reloadDelay);
    }

    /**
     * The waiting dialog is closed first, whatever the result; a failed result changes nothing
     * else, so no further reload is scheduled.
     */
    public ApiResponseListener mListener = new ApiResponseListener() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onResponse(TaskResult result) {
            AppDialog.dismissWaitingDIalog();
            try {

                if (result.isSuccess()) {
                    JSONObject resultObject = (JSONObject) result.getData();
                    // Missing fields fall back to defaults: empty url and title, refresh "0",
                    // blockNavigation "0" and an empty block action.
                    String url = "";
                    if (resultObject.has("url")) {
                        url = resultObject.getString("url");
                    }
                    String title = "";
                    if (resultObject.has("basecontroller_titlebar_text")) {
                        title = resultObject.getString("basecontroller_titlebar_text");
                    }
                    getHelper().updateHeader(title);
                    refreshSeconds = "0";
                    if (resultObject.has("basecontroller_refreshseconds")) {
                        refreshSeconds = resultObject.getString("basecontroller_refreshseconds");
                    }
                    blockNavigation = "0";
                    if (resultObject.has("blocknavigation"))
                        blockNavigation = resultObject.getString("blocknavigation");
                    onBlockAction = "";
                    if (resultObject.has("navigate_onblock"))
                        onBlockAction = resultObject.getString("navigate_onblock");
                    loadWebView(url);
                    // A response with refresh seconds above 0 schedules the next request; "30"
                    // gives reloadDelay 30000 ms, "0" (the default) none. A non-numeric value
                    // throws here, is caught below and ends the cycle.
                    if (!refreshSeconds.trim().isEmpty() && Long.parseLong(refreshSeconds) > 0) {
                        reloadDelay = TimeUnit.SECONDS.toMillis(Long.parseLong(refreshSeconds));
                        setReloadApi();
                    }
                }
            } catch (Exception e) {
                // Any exception, such as data that is not a JSONObject, is only printed and stops
                // a reload from being scheduled.
                e.printStackTrace();
            }
        }
    };

    public void setView(JSONObject node) {

    }
}
