/*
 * Shows a configured video with overlay elements and runs configured actions for playback and
 * touch events. onCreateView binds the views once and calls setReloadApi, which sends a request
 * built from the helper's load options; mListener stores the returned JSON in config, styles the
 * root view, sets the video source and attaches the touch, play-pause, prepared, error, completion
 * and info listeners before it starts detectMediaController. Each configured action string is
 * passed through common.updateconfigaction and then to configutil.configaction. The info listener
 * sets isVideoBuffering and hasRendered, which pick the pause and unpause actions and gate the 500
 * ms poll that slides relative_child in and out with the media controller. onStop removes that
 * poll and the three-second progress timer started on prepare, and onStart posts the poll again.
 */
package app.application.corebuildandroid.fragments;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.dialogs.AppDialog;
import app.application.corebuildandroid.interfaces.ApiResponseListener;
import app.application.corebuildandroid.utils.TaskResult;
import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.utils.configutil;
import app.application.corebuildandroid.utils.xData;
import app.application.corebuildandroid.views.CustomVideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class videofragment extends BaseFragment {

    /**
     * Handler for the media-controller poll built in detectMediaController; it is replaced on each
     * call to that method, and onStart and onStop use it to post or remove the poll.
     */
    private Handler mControllerHandler;

    /**
     * The poll runnable; it posts itself again every 500 ms, so it keeps running until
     * removeCallbacks is called on mControllerHandler.
     */
    private Runnable mControllerRunnable;

    /**
     * Handler for the playback progress timer; showPercentageCompleted creates a new one each time
     * it runs, which happens on every prepare.
     */
    private Handler myHandler;

    /**
     * Progress runnable; onStop removes it, and onStart does not post it again, so the timer
     * starts again only on the next prepare.
     */
    private Runnable myRunnable;

    /**
     * Spinner image that shouldLoaderShow shows during loading and buffering.
     */
    @BindView(R.id.imageView_loader)
    public ImageView imageView_loader;

    /**
     * Video thumbnail; it is hidden once the first video frame renders.
     */
    @BindView(R.id.imageview_videothumb)
    public ImageView imageview_videothumb;

    /**
     * Emptied when a config response arrives and before each reload request.
     */
    @BindView(R.id.linear_child)
    public LinearLayout linear_child;

    /**
     * Overlay of elements that the controller poll slides in and out with the media controller; it
     * is hidden at once when the config sets neverhide to "false".
     */
    @BindView(R.id.relative_child)
    public RelativeLayout relative_child;

    @BindView(R.id.relative_parent)
    public RelativeLayout relative_parent;

    /**
     * Receives the controller transition from performVideoControllerAnimation once per config
     * response.
     */
    @BindView(R.id.relative_viewview)
    public RelativeLayout relative_viewview;

    /**
     * Takes the configured background color and alpha; its own touch listener runs the tap action,
     * and the video tap handling passes it to cellAlignClick and createAnimateImage.
     */
    @BindView(R.id.root_view)
    public RelativeLayout root_view;

    @BindView(R.id.txt_title)
    public TextView txt_title;

    /**
     * Its tag holds the tap gate ("Enable" or "Disable") for limits under one tap per second, and
     * its play-pause callbacks run the pause and unpause actions.
     */
    @BindView(R.id.video_view)
    public CustomVideoView videoView;

    /**
     * Image name from onbuffer_spinnerimage; when it is empty, shouldLoaderShow falls back to the
     * stored loading-image setting.
     */
    public String bufferSpinnerImage = "";

    /**
     * Config JSON from the last successful response; it is null until then, and every listener set
     * up in mListener reads it.
     */
    public JSONObject config = null;

    /**
     * Cached root view; onCreateView inflates and binds only while this is null, so a recreated
     * view hierarchy reuses it without sending a new request.
     */
    public View contentView = null;

    /**
     * A new controller is made for each response, and the poll reads this instance's isShowing.
     */
    public MediaController mediaController;

    /**
     * Action template from onpercent_configaction; the progress timer replaces the token PERCENT
     * in it with the whole-number progress.
     */
    public String percentConfigAction = "";

    /**
     * Cleared on each response and on each reload.
     */
    public ArrayList<View> viewList = new ArrayList<>();
    /**
     * Set by the info listener at buffering start and end; onPlay and onPause use it to choose the
     * buffer variant or the normal action.
     */
    private boolean isVideoBuffering = false;
    /**
     * Starts true, so the first poll after rendering, while the controller is hidden, slides the
     * elements out.
     */
    private boolean isElementsAnimationShowing = true;
    /**
     * Becomes true at the first rendered frame; the poll changes element visibility only after
     * that.
     */
    private boolean hasRendered = false;


    /**
     * Built in onCreateView around gestureListener and fed by videofragmentTouchListener.
     */
    public GestureDetector gestureDetector;
    public String defaultTransitionSeconds = "2.5";

    /**
     * Start-position template from startlocation; resumeVideo seeks to it only when it contains
     * "##".
     */
    public String startLocation = "";

    /**
     * Receives the result of the request sent by setReloadApi. On success it applies the config in
     * order: clear old children, style the root, run the orientation action, read stored keys,
     * animate the controller area, set the source, attach the listeners, then start the poll; on
     * failure it goes back through the helper.
     */
    public ApiResponseListener mListener =
            new ApiResponseListener() {

                @Override

                @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)

                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)

                public void onResponse(TaskResult result) {

                    // The waiting dialog shown by setReloadApi is dismissed first, on success and
                    // failure alike.
                    AppDialog.dismissWaitingDIalog();

                    // Any exception below, such as a JSON lookup or a color or number parse, ends
                    // setup at that step, so listeners after it are never attached; it is only
                    // printed.
                    try {

                        if (result.isSuccess()) {

                            // The cast expects the helper to deliver a JSONObject on success; any
                            // other type throws ClassCastException, which the catch below takes.
                            config = (JSONObject) result.getData();


                            Log.e("ViewListValue", viewList + "");


                            // Removes views left by a previous response so that a reload does not
                            // stack them.
                            if (linear_child != null && linear_child.getChildCount() > 0) {
                                linear_child.removeAllViewsInLayout();

                            }

                            int color = Color.TRANSPARENT;
                            // Color.parseColor takes #RRGGBB or #AARRGGBB, so for example
                            // "#80FF0000" gives a half-transparent red; a value it cannot parse
                            // throws and ends setup.
                            if (config.has("basecontroller_backcolor")) {

                                String colorStr = "#00FFFFFF";
                                colorStr = config.has("basecontroller_backcolor") ? config.getString("basecontroller_backcolor") : colorStr;
                                color = Color.parseColor(colorStr); //The color u want

                                root_view.setBackgroundColor(color);

                            }

                            // Parsed as a float, so for example "0.5" draws the whole root view,
                            // children included, at half opacity.
                            if (config.has("cell_backalpha")) {

                                float alpha = Float.parseFloat(config.getString("cell_backalpha"));

                                root_view.setAlpha(alpha);

                            }


                            if (config.has("basecontroller_titlebar_text")) {

                            }

                            if (common.isdeviceinportraitmode(applicationcorebuild.getactivity())) {

                                common.setdeviceorientationmode(false);

                            }

                            configutil.getScreenWidthHeight();

                            if (common.isdeviceinportraitmode(applicationcorebuild.getactivity())) {

                                if (config.has("onlayouttoportrait_configaction")) {

                                    String configActionString = config.getString("onlayouttoportrait_configaction");

                                    configActionString = common.updateconfigaction(configActionString);

                                    configutil.configaction(configActionString);

                                }

                            } else {

                                if (config.has("onlayouttolandscape_configaction")) {

                                    String configActionString = config.getString("onlayouttolandscape_configaction");

                                    configActionString = common.updateconfigaction(configActionString);

                                    configutil.configaction(configActionString);

                                }

                            }
                            viewList.clear();

                            // Only the string "false", in any case, hides the overlay; a missing
                            // key or any other value leaves it as laid out.
                            if (config.has("neverhide")) {

                                if (config.getString("neverhide").equalsIgnoreCase("false")) {

                                    relative_child.setVisibility(View.GONE);

                                }

                            }
                            if (config.has("onbuffer_spinnerimage")) {

                                bufferSpinnerImage = config.getString("onbuffer_spinnerimage");

                            }

                            if (config.has("startlocation")) {

                                startLocation = config.getString("startlocation");

                            }

                            if (config.has("onpercent_configaction")) {

                                percentConfigAction = config.getString("onpercent_configaction");

                            }

                            // Missing keys are passed as empty strings, which
                            // performVideoControllerAnimation replaces with slideup, 0.6 and
                            // slidedown.
                            performVideoControllerAnimation(relative_viewview, config.has("transitionon") ? config.getString("transitionon") : "",
                                    config.has("transitionseconds") ? config.getString("transitionseconds") : "",
                                    config.has("transitionoff") ? config.getString("transitionoff") : "");


                            // Without src a fixed built-in address is played.
                            String videoPath = config.has("src") ? config.getString("src") : "http://www.sample-videos.com/video/mp4/720/big_buck_bunny_720p_30mb.mp4";

                            videoView.setVideoURI(Uri.parse(videoPath));


                            // detectMediaController polls this instance, so it must be set before
                            // the poll starts at the end of setup.
                            mediaController = new MediaController(getLifecycleActivity());

                            videoView.setMediaController(mediaController);

                            // An array rather than two float locals, because the anonymous
                            // listener below must write the coordinates and captured locals must
                            // be effectively final.
                            final float[] touchPoint = new float[2];

                            // On each ACTION_DOWN the listener runs the click action, stores the
                            // play position and touch point, then applies the tap gate, the rate
                            // limit, the tap actions and the margin or image handling; other
                            // actions are ignored.
                            videoView.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(final View view, MotionEvent event) {


                                    if (event.getAction() == MotionEvent.ACTION_DOWN) {

                                        touchPoint[0] = event.getX();
                                        touchPoint[1] = event.getY();

                                        try {
                                            if (config.has("onclick_configaction")) {
                                                String configActionString = config.getString("onclick_configaction");
                                                configActionString = common.updateconfigaction(configActionString);
                                                configutil.configaction(configActionString);
                                            }

                                            // getCurrentPosition is in milliseconds; at position
                                            // zero no TIME is written, so the previous stored
                                            // value stays.
                                            int durationInSeconds = videoView.getCurrentPosition();

                                            if (durationInSeconds > 0) {

                                                // Minutes and the seconds within the minute:
                                                // 125000 ms is saved as "2:5".
                                                long seconds = durationInSeconds / 1000;
                                                long minute = seconds / 60;
                                                xData.getInstance().saveSetting("TIME", minute + ":" + seconds % 60);

                                            }

                                            // Stored as "x,y" in view pixels, for example
                                            // "120.0,340.5".
                                            xData.getInstance().saveSetting("COORDINATES", touchPoint[0] + "," + touchPoint[1]);
                                            // The view size is read once here and later passed to
                                            // cellAlignClick together with the touch point.
                                            int videoViewHeight = videoView.getHeight();
                                            int videoViewWidth = videoView.getWidth();


                                            // Tap gate: a null tag means no sub-one-per-second
                                            // timer has ever run and "Enable" means it has
                                            // finished, so both allow the tap; any other tag,
                                            // which is "Disable" while a timer runs, blocks it and
                                            // runs the limit-reached action.
                                            boolean isAllowed = false;
                                            if (videoView.getTag() != null) {

                                                if (videoView.getTag().equals("Enable")) {

                                                    Log.e("Touch", "Block2");
                                                    isAllowed = true;

                                                } else {


                                                    if (config.has("ontap_limitreached_configaction")) {
                                                        String configActionString = null;
                                                        try {
                                                            configActionString = config.getString("ontap_limitreached_configaction");
                                                            configActionString = common.updateconfigaction(configActionString);
                                                            configutil.configaction(configActionString);
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }

                                                    }
                                                }

                                            } else {

                                                isAllowed = true;
                                                Log.e("Touch", "Block2");
                                            }


                                            if (isAllowed) {


                                                // ontap_enabled must be exactly "1"; otherwise the
                                                // tap has still run the click action and stored TIME
                                                // and COORDINATES, but nothing more happens.
                                                if (config.has("ontap_enabled") && config.getString("ontap_enabled").equals("1")) {

                                                    touchPoint[0] = event.getX();
                                                    touchPoint[1] = event.getY();

                                                    // The focus and tap actions run after the limit
                                                    // check below, and only if the limit is not reached.
                                                    boolean limitReached = false;
                                                    // Limits under one tap per second block all taps for
                                                    // a fixed time, and limits over one count taps in a
                                                    // one-second window kept in xData per videoid;
                                                    // exactly 1, zero or a negative value applies no
                                                    // limit.
                                                    if (config.has("ontap_limitpersecond")) {

                                                        double tapsPerSecond = Double.parseDouble(config.getString("ontap_limitpersecond"));

                                                        // For example, 0.25 gives (long)(1 / 0.25) = 4
                                                        // seconds of "Disable", and 0.3 gives 3.33, cut to
                                                        // 3; the tap that starts the timer is not blocked,
                                                        // because limitReached stays false.
                                                        if (tapsPerSecond > 0 && tapsPerSecond < 1) {

                                                            videoView.setTag("Disable");
                                                            // seconds = 1/taps
                                                            long seconds = (long) (1 / tapsPerSecond);

                                                            // Ticks each second only for logging; onFinish opens
                                                            // the gate again by setting the tag.
                                                            new CountDownTimer(seconds * 1000, 1000) {
                                                                public void onTick(long millisUntilFinished) {
                                                                    Log.e("OnTick", millisUntilFinished / 1000 + "");
                                                                }

                                                                public void onFinish() {
                                                                    Log.e("OnTickFinish", "Finish");

                                                                    videoView.setTag("Enable");
                                                                }
                                                            }.start();


                                                        } else if (tapsPerSecond > 1) {

                                                            // Count and last-tap time are keyed by KEY_TAP_COUNT
                                                            // and KEY_LAST_TAP_TIME followed by the config's
                                                            // videoid; a config without videoid throws here and
                                                            // the outer catch ends this touch's handling.
                                                            String currentTapCount = xData.getInstance().getSetting(xData.KEY_TAP_COUNT.concat(config.getString("videoid")));

                                                            // An empty stored count counts as zero.
                                                            currentTapCount = currentTapCount.isEmpty() ? "0" : currentTapCount;

                                                            String getTapTime = xData.getInstance().getSetting(xData.KEY_LAST_TAP_TIME.concat(config.getString("videoid")));

                                                            if (!getTapTime.trim().isEmpty()) {

                                                                // The stored time marks the first tap of the current
                                                                // window, and counted taps do not move it, so the
                                                                // window lasts one second from that tap; with limit
                                                                // 3, taps at 0, 300, 600 and 900 ms give counts 1, 2
                                                                // and 3, and then the limit.
                                                                long previousTapTime = Long.parseLong(getTapTime);

                                                                long currentTapTime = System.currentTimeMillis();

                                                                // taps within one second of the last recorded tap are counted
                                                                if (currentTapTime - previousTapTime < 1000) {

                                                                    // The limit is truncated, so 2.5 acts as 2. With 3,
                                                                    // the fourth tap inside one window runs the
                                                                    // limit-reached action.
                                                                    if (Integer.parseInt(currentTapCount) >= (int) tapsPerSecond) {
                                                                        // The count is not raised past the limit, so every
                                                                        // further tap in the same window is blocked as well.
                                                                        limitReached = true;
                                                                        if (config.has("ontap_limitreached_configaction")) {
                                                                            String configActionString = null;
                                                                            try {
                                                                                configActionString = config.getString("ontap_limitreached_configaction");
                                                                                configActionString = common.updateconfigaction(configActionString);
                                                                                configutil.configaction(configActionString);
                                                                            } catch (JSONException e) {
                                                                                e.printStackTrace();
                                                                            }

                                                                        }

                                                                    } else {
                                                                        currentTapCount = (Integer.parseInt(currentTapCount) + 1) + "";
                                                                        xData.getInstance().saveSetting(xData.KEY_TAP_COUNT.concat(config.getString("videoid")), currentTapCount);
                                                                    }

                                                                } else {
                                                                    //reset
                                                                    xData.getInstance().saveSetting(xData.KEY_LAST_TAP_TIME.concat(config.getString("videoid")), currentTapTime + "");
                                                                    // A tap one second or more after the window start
                                                                    // opens a new window, with this tap counted as 1.
                                                                    xData.getInstance().saveSetting(xData.KEY_TAP_COUNT.concat(config.getString("videoid")), "1");
                                                                }

                                                            } else {
                                                                //first tap case
                                                                xData.getInstance().saveSetting(xData.KEY_LAST_TAP_TIME.concat(config.getString("videoid")), System.currentTimeMillis() + "");
                                                                xData.getInstance().saveSetting(xData.KEY_TAP_COUNT.concat(config.getString("videoid")), "1");
                                                            }

                                                        }


                                                    }

                                                    if (!limitReached) {
                                                        if (config.has("onfocus_configaction")) {
                                                            String configActionString = config.getString("onfocus_configaction");
                                                            configActionString = common.updateconfigaction(configActionString);
                                                            configutil.configaction(configActionString);
                                                        }
                                                        if (config.has("ontap_configaction")) {
                                                            String configActionString = config.getString("ontap_configaction");
                                                            configActionString = common.updateconfigaction(configActionString);
                                                            configutil.configaction(configActionString);
                                                        }
                                                    }

                                                    // These steps run whether or not the limit was
                                                    // reached.
                                                    clearAnimResources();
                                                    // Each margin key that is present overwrites flag
                                                    // with its own cellAlignClick result, in the order
                                                    // right, left, top, bottom, so only the last key
                                                    // present decides whether the tap image is shown.
                                                    boolean flag = false;
                                                    if (config.has("ontap_margin_right")) {
                                                        flag = cellAlignClick(root_view, getLifecycleActivity(), videoViewHeight, videoViewWidth, "right", config, touchPoint);
                                                    }
                                                    if (config.has("ontap_margin_left")) {
                                                        flag = cellAlignClick(root_view, getLifecycleActivity(), videoViewHeight, videoViewWidth, "left", config, touchPoint);
                                                    }
                                                    if (config.has("ontap_margin_top")) {
                                                        flag = cellAlignClick(root_view, getLifecycleActivity(), videoViewHeight, videoViewWidth, "top", config, touchPoint);
                                                    }


                                                    if (config.has("ontap_margin_bottom")) {
                                                        flag = cellAlignClick(root_view, getLifecycleActivity(), videoViewHeight, videoViewWidth, "bottom", config, touchPoint);
                                                    }

                                                    // The tap image is created only when that last
                                                    // margin call did not return true and ontap_image is
                                                    // not empty; the show, hide and onclick values
                                                    // default to empty strings.
                                                    if (!flag && config.has("ontap_image")
                                                            && !config.getString("ontap_image").isEmpty()) {


                                                        createAnimateImage(root_view,
                                                                config.has("ontap_image") ? config.getString("ontap_image") : "",
                                                                config.has("ontap_imageanimate_show") ? config.getString("ontap_imageanimate_show") : "",
                                                                config.has("ontap_imageanimate_hide") ? config.getString("ontap_imageanimate_hide") : "",
                                                                config.has("ontap_image_onclick") ? config.getString("ontap_image_onclick") : ""
                                                        );

                                                    }


                                                }

                                            }

                                        } catch (Exception ex) {
                                            // An exception in any step is printed, and the rest of
                                            // that touch's handling is skipped.
                                            ex.printStackTrace();
                                        }

                                    }

                                    // Returning false leaves the event unconsumed, so the view's
                                    // own touch handling still runs.
                                    return false;
                                }
                            });

                            // The loader is shown whenever the autoplay key is present, whatever
                            // its value, and it stays until an info or error callback hides it.
                            if (config.has("autoplay")) {
                                if (config.getString("autoplay").equalsIgnoreCase("true")) {

                                    videoView.start();
                                }
                                shouldLoaderShow(getLifecycleActivity(), bufferSpinnerImage, true);
                            }


                            // onPlay and onPause run the buffer variant of their action while
                            // isVideoBuffering is set, and the normal action otherwise.
                            videoView.setPlayPauseListener(new CustomVideoView.PlayPauseListener() {

                                @Override
                                public void onPlay() {
                                    System.out.println("Play!");

                                    try {

                                        if (isVideoBuffering()) {
                                            if (config.has("onbufferunpause_configaction")) {
                                                String configActionString = "";
                                                configActionString = config.getString("onbufferunpause_configaction");
                                                configActionString = common.updateconfigaction(configActionString);
                                                configutil.configaction(configActionString);

                                            }
                                        } else {
                                            if (config.has("onunpause_configaction")) {
                                                String configActionString = "";
                                                configActionString = config.getString("onunpause_configaction");
                                                configActionString = common.updateconfigaction(configActionString);
                                                configutil.configaction(configActionString);

                                            }
                                        }


                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                }

                                @Override
                                public void onPause() {
                                    System.out.println("Pause!");

                                    try {

                                        if (isVideoBuffering()) {
                                            if (config.has("onbufferpause_configaction")) {
                                                String configActionString = "";
                                                configActionString = config.getString("onbufferpause_configaction");
                                                configActionString = common.updateconfigaction(configActionString);
                                                configutil.configaction(configActionString);

                                            }
                                        } else {
                                            if (config.has("onpause_configaction")) {
                                                String configActionString = "";
                                                configActionString = config.getString("onpause_configaction");
                                                configActionString = common.updateconfigaction(configActionString);
                                                configutil.configaction(configActionString);

                                            }
                                        }


                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }

                            });


                            // On prepare, looping is turned off, the start location is applied and
                            // the progress timer is started; each later prepare creates another
                            // timer handler.
                            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    mp.setLooping(false);

                                    // startLocation was read from the same key, so this check only
                                    // skips the seek for configs that lack it.
                                    if (config.has("startlocation")) {

                                        resumeVideo(startLocation);

                                    }

                                    showPercentageCompleted();


                                }


                            });
                            // Returning true marks the error as handled, so MediaPlayer does not
                            // go on to call the completion listener for it.
                            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                @Override
                                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                                    shouldLoaderShow(getLifecycleActivity(), bufferSpinnerImage, false);
                                    try {

                                        if (config.has("onloaderror_configaction")) {
                                            String configActionString = "";
                                            configActionString = config.getString("onloaderror_configaction");
                                            configActionString = common.updateconfigaction(configActionString);
                                            configutil.configaction(configActionString);

                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return true;
                                }
                            });

                            videoView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View v, boolean hasFocus) {
                                }
                            });

                            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    try {

                                        if (config.has("oncomplete_configaction")) {
                                            String configActionString = "";
                                            configActionString = config.getString("oncomplete_configaction");
                                            configActionString = common.updateconfigaction(configActionString);
                                            configutil.configaction(configActionString);

                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // The "Complete" toast is shown after the completion action,
                                    // even when that action throws.
                                    Toast.makeText(applicationcorebuild.getactivity(), "Complete", Toast.LENGTH_SHORT).show();
                                }
                            });


                            // Info events drive the buffering flag and the loader: BUFFERING_START
                            // and BUFFERING_END switch both, and the first rendered frame hides
                            // the loader and thumbnail and sets hasRendered, which the controller
                            // poll waits for.
                            videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {

                                @Override
                                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                                    switch (what) {
                                        // The three error-like codes each show their name in a
                                        // toast, then clear the buffering flag and hide the
                                        // loader.
                                        case MediaPlayer.MEDIA_ERROR_SERVER_DIED:

                                            Toast.makeText(applicationcorebuild.getactivity(), "MEDIA_ERROR_SERVER_DIED", Toast.LENGTH_SHORT).show();
                                            setVideoBuffering(false);
                                            shouldLoaderShow(getLifecycleActivity(), bufferSpinnerImage, false);

                                            return true;
                                        case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                                            Toast.makeText(applicationcorebuild.getactivity(), "MEDIA_ERROR_TIMED_OUT", Toast.LENGTH_SHORT).show();
                                            setVideoBuffering(false);
                                            shouldLoaderShow(getLifecycleActivity(), bufferSpinnerImage, false);

                                            return true;
                                        case MediaPlayer.MEDIA_INFO_VIDEO_NOT_PLAYING:
                                            Toast.makeText(applicationcorebuild.getactivity(), "MEDIA_INFO_VIDEO_NOT_PLAYING", Toast.LENGTH_SHORT).show();
                                            setVideoBuffering(false);
                                            shouldLoaderShow(getLifecycleActivity(), bufferSpinnerImage, false);

                                            return true;
                                        case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                                            setVideoBuffering(true);
                                            shouldLoaderShow(getLifecycleActivity(), bufferSpinnerImage, true);

                                            return true;
                                        // Codes answered with false are reported to the player as
                                        // not handled.
                                        case MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
                                            return false;
                                        case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                                            setVideoBuffering(false);
                                            shouldLoaderShow(getLifecycleActivity(), bufferSpinnerImage, false);

                                            return true;
                                        case MediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                                            return false;
                                        case MediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                                            return false;
                                        case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                                            shouldLoaderShow(getLifecycleActivity(), bufferSpinnerImage, false);

                                            imageview_videothumb.setVisibility(View.GONE);
                                            setHasRendered(true);
                                            return true;
                                    }
                                    return false;
                                }


                            });


                            // Started last, after the listeners, and started again on every
                            // response; it reads config and mediaController, which are set above.
                            detectMediaController();

                        } else {

                            // An unsuccessful result skips all setup and calls the helper's
                            // onBack.
                            getHelper().onBack();
                        }
                    } catch (Exception ex) {

                        ex.printStackTrace();
                    }
                }

            };

    public boolean isVideoBuffering() {
        return isVideoBuffering;
    }

    public boolean setVideoBuffering(boolean isVideoBuffering) {
        this.isVideoBuffering = isVideoBuffering;
        return this.isVideoBuffering;
    }

    public boolean hasRendered() {
        return hasRendered;
    }

    public boolean setHasRendered(boolean hasRendered) {
        this.hasRendered = hasRendered;
        return this.hasRendered;
    }

    public Handler getMyHandler() {
        return myHandler;
    }

    public boolean isElementsAnimationShowing() {
        return isElementsAnimationShowing;
    }

    public boolean setElementsAnimationShowing(boolean elementsAnimationShowing) {
        isElementsAnimationShowing = elementsAnimationShowing;
        return this.isElementsAnimationShowing;

    }

    public Handler getMControllerHandler() {
        return mControllerHandler;
    }

    /**
     * Toggles playback on a confirmed single tap; it only receives events through gestureDetector,
     * which videofragmentTouchListener feeds.
     */
    public GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {

            if (videoView.isPlaying()) {

                videoView.pause();

            } else {

                videoView.start();
            }

            return true;
        }

    };


    /**
     * Removes any previous poll before it makes a new handler, so repeated responses never leave
     * two polls running. Every 500 ms the poll compares mediaController.isShowing with
     * isElementsAnimationShowing: when the controller appears while the elements are hidden,
     * relative_child is animated in with the element_default transition keys; when it hides while
     * they show, they are animated out. Nothing changes before hasRendered is set.
     */
    public void detectMediaController() {

        if (mControllerHandler != null && mControllerRunnable != null) {
            mControllerHandler.removeCallbacks(mControllerRunnable);
        }
        mControllerHandler = new Handler();
        mControllerRunnable = new Runnable() {

            public void run() {


                // mediaController is assigned in mListener before this method is called, so the
                // poll must not start any earlier.
                if (mediaController.isShowing()) {

                    if (isElementsAnimationShowing() == false && hasRendered()) {
                        try {

                            // The flag is set before the animation call, so the next poll 500 ms
                            // later already sees the new state, even though the hide path clears
                            // it again only inside a posted runnable.
                            setElementsAnimationShowing(true);
                            performElementsAnimation(relative_child, config.has("element_defaulttransitionon") ? config.getString("element_defaulttransitionon") : "",
                                    config.has("element_defaulttransitionseconds") ? config.getString("element_defaulttransitionseconds") : "",
                                    config.has("element_defaulttransitionoff") ? config.getString("element_defaulttransitionoff") : "", true);


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                } else {
                    if (isElementsAnimationShowing() && hasRendered()) {
                        try {

                            setElementsAnimationShowing(false);
                            performElementsAnimation(relative_child, config.has("element_defaulttransitionon") ? config.getString("element_defaulttransitionon") : "",
                                    config.has("element_defaulttransitionseconds") ? config.getString("element_defaulttransitionseconds") : "",
                                    config.has("element_defaulttransitionoff") ? config.getString("element_defaulttransitionoff") : "", false);


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Re-posts itself until onStop removes this runnable.
                mControllerHandler.postDelayed(this, 500);
            }
        };
        // The first run is immediate; later runs come every 500 ms from run itself.
        mControllerHandler.post(mControllerRunnable);

    }

    @Override
    public int getLayoutId() {

        return R.layout.fragment_video;
    }

    /**
     * On the first call it inflates through BaseFragment, binds the annotated fields, builds the
     * gesture detector, adds the root touch listener and starts the config load; later calls
     * return the cached view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = super.onCreateView(inflater, container, savedInstanceState);
            ButterKnife.bind(this, contentView);

            gestureDetector = new GestureDetector(getLifecycleActivity(), gestureListener);

            root_view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // Only ACTION_DOWN runs the tap action and returns true, which claims the
                    // gesture; other actions return false.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {

                        if (config.has("ontap_configaction")) {
                            String configActionString = null;
                            try {
                                configActionString = config.getString("ontap_configaction");
                                configActionString = common.updateconfigaction(configActionString);
                                configutil.configaction(configActionString);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        return true;
                    } else {
                        return false;
                    }
                }
            });


            // Starts the first config load; the fields bound above must already be in place,
            // because the response handler uses them.
            setReloadApi();

        }
        return contentView;
    }


    @Override
    public void onHeaderBtnClick(int btnIndex) {
        super.onHeaderBtnClick(btnIndex);

    }

    /**
     * Removes the poll before posting it, so at most one copy is queued; before the first response
     * both fields are null and nothing happens.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (mControllerHandler != null && mControllerRunnable != null) {
            mControllerHandler.removeCallbacks(mControllerRunnable);
            mControllerHandler.post(mControllerRunnable);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Stops the progress timer and the controller poll; onStart posts the poll again.
        if (mControllerHandler != null && mControllerRunnable != null) {
            mControllerHandler.removeCallbacks(mControllerRunnable);
        }
        if (myHandler != null) {

            if (myRunnable != null)
                myHandler.removeCallbacks(myRunnable);


        }
    }

    /**
     * Empty values default to slideup, 0.6 and slidedown. With isAnimateIn true it sets the flag,
     * runs the in-animation and makes the view visible; with false it posts a zero-delay runnable
     * that runs the out-animation, hides the view and clears the flag on a later pass of the main
     * looper.
     */
    public void performElementsAnimation(View view, String animationIn, String seconds,
                                         String animationOut, boolean isAnimateIn) {
        // do animation or hide with animation
        if (animationIn.trim().isEmpty()) {
            animationIn = "slideup";
        }

        if (seconds.trim().isEmpty()) {
            seconds = "0.6";
        }

        if (animationOut.trim().isEmpty()) {
            animationOut = "slidedown";
        }

        final String animationOutFinal = animationOut;
        // Converted with common.ConvertSecondsToMili and cut to long; the same span is used for
        // both directions.
        final long totalTimespan = (long) common.ConvertSecondsToMili(seconds);


        if (isAnimateIn) {
            setElementsAnimationShowing(true);
            common.runAnimation(view, animationIn, totalTimespan);
            view.setVisibility(View.VISIBLE);

        } else {


            common.ConvertSecondsToMili(defaultTransitionSeconds);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    common.runAnimation(view, animationOutFinal, totalTimespan);
                    // GONE is set right after the out-animation starts, in the same runnable.
                    view.setVisibility(View.GONE);


                    setElementsAnimationShowing(false);
                }
            }, 0);
        }

    }

    /**
     * Uses the same defaults as performElementsAnimation, but only the in-animation is ever run
     * here, and there is no hide path.
     */
    public void performVideoControllerAnimation(View view, String animationIn, String seconds,
                                                String animationOut) {
        // do animation or hide with animation
        if (animationIn.trim().isEmpty()) {
            animationIn = "slideup";
        }

        if (seconds.trim().isEmpty()) {
            seconds = "0.6";
        }

        if (animationOut.trim().isEmpty()) {
            animationOut = "slidedown";
        }

        final long totalTimespan = (long) common.ConvertSecondsToMili(seconds);


        common.runAnimation(view, animationIn, totalTimespan);

    }


    /**
     * Only values containing "##" are used: configutil.replacedynamicsetting resolves them, and
     * the result is read as a percentage of the duration; a plain number without "##" leaves the
     * position unchanged.
     */
    public void resumeVideo(String locationPercent) {

        try {

            // resolve the dynamic setting and parse the percentage
            if (locationPercent.contains("##")) {

                locationPercent = configutil.replacedynamicsetting(locationPercent);

                if (!locationPercent.trim().isEmpty()) {

                    // getDuration returns milliseconds, so 25 with a duration of 200000 gives 0.25
                    // × 200000 = 50000, a seek to 50 seconds.
                    int videoTotalDurationInSeconds = videoView.getDuration();

                    float percent = Float.parseFloat(locationPercent);

                    float totalDuration = Float.parseFloat("" + videoTotalDurationInSeconds);

                    float newPosition = ((float) percent / 100) * totalDuration;

                    int setLocation = (int) (newPosition);

                    videoView.seekTo(setLocation);

                }

            }


        } catch (Exception ex) {

            // A resolved value that is not a number throws NumberFormatException, and the seek is
            // skipped.
            ex.printStackTrace();
        }

    }

    /**
     * Posted with zero delay, so the request starts on a later pass of the main looper, after the
     * current call has returned.
     */
    public void setReloadApi() {


        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {


                try {
                    // The clearing is wrapped so that a failure here does not stop the request.
                    linear_child.removeAllViews();
                    viewList.clear();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // Dismissed at the start of mListener.onResponse.
                AppDialog.showWaitingDialog(getLifecycleActivity());


                // Element 0 goes to xapi_send as its second argument, and each later element
                // becomes a numbered argument; for example {"t", "a", "b"} gives arg1 = "a" and
                // arg2 = "b".
                String[] loadOptions = getHelper().getLoadOption();


                HashMap hashMap = new HashMap();

                for (int i = 1; i < loadOptions.length; i++) {

                    String value = loadOptions[i];
                    // Values containing "##" are resolved through configutil.replacedynamicsetting
                    // before they are sent.
                    if (value.contains("##")) {
                        value = configutil.replacedynamicsetting(value);

                    }
                    hashMap.put("arg" + i, value);


                }
                // The result comes back to mListener.
                getHelper().xapi_send(getLifecycleActivity(), loadOptions[0], hashMap, true, mListener);


            }
        }, 0);
    }

    /**
     * Hiding only changes visibility; showing resolves the image name, makes the view visible and
     * loads the image as a GIF through Glide.
     */
    public void shouldLoaderShow(Context context, String loadSpinnerImageInConfig, boolean shouldShow) {

        if (!shouldShow) {
            imageView_loader.setVisibility(View.GONE);
        } else {

            String url = "";


            // An empty name or the literal string "null" falls back to the stored
            // basecontroller_loadingimage setting.
            if (loadSpinnerImageInConfig.trim().isEmpty() || loadSpinnerImageInConfig.equalsIgnoreCase("null")) {

                loadSpinnerImageInConfig = xData.getInstance().getSetting("basecontroller_loadingimage").trim();

            }

            url = loadSpinnerImageInConfig;
            imageView_loader.setVisibility(View.VISIBLE);
            // The address is the stored baseurl_imageasset setting followed by the name; if
            // loading fails, the launcher icon is shown instead.
            Glide.with(context).load(xData.getInstance().getSetting("baseurl_imageasset").concat(url)).asGif().error(R.drawable.ic_launcher).into(imageView_loader);

        }

    }


    /**
     * Every three seconds it works out the whole-number progress and runs the percent action with
     * that value, until onStop removes the runnable.
     */
    public void showPercentageCompleted() {
        // Create a timer for video playback progress
        myHandler = new Handler();

        // Read once here, when called from onPrepared, and reused by every run of the timer.
        final int duration = videoView.getDuration();

        myRunnable = new Runnable() {
            public void run() {
                int position = videoView.getCurrentPosition();
                System.out.println("duration - " + duration + " current- " + position);
                // Integer arithmetic rounds down: position 45000 of duration 180000 gives 4500000
                // / 180000 = 25.
                int percent = position * 100 / duration;
                System.out.println("Percentage - " + percent + "%");

                try {

                    // At 0 percent nothing runs; an action "x PERCENT" at 25 percent becomes "x
                    // 25" before updateconfigaction, and failures in it are silently ignored.
                    if (!percentConfigAction.trim().isEmpty() && percent > 0) {

                        String configaction = common.updateconfigaction(percentConfigAction.replace("PERCENT", percent + ""));

                        configutil.configaction(configaction);

                    }
                } catch (Exception ex) {
                }

                // Re-run the timer every three seconds
                myHandler.postDelayed(this, 3000);
            }
        };

        // Start the timer first time
        myHandler.post(myRunnable);
    }

}
