package app.application.corebuildandroid.fragments;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.activities.baseactivity;
import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.interfaces.ApiResponseListener;
import app.application.corebuildandroid.interfaces.ItemChanged;
import app.application.corebuildandroid.model.InAppInfo;
import app.application.corebuildandroid.model.VideoModel;
import app.application.corebuildandroid.netutils.ConnectivityReceiver;
import app.application.corebuildandroid.scanner.ZXingScannerView;
import app.application.corebuildandroid.utils.ProgressDialog;
import app.application.corebuildandroid.utils.TaskResult;
import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.utils.configutil;
import app.application.corebuildandroid.utils.xData;
import app.application.corebuildandroid.views.lockablescrollview;
import app.application.corebuildandroid.views.visualizeraudiorecorder;

import com.amazonaws.kinesisvideo.client.KinesisVideoClient;
import com.amazonaws.kinesisvideo.common.exception.KinesisVideoException;
import com.amazonaws.mobileconnectors.kinesisvideo.client.KinesisVideoAndroidClientFactory;
import com.amazonaws.mobileconnectors.kinesisvideo.data.MimeType;
import com.amazonaws.mobileconnectors.kinesisvideo.mediasource.android.AndroidCameraMediaSource;
import com.bumptech.glide.Glide;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base for the app's fragments. It gets connectivity callbacks and holds shared state for audio
 * recording and playback, the record and countdown timers, Kinesis video streaming, QR scanning
 * and paged table layouts.
 */
public abstract class BaseFragment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    private String TAG;
    public MediaRecorder mediaRecorder;
    public boolean isRecording, audioStorageGranted;
    public boolean barcodeEnabled = false;
    public boolean isbnEnabled = false;

    private TextView txt_display_indicator, txt_recordtime;
    private View view;
    public String audioOutputPath;

    public long recordStartTime;
    public Handler handler;
    public Runnable runnable;
    private Handler countdownhandler;
    private Runnable countdownrunnable;
    public long countdownStartMillis;
    public long remainingMillis;
    public long pauseAccumulated;
    public long currentElapsed;
    public long baseElapsedMillis;
    public int elapsedSeconds;
    public int elapsedMinutes;
    public int elapsedMillisRemainder;
    private visualizeraudiorecorder audiovisualizerview;
    private AndroidCameraMediaSource cameramediasource;
    private KinesisVideoClient mKinesisVideoClient;

    public ZXingScannerView scannerView = null;
    public TextView dummyTextView = null;
    private MediaPlayer mediaplayer;
    public AudioManager audioManager = null;
    public List<VideoModel> videoList = new ArrayList<>();

    public List<MimeType> mimeTypes;
    public boolean isstreamerrunning;
    private String kinesisstreamname = "";
    private String configaction_torunafterstreamvideo;


    /**
     * Stops the record ticker, clears the visualizer and time label, and sets every elapsed-time
     * field back to zero.
     */
    public void stoptimer() {
        baseElapsedMillis += currentElapsed; // store total time before stop
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        if (audiovisualizerview != null) {
            audiovisualizerview.clear();
        }
        if (txt_recordtime != null) {
            txt_recordtime.setText("");
        }
        currentElapsed = 0;
        recordStartTime = 0;
        baseElapsedMillis = 0;
        pauseAccumulated = 0;
        elapsedMinutes = 0;
        elapsedSeconds = 0;
        elapsedMillisRemainder = 0;
    }

    /**
     * Empty hook for subclasses that redraw their header.
     */
    public void updateHeader() {
    }

    /**
     * Returning true for a single tap-up lets a GestureDetector report taps as handled, so taps
     * can be told apart from other gestures.
     */
    public class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            return true;
        }
    }

    /**
     * One page per JSON controller object. Each page draws a background, a border, the cell list
     * and floating elements.
     */
    public class CustomPagerAdapter extends PagerAdapter {

        private Context mContext;
        private ArrayList<JSONObject> arraylist = new ArrayList<>();

        public CustomPagerAdapter(Context context, ArrayList<JSONObject> list) {
            mContext = context;
            arraylist = list;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup collection, int position) {
            LayoutInflater inflater = LayoutInflater.from(mContext);

            // Inflated without attaching. The view is added to the pager by hand further down and
            // returned as the page key, which isViewFromObject matches by identity and destroyItem
            // removes.
            ViewGroup pager = (ViewGroup) inflater.inflate(R.layout.adapter_tableflow,
                    collection, false);

            RelativeLayout root = (RelativeLayout) pager.findViewById(R.id.root_view);
            RelativeLayout relativelayout = (RelativeLayout) pager.findViewById(R.id.relative_parent);
            RelativeLayout cell_parent_relativelayout = (RelativeLayout) pager.findViewById(R.id.relative_child);
            LinearLayout linear_child = (LinearLayout) pager.findViewById(R.id.linear_child);
            lockablescrollview verticalscroll = (lockablescrollview) pager.findViewById(R.id.parent_verticalscroll);
            ImageView img_backimage = (ImageView) pager.findViewById(R.id.img_background);

            ArrayList<View> viewlist = new ArrayList<>();
            try {
                linear_child.removeAllViews();
                viewlist.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (linear_child != null && linear_child.getChildCount() > 0) {
                    linear_child.removeAllViewsInLayout();
                }
                if (cell_parent_relativelayout != null && cell_parent_relativelayout.getChildCount() > 0) {
                    cell_parent_relativelayout.removeAllViewsInLayout();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                JSONObject controllerobject = arraylist.get(position);

                if (controllerobject.has("basecontroller_backgroundimage") && !controllerobject.getString("basecontroller_backgroundimage").equalsIgnoreCase("null")) {
                    Glide.with(applicationcorebuild.getactivity())
                            .load(xData.getInstance().getSetting("baseurl_imageasset").concat(controllerobject.getString("basecontroller_backgroundimage"))).error(0).into(img_backimage);
                } else {
                    img_backimage.setImageBitmap(null);
                }

                if (controllerobject.has("basecontroller_backgroundimage_position")) {
                    // "stretch", "stretchwidth" and "stretchheight" all map to FIT_XY. Any other
                    // value gives FIT_CENTER. With no key, the layout's own scale type stays.
                    img_backimage.setScaleType(controllerobject.getString("basecontroller_backgroundimage_position").equalsIgnoreCase("stretch") ?
                            ImageView.ScaleType.FIT_XY :
                            (controllerobject.getString("basecontroller_backgroundimage_position").equalsIgnoreCase("stretchwidth") ?
                                    ImageView.ScaleType.FIT_XY :
                                    (controllerobject.getString("basecontroller_backgroundimage_position").equalsIgnoreCase("stretchheight") ?
                                            ImageView.ScaleType.FIT_XY :
                                            ImageView.ScaleType.FIT_CENTER)
                                    ));
                }

                String backcolor = "";
                if (controllerobject.has("basecontroller_backcolor") && !controllerobject.getString("basecontroller_backcolor").equalsIgnoreCase("null") && !controllerobject.getString("basecontroller_backcolor").equalsIgnoreCase("transparent")) {
                    backcolor = controllerobject.getString("basecontroller_backcolor");
                }
                if (controllerobject.has("basecontroller_backgroundcolor") && !controllerobject.getString("basecontroller_backgroundcolor").equalsIgnoreCase("null") && !controllerobject.getString("basecontroller_backgroundcolor").equalsIgnoreCase("transparent")) {
                    backcolor = controllerobject.getString("basecontroller_backgroundcolor");
                }
                // basecontroller_backgroundcolor wins over basecontroller_backcolor when both are
                // usable. "null" and "transparent" are skipped, and an empty result falls back to
                // white. A string that Color.parseColor rejects throws, and the outer catch then
                // skips every cell and element of this page.
                relativelayout.setBackgroundColor(Color.parseColor(backcolor.trim().isEmpty() ? "#FFFFFF" : backcolor));


                generatecellborderstyle(controllerobject, root, 0);
                cell_parent_relativelayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                int devicewidth = common.getdeviceheight();
                if (controllerobject.has("celllist") && !controllerobject.getString("celllist").equalsIgnoreCase("null")) {
                    JSONArray jsonarray = controllerobject.getJSONArray("celllist");
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject cellobject = jsonarray.getJSONObject(i);
                        int cellheight = common.getcellheight(cellobject, 0);

                        // A cell with an "elements" array and no "type" is flattened: each element
                        // is laid out with that cell's height. Any other cell is passed on whole.
                        if (cellobject.has("elements") && !cellobject.getString("elements").equalsIgnoreCase("null") && !cellobject.has("type")) {
                            JSONArray jsonarray_elements = cellobject.getJSONArray("elements");
                            for (int k = 0; k < jsonarray_elements.length(); k++) {
                                JSONObject elementobject = jsonarray_elements.getJSONObject(k);

                                setcelllistitems(applicationcorebuild.getactivity(), elementobject,
                                        viewlist,
                                        linear_child,
                                        cell_parent_relativelayout,
                                        true,
                                        cellheight,
                                        devicewidth,
                                        0);
                            }
                        } else {
                            setcelllistitems(applicationcorebuild.getactivity(), cellobject,
                                    viewlist,
                                    linear_child,
                                    cell_parent_relativelayout,
                                    true,
                                    cellheight,
                                    devicewidth,
                                    0);

                        }
                    }
                }
                if (controllerobject.has("elements") && !controllerobject.getString("elements").equalsIgnoreCase("null")) {
                    JSONArray jsonarray_elements = controllerobject.getJSONArray("elements");
                    for (int i = 0; i < jsonarray_elements.length(); i++) {
                        JSONObject elementobject = jsonarray_elements.getJSONObject(i);

                        // Floating elements get no linear parent, the flag false and height 0, so
                        // they go only into the relative container.
                        setfloatelementsitems(applicationcorebuild.getactivity(), elementobject,
                                viewlist,
                                null,
                                cell_parent_relativelayout,
                                false,
                                0,
                                devicewidth,
                                0);

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs even when building the page failed, so the pager always gets a view for this
            // position, possibly a blank one.
            collection.addView(pager);

            return pager;
        }

        @Override
        public int getCount() {
            return arraylist.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Every page has an empty title.
            return "";
        }

        @Override
        public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

    }

    public void startaudiorecording(String action) {
        baseactivity.getInstance().checkaudiostoragepermission(new ItemChanged() {
            @Override
            public void onItemChanged(Object o) {
                if (o != null) {
                    // While a recording is running, a new grant does nothing; a second
                    // MediaRecorder is never created on top of the first.
                    if (!isRecording) {
                        // Order matters for MediaRecorder: audio source, then output format, then
                        // output file and encoder, then prepare and start. Changing the order
                        // makes these calls throw IllegalStateException.
                        mediaRecorder = new MediaRecorder();
                        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                        audioOutputPath = fetchMediaFile(BaseFragment.this).getAbsolutePath();
                        mediaRecorder.setOutputFile(audioOutputPath);
                        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                        try {
                            mediaRecorder.prepare();
                            mediaRecorder.start();
                            // The flag is set only after start() succeeds, so an IOException from
                            // prepare() leaves isRecording false and a later call can try again.
                            // Runtime exceptions from these calls are not caught here.
                            isRecording = true;
                            configutil.configaction(common.updateconfigaction(action));
                            if (getAudioVisualizerView(BaseFragment.this) != null) {
                                getAudioVisualizerView(BaseFragment.this).clear();
                            }

                            if (getTxtDisplayIndicator(BaseFragment.this) != null) {
                                getTxtDisplayIndicator(BaseFragment.this).setText("Record");
                            }
                            starttimer();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // A null result means permission was not given. The counter is raised before
                    // the check, so with a count starting at 0 the request is repeated after the
                    // first and second refusals and stops after the third. This method never
                    // resets the counter.
                    incrementAudioPermissionAttempt(BaseFragment.this);
                    if (getAudioPermissionAttempt(BaseFragment.this) < 3) {
                        startaudiorecording(action);
                    }
                }
            }
        });
    }

    public void startcountdowntimer() {
        try {
            // Remove previous callbacks
            if (countdownhandler != null && countdownrunnable != null) {
                countdownhandler.removeCallbacks(countdownrunnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The countdown always restarts from countdownStartMillis. The first tick comes one
            // second later.
            remainingMillis = countdownStartMillis;
            if (countdownhandler != null && countdownrunnable != null) {
                countdownhandler.postDelayed(countdownrunnable, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startstreamingvideo() {
        try {
            if (cameramediasource == null) {
                return;
            }
            // Starts the camera source only once; repeated calls leave a running stream alone.
            if (!isstreamerrunning) {
                cameramediasource.start();
            }
            isstreamerrunning = true;
            // The follow-up action runs on every call, including when streaming was already
            // running. Only KinesisVideoException is caught here.
            if (!configaction_torunafterstreamvideo.trim().isEmpty()) {
                configutil.configaction(common.updateconfigaction(configaction_torunafterstreamvideo));
            }
        } catch (KinesisVideoException e) {
            Log.e(TAG, "unable to resume streaming", e);
        }
    }

    public void starttimer() {
        // uptimeMillis does not go backwards and does not count deep sleep.
        recordStartTime = SystemClock.uptimeMillis();
        if (handler != null) {
            // A delay of 0 runs the runnable on the handler's next loop pass, not inline. Nothing
            // is posted until handler and runnable are set.
            handler.postDelayed(runnable, 0);
        }
    }

    public void stopQrReader() {
        if (scannerView != null) {
            scannerView.setVisibility(View.GONE);
            if (scannerView.isShown()) {
                scannerView.stopCameraPreview();
                scannerView.stopCamera();
            }
        }
        if (dummyTextView != null) {
            dummyTextView.setText("");
            dummyTextView.setVisibility(View.GONE);
        }
    }


    public void stopaudioplayer() {
        try {
            if (mediaplayer != null) {
                // stop, reset, release, then null: a released player cannot be used again, and the
                // null makes a second call do nothing.
                mediaplayer.stop();
                mediaplayer.reset();
                mediaplayer.release();
                mediaplayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopaudiorecording(String action, String onsuccessaction, String onfailuseaction) {
        if (isRecording) {
            // Cleared before stop() so that a second call, even one that throws below, takes the
            // else branch instead of stopping the recorder twice.
            isRecording = false;
            try {
                // MediaRecorder.stop() throws a RuntimeException when no valid data was recorded,
                // for example after a very short take. The catch lets the timer reset and upload
                // steps still run.
                mediaRecorder.stop();
                mediaRecorder.release();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (txt_display_indicator != null) {
                txt_display_indicator.setText("Stopped");
            }
            stoptimer();
            HashMap<String, String> map = new HashMap<>();
            map.put("devicekey", xData.getInstance().getSetting(xData.KEY_DEVICE));
            String s3_url = xData.getInstance().getSetting(xData.savemethod);
            // A URL without '?' gets one appended; a URL that already has one is left as it is.
            if (!s3_url.contains("?")) {
                s3_url = s3_url.concat("?");
            }
            // The upload runs only when a save method is configured. Its result arrives later: a
            // "puturl" in the reply starts the file put, an "error" shows an alert, and a failed
            // request only closes the dialog.
            if (!xData.getInstance().getSetting(xData.savemethod).trim().isEmpty()) {
                ProgressDialog.showWaitingDialog(applicationcorebuild.getactivity());
                getHelper().xapi_send(applicationcorebuild.getactivity(), "", s3_url, map, new ApiResponseListener() {
                    @Override
                    public void onResponse(TaskResult taskResult) {
                        ProgressDialog.dismissWaitDIalog();
                        if (taskResult.isSuccess()) {
                            try {
                                String successurl = "";
                                JSONObject jsonObject = new JSONObject(taskResult.getData().toString());
                                if (jsonObject.has("successurl")) {
                                    successurl = jsonObject.getString("successurl");
                                }
                                if (jsonObject.has("puturl")) {
                                    putFileOf(BaseFragment.this, jsonObject.getString("puturl"), successurl, onsuccessaction,onfailuseaction);
                                } else if (jsonObject.has("error")) {
                                    common.showalert(jsonObject.getString("error"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });
            }
        } else {
            // When nothing is recording and there is no success action, no config action runs at
            // all.
            if (onsuccessaction.trim().isEmpty()) {
                return;
            }
            // Placeholders are replaced in this order: FILENAME, then DISPLAYMESSAGE, then
            // DURATION. A substituted value that contains a later token is replaced again.
            action = onsuccessaction.replace("FILENAME", xData.getInstance().getSetting("FILENAME")).replace("DISPLAYMESSAGE", xData.getInstance().getSetting("DISPLAYMESSAGE")).replace("DURATION", xData.getInstance().getSetting("DURATION"));
        }
        // Reached in both branches. When a recording was stopped, the caller's action runs right
        // away, before the upload reply comes back.
        configutil.configaction(common.updateconfigaction(action));
    }

    public void stopcountdowntimer() {
        try {
            // Remove previous callbacks
            if (countdownhandler != null && countdownrunnable != null) {
                countdownhandler.removeCallbacks(countdownrunnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void stopkinesisvideoresources() {
        try {
            // The empty action means no config action runs. stopstreamingvideo returns early when
            // there is no camera source, so the client is also stopped and freed here in that
            // case.
            stopstreamingvideo("");
            if (mKinesisVideoClient != null) {
                mKinesisVideoClient.stopAllMediaSources();
            }
            if (mKinesisVideoClient != null) {
                KinesisVideoAndroidClientFactory.freeKinesisVideoClient();
            }
            mKinesisVideoClient = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopstreamingvideo(String action) {
        try {
            if (cameramediasource == null) {
                return;
            }

            // The camera source is stopped before the client's media sources are stopped and the
            // client is freed. Nulling the field afterwards means a repeated call does not free it
            // again. If any step throws, isstreamerrunning stays true.
            cameramediasource.stop();
            if (mKinesisVideoClient != null) {
                mKinesisVideoClient.stopAllMediaSources();
            }
            if (mKinesisVideoClient != null) {
                KinesisVideoAndroidClientFactory.freeKinesisVideoClient();
            }
            mKinesisVideoClient = null;
            isstreamerrunning = false;
            if (!action.trim().isEmpty()) {
                configutil.configaction(common.updateconfigaction(action.replace("FILENAME", kinesisstreamname)));
            }
        } catch (Exception e) {
            Log.e(TAG, "unable to pause streaming", e);
        }
    }


    /**
     * Navigation, API and platform calls that fragments make through their host.
     */
    public interface FragmentNavigationHelper {

        void addFragment(BaseFragment fragment, int container, boolean isTab, boolean isAdd);

        void replaceFragment(BaseFragment fragment, int container, boolean isTab, boolean isAdd);

        void addFragment(BaseFragment fragment, boolean isLogin, boolean isAdd);

        void replaceFragment(BaseFragment fragment, boolean isTab, boolean isAdd);

        void launchbrowser(String url);

        void onBack();

        void updateHeader(String controller_tag);

        void parseConfig(Context context, JSONObject obj);

        void updateActionBar(int id);

        void updateActionBar(int id, String backtext);

        void launchVideoPlayerController();

        void launchTableController();

        void reloadApi();

        void setRequirePermissionItem(boolean isback, boolean isnext);

        ArrayList<InAppInfo> getAvailableProductDetailsList();

        ArrayList<InAppInfo> getInappPurchasedItemList();

        JSONObject getdataobject();

        void enableGPS(Context context);

        void reviewapponplaystore(String targetpackagename, String action);

        void sharingtofacebook(String postmessage_facebook, String configaction_onsuccess, String configaction_onfailure);

        void launchMoreFragment();

        void launchAppManagementFragment();

        void setbasecontrollercolor(String color_to_set);

        void setbasecontrollercolor(int color_to_set);

        void refreshController(String controller_tag);

        void launchHome();

        void replaceFragmentwithanimation(BaseFragment fragment, boolean isTab, boolean isAdd, String Animation);

        void xapi_uploadfile(Context context, boolean showprogress, String url, String data, ApiResponseListener taskResultListener);

        void xapi_send(Context context, String url, HashMap<String, String> params, boolean showprogress, ApiResponseListener taskResultListener);

        void xapi_send(Context context, String url, String getorpost, HashMap<String, String> params, ApiResponseListener taskResultListener);

        void xapi_downloadfile(Context mycontext, String get_downloadURL, String data, ApiResponseListener taskResultListener);

        String[] getLoadOption();

        void setLoadOption(String loadOption);

        void setloadoptionarg(int id, String loadOption);

        void getAnimationInfo(String enter, String exit, String popEnter, String popExit);

        boolean checkRequiredPermission(ItemChanged requiredpermissionnotifier);
    }
}
