/*
 * Fetches a JSON configuration for a rotating image display and shows its images one after another
 * in a zoomable image view. setReloadApi posts a delayed request built from the helper's load
 * option. mListener reads the response into imageUrls, the zoom mode, the indicator state, the
 * timings and the touch action. It then schedules the next fetch if reloadseconds is set and
 * restarts the rotation through imageTransmissionController. The rotation runnable re-posts itself
 * on mControllerHandler until onDestroy removes it, while paused and reloadSkippedWhilePaused
 * defer any fetch that falls due between onPause and onResume.
 */
package app.application.corebuildandroid.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.dialogs.AppDialog;
import app.application.corebuildandroid.interfaces.ApiResponseListener;
import app.application.corebuildandroid.utils.ImageLoadingManger;
import app.application.corebuildandroid.utils.TaskResult;
import app.application.corebuildandroid.utils.TouchImageView;
import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.utils.config;
import app.application.corebuildandroid.utils.configutil;
import app.application.corebuildandroid.views.CustomViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImageRollFragment extends BaseFragment {
    @BindView(R.id.root_view)
    public RelativeLayout root_view;
    @BindView(R.id.btn_dropdown_view)
    public RelativeLayout btnDropdownView;
    @BindView(R.id.viewPager)
    public CustomViewPager viewPager;
    @BindView(R.id.img_zoomBackground)
    public TouchImageView img_zoomBackground;
    @BindView(R.id.img_background)
    public ImageView img_background;



    /**
     * Null until the first successful response; with "1" each rotation run advances currentIndex,
     * otherwise the run shows the image at currentIndex and makes img_background clickable.
     */
    public String imageZoomMode;
    public ArrayList<String> imageUrls = new ArrayList<>();
    public CirclePageIndicator pageIndicator;
    /**
     * An empty value means no periodic reload; otherwise it holds whole seconds parsed with
     * Long.parseLong.
     */
    public String reloadSeconds = "";
    /**
     * Only "1" (any case) lets actionNextImage wrap from the last page to the first.
     */
    public String itemListLoop = "0";
    /**
     * Empty means a click on img_background does nothing.
     */
    public String onTouchConfigAction = "";
    /**
     * Delay used by setReloadApi; reloadseconds "30" gives 30000 ms.
     */
    public long reloadDelayMillis = 0;
    /**
     * Falls back to 5 when the response has no displayseconds.
     */
    public int displaySeconds = 0;
    public boolean paused = false;
    private boolean reloadSkippedWhilePaused = false;
    /**
     * Index of the next image the rotation shows; a new list does not reset it, so an index past
     * the new list's end is set back to 0 on the next run.
     */
    public int currentIndex = 0;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_snowmarker;
    }

    public ApiResponseListener mListener = new ApiResponseListener() {

        @Override
        public void onResponse(TaskResult response) {
            // Closes the dialog that setReloadApi opened before sending, on both success and
            // failure.
            AppDialog.dismissWaitingDIalog();
            if (response.isSuccess()) {
                try {
                    JSONObject jsnData = (JSONObject) response.getData();
                    imageZoomMode = jsnData.has("imagezoom") ? jsnData.getString("imagezoom") : "0";
                    String imageAspct = jsnData.has("imageaspect") ?jsnData.getString("imageaspect") : "";

                    // A missing itemlist throws JSONException, which the catch below swallows, so
                    // that response neither restarts the rotation nor schedules a reload.
                    JSONArray jsonArray = jsnData.getJSONArray("itemlist");
                    // The list is replaced, not appended to, so each response gives exactly the
                    // server's items.
                    imageUrls = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsnDataUrl = jsonArray.getJSONObject(i);
                        imageUrls.add(jsnDataUrl.getString("url"));
                    }
                    // The indicator is shown and coloured unless displayitembuttons is "0" in any
                    // case; a missing key hides it.
                    if (jsnData.has("displayitembuttons")) {
                        if (!jsnData.getString("displayitembuttons").equalsIgnoreCase("0")) {
                            pageIndicator.setVisibility(View.VISIBLE);
                            pageIndicator.setBackgroundColor(getResources().getColor(R.color.white));
                            pageIndicator.setPageColor(getResources().getColor(R.color.grey_x));
                            pageIndicator.setFillColor(getResources().getColor(R.color.header_icons_color));
                        } else {
                            pageIndicator.setVisibility(View.GONE);
                        }
                    }else
                    {
                        pageIndicator.setVisibility(View.GONE);
                    }
                    String displayitembuttons = jsnData.has("displayitembuttons") ? jsnData.getString("displayitembuttons") : "";
                    String autorotateitems = jsnData.has("autorotateitems") ? jsnData.getString("autorotateitems") : "";
                    displaySeconds = jsnData.has("displayseconds") ? jsnData.getInt("displayseconds") : 5;
                    reloadSeconds = jsnData.has("reloadseconds") ? jsnData.getString("reloadseconds") : "";
                    itemListLoop = jsnData.has("itemlistloop") ? jsnData.getString("itemlistloop") : "0";
                    Log.e("Seconds = ", reloadSeconds);

                    if (!reloadSeconds.trim().isEmpty()) {
                        // A non-numeric value throws NumberFormatException here, which is caught,
                        // and then the rotation is not restarted either.
                        reloadDelayMillis = TimeUnit.SECONDS.toMillis(Long.parseLong(reloadSeconds));
                        setReloadApi();
                    }
                    // Cancels the running rotation and starts a new one over the new list.
                    imageTransmissionController(imageUrls);

                    if (jsnData.has("ontouch_configaction")) {
                        onTouchConfigAction = jsnData.getString("ontouch_configaction");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (!reloadSeconds.trim().isEmpty() && reloadDelayMillis > 0) {
                // A failed fetch is retried with the same delay only while an interval is in
                // effect; after onStop sets reloadDelayMillis to 0, a failure stops the reload
                // cycle.
                setReloadApi();
            }
        }
    };



    @Override
    public void initViews(View rootView, Bundle optionalArguments) {
        super.initViews(rootView, optionalArguments);
        ButterKnife.bind(this, rootView);

        viewPager.setOffscreenPageLimit(0);
        // The indicator is looked up by hand, not bound, and must be set before the first response
        // reaches mListener.
        pageIndicator = (CirclePageIndicator) findViewById(R.id.circle_indicator);

        img_zoomBackground.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                img_zoomBackground.getScrollPosition();
                img_zoomBackground.getZoomedRect();
                // Publishes the current zoom to shared config each time the image is moved.
                config.IMAGEVIEw_ZOOM_LEVEL = img_zoomBackground.getCurrentZoom();
                img_zoomBackground.isZoomed();
                img_zoomBackground.isZoomed();
            }
        });

        // reloadDelayMillis is 0 here on first start and after onStop, so the first fetch is
        // posted at once. It also stands for a run skipped while paused, so onResume adds none.
        reloadSkippedWhilePaused = false;
        setReloadApi();
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated view fields to the inflated root view.
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    private Handler mControllerHandler;
    private Runnable mControllerRunnable;

    /**
     * Each call cancels any pending run and posts a new self-repeating runnable at once on a fresh
     * Handler, so only one rotation loop is active.
     */
    public void imageTransmissionController(ArrayList<String> imageUrls) {
        if (mControllerHandler != null && mControllerRunnable != null)
            mControllerHandler.removeCallbacks(mControllerRunnable);
        mControllerHandler = new Handler();
        mControllerHandler.post(mControllerRunnable = new Runnable() {
            public void run() {

                // Once currentIndex reaches the list size, that run shows nothing and only resets
                // the index. With 3 images, 5 s and zoom mode "1", images 0, 1 and 2 appear at 0,
                // 5 and 10 s, the reset happens at 15 s, and image 0 returns at 20 s. An empty
                // list resets the index on every run.
                if (currentIndex < imageUrls.size()) {
                    if (imageZoomMode.equalsIgnoreCase("1")) {
                        ImageLoadingManger.getInstance().getGlideImageWithFullUrl(imageUrls.get(currentIndex), img_zoomBackground, 0, 0);
                        currentIndex++;
                        Log.e("countValue", currentIndex + "");
                    } else {
                        ImageLoadingManger.getInstance().getGlideImageWithFullUrl(imageUrls.get(currentIndex), img_zoomBackground, 0, 0);
                        img_background.setVisibility(View.VISIBLE);
                        img_background.setOnClickListener(onImageClickListener);
                    }
                } else {
                    currentIndex = 0; // Reset index to loop through images again
                }

                // Show the next image after the configured display time
                long delay = common.ConvertSecondsToMili(displaySeconds + "");
                mControllerHandler.postDelayed(this, delay);
            }
        });
    }





    /**
     * Runs the touch action after common.updateconfigaction has rewritten it.
     */
    public View.OnClickListener onImageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!onTouchConfigAction.trim().isEmpty()) {
                String configAction = common.updateconfigaction(onTouchConfigAction);
                configutil.configaction(configAction);
            }
        }
    };


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Restarts the rotation with the current list; the controller cancels the previous loop
        // first, so repeated hints do not stack loops.
        if (isVisibleToUser) {
            // Start image transmission when the fragment becomes visible
            imageTransmissionController(imageUrls);
        }
    }

    /**
     * Each call schedules one fetch. The next fetch is scheduled from the response handler when
     * reloadseconds is set, or from onResume for a run skipped while paused.
     */
    public void setReloadApi() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A run that fires while paused is rescheduled from onResume.
                if (paused) {
                    reloadSkippedWhilePaused = true;
                    return;
                }
                try {
                    // Clears the dropdown container before each fetch; an exception here is logged
                    // and the fetch still goes ahead.
                    btnDropdownView.removeAllViews();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Element 0 is passed to xapi_send on its own. Elements from index 1 become arg1,
                // arg2 and so on, so {x, a, b} gives {arg1=a, arg2=b}. A null option sends nothing
                // and ends the reload cycle.
                String[] loadOption = getHelper().getLoadOption();
                if (loadOption == null)
                    return;
                // Shown before the request and dismissed in mListener.
                AppDialog.showWaitingDialog(getLifecycleActivity());
                HashMap<String, String> mapData = new HashMap<>();

                for (int i = 1; i < loadOption.length; i++) {
                    String s = loadOption[i];
                    if (s.contains("##")) {
                        // Values containing "##" pass through configutil.replacedynamicsetting
                        // before they are sent.
                        s = configutil.replacedynamicsetting(s);
                    }
                    mapData.put("arg" + i, s);
                }

                getHelper().xapi_send(getLifecycleActivity(), loadOption[0], mapData, true, mListener);
            }
        }, reloadDelayMillis);
    }


    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        if (reloadSkippedWhilePaused) {
            reloadSkippedWhilePaused = false;
            // Runs the fetch that fired while paused; reloadDelayMillis still holds the configured
            // interval, so it runs after that delay.
            setReloadApi();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Fetches that fall due from now on return early and mark themselves for onResume.
        paused = true;
    }


    @Override
    public void onStop() {
        super.onStop();
        // Makes the next setReloadApi post at once and stops failed fetches from being retried.
        reloadDelayMillis = 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the rotation loop; reload runnables posted by setReloadApi are not kept and are
        // not removed here.
        if (mControllerHandler != null && mControllerRunnable != null) {
            mControllerHandler.removeCallbacks(mControllerRunnable);
        }
    }





    /**
     * Moves the pager without animation. With 3 images and the current page 2, nextItem 3 is not
     * below 3, so the pager goes to 0 only when itemListLoop is "1" and otherwise stays.
     */
    public void actionNextImage() {

        int currentItem = viewPager.getCurrentItem();
        int nextItem = currentItem + 1;

        if (nextItem < imageUrls.size()) {
            viewPager.setCurrentItem(nextItem,false);
        } else if (itemListLoop.equalsIgnoreCase("1")) {
            // Wrap around from the last image to the first one
            viewPager.setCurrentItem(0,false);
        }
    }

    /**
     * Moves back with animation and stays put on page 0.
     */
    public void actionPreviousImage() {
        int currentItem = viewPager.getCurrentItem();
        if(currentItem != 0)
        {
            viewPager.setCurrentItem(currentItem - 1,true);
        }
    }

    public void actionImage(String imageUrl) {
    }
}
