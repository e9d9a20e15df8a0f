package app.application.corebuildandroid.fragments;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.util.Size;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.interfaces.ApiResponseListener;
import app.application.corebuildandroid.interfaces.ItemChanged;
import app.application.corebuildandroid.model.VideoModel;
import app.application.corebuildandroid.netutils.ConnectivityReceiver;
import app.application.corebuildandroid.scanner.ZXingScannerView;
import app.application.corebuildandroid.utils.TaskResult;
import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.utils.config;
import app.application.corebuildandroid.utils.configutil;
import app.application.corebuildandroid.utils.xData;
import app.application.corebuildandroid.views.AutoFitTextureView;
import app.application.corebuildandroid.views.visualizeraudiorecorder;
import com.amazonaws.kinesisvideo.client.KinesisVideoClient;
import com.amazonaws.kinesisvideo.client.mediasource.CameraMediaSourceConfiguration;
import com.amazonaws.kinesisvideo.common.exception.KinesisVideoException;
import com.amazonaws.kinesisvideo.producer.StreamInfo;
import com.amazonaws.mobileconnectors.kinesisvideo.client.KinesisVideoAndroidClientFactory;
import com.amazonaws.mobileconnectors.kinesisvideo.data.MimeType;
import com.amazonaws.mobileconnectors.kinesisvideo.mediasource.android.AndroidCameraMediaSource;
import com.amazonaws.mobileconnectors.kinesisvideo.mediasource.android.AndroidCameraMediaSourceConfiguration;
import com.amazonaws.mobileconnectors.kinesisvideo.util.VideoEncoderUtils;
import com.facebook.ads.AdView;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import org.json.JSONObject;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import app.application.corebuildandroid.R;
import app.application.corebuildandroid.activities.baseactivity;
import app.application.corebuildandroid.utils.ImageLoadingManger;
import org.json.JSONException;
import android.view.Gravity;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import org.json.JSONArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import androidx.annotation.RequiresApi;
import android.annotation.SuppressLint;
import android.graphics.Typeface;
import app.application.corebuildandroid.model.cellelementsitem;
import app.application.corebuildandroid.views.relativeshadowlayout;
import app.listeners.fragment.ParentTouchInterceptListener;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.MediaController;
import android.widget.Toast;
import app.application.corebuildandroid.dialogs.AppDialog;
import app.application.corebuildandroid.views.CustomVideoView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;
import com.google.zxing.Result;
import android.text.TextUtils;
import com.appbrain.AppBrainBanner;
import androidx.viewpager.widget.ViewPager;
import app.application.corebuildandroid.circleindicator.CircleIndicator;
import android.widget.HorizontalScrollView;
import app.application.corebuildandroid.views.circleview;
import app.application.corebuildandroid.views.slidetounlock;
import com.bumptech.glide.Glide;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ArrayAdapter;
import app.application.corebuildandroid.spinner.MaterialSpinner;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import android.graphics.drawable.AnimationDrawable;
import app.application.corebuildandroid.views.RoundishImageView;
import app.application.corebuildandroid.views.SimpleRatingBar;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import android.widget.FrameLayout;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.google.android.gms.ads.nativead.MediaView;
import app.application.corebuildandroid.views.lockablescrollview;
import app.application.corebuildandroid.views.rectangeview;
import com.daimajia.swipe.SwipeLayout;
import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;
import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import android.annotation.TargetApi;
import android.view.WindowManager;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.PagerAdapter;
import app.application.corebuildandroid.model.InAppInfo;
import app.application.corebuildandroid.utils.ProgressDialog;
import java.io.IOException;

/**
 * Abstract base for fragments that share video streaming to a Kinesis stream, an audio recording
 * timer with an amplitude visualizer, and runtime permission helpers.
 */
public abstract class BaseFragment extends Fragment  implements ConnectivityReceiver.ConnectivityReceiverListener {

    private static final int PERMISSION_STORAGE_REQUEST_CODE = 101;
    public static int CODE_PERMISSION_WRITE_FILE = 10;
    /**
     * Computed once at class load as 11. Later changes to CODE_PERMISSION_WRITE_FILE do not move
     * it.
     */
    public static int CODE_PERMISSION_RECORDING = CODE_PERMISSION_WRITE_FILE + 1;
    //video
    private static final int FRAMERATE_20 = 20;
    private static final int RETENTION_PERIOD_48_HOURS = 48;
    private static final int BITRATE_384_KBPS = 384 * 1024;

    private static final Size RESOLUTION_320x240 = new Size(320, 240);
    private GestureDetector gestureDetector;
    private TextureView.SurfaceTextureListener mSurfaceTextureListener;
    private Size selectedresolution;
    private ItemTouchHelper mItemTouchHelper;

    public List<MimeType> mimeTypes;

    private AdView facebookbanneradView;
    private FragmentNavigationHelper fragmentHelper;

    private KinesisVideoClient mKinesisVideoClient;
    private AndroidCameraMediaSource cameramediasource;
    private AndroidCameraMediaSourceConfiguration mediaSourceConfiguration;
    private AutoFitTextureView textureview;

    private JSONObject selectedJsonObject = null;
    private ImageView animatedImageView = null;

    private int xDelta;
    private int yDelta;
    private float touchedCordinateX = 0;
    private float touchedCordinateY = 0;

    private RelativeLayout mLayout;
    private MediaPlayer mediaplayer;


    private SharedPreferences prefs;


    //recorder
    public boolean audioStorageGranted = false;
    private Handler countdownhandler;
    private Runnable countdownrunnable;
    public MediaRecorder mediaRecorder;
    public boolean barcodeEnabled = false ;
    public boolean isbnEnabled = false ;

    public ZXingScannerView.ResultHandler resultHandler = null;

    public ZXingScannerView scannerView = null;
    public String imagepicker_filepath;
    public TextView dummyTextView = null;

    public AudioManager audioManager = null;

    public List<VideoModel> videoModels = new ArrayList<VideoModel>();

    private visualizeraudiorecorder audiovisualizerview;

    //end recorder


    public int elapsedMillisRemainder;

    public long recordStartTime;// required for recording
    public long baseElapsedMillis;// required for recording
    public long currentElapsed;
    public Handler handler;


    public int elapsedSeconds;
    public int elapsedMinutes;
    private TextView txt_recordtime;
    private TextView txt_display_indicator;

    private String TAG = "tag_videorecoder";

    public boolean isRecording = false;
    public String audioOutputPath = "";
    private int twilioCellWidth = 0;
    private int twilioCellHeight = 0;
    /**
     * Total recorded time in ms across pauses, updated by runnable on every tick.
     */
    public long pauseAccumulated = 0;

    public long countdownStartMillis = 0;
    public long remainingMillis = 0;

    private int camerapermissionattepmpt = 0;
    private int audiopermissionattepmpt = 0;

    public Runnable runnable;
    /**
     * -1 hides the millisecond part, 0 shows it as is, and any other value divides it before
     * display.
     */
    public int millisDivisor = -1; //required for displaying the timer on the screen as seconds or milliseconds
    public int maxAmplitude = 0;

    /**
     * isLinear picks which container is used and the other is ignored. A null container means the
     * view is silently not added.
     */
    public void addViewInParent(View viewToAdd, LinearLayout LinearView, RelativeLayout RelativeView, boolean isLinear) {

        if (isLinear) {
            if (LinearView != null)
                LinearView.addView(viewToAdd);
            return;
        }
        if (RelativeView != null)
            RelativeView.addView(viewToAdd);


    }

    private View view;

    /**
     * Create instance of fragment.
     */
    public BaseFragment() {
        new ArrayList<>();
        previewSizes = new ArrayList<>();
        mSurfaceTextureListener = new TextureView.SurfaceTextureListener() {

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {

                // The buffer is fixed at 1280x720 regardless of the view size passed in.
                texture.setDefaultBufferSize(1280, 720);
                createClientForTexture(BaseFragment.this, texture);

            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            // Order matters: stop the camera source, then every source on the client, then free
            // the shared client. Returning true lets the TextureView release the SurfaceTexture
            // itself.
            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                try {
                    isstreamerrunning = false;
                    if (cameramediasource != null) {
                        cameramediasource.stop();
                    }
                    if (mKinesisVideoClient != null) {
                        mKinesisVideoClient.stopAllMediaSources();
                    }
                    // Any KinesisVideoException in this sequence is only logged, and the method
                    // still returns true.
                    KinesisVideoAndroidClientFactory.freeKinesisVideoClient();
                } catch (KinesisVideoException e) {
                    Log.e(TAG, "failed to release kinesis video client", e);
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        };

        runnable = new Runnable() {
            @Override
            public void run() {
                if (isRecording) {
                    // uptimeMillis stops while the device is in deep sleep, so recordStartTime
                    // must come from the same clock. baseElapsedMillis carries the time from
                    // segments recorded before a pause, and pauseAccumulated is the running total.
                    currentElapsed = SystemClock.uptimeMillis() - recordStartTime;
                    pauseAccumulated = baseElapsedMillis + currentElapsed;

                    // Example: 3,725,450 ms gives 3725 s, 62 min, 1 h, 5 s and a 450 ms remainder.
                    // Hours are computed but not shown, so the label reads "62:05".
                    elapsedSeconds = (int) (pauseAccumulated / 1000);
                    elapsedMinutes = elapsedSeconds / 60;
                    int elapsedHours = elapsedMinutes / 60;
                    elapsedSeconds %= 60;
                    elapsedMillisRemainder = (int) (pauseAccumulated % 1000);

                    if (txt_recordtime != null) {
                        // millisDivisor -1 shows mm:ss only. 0 appends the raw remainder
                        // ("62:05.450"). 10 appends remainder/10 ("62:05.45"). The fraction is not
                        // zero-padded, so 45 ms with divisor 10 prints ".4".
                        txt_recordtime.setText((millisDivisor == -1 ? String.format("%02d", elapsedMinutes) + ":" + String.format("%02d", elapsedSeconds) : String.format("%02d", elapsedMinutes) + ":" + String.format("%02d", elapsedSeconds)+ "." + (millisDivisor == 0 ? elapsedMillisRemainder : elapsedMillisRemainder / millisDivisor)) + " - Unsaved");
                    }
                    if (audiovisualizerview != null && mediaRecorder != null) {
                        // getMaxAmplitude returns the peak since its previous call, so each tick
                        // feeds the visualizer a fresh peak and nothing else may poll it in
                        // between.
                        maxAmplitude = mediaRecorder.getMaxAmplitude();
                        audiovisualizerview.addAmplitude(maxAmplitude); // update the VisualizeraudiorecorderView
                        audiovisualizerview.invalidate(); // refresh the VisualizeraudiorecorderView
                    }
                }
                // Re-posts itself every 10 ms (the finest step the label shows), so the loop keeps
                // running whether or not isRecording is true. It ends only when it is removed from
                // the handler.
                handler.postDelayed(this, 10);
            }
        };
    }

    /**
     * True only on API 23 and above, where runtime permissions exist.
     */
    private boolean hasRuntimePermissions() {
        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1);
    }

    public static boolean checkExternalPermission(Context context) {
        int res = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        return res == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Needs mKinesisVideoClient, mediaSourceConfiguration and kinesisstreamname set first. Only
     * KinesisVideoException is caught, so a missing client surfaces as an unchecked exception.
     */
    private void createClientAndStartStreaming(SurfaceTexture texture) {
        try {

            cameramediasource = (AndroidCameraMediaSource) mKinesisVideoClient.createMediaSource(
                    kinesisstreamname, mediaSourceConfiguration);

            // The camera preview renders into this texture. Streaming starts at once only when
            // autostartstreamrecorder is true.
            cameramediasource.setPreviewSurfaces(new Surface(texture));
            if (autostartstreamrecorder) {
                startstreamingvideo();
            }

        } catch (final KinesisVideoException e) {
            Log.e(TAG, "unable to start streaming");
        }
    }

    /**
     * From API 23 on, tracks are created only after the helper's permission check passes. Below
     * that, both tracks are set directly, with no check and regardless of the flags.
     */
    private void createLocalTracks(boolean videopermission, boolean audiopermission) {

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getHelper().setRequirePermissionItem(videopermission, audiopermission);
            if (!getHelper().checkRequiredPermission(new ItemChanged() {
                @Override
                public void onItemChanged(Object item) {
                    // The helper reports results as "title,message", e.g. "camera,granted".
                    // Anything with fewer than two comma parts is ignored.
                    if (item != null) {
                        String itemtext = item.toString();
                        if (!itemtext.trim().isEmpty()) {
                            itemtext = itemtext.split(",").length >= 2 ? itemtext : "";
                            if (!itemtext.trim().isEmpty()) {
                                String title = itemtext.split(",")[0];
                                String message = itemtext.split(",")[1];
                                boolean video = videopermission;
                                boolean audio = audiopermission;
                                if (title.equalsIgnoreCase("camera")) {
                                    if (message.equalsIgnoreCase("granted")) {
                                        // A grant for a track that was not requested stops here
                                        // without retrying.
                                        if (videopermission) {
                                            setVideoTrack();
                                        } else {
                                            return;
                                        }
                                    } else {
                                        video = false;
                                    }
                                } else if (title.equalsIgnoreCase("audio")) {
                                    if (message.equalsIgnoreCase("granted")) {
                                        if (audiopermission) {
                                            setAudioTrack();
                                        } else {
                                            return;
                                        }
                                    } else {
                                        video = false;
                                        audio = false;
                                    }

                                } else {
                                    // Titles other than "camera" and "audio" are ignored.
                                    return;
                                }
                                // Re-enters createLocalTracks with the adjusted flags, so the
                                // permission check runs again with what is still wanted.
                                createLocalTracksFor(BaseFragment.this, video, audio);
                                return;
                            }
                        }

                    }


                }

            }))
            {
                Log.e("return ", " No permission");
                return;
            }
        }
        setAudioTrack();
        setVideoTrack();
    }


    // converting dp to pixels, to make the app compatible with different screens/devices
    public static float dpToPx(final Context context, final float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Context.getColor exists from API 23. Older versions fall back to the Resources lookup.
     */
    public static int getColorWrapper(Context context, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColor(id);
        } else {
            return context.getResources().getColor(id);
        }
    }

    /**
     * Always uses the first camera configuration and the first supported MIME type, so both lists
     * must be non-empty. selectedresolution must be set beforehand.
     */
    private AndroidCameraMediaSourceConfiguration getCurrentConfiguration() {
        return new AndroidCameraMediaSourceConfiguration(AndroidCameraMediaSourceConfiguration.builder()
                .withCameraId(cameraConfigurations.get(0).getCameraId())
                .withEncodingMimeType(VideoEncoderUtils.getSupportedMimeTypes().get(0).getMimeType())
                .withHorizontalResolution(selectedresolution.getWidth())
                .withVerticalResolution(selectedresolution.getHeight())
                .withCameraFacing(cameraConfigurations.get(0).getCameraFacing())
                .withIsEncoderHardwareAccelerated(cameraConfigurations.get(0).isEndcoderHardwareAccelerated())
                .withFrameRate(FRAMERATE_20)//20
                .withRetentionPeriodInHours(RETENTION_PERIOD_48_HOURS)//48
                .withEncodingBitRate(BITRATE_384_KBPS)//384 * 1024
                .withCameraOrientation(-cameraConfigurations.get(0).getCameraOrientation())
                .withNalAdaptationFlags(StreamInfo.NalAdaptationFlags.NAL_ADAPTATION_ANNEXB_CPD_AND_FRAME_NALS)
                .withIsAbsoluteTimecode(false));
    }

    public List<CameraMediaSourceConfiguration> cameraConfigurations = new ArrayList<>();
    public List<Size> previewSizes;
    public boolean autostartstreamrecorder = true;
    public boolean isstreamerrunning = false;
    private  String  kinesisstreamname ="";
    private  String  configaction_torunafterstreamvideo  ="";


    private  JSONObject swarmvideoobject = null;


    /**
     * The name has the form "Myfile.<yyyyMMdd_HHmmss>.m4a". Two calls within the same second
     * return the same path. The directory is created if missing, but the file itself is not.
     */
    private File getfile() {
        String publicDirectoryLocation = config.dirmedia;
        String vo_file = "Myfile.";
        String tStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        vo_file += tStamp;
        vo_file += ".m4a";
        final File file = new File(publicDirectoryLocation , vo_file);
        final File dir = new File(publicDirectoryLocation);
        try {
            if (!dir.exists()) {
                dir.mkdirs();
            }
        } catch (final Exception e) {
            e.printStackTrace();

        }

        return file;
    }


    /**
     * These static accessors let other classes read and write this fragment's private state. Each
     * setter returns the value just stored.
     */
    public static AndroidCameraMediaSourceConfiguration setMediaSourceConfiguration(BaseFragment basefragment, AndroidCameraMediaSourceConfiguration androidCameraMediaSourceConfiguration) {
        basefragment.mediaSourceConfiguration = androidCameraMediaSourceConfiguration;
        return  basefragment.mediaSourceConfiguration;
    }
    public static AndroidCameraMediaSourceConfiguration fetchCurrentConfiguration(BaseFragment basefragment) {
        return  basefragment.getCurrentConfiguration();
    }
    public static AutoFitTextureView getTextureView(BaseFragment basefragment) {
        return  basefragment.textureview;
    }
    public static void createClientForTexture(BaseFragment basefragment, SurfaceTexture texture) {
         basefragment.createClientAndStartStreaming(texture);
    }
    public static TextureView.SurfaceTextureListener getSurfaceTextureListener(BaseFragment basefragment) {
        return  basefragment.  mSurfaceTextureListener;
    }
    public static JSONObject getSelectedJsonObject(BaseFragment basefragment) {
        return  basefragment.selectedJsonObject;
    }
    public static int getCameraPermissionAttempt(BaseFragment basefragment) {
        return  basefragment.camerapermissionattepmpt;
    }
    /**
     * Post-increment: returns the count before this attempt is added.
     */
    public static int incrementCameraPermissionAttempt(BaseFragment basefragment) {
        return  basefragment.camerapermissionattepmpt++;
    }

    public static JSONObject setSelectedJsonObject(BaseFragment basefragment, JSONObject json) {
        basefragment.selectedJsonObject = json;
        return  basefragment.selectedJsonObject;
    }
    public static int getAudioPermissionAttempt(BaseFragment basefragment) {
        return  basefragment.audiopermissionattepmpt;
    }
    /**
     * Post-increment: returns the count before this attempt is added.
     */
    public static int incrementAudioPermissionAttempt(BaseFragment basefragment) {
        return  basefragment.audiopermissionattepmpt++;
    }
    public static File fetchMediaFile(BaseFragment basefragment) {
        return  basefragment.getfile();
    }
    public static visualizeraudiorecorder getAudioVisualizerView(BaseFragment basefragment) {
        return  basefragment.audiovisualizerview;
    }
    public static TextView getTxtDisplayIndicator(BaseFragment basefragment) {
        return  basefragment.txt_display_indicator;
    }
    public static TextView getTxtRecordTime(BaseFragment basefragment) {
        return  basefragment.txt_recordtime;
    }
    public static ImageView getAnimatedImageView(BaseFragment basefragment) {
        return  basefragment.animatedImageView;
    }
    public static RelativeLayout getLayout(BaseFragment basefragment) {
        return  basefragment.mLayout;
    }
    public static Handler getCountdownHandler(BaseFragment basefragment) {
        return  basefragment.countdownhandler;
    }

    public static Size setSelectedResolution(BaseFragment basefragment, Size size) {
        basefragment.selectedresolution = size;
        return  basefragment.selectedresolution;
    }
    public static Size getResolution320x240() {
        return  RESOLUTION_320x240;
    }
    public static String getTag(BaseFragment basefragment) {
        return  basefragment.TAG;
    }

    public static KinesisVideoClient setKinesisVideoClient(BaseFragment basefragment, KinesisVideoClient kinesisVideoClient) {
        basefragment.mKinesisVideoClient = kinesisVideoClient;
        return  basefragment.mKinesisVideoClient;
    }
    public static KinesisVideoClient getKinesisVideoClient(BaseFragment basefragment) {
        return  basefragment.mKinesisVideoClient;
    }
    public static String setKinesisStreamName(BaseFragment basefragment, String streamname) {
        basefragment.kinesisstreamname = streamname;
        return  basefragment.kinesisstreamname;
    }
    public static int setTwilioCellWidth(BaseFragment basefragment, int n) {
        basefragment.twilioCellWidth = n;
        return  basefragment.twilioCellWidth;
    }
    public static void createLocalTracksFor(BaseFragment basefragment, boolean videopermission, boolean audiopermission) {
        basefragment.createLocalTracks(videopermission, audiopermission);
    }
    /**
     * A missing "location_mode" setting leaves n at 0, which is reported as disabled.
     */
    public static boolean isLocationEnabled(Context context) {
        int n = 0;
        try {
            n = Settings.Secure.getInt(context.getContentResolver(), "location_mode");
        }
        catch (Settings.SettingNotFoundException settingNotFoundException) {
            settingNotFoundException.printStackTrace();
        }
        return n != 0;
    }
    public static int setTwilioCellHeight(BaseFragment basefragment, int n) {
        basefragment.twilioCellHeight = n;
        return  basefragment.twilioCellHeight;
    }
    public static AndroidCameraMediaSource getCameraMediaSource(BaseFragment basefragment) {
        return  basefragment.cameramediasource;
    }
    public static float setTouchedCordinateX(BaseFragment basefragment, float n) {
        basefragment.touchedCordinateX = n;
        return  basefragment.touchedCordinateX;
    }
    public static float setTouchedCordinateY(BaseFragment basefragment, float n) {
        basefragment.touchedCordinateY = n;
        return  basefragment.touchedCordinateY;
    }
    public static JSONObject setSwarmVideoObject(BaseFragment basefragment, JSONObject jSONObject) {
        basefragment.swarmvideoobject = jSONObject;
        return  basefragment.swarmvideoobject;
    }
    public static void putFileOf(BaseFragment basefragment, String puturl, String successurl, String onsuccessaction, String onfailuseaction) {
        basefragment.putfile(puturl, successurl, onsuccessaction, onfailuseaction);
    }


    /**
     * Uploads the file at audioOutputPath to puturl. On success it sends successurl with the
     * measured duration, then runs the onsuccessaction config action. Failures at either step are
     * only printed.
     */
    private void putfile(String puturl, String successurl, String onsuccessaction, String onfailuseaction) {
        this.getHelper().xapi_uploadfile( applicationcorebuild.getactivity(),true, puturl, this.audioOutputPath, new ApiResponseListener() {

            @Override
            public void onResponse(TaskResult taskResult) {
                if (taskResult.isSuccess()) {
                    try {
                        String duration = common.getmediadurationfrompath(audioOutputPath);
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("devicekey", xData.getInstance().getSetting(xData.KEY_DEVICE));
                        hashMap.put("puturl", puturl);
                        // Inserts the duration after every "duration=" in the URL, e.g.
                        // "...&duration=&x" with "12" becomes "...&duration=12&x".
                        String durationloggedurl = successurl.replaceAll("duration=", "duration=" + duration);
                        getHelper().xapi_send(applicationcorebuild.getactivity() , "", durationloggedurl, hashMap, new ApiResponseListener() {
                            @Override
                            public void onResponse(TaskResult taskResult) {
                                if (taskResult.isSuccess()) {
                                    try {
                                        JSONObject jSONObject = new JSONObject(taskResult.getData().toString());
                                        if (jSONObject.has("success")) {
                                            Iterator<String> iterator = jSONObject.keys();
                                            while (iterator.hasNext()) {
                                                String key = iterator.next();
                                                String string = jSONObject.optString(key);
                                                // Response keys are stored upper-cased, which is why
                                                // the placeholders below are read as FILENAME,
                                                // DISPLAYMESSAGE and DURATION.
                                                key = key.toUpperCase();
                                                xData.getInstance().saveSetting(key, string);
                                            }
                                            String rawConfigaction = onsuccessaction;
                                            if(!rawConfigaction.trim().isEmpty()) {
                                                // replace is literal and hits every occurrence,
                                                // including text inside longer words.
                                                rawConfigaction = rawConfigaction.replace("FILENAME", xData.getInstance().getSetting("FILENAME"));
                                                rawConfigaction = rawConfigaction.replace("DISPLAYMESSAGE", xData.getInstance().getSetting("DISPLAYMESSAGE"));
                                                rawConfigaction = rawConfigaction.replace("DURATION", xData.getInstance().getSetting("DURATION"));
                                                configutil.configaction(common.updateconfigaction(rawConfigaction));
                                            }
                                        } else if (jSONObject.has("error")) {
                                            common.showalert(jSONObject.getString("error"));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        });



    }


    /**
     * Returns true when no runtime request is needed (API 22 and below) or the permission is
     * already held. Otherwise it starts the request and returns false, and the answer arrives
     * through onRequestPermissionsResult with requestcode.
     */
    public boolean askPermissionIfRequired(String permission, int requestcode) {
        if (!hasRuntimePermissions()) {
            return true;
        }

        if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{permission}, requestcode);
            return false;
        } else {
            //if the permssion is already granted return true ;
            return true;
        }
    }

/**
 * Base for the app's fragments: audio download and playback hooks, permission prompts with
 * retries, edge-tap handling on render cells and cell border styling. Connectivity callbacks come
 * from ConnectivityReceiver.
 */


    public void createRoomConnection(boolean audioEnabled, boolean videoEnabled) {}

    /**
     * Saves to a new timestamped .m4a file in the media directory. Names are unique only to the
     * second, so two calls within the same second target the same path. A failed download is
     * ignored.
     */
    public void downloadaudiofile(String url,String configactionsuccess,String configactionfail,boolean playFile) {
        String getfilemediadir =  config.dirmedia;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String currentDateAndTime = sdf.format(new Date());
        File myFile = new File(getfilemediadir,"Myfile." + currentDateAndTime +".m4a");
        File dir = new File(getfilemediadir);

        try { // Make sure the media directory exists.
            // A failure here is only logged and the download is still attempted.
            if(!dir.exists()) {dir.mkdirs();}
        }catch (Exception ex){ex.printStackTrace(); }

        getHelper().xapi_downloadfile(applicationcorebuild.getactivity(), url, myFile.getAbsolutePath(), new ApiResponseListener() {
            @Override
            public void onResponse(TaskResult response) {
                if (response.isSuccess()){
                    // Maps the source URL to the local path, so the URL can later be looked up as
                    // a setting key.
                    xData.getInstance().saveSetting(url,myFile.getAbsolutePath());
                    if (playFile) playaudiofile(myFile.getAbsolutePath(),configactionsuccess,configactionfail);
                }

            }
        });

    }
        public void downloadaudiofileadvanced(String url,String configaction,String on_error,String configactionsuccess,String configactionfail,String targetvariable,boolean playFile) {
            String getfilemediadir =  config.dirmedia;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String currentDateAndTime = sdf.format(new Date());
            File myFile = new File(getfilemediadir, "Myfile." + currentDateAndTime + ".m4a");
            File dir = new File(getfilemediadir);

            try { // Make sure the media directory exists.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The pre-download action runs at once, before the download starts, not when it
            // completes.
            configaction = common.updateconfigaction(configaction);
            configutil.configaction(configaction);

        getHelper().xapi_downloadfile(applicationcorebuild.getactivity(), url, myFile.getAbsolutePath(), new ApiResponseListener() {
            @Override
            public void onResponse(TaskResult response) {
                if (response.isSuccess()){
                    xData.getInstance().saveSetting(url,myFile.getAbsolutePath());
                    if (playFile) playaudiofileadvanced(myFile.getAbsolutePath(),configactionsuccess,configactionfail,targetvariable);
                }else {
                    // The "ERROR" placeholder in on_error is replaced with the response data
                    // before the action runs.
                    configutil.configaction(common.updateconfigaction(on_error.replace("ERROR",response.getData().toString())));

                }

            }
        });

    }
    // ===========================
// ENABLE AUDIO PICKER AND SAVE STORAGE ACCESS PERMISSIONS
// ===========================
    public void enableaudiostoragepermissions(JSONObject jsonObject){
        // A non-null item means access was granted. A null item counts one failed attempt and asks
        // again while fewer than 3 have been counted.
        baseactivity.getInstance().checkaudiostoragepermission(new ItemChanged() {
            @Override
            public void onItemChanged(Object item) {
                if (item != null)  { try {  // Code to handle permission is enabled
                    // savemethod is stored only when the request carries one; otherwise any
                    // earlier stored value stays.
                    if (jsonObject.has("savemethod")) {
                        String savemethod = jsonObject.getString("savemethod");
                        xData.getInstance().saveSetting(xData.savemethod,savemethod);


                    }
                }catch (Exception e){ e.printStackTrace(); }
                } else {
                    incrementAudioPermissionAttempt(BaseFragment.this); // Use BaseFragment.this to refer to the current instance

                    if (getAudioPermissionAttempt(BaseFragment.this) < 3) {
                        enableaudiostoragepermissions(jsonObject);
                    }
                }
            }
        });

    }
    // ===========================
// ENABLE CAMERA, AUDIO AND STORAGE ACCESS PERMISSIONS
// ===========================
    public void enablecameraaudiostoragepermissions(JSONObject jsonObject){
        // On grant this chains into the audio/storage request. On denial it uses the same attempt
        // counter as that request, so both prompts share one budget of 3.
        baseactivity.getInstance().checkcamerapermission(new ItemChanged() {
            @Override
            public void onItemChanged(Object item) {
                if (item != null)  {  // Code to handle permission is enabled
                    enableaudiostoragepermissions(jsonObject);
                    // With the camera granted, the Kinesis client and stream are set up.
                    new KinesisConfigItemListener(BaseFragment.this, jsonObject).onItemChanged(item);
                    // The granted item must be a Boolean; any other type throws
                    // ClassCastException, which nothing here catches.
                    barcodeEnabled = (boolean) item;

                } else {
                    incrementAudioPermissionAttempt(BaseFragment.this); // Use BaseFragment.this to refer to the current instance

                    if (getAudioPermissionAttempt(BaseFragment.this) < 3) {
                        enablecameraaudiostoragepermissions(jsonObject);
                    }
                }
            }
        });

    }
    // ===========================
// RENDER PLAYBACK TOUCH AND CONFIGURATION
// ===========================
    /**
     * Returns true only when a tap inside the chosen edge zone fired its action. Any other align
     * value, a disabled edge or a missing "ontap_margin_<align>" key (a JSONException, which is
     * logged) gives false. The array must hold at least two values, x then y, because index errors
     * are not caught here.
     */
    public boolean cellAlignClick(RelativeLayout render, Context context,int screenheight, int screenwidth, String align,JSONObject rowData,float[] singlemagicgramarray ) {
        try {
            float x = singlemagicgramarray[0];
            float y = singlemagicgramarray[1];
            if (align.equalsIgnoreCase("right")) {
                // The right zone is measured inward from the screen width. If the margin resolves
                // to 200 on a 1080-wide screen, only taps with x > 880 count.
                if (x > (screenwidth - common.getxCellMarginePosition(rowData.getString("ontap_margin_" + align),screenwidth))) {
                    // Perform click event
                    if (rowData.has("ontap_" + align + "_enabled") && rowData.getString("ontap_" + align + "_enabled").equalsIgnoreCase("1")) {
                        configutil.configaction(common.updateconfigaction(rowData.has("ontap_right_configaction") ? rowData.getString("ontap_right_configaction") : ""));
                        createAnimateImage(render, rowData.has("ontap_right_image") ? rowData.getString("ontap_right_image") : "", rowData.has("ontap_right_imageanimate_show") ? rowData.getString("ontap_right_imageanimate_show") : "", rowData.has("ontap_right_imageanimate_hide") ? rowData.getString("ontap_right_imageanimate_hide") : "",rowData.has("ontap_image_onclick")?rowData.getString("ontap_image_onclick"):"");

                        return true;
                    }
                }
            } else if (align.equalsIgnoreCase("left")) {
                if (x < common.getxCellMarginePosition(rowData.getString("ontap_margin_" + align),screenwidth)) {
                    // Perform click event
                    if (rowData.has("ontap_" + align + "_enabled") && rowData.getString("ontap_" + align + "_enabled").equalsIgnoreCase("1")) {
                        configutil.configaction(common.updateconfigaction(rowData.has("ontap_left_configaction") ? rowData.getString("ontap_left_configaction") : ""));
                        createAnimateImage(render, rowData.has("ontap_left_image") ? rowData.getString("ontap_left_image") : "", rowData.has("ontap_left_imageanimate_show") ? rowData.getString("ontap_left_imageanimate_show") : "", rowData.has("ontap_left_imageanimate_hide") ? rowData.getString("ontap_left_imageanimate_hide") : "",rowData.has("ontap_image_onclick")?rowData.getString("ontap_image_onclick"):"");
                        return true;
                    }
                }
            } else if (align.equalsIgnoreCase("top")) {
                if (y < common.getyCellMarginePosition(rowData.getString("ontap_margin_" + align),screenheight)) {
                    if (rowData.has("ontap_" + align + "_enabled") && rowData.getString("ontap_" + align + "_enabled").equalsIgnoreCase("1")) {
                        configutil.configaction(common.updateconfigaction(rowData.has("ontap_top_configaction") ? rowData.getString("ontap_top_configaction") : ""));
                        createAnimateImage(render, rowData.has("ontap_top_image") ? rowData.getString("ontap_top_image") : "", rowData.has("ontap_top_imageanimate_show") ? rowData.getString("ontap_top_imageanimate_show") : "", rowData.has("ontap_top_imageanimate_hide") ? rowData.getString("ontap_top_imageanimate_hide") : "",rowData.has("ontap_image_onclick")?rowData.getString("ontap_image_onclick"):"");

                        return true;
                    }
                }
            } else if (align.equalsIgnoreCase("bottom")) {
                // The bottom zone mirrors the right one. With a 1920 height and a margin of 300,
                // only taps with y > 1620 count.
                if (y > (screenheight - common.getyCellMarginePosition(rowData.getString("ontap_margin_" + align),screenheight))) {
                    if (rowData.has("ontap_" + align + "_enabled") && rowData.getString("ontap_" + align + "_enabled").equalsIgnoreCase("1")) {
                        configutil.configaction(common.updateconfigaction(rowData.has("ontap_bottom_configaction") ? rowData.getString("ontap_bottom_configaction") : ""));
                        createAnimateImage(render, rowData.has("ontap_bottom_image") ? rowData.getString("ontap_bottom_image") : "", rowData.has("ontap_bottom_imageanimate_show") ? rowData.getString("ontap_bottom_imageanimate_show") : "", rowData.has("ontap_bottom_imageanimate_hide") ? rowData.getString("ontap_bottom_imageanimate_hide") : "",rowData.has("ontap_image_onclick")?rowData.getString("ontap_image_onclick"):"");
                        return true;
                    }
                }
            }
        }catch (JSONException e){ e.printStackTrace(); }
        return false;
    }
    /**
     * Only children tagged "Animation" are removed; other views in the layout stay.
     */
    public void clearAnimResources() {
        if(mLayout == null) return;
        // Iterate backwards so removing a child does not skip the next one
        for (int i = mLayout.getChildCount() - 1; i >= 0; i--) {
            View child = mLayout.getChildAt(i);
            if(child.getTag() != null && child.getTag().equals("Animation")) mLayout.removeView(child);
        }
    }

    /**
     * Each call wraps a 50x50 px image in a new layout added to render, so repeated taps stack
     * layers. The image is placed by its left and top margins at the last stored touch point.
     */
    public void createAnimateImage(RelativeLayout render, String image, String animateshow,String animatehide,String configaction) {

        // Kept in the fields, so that clearAnimResources and the fadeout/out action (onAnimEnd)
        // reach the latest image.
        mLayout = new RelativeLayout(applicationcorebuild.getactivity());

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(50, 50);
        ImageView ivAnim = animatedImageView = new ImageView(applicationcorebuild.getactivity());
        // This tag is what clearAnimResources matches on.
        ivAnim.setTag("Animation");
        lp.setMargins((int)touchedCordinateX, (int)touchedCordinateY, 0, 0);
        ImageLoadingManger.getInstance().getImageAsset(image,ivAnim,"imageasset",0,0);
        ivAnim.setLayoutParams(lp);
        mLayout.addView(ivAnim);
        render.addView(mLayout);
        configutil.imageAnimation(animateshow,animatehide,ivAnim,mLayout);
        // Tapping the wrapper, not only the image, runs the configured action.
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                configutil.configaction(common.updateconfigaction(configaction));
            }
        });
    }
        /**
         * View lookups resolve against getParentView() rather than the fragment's own view.
         */
        public View findViewById(int resId){
        return  getParentView().findViewById(resId);
    }
    /**
     * Later keys override earlier ones, so cell_borderwidth beats table_bordersize, which beats
     * cellborder_size. The literal string "null" is treated as absent. A color that
     * Color.parseColor rejects throws and is caught at the end, so the remaining styling steps are
     * skipped.
     */
    public void generatecellborderstyle(JSONObject jsonObject,RelativeLayout linearLayout,int cellheight){

        try {
            int border = 1;

            if (jsonObject.has("cellborder_size")) {
                if (!jsonObject.getString("cellborder_size").equalsIgnoreCase("null")) {
                    border = common.getbordermeasurementvalue(jsonObject.getString("cellborder_size"), 0);
                }
            }
            if (jsonObject.has("table_bordersize")) {
                if (!jsonObject.getString("table_bordersize").equalsIgnoreCase("null")) {
                    border = common.getbordermeasurementvalue(jsonObject.getString("table_bordersize"), 0);

                }
            }
            if (jsonObject.has("cell_borderwidth")) {
                if (!jsonObject.getString("cell_borderwidth").equalsIgnoreCase("null")) {
                    border = common.getbordermeasurementvalue(jsonObject.getString("cell_borderwidth"), 0);

                }
            }
            int radius = 0;
            if (jsonObject.has("cellborder_radius")) {
                if (!jsonObject.getString("cellborder_radius").equalsIgnoreCase("null")) {
                    radius = common.getbordermeasurementvalue(jsonObject.getString("cellborder_radius"), 0);
                }
            }
            int bottomborderwidth = 1;

            if (jsonObject.has("cell_bottomborderwidth")) {
                if (!jsonObject.getString("cell_bottomborderwidth").equalsIgnoreCase("null")) {
                    bottomborderwidth = common.getbordermeasurementvalue(jsonObject.getString("cell_bottomborderwidth"), 0);

                }
            }
            if (jsonObject.has("bottomborderwidth")) {
                if (!jsonObject.getString("bottomborderwidth").equalsIgnoreCase("null")) {
                    bottomborderwidth = common.getbordermeasurementvalue(jsonObject.getString("bottomborderwidth"), 0);

                }
            }
            // Corner radius is held at 1 or more even when the key is absent or resolves to 0.
            if (radius < 1) radius = 1;
            // A cell border color takes precedence over a table border color; only one of the two
            // strokes is applied.
            if (jsonObject.has("cell_bordercolor") && !jsonObject.getString("cell_bordercolor").equalsIgnoreCase("null")) {// PROCESS CELL BORDER COLOR
                    int bordercolor;
                    if (jsonObject.has("cell_bordercolor")) {
                        bordercolor = Color.parseColor(jsonObject.getString("cell_bordercolor"));
                    } else {
                        bordercolor = Color.parseColor("#00FFFFFF");
                    }

                    linearLayout.setBackgroundResource(R.drawable.style_edittext);
                    // This cast requires style_edittext to inflate as a GradientDrawable;
                    // otherwise the ClassCastException skips the rest of this method.
                    GradientDrawable myGrad = (GradientDrawable) linearLayout.getBackground();

                    myGrad.setStroke(border, bordercolor);
                    myGrad.setCornerRadius(radius);
            } else
            if (jsonObject.has("table_bordercolor") && !jsonObject.getString("table_bordercolor").equalsIgnoreCase("null")) {// PROCESS TABLE BORDER COLOR
                    int bordercolor;
                    if (jsonObject.has("table_bordercolor")) {
                        bordercolor = Color.parseColor(jsonObject.getString("table_bordercolor"));
                    } else {
                        bordercolor = Color.parseColor("#00FFFFFF");
                    }

                    linearLayout.setBackgroundResource(R.drawable.style_edittext);
                    GradientDrawable myGrad = (GradientDrawable) linearLayout.getBackground();

                    myGrad.setStroke(border, bordercolor);
                    myGrad.setCornerRadius(radius);
            }

            // The bottom-strip branch and the per-corner radius branch exclude each other. If any
            // bottom-border key is present, the cell_border_radius* keys are ignored.
            if (jsonObject.has("cell_bottombordercolor") || (jsonObject.has("bottombordercolor") || jsonObject.has("bottomborderwidth"))) {// PROCESS BOTTOM BORDER
                // Failures here are caught locally, so a bad bottom color does not undo a stroke
                // already applied above.
                try {
                    int bottombordercolor = Color.parseColor("#00FFFFFF");

                    if (jsonObject.has("cell_bottombordercolor")) {
                        bottombordercolor = Color.parseColor(jsonObject.getString("cell_bottombordercolor"));
                    }
                    if (jsonObject.has("bottombordercolor")) {
                        bottombordercolor = Color.parseColor(jsonObject.getString("bottombordercolor"));
                    }
                    // Without a "width" key the strip is given a width of 0.
                    int width = 0;
                    if (jsonObject.has("width")) {
                        width = common.getxwidth(jsonObject.getString("width"), 0);
                    }

                    // Create bottom border.
                    RelativeLayout border_bottom = new RelativeLayout(applicationcorebuild.getactivity());
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            width,
                            bottomborderwidth
                    );


                    border_bottom.setLayoutParams(layoutParams);
                    border_bottom.setBackgroundColor(bottombordercolor);

                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)
                            border_bottom.getLayoutParams();

                    lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    lp.addRule(RelativeLayout.CENTER_HORIZONTAL);

                    // The strip is added as a child, so calling this again on the same layout adds
                    // another strip.
                    linearLayout.addView(border_bottom);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else if (jsonObject.has("cell_border_radius") || (jsonObject.has("cell_border_radius_top") || jsonObject.has("cell_border_radius_bottom"))) {
                int strokeColor = Color.parseColor("#00FFFFFF");
                int fillColor = Color.parseColor("#00FFFFFF");
                if (jsonObject.has("cell_backcolor")) {
                    if (!jsonObject.getString("cell_backcolor").equalsIgnoreCase("null")) {

                        fillColor = Color.parseColor(jsonObject.getString("cell_backcolor"));
                    }
                }

                int topleftradius = 0;
                int topRightradius = 0;
                int bottomleftradius = 0;
                int bottomRightradius = 0;
                if (jsonObject.has("cell_border_radius_top")) {
                    if (!jsonObject.getString("cell_border_radius_top").equalsIgnoreCase("null")) {

                        topleftradius = common.getbordermeasurementvalue(jsonObject.getString("cell_border_radius_top"), 0);
                        topRightradius = common.getbordermeasurementvalue(jsonObject.getString("cell_border_radius_top"), 0);

                    }
                }
                if (jsonObject.has("cell_border_radius_bottom")) {
                    if (!jsonObject.getString("cell_border_radius_bottom").equalsIgnoreCase("null")) {

                        bottomleftradius = common.getbordermeasurementvalue(jsonObject.getString("cell_border_radius_bottom"), 0);
                        bottomRightradius = common.getbordermeasurementvalue(jsonObject.getString("cell_border_radius_bottom"), 0);
                    }
                }
                // The uniform radius overrides the separate top and bottom values, whatever their
                // order in the JSON.
                if (jsonObject.has("cell_border_radius")) {
                    if (!jsonObject.getString("cell_border_radius").equalsIgnoreCase("null")) {

                        topleftradius = common.getbordermeasurementvalue(jsonObject.getString("cell_border_radius"), 0);
                        topRightradius = common.getbordermeasurementvalue(jsonObject.getString("cell_border_radius"), 0);
                        bottomleftradius = common.getbordermeasurementvalue(jsonObject.getString("cell_border_radius"), 0);
                        bottomRightradius = common.getbordermeasurementvalue(jsonObject.getString("cell_border_radius"), 0);
                    }
                }
                if (jsonObject.has("cellborder_color")) {

                    if (!jsonObject.getString("cellborder_color").equalsIgnoreCase("null")) {

                        strokeColor = Color.parseColor(jsonObject.has("cellborder_color") ? jsonObject.getString("cellborder_color") : "#00FFFFFF");
                    }
                }
                // cell_bordercolor wins over cellborder_color when both are set.
                if (jsonObject.has("cell_bordercolor")) {

                    if (!jsonObject.getString("cell_bordercolor").equalsIgnoreCase("null")) {

                        strokeColor = Color.parseColor(jsonObject.has("cell_bordercolor") ? jsonObject.getString("cell_bordercolor") : "#00FFFFFF");
                    }
                }


                // This replaces any background set earlier, including the style_edittext stroke
                // above. The fill comes from cell_backcolor, and the default fill and stroke are
                // fully transparent.
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(fillColor);
//  define all of the radii in order:
                gd.setCornerRadii(new float[]{
                        /*top-left*/topleftradius, topleftradius,
                        /*top-right*/topRightradius, topRightradius,
                        /*bottom-right*/bottomRightradius, bottomRightradius,
                        /*bottom-left*/bottomleftradius, bottomleftradius});
                gd.setStroke(border, strokeColor);


                linearLayout.setBackground(gd);

            }


        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

/**
 * Abstract fragment that turns JSON cell descriptions into Android views inside a caller-supplied
 * container. It also registers as a ConnectivityReceiver listener.
 */

    /**
     * Builds the view for one cell, chosen by its case-insensitive "type", and adds it to layout.
     * The "align" values are matched case-sensitively, and an unknown align leaves gravity
     * unchanged. The cell JSONObject itself is modified for buttons and labels. Some types return
     * early and so skip the stripepayment step at the end.
     */
    public void generatecellitems(final Context context, final JSONObject cell, RelativeLayout layout, RelativeLayout.LayoutParams layoutparams, LinearLayout.LayoutParams linearlayoutparams, boolean isFirstIndex, int parentIndex, int parentWidth, int parentHeight, boolean ischanged) {
        // Any exception, including a JSONException from a missing key, stops this cell and is only
        // printed. Views already added to layout stay in place.
        try {
            // A cell without "type" adds nothing.
            if (cell.has("type")) {
                if (cell.getString("type").equalsIgnoreCase("image")) {
                    if (cell.has("align")) {
                        switch (cell.getString("align")) {
                            case "center":
                                layout.setGravity(Gravity.CENTER);
                                break;
                            case "left":
                                layout.setGravity(Gravity.START);
                                break;
                            case "right":
                                layout.setGravity(Gravity.END);
                                break;
                        }
                    }
                    // Stays 0 when "cell_width" is absent.
                    int cell_width = 0;
                    if (cell.has("cell_width")) {
                        cell_width = common.getxwidth(cell.getString("cell_width"), 0);
                    }
                    // Reassigns only the local reference. The caller's params object is replaced
                    // here only if the helper returns that same object.
                    linearlayoutparams = setLayoutHeightWidthMatchParams(cell_width, parentWidth, linearlayoutparams);
                    layout.setLayoutParams(linearlayoutparams);
                    RelativeLayout l = getimageview(context, cell, parentWidth, parentHeight, parentIndex);

                    if (cell.has("swipeleftitems") || cell.has("swiperightitems")) {
                        // The image is wrapped in a swipe container with width 0 when either swipe
                        // list is present.
                        layout.addView(getswipeleftrightview(context, cell, 0, l));
                    } else {
                        layout.addView(l);
                    }
                } else if (cell.getString("type").equalsIgnoreCase("nativeadmediaview")) {
                    RelativeLayout l = getnativeadmediaview(context, cell, parentWidth, parentHeight, parentIndex);
                    layout.addView(l);
                } else if (cell.getString("type").equalsIgnoreCase("button")) {
                    if (cell.has("cell_height")) {
                        // Copies cell_height into "height" on the caller's JSON object before the
                        // button is built from cell. Any later read of this cell sees the copied
                        // value.
                        cell.put("height", cell.getString("cell_height"));
                    }
                    if (cell.has("align")) {
                        switch (cell.getString("align")) {
                            case "center":
                                layout.setGravity(Gravity.CENTER);
                                break;
                            case "left":
                                layout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                                break;
                            case "right":
                                layout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                break;
                        }
                    }
                    RelativeLayout l = getbuttonview(context, cell, parentWidth, parentHeight, parentIndex);
                    // A failing element is printed, and the elements already attached remain. The
                    // button is still added below.
                    try {
                        if (cell.has("elements")) {
                            ArrayList<View> celllistitems = new ArrayList<>();
                            JSONArray rowarray = cell.getJSONArray("elements");
                            // the width shrinks by the shadow size for every element
                            int subheight = parentWidth;
                            for (int j = 0; j < rowarray.length(); j++) {
                                // Inner containers are created on the application context, not on
                                // the context argument.
                                LinearLayout layoutinner = new LinearLayout(applicationcorebuild.getAppContext());
                                RelativeLayout relativeLayoutinner = new RelativeLayout(applicationcorebuild.getAppContext());
                                RelativeLayout.LayoutParams layoutinparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                                LinearLayout.LayoutParams linearlayoutinparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                relativeLayoutinner.setLayoutParams(layoutinparams);
                                layoutinner.setLayoutParams(linearlayoutinparams);
                                JSONObject itemDictin = rowarray.getJSONObject(j);
                                // A shadow counts only when it is present, non-blank and not the
                                // literal string "null".
                                if (cell.has("shadow") && !cell.getString("shadow").trim().isEmpty() && !cell.getString("shadow").equalsIgnoreCase("null")) {
                                    // The shrink is cumulative across elements. With parentWidth
                                    // 300 and a shadow, three elements get 285, 270 and 255.
                                    // Subtraction stops once the value is no longer positive, so a
                                    // start of 10 ends at -5.
                                    if (subheight > 0) {
                                        subheight -= 15;
                                    }
                                }
                                // The shrunk value is passed as both width and height, with
                                // isFirstIndex false and parentIndex 0.
                                setcelllistitems(context, itemDictin, celllistitems, layoutinner, relativeLayoutinner, false, subheight, subheight, 0);
                                l.addView(relativeLayoutinner);
                            }
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    layout.addView(l);
                } else {
                    View l = null;
                    boolean addtolayout = true;
                    if (cell.getString("type").equalsIgnoreCase("rectangle")) {
                        l = getrectangeview(context, cell, parentWidth, parentHeight);
                    } else if (cell.getString("type").equalsIgnoreCase("circle")) {
                        l = getcircleview(context, cell, parentWidth, parentHeight);
                    } else if (cell.getString("type").equalsIgnoreCase("checkbox")) {
                        l = getcheckbox(context, cell, parentWidth, parentHeight, parentIndex);
                    } else if (cell.getString("type").equalsIgnoreCase("radio")) {
                        l = getradiobuttons(context, cell, parentWidth, parentHeight, parentIndex);
                    } else if (cell.getString("type").equalsIgnoreCase("ratingbar")) {
                        l = getratingbar(context, cell, parentWidth, parentHeight, parentIndex);
                    } else if (cell.getString("type").equalsIgnoreCase("carousel")) {
                        l = getcarouselview(context, cell, parentWidth, parentHeight, parentIndex);
                    } else if (cell.getString("type").equalsIgnoreCase("pagination")) {
                        // The default of 100 is used as-is with no dp conversion.
                        // pagination_heightcurrent takes precedence over pagination_height. Either
                        // value is converted with dpToPx and then doubled.
                        int height = 100;
                        if (cell.has("pagination_heightcurrent")) {
                            height = (cell.getInt("pagination_heightcurrent"));
                            height = common.dpToPx(height);
                            height = height * 2;
                        } else if (cell.has("pagination_height")) {
                            height = cell.getInt("pagination_height");
                            height = common.dpToPx(height);
                            height = height * 2;
                        }
                        // These changes and rules are applied to the caller's layoutparams object
                        // itself, so the caller sees them.
                        layoutparams.height = height;
                        layoutparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        layoutparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        layout.setLayoutParams(layoutparams);
                        l = getpaginationview(context, cell, parentWidth, parentHeight, parentIndex);
                    } else {
                        if (cell.getString("type").equalsIgnoreCase("label") || cell.getString("type").equalsIgnoreCase("timer")) {
                            int widthref = parentWidth;
                            int heightref = parentHeight;
                            if (cell.has("cell_height")) {
                                // Done before the text view is built, so the "height" check below
                                // and the builder see cell_height.
                                cell.put("height", cell.getString("cell_height"));
                            }
                            // With no parent width, the width is derived from the cell's height
                            // relative to parentHeight. It stays 0 when height is absent or
                            // "auto".
                            if (widthref == 0) {
                                if (cell.has("height") && !cell.getString("height").equalsIgnoreCase("auto")) {
                                    widthref = common.getyheight(cell.getString("height"), heightref);
                                }
                            }
                            RelativeLayout celltextview = getcelltextview(context, cell, widthref, heightref, parentIndex, ischanged);
                            if (cell.has("onclick_configaction")) {
                                // The listener is attached to the container, not the text view.
                                // The action string is read from cell at click time, so later
                                // edits to cell take effect.
                                layout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            configutil.configaction(common.updateconfigaction(cell.getString("onclick_configaction")));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                            if (cell.has("swipeleftitems") || cell.has("swiperightitems")) {
                                l = getswipeleftrightview(context, cell, widthref, celltextview);
                            } else {
                                l = celltextview;
                            }
                        } else if (cell.getString("type").equalsIgnoreCase("contactphones")) {
                            l = getcontactphones(context, cell, parentWidth);
                        } else if (cell.getString("type").equalsIgnoreCase("qrinput") || cell.getString("type").equalsIgnoreCase("qryinput")) {
                            // These input types add no view here and also skip the stripepayment
                            // step.
                            return;
                        } else if (cell.getString("type").equalsIgnoreCase("readerinput")) {
                            l = getReaderInput(context, cell, parentWidth);
                        } else if (cell.getString("type").equalsIgnoreCase("email") || cell.getString("type").equalsIgnoreCase("text") || cell.getString("type").equalsIgnoreCase("password") || cell.getString("type").equalsIgnoreCase("number")) {
                            if (cell.has("shadow") && !cell.getString("shadow").trim().isEmpty() && !cell.getString("shadow").equalsIgnoreCase("null")) {
                                String[] arshadow = cell.getString("shadow").split("\\|");
                                if (arshadow.length > 2) {
                                    int widthshadow = common.getxwidth(arshadow[2], 0);
                                }
                            }
                            if (cell.has("align")) {
                                switch (cell.getString("align")) {
                                    case "center":
                                        layout.setGravity(Gravity.CENTER);
                                        break;
                                    case "left":
                                        layout.setGravity(Gravity.START);
                                        break;
                                    case "right":
                                        layout.setGravity(Gravity.END);
                                        break;
                                }
                            }
                            // Uses the params object as passed in, not a modified copy.
                            layout.setLayoutParams(linearlayoutparams);
                            l = getEdittext(context, cell, parentWidth);
                        } else if (cell.getString("type").equalsIgnoreCase("usphonenumber")) {
                            layout.setLayoutParams(linearlayoutparams);
                            l = getusphonenumbereditext(context, cell, parentWidth);
                        } else if (cell.getString("type").equalsIgnoreCase("codeboxes")) {
                            layout.setLayoutParams(linearlayoutparams);
                            l = getCodeBox(context, cell, parentWidth);
                        } else if (cell.getString("type").equalsIgnoreCase("select")) {
                            l = getdropdown(context, cell, parentWidth, parentHeight, parentIndex);
                        } else if (cell.getString("type").equalsIgnoreCase("video")) {
                            l = getVideo(context, cell);
                        }  else if (cell.getString("type").equalsIgnoreCase("videorecorder")) {
                            l = getvideorecorder(context, cell);
                        } else if (cell.getString("type").equalsIgnoreCase("videobuilder")) {
                            l = baseactivity.getInstance().getvideobuilder(context, cell, parentWidth);
                        } else if (cell.getString("type").equalsIgnoreCase("photoalbum")) {
                            l = baseactivity.getInstance().getphotoalbum(context, cell, parentWidth);
                        } else if (cell.getString("type").equalsIgnoreCase("map")) {
                            // The map view comes from the baseactivity instance rather than this
                            // fragment.
                            RelativeLayout maplayout = baseactivity.getInstance().getgooglemapmap(context, cell, parentWidth);
                            try {
                                if (cell.has("elements")) {
                                    ArrayList<View> celllistitems = new ArrayList<>();
                                    JSONArray rowarray = cell.getJSONArray("elements");
                                    for (int j = 0; j < rowarray.length(); j++) {
                                        LinearLayout layoutinner = new LinearLayout(applicationcorebuild.getAppContext());
                                        RelativeLayout relativeLayoutinner = new RelativeLayout(applicationcorebuild.getAppContext());
                                        RelativeLayout.LayoutParams layoutinparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                                        LinearLayout.LayoutParams linearlayoutinparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                        relativeLayoutinner.setLayoutParams(layoutinparams);
                                        layoutinner.setLayoutParams(linearlayoutinparams);
                                        JSONObject itemDict11 = rowarray.getJSONObject(j);
                                        // Map overlay elements get the full parentWidth with no
                                        // shadow shrink, and they go through
                                        // setfloatelementsitems.
                                        setfloatelementsitems(context, itemDict11, celllistitems, layoutinner, relativeLayoutinner, false, parentWidth, parentWidth, 0);
                                        maplayout.addView(relativeLayoutinner);
                                    }
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                            layout.addView(maplayout);
                            // The map is already added, so the common addView and the payment step
                            // are skipped.
                            return;
                        }  else if (cell.getString("type").equalsIgnoreCase("audiorecorder")) {
                            l = getaudiorecorder(context, cell);
                        }  else if (cell.getString("type").equalsIgnoreCase("draglogo")) {
                            l = getdraglogoview(context, cell, parentWidth);
                        }  else if (cell.getString("type").equalsIgnoreCase("inlinescroll")) {
                            l = getchecklist(context, cell, parentWidth);
                        } else if (cell.getString("type").equalsIgnoreCase("float")) {
                            if (cell.has("align")) {
                                switch (cell.getString("align")) {
                                    case "center":
                                        layout.setGravity(Gravity.CENTER);
                                        break;
                                    case "left":
                                        layout.setGravity(Gravity.START);
                                        break;
                                    case "right":
                                        layout.setGravity(Gravity.END);
                                        break;
                                }
                            }
                            RelativeLayout floatview = getfloatview(context, cell, parentIndex, parentWidth, parentHeight, true);
                            if (cell.has("swipeleftitems") || cell.has("swiperightitems")) {
                                l = getswipeleftrightview(context, cell, 0, floatview);
                            } else {
                                l = floatview;
                            }
                        } else if (cell.getString("type").equalsIgnoreCase("scrollgroup")) {
                            // parentWidth is passed for both size arguments.
                            l = getscrollgroupview(context, cell, parentIndex, parentWidth, parentWidth, true);
                        } else if (cell.getString("type").equalsIgnoreCase("row")) {
                            RelativeLayout rowview = getrowview(context, cell, parentIndex, parentWidth, parentWidth, true);
                            layout.addView(rowview);
                            // Gravity is set after the row is added, and the row returns before
                            // the common add.
                            layout.setGravity(Gravity.CENTER_HORIZONTAL);
                            return;
                        } else if (cell.getString("type").equalsIgnoreCase("ad")) {
                            if (cell.has("align")) {
                                switch (cell.getString("align")) {
                                    case "center":
                                        layout.setGravity(Gravity.CENTER);
                                        break;
                                    case "left":
                                        layout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                                        break;
                                    case "right":
                                        layout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                        break;
                                }
                            } else {
                                // An ad with no "align" is centered.
                                layout.setGravity(Gravity.CENTER);
                            }
                            // An ad with a missing or unrecognized adnetwork returns without
                            // adding anything.
                            if (cell.has("adnetwork") && cell.getString("adnetwork").equalsIgnoreCase("appbrain")) {
                                // Only the exact setting "1", in any case, enables the network.
                                // Otherwise an alert is shown and nothing is added.
                                if (xData.getInstance().getSetting(config.FEATURE_APPBRAIN_ENABLE).equalsIgnoreCase("1")) {
                                    l = getappbrainbanner(context, cell, parentWidth);
                                } else {
                                    String titlemessage = context.getResources().getString(R.string.developer_sdk_alert_title);
                                    String alertmessage = context.getResources().getString(R.string.appbrainsdk_alert_message);
                                    configutil.showAlert(titlemessage, alertmessage, "", "", "", "");
                                    return;
                                }
                            } else if (cell.has("adnetwork") && cell.getString("adnetwork").equalsIgnoreCase("admob")) {
                                if (xData.getInstance().getSetting(config.FEATURE_ADMOB_ENABLE).equalsIgnoreCase("1")) {
                                    if (cell.has("adsubtype") && cell.getString("adsubtype").equalsIgnoreCase("native")) {
                                        // The native ad call receives layout and both params
                                        // objects along with isFirstIndex. Its result is still
                                        // added below.
                                        l = baseactivity.getInstance().loadnativeadadmob(cell, parentIndex, parentWidth, layout, linearlayoutparams, layoutparams, isFirstIndex);
                                    } else {
                                        l = getadmobbanner(context, cell, parentWidth);
                                    }
                                } else {
                                    String titlemessage = context.getResources().getString(R.string.developer_sdk_alert_title);
                                    String alertmessage = context.getResources().getString(R.string.admob_alert_message);
                                    configutil.showAlert(titlemessage, alertmessage, "", "", "", "");
                                    return;
                                }
                            } else if (cell.has("adnetwork") && cell.getString("adnetwork").equalsIgnoreCase("ironsource")) {
                                if (xData.getInstance().getSetting(config.FEATURE_IRONSOURCE_ENABLE).equalsIgnoreCase("1")) {
                                    // The banner call receives layout directly, so the method
                                    // returns here instead of reaching the common addView.
                                    getironsourcebanner(context, cell, parentWidth, layout);
                                    return;
                                } else {
                                    String titlemessage = context.getResources().getString(R.string.developer_sdk_alert_title);
                                    String alertmessage = context.getResources().getString(R.string.ironsource_alert_message);
                                    configutil.showAlert(titlemessage, alertmessage, "", "", "", "");
                                    return;
                                }
                            } else if (cell.has("adnetwork") && cell.getString("adnetwork").equalsIgnoreCase("facebook")
                                    && xData.getInstance().getSetting(config.FEATURE_FACEBOOKAUDIENCENETWORK_ENABLE).equalsIgnoreCase("1")) {
                                l = getfacebookbanner(context, cell, parentWidth);
                            } else {
                                return;
                            }
                        } else {
                            cell.getString("type").contains("twilioroom");
                            // nothing to add, but the payment check below still runs
                            addtolayout = false;
                        }
                    }
                    // Cleared for types that match no branch above, such as stripepayment.
                    if (addtolayout) {
                        layout.addView(l);
                    }
                }
                // Reached only by types that did not return early. stripepayment falls through the
                // chain above without adding a view.
                if (cell.getString("type").equalsIgnoreCase("stripepayment")) {
                    // amount, description and the three configaction keys are read with getString
                    // and must all exist. A missing key throws, is caught below, and leaves the
                    // layout params unchanged.
                    if (cell.has("xapicallback_ephemeralcustomer")) {
                        String amount = cell.getString("amount");
                        String description = cell.getString("description");
                        baseactivity.getinstance().getempheralid(cell.getString("xapicallback_ephemeralcustomer"), amount, description, cell.getString("onsuccess_configaction"), cell.getString("oncancel_configaction"), cell.getString("onerror_configaction"));
                    }
                    layout.setLayoutParams(linearlayoutparams);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Maps an animation name to an Animation. Names are case-sensitive, and a null name throws
     * from the switch.
     */
    public Animation getAnimationType(String animationtype) {
        Animation animation = null;
        // Unknown names fall back to slide_up.
        animation = AnimationUtils.loadAnimation(applicationcorebuild.getactivity(),
                R.anim.slide_up);
        switch (animationtype) {
            case ("slidedown"):
            case ("down"):
                animation = AnimationUtils.loadAnimation(applicationcorebuild.getactivity(),
                        R.anim.slide_down);
                break;
            case ("slideup"):
            case ("up"):
                // "slideup" and "up" use slide_up_new, not the slide_up default.
                animation = AnimationUtils.loadAnimation(applicationcorebuild.getactivity(),
                        R.anim.slide_up_new);
                break;
            case ("fadeout"):
            case ("out"):
                // Waits 1000 ms, then fades out over 500 ms, finishing 1.5 s after start.
                animation = new AlphaAnimation(1.0f, 0.0f);
                animation.setInterpolator(new AccelerateInterpolator());
                animation.setStartOffset(1000);
                animation.setDuration(500);
                break;
        }
        return animation;
    }

/**
 * Base Fragment imp
 */

    // One Time Password (OTP) code box

    /**This method generate Code Box layout
     * @param context - context
     * @param coreAttribute - attribute
     * @param height - height of each code cell
     * @return layout
     */
    @RequiresApi(api = android.os.Build.VERSION_CODES.JELLY_BEAN)
    public LinearLayout getCodeBox(Context context, final JSONObject coreAttribute,int height) {
        // Outer wrapper returned to the caller. Its first child becomes the row of cells, which
        // getCodeboxData relies on.
        LinearLayout layout = new LinearLayout(context);

        // Used as the cell count only when "boxcount" is absent.
        final int defaultboxcount = common.getbordermeasurementvalue("1px",0);
        //contents - attr
        final int boxcount ;
        final int button_bordercolor,empty_bordercolor,empty_backcolor,
                full_backcolor,borderradius,fontcolor,cell_onfocus_backcolor;
        final String startfocus;
        // Defaults to the "1px" measurement unless "button_borderwidth" overrides it.
        int button_borderwidth =  common.getbordermeasurementvalue("1px", 0);
        try {

            if (coreAttribute.has("button_bordercolor") == true) {
                String data = coreAttribute.getString("button_bordercolor");
                // Color.parseColor throws IllegalArgumentException on a malformed color. The
                // JSONException catch below does not handle that, so it escapes this method.
                button_bordercolor = Color.parseColor(data);
            } else {
                String data = "#9e9d9b";
                button_bordercolor = Color.parseColor(data);
            }

            if (coreAttribute.has("empty_bordercolor") == true) {
                String data = coreAttribute.getString("empty_bordercolor");
                empty_bordercolor = Color.parseColor(data);
            } else {
                String data = "#f7f6f2";
                empty_bordercolor = Color.parseColor(data);
            }


            if (coreAttribute.has("empty_backcolor") == true) {
                String data = coreAttribute.getString("empty_backcolor");
                empty_backcolor = Color.parseColor(data);
            } else {
                // ARGB with zero alpha, so the default background is fully transparent.
                String data = "#00FFFFFF";
                empty_backcolor = Color.parseColor(data);
            }


            if (coreAttribute.has("full_backcolor") == true) {
                String data = coreAttribute.getString("full_backcolor");
                full_backcolor = Color.parseColor(data);
            } else {
                String data = "#00FFFFFF";
                full_backcolor = Color.parseColor(data);
            }

            if (coreAttribute.has("borderradius") == true) {
                String data = coreAttribute.getString("borderradius");
                borderradius = common.getbordermeasurementvalue(data, 0);
            } else {
                borderradius = 0;
            }

            if (coreAttribute.has("startfocus") == true) {
                String data = coreAttribute.getString("startfocus");
                startfocus = data;
            } else {
                startfocus = "";
            }

            if (coreAttribute.has("fontcolor") == true) {
                String data = coreAttribute.getString("fontcolor");
                fontcolor = Color.parseColor(data);
            } else {
                String data = "#000000";
                fontcolor = Color.parseColor(data);
            }

            if (coreAttribute.has("cell_onfocus_backcolor") == true) {
                String data = coreAttribute.getString("cell_onfocus_backcolor");
                cell_onfocus_backcolor = Color.parseColor(data);
            } else {
                String data = "#00FFFFFF";
                cell_onfocus_backcolor = Color.parseColor(data);
            }

            if (coreAttribute.has("button_borderwidth") == true) {
                String data = coreAttribute.getString("button_borderwidth");
                button_borderwidth = common.getbordermeasurementvalue(data,0);
            }
            /* align property */
            if(coreAttribute.has("align")) {
                String align = coreAttribute.getString("align");
                if(align.equalsIgnoreCase("center")){
                    layout.setGravity(Gravity.CENTER);
                }
            }
            // margins of the code box
            LinearLayout.LayoutParams layoutparams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

            int left = (coreAttribute.has("left")) ? common.getxwidth(coreAttribute.getString("left"), 0) : 0;
            int right = (coreAttribute.has("right")) ? common.getxwidth(coreAttribute.getString("right"), 0) : 0;
            int top = (coreAttribute.has("top")) ? common.getyheight(coreAttribute.getString("top"), height) : 0;
            int bottom = (coreAttribute.has("bottom")) ? common.getyheight(coreAttribute.getString("bottom"), height) : 0;
            layoutparams.setMargins(left, top, right, bottom);
            layout.setLayoutParams(layoutparams);


            // The tag is the key under which the completed code is saved.
            String codeboxname = (coreAttribute.has("name") == true) ? coreAttribute.getString("name") : "";
            layout.setTag(codeboxname);

            // Total row width, split evenly among the cells below.
            final int buttonwidth = common.getxwidth("1",0);
            final LinearLayout code_box = new LinearLayout(context);
            LinearLayout.LayoutParams contents_box = new LinearLayout.LayoutParams(buttonwidth, ViewGroup.LayoutParams.MATCH_PARENT);
            code_box.setOrientation(LinearLayout.HORIZONTAL);
            code_box.setLayoutParams(contents_box);

            // Must be positive. Zero makes the division below throw ArithmeticException, which is
            // not caught here.
            boxcount = (coreAttribute.has("boxcount") == true) ? coreAttribute.getInt("boxcount") : defaultboxcount;
            // The 4 matches the 2 left + 2 right margins set on each cell. For example, a width of
            // 400 with 6 boxes gives 400 / 6 = 66, so each cell is 62 wide and 66 with its
            // margins.
            final   int button_width = (buttonwidth) / boxcount - 4;
            // One params instance is shared by every cell, so all cells get the same size and
            // margins.
            LinearLayout.LayoutParams paramscontents = new LinearLayout.LayoutParams(button_width, height);
            for (int i = 0; i < boxcount; i++) {

                final EditText cell = new EditText(context);
                cell.setText("");
                cell.setSingleLine();
                final int cell_pos = i;
               cell.setCursorVisible(false);

               cell.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                cell.setInputType(InputType.TYPE_CLASS_NUMBER);
                // Caps each cell at one character, which the length() == 1 check in the watcher
                // depends on.
                cell.setFilters(new InputFilter[] { new InputFilter.LengthFilter(1) });
                cell.setTextColor(fontcolor);
                // Blocks the long-press selection and paste menu on a cell.
                cell.setLongClickable (false);
                // margin between code box cells
                paramscontents.setMargins(2, 0, 2, 0);
                cell.setLayoutParams(paramscontents);
                // default gravity as center
                cell.setGravity(Gravity.CENTER);
                if (coreAttribute.has("placeholder") == true) {
                    cell.setHint(coreAttribute.getString("placeholder"));
                }
                float textsize;
                if (coreAttribute.has("fontsize") == true) {
                    String data = coreAttribute.getString("fontsize");
                    // A non-numeric "fontsize" throws NumberFormatException, which the
                    // JSONException catch does not handle.
                    textsize = Float.parseFloat(data);
                    cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize);
                    // After the first call getTextSize returns pixels. That value passes through
                    // common.parseTextSize and is applied again as sp.
                    cell.setTextSize(TypedValue.COMPLEX_UNIT_SP,common.parseTextSize(context,cell.getTextSize()));
                }
                // Final copies so the anonymous listeners below can capture them.
                final EditText finalCell = cell;
                final int finalFontcolor = fontcolor;
               final int finalBoxcount = boxcount;
                final LinearLayout finalCode_box = code_box;
               final      LinearLayout finalLayout = layout;

                final int finalFull_backcolor = full_backcolor;
                TextWatcher textwatcher = new TextWatcher() {
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                         /*set current text box's value in gson*/
                        try {
                            // Saves only this cell's own text under "name". The full code is saved
                            // only when the last cell completes.
                            if (coreAttribute.has("name") == true)
                                xData.getInstance().saveSetting(coreAttribute.getString("name"), s
                                        .toString());
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        // Runs only when a character was entered. Clearing a cell leaves length 0,
                        // so focus does not move.
                        if (finalCell.getText().length() == 1)
                        {
                            //if entered char, clear focus currentTextbox and request focus to next text
                            if (finalCode_box.getChildCount() >= cell_pos)
                            {
                                // This is the cell that fired the watcher.
                                EditText currentTextbox = (EditText) finalCode_box.getChildAt(cell_pos);
                                currentTextbox.clearFocus();    //clear focus current box
                                //if exists more text box next to the current text box
                                if(finalCode_box.getChildCount() > cell_pos+1) {
                                    EditText nextTextbox = (EditText) finalCode_box.getChildAt(cell_pos + 1);
                                    nextTextbox.requestFocus();     //request focus next edittext
                                }
                                //if last editbox in forloop - hide the keyboard
                                else{
                                    // With a single box nothing happens here: no keyboard hiding,
                                    // no full-code save and no oncomplete action.
                                    if(finalBoxcount != 1){

                                        common.hideSoftKeyboard(applicationcorebuild.getactivity(), currentTextbox);
                                        // Focus goes back to the last cell after the clearFocus
                                        // above.
                                        finalCell.requestFocus();

                                        String boxvalue = getCodeboxData(finalLayout, finalBoxcount);
                                        // Each cell is trimmed in getCodeboxData, so the length
                                        // equals boxcount only when every cell holds a character.
                                        if(boxvalue.trim().length() == finalBoxcount){
                                            xData.getInstance().saveSetting(finalLayout.getTag().toString()
                                                    ,boxvalue);
                                            try{
                                                if(coreAttribute.has("oncomplete_configaction")){
                                                    // Fires only once the code is complete. A JSON error
                                                    // is printed and the listener continues.
                                                    configutil.configaction(common.updateconfigaction(coreAttribute.getString("oncomplete_configaction")));
                                                }
                                            }catch (JSONException e){
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    public void afterTextChanged(Editable s) {

                    }
                };
                cell.addTextChangedListener(textwatcher);

                /* hide the keyboard when done is selected */
                cell.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            common.hideSoftKeyboard(applicationcorebuild.getactivity(), finalCell);
                        }
                        // Returning false lets the default editor-action handling continue.
                        return false;
                    }
                });
                final View.OnKeyListener previousbtn = new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int i, KeyEvent event) {
                        //onclick of backspace button - clear all
                        if (i ==KeyEvent.KEYCODE_DEL  ) {

                            // Delete clears every cell, not just this one, and moves focus to the
                            // first. Each setText("") also fires the watcher, which saves "" under
                            // "name". The listener gets both key-down and key-up, so this runs
                            // twice, with the same result. With a single box nothing is cleared.
                            if(finalBoxcount != 1){
                                for(int t = 0; t < code_box.getChildCount();t++){
                                    EditText childt = (EditText) code_box.getChildAt(t);
                                    childt.setText("");
                                    if(t==0){
                                        childt.requestFocus();
                                    }
                                }
                            }

                        }
                        // Returning false lets the delete key's normal handling go ahead as well.
                        return false;
                    }
                };
                cell.setOnKeyListener(previousbtn);

                final int finalEmpty_bordercolor = empty_bordercolor;
                final int finalButton_bordercolor = button_bordercolor;
                final int finalEmpty_backcolor = empty_backcolor;
                final int finalBorderradius = borderradius;
                final   int finalButton_borderwidth1 = button_borderwidth;
                cell.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean focusdata) {

                        /* apply the border color and background color as per focus
                        * using common changeFocusStyle method for code reuse */
                        common.changeFocusStyle(finalCell, focusdata, finalEmpty_bordercolor, finalButton_bordercolor,
                                finalEmpty_backcolor, finalFull_backcolor, finalBorderradius,
                                finalButton_borderwidth1);

                        finalCell.setTextColor(finalFontcolor);
                    }
                });

                //starting focus on the text box
                if( cell_pos ==0 && startfocus.equalsIgnoreCase("true")){
                    cell.setTextColor(finalFontcolor);
                    common.changeFocusStyle(cell, true, empty_bordercolor, button_bordercolor,
                            empty_backcolor, full_backcolor, borderradius,
                            button_borderwidth);
                }else {
                    cell.setTextColor(finalFontcolor);
                    common.changeFocusStyle(cell,false, empty_bordercolor, button_bordercolor,
                            empty_backcolor, full_backcolor, borderradius,
                            button_borderwidth);
                }
                code_box.addView(cell);
            }

            layout.addView(code_box);
        } catch (JSONException e) {
            // The returned layout may then lack the row of cells, and getCodeboxData would fail on
            // it.
            e.printStackTrace();
        }
        return layout;
    }

    /**This method returns concatenated code without spaces
     * @param codebox - original codebox
     * @param boxcount - max box count
     * @return - string code
     */
    public String getCodeboxData(LinearLayout codebox,int boxcount){
        String codedata = "";
        // Assumes codebox was built by getCodeBox and boxcount is at most its cell count.
        // Otherwise getChildAt returns null and the cast or getText fails.
        if(boxcount > 0) {
            LinearLayout childt = (LinearLayout) codebox.getChildAt(0);
            for (int t = 0; t < boxcount; t++) {
                EditText childboxt = (EditText) childt.getChildAt(t);
                codedata = codedata + childboxt.getText().toString().trim();
            }
        }
        return codedata;
    }

    /*
      * this method returns the dummy textview with custom data;
      */
    public TextView getDummyTextView(){
        // Fills its RelativeLayout parent so that the bottom-start gravity below places the text
        // at the lower left.
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        TextView textView = new TextView(applicationcorebuild.getactivity());
        textView.setTextColor(applicationcorebuild.getactivity().getResources()
                .getColor(R.color.black));
        textView.setLayoutParams(layoutParams);
        // The single-argument setTextSize is in sp. The padding below is in pixels.
        textView.setTextSize(13);
        textView.setPadding(10,0,0,10);
        textView.setGravity(Gravity.BOTTOM|Gravity.START);
        return textView;

    }

/**
 * Base for fragments whose subclasses supply their layout through getLayoutId; it also builds
 * JSON-described input fields and receives connectivity callbacks.
 */


    public abstract int getLayoutId();




    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @SuppressLint("ClickableViewAccessibility")
    public RelativeLayout getEdittext(final Context context, final JSONObject attributes, int parentsize){


        RelativeLayout relativeLayout = null;
        try {
            int default_fontcolorval = Color.parseColor("#000000");
            int default_hintcolor = Color.parseColor("#3d3c3b");
            int default_borderwidth = common.getbordermeasurementvalue("1px",0);
            int default_bordercolor = Color.parseColor("#cfcfcf");
            if(attributes.has("button_bordercolor")){
                default_bordercolor = Color.parseColor(attributes.getString("button_bordercolor"));
            }


            int empty_bordercolor = Color.parseColor("#00FFFFFF");
            if(attributes.has("empty_bordercolor")){
                empty_bordercolor = Color.parseColor(attributes.getString("empty_bordercolor"));
            }
            int empty_backcolor = Color.parseColor("#00FFFFFF");
            if(attributes.has("empty_backcolor")){
                empty_backcolor = Color.parseColor(attributes.getString("empty_backcolor"));
            }


            int borderradius = 2;
            if(attributes.has("borderradius")){
                borderradius = common.getbordermeasurementvalue(attributes.getString("borderradius"),0);
            }

            if(attributes.has("startfocus")){
                String startfocus_tmp = attributes.getString("startfocus");
            }
            int cell_onfocus_backcolor = Color.parseColor("#00FFFFFF");
            if(attributes.has("cell_onfocus_backcolor")){
                cell_onfocus_backcolor = Color.parseColor(attributes.getString("cell_onfocus_backcolor"));
            }


            String shadow_attribute = "";
            if(attributes.has("shadow")){
                shadow_attribute = attributes.getString("shadow");
            }
            if(attributes.has("shadow") && !attributes.getString("shadow").trim().isEmpty() && !attributes.getString("shadow").equalsIgnoreCase("null") ) {
                shadow_attribute = attributes.getString("shadow");
            }
            int full_backcolor = Color.WHITE;
            if(attributes.has("full_backcolor")){
                full_backcolor = Color.parseColor(attributes.getString("full_backcolor"));
            }

            int bottombordercolor = default_bordercolor;
            if(attributes.has("bottombordercolor")){
                bottombordercolor = Color.parseColor(attributes.getString("bottombordercolor"));
            }
            if(attributes.has("button_borderwidth")){
                default_borderwidth = common.getbordermeasurementvalue(attributes.getString("button_borderwidth"),0);
            }

            int default_bottomborderwidth = 0;
            if(attributes.has("bottomborderwidth")){
                default_bottomborderwidth = common.getbordermeasurementvalue(attributes.getString("bottomborderwidth"),0);
            }
            int default_bordercolor_value = 0;
            if(attributes.has("bordercolor") && !attributes.getString("bordercolor").equalsIgnoreCase("transparent")){
                default_bordercolor_value = Color.parseColor(attributes.getString("bordercolor"));
            }else{
                default_bordercolor_value = bottombordercolor;
            }
            if(attributes.has("borderwidth")){
                default_borderwidth = common.getbordermeasurementvalue(attributes.getString("borderwidth"),0);
            }

            if(attributes.has("fontcolor") && !attributes.getString("fontcolor").equalsIgnoreCase("null")){
                try {
                    default_fontcolorval = Color.parseColor(attributes.getString("fontcolor"));
                }catch (Exception vce){
                    vce.printStackTrace();
                }
            }
            int placeholdercolor = default_hintcolor;
            if(attributes.has("placeholdercolor") && !attributes.getString("placeholdercolor").equalsIgnoreCase("null")){
                placeholdercolor = Color.parseColor(attributes.getString("placeholdercolor"));
            }
            if(attributes.has("backcolor") && !attributes.getString("backcolor").equalsIgnoreCase("null") && !attributes.getString("backcolor").equalsIgnoreCase("transparent")){
                full_backcolor = Color.parseColor(attributes.getString("backcolor"));
            }
            int input_backcolor = full_backcolor;
            if(attributes.has("input_backcolor") && !attributes.getString("input_backcolor").equalsIgnoreCase("null") && !attributes.getString("input_backcolor").equalsIgnoreCase("transparent")){
                input_backcolor = Color.parseColor(attributes.getString("input_backcolor"));
            }
            float border_shadowspread = 0;
            try {
                if (attributes.has("shadow") && !attributes.getString("shadow").trim().isEmpty() && !attributes.getString("shadow").equalsIgnoreCase("null")) {

                    // shadow: x offset | y offset | blur | opacity | color
                    double tmp_opacity = 0.5;
                    // The shadow is "x|y|blur|opacity|color". Missing trailing fields keep their
                    // defaults. If the scaled blur is 30 and the opacity is 0.3, the opacity
                    // becomes 0.5, the spread passed to the layout is 15, and it is then doubled
                    // to 30.
                    String[] shadow_params = attributes.getString("shadow").split("\\|");

                    int x_offset = 1;
                    if (shadow_params.length > 0) {
                        x_offset = (int) Double.parseDouble(shadow_params[0]);
                    }
                    int y_offset = 1;
                    if (shadow_params.length > 1) {
                        y_offset = (int) Double.parseDouble(shadow_params[1]);
                    }
                    float blur_size = 0;
                    if (shadow_params.length > 2) {
                        blur_size = common.getxwidth(shadow_params[2], 0);
                    }
                    // until it is scaled below, the raw blur also counts as the spread
                    border_shadowspread = blur_size;

                    if (shadow_params.length > 3) {
                        tmp_opacity = Double.parseDouble(shadow_params[3]);
                    }
                    int shadow_color = Color.GRAY;
                    if (shadow_params.length > 4) {
                        shadow_color = Color.parseColor(shadow_params[4]);
                    }

                    // Blur is clamped to 10..40, so the spread below is 5..15. Opacity has a floor
                    // of 0.5 but no ceiling.
                    if (blur_size > 40) {
                        blur_size = 40;
                    }
                    if (blur_size < 10) {
                        blur_size = 10;
                    }
                    if (tmp_opacity < 0.5) {
                        tmp_opacity = 0.5;
                    }
                    border_shadowspread = blur_size / 2;
                    if(border_shadowspread > 15){
                        border_shadowspread = 15;
                    }
                    int color = common.getcolorwithalpha(shadow_color, tmp_opacity);

                    relativeLayout = new relativeshadowlayout(context,true,border_shadowspread,color,x_offset,y_offset);
                    // The layout has already taken the one-sided spread. From here the value
                    // counts both sides (10..30) and drives the width reduction and the text
                    // padding.
                    border_shadowspread = 2 * border_shadowspread;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(relativeLayout == null) {
                relativeLayout = new relativeshadowlayout(context,false,0,0,0,0);

            }
            if(attributes.has("align")){
                if(attributes.getString("align").equalsIgnoreCase("center")){
                    relativeLayout.setGravity(Gravity.CENTER);

                }else if(attributes.getString("align").equalsIgnoreCase("left")){
                    relativeLayout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

                }else if(attributes.getString("align").equalsIgnoreCase("right")){
                    relativeLayout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);

                }
            }
            // Horizontal margins default to 1 px, vertical ones to 0.
            int left = 1;
            if(attributes.has("left")){
                int width_perm = common.getxwidth(attributes.getString("left"),0);
                left = (width_perm);
            }
            int right = 1;
            if(attributes.has("right")){
                int width_perm = common.getxwidth(attributes.getString("right"),0);
                right = (width_perm);
            }

            // Vertical offsets are resolved against parentsize, while left and right use 0.
            int margin_top = 0;
            if(attributes.has("top")){
                margin_top = common.getyheight(attributes.getString("top"),parentsize);
            }
            int margin_bottom = 0;
            if(attributes.has("bottom")){
                margin_bottom = common.getyheight(attributes.getString("bottom"),parentsize);
            }

            String name = "";
            if(attributes.has("name")){
                name = attributes.getString("name");
            }

            relativeLayout.setTag(name);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            int width = 0;
            if(attributes.has("width")){
                width = common.getxwidth(attributes.getString("width"),0);
                lp.width = width;
            }
            int height = 0;
            if(attributes.has("height") && !attributes.getString("height").equalsIgnoreCase("auto")){
                height = common.getyheight(attributes.getString("height"),parentsize);
            }
            // Height resolution: an explicit height wins unless it is "auto". At 0 it becomes 50dp
            // when there is no parent size, or the parent size otherwise. cell_height with a
            // parent size overrides even an explicit height.
            if(height == 0 && parentsize == 0){
                height = common.dpToPx(50);
            }
            if(height == 0 && parentsize > 0){
                height = parentsize;
            }
            if(attributes.has("cell_height") && parentsize > 0){
                height = parentsize;
            }


            String cellid = "";
            // cellid wins over elementid. The entry records the width before the shadow reduction
            // below. Each call appends a new entry, so building the same field twice registers it
            // twice.
            if(attributes.has("elementid") || attributes.has("cellid")){

                cellid = attributes.has("elementid")?attributes.getString("elementid"):"";
                if(attributes.has("cellid")){
                    cellid = attributes.getString("cellid");
                }
                baseactivity.getInstance().cellelementsitemarray.add(new cellelementsitem(cellid,width,height));
            }


            // With width 300 and a doubled spread of 30, the field gets 270. If the result is 0 or
            // less, the later width assignment is skipped and lp keeps the full width set above.
            if(width > 0){
                width = width - (int)border_shadowspread;
            }
            // This replaces any gravity set from align above, so the container always centres its
            // child.
            relativeLayout.setGravity(Gravity.CENTER);
            lp.setMargins(left, margin_top, right, margin_bottom);

            if(attributes.has("align")) {
                // align is "vertical|horizontal" in either order. Parts are swapped when neither
                // names an expected word, so "left|top" becomes vertical top and horizontal left.
                // A single "center" ends up as horizontal centring only.
                String[] align_bottom_params = attributes.getString("align").split("\\|");
                if (align_bottom_params.length > 0) {

                    String part1 = align_bottom_params[0];
                    String part2 = align_bottom_params.length > 1 ? align_bottom_params[1] : "";
                    if (!part1.contains("top") && !part1.contains("middle") && !part1.contains("bottom")
                            && !part2.contains("left") && !part2.contains("center") && !part2.contains("right")) {
                        String part_tmp = part1;
                        part1 = part2;
                        part2 = part_tmp;
                    }
                    String horizontal_alignment = part2;
                    String vertical_alignment = part1;

                    // Under align, margins are cleared and the left/right/top/bottom offsets are
                    // applied as a translation instead.
                    lp.setMargins(0, 0, 0, 0);

                    if (horizontal_alignment.equalsIgnoreCase("left")) {
                        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    } else if (horizontal_alignment.equalsIgnoreCase("center")) {
                        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    } else if (horizontal_alignment.equalsIgnoreCase("right")) {
                        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    }
                    if (vertical_alignment.equalsIgnoreCase("top")) {
                        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    } else if (vertical_alignment.equalsIgnoreCase("middle")) {
                        lp.addRule(RelativeLayout.CENTER_VERTICAL);
                    } else if (vertical_alignment.equalsIgnoreCase("bottom")) {
                        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    }


                    common.setviewtranslation(relativeLayout,left,right,margin_top,margin_bottom);
                }
            }else{
                //left as primary-field
                if(attributes.has("left"))
                    lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                //right as primary-field
                if(attributes.has("right"))
                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                //top as primary-field
                if(attributes.has("top"))
                    lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                //bottom as primary-field
                if(attributes.has("bottom"))
                    lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }


            LinearLayout.LayoutParams child_layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            if(width > 0)
                lp.width = (int) width;
            if(height > 0)
                lp.height = (int) height;


            // The padding and margin arrays are ordered top, right, bottom, left. Fewer than four
            // values are ignored. A margin replaces every margin set earlier, including the
            // cleared align margins.
            if(attributes.has("padding")){
                int[] padding_array = common.getpaddingmargin(attributes.getString("padding"));
                if(padding_array.length >= 4){
                    relativeLayout.setPadding(padding_array[3],padding_array[0],padding_array[1],padding_array[2]);
                }
            }
            if(attributes.has("margin")){
                int[] padding_array = common.getpaddingmargin(attributes.getString("margin"));
                if(padding_array.length >= 4){
                    lp.setMargins(padding_array[3],padding_array[0],padding_array[1],padding_array[2]);
                }
            }

            relativeLayout.setLayoutParams(lp);


            LinearLayout.LayoutParams lp_p = child_layout_params;
            // The fixed width here is the shadow-reduced value, and it is 0 when no width
            // attribute was given.
            if(attributes.has("wrap") && attributes.getString("wrap").equalsIgnoreCase("1")){
                lp_p = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            final EditText editText = new EditText(context);
            editText.setText("");
            editText.setSingleLine();
            editText.setCursorVisible(true);
            editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            editText.setTextColor(default_fontcolorval);
            editText.setHintTextColor(placeholdercolor);
            editText.setLongClickable(false);
            editText.setLayoutParams(lp_p);

            // Default side padding is 10 px. With a shadow it becomes spread/1.5, for example 30
            // gives 20, within the range 6..20.
            editText.setPadding(10, 0, 10, 0);
            if(border_shadowspread > 0) {
                int pdd = (int) (border_shadowspread / 1.5);
                editText.setPadding(pdd, 0, pdd, 0);
            }


            editText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            // type is read without a has() check. If it is absent, the JSONException skips
            // everything below and the layout comes back without the EditText.
            if(attributes.getString("type").equalsIgnoreCase("email")){
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            }else if(attributes.getString("type").equalsIgnoreCase("number")){
                editText.setInputType(InputType.TYPE_CLASS_NUMBER );
            }else if(attributes.getString("type").equalsIgnoreCase("password")){
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }else{
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
            }


            // Email fields never show a cursor; every other type restores it.
            if(attributes.getString("type").equalsIgnoreCase("email")){
                editText.setCursorVisible(false);
            }else{
                editText.setCursorVisible(true);

            }

            // This replaces the input type chosen above, so a multi-line field loses any email,
            // number or password variation. numberoflines must parse as an int, or the
            // JSONException skips the rest.
            if(attributes.has("numberoflines") && !attributes.getString("numberoflines").trim().isEmpty() && !attributes.getString("numberoflines").equalsIgnoreCase("null") && !attributes.getString("numberoflines").equalsIgnoreCase("0")){
               editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                editText.setMaxLines(attributes.getInt("numberoflines"));
                editText.setSingleLine(false);
                editText.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
                editText.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
                editText.setVerticalScrollBarEnabled(true);
                editText.setGravity(Gravity.TOP);
                editText.setOnTouchListener(ParentTouchInterceptListener.INSTANCE);
            }


            if(attributes.has("placeholder")){
                editText.setHint(attributes.getString("placeholder"));
            }
            if(attributes.has("fontsize")){
                // getTextSize returns pixels, so the second call sets the size from parseTextSize
                // applied to that pixel value.
                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(attributes.getString("fontsize")));

                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, common.parseTextSize(context,editText.getTextSize()));

            }

            if(attributes.has("fontfamily") && !attributes.getString("fontfamily").equalsIgnoreCase("null")) {
                Typeface font = common.getfonttypeface(applicationcorebuild.getactivity(), attributes.getString("fontfamily"));
                if(font != null){
                    editText.setTypeface(font);
                }
            }else if(applicationcorebuild.globalfontfamily != null ){
                editText.setTypeface(applicationcorebuild.globalfontfamily);
            }


            // Applied after fontsize, so an empty field starts at the placeholder size. The
            // watcher below switches sizes as text appears or clears.
            if(attributes.has("placeholder_fontsize")){

                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(attributes.getString("placeholder_fontsize")));

                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, common.parseTextSize(context,editText.getTextSize()));
            }
            if(attributes.has("textalign")){
                if(attributes.getString("textalign").equalsIgnoreCase("center")){
                    editText.setGravity(Gravity.CENTER);
                }else if(attributes.getString("textalign").equalsIgnoreCase("left")){
                    editText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                }else if(attributes.getString("textalign").equalsIgnoreCase("right")){
                    editText.setGravity(Gravity.END);
                }

            }

            // Under a shadow, a resolved border width of exactly 1 is dropped to 0, while a wider
            // explicit border is kept.
            common.generateviewborderwidthradiuscustom(editText, default_bordercolor_value, input_backcolor, borderradius, borderradius, (border_shadowspread > 0 && default_borderwidth == 1) ? 0 : default_borderwidth, default_bottomborderwidth);


            editText.addTextChangedListener(new TextWatcher() {

                public void afterTextChanged(Editable s) {
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                // Every change is stored under the field name. Whitespace-only text counts as
                // empty and gets the placeholder size.
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        if (attributes.has("name"))
                            xData.getInstance().saveSetting(attributes.getString("name"), s.toString());

                        if (s.toString().trim().length() > 0) {
                            if (attributes.has("fontsize")) {
                                float fontsize = Float.parseFloat(attributes.getString("fontsize"));
                                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontsize);
                                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, common.parseTextSize(context, editText.getTextSize()));
                            }
                        } else {
                            if (attributes.has("placeholder_fontsize")) {
                                float fontsize = Float.parseFloat(attributes.getString("placeholder_fontsize"));
                                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontsize);
                                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, common.parseTextSize(context, editText.getTextSize()));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    if (i== EditorInfo.IME_ACTION_DONE){
                        common.hideSoftKeyboard(applicationcorebuild.getactivity(),editText);
                    }
                    // Returning false leaves the action unconsumed, so default handling such as
                    // moving to the next field still runs.
                    return false;
                }
            });


            // The child must be attached before the measurement below.
            relativeLayout.addView(editText);


            // Only without a parent size does the height become the measured layout height times
            // the line count, for example 48 px and 3 lines gives 144. This replaces the height
            // resolved earlier.
            if(attributes.has("numberoflines") && parentsize == 0 && !attributes.getString("numberoflines").trim().isEmpty() && !attributes.getString("numberoflines").equalsIgnoreCase("null") && !attributes.getString("numberoflines").equalsIgnoreCase("0")){
                relativeLayout.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int height_txt = relativeLayout.getMeasuredHeight();
                if(height_txt > 0){
                    lp.height = height_txt*attributes.getInt("numberoflines");
                    relativeLayout.setLayoutParams(lp);
                }
            }


            String name_value = "";
            if(attributes.has("name")){
                name_value = attributes.getString("name");
            }
            // A value attribute overwrites the stored text on every build. Without it, the
            // previously stored text is restored.
            if(attributes.has("value")){
                String value_tmp = attributes.getString("value");
                xData.getInstance().saveSetting(name_value,value_tmp);
            }
            String value_from_array = xData.getInstance().getSetting(name_value);
            // The watcher is already attached, so this set re-saves the text and applies the
            // matching font size. The earlier setText("") ran before the watcher and fired
            // nothing.
            editText.setText(value_from_array);

        }catch (JSONException e){
            e.printStackTrace();
        }


        return relativeLayout;

    }



    public FragmentNavigationHelper getHelper() {
        return fragmentHelper;
    }

    public androidx.fragment.app.FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    public View getParentView() {
        return view;
    }

    //audio record
    public long timeMillis;

    //reader

    public RelativeLayout getReaderInput(final Context context, final JSONObject object, int height) {
        RelativeLayout relativeLayout = new RelativeLayout(context);

        TextView checkoutText = null;
        dummyTextView = getDummyTextView();
        try {

            if (object.has("readerinput_enableqr")) {
                String enableqr = object.getString("readerinput_enableqr");
                if (enableqr.equalsIgnoreCase("1")) {
                    audioStorageGranted = true;
                }
            }

            if (object.has("readerinput_enablebarcode")) {
                String enablebarcode = object.getString("readerinput_enablebarcode");
                if (enablebarcode.equalsIgnoreCase("1")) {
                    barcodeEnabled = true;
                }
            }

            if (object.has("readerinput_enableisbn")) {
                String isbnset = object.getString("readerinput_enableisbn");
                if (isbnset.equalsIgnoreCase("1")) {
                    isbnEnabled = true;
                }
            }

            int width = context.getResources().getDisplayMetrics().widthPixels;

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);

            if (object.has("elementid") || object.has("cellid")) {
                String cellid = "";
                if (object.has("elementid")) {
                    cellid = object.getString("elementid");
                }

                if (object.has("cellid")) {
                    cellid = object.getString("cellid");
                }
                baseactivity.getInstance().cellelementsitemarray.add(new cellelementsitem(cellid, width, height));
            }

            scannerView = new ZXingScannerView(context);
            scannerView.setLayoutParams(params);

            resultHandler = new ZXingScannerView.ResultHandler() {
                @Override
                public void handleResult(Result rawResult) {
                    try {
                        if (object.has("readerinput_stopafterread")) {
                            if (object.getString("readerinput_stopafterread").equalsIgnoreCase("1")) {
                                stopQrReader();
                            }
                        }

                        String BarcodeFormat = rawResult.getBarcodeFormat().toString();
                        String BarcodeValue = rawResult.getText().toString();

                        common.showapplog("BarCodeVALUE 1:>> ",BarcodeValue);
                        BarcodeValue = BarcodeValue.replace("&","##AMP##");

                        common.showapplog("BarCodeVALUE 2:>> ",BarcodeValue);
                        common.showapplog("BarCodeFormat ",BarcodeFormat);


                        //on read qrcodes
                        if (object.has("onreadqr_configaction")) {
                            configutil.configaction(common.updateconfigaction(object.getString("onreadqr_configaction").replace("VALUE", BarcodeValue)));
                        }

                        //on read isbn code
                        if (object.has("onreadisbn_configaction")) {
                            configutil.configaction(common.updateconfigaction(object.getString("onreadisbn_configaction").replace("VALUE", BarcodeValue)));
                        }

                        //on read barcode
                        if (object.has("onreadbarcode_configaction")) {
                            configutil.configaction(common.updateconfigaction(object.getString("onreadbarcode_configaction").replace("VALUE", BarcodeValue)));
                        }


                        if (object.has("readerinput_displaytextbox")) {
                            if (object.getString("readerinput_displaytextbox").equalsIgnoreCase("1")) {
                                dummyTextView.setText(BarcodeValue + "");
                                dummyTextView.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (object.has("readerinput_stopafterread")) {
                                try {
                                    if (object.getString("readerinput_stopafterread").equalsIgnoreCase("0")) {
                                        scannerView.resumeCameraPreview(resultHandler);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }, 1000);
                }
            };

            checkoutText = new TextView(context);
            checkoutText.setLayoutParams(params);

            if (object.has("text")) {
                checkoutText.setText(object.getString("text"));
            }

            if (object.has("bold")) {
                if (object.getString("bold").equalsIgnoreCase("1")) {
                    checkoutText.setTypeface(null, Typeface.BOLD);
                }
            }

            if (object.has("fontsize")) {
                checkoutText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(object.getString("fontsize")));
                checkoutText.setTextSize(TypedValue.COMPLEX_UNIT_SP, common.parseTextSize(context, checkoutText.getTextSize()));

            }

            if (object.has("fontcolor")) {
                String fontcolor = object.has("fontcolor") ? object.getString("fontcolor") : "#000000";

                checkoutText.setTextColor(Color.parseColor(fontcolor));
            }

            if (object.has("value")) {
                checkoutText.setText(object.getString("value"));
            }

            if (object.has("align")) {
                String align = object.getString("align");
                switch (align) {
                    case "center":
                        checkoutText.setGravity(Gravity.CENTER);
                        break;
                    case "right":
                        checkoutText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                        break;
                    case "left":
                        checkoutText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                        break;
                }
            } else {
                checkoutText.setGravity(Gravity.CENTER);
            }

            if (object.has("onclick_configaction")) {
                checkoutText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            configutil.configaction(common.updateconfigaction(object.getString("onclick_configaction")));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }


            //check auto start
            if (object.has("readerinput_autostart")) {
                String auto = object.getString("readerinput_autostart");
                if (auto.equalsIgnoreCase("1")) {
                    startQrReader();
                } else {
                    scannerView.setVisibility(View.GONE);
                }
            } else {
                scannerView.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        relativeLayout.addView(dummyTextView);
        relativeLayout.addView(checkoutText);
        relativeLayout.addView(scannerView);

        return relativeLayout;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public LinearLayout getVideo(final Context context, final JSONObject object) {
        LinearLayout videolayout = new LinearLayout(context);
        String videoUrl = "";

        try {
            videolayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            final CustomVideoView criteoVideoView = new CustomVideoView(context);

            videoUrl = object.getString("src");
            criteoVideoView.setVideoURI(Uri.parse(videoUrl));
            criteoVideoView.setMediaController(new MediaController(applicationcorebuild.getactivity()));

            if (object.has("width")) {
                int width = common.getLeftRightMargin(object.getString("width"));
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        width,
                        -1);
                criteoVideoView.setLayoutParams(params);
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        -1,
                        -1);
                criteoVideoView.setLayoutParams(params);
            }


            if (object.has("autoplay")) {
                if (object.getString("autoplay").equalsIgnoreCase("true")) {
                    criteoVideoView.start();
                }
            }

            String bufferImage = "";
            if (object.has("onbuffer_spinnerimage")) {
                bufferImage = object.getString("onbuffer_spinnerimage");
            }

            final String finalBufferImage = bufferImage;
            criteoVideoView.setPlayPauseListener(new CustomVideoView.PlayPauseListener() {
                @Override
                public void onPlay() {
                    System.out.println("Play!");
                }

                @Override
                public void onPause() {
                    System.out.println("Pause!");
                    try {
                        if (object.has("onvideopause_configaction")) {
                            configutil.configaction(common.updateconfigaction(object.getString("onvideopause_configaction")));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            criteoVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    System.out.println("Complete!");
                }

            });
            criteoVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.setLooping(true);
                    mp.setVolume(0, 0);

                }
            });
            criteoVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Toast.makeText(applicationcorebuild.getactivity(), "Error Error Error", Toast.LENGTH_SHORT).show();
                    return true;
                }
            });

            criteoVideoView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        Toast.makeText(applicationcorebuild.getactivity(), "Video focus", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(applicationcorebuild.getactivity(), "No focus", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            //progress dialog
            criteoVideoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                public boolean onInfo(MediaPlayer mp_arg, int what, int extra) {
                    switch (what) {
                        case MediaPlayer.MEDIA_ERROR_SERVER_DIED: {
                            Toast.makeText(applicationcorebuild.getactivity(), "MEDIA_ERROR_SERVER_DIED", Toast.LENGTH_SHORT).show();
                            AppDialog.dismissWaitingDIalog();
                            return true;
                        }
                        case MediaPlayer.MEDIA_ERROR_TIMED_OUT: {
                            Toast.makeText(applicationcorebuild.getactivity(), "MEDIA_ERROR_TIMED_OUT", Toast.LENGTH_SHORT).show();
                            AppDialog.dismissWaitingDIalog();
                            return true;
                        }
                        case MediaPlayer.MEDIA_INFO_BUFFERING_START: {
                            if (finalBufferImage.trim().isEmpty()) {
                                AppDialog.showWaitingDialog(context);
                            } else {
                                AppDialog.showWaitingDialog(context, finalBufferImage);
                            }
                            return true;
                        }
                        case MediaPlayer.MEDIA_INFO_BUFFERING_END: {
                            AppDialog.dismissWaitingDIalog();
                            return true;
                        }
                        case MediaPlayer.MEDIA_INFO_VIDEO_NOT_PLAYING: {
                            Toast.makeText(applicationcorebuild.getactivity(), "MEDIA_INFO_VIDEO_NOT_PLAYING", Toast.LENGTH_SHORT).show();
                            AppDialog.dismissWaitingDIalog();
                            return true;
                        }
                        case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START: {
                            return true;
                        }
                    }
                    return false;
                }
            });

            videolayout.addView(criteoVideoView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videolayout;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public LinearLayout getTwilioVideo(final Context context, final JSONObject object, RelativeLayout cellLayout, int height) {
        LinearLayout videolayout = new LinearLayout(context);

        return videolayout;
    }

//Utube start

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public LinearLayout getYoutubeVideo(final Context context, final JSONObject object, final RelativeLayout cellLayout, final int height) {
        LinearLayout videolayout = new LinearLayout(context);
        try {
            LayoutInflater inflater = LayoutInflater.from(context);
            final View row_view = inflater.inflate(R.layout.row_youtube, null, false);
            WebView youtubeVideo = row_view.findViewById(R.id.youtubeWebView);
            final RelativeLayout redlayer = row_view.findViewById(R.id.overlay_view);
            String query = common.getYouttubeUrl(object.getString("videoid"), height);
            youtubeVideo.setWebViewClient(new WebViewClient() {
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return false;
                }
            });
            youtubeVideo.getSettings().setJavaScriptEnabled(true);
            youtubeVideo.loadData(query, "text/html", "utf-8");
            final float[] xy = new float[2];
            redlayer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        xy[0] = event.getX();
                        xy[1] = event.getY();
                        Log.e("Updated X Y", xy[0] + " " + xy[1]);
                    }
                    return false;
                }
            });

            if (object.has("ontap_prepare")) {
                if (object.getString("ontap_prepare").equalsIgnoreCase("1") || object.getString("ontap_prepare").equalsIgnoreCase("true")) {
                    redlayer.setVisibility(View.VISIBLE);
                }
            }

            redlayer.setTag("Enable");

            redlayer.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        if (object.has("onclick_configaction")) {
                            configutil.configaction(common.updateconfigaction(object.getString("onclick_configaction")));
                        }
                        xData.getInstance().saveSetting("COORDINATES", xy[0] + "," + xy[1]);
                        xData.getInstance().saveSetting("TIME", "2:32");
                        int layoutHeight = row_view.getHeight();
                        int layoutWidth = row_view.getWidth();
                        if (redlayer.getTag() == null || redlayer.getTag().equals("Enable")) {
                            Log.e("Touch", "Block2");
                            if (object.has("ontap_enabled")) {
                                if (object.getString("ontap_enabled").equals("1")) {
                                    if (object.has("ontap_limitpersecond")) {
                                        String limitpersecond = object.getString("ontap_limitpersecond");
                                        double val = Double.parseDouble(limitpersecond);
                                        double sec = 1 / val;
                                        if (val <= 0) {
                                            //0 or -ve is not valid, allow endless click
                                        } else if (val > 1) {
                                            String tap_count = xData.getInstance().getSetting(xData.KEY_TAP_COUNT + object.getString("videoid"));
                                            if (tap_count.isEmpty()) {
                                                tap_count = "0";
                                            }
                                            String lastTapTimeStr = xData.getInstance().getSetting(xData.KEY_LAST_TAP_TIME + object.getString("videoid"));
                                            if (!lastTapTimeStr.trim().isEmpty()) {
                                                long lastTapTime = Long.parseLong(lastTapTimeStr);
                                                long curTime = System.currentTimeMillis();
                                                long difference = curTime - lastTapTime;
                                                if (difference < 1000) {
                                                    if (Integer.parseInt(tap_count) > (int) val) {
                                                        //stop action if reached
                                                        if (object.has("ontap_limitreached_configaction")) {
                                                            try {
                                                                configutil.configaction(common.updateconfigaction(object.getString("ontap_limitreached_configaction")));
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    } else {
                                                        //just increase the tap count
                                                        int tapcount = Integer.parseInt(tap_count);
                                                        tapcount = tapcount + 1;
                                                        xData.getInstance().saveSetting(xData.KEY_TAP_COUNT + object.getString("videoid"), tapcount + "");
                                                    }
                                                } else {
                                                    //reset the value to 1
                                                    xData.getInstance().saveSetting(xData.KEY_LAST_TAP_TIME + object.getString("videoid"), curTime + "");
                                                    xData.getInstance().saveSetting(xData.KEY_TAP_COUNT + object.getString("videoid"), "1");
                                                }
                                            } else {
                                                //save the cur time and value as 1
                                                xData.getInstance().saveSetting(xData.KEY_LAST_TAP_TIME + object.getString("videoid"), System.currentTimeMillis() + "");
                                                xData.getInstance().saveSetting(xData.KEY_TAP_COUNT + object.getString("videoid"), "1");
                                            }
                                        } else if (val < 1) {
                                            redlayer.setTag("Disable");
                                            new CountDownTimer((long) sec * 1000, 1000) {
                                                @Override
                                                public void onTick(long millisUntilFinished) {
                                                    Log.e("OnTick", "" + millisUntilFinished / 1000);
                                                }

                                                @Override
                                                public void onFinish() {
                                                    Log.e("OnTickFinish", "Finish");
                                                    redlayer.setTag("Enable");
                                                }
                                            }.start();
                                        }

                                    }

                                    BaseFragment.setTouchedCordinateX(BaseFragment.this, xy[0]);
                                    BaseFragment.setTouchedCordinateY(BaseFragment.this, xy[1]);
                                    clearAnimResources();
                                    BaseFragment.setSelectedJsonObject(BaseFragment.this, object);
                                    boolean isDecisionMade = false;
                                    if (object.has("ontap_margin_right")) {
                                        isDecisionMade = cellAlignClick(redlayer, context, layoutHeight, layoutWidth, "right", object, xy);
                                    }
                                    if (object.has("ontap_margin_left")) {
                                        isDecisionMade = cellAlignClick(redlayer, context, layoutHeight, layoutWidth, "left", object, xy);
                                    }
                                    if (object.has("ontap_margin_top")) {
                                        isDecisionMade = cellAlignClick(redlayer, context, layoutHeight, layoutWidth, "top", object, xy);
                                    }
                                    if (object.has("ontap_margin_bottom")) {
                                        isDecisionMade = cellAlignClick(redlayer, context, layoutHeight, layoutWidth, "bottom", object, xy);
                                    }
                                    if (!isDecisionMade) {
                                        if (object.has("ontap_image")) {
                                            String imgUrl = object.getString("ontap_image");
                                            if (!imgUrl.isEmpty()) {
                                                String show = "";
                                                String hide = "";
                                                String onClickImg = "";
                                                if (object.has("ontap_imageanimate_show")) {
                                                    show = object.getString("ontap_imageanimate_show");
                                                }
                                                if (object.has("ontap_imageanimate_hide")) {
                                                    hide = object.getString("ontap_imageanimate_hide");
                                                }
                                                if (object.has("ontap_image_onclick")) {
                                                    onClickImg = object.getString("ontap_image_onclick");
                                                }
                                                createAnimateImage(redlayer, object.has("ontap_image") ? object.getString("ontap_image") : "", show, hide, onClickImg);
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            if (object.has("ontap_limitreached_configaction")) {
                                try {
                                    configutil.configaction(common.updateconfigaction(object.getString("ontap_limitreached_configaction")));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            videolayout.addView(row_view);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return videolayout;
    }

//utube end


    //admob banner


    public RelativeLayout getadmobbanner(Context context, JSONObject object, int height) {

        RelativeLayout mainAdmobLayout = new RelativeLayout(context);
        try {
            int width = 0;
            if (object.has("width")) {
                width = common.getxwidth(object.getString("width"), width);
            }

            if (object.has("height")) {
                if (!object.getString("height").equalsIgnoreCase("auto")) {
                    int newHeight = common.getyheight(object.getString("height"), height);
                    if (newHeight != 0) {
                        height = newHeight;
                    }
                }
            }

            if (object.has("elementid") || object.has("cellid")) {
                String cellid = "";
                if (object.has("elementid")) {
                    cellid = object.getString("elementid");
                }

                if (object.has("cellid")) {
                    cellid = object.getString("cellid");
                }
                baseactivity.getInstance().cellelementsitemarray.add(new cellelementsitem(cellid, width, height));
            }


            RelativeLayout.LayoutParams params = setLayoutHeightWidthWrapParams(width, height);

            if (object.has("padding")) {
                int[] pd = common.getpaddingmargin(object.getString("padding"));
                if (pd.length >= 4) {
                    mainAdmobLayout.setPadding(pd[3], pd[0], pd[1], pd[2]);
                }
            }

            if (object.has("margin")) {
                int[] margin = common.getpaddingmargin(object.getString("margin"));
                if (margin.length >= 4) {
                    params.setMargins(margin[3], margin[0], margin[1], margin[2]);
                }
            }

            mainAdmobLayout.setLayoutParams(params);
            mainAdmobLayout.setGravity(Gravity.CENTER);

            if (object.has("adunitid")) {
                BaseAdView adView = new com.google.android.gms.ads.AdView(context);

                AdSize setadsize = null;

                if (!object.has("adsize") || object.getString("adsize").equalsIgnoreCase("null") || object.getString("adsize").trim().isEmpty()) {
                    configutil.showAlert(context.getResources().getString(R.string.developer_sdk_alert_title), context.getResources().getString(R.string.alert_admobsize), "", "", "", "");
                    setadsize = AdSize.BANNER;
                } else {

                    if (object.getString("adsize").equalsIgnoreCase("320x50")) {
                        setadsize = AdSize.BANNER;
                    } else if (object.getString("adsize").equalsIgnoreCase("320x100")) {
                        setadsize = AdSize.LARGE_BANNER;
                    } else if (object.getString("adsize").equalsIgnoreCase("300x250")) {
                        setadsize = AdSize.MEDIUM_RECTANGLE;
                    } else if (object.getString("adsize").equalsIgnoreCase("468x60")) {
                        setadsize = AdSize.FULL_BANNER;
                    } else if (object.getString("adsize").equalsIgnoreCase("728x90")) {
                        setadsize = AdSize.LEADERBOARD;
                    } else {
                        configutil.showAlert(context.getResources().getString(R.string.developer_sdk_alert_title), context.getResources().getString(R.string.alert_admobsize), "", "", "", "");
                        setadsize = AdSize.BANNER;
                    }
                }

                adView.setAdSize(setadsize);
                adView.setAdUnitId(object.getString("adunitid"));
                if(applicationcorebuild.adrequest!=null) {
                    adView.loadAd(applicationcorebuild.adrequest);
                }
                mainAdmobLayout.addView(adView);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mainAdmobLayout;
    }

    public SharedPreferences getSharedPreferences() {
        return prefs;
    }

/**
 * Builds banner, audio recorder and button views from JSON element descriptions. Most parsing
 * errors are printed, and the builders still return a container.
 */
        
        // precision of the shown record time, set from "displayrecordtimedecimal"
        
        /**
         * Returns a container sized from the JSON, holding an AppBrain banner only when adnetwork
         * is "appbrain".
         */
        public RelativeLayout getappbrainbanner(final Context context, final JSONObject json, int availableheight) {
                
                RelativeLayout layout__relativelayout__rr2 = new RelativeLayout(context);
                
                try {
                        
                        int width = 0;
                        int height = 0;
                        
                        if (json.has("width")) {
                                width = common.getxwidth(json.getString("width"), width);
                        }
                        
                        
                        if (json.has("height") && !json.getString("height").equalsIgnoreCase("auto")) {
                                height = common.getyheight(json.getString("height"), availableheight);
                        }
                        
                        // A missing height, "auto", or one that computes to 0 falls back to the
                        // full availableheight.
                        height = height != 0 ? height : availableheight;
                        layout__relativelayout__rr2.setLayoutParams(setLayoutHeightWidthWrapParams(width, height));
                        
                        // For any other ad network the returned layout stays empty but still takes
                        // its size.
                        if (json.has("adnetwork") && json.getString("adnetwork").equalsIgnoreCase("appbrain")) {
                                AppBrainBanner banner = new AppBrainBanner(context);
                                /***To add AppBrainBanners**/
                                layout__relativelayout__rr2.addView(banner);
                        }
                        
                        
                } catch (Exception e) {
                        e.printStackTrace();
                }
                // If parsing throws, the layout may be returned without layout parameters or
                // banner.
                return layout__relativelayout__rr2;
        }
        
        
        /**
         * Inflates the recorder layout, styles its time and indicator labels from the JSON and
         * sets millisDivisor.
         */
        public LinearLayout getaudiorecorder(final Context context, final JSONObject json) {
                
                // The context argument is not used; views are built from the application context.
                LinearLayout layout__linear = new LinearLayout(applicationcorebuild.getAppContext());
                layout__linear.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                try {
                        LayoutInflater inflater = LayoutInflater.from(applicationcorebuild.getAppContext());
                        // Inflated with a null parent, so the root layout_ attributes of
                        // layout_audio_recorder are not applied. The view is added below with the
                        // container's default parameters.
                        View view = inflater.inflate(R.layout.layout_audio_recorder, null, false);
                        
                        
                        // These fields hold the most recently built recorder, and each call
                        // replaces them.
                        audiovisualizerview = view.findViewById(R.id.audiovisualizerview);
                        txt_recordtime = view.findViewById(R.id.txt_recordtime);
                        txt_display_indicator = view.findViewById(R.id.txt_display_indicator);
                        
                        audiovisualizerview.setVisibility(View.VISIBLE);
                        if (json.has("display") && json.getString("display").equalsIgnoreCase("0")) {
                                // INVISIBLE keeps the visualizer's space, unlike the GONE used for
                                // the labels below.
                                audiovisualizerview.setVisibility(View.INVISIBLE);
                        }
                        
                        if (json.has("fontsize")) {
                                float textFontSize = Float.parseFloat(json.getString("fontsize"));
                                // The size goes in as sp and getTextSize() reads it back in
                                // pixels; that pixel value is what parseTextSize receives. The
                                // indicator takes the same converted size as the record time.
                                txt_recordtime.setTextSize(textFontSize);
                                txt_recordtime.setTextSize(TypedValue.COMPLEX_UNIT_SP, common.parseTextSize(applicationcorebuild.getactivity(), txt_recordtime.getTextSize()));
                                txt_display_indicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, common.parseTextSize(applicationcorebuild.getactivity(), txt_recordtime.getTextSize()));
                        }
                        
                        
                        if (json.has("fontcolor")) {
                                int color = 0;
                                color = Color.parseColor(json.has("fontcolor") ? json.getString("fontcolor") : "#000000");
                                txt_recordtime.setTextColor(color);
                                txt_display_indicator.setTextColor(color);
                        }
                        
                        if (json.has("align")) {
                                
                                // An unrecognised value leaves the gravity from the inflated
                                // layout.
                                switch (json.getString("align")) {
                                        case "left":
                                                txt_recordtime.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                                                txt_display_indicator.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                                                break;
                                        case "center":
                                                txt_recordtime.setGravity(Gravity.CENTER);
                                                txt_display_indicator.setGravity(Gravity.CENTER);
                                                break;
                                        case "right":
                                                txt_recordtime.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                                txt_display_indicator.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                                break;
                                        
                                }
                        } else {
                                txt_recordtime.setGravity(Gravity.CENTER);
                                txt_display_indicator.setGravity(Gravity.CENTER);
                        }
                        
                        
                        if (json.has("displayindicator") && json.getString("displayindicator").equalsIgnoreCase("0")) {
                                txt_display_indicator.setVisibility(View.GONE);
                        }
                        
                        if (json.has("displayrecordtime")) {
                                if (json.getString("displayrecordtime").equalsIgnoreCase("0")) {
                                        txt_recordtime.setVisibility(View.GONE);
                                }
                                
                                if (json.has("displayrecordtimedecimal")) {
                                        
                                        // "0" gives -1, "1" gives 100, "2" gives 10, "3" and "4"
                                        // give 0. Any other value or a missing key leaves
                                        // millisDivisor unchanged, which is 0 on a new fragment.
                                        // This is read only when displayrecordtime is present,
                                        // even when that is "0".
                                        if (json.getString("displayrecordtimedecimal").equalsIgnoreCase("0")) {
                                                millisDivisor = -1;
                                        } else if (json.getString("displayrecordtimedecimal").equalsIgnoreCase("1")) {
                                                millisDivisor = 100;
                                        } else if (json.getString("displayrecordtimedecimal").equalsIgnoreCase("2")) {
                                                millisDivisor = 10;
                                        } else if (json.getString("displayrecordtimedecimal").equalsIgnoreCase("3")) {
                                                millisDivisor = 0;
                                        } else if (json.getString("displayrecordtimedecimal").equalsIgnoreCase("4")) {
                                                millisDivisor = 0;
                                        }
                                }
                                
                                
                        }
                        // An exception before this line returns the container empty and skips
                        // enableaudiostoragepermissions.
                        layout__linear.addView(view);
                        
                        enableaudiostoragepermissions(json);
                        
                        
                } catch (Exception e) {
                        e.printStackTrace();
                }
                return layout__linear;
        }
        
        
        /**
         * Builds a TextView inside a relativeshadowlayout, with optional shadow, border, gradient,
         * position and click action from the JSON. availablewidth and availableheight are the
         * references for relative sizes. viewheight is the fallback height and enables margins.
         */
        public RelativeLayout getbuttonview(final Context context, final JSONObject json, int viewheight, int availableheight, int availablewidth) {
                RelativeLayout layout__relativelayout__rr2 = null;
                float blurradious = 0;
                try {
                        //check whether shadow exisitng on button or not
                        if (json.has("shadow") && !json.getString("shadow").trim().isEmpty() && !json.getString("shadow").equalsIgnoreCase("null")) {
                                int shadowoffsetX = 1;
                                int shadowoffsetY = 1;
                                int shadowcolor = Color.GRAY;
                                double opacity = 0.5;
                                // The shadow string is "offsetX|offsetY|blur|opacity|color", and
                                // missing trailing parts keep the defaults above. Offsets are
                                // parsed as decimals and truncated, so "1.8" gives 1.
                                String[] shadowArra = json.getString("shadow").split("\\|");
                                if (shadowArra.length > 0) {
                                        shadowoffsetX = (int) Double.parseDouble(shadowArra[0]);
                                }
                                if (shadowArra.length > 1) {
                                        shadowoffsetY = (int) Double.parseDouble(shadowArra[1]);
                                }
                                if (shadowArra.length > 2) {
                                        blurradious = common.getxwidth(shadowArra[2], availablewidth);
                                }
                                if (shadowArra.length > 3) {
                                        opacity = Double.parseDouble(shadowArra[3]);
                                }
                                if (shadowArra.length > 4) {
                                        shadowcolor = Color.parseColor(shadowArra[4]);
                                }
                                // The blur is clamped to 10..40 before halving, so the radius
                                // starts in 5..20 before the cap of 15 below.
                                if (blurradious > 40) {
                                        blurradious = 40;
                                }
                                if (blurradious < 10) {
                                        blurradious = 10;
                                }
                                // Opacity has a floor of 0.5 but no ceiling here.
                                if (opacity < 0.5) {
                                        opacity = 0.5;
                                }
                                int color = common.getcolorwithalpha(shadowcolor, opacity);
                                blurradious = blurradious / 2;
                                // without any offset the shadow radius falls back to 10
                                float radious = 10;
                                if (shadowoffsetX != 0 || shadowoffsetY != 0) {
                                        radious = blurradious;
                                }
                                
                                if (radious > 15) {
                                        radious = 15;
                                }
                                layout__relativelayout__rr2 = new relativeshadowlayout(context, true, radious, color, shadowoffsetX, shadowoffsetY);
                                // The extra room is twice the final radius. A blur of "30" is
                                // halved to 15 and adds 30. A blur of "50" is clamped to 40,
                                // halved to 20, capped at 15 and also adds 30. With no blur part
                                // it is raised to 10, halved to 5 and adds 10. With both offsets 0
                                // it always adds 20.
                                blurradious = radious * 2;
                        }
                } catch (Exception e) {
                        e.printStackTrace();
                }
                //means no shadow exist with button so making normal shadowLayout
                if (layout__relativelayout__rr2 == null) {
                        // Also reached when a shadow part failed to parse and the exception was
                        // caught above.
                        layout__relativelayout__rr2 = new relativeshadowlayout(context, false, 0, 0, 0, 0);
                }
                //create a button or textview
                TextView text = new TextView(context);
                try {
                        //check for width,height,right,left,center,bottom,top,border and alignment
                        int width = 0;
                        int height = 0;
                        
                        if (json.has("width")) {
                                width = common.getxwidth(json.getString("width"), availablewidth);
                        }
                        
                        if (json.has("height") && !json.getString("height").equalsIgnoreCase("auto")) {
                                height = common.getyheight(json.getString("height"), availableheight);
                        }
                        
                        // A height that is missing, "auto" or computes to 0 becomes viewheight
                        // when a cell_height key exists. The key's own value is not read.
                        if (height == 0 && json.has("cell_height"))
                        {
                                height = viewheight;
                        }
                        
                        String elementid = "";
                        if (json.has("elementid") || json.has("cellid")) {
                                if (json.has("elementid")) {
                                        elementid = json.getString("elementid");
                                }
                                String cellid = elementid;
                                if (json.has("cellid")) {
                                        cellid = json.getString("cellid");
                                }
                                // The size is registered before the shadow room is added below, so
                                // the recorded width and height are the configured ones. cellid
                                // falls back to elementid. Each call appends a new entry, and
                                // nothing here drops duplicates.
                                baseactivity.getInstance().cellelementsitemarray.add(new cellelementsitem(cellid, width, height));
                        }
                        /*
                         * an explicit height and width get extra room for the shadow
                         * */
                        if (width > 0) {
                                // Only positive sizes grow. A size of 0 stays 0 and keeps the
                                // MATCH_PARENT or WRAP_CONTENT default below.
                                width = width + (int) (blurradious);
                        }
                        if (height > 0) {
                                height = height + (int) (blurradious);
                        }
                        
                        // paramtxt sizes and positions the outer shadow layout, and layouttxtparms
                        // the TextView inside it. Both take the same padded size.
                        RelativeLayout.LayoutParams paramtxt = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        RelativeLayout.LayoutParams layouttxtparms = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        
                        if (width > 0) {
                                paramtxt.width = width;
                                layouttxtparms.width = width;
                        }
                        if (height > 0) {
                                paramtxt.height = height;
                                layouttxtparms.height = height;
                        }
                        
                        if (json.has("text")) {
                                text.setText(json.getString("text"));
                        }
                        
                        if (json.has("bold") && json.getString("bold").equalsIgnoreCase("1")) {
                                text.setTypeface(null, Typeface.BOLD);
                        }
                        if (json.has("value")) {
                                // value is applied after text, so it wins when both are present.
                                text.setText(json.getString("value"));
                        }
                        if (json.has("fontsize")) {
                                // setTextSize(float) takes scaled pixels (sp).
                                text.setTextSize(Float.parseFloat(json.getString("fontsize")));
                        }
                        
                        if (json.has("fontfamily") && !json.getString("fontfamily").equalsIgnoreCase("null")) {
                                Typeface fontFamily = common.getfonttypeface(applicationcorebuild.getactivity(), json.getString("fontfamily"));
                                if (fontFamily != null) {
                                        text.setTypeface(fontFamily);
                                }
                        } else {
                                if (applicationcorebuild.globalfontfamily != null) {
                                        text.setTypeface(applicationcorebuild.globalfontfamily);
                                }
                        }
                        
                        int backcolor = 0;
                        
                        
                        //"button_" attributes give the button defaults, the generic attributes below override them
                        
                        if (json.has("button_backcolor") && !json.getString("button_backcolor").equalsIgnoreCase("null")) {
                                backcolor = Color.parseColor(json.getString("button_backcolor"));
                        }
                        
                        int bordercolor = 0;
                        int border_width = 0;
                        
                        if (json.has("button_bordercolor") && !json.getString("button_bordercolor").equalsIgnoreCase("null")) {
                                bordercolor = Color.parseColor(json.getString("button_bordercolor"));
                                // A border color without a width gives a "1px" border.
                                // button_borderwidth or borderwidth below replace it.
                                border_width = common.getbordermeasurementvalue("1px", 0);
                        }
                        // Generic keys are read after their "button_" counterparts, so each one
                        // overrides the matching button default.
                        if (json.has("bordercolor") && !json.getString("bordercolor").equalsIgnoreCase("null")) {
                                bordercolor = Color.parseColor(json.getString("bordercolor"));
                                border_width = common.getbordermeasurementvalue("1px", 0);
                        }
                        
                        //border radius for all corners, the top corners or the bottom corners
                        
                        int topborder_radious = 0;
                        int bottomborder_radious = 0;
                        if (json.has("button_borderradius")) {
                                topborder_radious = common.getbordermeasurementvalue(json.getString("button_borderradius"), 0);
                                bottomborder_radious = common.getbordermeasurementvalue(json.getString("button_borderradius"), 0);
                        }
                        if (json.has("button_borderradius_top")) {
                                topborder_radious = common.getbordermeasurementvalue(json.getString("button_borderradius_top"), 0);
                        }
                        if (json.has("button_borderradius_bottom")) {
                                bottomborder_radious = common.getbordermeasurementvalue(json.getString("button_borderradius_bottom"), 0);
                        }
                        if (json.has("button_borderwidth")) {
                                border_width = common.getbordermeasurementvalue(json.getString("button_borderwidth"), 0);
                        }
                        
                        
                        //generic styling attributes
                        
                        if (json.has("backcolor") && !json.getString("backcolor").equalsIgnoreCase("null")) {
                                backcolor = Color.parseColor(json.getString("backcolor"));
                        }
                        if (json.has("borderradius")) {
                                // The all-corner radius is applied first, so borderradius_top and
                                // borderradius_bottom replace it for their corners.
                                topborder_radious = common.getbordermeasurementvalue(json.getString("borderradius"), 0);
                                bottomborder_radious = common.getbordermeasurementvalue(json.getString("borderradius"), 0);
                        }
                        if (json.has("borderradius_bottom")) {
                                bottomborder_radious = common.getbordermeasurementvalue(json.getString("borderradius_bottom"), 0);
                        }
                        if (json.has("borderradius_top")) {
                                topborder_radious = common.getbordermeasurementvalue(json.getString("borderradius_top"), 0);
                        }
                        if (json.has("borderwidth")) {
                                border_width = common.getbordermeasurementvalue(json.getString("borderwidth"), 0);
                        }
                        
                        
                        // With a gradient, backcolor is not passed on. getJSONArray throws if
                        // backgradient is not an array, which ends the styling at the catch below.
                        if (json.has("backgradient")) {
                                JSONArray arraygradient = json.getJSONArray("backgradient");
                                common.setmulticolorgradient(text, arraygradient, bordercolor, topborder_radious, bottomborder_radious, border_width);
                        } else {
                                common.generateviewborderwidthradiuscustom(text, bordercolor, backcolor, topborder_radious, bottomborder_radious, border_width);
                        }
                        
                        // Without an explicit height, a border thicker than 1 becomes the text
                        // padding. Otherwise the font's extra top and bottom padding is dropped. A
                        // "padding" key below replaces padding set here.
                        if (height == 0 && border_width > 1)
                        {
                                text.setPadding(border_width, border_width, border_width, border_width);
                        } else {
                                text.setIncludeFontPadding(false);
                        }
                        
                        if (border_width > 1) {
                                
                                // The outer layout gets a fixed 2 px inset whenever the border is
                                // thicker than 1.
                                layout__relativelayout__rr2.setPadding(2, 2, 2, 2);
                        }
                        
                        int textcolor = Color.BLACK;
                        
                        if (json.has("fontcolor") && !json.getString("fontcolor").equalsIgnoreCase("null")) {
                                textcolor = Color.parseColor(json.getString("fontcolor"));
                        }
                        
                        text.setTextColor(textcolor);
                        text.setEllipsize(TextUtils.TruncateAt.END);
                        int left = 0;
                        int right = 0;
                        int top = 0;
                        int bottom = 0;
                        
                        if (json.has("left")) {
                                left = common.getxwidth(json.getString("left"), availablewidth);
                        }
                        if (json.has("right")) {
                                right = common.getxwidth(json.getString("right"), availablewidth);
                        }
                        if (json.has("top")) {
                                top = common.getyheight(json.getString("top"), availableheight);
                        }
                        if (json.has("bottom")) {
                                bottom = common.getyheight(json.getString("bottom"), availableheight);
                        }
                        
                        if (json.has("textalign")) {
                                String alignstr = json.getString("textalign");
                                switch (alignstr) {
                                        case "left":
                                                text.setGravity(Gravity.START);
                                                break;
                                        case "center":
                                                text.setGravity(Gravity.CENTER);
                                                break;
                                        case "right":
                                                text.setGravity(Gravity.END);
                                                break;
                                }
                        } else {
                                text.setGravity(Gravity.CENTER);
                        }
                        
                        //"align" holds both directions separated by "|", in either order
                        if (json.has("align")) {
                                String[] alignattrbs = json.getString("align").split("\\|");
                                if (alignattrbs.length > 0) {
                                        
                                        String vertical = "";
                                        String horizontal = "";
                                        if (alignattrbs.length > 0) {
                                                vertical = alignattrbs[0];
                                        }
                                        if (alignattrbs.length > 1) {
                                                horizontal = alignattrbs[1];
                                        }
                                        
                                        // After this swap, despite the names, vertical holds
                                        // left/center/right and horizontal holds
                                        // top/middle/bottom. So "top|left" and "left|top" both end
                                        // as vertical "left", horizontal "top". Only the first two
                                        // parts are read.
                                        if (vertical.contains("top") || vertical.contains("middle") || vertical.contains("bottom") || horizontal.contains("left") || horizontal.contains("center") || horizontal.contains("right")) {
                                                String tempvar = vertical;
                                                vertical = horizontal;
                                                horizontal = tempvar;
                                        }
                                        
                                        // Margins are cleared here. They are set again below only
                                        // when viewheight is positive.
                                        paramtxt.setMargins(0, 0, 0, 0);
                                        
                                        if (vertical.equalsIgnoreCase("left")) {
                                                paramtxt.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                                        } else if (vertical.equalsIgnoreCase("center")) {
                                                paramtxt.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                                                // Center alignment also recentres the text,
                                                // overriding "textalign".
                                                text.setGravity(Gravity.CENTER);
                                        } else if (vertical.equalsIgnoreCase("right")) {
                                                paramtxt.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                                        }
                                        
                                        
                                        if (horizontal.equalsIgnoreCase("top")) {
                                                paramtxt.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                                        } else if (horizontal.equalsIgnoreCase("middle")) {
                                                paramtxt.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                                        } else if (horizontal.equalsIgnoreCase("bottom")) {
                                                paramtxt.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                                        }
                                        // Offsets from left/right/top/bottom become a translation
                                        // of the outer layout only when "align" is present.
                                        common.setviewtranslation(layout__relativelayout__rr2, left, right, top, bottom);
                                } else {
                                        
                                        switch (json.getString("align")) {
                                                case "left":
                                                        text.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                                                        break;
                                                case "center":
                                                        text.setGravity(Gravity.CENTER);
                                                        paramtxt.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                                                        break;
                                                case "right":
                                                        text.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                                        break;
                                        }
                                        
                                }
                        } else {
                                // Without "align", this replaces the gravity chosen from
                                // "textalign" above. Text is centred horizontally by text
                                // alignment and vertically by gravity.
                                text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                text.setGravity(Gravity.CENTER_VERTICAL);
                        }
                        
                        
                        // These rules are added on top of any from "align", so a side key pins
                        // both layouts to that parent edge.
                        if (json.has("left")) {
                                paramtxt.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                                layouttxtparms.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                        }
                        
                        if (json.has("right")) {
                                paramtxt.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                                layouttxtparms.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                        }
                        
                        if (json.has("top")) {
                                paramtxt.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                                layouttxtparms.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                        }
                        
                        if (json.has("bottom")) {
                                paramtxt.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                                layouttxtparms.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                        }
                        // Margins from left/top/right/bottom apply only when the caller passes a
                        // positive viewheight.
                        if (viewheight > 0) {
                                paramtxt.setMargins(left, top, right, bottom);
                        }
                        
                        if (json.has("padding")) {
                                int[] paddingmargin = common.getpaddingmargin(json.getString("padding"));
                                // Padding and margin lists with fewer than four values are
                                // ignored.
                                if (paddingmargin.length >= 4) {
                                        text.setPadding(paddingmargin[3], paddingmargin[2], paddingmargin[1], paddingmargin[2]);
                                }
                        }
                        
                        if (json.has("margin")) {
                                int[] paddingmargin = common.getpaddingmargin(json.getString("margin"));
                                if (paddingmargin.length >= 4) {
                                        layouttxtparms.setMargins(paddingmargin[3], paddingmargin[2], paddingmargin[1], paddingmargin[2]);
                                }
                        }
                        
                        text.setLayoutParams(layouttxtparms);
                        layout__relativelayout__rr2.setLayoutParams(paramtxt);
                        
                        // The JSON is read again on each click. onclick_configaction takes
                        // precedence over configaction, and any pre-transition animation starts
                        // after the action call. Exceptions during a click are printed and
                        // dropped.
                        if (json.has("onclick_configaction") || json.has("configaction")) {
                                text.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                                try {
                                                        String replaceconfigaction = "";
                                                        if (json.has("onclick_configaction")) {
                                                                replaceconfigaction = common.updateconfigaction(json.getString("onclick_configaction"));
                                                                configutil.configaction(replaceconfigaction);
                                                        } else {
                                                                if (json.has("configaction")) {
                                                                        replaceconfigaction = common.updateconfigaction(json.getString("configaction"));
                                                                        configutil.configaction(replaceconfigaction);
                                                                }
                                                        }
                                                        if (json.has("onclick_pretransition")) {
                                                                configutil.imageAnimation(json.getString("onclick_pretransition"), "", text, null);
                                                        }
                                                } catch (Exception e) {
                                                        e.printStackTrace();
                                                }
                                        }
                                });
                        }
                        
                } catch (JSONException e) {
                        e.printStackTrace();
                }
                layout__relativelayout__rr2.addView(text);
                return layout__relativelayout__rr2;
        }

/**
 * Abstract base whose builders turn JSON cell descriptions into layouts. Both builders add an
 * entry to baseactivity.getInstance().cellelementsitemarray, so every call adds one more entry to
 * that shared list. Being abstract, it leaves the connectivity listener methods to subclasses.
 */


    /**
     * Builds a carousel cell from "screens". It always returns a layout, so a parse failure yields
     * an empty or partly built container rather than null.
     */
    public RelativeLayout getcarouselview(Context context, JSONObject object, int width, int height, int gloableheight)
    {
        RelativeLayout mainlayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = null;

        try
        {
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            RelativeLayout.LayoutParams params;

            // A nonzero caller height wins. A height is computed here only when the caller passed
            // 0 and the JSON value is not "auto". The reference is gloableheight, while width
            // below is measured against the passed width.
            if(height == 0 && object.has("height") && !object.getString("height").equalsIgnoreCase("auto"))
            {
                height = common.getyheight(object.getString("height"), gloableheight);
                layoutParams.height = height;
            }

            if(object.has("width"))
            {
                width = common.getxwidth(object.getString("width"), width);
                layoutParams.width = width;
            }
            // This replaces the WRAP_CONTENT set above in every case, so the final height is the
            // caller's value or the one computed above.
            layoutParams.height = height;

            LayoutInflater inflater = LayoutInflater.from(applicationcorebuild.getAppContext());
            // Inflated with a null parent, so the XML root's own layout attributes are not
            // applied.
            final View viewpagination= inflater.inflate(R.layout.row_pagination, null, false);

            final ViewPager mviewPager_pagination = (ViewPager) viewpagination.findViewById(R.id.viewpager_pagination);

            final RelativeLayout rel_root_view = (RelativeLayout) viewpagination.findViewById(R.id.root_view);
            final RelativeLayout mleft_leftindicator = new RelativeLayout(applicationcorebuild.getactivity());
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            {
                //below arrow
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                //at center of the view
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);

                params.setMargins(0, 0, 0, common.dpToPx(10));
            }

            // Puts the indicator container at the bottom centre, 10dp above the edge.
            mleft_leftindicator.setLayoutParams(params);

            if(object.has("elementid") || object.has("cellid"))
            {
                String Str_elementid = "";
                String Str_cellid = "";
                if(object.has("elementid"))
                {
                    Str_elementid = object.getString("elementid");
                }

                if(object.has("cellid"))
                {
                    Str_cellid = object.getString("cellid");
                }

                // cellid is preferred when both ids exist. The entry is added before any view is
                // built, so it stays registered even if a later step throws.
                baseactivity.getInstance().cellelementsitemarray.add(new cellelementsitem(object.has("cellid") ? Str_cellid : Str_elementid, width, height));
            }


            int back_color = Color.WHITE;
            if(object.has("cell_backcolor"))
            {
                // Color.parseColor throws on an unparsable colour. The outer catch then returns
                // mainlayout with no pager and no layout params.
                back_color = Color.parseColor(object.getString("cell_backcolor"));
            }

            mainlayout.setBackgroundColor(back_color);

            // A failure in this block leaves mainlayout with only its background, and with no
            // layout params if it happens before they are set below.
            try
            {
                int margin = 0;
                int side = 0;

                if(object.has("padding"))
                {
                    int paddingvalues[] = common.getpaddingmargin(object.getString("padding"));

                    if(paddingvalues.length >= 4)
                    {
                        // The array is ordered top, right, bottom, left. For {5,10,15,20} this
                        // gives left 20, top 5, right 10, bottom 15. Arrays with fewer than 4
                        // values are ignored.
                        mainlayout.setPadding(paddingvalues[3], paddingvalues[0], paddingvalues[1], paddingvalues[2]);
                    }
                }

                if(object.has("margin"))
                {
                    int marginvalues[] = common.getpaddingmargin(object.getString("margin"));

                    if(marginvalues.length >= 4)
                    {
                        layoutParams.setMargins(marginvalues[3], marginvalues[0], marginvalues[1], marginvalues[2]);
                    }
                }

                ArrayList<JSONObject> list = new ArrayList<JSONObject>();
                if(object.has("screens"))
                {
                    int pagination_colorcurrent = 0;
                    int pagination_color = 0;
                    int pagination_widthcurrent = 0;
                    int pagination_heightcurrent = 0;
                    int pagination_width = 0;
                    int pagination_height = 0;

                    // Blank values and the literal text "null" count as absent and fall back to
                    // black.
                    if(object.has("pagination_color") && !object.getString("pagination_color").trim().isEmpty() && !object.getString("pagination_color").equalsIgnoreCase("null"))
                    {
                        pagination_color = Color.parseColor(object.getString("pagination_color"));
                    }
                    else
                    {
                        pagination_color = Color.BLACK;
                    }

                    if(object.has("pagination_colorcurrent") && !object.getString("pagination_colorcurrent").trim().isEmpty() && !object.getString("pagination_colorcurrent").equalsIgnoreCase("null"))
                    {
                        pagination_colorcurrent = Color.parseColor(object.getString("pagination_colorcurrent"));
                    }
                    else
                    {
                        pagination_colorcurrent = Color.BLACK;
                    }

                    if(object.has("pagination_widthcurrent") && !object.getString("pagination_widthcurrent").trim().isEmpty() && !object.getString("pagination_widthcurrent").equalsIgnoreCase("null"))
                    {
                        // JSON sizes are in dp and converted. The fallbacks below (30 and 20) are
                        // used as raw pixels. A non-numeric value makes getInt throw, which aborts
                        // the rest of this block.
                        pagination_widthcurrent = common.dpToPx(object.getInt("pagination_widthcurrent"));
                    }
                    else
                    {
                        pagination_widthcurrent = 30;
                    }
                    if(object.has("pagination_heightcurrent") && !object.getString("pagination_heightcurrent").trim().isEmpty() && !object.getString("pagination_heightcurrent").equalsIgnoreCase("null"))
                    {
                        pagination_heightcurrent = common.dpToPx(object.getInt("pagination_heightcurrent"));
                    }
                    else
                    {
                        pagination_heightcurrent = 30;
                    }

                    if(object.has("pagination_width") && !object.getString("pagination_width").trim().isEmpty() && !object.getString("pagination_width").equalsIgnoreCase("null"))
                    {
                        pagination_width = common.dpToPx(object.getInt("pagination_width"));
                    }
                    else
                    {
                        pagination_width = 20;
                    }
                    if(object.has("pagination_height") && !object.getString("pagination_height").trim().isEmpty() && !object.getString("pagination_height").equalsIgnoreCase("null"))
                    {
                        pagination_height = common.dpToPx(object.getInt("pagination_height"));
                    }
                    else
                    {
                        pagination_height = 20;
                    }

                    JSONArray screens = object.getJSONArray("screens");
                    // One page per screen, in array order.
                    for(int l=0; l<screens.length(); l++)
                    {
                        JSONObject subs = screens.getJSONObject(l);
                        list.add(subs);
                    }

                    CircleIndicator cicrle_indicator = new CircleIndicator(applicationcorebuild.getactivity(), pagination_widthcurrent, pagination_heightcurrent, pagination_width, pagination_height, pagination_colorcurrent, pagination_color);
                    RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params1.addRule(RelativeLayout.CENTER_IN_PARENT);
                    cicrle_indicator.setLayoutParams(params1);

                    CustomPagerAdapter mCustomPagerAdapter = new CustomPagerAdapter(applicationcorebuild.getactivity(), list);
                    mviewPager_pagination.setAdapter(mCustomPagerAdapter);
                    // ViewPager raises any limit below 1 to 1, so neighbouring pages are still
                    // kept.
                    mviewPager_pagination.setOffscreenPageLimit(0);
                    cicrle_indicator.setViewPager(mviewPager_pagination);

                    mleft_leftindicator.addView(cicrle_indicator);

                    // add the indicator container to the root view
                    rel_root_view.addView(mleft_leftindicator);

                    mviewPager_pagination.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageSelected(final int position) {

                        }

                        @Override
                        public void onPageScrolled(final int pos, final float positionOffset, final int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageScrollStateChanged(final int state) {

                        }
                    });
                }

                mainlayout.setLayoutParams(layoutParams);
                mainlayout.addView(viewpagination);

                // A shadow takes precedence, so "backgradient" is applied only when no usable
                // shadow is given. margin and side are always 0 here.
                if(object.has("shadow") && !object.getString("shadow").trim().isEmpty() && !object.getString("shadow").equalsIgnoreCase("null"))
                {
                    common.generateviewshadow(mainlayout, 0, back_color, 0, side, margin, object.getString("shadow"));
                }
                else
                {
                    if(object.has("backgradient"))
                    {
                        common.setmulticolorgradient(
                                mainlayout,
                                object.getJSONArray("backgradient"),
                                0,
                                side,
                                margin,
                                0
                        );
                    }
                }
            }
            catch(Exception es)
            {
                es.printStackTrace();
            }
        }
        catch(Exception ex)
        {
            try
            {
                ex.printStackTrace();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }

        return mainlayout;

    }

    /**
     * Builds a text cell wrapped in a shadow layout, positioned by "align" or by
     * left/right/top/bottom offsets.
     */
    public RelativeLayout getcelltextview(Context context, JSONObject object, int gloableheight, int height, int width, boolean ignoreflag)
    {
        RelativeLayout shadowlayout = null;

        float till_spreadprecentage = 0.0f;
        float sideshadow = 0.0f;
        try
        {
            if(object.has("shadow") && !object.getString("shadow").trim().isEmpty() && !object.getString("shadow").equalsIgnoreCase("null"))
            {
                String spilt = "|";
                // The shadow format is distance|angle|spread|alpha|colour. The bar is escaped
                // because split takes a regex. Missing parts default to 1, 1, 0, 0.5 and grey.
                String parameter_spilit[] = object.getString("shadow").split("\\"+spilt);

                double distance = (parameter_spilit.length > 0 ? Double.parseDouble(parameter_spilit[0]) : 1);

                double angle_dy = (parameter_spilit.length > 1 ? Double.parseDouble(parameter_spilit[1]) : 1);

                // The spread is truncated to a whole number.
                double Spread_dx = (parameter_spilit.length > 2 ? (int) Double.parseDouble(parameter_spilit[2]) : 0);
                // the spread so far still widens the view if the shadow fails below
                till_spreadprecentage = (float) Spread_dx;


                double alphavalue = (parameter_spilit.length > 3 ? Double.parseDouble(parameter_spilit[3]) : 0.5);
                int shadow_color = (parameter_spilit.length > 4 ? Color.parseColor(parameter_spilit[4]) : Color.GRAY);


                // Alpha is raised to at least 0.2.
                if(alphavalue < 0.2)
                    alphavalue = 0.2;

                // The doubled spread is clamped to 10..15. Spread 3 gives 6, raised to 10. Spread
                // 7 gives 14. Spread 9 gives 18, cut to 15.
                Spread_dx = Spread_dx * 2;
                if(Spread_dx < 10)
                    Spread_dx = 10;
                if(Spread_dx > 15)
                    Spread_dx = 15;
                till_spreadprecentage = (float) Spread_dx;

                shadowlayout = new relativeshadowlayout(
                        context,
                        true,
                        15f,
                        common.getcolorwithalpha(shadow_color, alphavalue),
                        (int)distance,
                        (int)angle_dy);

                // Once the shadow layout is built, the clamped spread is replaced by fixed
                // allowances: width grows by 30 and height by 26. The clamped value survives only
                // if the constructor throws.
                till_spreadprecentage = 30f;
                sideshadow = 26.0f;

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


        // Used when there is no shadow or any part of it failed to parse. It adds no size
        // allowance except a spread already recorded before the failure.
        if(shadowlayout == null)
            shadowlayout = new relativeshadowlayout(
                    context,
                    false,
                    0f,
                    0,
                    0,
                    0);


        int width1 = 0;
        int height1 = 0;
        RelativeLayout.LayoutParams layoutParams = null;

        try
        {

            if(object.has("width"))
            {
                // "auto" leaves width1 at 0, which means unset and receives no shadow allowance.
                if(!object.getString("width").equalsIgnoreCase("auto"))
                    width1 = common.getxwidth(object.getString("width"), width);
            }

            // Height is measured against the passed height, but the top and bottom offsets against
            // gloableheight. With ignoreflag, a missing or "auto" height falls back to
            // gloableheight.
            if(object.has("height") && !object.getString("height").equalsIgnoreCase("auto"))
            {
                height1 = common.getyheight(object.getString("height"), height);
            }
            else {
                if (ignoreflag)
                    height1 = gloableheight;
            }

            int left = 0;
            int right = 0;

            int top = 0;
            int bottom = 0;

            if(object.has("left"))
                left = common.getxwidth(object.getString("left"), width);

            if(object.has("right"))
                right = common.getxwidth(object.getString("right"), width);


            if(object.has("top"))
                top = common.getyheight(object.getString("top"), gloableheight);

            if(object.has("bottom"))
                bottom = common.getyheight(object.getString("bottom"), gloableheight);




            // These params use the sizes before the shadow allowance. Only the text view below
            // gets the enlarged sizes.
            layoutParams = setlabelheightwidthparams(width1, height1);

            if(width1 > 0)
            {
                // For example, a 200px width becomes 230 with a shadow, or stays 200 without one.
                width1 = width1+(int)(till_spreadprecentage);
            }
            if(height1 > 0)
            {
                height1 = height1+(int)(sideshadow);
            }



            layoutParams.setMargins(left, top, right, bottom);

            final TextView callerView_align= gettextview(context, object, width1, height1);

            if(object.has("align"))
            {
                // The format is "x|y". The parts are swapped when they look reversed, so
                // "top|left" and "left|top" both work. The check is case-sensitive, so only
                // lower-case values are reordered.
                String de[] =  object.getString("align").split("\\|");

                if(de.length > 0)
                {
                    String first_value = de[0];
                    String second_value = de.length > 1 ? de[1] : "";

                    if(first_value.contains("top") || first_value.contains("middle") || first_value.contains("bottom") || second_value.contains("left") || second_value.contains("center") || second_value.contains("right"))
                    {
                        String swap_value = first_value;
                        first_value = second_value;
                        second_value = swap_value;
                    }

                    //set all margins to 0
                    layoutParams.setMargins(0, 0, 0, 0);

                    //X - Axis
                    if(first_value.equalsIgnoreCase("left"))
                    {
                        //left to right
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    }
                    else if(first_value.equalsIgnoreCase("center"))
                    {
                        //center
                        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        // Centring also centres the text. A later "textalign" overrides this
                        // gravity.
                        callerView_align.setGravity(Gravity.CENTER);
                    }
                    else if(first_value.equalsIgnoreCase("right"))
                    {
                        //right to left
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    }

                    //Y - Axis
                    if(second_value.equalsIgnoreCase("top"))
                    {
                        //top to bottom
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    }
                    else if(second_value.equalsIgnoreCase("middle"))
                    {
                        //center
                        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    }
                    else if(second_value.equalsIgnoreCase("bottom"))
                    {
                        //bottom to top
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    }

                    common.setviewtranslation(shadowlayout, left, right, top, bottom);

                }
            }
            else
            {
                // Without "align", each offset key that is present pins the matching parent edge,
                // and its value stays a margin.
                if(object.has("left"))
                {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                }

                if(object.has("right"))
                {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                }

                if(object.has("top"))
                {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                }

                if(object.has("bottom"))
                {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                }
            }

            if(object.has("textalign"))
            {
                if(object.getString("textalign").equalsIgnoreCase("left"))
                {
                    callerView_align.setGravity(Gravity.START);
                }
                else if(object.getString("textalign").equalsIgnoreCase("center"))
                {
                    callerView_align.setGravity(Gravity.CENTER);
                }
                else if(object.getString("textalign").equalsIgnoreCase("right"))
                {
                    callerView_align.setGravity(Gravity.END);
                }
            }

            RelativeLayout.LayoutParams frameLayoutParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            try
            {

                if(width1 > 0)
                {
                    frameLayoutParams.width = width1;
                }

                if(height1 > 0)
                    frameLayoutParams.height = height1;

                // "wrap" set to "1" overrides any explicit height.
                if(object.has("wrap") && object.getString("wrap").equalsIgnoreCase("1"))
                {
                    frameLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                }


                if(object.has("margin"))
                {
                    int margin[] = common.getpaddingmargin(object.getString("margin"));

                    if(margin.length >= 4)
                    {
                        // Same top, right, bottom, left order as the outer padding and margin.
                        frameLayoutParams.setMargins(margin[3],margin[0], margin[1], margin[2]);

                    }
                }

            }
            catch(Exception e)
            {
                e.printStackTrace();
            }

            callerView_align.setLayoutParams(frameLayoutParams);
            shadowlayout.addView(callerView_align);

            try
            {
                if(object.has("elementid") || object.has("cellid"))
                {
                    String Str_elementid = "";
                    String Str_cellid = "";
                    if(object.has("elementid"))
                    {
                        Str_elementid = object.getString("elementid");
                    }

                    if(object.has("cellid"))
                    {
                        Str_cellid = object.getString("cellid");
                    }

                    int left_widht = 0;
                    int right_width = 0;

                    int marginTop = 0;
                    int marginbottom = 0;

                    if(object.has("left"))
                        left_widht = common.getxwidth(object.getString("left"), width);

                    if(object.has("right"))
                        right_width = common.getxwidth(object.getString("right"), width);

                    if(object.has("top"))
                        marginTop = common.getyheight(object.getString("top"), gloableheight);

                    if(object.has("bottom"))
                        marginbottom = common.getyheight(object.getString("bottom"), gloableheight);

                    boolean hasleft = object.has("left") == true ? true : false;
                    boolean hasright = object.has("right") == true ? true : false;
                    boolean hastop = object.has("top") == true ? true : false;
                    boolean hasbottom = object.has("bottom") == true ? true : false;

                    // This records the enlarged sizes, including the shadow allowance. The edge
                    // flags reflect only which keys are present.
                    baseactivity.getInstance().cellelementsitemarray.add(new cellelementsitem(object.has("cellid") ? Str_cellid : Str_elementid, width1, height1, callerView_align, hasleft, hasright, hastop, hasbottom, left_widht, right_width, marginTop, marginbottom));

                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        catch(JSONException je)
        {
            je.printStackTrace();
        }


        shadowlayout.setLayoutParams(layoutParams);


        return shadowlayout;

    }

// View builders that create checkbox, checklist, circle, contact-phone and drag-logo widgets from JSON descriptions.

	public RelativeLayout getcheckbox(final Context context, final JSONObject object, int scrollheight, int parentheight, int parentwidth) {
		RelativeLayout relativeLayout = new relativeshadowlayout(context, false, 0f, 0, 0, 0);
		final int[] padding = {3, 3, 3, 3};
		relativeLayout.setPadding(padding[0], padding[1], padding[2], padding[3]);

		final TextView textview = new TextView(context);
		final ImageView image = new ImageView(context);

		try {
			int borderradius_top = 0;
			int borderradius_bottom = 0;
			int borderwidth = common.getxwidth("1px", 0);
			int width = 100;
			int height = 100;
			int backcolor = 0, bordercolor = Color.BLACK;
			int checkmarkcolor = Color.BLACK;

			if (object.has("width")) width = common.getxwidth(object.getString("width"), parentwidth);
			if (object.has("height")) height = common.getyheight(object.getString("height"), parentheight);

			//cell packet check
			if (object.has("elementid") || object.has("cellid")) {
				String elementid = "";
				if (object.has("elementid")) elementid = object.getString("elementid");
				// When both keys are present, cellid wins over elementid.
				if (object.has("cellid")) elementid = object.getString("cellid");
				// Registers the resolved size, which is 100x100 when width or height is absent.
				baseactivity.getInstance().cellelementsitemarray.add(new cellelementsitem(elementid,width,height));
			}

			final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			if (width > 0) params.width = width;
			if (height > 0) params.height = height;

			int left = 0, right = 0, top = 0, bottom = 0;
			if (object.has("left")) left = common.getxwidth(object.getString("left"), parentwidth);
			if (object.has("right")) right = common.getxwidth(object.getString("right"), parentwidth);
			if (object.has("top")) top = common.getyheight(object.getString("top"), scrollheight);
			if (object.has("bottom")) bottom = common.getyheight(object.getString("bottom"), scrollheight);
			params.setMargins(left, top, right, bottom);

			if (object.has("backcolor") && !object.getString("backcolor").equalsIgnoreCase("null"))
				backcolor = Color.parseColor(object.getString("backcolor"));
			if (object.has("bordercolor") && !object.getString("bordercolor").equalsIgnoreCase("null")) {

				bordercolor = Color.parseColor(object.getString("bordercolor"));
				// The border color also becomes the checkmark color, so the explicit
				// checkmarkcolor must be read after this to take precedence.
				checkmarkcolor = Color.parseColor(object.getString("bordercolor"));
			}
			if (object.has("checkmarkcolor") && !object.getString("checkmarkcolor").equalsIgnoreCase("null"))
				checkmarkcolor = Color.parseColor(object.getString("checkmarkcolor"));
			if (object.has("borderradius")) borderradius_top = common.getbordermeasurementvalue(object.getString("borderradius"), 0);
			// The shared borderradius sets both corners first; the top- and bottom-specific keys
			// below override it, so their order matters.
			if (object.has("borderradius")) borderradius_bottom = common.getbordermeasurementvalue(object.getString("borderradius"), 0);
			if (object.has("borderradius_bottom")) borderradius_bottom = common.getbordermeasurementvalue(object.getString("borderradius_bottom"), 0);
			if (object.has("borderradius_top")) borderradius_top = common.getbordermeasurementvalue(object.getString("borderradius_top"), 0);
			if (object.has("borderwidth")) borderwidth = common.getbordermeasurementvalue(object.getString("borderwidth"), 0);
			if (object.has("left")) params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			if (object.has("right")) params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			if (object.has("top")) params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			if (object.has("bottom")) params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

			RelativeLayout.LayoutParams textviewlayoutparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			RelativeLayout.LayoutParams imagelayoutparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			if (width > 0) textviewlayoutparams.width = width;
			if (height > 0) textviewlayoutparams.height = height;

			// The checkmark image is the cell size divided by 1.4, so a 100x100 cell gets a 71x71
			// mark, centered over the bordered text view.
			if (width > 0) imagelayoutparams.width = (int) (width / 1.4);
			if (height > 0) imagelayoutparams.height = (int) (height / 1.4);
			imagelayoutparams.addRule(RelativeLayout.CENTER_IN_PARENT);
			textview.setLayoutParams(textviewlayoutparams);
			image.setLayoutParams(imagelayoutparams);

			common.generateviewborderwidthradiuscustom(textview, bordercolor, backcolor, borderradius_top, borderradius_bottom, borderwidth);

			//image check
			if (object.has("checkedimage")) {
				// A color of 0 is fully transparent, so SRC_ATOP leaves the loaded image's own
				// colors unchanged instead of tinting it.
				checkmarkcolor = 0;
				final String baseurl = xData.getInstance().getSetting("baseurl_imageasset").concat(object.getString("checkedimage"));
				Glide.with(context)
						.load(baseurl)
						.error(0)
						.into(image);
			} else {
				image.setImageResource(R.drawable.icon_checkmark);
			}

			//margin
			if (object.has("margin")) {
				final String margin = object.getString("margin");
				// The margin array is read as top, right, bottom, left. It replaces any
				// left/right/top/bottom margins but keeps the parent alignment rules added above.
				final int[] paddingmargin = common.getpaddingmargin(margin);
				if (paddingmargin.length >= 4) {
					left = paddingmargin[3];
					right = paddingmargin[1];
					top = paddingmargin[0];
					bottom = paddingmargin[2];
					params.setMargins(left, top, right, bottom);
				}
			}
			relativeLayout.setLayoutParams(params);
			// A one-element array, so the click listener can flip the state it captures.
			boolean[] checked = new boolean[]{false};

			if (object.has("name"))
				if (xData.getInstance().getSetting(object.getString("name")).equalsIgnoreCase("1"))
					checked[0] = true;

			// An explicit value of "1" or "0" overrides the stored setting; any other value leaves
			// the setting's result in place.
			if (object.has("value")) {
				if (object.getString("value").equalsIgnoreCase("1")) checked[0] = true;
				else if (object.getString("value").equalsIgnoreCase("0")) checked[0] = false;
			}

			if (checked[0]) image.setVisibility(View.VISIBLE);
			else image.setVisibility(View.GONE);
			image.setColorFilter(checkmarkcolor, android.graphics.PorterDuff.Mode.SRC_ATOP);

			final ImageView finalimage = image;
			textview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						// On each toggle, the setting is saved first, then onclick_configaction
						// runs, then the check- or uncheck-specific action.
						checked[0] = !checked[0];
						if (checked[0]) {
							finalimage.setVisibility(View.VISIBLE);
							if (object.has("name"))
								xData.getInstance().saveSetting(object.getString("name"), "1");
							if (object.has("onclick_configaction"))
								configutil.configaction(common.updateconfigaction(object.getString("onclick_configaction")));
							if (object.has("oncheck_configaction"))
								configutil.configaction(common.updateconfigaction(object.getString("oncheck_configaction")));
						} else {
							finalimage.setVisibility(View.GONE);
							if (object.has("name"))
								xData.getInstance().saveSetting(object.getString("name"), "0");
							if (object.has("onclick_configaction"))
								configutil.configaction(common.updateconfigaction(object.getString("onclick_configaction")));
							if (object.has("onuncheck_configaction"))
								configutil.configaction(common.updateconfigaction(object.getString("onuncheck_configaction")));
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Children are added even after a JSONException, so a partly configured checkbox is still
		// returned. Only JSONException is caught, so a malformed color string propagates to the
		// caller.
		relativeLayout.addView(textview);
		relativeLayout.addView(image);
		return relativeLayout;
	}
	
	/**
	 * Builds each element into its own RelativeLayout inside the horizontal strip. parentheight is
	 * passed as both the scroll and the parent height. The first failing element stops the loop,
	 * and the elements built so far stay.
	 */
	public HorizontalScrollView getchecklist(Context context, JSONObject object, int parentheight) {
		LayoutInflater minflater = LayoutInflater.from(applicationcorebuild.getAppContext());
		View mlist = minflater.inflate(R.layout.row_inlinescroll, null, false);
		final LinearLayout linearlayout = (LinearLayout) mlist.findViewById(R.id.linear_inlinescroll);
		final HorizontalScrollView scrollview = (HorizontalScrollView) mlist.findViewById(R.id.horizontalscrollview_inlinescroll);
		try {
			if (object.has("elements")) {
				// One list is shared by all elements of this call.
				ArrayList<View> arraylist_elements = new ArrayList<View>();
				final JSONArray jsonarray = object.getJSONArray("elements");
				for (int i = 0; i < jsonarray.length(); i++) {
					LinearLayout mlinearlayout = new LinearLayout(applicationcorebuild.getAppContext());
					RelativeLayout mrelativelayout = new RelativeLayout(applicationcorebuild.getAppContext());
					RelativeLayout.LayoutParams relativeparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
					LinearLayout.LayoutParams linearparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
					mrelativelayout.setLayoutParams(relativeparams);
					mlinearlayout.setLayoutParams(linearparams);
					setcelllistitems(context, jsonarray.getJSONObject(i), arraylist_elements, mlinearlayout, mrelativelayout, false, parentheight, parentheight, 0);
					linearlayout.addView(mrelativelayout);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return scrollview;
	}

	public RelativeLayout getcircleview(Context context, final JSONObject object, int scrollheight, int parentheight) {
		RelativeLayout relativelayout = new RelativeLayout(context);
		try {
			View view = new View(context);
			int width = 0, height = 0, bordercolor = Color.TRANSPARENT, backcolor = Color.TRANSPARENT, fontcolor = 0, borderradius = 0;
			int borderwidth = 0;
			// Width resolves against 0, while height resolves against the parent height.
			if (object.has("width")) width = common.getxwidth(object.getString("width"), 0);
			if (object.has("height") && !object.getString("height").equalsIgnoreCase("auto"))
				height = common.getyheight(object.getString("height"), parentheight);
			if (object.has("color")) fontcolor = Color.parseColor(object.getString("color"));
			if (object.has("background")) backcolor = Color.parseColor(object.getString("background"));
			else backcolor = fontcolor;
			if (object.has("cell_bordercolor"))
				bordercolor = Color.parseColor(object.getString("cell_bordercolor"));
			if (object.has("borderradius"))
				borderradius = common.getbordermeasurementvalue(object.getString("borderradius"), 0);
			if (object.has("cell_borderwidth"))
				borderwidth = common.getbordermeasurementvalue(object.getString("cell_borderwidth"), 0);

			// A missing dimension copies the other, so the circle stays square. When both are 0,
			// both stay 0.
			if (width == 0) width = height;
			if (height == 0) height = width;

			//cellpacket
			if (object.has("elementid") || object.has("cellid")) {
				String elementid = "";
				if (object.has("elementid")) elementid = object.getString("elementid");
				if (object.has("cellid")) elementid = object.getString("cellid");
				// Registered after squaring, so the recorded size matches the drawn circle.
				baseactivity.getInstance().cellelementsitemarray.add(new cellelementsitem(elementid,width,height));
			}

			final RelativeLayout.LayoutParams params = setLayoutHeightWidthWrapParams(width, height);
			int left = 0, right = 0, top = 0, bottom = 0;
			if (object.has("left")) left = common.getxwidth(object.getString("left"), 0);
			if (object.has("right")) right = common.getxwidth(object.getString("right"), 0);
			if (object.has("top")) top = common.getyheight(object.getString("top"), scrollheight);
			if (object.has("bottom")) bottom = common.getyheight(object.getString("bottom"), scrollheight);
			params.setMargins(left, top, right, bottom);
			if (object.has("left")) params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			if (object.has("right")) params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			if (object.has("top")) params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			if (object.has("bottom")) params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

			//padding
			if (object.has("padding")) {
				final String padding = object.getString("padding");
				final int[] paddingmargin = common.getpaddingmargin(padding);
				// The padding array is read as top, right, bottom, left and passed in setPadding's
				// left, top, right, bottom order.
				if (paddingmargin.length >= 4)
					relativelayout.setPadding(paddingmargin[3], paddingmargin[0], paddingmargin[1], paddingmargin[2]);
			}

			//margin
			if (object.has("margin")) {
				final String margin = object.getString("margin");
				final int[] paddingmargin = common.getpaddingmargin(margin);
				if (paddingmargin.length >= 4)
					params.setMargins(paddingmargin[3], paddingmargin[0], paddingmargin[1], paddingmargin[2]);
			}
			relativelayout.setLayoutParams(params);
			if (object.has("onclick_configaction")) {
				// The click listener sits on the inner circle view, not on the returned container.
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						try {
							configutil.configaction(common.updateconfigaction(object.getString("onclick_configaction")));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
			view.setBackground(new circleview(backcolor, backcolor, backcolor, borderwidth, bordercolor, borderradius));
			relativelayout.addView(view);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return relativelayout;
	}

	/**
	 * Returns null if a JSONException occurs before the TextView is created. An invalid color
	 * string is not caught here and propagates.
	 */
	public TextView getcontactphones(Context context, final JSONObject object, int parentheight) {
		TextView textview = null;
		try {
			int width = 0;
			int height = 0;
			int left = 0;
			int right = 0;
			int bottom = 0;
			int top = 0;
			if (object.has("width")) width = common.getxwidth(object.getString("width"), 0);
			if (object.has("height") && !object.getString("height").equalsIgnoreCase("auto")) height = common.getyheight(object.getString("height"), 0);

			// Without a height, or with "auto", the text view takes the full parent height.
			if (height == 0) height = parentheight;

			//cell packet
			if (object.has("elementid") || object.has("cellid")) {
				String elementid = "";
				if (object.has("elementid")) elementid = object.getString("elementid");
				if (object.has("cellid")) elementid = object.getString("cellid");
				baseactivity.getInstance().cellelementsitemarray.add(new cellelementsitem(elementid,width,height));
			}

			final RelativeLayout.LayoutParams params = setLayoutHeightWidthWrapParams(width, height);
			if (object.has("left")) left = common.getxwidth(object.getString("left"), 0);
			if (object.has("right")) right = common.getxwidth(object.getString("right"), 0);
			if (object.has("top")) top = common.getyheight(object.getString("top"), parentheight);
			if (object.has("bottom")) bottom = common.getyheight(object.getString("bottom"), parentheight);

			params.setMargins(left, top, right, bottom);
			textview = new TextView(context);
			textview.setLayoutParams(params);
			if (object.has("text")) textview.setText(object.getString("text"));
			if (object.has("bold") && object.getString("bold").equalsIgnoreCase("1")) textview.setTypeface(null, Typeface.BOLD);
			if (object.has("fontsize") && !object.getString("fontsize").equalsIgnoreCase("null")) {
				// getTextSize returns pixels, so the size is set in sp first, then rescaled
				// through parseTextSize and set again in sp.
				textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(object.getString("fontsize")));
				textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, common.parseTextSize(context, textview.getTextSize()));
			}
			// value replaces any text set from the text key.
			if (object.has("value")) textview.setText(object.getString("value"));
			// Text is white unless fontcolor is given.
			textview.setTextColor(Color.parseColor(object.has("fontcolor") ? object.getString("fontcolor") : "#FFFFFF"));

			if (object.has("align")) {
				switch (object.getString("align")) {
					case "left":
						textview.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
						break;
					case "right":
						textview.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
						break;
					case "center":
						textview.setGravity(Gravity.CENTER);
						break;
				}
			}
			textview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						baseactivity.getInstance().checkreadcontactpermission(new ItemChanged() {
							@Override
							public void onItemChanged(Object obj) {
								// Nothing opens when the permission callback delivers null.
								if (obj != null) {
									String execute = "";
									if (object.has("onselect_configaction")) {
										try {
											// Passed to the contact list as the raw string,
											// without updateconfigaction.
											execute = object.getString("onselect_configaction");
										} catch (JSONException e) {
											e.printStackTrace();
										}
									}

									String mobiles = "";
									if (object.has("value")) {
										try {
											// The value string serves both as the displayed text
											// and as the phone list handed to the contact
											// fragment.
											mobiles = object.getString("value");
										} catch (JSONException e) {
											e.printStackTrace();
										}
									}

									fragmentcontactlist fragment = new fragmentcontactlist();
									fragment.setData(execute, mobiles);
									getHelper().addFragment(fragment, false, true);
								}
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return textview;
	}

	public LinearLayout getdraglogoview(Context context, final JSONObject object, int parentheight) {
		LinearLayout linearlayout = new LinearLayout(applicationcorebuild.getAppContext());
		LinearLayout.LayoutParams linearparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		try {
			int width = 0;
			int height = 0;
			int left = 0;
			int right = 0;
			int top = 0;
			int bottom = 0;

			// The container width comes from slideright, not from width.
			if (object.has("slideright")) width = common.getxwidth(object.getString("slideright"), 0);
			if (object.has("height") && !object.getString("height").equalsIgnoreCase("auto")) height = common.getyheight(object.getString("height"), parentheight);
			// Without a height, or with "auto", the parent height is used. It also sizes the
			// square thumb below.
			if (height == 0) height = parentheight;
			// The explicit size uses parentheight, not the resolved height. Unless both values are
			// positive, the layout stays MATCH_PARENT by WRAP_CONTENT.
			if (width > 0 && parentheight > 0) linearparams = new LinearLayout.LayoutParams(width, parentheight);
			if (object.has("left")) left = common.getxwidth(object.getString("left"), 0);
			if (object.has("right")) right = common.getxwidth(object.getString("right"), 0);
			if (object.has("top")) top = common.getyheight(object.getString("top"), parentheight);
			if (object.has("bottom")) bottom = common.getyheight(object.getString("bottom"), parentheight);

			linearparams.setMargins(left, top, right, bottom);
			linearlayout.setLayoutParams(linearparams);

			LayoutInflater mInflater = LayoutInflater.from(applicationcorebuild.getAppContext());
			View moutview = mInflater.inflate(R.layout.row_draglogo, null, false);
			slidetounlock seekbar = moutview.findViewById(R.id.slidetounlock);
			seekbar.setOnUnlockListener(new slidetounlock.OnUnlockListener() {
				@Override
				public void onThumbclick() {
					// A thumb tap runs onclick_configaction; completing the slide runs
					// onslide_configaction separately.
					if (object.has("onclick_configaction"))
						try {
							configutil.configaction(common.updateconfigaction(object.getString("onclick_configaction")));
						} catch (JSONException e) {
							e.printStackTrace();
						}
				}

				@Override
				public void onUnlock() {
					if (object.has("onslide_configaction"))
						try {
							configutil.configaction(common.updateconfigaction(object.getString("onslide_configaction")));
						} catch (JSONException e) {
							e.printStackTrace();
						}
				}
			});
			if (object.has("src") && !object.getString("src").equalsIgnoreCase("null")) {
				final String src = xData.getInstance().getSetting("baseurl_imageasset").concat(object.getString("src"));
				// The thumb is height by height, so it stays square at the row height.
				seekbar.setseekbarthumb(context, src, height, height);
			}
			linearlayout.addView(moutview);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return linearlayout;
	}

/**
 * Base for fragments that build their widgets from JSON config. getdropdown wraps a spinner and a
 * separate arrow image in a shadow container.
 */

    /**
     * Builds a dropdown from config and always returns a container, with or without a shadow. On a
     * JSONException it returns the container as far as it was built, possibly without the spinner.
     * Bad numbers or colors outside the shadow block are not caught here and reach the caller.
     */
    public RelativeLayout getdropdown(Context context, final JSONObject config, int finaldutyprofileheight, int height, int width) {

        RelativeLayout shadowLayout = null;
        try {
            if (config.has("shadow") && !config.getString("shadow").trim().isEmpty()
                    && !config.getString("shadow").equalsIgnoreCase("null")) {
                // Shadow format is "x|y|blur|alpha|color". Missing trailing parts keep the
                // defaults below. Any parse error drops the shadow entirely.
                String[] arrShadow = config.getString("shadow").split("\\|");

                int xOffset = 1;
                int yOffset = 1;
                float blurRadius = 0;
                double alpha = 0.5;
                int color = Color.GRAY;

                if (arrShadow.length > 0) {
                    xOffset = (int) Double.parseDouble(arrShadow[0]);
                }
                if (arrShadow.length > 1) {
                    yOffset = (int) Double.parseDouble(arrShadow[1]);
                }
                if (arrShadow.length > 2) {
                    blurRadius = common.getxwidth(arrShadow[2], 0);
                }
                if (arrShadow.length > 3) {
                    alpha = Double.parseDouble(arrShadow[3]);
                }
                if (arrShadow.length > 4) {
                    color = Color.parseColor(arrShadow[4]);
                }
                // Blur is clamped to 10..40, then halved and capped, so it ends in 5..15. For
                // example, a blur of 50 becomes 40, then 20, then 15.
                if (blurRadius > 40) blurRadius = 40;
                if (blurRadius < 10) blurRadius = 10;
                // Alpha only has a floor. Values below 0.5 are raised, higher values pass through.
                if (alpha < 0.5) alpha = 0.5;

                blurRadius = blurRadius / 2;
                if (blurRadius > 15) blurRadius = 15;

                shadowLayout = new relativeshadowlayout(context, true,
                        blurRadius, common.getcolorwithalpha(color, alpha), xOffset, yOffset);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Fallback plain container, so everything below can assume shadowLayout is non-null.
        if (shadowLayout == null)
            shadowLayout = new relativeshadowlayout(context, false, 0, 0, 0, 0);

        try {
            final MaterialSpinner spinner = new MaterialSpinner(context);
            spinner.setTextColor(Color.BLACK);
            // Hides the spinner's own arrow; the visible arrow is the image view added last.
            spinner.setArrowColor(Color.TRANSPARENT);

            if (config.has("fontsize") && !config.getString("fontsize").equalsIgnoreCase("null")) {
                spinner.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(config.getString("fontsize")));
                // Depends on the previous line: it reads back the size just set, in pixels, and
                // sets it again through parseTextSize.
                spinner.setTextSize(TypedValue.COMPLEX_UNIT_SP, common.parseTextSize(context, spinner.getTextSize()));
            }

            // A config font family wins over the global one. If it fails to load, the default
            // typeface stays.
            if (config.has("fontfamily") && !config.getString("fontfamily").equalsIgnoreCase("null")) {
                Typeface tf = common.getfonttypeface(applicationcorebuild.getactivity(), config.getString("fontfamily"));
                if (tf != null) spinner.setTypeface(tf);
            } else if (applicationcorebuild.globalfontfamily != null) {
                spinner.setTypeface(applicationcorebuild.globalfontfamily);
            }

            if (config.has("fontcolor") && !config.getString("fontcolor").equalsIgnoreCase("null")) {
                spinner.setTextColor(Color.parseColor(config.getString("fontcolor")));
            }

            final ImageView arrowbutton = new ImageView(context);

            int finalheight = 0;
            int finalwidth = 0;

            if (config.has("width")) {
                finalwidth = common.getxwidth(config.getString("width"), width);
            }

            // "auto" leaves finalheight at 0 so the fallback chain below applies.
            if (config.has("height") && !config.getString("height").equalsIgnoreCase("auto")) {
                finalheight = common.getyheight(config.getString("height"), height);
            }

            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            RelativeLayout.LayoutParams relativeParamsfill = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            RelativeLayout.LayoutParams relativeParamsimage = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);


            if (finalwidth > 0) {
                relativeParams.width = finalwidth;
            }


            // Height priority is config height, then finaldutyprofileheight, then 50dp.
            // finalheight always ends up as the used height, because top/bottom offsets, image
            // sizes and the recorded cell item are measured against it. Width stays MATCH_PARENT
            // when not given, and finalwidth stays 0.
            if (finalheight > 0) {
                relativeParams.height = finalheight;
            } else {
                finalheight = finaldutyprofileheight;
                if (finaldutyprofileheight > 0)
                    relativeParams.height = finaldutyprofileheight;
                else {
                    finalheight = common.dpToPx(50);
                    relativeParams.height = common.dpToPx(50);
                }
            }

            // cellid falls back to elementid. The recorded width may be 0 when no width was
            // configured.
            if (config.has("elementid") || config.has("cellid")) {
                String id = config.has("elementid") ? config.getString("elementid") : "";
                String cellid = config.has("cellid") ? config.getString("cellid") : id;
                baseactivity.getInstance().cellelementsitemarray.add(new cellelementsitem(cellid, finalwidth, finalheight));
            }


            // Fixed horizontal inset of the spinner inside the container.
            int size = common.getbordermeasurementvalue("7px", 0);
            relativeParamsfill.setMargins(size, 0, size, 0);

            spinner.setLayoutParams(relativeParamsfill);

            int left = 0;
            if (config.has("left")) {
                // Left/right are relative to the passed width, but top/bottom are relative to this
                // dropdown's own height, not the parent's.
                left = common.getxwidth(config.getString("left"), width);
            }

            int right = 0;
            if (config.has("right")) {
                right = common.getxwidth(config.getString("right"), width);
            }

            int top = 0;
            if (config.has("top")) {
                top = common.getyheight(config.getString("top"), finalheight);
            }

            int bottom = 0;
            if (config.has("bottom")) {
                bottom = common.getyheight(config.getString("bottom"), finalheight);
            }

            relativeParams.setMargins(left, top, right, bottom);

            // Align rules and edge rules can both apply when both kinds of key are present.
            if (config.has("align")) {


                switch (config.getString("align")) {

                    case "left":
                        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                        break;
                    case "right":
                        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                        break;
                    case "center":
                        relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        break;
                }
            }
            // Presence of the key alone anchors the edge, even if its value resolves to 0.
            if (config.has("left")) {
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }

            if (config.has("right")) {
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }

            if (config.has("top")) {
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            }

            if (config.has("bottom")) {
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }

            if (config.has("textalign")) {
                spinner.setTextAlign(config.getString("textalign"));
            }

            String urlsrc = "";
            int imageh = common.dpToPx(20);
            int imagew = common.dpToPx(20);
            // The image block is used only when "image" is a JSON object; anything else gets the
            // default arrow.
            if (config.has("image") && config.get("image") instanceof JSONObject) {
                JSONObject jsonObject = config.getJSONObject("image");
                if (jsonObject.has("src")) {
                    urlsrc = xData.getInstance().getSetting("baseurl_imageasset").concat(jsonObject.getString("src"));
                    if (!urlsrc.trim().isEmpty()) {
                        // The load completes after this method returns; the final arrowbutton
                        // reference is what the callbacks update. A failed load falls back to the
                        // built-in arrow.
                        Glide.with(context)
                                .load(urlsrc)
                                .asBitmap()
                                .into(new SimpleTarget<Bitmap>() {

                                    @Override
                                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                        super.onLoadFailed(e, errorDrawable);
                                        arrowbutton.setImageResource(R.drawable.icon_spinner_arrow);
                                    }

                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        if (resource != null) {
                                            try {
                                                arrowbutton.setImageBitmap(resource);
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        }
                                    }
                                });
                    }
                }

                // A ratio needs width or height, and width wins. Without a ratio the image stays
                // 20dp by 20dp.
                if (jsonObject.has("ratio")) {
                    if (jsonObject.has("width")) {
                        imagew = common.getxwidth(jsonObject.getString("width"), 0);
                        imageh = common.calculateimageratio(imagew, true, jsonObject.getString("ratio"));
                    } else if (jsonObject.has("height")) {
                        imageh = common.getyheight(jsonObject.getString("height"), finalheight);
                        imagew = common.calculateimageratio(imageh, false, jsonObject.getString("ratio"));
                    }
                }

                // Whether the image's own offsets are used depends on the dropdown's edge keys,
                // not the image's. With no dropdown edge keys the image is pinned right,
                // vertically centered, 30dp in, and its offsets are ignored.
                if (!(config.has("left") || config.has("right") || config.has("top") || config.has("bottom"))) {
                    relativeParamsimage.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    relativeParamsimage.addRule(RelativeLayout.CENTER_VERTICAL);
                    relativeParamsimage.rightMargin = common.dpToPx(30);
                } else {
                    int imageleft = 0;
                    if (jsonObject.has("left")) {
                        // Measured against finalwidth, which is 0 when the dropdown has no
                        // configured width.
                        imageleft = common.getxwidth(jsonObject.getString("left"), finalwidth);
                    }

                    int imageright = 0;
                    if (jsonObject.has("right")) {
                        imageright = common.getxwidth(jsonObject.getString("right"), finalwidth);
                    }

                    int imagetop = 0;
                    if (jsonObject.has("top")) {
                        imagetop = common.getyheight(jsonObject.getString("top"), finalheight);
                    }

                    int imagebottom = 0;
                    if (jsonObject.has("bottom")) {
                        imagebottom = common.getyheight(jsonObject.getString("bottom"), finalheight);
                    }

                    relativeParamsimage.setMargins(imageleft, imagetop, imageright, imagebottom);

                    if (jsonObject.has("left")) {
                        relativeParamsimage.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    }

                    if (jsonObject.has("right")) {
                        relativeParamsimage.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    }

                    if (jsonObject.has("top")) {
                        relativeParamsimage.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    }

                    if (jsonObject.has("bottom")) {
                        relativeParamsimage.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    }
                }
            } else {
                relativeParamsimage.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                relativeParamsimage.addRule(RelativeLayout.CENTER_VERTICAL);
                relativeParamsimage.rightMargin = common.dpToPx(30);
                arrowbutton.setImageResource(R.drawable.icon_spinner_arrow);
            }

            relativeParamsimage.width = imagew;
            relativeParamsimage.height = imageh;

            arrowbutton.setLayoutParams(relativeParamsimage);

            if (config.has("padding")) {
                // Values come as top, right, bottom, left and are reordered to Android's left,
                // top, right, bottom. Fewer than four values are ignored.
                int padding[] = common.getpaddingmargin(config.getString("padding"));
                if (padding.length >= 4)
                    shadowLayout.setPadding(padding[3], padding[0], padding[1], padding[2]);
            }

            // Replaces all margins set from left/right/top/bottom above.
            if (config.has("margin")) {
                int margin[] = common.getpaddingmargin(config.getString("margin"));
                if (margin.length >= 4)
                    relativeParams.setMargins(margin[3], margin[0], margin[1], margin[2]);
            }

            shadowLayout.setLayoutParams(relativeParams);

            /*Items*/
            final int[] selectedindex = {0};
            final ArrayList<String> options = new ArrayList<>();

            if (config.has("options")) {
                JSONArray jsonArray = config.getJSONArray("options");
                for (int i = 0; i < jsonArray.length(); i++) {
                    options.add(jsonArray.getString(i));
                }
            }
            // A config "value" overwrites the stored setting on every build. An empty stored value
            // takes the first option. Matching is case-insensitive, and with no match index 0 is
            // selected.
            if (config.has("name")) {
                if (config.has("value")) {
                    xData.getInstance().saveSetting(config.getString("name"), config.getString("value"));
                }

                if (xData.getInstance().getSetting(config.getString("name")).trim().isEmpty() && options.size() > 0) {
                    xData.getInstance().saveSetting(config.getString("name"), options.get(0));
                }

                for (int i = 0; i < options.size(); i++) {
                    if (xData.getInstance().getSetting(config.getString("name")).equalsIgnoreCase(options.get(i))) {
                        selectedindex[0] = i;
                        break;
                    }
                }
            }
            // Reads selectedindex at draw time, so highlighting follows later selections: the
            // selected row is blue on gray, others black on white.
            ArrayAdapter listviewadapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, options.toArray()) {
                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View view = super.getDropDownView(position, convertView, parent);

                    TextView tv = (TextView) view;
                    tv.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    tv.setPadding(common.dpToPx(5), common.dpToPx(10), common.dpToPx(5), common.dpToPx(10));
                    // Set the color of the text in dropdown item
                    try {
                        if (selectedindex[0] == position) {
                            ((TextView) view).setTextColor(Color.BLUE);
                            // Set the background color of selected dropdown item
                            view.setBackgroundColor(Color.GRAY);
                        } else {
                            ((TextView) view).setTextColor(Color.BLACK);
                            // Set the background color of unselected dropdown item
                            view.setBackgroundColor(Color.WHITE);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return view;
                }
            };

            spinner.setAdapter(listviewadapter);

            spinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                    try {

                        if (config.has("name")) {
                            // options has the same order as the adapter, so position maps directly
                            // to the stored value.
                            xData.getInstance().saveSetting(config.getString("name"), options.get(position));
                        }

                        selectedindex[0] = position;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            spinner.setSelectedIndex(selectedindex[0]);

            spinner.setDropdownMaxHeight(common.getyheight("0.25", 0));

            int bgcolor = 0;
            int bordercolor = 0;
            int bordersize = 0;
            int borderradius = 0;
            int bordertopradius = 0;

            if (config.has("backcolor") && !config.getString("backcolor").equalsIgnoreCase("null")) {
                bgcolor = Color.parseColor(config.getString("backcolor"));
            }

            // A border color alone gives a 1px border. borderwidth is read afterwards so it
            // overrides that size; keep this order.
            if (config.has("bordercolor") && !config.getString("bordercolor").equalsIgnoreCase("null")) {
                bordersize = common.getbordermeasurementvalue("1px", 0);
                bordercolor = Color.parseColor(config.getString("bordercolor"));
            }

            if (config.has("borderradius")) {
                // The same configured radius is used for both radius arguments.
                borderradius = common.getbordermeasurementvalue(config.getString("borderradius"), 0);
                bordertopradius = common.getbordermeasurementvalue(config.getString("borderradius"), 0);
            }

            if (config.has("borderwidth")) {
                bordersize = common.getbordermeasurementvalue(config.getString("borderwidth"), 0);
            }

            common.generateviewborderwidthradiuscustom(spinner, bordercolor, bgcolor, borderradius, bordertopradius, bordersize);

            // Align also sets the spinner's text gravity, in addition to the container rule set
            // earlier.
            if (config.has("align")) {
                switch (config.getString("align")) {

                    case "left":
                        spinner.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                        break;
                    case "right":
                        spinner.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                        break;
                    case "center":
                        spinner.setGravity(Gravity.CENTER);
                        break;
                }
            }
            // Spinner first, arrow second, so the arrow is drawn over the spinner.
            shadowLayout.addView(spinner);
            shadowLayout.addView(arrowbutton);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return shadowLayout;
    }

/**
 * Base fragment holding shared builders for config-driven element views. It also receives
 * connectivity changes through ConnectivityReceiver.
 */


     /**
      * Builds a bordered text button from its JSON config, wrapped in a relativeshadowlayout.
      * Horizontal sizes scale against maxwidth, and vertical ones against rowheight or
      * melementheight. A layout is always returned and has already been measured.
      */
     public RelativeLayout getelementsbuttonview(Context mcontext, JSONObject jsonObject, int rowheight, int melementheight, int maxwidth) {
         float shadow = 0;

         RelativeLayout layout = null;

         try {

             // shadow is "x|y|size|opacity|color". A missing trailing part keeps its default, and
             // an empty value or the literal "null" means no shadow.
             if (jsonObject.has("shadow") && !jsonObject.getString("shadow").trim().isEmpty()
                     && !jsonObject.getString("shadow").equalsIgnoreCase("null")) {
                 String[] shadowitems = jsonObject.getString("shadow").split("\\|");
                 int shadowx = 1;
                 if (shadowitems.length > 0) {
                     shadowx = (int) Double.parseDouble(shadowitems[0]);
                 }
                 int shadowy = 1;
                 if (shadowitems.length > 1) {
                     shadowy = (int) Double.parseDouble(shadowitems[1]);
                 }

                 if (shadowitems.length > 2) {
                     shadow = common.getxwidth(shadowitems[2], maxwidth);
                 }
                 double shadowopacity = 0.5;
                 if (shadowitems.length > 3) {
                     shadowopacity = Double.parseDouble(shadowitems[3]);
                 }

                 int shadowcolor = Color.GRAY;
                 if (shadowitems.length > 4) {
                     shadowcolor = Color.parseColor(shadowitems[4]);
                 }

                 // The shadow size is clamped to 10..40 and the opacity is raised to at least 0.5.
                 // Values from the config outside these ranges have no effect beyond the bounds.
                 if (shadow > 40) {
                     shadow = 40;
                 }

                 if (shadow < 10)
                     shadow = 10;

                 if (shadowopacity < 0.5f)
                     shadowopacity = 0.5f;

                 // The padding is half the clamped shadow size, capped at 15. A size of 20 gives
                 // 10, and a size of 40 gives 20, capped to 15. When both offsets are 0 the
                 // padding is 10, whatever the size.
                 float shadowpadding = shadow / 2;

                 if (shadowx == 0 && shadowy == 0) {
                     shadowpadding = 10;
                 }

                 if (shadowpadding > 15)
                     shadowpadding = 15;

                 layout = new relativeshadowlayout(mcontext, true, shadowpadding, common.getcolorwithalpha(shadowcolor, shadowopacity), shadowx, shadowy);
                 // From here on, shadow holds the total extra size the shadow takes, twice the
                 // padding. For example, padding 15 adds 30 px to a positive width and height
                 // further down.
                 shadow = 2 * shadowpadding;

             }

         } catch (Exception ee) {
             // Any parse failure in the shadow spec, such as a non-numeric part or an unknown
             // colour, discards the shadow and falls back to the plain layout below.
             ee.printStackTrace();
             layout = null;
         }

         // From here on, layout is never null.
         if (layout == null) {
             layout = new relativeshadowlayout(mcontext, false, 0, 0, 0, 0);
         }


         RelativeLayout.LayoutParams optionsParams = new RelativeLayout.LayoutParams(
                 RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

         RelativeLayout.LayoutParams textparams = new RelativeLayout.LayoutParams(
                 RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

         TextView textView = new TextView(mcontext);
         int width = 0;
         int height = 0;
         int left = 0;
         int top = 0;
         int right = 0;
         int bottom = 0;
         try {
             if (jsonObject.has("width")) {
                 width = common.getxwidth(jsonObject.getString("width"), maxwidth);
             }
             // A height of "auto" leaves height at 0. In that case a cell_height key makes the
             // element take the full row height.
             if (jsonObject.has("height") && !jsonObject.getString("height").equalsIgnoreCase("auto")) {
                 height = common.getyheight(jsonObject.getString("height"), melementheight);
             }
             if (height == 0 && jsonObject.has("cell_height")) {
                 height = rowheight;
             }

             // "relativeto" is "id1|id2|id3", and missing parts are empty strings. The layout
             // stays hidden until it has been positioned against the origin.
             if (jsonObject.has("relativeto")) {
                 layout.setVisibility(View.GONE);
                 String[] values = jsonObject.getString("relativeto").split("\\|");
                 String id1 = "";
                 if (values.length >= 1) {
                     id1 = values[0];
                 }
                 String id2 = "";
                 if (values.length >= 2) {
                     id2 = values[1];
                 }
                 String id3 = "";
                 if (values.length >= 3) {
                     id3 = values[2];
                 }
                 cellelementsitem element = common.fetchoriginviewfromarraylist(id1);
                 // If no element matches id1, numeric id1/id2 are used as offsets instead. id1
                 // sets both left and top, and id2 then replaces top. Right and bottom stay 0.
                 if (element == null) {
                     try {
                         /**
                          * If original Id not defined then calculate margin with
                          * offset values defined
                          */

                         if (!id1.trim().isEmpty() && common.isnumeric(id1)) {
                             left = common.getxwidth(id1, maxwidth);
                             top = common.getyheight(id1, rowheight);
                         }

                         if (!id2.trim().isEmpty() && common.isnumeric(id2)) {
                             top = common.getyheight(id2, rowheight);
                         }


                     } catch (Exception ee) {
                         ee.printStackTrace();
                     }
                     layout.setVisibility(View.VISIBLE);
                     saveelementscellid(jsonObject, maxwidth, rowheight, width, height, layout, left, 0, top, 0);
                 } else {
                     View childs = element.getView();
                     // If the origin has no view, the layout stays GONE.
                     if (childs != null) {
                         try {
                             // -1 marks a side that is absent in the config, as opposed to a
                             // margin of 0.
                             if (jsonObject.has("left")) {
                                 left = common.getxwidth(jsonObject.getString("left"), maxwidth);
                             } else {
                                 left = -1;
                             }
                             if (jsonObject.has("right")) {
                                 right = common.getxwidth(jsonObject.getString("right"), maxwidth);
                             } else {
                                 right = -1;
                             }
                             if (jsonObject.has("top")) {
                                 top = common.getyheight(jsonObject.getString("top"), rowheight);
                             } else {
                                 top = -1;
                             }
                             if (jsonObject.has("bottom")) {
                                 bottom = common.getyheight(jsonObject.getString("bottom"), rowheight);
                             } else {
                                 bottom = -1;
                             }
                             common.setviewrelativetoorigin(applicationcorebuild.getactivity(), childs, optionsParams, layout, element, id1, id2, id3, jsonObject, left, right, top, bottom);
                             // This runs after setviewrelativetoorigin, so a size set there is
                             // replaced. Without a height or width key the origin element's own
                             // size is used. "auto" means WRAP_CONTENT.
                             if (jsonObject.has("height") && !jsonObject.getString("height").equalsIgnoreCase("auto")) {
                                 optionsParams.height = height;
                             } else if (jsonObject.has("height") && jsonObject.getString("height").equalsIgnoreCase("auto")) {
                                 optionsParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                             } else {
                                 height = element.getHeight();
                                 optionsParams.height = height;
                             }
                             if (jsonObject.has("width") && !jsonObject.getString("width").equalsIgnoreCase("auto")) {
                                 optionsParams.width = width;
                             } else if (jsonObject.has("width") && jsonObject.getString("width").equalsIgnoreCase("auto")) {
                                 optionsParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                             } else {
                                 width = element.getWidth();
                                 optionsParams.width = width;
                             }
                             layout.setVisibility(View.VISIBLE);
                         } catch (Exception ee) {
                             ee.printStackTrace();
                         }
                     }
                 }

             } else {
                 // Without relativeto, top and bottom scale against melementheight rather than
                 // rowheight. A rowheight of 0 drops the vertical margins entirely.
                 if (jsonObject.has("left")) {
                     left = common.getxwidth(jsonObject.getString("left"), maxwidth);
                 }
                 if (jsonObject.has("right")) {
                     right = common.getxwidth(jsonObject.getString("right"), maxwidth);
                 }
                 if (jsonObject.has("top")) {
                     top = common.getyheight(jsonObject.getString("top"), melementheight);
                 }
                 if (jsonObject.has("bottom")) {
                     bottom = common.getyheight(jsonObject.getString("bottom"), melementheight);
                 }
                 if (rowheight == 0) {
                     bottom = 0;
                     top = 0;
                 }
                 optionsParams.setMargins(left, top, right, bottom);
             }

             // A shadow grows only sizes that are positive. A size of 0 leaves the params as set
             // earlier, which may be WRAP_CONTENT or the origin's size. The text gets the same
             // outer size, shadow included.
             if (width > 0) {
                 width = width + (int) shadow;
             }

             if (height > 0) {
                 height = height + (int) shadow;
             }
             if (width > 0) {
                 optionsParams.width = width;
                 textparams.width = width;
             }
             if (height > 0) {
                 optionsParams.height = height;
                 textparams.height = height;
             }


             if (jsonObject.has("text")) {

                 textView.setText(jsonObject.getString("text"));

             }
             if (jsonObject.has("bold") && jsonObject.getString("bold").equalsIgnoreCase("1")) {
                 textView.setTypeface(null, Typeface.BOLD);
             }
             // value is set after text, so value wins when both are present.
             if (jsonObject.has("value")) {

                 textView.setText(jsonObject.getString("value"));
             }

             if (jsonObject.has("fontsize")) {
                 textView.setTextSize(Float.parseFloat(jsonObject.getString("fontsize")));
             }


             Typeface mTypeface = null;
             // When a named family cannot be resolved, the text keeps its current typeface. The
             // global family is used only when no fontfamily key is present.
             if (jsonObject.has("fontfamily") && !jsonObject.getString("fontfamily").equalsIgnoreCase("null")) {

                 mTypeface = common.getfonttypeface(applicationcorebuild.getactivity(), jsonObject.getString("fontfamily"));
                 if (mTypeface != null) {
                     textView.setTypeface(mTypeface);
                 }
             } else {

                 if (applicationcorebuild.globalfontfamily != null) {
                     mTypeface = applicationcorebuild.globalfontfamily;
                     textView.setTypeface(mTypeface);
                 }
             }

             int borderColor = 0;
             int backcolor = Color.TRANSPARENT;
             int borderwidth = 0;
             int bottomradius = 0;
             int topradius = 0;

             // Keys are applied in order, so a later key wins. The unprefixed backcolor,
             // borderradius* and borderwidth keys override their button_ counterparts. A border
             // colour alone implies a 1px border width.
             if (jsonObject.has("button_backcolor") && !jsonObject.getString("button_backcolor").equalsIgnoreCase("null")) {
                 backcolor = Color.parseColor(jsonObject.getString("button_backcolor"));
             }
             if (jsonObject.has("button_bordercolor") && !jsonObject.getString("button_bordercolor").equalsIgnoreCase("null")) {
                 borderColor = Color.parseColor(jsonObject.getString("button_bordercolor"));
                 borderwidth = common.getbordermeasurementvalue("1px", 0);
             }
             if (jsonObject.has("bordercolor") && !jsonObject.getString("bordercolor").equalsIgnoreCase("null")) {
                 borderColor = Color.parseColor(jsonObject.getString("bordercolor"));
                 borderwidth = common.getbordermeasurementvalue("1px", 0);
             }
             if (jsonObject.has("button_borderradius")) {
                 topradius = common.getbordermeasurementvalue(jsonObject.getString("button_borderradius"), 0);
                 bottomradius = common.getbordermeasurementvalue(jsonObject.getString("button_borderradius"), 0);
             }
             if (jsonObject.has("button_borderradius_top")) {
                 topradius = common.getbordermeasurementvalue(jsonObject.getString("button_borderradius_top"), 0);
             }
             if (jsonObject.has("button_borderradius_bottom")) {
                 bottomradius = common.getbordermeasurementvalue(jsonObject.getString("button_borderradius_bottom"), 0);
             }
             if (jsonObject.has("button_borderwidth")) {
                 borderwidth = common.getbordermeasurementvalue(jsonObject.getString("button_borderwidth"), 0);
             }
             if (jsonObject.has("backcolor") && !jsonObject.getString("backcolor").equalsIgnoreCase("null")) {
                 backcolor = Color.parseColor(jsonObject.getString("backcolor"));
             }
             if (jsonObject.has("borderradius")) {
                 topradius = common.getbordermeasurementvalue(jsonObject.getString("borderradius"), 0);
                 bottomradius = common.getbordermeasurementvalue(jsonObject.getString("borderradius"), 0);
             }
             if (jsonObject.has("borderradius_bottom")) {
                 bottomradius = common.getbordermeasurementvalue(jsonObject.getString("borderradius_bottom"), 0);
             }
             if (jsonObject.has("borderradius_top")) {
                 topradius = common.getbordermeasurementvalue(jsonObject.getString("borderradius_top"), 0);
             }
             if (jsonObject.has("borderwidth")) {
                 borderwidth = common.getbordermeasurementvalue(jsonObject.getString("borderwidth"), 0);
             }
             // With a gradient, backcolor is not used.
             if (jsonObject.has("backgradient")) {
                 common.setmulticolorgradient(textView, jsonObject.getJSONArray("backgradient"), borderColor, topradius, bottomradius, borderwidth);
             } else {
                 common.generateviewborderwidthradiuscustom(textView, borderColor, backcolor, topradius, bottomradius, borderwidth);
             }
             // Padding equal to the border width is added only when the height was left to wrap
             // content. Otherwise the font padding is removed so the text fits the fixed height.
             if (height == 0 && borderwidth > 1) {
                 textView.setPadding(borderwidth, borderwidth, borderwidth, borderwidth);
             } else {
                 textView.setIncludeFontPadding(false);
             }
             // Borders wider than 1 px also inset the text 2 px inside the shadow layout.
             if (borderwidth > 1) {
                 layout.setPadding(2, 2, 2, 2);
             }
             int fontcolor = Color.BLACK;
             if (jsonObject.has("fontcolor") && !jsonObject.getString("fontcolor").equalsIgnoreCase("null")) {
                 fontcolor = Color.parseColor(jsonObject.getString("fontcolor"));
             }
             textView.setTextColor(fontcolor);
             textView.setEllipsize(TextUtils.TruncateAt.END);


             // align is "horizontal|vertical". If the parts appear in the other order they are
             // swapped. For example, "top" alone becomes vertical "top" with no horizontal rule.
             if (jsonObject.has("align")) {
                 String[] alignitems = jsonObject.getString("align").split("\\|");
                 String itemvalue = "";
                 String itemvaluevertical = "";
                 if (alignitems.length > 0) {
                     itemvalue = alignitems[0];
                     if (alignitems.length > 1) {
                         itemvaluevertical = alignitems[1];
                     }

                     if (itemvalue.contains("top") || itemvalue.contains("middle") || itemvalue.contains("bottom") ||
                             itemvaluevertical.contains("left") || itemvaluevertical.contains("center") || itemvaluevertical.contains("right")) {
                         String change = itemvalue;
                         itemvalue = itemvaluevertical;
                         itemvaluevertical = change;
                     }

                     // Margins are cleared so the parent rules decide the position. The
                     // left/right/top/bottom offsets are passed to setviewtranslation below
                     // instead.
                     optionsParams.setMargins(0, 0, 0, 0);
                     if (itemvalue.equalsIgnoreCase("left")) {
                         optionsParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                     } else if (itemvalue.equalsIgnoreCase("center")) {
                         optionsParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                         textView.setGravity(Gravity.CENTER);
                     } else if (itemvalue.equalsIgnoreCase("right")) {
                         optionsParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                     }
                     if (itemvaluevertical.equalsIgnoreCase("top")) {
                         optionsParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                     } else if (itemvaluevertical.equalsIgnoreCase("middle")) {
                         optionsParams.addRule(RelativeLayout.CENTER_VERTICAL);
                     } else if (itemvaluevertical.equalsIgnoreCase("bottom")) {
                         optionsParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                     }
                     common.setviewtranslation(layout, left, right, top, bottom);
                 } else {
                     // Align value without separated parts is applied to the text gravity directly
                     switch (jsonObject.getString("align")) {
                         case "left":
                             textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                             break;
                         case "right":
                             textView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                             break;
                         case "center":
                             textView.setGravity(Gravity.CENTER);
                             optionsParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                             break;
                     }
                 }
             } else {
                 // Without align, the text is vertically centred. Each side key present also pins
                 // both the layout and the text to that side of its parent, while the margins set
                 // earlier are kept.
                 textView.setGravity(Gravity.CENTER_VERTICAL);
                 if (jsonObject.has("left")) {
                     optionsParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                     textparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                 }
                 if (jsonObject.has("right")) {
                     optionsParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                     textparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                 }
                 if (jsonObject.has("top")) {
                     optionsParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                     textparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                 }
                 if (jsonObject.has("bottom")) {
                     optionsParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                     textparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                 }

             }
             // textalign replaces any gravity set above, including the vertical centring.
             if(jsonObject.has("textalign")) {
                 switch (jsonObject.getString("textalign")) {
                     case "left":
                         textView.setGravity(Gravity.START);
                         break;
                     case "center":
                         textView.setGravity(Gravity.CENTER);
                         break;
                     case "right":
                         textView.setGravity(Gravity.END);
                         break;
                 }
             }
             // The parsed array is mapped as left = [3], top = [2], right = [1], bottom = [2].
             // Index 0 is never read. Arrays shorter than 4 are ignored.
             if(jsonObject.has("padding")){
                 int []paddingitems = common.getpaddingmargin(jsonObject.getString("padding"));
                 if(paddingitems.length >= 4) {
                     textView.setPadding(paddingitems[3],paddingitems[2],paddingitems[1],paddingitems[2]);
                 }
             }

             if(jsonObject.has("margin")){
                 int []paddingitems = common.getpaddingmargin(jsonObject.getString("margin"));
                 if(paddingitems.length >= 4) {
                     textparams.setMargins(paddingitems[3],paddingitems[2],paddingitems[1],paddingitems[2]);
                 }
             }
             textView.setLayoutParams(textparams);

             layout.setLayoutParams(optionsParams);

             // onclick_configaction takes precedence over configaction. The JSON is read at click
             // time, not when the view is built. Exceptions thrown during the click are only
             // logged.
             if (jsonObject.has("onclick_configaction") || jsonObject.has("configaction")) {
                 final TextView clickview = textView;
                 textView.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {
                         try {
                             String configaction = "";
                             if (jsonObject.has("onclick_configaction")) {
                                 configaction = common.updateconfigaction(jsonObject.getString("onclick_configaction"));
                                 configutil.configaction(configaction);
                             } else if (jsonObject.has("configaction")) {
                                 configaction = common.updateconfigaction(jsonObject.getString("configaction"));
                                 configutil.configaction(configaction);
                             }

                             if (jsonObject.has("onclick_pretransition")) {
                                 String transitionname = jsonObject.getString("onclick_pretransition");
                                 String viewname = "";
                                 configutil.imageAnimation(transitionname, viewname, clickview, null);
                             }
                         } catch (Exception ee) {
                             ee.printStackTrace();
                         }
                     }
                 });

             }

         } catch (JSONException jsonException) {
             jsonException.printStackTrace();
         }
         layout.addView(textView);

         // Only a fixed width gives an exact spec. Because the parent spec passed here is 0,
         // MATCH_PARENT and WRAP_CONTENT measure unconstrained. The height is exact only when it
         // is positive.
         int wspec = ViewGroup.getChildMeasureSpec(0, 0, optionsParams.width);
         int hspec = (optionsParams.height > 0) ? View.MeasureSpec.makeMeasureSpec(optionsParams.height, View.MeasureSpec.EXACTLY) : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
         layout.measure(wspec, hspec);
         // The final margins and the measured layout are recorded. In the relativeto path without
         // an origin, the element was also recorded earlier with its offsets.
         saveelementscellid(jsonObject, maxwidth, rowheight, width, height, layout, optionsParams.leftMargin, optionsParams.rightMargin, optionsParams.topMargin, optionsParams.bottomMargin);

         return layout;
     }

    @SuppressLint("ClickableViewAccessibility")
    public RelativeLayout getelementsimageview(final Context context , final JSONObject object , int gradientheight , final int layoutheight , final int layoutwidth) {
        final RelativeLayout viewholder = new RelativeLayout(context);
        RelativeLayout.LayoutParams holderparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        int imgwidth = (common.dpToPx(60));
        int imgheight = 0;
        String namespace = "";
        try {
            namespace = (object.has("namespace"))?object.getString("namespace"):"";
            if(object.has("width"))imgwidth = common.getxwidth(object.getString("width") , layoutwidth);
            if(object.has("height"))imgheight = common.getyheight(object.getString("height") , layoutheight);
            // A zero gradientheight falls back to the layout height. It is the reference for top
            // and bottom offsets and the height used when cell_height is set.
            if(gradientheight == 0)gradientheight = layoutheight;
            // With a ratio, width takes precedence over height when both are given. The other side
            // is derived from the ratio.
            if(object.has("ratio")){
                if(object.has("width")){
                    imgwidth = common.getxwidth(object.getString("width") , layoutwidth);
                    imgheight = common.calculateimageratio(imgwidth, true , object.getString("ratio"));
                }else if(object.has("height")){
                    imgheight = common.getyheight(object.getString("height") , layoutheight);
                    imgwidth = common.calculateimageratio(imgheight, false , object.getString("ratio"));
                }
            }
            // An image still without a height gets 60dp, or the full gradientheight when the
            // object has cell_height.
            if(imgheight == 0 && !object.has("cell_height")) imgheight = common.dpToPx(60);
            else if(imgheight == 0)imgheight = gradientheight;
            holderparams.width = imgwidth; holderparams.height = imgheight;
            if(object.has("relativeto")){
                // Position relative to an origin cell element, or by numeric offsets when no origin element is found
                viewholder.setVisibility(View.GONE);
                String[] parameters = object.getString("relativeto").split("\\|");
                // Missing parts of "origin|leftto|rightto" become empty strings, so a value with
                // no "|" only sets origin.
                String origin = (parameters.length >= 1)?parameters[0]:""; String leftto = (parameters.length >= 2)?parameters[1]:""; String rightto = (parameters.length >= 3)?parameters[2]:"";
                final cellelementsitem celldatas = common.fetchoriginviewfromarraylist(origin);
                if(celldatas != null){
                    View originview = celldatas.getView();
                    if(originview != null){
                        try{
                            // Offsets that are absent are passed as -1.
                            common.setviewrelativetoorigin(applicationcorebuild.getactivity(), originview, holderparams, viewholder, celldatas, origin, leftto,rightto, object, (object.has("left"))?common.getxwidth(object.getString("left") , layoutwidth):-1
                                    ,(object.has("right"))?common.getxwidth(object.getString("right") , layoutwidth):-1
                                    ,(object.has("top"))?common.getyheight(object.getString("top") , gradientheight):-1,(object.has("bottom"))?common.getyheight(object.getString("bottom") , gradientheight):-1);
                            if(object.has("width") || object.has("height")){holderparams.width = imgwidth; if(imgheight == 0) imgheight = imgwidth; holderparams.height = imgheight;}
                            viewholder.setVisibility(View.VISIBLE);
                        }catch (Exception exception){exception.printStackTrace();}
                    }
                }else {
                    int leftmarginleft = 0; int rightmarginright = 0;
                    // A numeric origin gives the x offset and also a y offset. A numeric second
                    // part replaces the y offset. The y value goes into the slot that the later
                    // save call fills with topMargin.
                    try{ if(!origin.trim().isEmpty() && common.isnumeric(origin)){leftmarginleft = common.getxwidth(origin , layoutwidth); rightmarginright = common.getyheight(origin , gradientheight);}if(!leftto.trim().isEmpty() && common.isnumeric(leftto))rightmarginright = common.getyheight(leftto , gradientheight);}catch (Exception exception){exception.printStackTrace();}
                    viewholder.setVisibility(View.VISIBLE);
                    saveelementscellid(object, layoutwidth, gradientheight, imgwidth, imgheight, viewholder, leftmarginleft, 0, rightmarginright, 0 );
                }
            }else {
                // Without relativeto, only horizontal margins come from the object.
                int leftrulemargin = (object.has("left"))?common.getxwidth(object.getString("left") , layoutwidth):0;
                int rightrulemargin = (object.has("right"))?common.getxwidth(object.getString("right") , layoutwidth):0;
                holderparams.setMargins(leftrulemargin , 0 ,rightrulemargin ,0);
            }
            // The literal string "null" counts as no radius. A single borderradius overrides both
            // the top and bottom values.
            int shapetopleftradius = (object.has("borderradius_top") && !object.getString("borderradius_top").equalsIgnoreCase("null"))?common.getbordermeasurementvalue(object.getString("borderradius_top"), 0):0;
            int shapebottomleftradius = (object.has("borderradius_bottom") && !object.getString("borderradius_bottom").equalsIgnoreCase("null"))?common.getbordermeasurementvalue(object.getString("borderradius_bottom"), 0):0;
            if(object.has("borderradius") && !object.getString("borderradius").equalsIgnoreCase("null")){
                shapetopleftradius = common.getbordermeasurementvalue(object.getString("borderradius"), 0);
                shapebottomleftradius = common.getbordermeasurementvalue(object.getString("borderradius"), 0);
            }
            if(object.has("align")){
                String[] alignment = object.getString("align").split("\\|");
                if(alignment.length > 0){
                    String alignone = alignment[0];
                    String alignsecond = (alignment.length > 1)?alignment[1]:"";
                    // Accepts either order, such as "left|top" or "top|left". After the swap,
                    // alignone holds the horizontal word and alignsecond holds the vertical one.
                    // The test uses contains, so any word containing these words also triggers the
                    // swap.
                    if(alignone.contains("top") || alignone.contains("middle") || alignone.contains("bottom") || alignsecond.contains("left") || alignsecond.contains("center") || alignsecond.contains("right")){
                        String storealgn = alignone; alignone = alignsecond; alignsecond = storealgn;
                    }
                    if (alignone.equalsIgnoreCase("left")) {
                        holderparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    }else if (alignone.equalsIgnoreCase("center")) {
                        holderparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    }else if (alignone.equalsIgnoreCase("right")) {
                        holderparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    }
                    if(alignsecond.equalsIgnoreCase("top")){
                        holderparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    }else if(alignsecond.equalsIgnoreCase("middle")){
                        holderparams.addRule(RelativeLayout.CENTER_VERTICAL);
                    }else if(alignsecond.equalsIgnoreCase("bottom")){
                        holderparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    }
                }
            }else {
                // Without align, each offset key present pins the holder to the matching parent
                // edge.
                if(object.has("left"))holderparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                if(object.has("right"))holderparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                if(object.has("top"))holderparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                if(object.has("bottom"))holderparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
            final int firstcellradius = shapetopleftradius;
            final int thirdcellradius = shapebottomleftradius;
            // The top radius rounds the first two corners and the bottom radius rounds the last
            // two.
            final RoundishImageView imageviewholder = new RoundishImageView(context, firstcellradius, firstcellradius, thirdcellradius, thirdcellradius);
            RelativeLayout.LayoutParams imageparems = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
            if(object.has("padding")){
                int [] pdr = common.getpaddingmargin(object.getString("padding"));
                if(pdr.length >= 4) imageviewholder.setPadding(pdr[3], pdr[2], pdr[1], pdr[2]);
            }
            if(object.has("margin")){
                int [] mgn = common.getpaddingmargin(object.getString("margin"));
                if(mgn.length >= 4) imageparems.setMargins(mgn[3], mgn[2], mgn[1], mgn[2]);
            }
            imageviewholder.setLayoutParams(imageparems);
            viewholder.setLayoutParams(holderparams);
            imageviewholder.setAdjustViewBounds(true);
            // Source keys are tried in this order: image, src, source, url, name. Values in image
            // and src that do not start with "http" are prefixed with the asset base URL. Source
            // values are always prefixed, url values are used as is, and name loads the "User
            // Image" setting.
            String urltoload = (object.has("image") && !object.getString("image").trim().isEmpty())?(object.getString("image").startsWith("http"))?object.getString("image"):xData.getInstance().getSetting("baseurl_imageasset").concat(object.getString("image")):
                    (object.has("src") && !object.getString("src").trim().isEmpty())?(object.getString("src").startsWith("http"))?object.getString("src"):xData.getInstance().getSetting("baseurl_imageasset").concat(object.getString("src")):
                            (object.has("source") && !object.getString("source").trim().isEmpty())?xData.getInstance().getSetting("baseurl_imageasset").concat(object.getString("source")):
                                    (object.has("url") && !object.getString("url").trim().isEmpty())?object.getString("url"):
                                            (object.has("name") && !object.getString("name").trim().isEmpty())?xData.getInstance().getSetting("User Image"):null;
            // With no source at all, the picker drawable is shown and nothing is loaded.
            if(urltoload == null){ imageviewholder.setImageResource(R.drawable.imagepicker); urltoload = ""; }
            if(!urltoload.trim().isEmpty()){
                AnimationDrawable animation = null;
                try { animation = (AnimationDrawable) ContextCompat.getDrawable(applicationcorebuild.getactivity(), R.drawable.medialoader_animation);  }catch (Exception e){e.printStackTrace();}
                // A URL containing ".gif" anywhere is loaded as a GIF. It is only loaded when the
                // loader animation could be obtained.
                if(urltoload.contains(".gif")) {
                    if (animation != null)
                        Glide.with(context).load(urltoload).asGif().error(R.drawable.icon_img_loaderror).placeholder(animation).into(imageviewholder);
                }else {
                    if(animation != null) {
                        try{
                            animation.start();
                            // The loader is centered without adjusting bounds, so the spinner does
                            // not resize the view. A successful load turns bounds adjustment back
                            // on.
                            imageviewholder.setAdjustViewBounds(false);
                            imageviewholder.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            imageviewholder.setImageDrawable(animation);
                        }catch (Exception e){e.printStackTrace();}
                    }
                    final String finalurltoload = urltoload;
                    Glide.with(applicationcorebuild.getactivity()).load(urltoload).asBitmap().error(R.drawable.icon_img_loaderror).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            imageviewholder.setAdjustViewBounds(false);
                            imageviewholder.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            imageviewholder.setImageResource(R.drawable.icon_img_loaderror);
                        }
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            if(bitmap != null){
                                try {
                                    imageviewholder.setAdjustViewBounds(true);
                                    imageviewholder.setImageBitmap(bitmap);
                                    // The cache path is recorded only after a bitmap actually
                                    // arrives.
                                    common.savecacheimagepath(finalurltoload);
                                }catch (Exception e){e.printStackTrace();}
                            }
                        }
                    });
                }
            }
            // A click action replaces the picker touch handling. Setting hideimagepicker to "1"
            // disables that handling when there is no click action.
            if(object.has("onclick_configaction")) imageviewholder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {try{configutil.configaction(common.updateconfigaction(object.getString("onclick_configaction")));}catch (Exception e){e.printStackTrace();}}
            });
            else if(!object.has("hideimagepicker") || !object.getString("hideimagepicker").equalsIgnoreCase("1")) { final RoundishImageView imageviewin = imageviewholder;imageviewholder.setOnTouchListener(new duallistenedtoucherview(
                    object , namespace , context , imageviewin));}
            viewholder.addView(imageviewholder);
        }catch (JSONException e){
            e.printStackTrace();
        }
        try {
            // Measures the holder before it is attached, so the dimensions saved below exist
            // before layout runs. This also runs after a JSONException. A positive width becomes
            // EXACTLY that width, and WRAP_CONTENT becomes UNSPECIFIED.
            int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, holderparams.width);
            int heightSpec = (holderparams.height > 0)?View.MeasureSpec.makeMeasureSpec(holderparams.height, View.MeasureSpec.EXACTLY):View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            viewholder.measure(widthSpec, heightSpec);
            saveelementscellid(object, layoutwidth, gradientheight, imgwidth, imgheight, viewholder, holderparams.leftMargin, holderparams.rightMargin, holderparams.topMargin, holderparams.bottomMargin);
        }catch (Exception e){e.printStackTrace();}
        return viewholder;
    }

    /**
     * Builds a rating bar inside a shadow layout from the JSON settings. Widths and left/right
     * resolve against cellwidth, "height" against externalwidth, and top/bottom against
     * internalwidth.
     */
    public RelativeLayout getelementsratingbar(Context context, JSONObject jobj, int internalwidth, int externalwidth, int cellwidth) {
        RelativeLayout rtlayout_relative = new relativeshadowlayout(context, false, 0, 0, 0, 0);
        RelativeLayout.LayoutParams layparams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);


        int ratingsize = common.getxwidth("12px", 0);
        int ratingcolor = Color.parseColor("#FFC619");

        int width = 0, height = 0;
        // A JSONException here skips the remaining setup, but measuring and saving below still run
        // with whatever layparams hold so far.
        try {
            // "auto" matches in any case and leaves width at 0, which keeps the layout's own size
            // rule.
            if (jobj.has("width") && !jobj.getString("width").equalsIgnoreCase("auto"))
                width = common.getxwidth(jobj.getString("width"), cellwidth);

            if (jobj.has("height") && !jobj.getString("height").equalsIgnoreCase("auto"))
                height = common.getyheight(jobj.getString("height"), externalwidth);

            String relative_toid = "";
            String relative_topos = "";
            String relative_option = "";
            if (jobj.has("relativeto")) {
                // With "relativeto", the layout is shown again only when the anchor view is found
                // and placed without error, or when no anchor item matches.
                rtlayout_relative.setVisibility(View.GONE);
                // The split is on a literal pipe, as "id|pos|option". Missing parts become "", so
                // "a" gives id "a" and empty pos and option.
                String[] arrrelative = jobj.getString("relativeto").split("\\|");
                relative_toid = (arrrelative.length >= 1) ? arrrelative[0] : "";
                relative_topos = (arrrelative.length >= 2) ? arrrelative[1] : "";
                relative_option = (arrrelative.length >= 3) ? arrrelative[2] : "";
                cellelementsitem findcellitem = common.fetchoriginviewfromarraylist(relative_toid);
                if (findcellitem != null) {
                    View viewrelative = findcellitem.getView();
                    // Without a view to align to, the layout stays hidden.
                    if (viewrelative != null) {
                        try {
                            // -1 marks a side that is not given, unlike the 0 defaults in the
                            // branch without "relativeto".
                            int relative_left = (jobj.has("left")) ? common.getxwidth(jobj.getString("left"), cellwidth) : -1;
                            int relative_right = (jobj.has("right")) ? common.getxwidth(jobj.getString("right"), cellwidth) : -1;
                            int relative_top = (jobj.has("top")) ? common.getyheight(jobj.getString("top"), internalwidth) : -1;
                            int relative_bottom = (jobj.has("bottom")) ? common.getyheight(jobj.getString("bottom"), internalwidth) : -1;

                            common.setviewrelativetoorigin(applicationcorebuild.getactivity(), viewrelative, layparams, rtlayout_relative, findcellitem, relative_toid, relative_topos, relative_option, jobj, relative_left, relative_right, relative_top, relative_bottom);
                            // Explicit height is used as given, "auto" wraps content, and an
                            // absent height copies the anchor's height. Width below follows the
                            // same rule.
                            if (jobj.has("height") && !jobj.getString("height").equalsIgnoreCase("auto")) {
                                layparams.height = height;
                            } else if (jobj.has("height") && jobj.getString("height").equalsIgnoreCase("auto")) {
                                layparams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                            } else {
                                height = findcellitem.getHeight();
                                layparams.height = height;
                            }


                            if (jobj.has("width") && !jobj.getString("width").equalsIgnoreCase("auto")) {
                                layparams.width = width;

                            } else if (jobj.has("width") && jobj.getString("width").equalsIgnoreCase("auto")) {
                                layparams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                            } else {
                                width = findcellitem.getWidth();
                                layparams.width = width;
                            }
                            rtlayout_relative.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    int parent_left = 0;
                    int parent_top = 0;
                    try {
                        // With no matching item, numeric id and pos act as parent offsets. A
                        // numeric pos replaces the top taken from the id.
                        if (!relative_toid.trim().isEmpty() && common.isnumeric(relative_toid)) {
                            parent_left = common.getxwidth(relative_toid, cellwidth);
                            parent_top = common.getyheight(relative_toid, internalwidth);
                        }
                        if (!relative_topos.trim().isEmpty() && common.isnumeric(relative_topos))
                            parent_top = common.getyheight(relative_topos, internalwidth);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    rtlayout_relative.setVisibility(View.VISIBLE);
                    saveelementscellid(jobj, cellwidth, internalwidth, width, height, rtlayout_relative, parent_left, 0, parent_top, 0);
                }
            } else {
                int margin_left = (jobj.has("left")) ? common.getxwidth(jobj.getString("left"), cellwidth) : 0;
                int margin_right = (jobj.has("right")) ? common.getxwidth(jobj.getString("right"), cellwidth) : 0;
                int margin_top = (jobj.has("top")) ? common.getyheight(jobj.getString("top"), internalwidth) : 0;
                int margin_bottom = (jobj.has("bottom")) ? common.getyheight(jobj.getString("bottom"), internalwidth) : 0;
                layparams.setMargins(margin_left, margin_top, margin_right, margin_bottom);
            }

            float valueset = 0;
            try {
                ratingsize = (jobj.has("rating_starsize")) ? common.getxwidth(jobj.getString("rating_starsize"), 0) : ratingsize;
                ratingcolor = (jobj.has("rating_starcolor")) ? Color.parseColor(jobj.getString("rating_starcolor")) : ratingcolor;
                String elementid = "";
                String cellid = "";
                if (jobj.has("elementid") || jobj.has("cellid")) {
                    elementid = (jobj.has("elementid")) ? jobj.getString("elementid") : "";
                    // cellid falls back to elementid. The entry stores width and height as
                    // resolved so far, which in the anchored case can be the anchor's size.
                    cellid = (jobj.has("cellid")) ? jobj.getString("cellid") : elementid;
                    baseactivity.getInstance().cellelementsitemarray.add(new cellelementsitem(cellid, width, height));

                }

                // Only positive sizes override here, so 0 keeps the earlier WRAP_CONTENT or
                // anchor-based value.
                if (width > 0)
                    layparams.width = width;
                if (height > 0)
                    layparams.height = height;

                // These parent alignments are added whether or not "relativeto" was given.
                if (jobj.has("left"))
                    layparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                if (jobj.has("right"))
                    layparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                if (jobj.has("top"))
                    layparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                if (jobj.has("bottom"))
                    layparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                final LayoutInflater inflater = LayoutInflater.from(applicationcorebuild.getAppContext());
                final View ratingview = inflater.inflate(app.application.corebuildandroid.R.layout.row_ratingbarview, null, false);

                final SimpleRatingBar simpleRatingBar = ratingview.findViewById(app.application.corebuildandroid.R.id.ratinbar);
                simpleRatingBar.setMaxStarSize(5f);
                simpleRatingBar.setStarSize(ratingsize);
                simpleRatingBar.setFillColor(ratingcolor);
                simpleRatingBar.setBorderColor(ratingcolor);

                // Only "0" makes the bar read-only. Any other value, or no key, leaves it
                // editable.
                if (jobj.has("editable") && jobj.getString("editable").equalsIgnoreCase("0"))
                    simpleRatingBar.setIndicator(true);

                // A non-numeric value is caught here, so the bar keeps its default rating and
                // setup continues.
                try {
                    if (jobj.has("value"))
                        simpleRatingBar.setRating(Float.parseFloat(jobj.getString("value")));
                } catch (Exception ed) {
                    ed.printStackTrace();
                }
                // When "margin" parses to at least four values, it replaces every margin set
                // above.
                if (jobj.has("margin")) {
                    int[] arrmargin = common.getpaddingmargin(jobj.getString("margin"));
                    if (arrmargin.length >= 4)
                        layparams.setMargins(arrmargin[3], arrmargin[2], arrmargin[1], arrmargin[2]);
                }
                rtlayout_relative.setGravity(Gravity.CENTER_VERTICAL);
                rtlayout_relative.setLayoutParams(layparams);

                valueset = (jobj.has("name") && xData.getInstance().getSetting(jobj.getString("name")).equalsIgnoreCase("1")) ? 1 : 0;
                valueset = (jobj.has("value") && jobj.getString("value").equalsIgnoreCase("1")) ? 1 : (jobj.has("value") && jobj.getString("value").equalsIgnoreCase("0")) ? 0 : valueset;
                rtlayout_relative.addView(ratingview);

            } catch (JSONException e) {
                e.printStackTrace();
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }


        // A parent spec of 0 is UNSPECIFIED. A width of 0 or more becomes EXACTLY that size, and
        // WRAP_CONTENT becomes UNSPECIFIED.
        int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, layparams.width);
        int heightSpec = 0;
        // Heights of 0 or WRAP_CONTENT (-2) fall through to UNSPECIFIED, so the content decides
        // the height.
        if (layparams.height > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(layparams.height, View.MeasureSpec.EXACTLY);
        } else {
            heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }

        // Measuring before the layout is attached gives it a measured size here, before it is
        // returned.
        rtlayout_relative.measure(widthSpec, heightSpec);
        saveelementscellid(jobj, cellwidth, internalwidth, width, height, rtlayout_relative, layparams.leftMargin, layparams.rightMargin, layparams.topMargin, layparams.bottomMargin);
        return rtlayout_relative;
    }

/**
 * Abstract fragment that builds views from JSON element descriptions. It keeps one countdown
 * handler and runnable, and one banner ad view, so a newer timer or banner replaces the fields of
 * the older one.
 */

    /**
     * Builds a text label wrapped in a relativeshadowlayout from elemobj and returns the wrapper,
     * never null. Sizes come from common.getxwidth against contentwidth and common.getyheight
     * against cellheight or contentheight. Only JSONException is caught around the body; an
     * unparsable color string throws out of this method.
     */
    public RelativeLayout getelementstextview(Context context, JSONObject elemobj, int contentheight, int cellheight, int contentwidth) {
        int defaultborderwidth = common.getbordermeasurementvalue("1px", 0);
        RelativeLayout layout = null;
        float widthpadding = 0.0F;
        float heightpadding = 0.0F;
        try {
            // shadow format: dx|dy|blur|opacity|color
            if (elemobj.has("shadow")
                    && !elemobj.getString("shadow").trim().isEmpty() && !elemobj.getString("shadow").equalsIgnoreCase("null")) {
                // Used when the shadow string has fewer than four parts.
                double shadowopacity = 0.5;
                String[] shadowparts = elemobj.getString("shadow").split("\\|");
                int shadowdx = shadowparts.length > 0 ? (int) Double.parseDouble(shadowparts[0]) : 1;
                int shadowdy = shadowparts.length > 1 ? (int) Double.parseDouble(shadowparts[1]) : 1;
                if (shadowparts.length > 2) {
                    widthpadding = (int) Double.parseDouble(shadowparts[2]);
                }
                if (shadowparts.length > 3) {
                    shadowopacity = Double.parseDouble(shadowparts[3]);
                }
                int shadowcolor = shadowparts.length > 4 ? Color.parseColor(shadowparts[4]) : Color.GRAY;
                // Opacity is floored at 0.2, so a shadow never becomes invisible. For example,
                // 0.05 gives alpha 0.2.
                double shadowalpha = shadowopacity < 0.2 ? 0.2 : shadowopacity;
                widthpadding *= 2.0F;
                if (widthpadding < 10.0F) {
                    widthpadding = 10.0F;
                }
                if (widthpadding > 15.0F) {
                    widthpadding = 15.0F;
                }
                layout = new relativeshadowlayout(context, true, 15.0F, common.getcolorwithalpha(shadowcolor, shadowalpha), shadowdx, shadowdy);
                // extra room around the text for the shadow
                heightpadding = 26.0F;
                widthpadding = 30.0F;
            }
        } catch (Exception e) {
            e.printStackTrace();
            heightpadding = 0.0F;
        }
        // Any parse error in the shadow string also lands here, giving a plain layout with no
        // shadow.
        if (layout == null) {
            layout = new relativeshadowlayout(context, false, 0.0F, 0, 0, 0);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        TextView view = new TextView(context);
        RelativeLayout.LayoutParams labelparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int width = 0;
        int height = 0;
        try {
            width = elemobj.has("width") && !elemobj.getString("width").equalsIgnoreCase("auto")
                    ? common.getxwidth(elemobj.getString("width"), contentwidth) : 0;
            height = elemobj.has("height") && !elemobj.getString("height").equalsIgnoreCase("auto")
                    ? common.getyheight(elemobj.getString("height"), cellheight) : 0;
            if (width > 0) {
                params.width = width;
            }
            if (height > 0) {
                params.height = height;
            }

            if (elemobj.has("relativeto")) {
                // relativeto format: origin|second|third
                layout.setVisibility(View.GONE);
                String[] relativeparts = elemobj.getString("relativeto").split("\\|");
                String firstpart = relativeparts.length >= 1 ? relativeparts[0] : "";
                String secondpart = relativeparts.length >= 2 ? relativeparts[1] : "";
                String thirdpart = relativeparts.length >= 3 ? relativeparts[2] : "";
                cellelementsitem originitem = common.fetchoriginviewfromarraylist(firstpart);
                if (originitem == null) {
                    // no origin view: numeric parts are used as x and y offsets
                    int offsetx = 0;
                    int offsety = 0;
                    try {
                        if (!firstpart.trim().isEmpty() && common.isnumeric(firstpart)) {
                            offsetx = common.getxwidth(firstpart, contentwidth);
                            offsety = common.getyheight(firstpart, contentheight);
                        }
                        if (!secondpart.trim().isEmpty() && common.isnumeric(secondpart)) {
                            offsety = common.getyheight(secondpart, contentheight);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    layout.setVisibility(View.VISIBLE);
                    saveelementscellid(elemobj, contentwidth, contentheight, width,
                            height, view, offsetx, 0, offsety, 0);
                } else {
                    View originview = originitem.getView();
                    if (originview != null) {
                        try {
                            int relativeleft = elemobj.has("left") ? common.getxwidth(elemobj.getString("left"), contentwidth) : -1;
                            int relativeright = elemobj.has("right") ? common.getxwidth(elemobj.getString("right"), contentwidth) : -1;
                            int relativetop = elemobj.has("top") ? common.getyheight(elemobj.getString("top"), contentheight) : -1;
                            int relativebottom = elemobj.has("bottom") ? common.getyheight(elemobj.getString("bottom"), contentheight) : -1;
                            common.setviewrelativetoorigin(applicationcorebuild.getactivity(),
                                    originview, params, layout,
                                    originitem, firstpart, secondpart, thirdpart, elemobj, relativeleft, relativeright,
                                    relativetop, relativebottom);
                            // Size is applied again after setviewrelativetoorigin, which works on
                            // the same params. A missing height or width copies the origin item's
                            // size, and "auto" wraps content.
                            if (elemobj.has("height") && !elemobj.getString("height").equalsIgnoreCase("auto")) {
                                params.height = height;
                            } else if (elemobj.has("height") && elemobj.getString("height").equalsIgnoreCase("auto")) {
                                params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                            } else {
                                height = originitem.getHeight();
                                params.height = height;
                            }
                            if (elemobj.has("width") && !elemobj.getString("width").equalsIgnoreCase("auto")) {
                                params.width = width;
                            } else if (elemobj.has("width") && elemobj.getString("width").equalsIgnoreCase("auto")) {
                                params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                            } else {
                                width = originitem.getWidth();
                                params.width = width;
                            }
                            layout.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                // Without relativeto, only horizontal margins are set; top and bottom are placed
                // later through parent alignment rules.
                int marginleft = elemobj.has("left") ? common.getxwidth(elemobj.getString("left"), contentwidth) : 0;
                int marginright = elemobj.has("right") ? common.getxwidth(elemobj.getString("right"), contentwidth) : 0;
                params.setMargins(marginleft, 0, marginright, 0);
            }

            // Padding is added after params got their size, so the wrapper keeps the unpadded size
            // and only labelparams at setlabelheightwidthparams receive the padded one.
            if (width > 0) {
                width += (int) widthpadding;
            }
            if (height > 0) {
                height += (int) heightpadding;
            }

            int backcolor = 0;
            int bordercolor = 0;
            // backcolor also becomes the default border color; an explicit bordercolor below
            // overrides it.
            if (elemobj.has("backcolor") && !elemobj.getString("backcolor").equalsIgnoreCase("null")) {
                backcolor = Color.parseColor(elemobj.getString("backcolor"));
                bordercolor = Color.parseColor(elemobj.getString("backcolor"));
            }
            if (elemobj.has("bordercolor") && !elemobj.getString("bordercolor").equalsIgnoreCase("null")) {
                bordercolor = Color.parseColor(elemobj.getString("bordercolor"));
            }
            int topradius = 0;
            int defaultbottomradius = 0;
            // borderradius sets both corners first; borderradius_top and borderradius_bottom then
            // override one side each, so this order matters.
            if (elemobj.has("borderradius")) {
                topradius = common.getbordermeasurementvalue(elemobj.getString("borderradius"), 0);
                defaultbottomradius = common.getbordermeasurementvalue(elemobj.getString("borderradius"), 0);
            }
            int bottomradius = elemobj.has("borderradius_bottom")
                    ? common.getbordermeasurementvalue(elemobj.getString("borderradius_bottom"), 0) : defaultbottomradius;
            if (elemobj.has("borderradius_top")) {
                topradius = common.getbordermeasurementvalue(elemobj.getString("borderradius_top"), 0);
            }
            int borderwidth = elemobj.has("borderwidth")
                    ? common.getbordermeasurementvalue(elemobj.getString("borderwidth"), 0) : defaultborderwidth;

            labelparams = setlabelheightwidthparams(width, height);
            if (width == 0) {
                labelparams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            }
            // Border-width padding is used only for auto height with a border over 1. Otherwise
            // font padding is dropped so fixed-height text is not clipped.
            if (height == 0 && borderwidth > 1) {
                view.setPadding(borderwidth, borderwidth, borderwidth, borderwidth);
            } else {
                view.setIncludeFontPadding(false);
            }
            if (elemobj.has("text")) {
                view.setText(configutil.replacedynamicsetting(elemobj.getString("text")));
            }
            if (elemobj.has("bold") && elemobj.getString("bold").equalsIgnoreCase("1")) {
                view.setTypeface(null, Typeface.BOLD);
            }
            if (elemobj.has("fontsize") && !elemobj.getString("fontsize").equalsIgnoreCase("null")) {
                // The size is set first in sp so getTextSize returns pixels, then the result of
                // common.parseTextSize is applied as the final sp size.
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(elemobj.getString("fontsize")));
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, common.parseTextSize(context, view.getTextSize()));
            }
            view.setEllipsize(TextUtils.TruncateAt.END);
            Typeface typeface;
            if (elemobj.has("fontfamily") && !elemobj.getString("fontfamily").equalsIgnoreCase("null")) {
                typeface = common.getfonttypeface(applicationcorebuild.getactivity(), elemobj.getString("fontfamily"));
                if (typeface != null) {
                    view.setTypeface(typeface);
                }
            } else {
                typeface = applicationcorebuild.globalfontfamily;
                if (typeface != null) {
                    view.setTypeface(typeface);
                }
            }
            if (elemobj.has("backgradient")) {
                common.setmulticolorgradient(view, elemobj.getJSONArray("backgradient"),
                        bordercolor, topradius, bottomradius, borderwidth);
            } else {
                common.generateviewborderwidthradiuscustom(view, bordercolor, backcolor,
                        topradius, bottomradius, borderwidth);
            }
            // "value" is applied after "text", so when both exist "value" wins.
            if (elemobj.has("value")) {
                view.setText(configutil.replacedynamicsetting(elemobj.getString("value")));
            }
            view.setTextColor(Color.parseColor(elemobj.has("fontcolor") ? elemobj.getString("fontcolor") : "#000000"));
            if (elemobj.has("selectable") && elemobj.getString("selectable").equalsIgnoreCase("1")) {
                view.setTextIsSelectable(true);
            }
            if (elemobj.has("padding")) {
                int[] paddings = common.getpaddingmargin(elemobj.getString("padding"));
                if (paddings.length >= 4) {
                    view.setPadding(paddings[3], paddings[2], paddings[1], paddings[2]);
                }
            }
            if (elemobj.has("margin")) {
                int[] margins = common.getpaddingmargin(elemobj.getString("margin"));
                if (margins.length >= 4) {
                    labelparams.setMargins(margins[3], margins[2], margins[1], margins[2]);
                }
            }
            // wrap overrides every size set above, for both the wrapper and the label.
            if (elemobj.has("wrap") && elemobj.getString("wrap").equalsIgnoreCase("1")) {
                params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                labelparams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                labelparams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            } else if (elemobj.has("cell_height")
                    && !elemobj.getString("cell_height").equalsIgnoreCase("auto")
                    && elemobj.has("numberoflines")
                    && !elemobj.getString("numberoflines").trim().isEmpty()
                    && !elemobj.getString("numberoflines").equalsIgnoreCase("null")
                    && !elemobj.getString("numberoflines").equalsIgnoreCase("0")) {
                view.setMaxLines(elemobj.getInt("numberoflines"));
            }
            view.setLayoutParams(labelparams);
            // "textalign" below runs after this and replaces the gravity, dropping the vertical
            // centering set here.
            if (elemobj.has("align")) {
                String align = elemobj.getString("align");
                if (align.equals("left")) {
                    view.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                } else if (align.equals("right")) {
                    view.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                } else if (align.equals("center")) {
                    view.setGravity(Gravity.CENTER);
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                }
            } else {
                // Without align, the wrapper is pinned to each parent edge whose key is present.
                view.setGravity(Gravity.CENTER_VERTICAL);
                if (elemobj.has("left")) {
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                }
                if (elemobj.has("right")) {
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                }
                if (elemobj.has("top")) {
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                }
                if (elemobj.has("bottom")) {
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                }
            }
            if (elemobj.has("textalign")) {
                if (elemobj.getString("textalign").equalsIgnoreCase("left")) {
                    view.setGravity(Gravity.START);
                } else if (elemobj.getString("textalign").equalsIgnoreCase("center")) {
                    view.setGravity(Gravity.CENTER);
                } else if (elemobj.getString("textalign").equalsIgnoreCase("right")) {
                    view.setGravity(Gravity.END);
                }
            }
            layout.setLayoutParams(params);
            if (elemobj.has("onclick_configaction")) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View clickedview) {
                        try {
                            configutil.configaction(common.updateconfigaction(elemobj.getString("onclick_configaction")));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            // countdown timer label shown as mm:ss
            if (elemobj.getString("type").equalsIgnoreCase("timer") && elemobj.has("time")) {
                // ".25" is rewritten to 15 before the value is read as whole seconds, and the
                // change is written back into elemobj.
                if (elemobj.getString("time").equalsIgnoreCase(".25")) {
                    elemobj.put("time", "15");
                }
                // time is in seconds. For example, 90 gives 90000 ms, shown as 01:30.
                long timemillis = elemobj.getLong("time") * 1000L;
                countdownStartMillis = timemillis;
                remainingMillis = timemillis;
                long totalseconds = timemillis / 1000L;
                long minutes = totalseconds / 60L;
                long seconds = timemillis / 1000L % 60L;
                view.setText(common.appendZero((int) minutes) + ":"
                        + common.appendZero((int) seconds));
                // One extra second is added because the first tick subtracts a second before
                // drawing. The first run then shows the full time again; for 90 it shows 01:30,
                // not 01:29.
                countdownStartMillis += 1000L;
                remainingMillis += 1000L;
                countdownhandler = new Handler();
                countdownrunnable = new Runnable() {
                    @Override
                    public void run() {
                        BaseFragment fragment = BaseFragment.this;
                        long remaining = fragment.remainingMillis;
                        // remainingMillis never goes below zero.
                        if (remaining >= 1000L) {
                            fragment.remainingMillis = remaining - 1000L;
                        }
                        long remainingseconds = fragment.remainingMillis / 1000L;
                        long remainingminutes = remainingseconds / 60L;
                        long secondsofminute = remainingseconds % 60L;
                        view.setText(common.appendZero((int) remainingminutes) + ":"
                                + common.appendZero((int) secondsofminute));
                        // The timeout action fires on the tick that reaches zero, and ticking then
                        // stops.
                        if (BaseFragment.this.remainingMillis == 0L
                                && elemobj.has("ontimeout_configaction")) {
                            try {
                                configutil.configaction(common.updateconfigaction(elemobj.getString("ontimeout_configaction")));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        BaseFragment currentfragment = BaseFragment.this;
                        if (currentfragment.remainingMillis > 0L) {
                            BaseFragment.getCountdownHandler(currentfragment).postDelayed(this, 1000L);
                        } else {
                            // After reaching zero, the count resets to the start value, including
                            // the extra second, so a later post starts again from the full time.
                            currentfragment.remainingMillis = currentfragment.countdownStartMillis;
                        }
                    }
                };
                countdownhandler.removeCallbacks(countdownrunnable);
                if (elemobj.has("autostart") && elemobj.getString("autostart").equalsIgnoreCase("1")) {
                    // Without autostart the timer is only prepared and shows the initial time;
                    // nothing is posted here.
                    countdownhandler.post(countdownrunnable);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        layout.addView(view);
        // With a parent spec of 0, an exact width measures EXACTLY, while WRAP_CONTENT or
        // MATCH_PARENT measure UNSPECIFIED. Height is exact only when positive.
        int widthmeasurespec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
        int paramsheight = params.height;
        layout.measure(widthmeasurespec,
                paramsheight > 0 ? View.MeasureSpec.makeMeasureSpec(paramsheight, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Saved after measuring so the stored entry reflects the final params and margins.
        saveelementscellid(elemobj, contentwidth, contentheight, width, height, layout, params.leftMargin, params.rightMargin,
                params.topMargin, params.bottomMargin);
        return layout;
    }

    /**
     * Returns a container sized from width and height. Height falls back to defaultheight when the
     * key is missing or resolves to 0. Without placementid the container stays empty.
     */
    public RelativeLayout getfacebookbanner(Context context, JSONObject elemobj, int defaultheight) {
        RelativeLayout layout = new RelativeLayout(context);
        try {
            int bannerheight = 0;
            int bannerwidth = elemobj.has("width") ? common.getxwidth(elemobj.getString("width"), 0) : 0;
            if (elemobj.has("height")) {
                bannerheight = common.getyheight(elemobj.getString("height"), defaultheight);
            }
            layout.setLayoutParams(setLayoutHeightWidthWrapParams(bannerwidth, bannerheight != 0 ? bannerheight : defaultheight));
            // release a previously loaded banner
            if (this.facebookbanneradView != null) {
                this.facebookbanneradView.destroy();
                this.facebookbanneradView = null;
            }
            if (elemobj.has("placementid")) {
                AdListener adListener = new AdListener() {
                    @Override
                    public void onAdClicked(Ad ad) {
                        Log.e("fb_onAdClicked->>", "");
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        Log.e("fb_onAdLoaded->>", "");
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Only load errors log a message; the other callbacks log an empty string.
                        Log.e("facebook_ad onError->>", adError.getErrorMessage());
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        Log.e("fb_Impression->>", "");
                    }
                };
                this.facebookbanneradView = new AdView(context, elemobj.getString("placementid"),
                        com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                layout.addView(this.facebookbanneradView);
                this.facebookbanneradView.loadAd(this.facebookbanneradView.buildLoadAdConfig().withAdListener(adListener).build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return layout;
    }

/**
 * Base for fragments that receive connectivity change callbacks. The callback itself is left to
 * subclasses.
 */

    // Builds a floating text button with optional shadow, styling, positioning and click action.
    public RelativeLayout getfloatelementsbuttonview(final Context context, final JSONObject childs, int cell_height, int parentheight, int dispwidth){
        // The returned layout is never null. It is already measured and recorded through
        // saveelementscellid.
        RelativeLayout baseview = null;
        int compwidth=dispwidth;
        float blurvaluedp=0;
        try {
            // The shadow string is "x|y|blur|alpha|color". Blur is clamped to 10..40, halved when
            // either offset is non-zero, and capped at 15. If both offsets are zero it is set to
            // 10 instead. For example, "2|2|30" gives a clamp of 30, halved to 15, and 15 goes to
            // the layout. "0|0|30" gives 10.
            if (childs.has("shadow") && (!childs.getString("shadow").trim().isEmpty() && !childs.getString("shadow").equalsIgnoreCase("null"))) {
                String[] shadowvar = childs.getString("shadow").split("\\|");;
                int vxaxis,vyaxis; float maxblurviewpx=40,minblurviewpx=10; double shadowalpha=0.50; int shadowcolor=Color.GRAY;
                if(shadowvar.length > 0){ vxaxis = (int)Double.parseDouble(shadowvar[0]); }else{ vxaxis = 1; }
                if(shadowvar.length > 1){ vyaxis = (int)Double.parseDouble(shadowvar[1]); }else{ vyaxis = 1; }
                if(shadowvar.length > 2){ blurvaluedp =  common.getxwidth(shadowvar[2],compwidth); }
                if(shadowvar.length > 3){ shadowalpha = Double.parseDouble(shadowvar[3]); }
                if(shadowvar.length > 4){ shadowcolor = Color.parseColor(shadowvar[4]); }
                if(blurvaluedp > maxblurviewpx){ blurvaluedp = maxblurviewpx; }
                if(blurvaluedp < minblurviewpx){ blurvaluedp = minblurviewpx; }
                if(shadowalpha < 0.50){ shadowalpha = 0.50; }
                if(vxaxis != 0 || vyaxis != 0) {
                    blurvaluedp = blurvaluedp / 2;
                }else{
                    blurvaluedp = minblurviewpx;
                }
                if(blurvaluedp > 15) { blurvaluedp = 15; }
                shadowcolor = common.getcolorwithalpha(shadowcolor,shadowalpha);
                baseview = new relativeshadowlayout(context,true,blurvaluedp,shadowcolor,vxaxis,vyaxis);
                // This doubles the blur back so the box can grow by the whole shadow later. A blur
                // of 15 adds 30 to the width and the height, and a blur of 10 adds 20. When there
                // is no shadow, blurvaluedp stays 0.
                blurvaluedp = blurvaluedp * 2;
            }
        }catch (Exception ex){ex.printStackTrace();}
        // Any parse failure in the shadow string lands here, so the method never returns a null
        // layout.
        if (baseview == null) {
            baseview = new relativeshadowlayout(context, false, 0, 0, 0, 0);
        }
        final RelativeLayout base = baseview;
        RelativeLayout.LayoutParams basecontainerlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams textcontainerlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        TextView textview = new TextView(context);
        //get relative positions
        int top=0, left=0, right=0, bottom=0, bwidth=0, bheight=0;
        try{
            if(childs.has("width")){ bwidth = common.getxwidth(childs.getString("width"),compwidth); }
            if(childs.has("height")){ if(!childs.getString("height").equalsIgnoreCase("auto")){bheight = common.getyheight(childs.getString("height"),parentheight); } }
            if(bheight == 0 && childs.has("cell_height")){ bheight = cell_height; }
            if(childs.has("relativeto")){
                //Inner- Block Related Settings
                base.setVisibility(View.GONE);
                // relativeto is "id|side|direction", and any missing part stays an empty string.
                String[] array = childs.getString("relativeto").split("\\|");
                String realtedid = "",sidetopos = "",fromdirection = "";
                if(array.length >= 1){ realtedid = array[0]; }
                if(array.length >= 2){ sidetopos = array[1]; }
                if(array.length >= 3){ fromdirection = array[2]; }
                cellelementsitem origincelltag = common.fetchoriginviewfromarraylist(realtedid);
                // When no origin view is registered, a numeric id is read as both the x and y
                // offset, and a numeric side overrides the y offset. Right and bottom stay 0.
                if(origincelltag == null){
                    //Getting null
                    int tytx=0, rytx=0, rbtx=0;
                    try {
                        if (!realtedid.trim().isEmpty() && common.isnumeric(realtedid)) {
                            tytx = common.getxwidth(realtedid, compwidth);
                            rytx = common.getyheight(realtedid, cell_height);
                        }
                        if (!sidetopos.trim().isEmpty() && common.isnumeric(sidetopos)) {
                            rytx = common.getyheight(sidetopos, cell_height);
                        }
                    }catch (Exception ex){ex.printStackTrace();}
                    base.setVisibility(View.VISIBLE);
                    // The element is recorded here with these offsets and recorded again at 382
                    // with the final margins.
                    saveelementscellid(childs,compwidth,cell_height,bwidth,bheight,base,tytx,rbtx,rytx,rbtx);
                    left = tytx; right = rbtx; top = rytx; bottom = rbtx;
                }else{
                    if(origincelltag.getView()!=null) {
                        int tytx = 0, tbtx = 0, rytx = 0, rbtx = 0;
                        try {
                            if (childs.has("left")) {
                                tytx = common.getxwidth(childs.getString("left"), compwidth);
                            } else {
                                // A value of -1 marks a side that was not given, so it can be told
                                // apart from an explicit 0.
                                tytx = -1;
                            }
                            if (childs.has("right")) {
                                tbtx = common.getxwidth(childs.getString("right"), compwidth);
                            } else {
                                tbtx = -1;
                            }
                            if (childs.has("top")) {
                                rytx = common.getyheight(childs.getString("top"), cell_height);
                            } else {
                                rytx = -1;
                            }
                            if (childs.has("bottom")) {
                                rbtx = common.getyheight(childs.getString("bottom"), cell_height);
                            } else {
                                rbtx = -1;
                            }
                            common.setviewrelativetoorigin(applicationcorebuild.getactivity(), origincelltag.getView(), basecontainerlp, base, origincelltag,realtedid, sidetopos,fromdirection, childs,tytx,tbtx,rytx,rbtx);
                            // When height or width is absent, the origin's size is used. "auto"
                            // wraps the content.
                            if(childs.has("height") && !childs.getString("height").equalsIgnoreCase("auto")){
                                basecontainerlp.height = bheight;
                            }else if(childs.has("height") && childs.getString("height").equalsIgnoreCase("auto")){
                                basecontainerlp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                            }else{
                                bheight = origincelltag.getHeight();
                                basecontainerlp.height = bheight;
                            }
                            if(childs.has("width") && !childs.getString("width").equalsIgnoreCase("auto")) {
                                basecontainerlp.width = bwidth;
                            }else if(childs.has("width") && childs.getString("width").equalsIgnoreCase("auto")) {
                                basecontainerlp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                            }else{
                                bwidth = origincelltag.getWidth();
                                basecontainerlp.width = bwidth;
                            }
                            base.setVisibility(View.VISIBLE);
                        } catch (Exception ex) {ex.printStackTrace();  }
                        left = tytx; right = tbtx; top = rytx; bottom = rbtx;
                    }
                }
            }else{
                //Page Block Related Settings
                if (childs.has("left")) {
                    left = common.getxwidth(childs.getString("left"), compwidth);
                }
                if (childs.has("right")) {
                    right = common.getxwidth(childs.getString("right"), compwidth);
                }
                if (childs.has("top")) {
                    top = common.getyheight(childs.getString("top"), parentheight);
                }
                if (childs.has("bottom")) {
                    bottom = common.getyheight(childs.getString("bottom"), parentheight);
                }
                // A zero cell height drops the vertical offsets, so only left and right margins
                // apply.
                if (cell_height == 0) {
                    bottom = 0;
                    top = 0;
                }
                basecontainerlp.setMargins(left, top, right, bottom);
            }
            //Grow block width and height by the shadow blur
            if(bwidth > 0){
                // Growth only happens for a known positive size. Auto or absent sizes stay 0, so
                // they get no shadow allowance.
                int ivalue = (int) blurvaluedp;
                bwidth = bwidth + ivalue;
            }
            if(bheight > 0){
                int ivalue = (int) blurvaluedp;
                bheight = bheight + ivalue;
            }
            // A positive size here overrides whatever was set in the relativeto branch, and it is
            // applied to both the container and the text.
            if (bwidth > 0) {
                basecontainerlp.width = bwidth;
                textcontainerlp.width = bwidth;
            }
            if (bheight > 0) {
                basecontainerlp.height = bheight;
                textcontainerlp.height = bheight;
            }
            if (childs.has("text")) {
                textview.setText(childs.getString("text"));
            }
            if (childs.has("bold")) {
                if (childs.getString("bold").equalsIgnoreCase("1")) {
                    textview.setTypeface(null, Typeface.BOLD);
                }
            }
            // "value" is set after "text", so it wins when both are present.
            if (childs.has("value")) {
                textview.setText(childs.getString("value"));
            }
            if (childs.has("fontsize")) {
                textview.setTextSize(Float.parseFloat(childs.getString("fontsize")));
            }
            // An explicit fontfamily blocks the global font even when its lookup returns null.
            if (childs.has("fontfamily") && !childs.getString("fontfamily").equalsIgnoreCase("null")) {
                Typeface settypeface = common.getfonttypeface(applicationcorebuild.getactivity(),childs.getString("fontfamily"));
                if(settypeface!=null) {
                    textview.setTypeface(settypeface);
                }
            }else if(applicationcorebuild.globalfontfamily!=null){
                Typeface otf = applicationcorebuild.globalfontfamily;
                textview.setTypeface(otf);
            }
            int backcolor = Color.TRANSPARENT, refbordercol = Color.TRANSPARENT;
            int cornertopyiv = 0, cornerbottomyiv = 0, borderwidth = 0;
            // Prefixed button_ keys are read first. The plain keys that follow override them when
            // both are present.
            if (childs.has("button_backcolor") && !childs.getString("button_backcolor").equalsIgnoreCase("null")) {
                backcolor = Color.parseColor(childs.getString("button_backcolor"));
            }
            if (childs.has("button_bordercolor") && !childs.getString("button_bordercolor").equalsIgnoreCase("null")) {
                refbordercol = Color.parseColor(childs.getString("button_bordercolor"));
                // A border colour alone gives a 1px border. An explicit borderwidth replaces it.
                borderwidth = common.getbordermeasurementvalue("1px",0);
            }
            if (childs.has("bordercolor") && !childs.getString("bordercolor").equalsIgnoreCase("null")) {
                refbordercol = Color.parseColor(childs.getString("bordercolor"));
                borderwidth = common.getbordermeasurementvalue("1px",0);
            }
            if (childs.has("button_borderradius")) {
                cornertopyiv = common.getbordermeasurementvalue(childs.getString("button_borderradius"),0);
                cornerbottomyiv = common.getbordermeasurementvalue(childs.getString("button_borderradius"),0);
            }
            if (childs.has("button_borderradius_top")) {
                cornertopyiv = common.getbordermeasurementvalue(childs.getString("button_borderradius_top"),0);
            }
            if (childs.has("button_borderradius_bottom")) {
                cornerbottomyiv = common.getbordermeasurementvalue(childs.getString("button_borderradius_bottom"),0);
            }
            if (childs.has("button_borderwidth")) {
                borderwidth = common.getbordermeasurementvalue(childs.getString("button_borderwidth"),0);
            }
            if (childs.has("backcolor") && !childs.getString("backcolor").equalsIgnoreCase("null")) {
                backcolor = Color.parseColor(childs.getString("backcolor"));
            }
            if (childs.has("borderradius")) {
                cornertopyiv = common.getbordermeasurementvalue(childs.getString("borderradius"),0);
                cornerbottomyiv = common.getbordermeasurementvalue(childs.getString("borderradius"),0);
            }
            if (childs.has("borderradius_bottom")) {
                cornerbottomyiv = common.getbordermeasurementvalue(childs.getString("borderradius_bottom"),0);
            }
            if (childs.has("borderradius_top")) {
                cornertopyiv =  common.getbordermeasurementvalue(childs.getString("borderradius_top"),0);
            }
            if (childs.has("borderwidth")) {
                borderwidth = common.getbordermeasurementvalue(childs.getString("borderwidth"),0);
            }
            // A gradient is used instead of backcolor, but it keeps the border colour, radii and
            // width.
            if (childs.has("backgradient")) {
                common.setmulticolorgradient(textview, childs.getJSONArray("backgradient"), refbordercol, cornertopyiv, cornerbottomyiv, borderwidth);
            }else{
                common.generateviewborderwidthradiuscustom(textview, refbordercol, backcolor, cornertopyiv, cornerbottomyiv, borderwidth);
            }
            // Padding by the border width is added only for auto height. A fixed height keeps the
            // text tight by removing font padding instead.
            if (bheight == 0 && borderwidth > 1) {
                textview.setPadding(borderwidth, borderwidth, borderwidth, borderwidth);
            }else{
                textview.setIncludeFontPadding(false);
            }
            if (borderwidth > 1) {
                base.setPadding(2,2,2,2);
            }
            int fontcolor = Color.BLACK;
            if (childs.has("fontcolor") && !childs.getString("fontcolor").equalsIgnoreCase("null")) {
                fontcolor = Color.parseColor(childs.getString("fontcolor"));
            }
            textview.setTextColor(fontcolor);
            textview.setEllipsize(TextUtils.TruncateAt.END);
            if (childs.has("align")) {
                String measevals = "", posval = "";
                // align is "horizontal|vertical". If the vertical word comes first, the parts are
                // swapped, so "middle|center" becomes center horizontally and middle vertically.
                String[] valset = childs.getString("align").split("\\|");
                if (valset.length > 0) {
                    posval = valset[0];
                    if (valset.length > 1) {
                        measevals = valset[1];
                    }
                    if (posval.contains("top") || posval.contains("middle") || posval.contains("bottom") || measevals.contains("left") || measevals.contains("center") || measevals.contains("right")) {
                        String oxva = posval;
                        posval = measevals;
                        measevals = oxva;
                    }
                    // Aligned views lose their margins. The offsets are reapplied as a translation
                    // at 288 so the parent rules still decide placement.
                    basecontainerlp.setMargins(0, 0, 0, 0);
                    if (posval.equalsIgnoreCase("left")) {
                        //align textviews left or right
                        basecontainerlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    } else if (posval.equalsIgnoreCase("center")) {
                        //align textviews centre or vertical center
                        basecontainerlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        textview.setGravity(Gravity.CENTER);
                    } else if (posval.equalsIgnoreCase("right")) {
                        basecontainerlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    }
                    if (measevals.equalsIgnoreCase("top")) {
                        basecontainerlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    } else if (measevals.equalsIgnoreCase("middle")) {
                        basecontainerlp.addRule(RelativeLayout.CENTER_VERTICAL);
                    } else if (measevals.equalsIgnoreCase("bottom")) {
                        basecontainerlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    }
                    common.setviewtranslation(base, left, right, top, bottom);
                }else{
                    switch (childs.getString("align")) {
                        case "left":
                            textview.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                            break;
                        case "right":
                            textview.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                            break;
                        case "center":
                            textview.setGravity(Gravity.CENTER);
                            basecontainerlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            break;
                    }
                }
            }else{
                //Check for values left or right or otherwise @set default align property by center-vertical
                textview.setGravity(Gravity.CENTER_VERTICAL);
                if (childs.has("left")) {
                    basecontainerlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    textcontainerlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                }
                if (childs.has("right")) {
                    basecontainerlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    textcontainerlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                }
                if (childs.has("top")) {
                    basecontainerlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    textcontainerlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                }
                if (childs.has("bottom")) {
                    basecontainerlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    textcontainerlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                }
            }
            // textalign replaces the earlier gravity, which drops any vertical centring set above.
            if (childs.has("textalign")) {
                switch (childs.getString("textalign")) {
                    case "center":
                        textview.setGravity(Gravity.CENTER);
                        break;
                    case "left":
                        textview.setGravity(Gravity.START);
                        break;
                    case "right":
                        textview.setGravity(Gravity.END);
                        break;
                }
            }
            if (childs.has("padding")) {
                int[] pset = common.getpaddingmargin(childs.getString("padding"));
                if (pset.length >= 4) {
                    textview.setPadding(pset[3], pset[2], pset[1], pset[2]);
                }
            }
            if (childs.has("margin")) {
                int[] mset = common.getpaddingmargin(childs.getString("margin"));
                if (mset.length >= 4) {
                    textcontainerlp.setMargins(mset[3], mset[2], mset[1], mset[2]);
                }
            }
            textview.setLayoutParams(textcontainerlp);
            base.setLayoutParams(basecontainerlp);
            // The listener is attached only when an action key exists. onclick_configaction takes
            // priority over configaction.
            if(childs.has("onclick_configaction") || childs.has("configaction") ) {
                final TextView textelmnt = textview;
                textview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{
                            String configaction = "";
                            if(childs.has("onclick_configaction")){
                                configaction = common.updateconfigaction(childs.getString("onclick_configaction"));
                                configutil.configaction(configaction);
                            }else if(childs.has("configaction")){
                                configaction = common.updateconfigaction(childs.getString("configaction"));
                                configutil.configaction(configaction);
                            }
                            //Post pretransition animation
                            if(childs.has("onclick_pretransition")) {
                                // The pretransition runs after the action has been dispatched.
                                configutil.imageAnimation(childs.getString("onclick_pretransition"), "", textelmnt, null);
                            }
                        }catch (Exception ex){ex.printStackTrace();}
                    }
                });
            }
        }catch (JSONException ex){ex.printStackTrace();}
        base.addView(textview);
        // A parent spec of 0 makes a positive width measure EXACTLY. MATCH_PARENT and WRAP_CONTENT
        // measure UNSPECIFIED. This gives the view a measured size before it is attached.
        int widthspec = ViewGroup.getChildMeasureSpec(0,0, basecontainerlp.width);
        int heightspec =0;
        // A height of 0 or WRAP_CONTENT measures UNSPECIFIED, so the text decides the height.
        if(basecontainerlp.height>0) {
            heightspec = View.MeasureSpec.makeMeasureSpec(basecontainerlp.height, View.MeasureSpec.EXACTLY);
        }else{
            heightspec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        base.measure(widthspec,heightspec);
        saveelementscellid(childs,compwidth,cell_height,bwidth,bheight,base,basecontainerlp.leftMargin,basecontainerlp.rightMargin,basecontainerlp.topMargin,basecontainerlp.bottomMargin);
        return base;
    }

/**
 * Abstract base for fragments; it receives connectivity changes through
 * ConnectivityReceiver.ConnectivityReceiverListener.
 */


    // Builds an image element from its JSON description and positions it inside its own layout,
    // either relative to an origin cell ("relativeto") or by margins and alignment rules.
    @SuppressLint("ClickableViewAccessibility")
    public RelativeLayout getfloatelementsimageview(final Context context, final JSONObject jsonObject, int iHeight, int xTopHeight, int xWidth) {

        RelativeLayout mainlayout = new RelativeLayout(context);
        final RelativeLayout.LayoutParams myLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Without a width entry the element is 60dp wide.
        int temp_width = common.dpToPx(60), temp_height = 0;
        try {
            final String namespace = jsonObject.has("namespace") ? jsonObject.getString("namespace") : "";

            // A zero row height falls back to xTopHeight, so later offsets that are relative to
            // the cell still have a base.
            if(iHeight == 0) {
                iHeight = xTopHeight;
            }

            if (jsonObject.has("width"))
                temp_width = common.getxwidth(jsonObject.getString("width"), xWidth);
            if (jsonObject.has("height"))
                temp_height = common.getyheight(jsonObject.getString("height"), xTopHeight);

            // A ratio replaces the size read above, and width takes precedence over height. The
            // height branch measures against iHeight, while the plain height above uses
            // xTopHeight.
            if(jsonObject.has("ratio")) {
                if (jsonObject.has("width")) {
                    temp_width = common.getxwidth(jsonObject.getString("width"), xWidth);
                    temp_height = common.calculateimageratio(temp_width, true, jsonObject.getString("ratio"));
                } else if (jsonObject.has("height")) {
                    temp_height = common.getyheight(jsonObject.getString("height"), iHeight);
                    temp_width = common.calculateimageratio(temp_height, false, jsonObject.getString("ratio"));
                }
            }

            // A height still at zero falls back to 60dp, or to the row height iHeight when
            // cell_height is present.
            if(temp_height == 0 && !jsonObject.has("cell_height")) {
                temp_height = common.dpToPx(60);
            }else if(temp_height == 0) {
                temp_height = iHeight;
            }

            myLayoutParams.width = temp_width;
            myLayoutParams.height = temp_height;

            int left = 0, right = 0, top = 0, bottom = 0;
            if(jsonObject.has("relativeto")){
                // Stays hidden until it has been placed. If the origin view is null, or placement
                // throws, the element stays GONE.
                mainlayout.setVisibility(View.GONE);
                String relativeval = jsonObject.getString("relativeto");
                String[] strings = relativeval.split("\\|");
                String name = "", directionparam = "", additionparam = "";
                if(strings.length >= 1)
                    name = strings[0];
                if(strings.length >= 2)
                    directionparam = strings[1];
                if(strings.length >= 3)
                    additionparam = strings[2];

                cellelementsitem item = common.fetchoriginviewfromarraylist(name);
                // The origin name is not a known cell, so the parts are read as numbers. A numeric
                // name sets both left and top, and a numeric direction then overrides top. For
                // example, "10|20" gives left from 10 and top from 20.
                if(item == null) {
                    try {
                        if(!name.trim().isEmpty() && common.isnumeric(name)) {
                            left = common.getxwidth(name, xWidth);
                            top = common.getyheight(name, iHeight);
                        }
                        if(!directionparam.trim().isEmpty() && common.isnumeric(directionparam)) {
                            top = common.getyheight(directionparam, iHeight);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mainlayout.setVisibility(View.VISIBLE);
                    // This path records the cell position here, and records it again after
                    // measuring at the end.
                    saveelementscellid(jsonObject, xWidth, iHeight, temp_width, temp_height, mainlayout, left, right, top, bottom);
                } else {
                    View parentview = item.getView();
                    if(parentview != null) {
                        try {

                            // -1 marks a side that is absent, as opposed to an offset of zero.
                            if (jsonObject.has("left"))
                                left = common.getxwidth(jsonObject.getString("left"), xWidth);
                            else
                                left = -1;

                            if (jsonObject.has("right"))
                                right = common.getxwidth(jsonObject.getString("right"), xWidth);
                            else
                                right = -1;

                            if (jsonObject.has("top"))
                                top = common.getyheight(jsonObject.getString("top"), iHeight);
                            else
                                top = -1;

                            if (jsonObject.has("bottom"))
                                bottom = common.getyheight(jsonObject.getString("bottom"), iHeight);
                            else
                                bottom = -1;

                            common.setviewrelativetoorigin(applicationcorebuild.getactivity(), parentview, myLayoutParams, mainlayout, item, name, directionparam, additionparam, jsonObject, left, right, top, bottom);
                            // Reapplied after setviewrelativetoorigin so that an explicit size is
                            // what remains on the params. A zero height makes the element square.
                            if(jsonObject.has("width") || jsonObject.has("height")) {
                                myLayoutParams.width = temp_width;
                                if(temp_height == 0)
                                    temp_height = temp_width;
                                myLayoutParams.height = temp_height;
                            }
                            mainlayout.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }else {
                // Absolute placement measures vertical offsets against xTopHeight, not the row
                // height.
                if(jsonObject.has("left"))
                    left = common.getxwidth(jsonObject.getString("left"), xWidth);
                if(jsonObject.has("right"))
                    right = common.getxwidth(jsonObject.getString("right"), xWidth);
                if(jsonObject.has("top"))
                    top = common.getyheight(jsonObject.getString("top"), xTopHeight);
                if(jsonObject.has("bottom"))
                    bottom = common.getyheight(jsonObject.getString("bottom"), xTopHeight);
                myLayoutParams.setMargins(left, top, right, bottom);
            }

            int borderradius_top = 0, borderradius_bottom = 0;
            if(jsonObject.has("borderradius_top") && !jsonObject.getString("borderradius_top").equalsIgnoreCase("null")){
                borderradius_top = common.getbordermeasurementvalue(jsonObject.getString("borderradius_top"), 0);
            }
            if(jsonObject.has("borderradius_bottom") && !jsonObject.getString("borderradius_bottom").equalsIgnoreCase("null")){
                borderradius_bottom = common.getbordermeasurementvalue(jsonObject.getString("borderradius_bottom"), 0);
            }
            // A single borderradius overrides both per-side values.
            if(jsonObject.has("borderradius") && !jsonObject.getString("borderradius").equalsIgnoreCase("null")){
                borderradius_top = common.getbordermeasurementvalue(jsonObject.getString("borderradius"), 0);
                borderradius_bottom = common.getbordermeasurementvalue(jsonObject.getString("borderradius"), 0);
            }

            // Without align, each side that is given pins to the same parent edge. Rules are added
            // in the relativeto branch too, even though its margins were not set here.
            if (jsonObject.has("align") || jsonObject.has("left") || jsonObject.has("right") ||
                    jsonObject.has("top") || jsonObject.has("bottom")) {
                if(!jsonObject.has("align")) {
                    if(jsonObject.has("left"))
                        myLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    if(jsonObject.has("right"))
                        myLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    if(jsonObject.has("top"))
                        myLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    if(jsonObject.has("bottom"))
                        myLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                }else {
                    String align = jsonObject.getString("align");
                    String[] align_str = align.split("\\|");
                    if (align_str.length > 0) {
                        String dir_top = "", dir_right = "";
                        String dir_left = align_str[0];
                        if (align_str.length > 1)
                            dir_top = align_str[1];
                        // The two parts may be given in either order; put the horizontal one first.
                        if (dir_left.contains("top") || dir_left.contains("middle") || dir_left.contains("bottom") ||
                                dir_top.contains("left") || dir_top.contains("center") || dir_top.contains("right")) {
                            // dir_right serves only as a swap temporary and ends empty. For
                            // example, "top|left" becomes horizontal "left" and vertical "top".
                            dir_right = dir_left;
                            dir_left = dir_top;
                            dir_top = dir_right;
                            dir_right = "";
                        }
                        // With align, the margins are cleared and the offsets are applied as a
                        // translation of the layout instead.
                        myLayoutParams.setMargins(0, 0, 0, 0);
                        if (dir_left.equalsIgnoreCase("left")) {
                            myLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        } else if (dir_left.equalsIgnoreCase("center")) {
                            myLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        } else if (dir_left.equalsIgnoreCase("right")) {
                            myLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        }

                        if (dir_top.equalsIgnoreCase("top")) {
                            myLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        } else if (dir_top.equalsIgnoreCase("middle")) {
                            myLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                        } else if (dir_top.equalsIgnoreCase("bottom")) {
                            myLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        }
                        common.setviewtranslation(mainlayout, left, right, top, bottom);
                    }
                }
            }

            final RoundishImageView img = new RoundishImageView(context, borderradius_top, borderradius_top, borderradius_bottom, borderradius_bottom);
            RelativeLayout.LayoutParams imgLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

            if(jsonObject.has("padding")){
                int[] paddingarray = common.getpaddingmargin(jsonObject.getString("padding"));
                // A padding value with fewer than four entries is ignored.
                if(paddingarray.length >= 4)
                    img.setPadding(paddingarray[3], paddingarray[2], paddingarray[1], paddingarray[2]);
            }

            if(jsonObject.has("margin")){
                int[] marginarray = common.getpaddingmargin(jsonObject.getString("margin"));
                // A margin value with fewer than four entries is ignored.
                if(marginarray.length >= 4)
                    imgLayoutParams.setMargins(marginarray[3], marginarray[2], marginarray[1], marginarray[2]);
            }
            img.setLayoutParams(imgLayoutParams);
            mainlayout.setLayoutParams(myLayoutParams);
            img.setAdjustViewBounds(true);
            String  url = "";
            // Source precedence is image, then src, then source, then url, then name. A relative
            // image or src gets the asset base URL prefixed. source is always prefixed, and url is
            // never prefixed. When only a name is given, the "User Image" setting is used. With
            // none of these, the picker icon is shown and nothing is loaded.
            if(jsonObject.has("image") && !jsonObject.getString("image").trim().isEmpty()) {
                if(jsonObject.getString("image").startsWith("http")) {
                    url = jsonObject.getString("image");
                } else {
                    url = xData.getInstance().getSetting("baseurl_imageasset").concat(jsonObject.getString("image"));
                }
            }else if(jsonObject.has("src") && !jsonObject.getString("src").trim().isEmpty()) {
                if(jsonObject.getString("src").startsWith("http")) {
                    url = jsonObject.getString("src");
                } else {
                    url = xData.getInstance().getSetting("baseurl_imageasset").concat(jsonObject.getString("src"));
                }
            }else if(jsonObject.has("source") && !jsonObject.getString("source").trim().isEmpty()){
                url = xData.getInstance().getSetting("baseurl_imageasset").concat(jsonObject.getString("source"));
            }else if(jsonObject.has("url") && !jsonObject.getString("url").trim().isEmpty()){
                url = jsonObject.getString("url");
            }else {
                if(jsonObject.has("name") && !jsonObject.getString("name").trim().isEmpty()) {
                    url = xData.getInstance().getSetting("User Image");
                }else{
                    img.setImageResource(R.drawable.imagepicker);
                }
            }

            final String loadurl = url;
            if(!loadurl.trim().isEmpty()) {
                AnimationDrawable drawAnim = null;
                try {
                    drawAnim = (AnimationDrawable) ContextCompat.getDrawable(applicationcorebuild.getactivity(), R.drawable.medialoader_animation);
                }catch (Exception e){
                    e.printStackTrace();
                }
                if(loadurl.contains(".gif")){
                    if(drawAnim != null) {
                        Glide.with(context)
                                .load(loadurl)
                                .asGif()
                                .error(R.drawable.icon_img_loaderror)
                                .placeholder(drawAnim)
                                .into(img);
                    }
                } else {

                   // The loader animation is shown centred and unscaled while loading.
                   // adjustViewBounds is turned back on when the bitmap arrives.
                   if(drawAnim != null){
                       try {
                           drawAnim.start();
                           img.setAdjustViewBounds(false);
                           img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                           img.setImageDrawable(drawAnim);
                       }catch (Exception e){
                           e.printStackTrace();
                       }
                   }

                    // The bitmap goes into a SimpleTarget instead of the view, so the callbacks
                    // can reset the scale settings that the placeholder changed.
                    Glide.with(applicationcorebuild.getactivity())
                            .load(loadurl)
                            .asBitmap()
                            .error(R.drawable.icon_img_loaderror)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    super.onLoadFailed(e, errorDrawable);
                                    img.setAdjustViewBounds(false);
                                    img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                    img.setImageResource(R.drawable.icon_img_loaderror);
                                }

                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    if(resource != null) {
                                        try {
                                            img.setAdjustViewBounds(true);
                                            img.setImageBitmap(resource);
                                            // The cache path is recorded only after a successful
                                            // load.
                                            common.savecacheimagepath(loadurl);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                }
            }

            // A configured click action takes precedence over the image picker. The picker's touch
            // handling is skipped when hideimagepicker is "1".
            if(jsonObject.has("onclick_configaction")){
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            configutil.configaction(common.updateconfigaction(jsonObject.getString("onclick_configaction")));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }else if(!(jsonObject.has("hideimagepicker") && jsonObject.getString("hideimagepicker").equalsIgnoreCase("1"))){
                img.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        // Runs for every touch event this listener receives. Returning false
                        // leaves the event to the view's own handling.
                        configutil.configaction(common.updateconfigaction("imgcontroller",
                                jsonObject, namespace, null, "common.actioncompletionCallback", common.getreplacecrudkeys(context), null));

                        if(event.getAction() == MotionEvent.ACTION_UP) {
                            // 200 ms after the finger lifts, the parameter key that the image is
                            // tied to is cleared and the image reset, but only if the JSON holds
                            // that key. Handler() posts to the current thread's looper.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (jsonObject.has(img.getParams())) {
                                        try {
                                            jsonObject.put(img.getParams(), "");
                                            common.setimage(img, jsonObject, namespace, true);
                                            common.clearcurrenteditableimageview(img, jsonObject, true);

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }, 200);
                        }
                        return false;
                    }
                });
            }
            mainlayout.addView(img);

        } catch (JSONException e) {
            // A JSON error leaves the layout partly built; it is still measured and returned.
            e.printStackTrace();
        }


        try {
            // The layout is measured before it is attached, so the recorded cell has a size. A
            // parent spec of 0 makes a fixed width EXACTLY and WRAP_CONTENT UNSPECIFIED. Height is
            // exact only when it is positive.
            int widthspec = ViewGroup.getChildMeasureSpec(0, 0, myLayoutParams.width);
            int heightspec = 0;
            if(myLayoutParams.height > 0) {
                heightspec = View.MeasureSpec.makeMeasureSpec(myLayoutParams.height, View.MeasureSpec.EXACTLY);
            }else{
                heightspec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            }
            mainlayout.measure(widthspec, heightspec);
            // In align mode the margins recorded here are zero, because the offsets went into the
            // translation instead.
            saveelementscellid(jsonObject, xWidth, iHeight, temp_width, temp_height, mainlayout, myLayoutParams.leftMargin, myLayoutParams.rightMargin, myLayoutParams.topMargin, myLayoutParams.bottomMargin);
        }catch (Exception e){
            e.printStackTrace();
        }
        return mainlayout;
    }

    /**
     * These countdown values belong to the fragment, not to one element, so building a second
     * timer element overwrites the values of the first.
     */

    // Builds a floating text element: shadow, size, position, colours, borders, fonts,
    // padding, alignment and an optional countdown timer.
    public RelativeLayout getfloatelementstextview(final Context context, final JSONObject item, int yheight, int xwidth1, int xwidth) {

        TextView labeltview;
        RelativeLayout.LayoutParams labelrparams;
        // txtwidth also holds the shadow radius while the shadow is read
        float txtheight = 0,txtwidth=0;
        int iBorderWidth = common.getbordermeasurementvalue("1px",0);

        RelativeLayout dropshadowlay=null;
        try {
            if(item.has("shadow") && !item.getString("shadow").trim().isEmpty() && !item.getString("shadow").equalsIgnoreCase("null")){
                String[] hshadowpart   = item.getString("shadow").split("\\|");
                int xmargin=1,ymargin=1;
                double shadowalpha = 0.50d;
                int shadowcolor= Color.GRAY;
                if(hshadowpart.length>0){
                    xmargin=(int)Double.parseDouble(hshadowpart[0]);
                }
                if(hshadowpart.length>1){
                    ymargin=(int)Double.parseDouble(hshadowpart[1]);
                }
                if(hshadowpart.length>2){
                    txtwidth=(int)Double.parseDouble(hshadowpart[2]);
                }
                if(hshadowpart.length>3){
                    shadowalpha = Double.parseDouble(hshadowpart[3]);
                }
                if(hshadowpart.length>4){
                    shadowcolor = Color.parseColor(hshadowpart[4]);
                }
                if(shadowalpha<0.2d){
                    shadowalpha = 0.20d;
                }
                txtwidth = txtwidth*2;
                if(txtwidth<10){ // so radius not small
                    txtwidth = 10;
                }
                if(txtwidth>15){ // so radius not biggest
                    txtwidth = 15;
                }
                dropshadowlay = new relativeshadowlayout(context,true,15,common.getcolorwithalpha(shadowcolor,shadowalpha),xmargin,ymargin);
                txtheight = 26; // extra room around the text for the shadow
                txtwidth  = 30;
            }
        }catch(Exception ex){
            ex.printStackTrace();
            // A shadow string that fails to parse leaves no shadow layout, so the plain wrapper
            // below is used.
            txtheight = 0;
        }
        // The wrapper always exists from here on, so later steps can change its visibility and add
        // the label without null checks.
        if(dropshadowlay==null){
            dropshadowlay = new relativeshadowlayout(context,false,0,0,0,0);
        }
        RelativeLayout.LayoutParams lparams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        labeltview = new TextView(context);
        labelrparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A size of 0 means "auto" or absent, and is later treated as wrap content.
        int labeltviewwidth=0,labeltviewheight=0;
        try {
            // set height and width
            if (item.has("width")) {
                if(!item.getString("width").equalsIgnoreCase("auto")) {
                    labeltviewwidth = common.getxwidth(item.getString("width"), xwidth);
                }
            }
            if (item.has("height")) {
                if(!item.getString("height").equalsIgnoreCase("auto")) {
                    // Height is scaled against xwidth1, while top and bottom margins use yheight.
                    labeltviewheight = common.getyheight(item.getString("height"), xwidth1);
                }
            }
            if(labeltviewwidth>0){
                lparams.width = labeltviewwidth;
            }
            if(labeltviewheight>0){
                lparams.height= labeltviewheight;
            }

            int left = 0, right = 0, top = 0, bottom = 0;
            if (!item.has("relativeto")) {
                // set margin
                if (item.has("left")) {
                    left = common.getxwidth(item.getString("left"), xwidth);
                }
                if (item.has("right")) {
                    right = common.getxwidth(item.getString("right"), xwidth);
                }
                if (item.has("top")) {
                    top = common.getyheight(item.getString("top"), yheight);
                }
                if (item.has("bottom")) {
                    bottom = common.getyheight(item.getString("bottom"), yheight);
                }
                // set margins
                lparams.setMargins(left, top, right, bottom);
            } else {
                // make hide at start.. and make visible at end code this view...
                dropshadowlay.setVisibility(View.GONE);

                // The format is "cell|point|position", and any missing part becomes an empty
                // string.
                String mulrelativeto[] = item.getString("relativeto").split("\\|");
                String relativetocell  = mulrelativeto.length >= 1 ? mulrelativeto[0] : "";
                String relativetopoint = mulrelativeto.length >= 2 ? mulrelativeto[1] : "";
                String relativetoposition  = mulrelativeto.length >= 3 ? mulrelativeto[2] : "";

                cellelementsitem cellelementitem = common.fetchoriginviewfromarraylist(relativetocell);
                if (cellelementitem == null) { // if not getting then set margin normal
                    // set top and left
                    try {
                        // A numeric first part sets both left and top, and a numeric second part
                        // then overrides top. For example, "20|40" takes left from 20 and top from
                        // 40.
                        if (!relativetocell.trim().isEmpty() && common.isnumeric(relativetocell)) {
                            left = common.getxwidth(relativetocell, xwidth);
                            top = common.getyheight(relativetocell, yheight);
                        }
                        if (!relativetopoint.trim().isEmpty() && common.isnumeric(relativetopoint)) {
                            top = common.getyheight(relativetopoint, yheight);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    dropshadowlay.setVisibility(View.VISIBLE);

                    // save all elements cell id
                    saveelementscellid(item,xwidth,yheight,labeltviewwidth,labeltviewheight,labeltview,left,0,top,0);
                } else {
                    final cellelementsitem originview = cellelementitem;
                    final View oiriginviewitem = cellelementitem.getView();
                    // If the origin cell has no view, nothing is positioned here and the wrapper
                    // stays GONE from the hidden state set above.
                    if (oiriginviewitem != null) {
                        try {
                            // getting left , right , top and bottom; a value that fails to read stays 0
                            if(item.has("left")){ left = common.getxwidth(item.getString("left"), xwidth); }else{ left = -1; }
                            if(item.has("right")){ right = common.getxwidth(item.getString("right"), xwidth); }else{ right = -1; }
                            if(item.has("top")){ top = common.getyheight(item.getString("top"), yheight); }else{ top = -1; }
                            if(item.has("bottom")){ bottom = common.getyheight(item.getString("bottom"), yheight); }else{ bottom = -1; }

                            // setview relative to now
                            common.setviewrelativetoorigin(applicationcorebuild.getactivity(), oiriginviewitem, lparams, dropshadowlay,originview, relativetocell, relativetopoint, relativetoposition, item, left, right, top, bottom);

                            // set height and width
                            if (item.has("height") && !item.getString("height").equalsIgnoreCase("auto")) {
                                lparams.height =  labeltviewheight;
                            }else if(item.has("height") && item.getString("height").equalsIgnoreCase("auto")) {
                                lparams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                            }else {
                                // Without a height, the element copies the height of the origin
                                // cell it is placed against; width below works the same way.
                                labeltviewheight = originview.getHeight();
                                lparams.height =  labeltviewheight;
                            }
                            if (item.has("width") && !item.getString("width").equalsIgnoreCase("auto")) {
                                lparams.width =  labeltviewwidth;
                            }else if(item.has("width") && item.getString("width").equalsIgnoreCase("auto")) {
                                lparams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                            }else{
                                labeltviewwidth = originview.getWidth();
                                lparams.width =  labeltviewwidth;
                            }

                            dropshadowlay.setVisibility(View.VISIBLE);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }

            // add the shadow space to the label size
            labeltviewwidth  = labeltviewwidth>0?labeltviewwidth+(int)txtwidth:labeltviewwidth;
            // Shadow room is added only to explicit sizes, and 0 keeps meaning wrap content. For
            // example, width 100 and height 40 with a shadow become 130 and 66. Only the label
            // params get this room; the outer params keep the unpadded size.
            labeltviewheight = labeltviewheight>0?labeltviewheight+(int)txtheight:labeltviewheight;

            //get border color
            int bordercolor = 0,fillcolor= 0;
            if(item.has("backcolor")) {
                if(!item.getString("backcolor").equalsIgnoreCase("null")) {
                    fillcolor   = Color.parseColor(item.getString("backcolor"));
                    // The border takes the fill colour by default, so only an explicit
                    // "bordercolor" makes it differ. The string "null" skips the colour.
                    bordercolor = Color.parseColor(item.getString("backcolor"));
                }
            }
            if(item.has("bordercolor")){
                if(!item.getString("bordercolor").equalsIgnoreCase("null")) {
                    bordercolor = Color.parseColor(item.getString("bordercolor"));
                }
            }

            //get border radius
            int itopleftborderradius = 0,ibottomleftborderradius = 0;
            if(item.has("borderradius")) {
                // One "borderradius" sets both corners. It is read first so that
                // "borderradius_top" and "borderradius_bottom" can override each half.
                itopleftborderradius = common.getbordermeasurementvalue(item.getString("borderradius"),0);
                ibottomleftborderradius = common.getbordermeasurementvalue(item.getString("borderradius"),0);
            }
            if(item.has("borderradius_bottom")){
                ibottomleftborderradius  = common.getbordermeasurementvalue(item.getString("borderradius_bottom"),0);
            }
            if(item.has("borderradius_top")){
                itopleftborderradius  = common.getbordermeasurementvalue(item.getString("borderradius_top"),0);
            }

            //get border width
            if(item.has("borderwidth")){
                // Without this key the border stays at the 1px read at the start.
                iBorderWidth = common.getbordermeasurementvalue(item.getString("borderwidth"),0);
            }
            labelrparams = setlabelheightwidthparams(labeltviewwidth,labeltviewheight);

            if(labeltviewwidth == 0){
                labelrparams.width = RelativeLayout.LayoutParams.WRAP_CONTENT; // make wrap
            }
            // Text is inset by the border width only when the height wraps and the border is
            // thicker than 1px; otherwise the font's extra padding is removed.
            if(labeltviewheight == 0 && iBorderWidth>1){
                labeltview.setPadding(iBorderWidth,iBorderWidth,iBorderWidth,iBorderWidth);
            }else {
                // disable add extra padding
                labeltview.setIncludeFontPadding(false);
            }
            if (item.has("text")) {
                labeltview.setText(configutil.replacedynamicsetting( item.getString("text")));
            }
            if (item.has("bold")) {
                if(item.getString("bold").equalsIgnoreCase("1")){
                    labeltview.setTypeface(null, Typeface.BOLD);
                }
            }
            if (item.has("fontsize")) {
                if(!item.getString("fontsize").equalsIgnoreCase("null")) {
                    labeltview.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat( item.getString("fontsize")));
                    // The first call is needed so getTextSize returns the configured size in
                    // pixels, which is then converted by parseTextSize and applied again as sp.
                    labeltview.setTextSize(TypedValue.COMPLEX_UNIT_SP, common.parseTextSize(context, labeltview.getTextSize()));
                }
            }
            labeltview.setEllipsize(TextUtils.TruncateAt.END); // add ... when the text is too long for the view

            if (item.has("fontfamily") && !item.getString("fontfamily").equalsIgnoreCase("null")) {
                final Typeface font = common.getfonttypeface(applicationcorebuild.getactivity(),item.getString("fontfamily"));
                if(font!=null){
                    labeltview.setTypeface(font);
                }
            }else{
                if(applicationcorebuild.globalfontfamily!=null){
                    labeltview.setTypeface(applicationcorebuild.globalfontfamily);
                }
            }
            if (item.has("backgradient")) {
                common.setmulticolorgradient(labeltview,item.getJSONArray("backgradient"),bordercolor,itopleftborderradius,ibottomleftborderradius,iBorderWidth);
            }else {
                common.generateviewborderwidthradiuscustom(labeltview, bordercolor, fillcolor, itopleftborderradius, ibottomleftborderradius, iBorderWidth);
            }

            //assign value if have
            if(item.has("value")){
                // "value" is applied after "text", so when both are present "value" is the one
                // shown.
                labeltview.setText(configutil.replacedynamicsetting(item.getString("value")));
            }

            //set font color
            labeltview.setTextColor(Color.parseColor(item.has("fontcolor")?item.getString("fontcolor"):"#000000"));

            //if have selectable then set it selectable
            if(item.has("selectable") && item.getString("selectable").equalsIgnoreCase("1")){
                labeltview.setTextIsSelectable(true);
            }

            //get and set padding if have
            if(item.has("padding")) {
                int[] padding = common.getpaddingmargin(item.getString("padding"));
                // With fewer than four values, the padding is left unchanged.
                if(padding.length>=4) {
                    labeltview.setPadding(padding[3], padding[2], padding[1], padding[2]);
                }
            }
            //get and set margin if have
            if(item.has("margin")) {
                int[] margin = common.getpaddingmargin(item.getString("margin"));
                if(margin.length>=4) {
                    labelrparams.setMargins(margin[3], margin[2], margin[1], margin[2]);
                }
            }

            if(item.has("wrap") && item.getString("wrap").equalsIgnoreCase("1")){
                lparams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                labelrparams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            }else if(item.has("cell_height") && !item.getString("cell_height").equalsIgnoreCase("auto") && item.has("numberoflines") && !item.getString("numberoflines").trim().isEmpty() && !item.getString("numberoflines").equalsIgnoreCase("null") && !item.getString("numberoflines").equalsIgnoreCase("0")) {
                labeltview.setMaxLines(item.getInt("numberoflines"));
            }

            labeltview.setLayoutParams(labelrparams);

            if(item.has("align")){
                // right|top
                String align[] = item.getString("align").split("\\|");
                if(align.length>0) {
                    String leftcorner = align[0];
                    String topcorner = align.length>1?align[1]:"";

                    // check if have first value then swap it to correct syntax process so don't have give error for wrong syntax
                    if(leftcorner.contains("top") || leftcorner.contains("middle") || leftcorner.contains("bottom") || topcorner.contains("left") || topcorner.contains("center") || topcorner.contains("right")){
                        String swapcorner = leftcorner; // swap value
                        leftcorner = topcorner;
                        topcorner = swapcorner;
                    }
                    // Alignment clears the margins and applies the offsets as a translation on the
                    // wrapper instead, so the parent rule and the offset don't add up twice.
                    lparams.setMargins(0,0,0,0);
                    if(leftcorner.equalsIgnoreCase("left")){
                        lparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    }else if(leftcorner.equalsIgnoreCase("center")){
                        lparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        labeltview.setGravity(Gravity.CENTER);
                    }else if(leftcorner.equalsIgnoreCase("right")){
                        lparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    }
                    if(topcorner.equalsIgnoreCase("top")){
                        lparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    }else if(topcorner.equalsIgnoreCase("middle")){
                        lparams.addRule(RelativeLayout.CENTER_VERTICAL);
                    }else if(topcorner.equalsIgnoreCase("bottom")){
                        lparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    }
                    common.setviewtranslation(dropshadowlay,left,right,top,bottom);
                }
            }else {
                // Without "align", every side given in the item pins the wrapper to that parent
                // edge, and the margins set earlier supply the offset.
                if (item.has("left")) {
                    lparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                }
                if (item.has("right")) {
                    lparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                }
                if (item.has("top")) {
                    lparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                }
                if (item.has("bottom")) {
                    lparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                }
            }

            if(item.has("textalign")){
                if(item.getString("textalign").equalsIgnoreCase("left")){
                    labeltview.setGravity(Gravity.START);
                }else if(item.getString("textalign").equalsIgnoreCase("center")){
                    labeltview.setGravity(Gravity.CENTER);
                }else if(item.getString("textalign").equalsIgnoreCase("right")){
                    labeltview.setGravity(Gravity.END);
                }
            }
            dropshadowlay.setLayoutParams(lparams);

            if(item.has("onclick_configaction")){
                labeltview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{
                            configutil.configaction(common.updateconfigaction(item.getString("onclick_configaction")));
                        }catch(Exception ex){
                            ex.printStackTrace();
                        }
                    }
                });
            }
            // "type" is required; if it is missing, the JSONException ends this block after the
            // label is already styled.
            if(item.getString("type").equalsIgnoreCase("timer")){
                if(item.has("time")){
                    if(item.getString("time").equalsIgnoreCase(".25")){
                        item.put("time","15");
                    }
                    // "time" is in seconds and is converted to milliseconds for the countdown.
                    countdownStartMillis = Long.parseLong(String.valueOf(item.getLong("time")*1000));
                    remainingMillis = countdownStartMillis;
                    long seconds = (remainingMillis / 1000) % 60;
                    long minutes = (remainingMillis / 1000) / 60;
                    labeltview.setText(common.appendZero((int)minutes) + ":" + common.appendZero((int)seconds));
                    // The extra second is needed because each run subtracts 1000 before drawing.
                    // For example, a time of 90 gives 90000 ms, which is stored as 91000, so the
                    // first run shows "01:30" rather than "01:29".
                    countdownStartMillis = countdownStartMillis+1000; //add one second so the first tick shows the full time
                    remainingMillis = remainingMillis+1000;
                    countdownhandler = new Handler();
                    countdownrunnable = new Runnable() {
                        @Override
                        public void run() {
                            // This guard keeps the remaining time from going below zero.
                            if(remainingMillis>=1000) {
                                remainingMillis = remainingMillis - 1000;
                            }
                            long seconds = (remainingMillis / 1000) % 60;
                            long minutes = (remainingMillis / 1000) / 60;
                            labeltview.setText(common.appendZero((int)minutes) + ":" + common.appendZero((int)seconds));
                            // The timeout action runs once, on the run where the remaining time
                            // reaches zero.
                            if(remainingMillis == 0 && item.has("ontimeout_configaction")){
                                try{
                                configutil.configaction(common.updateconfigaction(item.getString("ontimeout_configaction")));
                                }catch(JSONException ex){
                                    ex.printStackTrace();
                                }
                            }
                            // If the time has not elapsed, schedule another update after 1 second
                            if (remainingMillis > 0) {
                                getCountdownHandler(BaseFragment.this).postDelayed(this, 1000);
                            }else{
                                // After reaching zero, the remaining time is reset to the start
                                // value, extra second included, so a later run of the same
                                // runnable counts from the full time again.
                                remainingMillis = countdownStartMillis;
                            }
                        }
                    };
                    countdownhandler.removeCallbacks(countdownrunnable);
                    // Without autostart, the label shows the starting time and nothing is
                    // scheduled.
                    if(item.has("autostart") && item.getString("autostart").equalsIgnoreCase("1")) {
                        countdownhandler.post(countdownrunnable); // this will display always very first time
                    }
                }
            }
        }catch(JSONException ex){
            ex.printStackTrace();
        }
        // The label is added even when reading the item stopped early, so the wrapper is never
        // returned empty.
        dropshadowlay.addView(labeltview);

        // The wrapper is measured before layout so its size is known when it is saved. A fixed
        // width or positive height is measured exactly, and wrap content is measured without a
        // limit.
        final int wspec =  ViewGroup.getChildMeasureSpec(0,0, lparams.width);
        final int hspec;
        if(lparams.height>0) {
            hspec = View.MeasureSpec.makeMeasureSpec(lparams.height, View.MeasureSpec.EXACTLY);
        }else{
            hspec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        dropshadowlay.measure(wspec, hspec);

        // This saves the final margins; under "align" they are all zero, with the offsets held in
        // the translation.
        saveelementscellid(item, xwidth,  yheight,  labeltviewwidth, labeltviewheight,  dropshadowlay,  lparams.leftMargin, lparams.rightMargin, lparams.topMargin, lparams.bottomMargin);
        return dropshadowlay;
    }

/**
 * Base for fragments that build their views from JSON element descriptions.
 */

    /**
     * Builds a container for a cell's nested elements, sized from the cell's JSON. Each child goes
     * to the float or the cell-list builder depending on isfromsingleelement. Without an
     * "elements" key an empty layout is returned.
     */
    public RelativeLayout getfloatview(final Context mcontext, final JSONObject uielemtrootjsonobj, int cell_width, int cell_height, int grid_height, boolean isfromsingleelement){
        RelativeLayout mainlayout = new RelativeLayout(applicationcorebuild.getAppContext());
        RelativeLayout.LayoutParams mainlayoutparam = null;
        String parentid = "";
        String childelemtid = "";
        int bg_backcolor = -1;
        try {
            if (uielemtrootjsonobj.has("elements")){
                mainlayoutparam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The height is only derived when the caller passed 0 and the value is not "auto".
                // Otherwise the layout keeps WRAP_CONTENT height, even if a non-zero cell_height
                // was passed in.
                if (cell_height == 0 && (uielemtrootjsonobj.has("height") && !uielemtrootjsonobj.getString("height").equalsIgnoreCase("auto"))) {
                    cell_height = common.getyheight(uielemtrootjsonobj.getString("height"),grid_height);
                    mainlayoutparam.height = cell_height;
                }
                if (uielemtrootjsonobj.has("width")) {
                    cell_width = common.getxwidth(uielemtrootjsonobj.getString("width"),cell_width);
                    mainlayoutparam.width = cell_width;
                }

                if (uielemtrootjsonobj.has("elementid") || uielemtrootjsonobj.has("cellid")) {
                    parentid = uielemtrootjsonobj.has("elementid") ? uielemtrootjsonobj.getString("elementid"):"";
                    childelemtid = uielemtrootjsonobj.has("cellid") ? uielemtrootjsonobj.getString("cellid") :parentid;
                    // Registered after sizing, so the shared list gets the derived width and
                    // height. The id falls back to elementid when there is no cellid, and is ""
                    // when only cellid is missing and elementid is absent.
                    baseactivity.getInstance().cellelementsitemarray.add(new cellelementsitem(childelemtid,cell_width,cell_height));
                }

                if (uielemtrootjsonobj.has("cell_backcolor")) {
                    // The literal string "null" maps to fully transparent #00FFFFFF. Any other
                    // unparsable colour makes Color.parseColor throw, and the outer catch then
                    // returns the layout with none of the later steps applied.
                    bg_backcolor = Color.parseColor(!uielemtrootjsonobj.getString("cell_backcolor").equalsIgnoreCase("null") ?uielemtrootjsonobj.getString("cell_backcolor"):"#00FFFFFF");
                    mainlayout.setBackgroundColor(bg_backcolor);
                }
                if (uielemtrootjsonobj.has("onclick_configaction")) {
                    mainlayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                configutil.configaction(common.updateconfigaction(uielemtrootjsonobj.getString("onclick_configaction")));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                ArrayList<View> uiviewlist = new ArrayList<>();
                JSONArray elementsarray = uielemtrootjsonobj.getJSONArray("elements");
                //Customizing Element Items
                if (uielemtrootjsonobj.has("padding")){
                    int[] mcelluipadding = common.getpaddingmargin(uielemtrootjsonobj.getString("padding"));
                    if (mcelluipadding.length >= 4){
                        // getpaddingmargin is read in top, right, bottom, left order. setPadding
                        // takes left, top, right, bottom, hence indexes 3, 0, 1, 2. For "4 8 12
                        // 16" that gives left 16, top 4, right 8, bottom 12.
                        mainlayout.setPadding(mcelluipadding[3],mcelluipadding[0],mcelluipadding[1],mcelluipadding[2]);
                    }
                }
                if (uielemtrootjsonobj.has("margin")){
                    int[] mcelluimargin = common.getpaddingmargin(uielemtrootjsonobj.getString("margin"));
                    if (mcelluimargin.length >= 4){
                        mainlayoutparam.setMargins(mcelluimargin[3],mcelluimargin[0],mcelluimargin[1],mcelluimargin[2]);
                    }
                }
                mainlayout.setLayoutParams(mainlayoutparam);
                // Border style is applied after the layout params, against the derived cell width.
                generatecellborderstyle(uielemtrootjsonobj,mainlayout,cell_width);
                for (int i=0; i < elementsarray.length(); i++) {
                    LinearLayout itemrow = new LinearLayout(applicationcorebuild.getAppContext());
                    LinearLayout.LayoutParams rowparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                    itemrow.setLayoutParams(rowparam);
                    JSONObject elements = elementsarray.getJSONObject(i);
                    // Buttons with no width or height get "1" written into the element. This
                    // changes the caller's JSON object in place, so the defaults stay there for
                    // later reads.
                    if (elements.has("type") && elements.getString("type").equals("button")){
                        if (!elements.has("width")){
                            elements.put("width","1");
                        }
                        if (!elements.has("height")){
                            elements.put("height","1");
                        }
                    }
                    if (isfromsingleelement) {
                        // The cell height is passed for both height arguments of the child
                        // builder.
                        setfloatelementsitems(mcontext, elements, uiviewlist, itemrow, mainlayout, false, cell_height,cell_height, cell_width);
                    } else {
                        setcelllistitems(mcontext, elements, uiviewlist, itemrow,mainlayout, false, cell_height, cell_height, cell_width);
                    }
                }
                // Shadow wins over backgradient, so only one of them is applied. When no
                // cell_backcolor was given, bg_backcolor is still -1, which as an ARGB int is
                // 0xFFFFFFFF, so the shadow is drawn with opaque white.
                if (uielemtrootjsonobj.has("shadow") && !uielemtrootjsonobj.getString("shadow").trim().isEmpty() && !uielemtrootjsonobj.getString("shadow").equalsIgnoreCase("null")) {
                    common.generateviewshadow(mainlayout,0, bg_backcolor,0,0,0,uielemtrootjsonobj.getString("shadow"));
                } else if (uielemtrootjsonobj.has("backgradient")) {
                    common.setmulticolorgradient(mainlayout,uielemtrootjsonobj.getJSONArray("backgradient"),0,0,0,0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mainlayout;
    }

    /**
     * Builds an image container from JSON. The image loads asynchronously with a loader animation
     * and a picker that can replace the image.
     */
    @SuppressLint("ClickableViewAccessibility")
    public RelativeLayout getimageview(Context mcontext, final JSONObject uielemtrootjsonobj, int foundheight, int globalheight, int viewwidth){
        RelativeLayout mainlayout = new RelativeLayout(mcontext);
        RelativeLayout.LayoutParams mainlayoutparam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        try {
            int iGridHeight = 0;
            int iGridWidth = common.dpToPx(60);
            String namespace = uielemtrootjsonobj.has("namespace") ? uielemtrootjsonobj.getString("namespace") : "";
            // A found height of 0 falls back to the global height. Width defaults to 60dp and
            // height to 0 until the checks below.
            foundheight = foundheight == 0 ? globalheight : foundheight;
            iGridWidth = uielemtrootjsonobj.has("width") ? common.getxwidth(uielemtrootjsonobj.getString("width"),viewwidth): iGridWidth;
            iGridHeight = uielemtrootjsonobj.has("height") ? common.getyheight(uielemtrootjsonobj.getString("height"),globalheight): iGridHeight;
            // With a ratio, width takes priority and height is derived from it. Only when width is
            // absent is height used, measured against foundheight, to derive the width.
            if (uielemtrootjsonobj.has("ratio")){
                if (uielemtrootjsonobj.has("width")) {
                    iGridWidth = common.getxwidth(uielemtrootjsonobj.getString("width"),viewwidth);
                    iGridHeight = common.calculateimageratio(iGridWidth, true, uielemtrootjsonobj.getString("ratio"));
                } else if (uielemtrootjsonobj.has("height")){
                    iGridHeight = common.getyheight(uielemtrootjsonobj.getString("height"),foundheight);
                    iGridWidth = common.calculateimageratio(iGridHeight,false, uielemtrootjsonobj.getString("ratio"));
                }
            } else if (uielemtrootjsonobj.has("width") && uielemtrootjsonobj.has("height")){
                if (uielemtrootjsonobj.has("cell_height")){
                    // When width, height and cell_height are all present, the image becomes a
                    // square whose side is foundheight.
                    iGridWidth = iGridHeight = foundheight;
                }
            }
            // A height still at 0 becomes 60dp, or foundheight when the element carries
            // cell_height.
            if (iGridHeight == 0 && !uielemtrootjsonobj.has("cell_height")) {
                iGridHeight = common.dpToPx(60);
            } else if (iGridHeight == 0) {
                iGridHeight = foundheight;
            }
            mainlayoutparam.width = iGridWidth;
            mainlayoutparam.height = iGridHeight;
            try {
                if (uielemtrootjsonobj.has("elementid") || uielemtrootjsonobj.has("cellid")) {
                    String parentid = uielemtrootjsonobj.has("elementid") ? uielemtrootjsonobj.getString("elementid") : "";
                    String childelemtid = uielemtrootjsonobj.has("cellid") ? uielemtrootjsonobj.getString("cellid") : parentid;
                    // Offsets that are absent are stored as -1 together with the presence flags.
                    // Here top and bottom are measured against foundheight, while the translation
                    // and margin values further down use globalheight.
                    int leftv = uielemtrootjsonobj.has("left") ?common.getxwidth(uielemtrootjsonobj.getString("left"),viewwidth): -1;
                    int rightv = uielemtrootjsonobj.has("right") ?common.getxwidth(uielemtrootjsonobj.getString("right"),viewwidth): -1;
                    int topv = uielemtrootjsonobj.has("top") ?common.getyheight(uielemtrootjsonobj.getString("top"),foundheight): -1;
                    int bottomv = uielemtrootjsonobj.has("bottom") ?common.getyheight(uielemtrootjsonobj.getString("bottom"),foundheight): -1;
                    baseactivity.getInstance().cellelementsitemarray.add(new cellelementsitem(childelemtid, iGridWidth,iGridHeight,mainlayout,uielemtrootjsonobj.has("left"),
                            uielemtrootjsonobj.has("right"),uielemtrootjsonobj.has("top"),uielemtrootjsonobj.has("bottom"), leftv, rightv, topv, bottomv));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            int borderradius_top = 0;
            int borderradius_bottom = 0;
            borderradius_top = uielemtrootjsonobj.has("borderradius_top") && !uielemtrootjsonobj.getString("borderradius_top").equalsIgnoreCase("null") ? common.getbordermeasurementvalue(uielemtrootjsonobj.getString("borderradius_top"),0):0;
            borderradius_bottom = uielemtrootjsonobj.has("borderradius_bottom") && !uielemtrootjsonobj.getString("borderradius_bottom").equalsIgnoreCase("null") ? common.getbordermeasurementvalue(uielemtrootjsonobj.getString("borderradius_bottom"),0):0;

            // A uniform borderradius overrides both the top and bottom values read above.
            borderradius_top =  uielemtrootjsonobj.has("borderradius") && !uielemtrootjsonobj.getString("borderradius").equalsIgnoreCase("null") ? common.getbordermeasurementvalue(uielemtrootjsonobj.getString("borderradius"),0):borderradius_top;
            borderradius_bottom =  uielemtrootjsonobj.has("borderradius") && !uielemtrootjsonobj.getString("borderradius").equalsIgnoreCase("null") ? common.getbordermeasurementvalue(uielemtrootjsonobj.getString("borderradius"),0):borderradius_bottom;
            int left =uielemtrootjsonobj.has("left") ? common.getxwidth(uielemtrootjsonobj.getString("left"),viewwidth):0;
            int right = uielemtrootjsonobj.has("right") ? common.getxwidth(uielemtrootjsonobj.getString("right"),viewwidth):0;
            int top = uielemtrootjsonobj.has("top") ? common.getyheight(uielemtrootjsonobj.getString("top"),globalheight):0;
            int bottom = uielemtrootjsonobj.has("bottom") ?common.getyheight(uielemtrootjsonobj.getString("bottom"),globalheight):0;
            if (uielemtrootjsonobj.has("align")){
                // align is "a|b" split on a literal pipe. If the first part names a vertical edge,
                // or the second names a horizontal one, the parts are swapped, so firstpart is
                // always horizontal. For example, "top|left" becomes "left" and "top".
                String[] mgridalignment = uielemtrootjsonobj.getString("align").split("\\|");
                if (mgridalignment.length > 0) {
                    String firstpart = mgridalignment[0];
                    String secondpart = mgridalignment.length > 1 ? mgridalignment[1] : "";
                    if (firstpart.contains("top") || firstpart.contains("middle") || firstpart.contains("bottom") ||  secondpart.contains("left") || secondpart.contains("center") || secondpart.contains("right")){
                        String temp = firstpart;
                        firstpart = secondpart;
                        secondpart = temp;
                    }
                    // With align, margins are cleared and left/right/top/bottom are applied as a
                    // translation after the rules. Without align, the same offsets become margins
                    // and each named edge is anchored.
                    mainlayoutparam.setMargins(0,0,0,0);
                    if (firstpart.equalsIgnoreCase("left")){
                        mainlayoutparam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    }  else if (firstpart.equalsIgnoreCase("center")) {
                        mainlayoutparam.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    } else if (firstpart.equalsIgnoreCase("right")) {
                        mainlayoutparam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    }

                    if (secondpart.equalsIgnoreCase("top")){
                        mainlayoutparam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    }  else if (secondpart.equalsIgnoreCase("middle")) {
                        mainlayoutparam.addRule(RelativeLayout.CENTER_VERTICAL);
                    } else if (secondpart.equalsIgnoreCase("bottom")) {
                        mainlayoutparam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    }
                    common.setviewtranslation(mainlayout,left,right,top,bottom);
                }
            } else {
                if (uielemtrootjsonobj.has("left")){
                    mainlayoutparam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                }
                if (uielemtrootjsonobj.has("right")){
                    mainlayoutparam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                }
                if (uielemtrootjsonobj.has("top")){
                    mainlayoutparam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                }
                if (uielemtrootjsonobj.has("bottom")){
                    mainlayoutparam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                }
                mainlayoutparam.setMargins(left,top,right,bottom);
            }

            // The top radius fills the first two corner arguments and the bottom radius the last
            // two.
            RoundishImageView mainimageview = new RoundishImageView(mcontext,borderradius_top,borderradius_top,borderradius_bottom,borderradius_bottom);
            RelativeLayout.LayoutParams mainimageviewparam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);

            if (uielemtrootjsonobj.has("padding")){
                int[] mcelluipadding = common.getpaddingmargin(uielemtrootjsonobj.getString("padding"));
                if (mcelluipadding.length >= 4){
                    // Padding and margin read the array with index 2 for both vertical sides, so
                    // the value at index 0 is not used here.
                    mainimageview.setPadding(mcelluipadding[3],mcelluipadding[2],mcelluipadding[1],mcelluipadding[2]);
                }
            }
            if (uielemtrootjsonobj.has("margin")){
                int[] mcelluimargin = common.getpaddingmargin(uielemtrootjsonobj.getString("margin"));
                if (mcelluimargin.length >= 4){
                    mainimageviewparam.setMargins(mcelluimargin[3],mcelluimargin[2],mcelluimargin[1],mcelluimargin[2]);
                }
            }
            // The explicit size replaces MATCH_PARENT, so the image view has the same size as its
            // container.
            mainimageviewparam.width = iGridWidth;
            mainimageviewparam.height = iGridHeight;
            mainimageview.setLayoutParams(mainimageviewparam);
            mainlayout.setLayoutParams(mainlayoutparam);

            String imagesourceurl = "";
            mainimageview.setAdjustViewBounds(true);
            // Source priority is image, src, source, url, then name. image and src count as
            // absolute when they start with "http" and are otherwise prefixed with the
            // baseurl_imageasset setting. source is always prefixed and url is used as is. name
            // loads the "User Image" setting, and with none of these the picker drawable is shown.
            if (uielemtrootjsonobj.has("image") && !uielemtrootjsonobj.getString("image").trim().isEmpty()){
                imagesourceurl = uielemtrootjsonobj.getString("image").startsWith("http") ? uielemtrootjsonobj.getString("image") : xData.getInstance().getSetting("baseurl_imageasset").concat(uielemtrootjsonobj.getString("image"));
            } else if (uielemtrootjsonobj.has("src") && !uielemtrootjsonobj.getString("src").trim().isEmpty()){
                imagesourceurl = uielemtrootjsonobj.getString("src").startsWith("http") ? uielemtrootjsonobj.getString("src") : xData.getInstance().getSetting("baseurl_imageasset").concat(uielemtrootjsonobj.getString("src"));
            } else if (uielemtrootjsonobj.has("source") && !uielemtrootjsonobj.getString("source").trim().isEmpty()){
                imagesourceurl = xData.getInstance().getSetting("baseurl_imageasset").concat(uielemtrootjsonobj.getString("source"));
            } else if (uielemtrootjsonobj.has("url") && !uielemtrootjsonobj.getString("url").trim().isEmpty()) {
                imagesourceurl = uielemtrootjsonobj.getString("url");
            } else {
                if (uielemtrootjsonobj.has("name") && !uielemtrootjsonobj.getString("name").trim().isEmpty()){
                    imagesourceurl = xData.getInstance().getSetting("User Image");
                } else {
                    mainimageview.setImageResource(R.drawable.imagepicker);
                }
            }
            // This is a final copy so the Glide callback can record which URL was cached.
            final String cachingurl = imagesourceurl;
            if (!imagesourceurl.trim().isEmpty()) {
                AnimationDrawable mloaderview = null;
                try {
                    mloaderview = (AnimationDrawable) ContextCompat.getDrawable(applicationcorebuild.getactivity(), R.drawable.medialoader_animation);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Any URL containing ".gif" goes through the GIF loader. That load is only started
                // when the loader animation drawable was obtained.
                if (imagesourceurl.contains(".gif")) {
                    if (mloaderview != null) {
                        Glide.with(mcontext).load(imagesourceurl).asGif().error(R.drawable.icon_img_loaderror).placeholder(mloaderview).into(mainimageview);
                    }

                } else {
                    if (mloaderview != null) {
                        try {
                            mloaderview.start();
                            // The spinner is centred without adjusting bounds so it does not
                            // resize the view. onResourceReady turns bounds adjustment back on for
                            // the real bitmap.
                            mainimageview.setAdjustViewBounds(false);
                            mainimageview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            mainimageview.setImageDrawable(mloaderview);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    Glide.with(applicationcorebuild.getactivity()).load(imagesourceurl).asBitmap().error(R.drawable.icon_img_loaderror).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            mainimageview.setAdjustViewBounds(false);
                            mainimageview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            mainimageview.setImageResource(R.drawable.icon_img_loaderror);
                        }

                        @Override
                        public void onResourceReady(Bitmap resource,
                                                    GlideAnimation<? super Bitmap> glideAnimation) {
                            if (resource != null) {
                                try {
                                    mainimageview.setAdjustViewBounds(true);
                                    mainimageview.setImageBitmap(resource);
                                    // The cache path is recorded only after a bitmap has actually
                                    // arrived.
                                    common.savecacheimagepath(cachingurl);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }
            // A click action takes precedence over the image picker. The picker touch handler is
            // attached unless hideimagepicker is exactly "1", case-insensitive.
            if (uielemtrootjsonobj.has("onclick_configaction")) {
                    mainimageview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                configutil.configaction(common.updateconfigaction(uielemtrootjsonobj.getString("onclick_configaction")));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else if (!uielemtrootjsonobj.has("hideimagepicker") || !uielemtrootjsonobj.getString("hideimagepicker").equalsIgnoreCase("1")){
                    mainimageview.setOnTouchListener(new View.OnTouchListener() {

                    Action pickaction = new Action();
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        try {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    mainimageview.setAdjustViewBounds(true);
                                    // The picker opens on ACTION_DOWN, not on release. If
                                    // requestPermission returns false, nothing opens for this
                                    // touch.
                                    pickaction.run();
                                    break;
                                case MotionEvent.ACTION_UP:
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Returning false leaves the touch unconsumed, so the view's normal touch
                        // and click handling still runs after the picker action.
                        return false;
                    }
                    class Action implements Runnable {
                        @Override
                        public void run() {
                            if (common.requestPermission(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, getActivity())) {
                                ImagePicker.pickImage(applicationcorebuild.getactivity(),getString(R.string.imagepickerdefaultstring),imagepicker_filepath,uielemtrootjsonobj,namespace,mcontext,mainimageview);
                            }
                        }
                    }

                });
            }
            mainlayout.addView(mainimageview);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mainlayout;
    }




    /**
     * Adds a mediated banner frame to the container. Its size comes from width and height, and its
     * banner size from adsize.
     */
    public void getironsourcebanner(Context mcontext, final JSONObject uielemtrootjsonobj, int height, RelativeLayout mainviewcontainer ){
        FrameLayout rootlayout = new FrameLayout(mcontext);
        try {
            int adw = uielemtrootjsonobj.has("width") ? common.getxwidth(uielemtrootjsonobj.getString("width"),0): 0;
            // A height that is absent or "auto" gives 0, which falls back to the passed height.
            // Width is measured against a base of 0.
            int adh = uielemtrootjsonobj.has("height") ? !uielemtrootjsonobj.getString("height").equalsIgnoreCase("auto")?common.getyheight(uielemtrootjsonobj.getString("height"),height): 0 : 0;
            adh = adh == 0 ? height : adh;
            // Width stays MATCH_PARENT and height WRAP_CONTENT unless the measured value is
            // positive.
            FrameLayout.LayoutParams rootlayoutparam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            if (adw  > 0) {
                rootlayoutparam.width = adw;
            }
            if (adh  > 0) {
                rootlayoutparam.height = adh;
            }
            // The banner is only built for adunittype "banner" with an appkey. In every other case
            // an empty frame is still added to the container at the end.
            if (uielemtrootjsonobj.has("appkey") && uielemtrootjsonobj.has("adunittype") && uielemtrootjsonobj.getString("adunittype").equalsIgnoreCase("banner")){
                try {
                    // An initialisation failure is only logged, and banner creation goes ahead
                    // anyway.
                    applicationcorebuild.initironsource(uielemtrootjsonobj.getString("appkey"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                IronSourceBannerLayout adview = null;
                // Sizes map to ISBannerSize constants and 728x90 gives SMART. A missing, empty,
                // "null" or unlisted adsize shows an alert and no banner is created.
                if (uielemtrootjsonobj.has("adsize") && !uielemtrootjsonobj.getString("adsize").equalsIgnoreCase("null") && !uielemtrootjsonobj.getString("adsize").trim().isEmpty()) {
                    if (uielemtrootjsonobj.getString("adsize").equalsIgnoreCase("320x50")){
                        adview = IronSource.createBanner(applicationcorebuild.getactivity(), ISBannerSize.BANNER);
                    } else if (uielemtrootjsonobj.getString("adsize").equalsIgnoreCase("320x90")){
                        adview = IronSource.createBanner(applicationcorebuild.getactivity(), ISBannerSize.LARGE);
                    } else if (uielemtrootjsonobj.getString("adsize").equalsIgnoreCase("300x250")) {
                        adview = IronSource.createBanner(applicationcorebuild.getactivity(), ISBannerSize.RECTANGLE);
                    } else if (uielemtrootjsonobj.getString("adsize").equalsIgnoreCase("320x50")) {
                        adview = IronSource.createBanner(applicationcorebuild.getactivity(), ISBannerSize.SMART);
                    } else if (uielemtrootjsonobj.getString("adsize").equalsIgnoreCase("728x90")) {
                        adview = IronSource.createBanner(applicationcorebuild.getactivity(), ISBannerSize.SMART);
                    } else {
                        String title = mcontext.getResources().getString(R.string.developer_sdk_alert_title);
                        String appnamestr = mcontext.getResources().getString(R.string.alert_ironsourcesize);
                        configutil.showAlert(title, appnamestr, "", "", "", "");
                    }
                } else {
                    String title = mcontext.getResources().getString(R.string.developer_sdk_alert_title);
                    String appnamestr = mcontext.getResources().getString(R.string.alert_ironsourcesize);
                    configutil.showAlert(title, appnamestr, "", "", "", "");
                }
                if (adview != null) {
                    // The banner goes in at index 0 using the measured frame params.
                    rootlayout.addView(adview, 0, rootlayoutparam);
                    rootlayout.setForegroundGravity(Gravity.CENTER);
                    final FrameLayout finalrootlayout = rootlayout;
                    final RelativeLayout finalmainviewcontainer = mainviewcontainer;
                    adview.setBannerListener(new BannerListener() {
                        @Override
                        public void onBannerAdLoaded() {
                            // Called after a banner ad has been successfully loaded
                        }

                        @Override
                        public void onBannerAdLoadFailed(IronSourceError error) {
                            // Called after a banner has attempted to load an ad but failed.
                            try {
                                // A failed load hides both the banner frame and the whole
                                // container passed in by the caller.
                                finalrootlayout.setVisibility(View.GONE);
                                finalmainviewcontainer.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onBannerAdClicked() {
                            // Called after a banner has been clicked.
                        }

                        @Override
                        public void onBannerAdLeftApplication() {
                            // Called when a user would be taken out of the application context.
                        }

                        @Override
                        public void onBannerAdScreenPresented() {
                            // Called after a banner ad has been presented to the user.
                        }

                        @Override
                        public void onBannerAdScreenDismissed() {
                            // Called after a banner ad has been dismissed.
                        }

                    });
                    // The load starts only after the listener is set, so a failure is always
                    // reported to it.
                    IronSource.loadBanner(adview );
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The frame is added even when no ad was created or an exception was caught.
        mainviewcontainer.addView(rootlayout);
    }

    // Builds a native ad media container and lays it out from the JSON attributes of a cell.
    @SuppressLint("ClickableViewAccessibility")
    public RelativeLayout getnativeadmediaview(Context context, JSONObject object, int contentholderHeight, int cellheight, int cellwidth) {
        RelativeLayout carouselcontainer = new RelativeLayout(context);
        RelativeLayout.LayoutParams carouselparam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int carouselwidth = common.dpToPx(100);
        int carouselheight = common.dpToPx(60);
        // A zero content holder height falls back to the cell height for all vertical scaling
        // below.
        contentholderHeight = contentholderHeight == 0 ? cellheight : contentholderHeight;
        try {
            if (object.has("width")) {
                carouselwidth = common.getxwidth(object.getString("width"), cellwidth);
            }
            if (object.has("height")) {
                carouselheight = common.getyheight(object.getString("height"), cellheight);
            }
            // A ratio recomputes one side from the other. Width wins when both are given. Height
            // here is scaled against contentholderHeight, not cellheight as above.
            if (object.has("ratio")) {
                if (object.has("width")) {
                    carouselwidth = common.getxwidth(object.getString("width"), cellwidth);
                    carouselheight = common.calculateimageratio(carouselwidth, true, object.getString("ratio"));
                } else if (object.has("height")) {
                    carouselheight = common.getyheight(object.getString("height"), contentholderHeight);
                    carouselwidth = common.calculateimageratio(carouselheight, false, object.getString("ratio"));
                }
            }
            // A zero height becomes 60 dp unless the cell has "cell_height", in which case it
            // fills the content holder.
            if (carouselheight == 0 && !object.has("cell_height")) {
                carouselheight = common.dpToPx(60);
            } else if (carouselheight == 0) {
                carouselheight = contentholderHeight;
            }

            carouselparam.width = carouselwidth;
            carouselparam.height = carouselheight;

            if (object.has("relativeto")) {
                // Stays hidden until placed. If the origin has no view, or placement throws, the
                // container is returned GONE.
                carouselcontainer.setVisibility(View.GONE);
                String[] separated = object.getString("relativeto").split("\\|");
                // The format is "id|height|position". Missing parts become empty strings, and the
                // pipe is escaped because split takes a regex.
                String relativeid = separated.length < 1 ? "" : separated[0];
                String relativeh = separated.length < 2 ? "" : separated[1];
                String position = separated.length >= 3 ? separated[2] : "";
                cellelementsitem originview = common.fetchoriginviewfromarraylist(relativeid);
                if (originview == null) {
                    //when no origin view found
                    int yheight = 0;
                    int xwwidth = 0;
                    try {
                        // A numeric relativeid is taken as both the x and y offset. A numeric
                        // relativeh then replaces the y offset.
                        xwwidth = relativeid.trim().isEmpty() || !common.isnumeric(relativeid) ? 0 : common.getxwidth(relativeid, cellwidth);
                        yheight = relativeid.trim().isEmpty() || !common.isnumeric(relativeid) ? 0 : common.getyheight(relativeid, contentholderHeight);
                        yheight = relativeh.trim().isEmpty() || !common.isnumeric(relativeh) ? yheight : common.getyheight(relativeh, contentholderHeight);
                    } catch (Exception ea) {
                        ea.printStackTrace();
                    }
                    carouselcontainer.setVisibility(View.VISIBLE);
                    saveelementscellid(object, cellwidth, contentholderHeight, carouselwidth, carouselheight, carouselcontainer, xwwidth, 0, yheight, 0);
                } else {
                    View bitmask = originview.getView();
                    if (bitmask != null) {
                        try {
                            // -1 marks a side with no margin given, so a real 0 margin stays
                            // distinct.
                            int leftmargin = object.has("left") ? common.getxwidth(object.getString("left"), cellwidth) : -1;
                            int rightmargin = object.has("right") ? common.getxwidth(object.getString("right"), cellwidth) : -1;
                            int topmargin = object.has("top") ? common.getyheight(object.getString("top"), contentholderHeight) : -1;
                            int bottommargin = object.has("bottom") ? common.getyheight(object.getString("bottom"), contentholderHeight) : -1;
                            common.setviewrelativetoorigin(applicationcorebuild.getactivity(), bitmask, carouselparam, carouselcontainer, originview, relativeid, relativeh, position, object, leftmargin, rightmargin, topmargin, bottommargin);
                            // "auto" means WRAP_CONTENT. Without a height key, the container
                            // copies the origin view's height.
                            if (object.has("height")) {
                                if (object.getString("height").equalsIgnoreCase("auto")) {
                                    carouselparam.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                                } else {
                                    carouselparam.height = carouselheight;
                                }
                            } else {
                                if (!object.has("height")) {
                                    carouselheight = originview.getHeight();
                                    carouselparam.height = carouselheight;
                                } else if (object.getString("height").equalsIgnoreCase("auto")) {
                                    carouselparam.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                                }
                            }
                            // Width follows the same rule: a value is used as given, "auto" wraps,
                            // and an absent key copies the origin's width.
                            if (object.has("width") && !object.getString("width").equalsIgnoreCase("auto")) {
                                carouselparam.width = carouselwidth;
                            } else {
                                if (object.has("width") && object.getString("width").equalsIgnoreCase("auto")) {
                                    carouselparam.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                                } else {
                                    carouselwidth = originview.getWidth();
                                    carouselparam.width = carouselwidth;
                                }
                            }
                            carouselcontainer.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                // Without "relativeto", absent sides get a 0 margin. Top and bottom are scaled
                // against cellheight here, not contentholderHeight.
                int leftmargin = object.has("left") ? common.getxwidth(object.getString("left"), cellwidth) : 0;
                int rightmargin = object.has("right") ? common.getxwidth(object.getString("right"), cellwidth) : 0;
                int topmargin = object.has("top") ? common.getyheight(object.getString("top"), cellheight) : 0;
                int bottommargin = object.has("bottom") ? common.getyheight(object.getString("bottom"), cellheight) : 0;
                carouselparam.setMargins(leftmargin, topmargin, rightmargin, bottommargin);
            }
            // Alignment rules are added for every side key present, whether or not the view was
            // placed relative to an origin.
            if (object.has("left")) {
                carouselparam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
            if (object.has("right")) {
                carouselparam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            if (object.has("top")) {
                carouselparam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            }
            if (object.has("bottom")) {
                carouselparam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
            MediaView carouseldisplay = new MediaView(context);
            // The media view fills the container, so the container's params alone decide the ad's
            // size.
            RelativeLayout.LayoutParams relativeparam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

            //check padding
            if (object.has("padding")) {
                int[] paddingvalues = common.getpaddingmargin(object.getString("padding"));
                // Lists shorter than four values are ignored and leave padding unchanged.
                if (paddingvalues.length >= 4) {
                    carouseldisplay.setPadding(paddingvalues[3], paddingvalues[2], paddingvalues[1], paddingvalues[2]);
                }
            }
            //check margin
            if (object.has("margin")) {
                int[] marginvalues = common.getpaddingmargin(object.getString("margin"));
                // Likewise, fewer than four margin values leave the media view's margins at zero.
                if (marginvalues.length >= 4) {
                    relativeparam.setMargins(marginvalues[3], marginvalues[2], marginvalues[1], marginvalues[2]);
                }
            }
            carouseldisplay.setLayoutParams(relativeparam);

            carouselcontainer.setLayoutParams(carouselparam);
            carouselcontainer.addView(carouseldisplay);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Measures before saving so the container has a measured size before it is attached. A
            // positive width or height is measured EXACTLY; WRAP_CONTENT or MATCH_PARENT width, or
            // a non-positive height, is measured UNSPECIFIED. This also runs after a
            // JSONException, so the defaults of 100x60 dp can still be recorded.
            carouselcontainer.measure(ViewGroup.getChildMeasureSpec(0, 0, carouselparam.width), (carouselparam.height > 0 ? View.MeasureSpec.makeMeasureSpec(carouselparam.height, View.MeasureSpec.EXACTLY) : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)));
            saveelementscellid(object, cellwidth, contentholderHeight, carouselwidth, carouselheight, carouselcontainer, carouselparam.leftMargin, carouselparam.rightMargin, carouselparam.topMargin, carouselparam.bottomMargin);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return carouselcontainer;
    }

/**
 * Base for fragments that build widgets from JSON element descriptions. Each builder records the
 * element id and its resolved size in baseactivity's cellelementsitemarray. On a caught exception
 * it logs and returns whatever layout was built so far.
 */

    public RelativeLayout getpaginationview(Context context, JSONObject jsonObject, int cellwidth, int cellheight, int statusbar) {

        RelativeLayout relativeLayout=new RelativeLayout(context);
        try {
            RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The JSON "height" is read only when the caller passes 0. "auto" leaves cellheight at
            // 0.
            if(cellheight==0){
                if(jsonObject.has("height") && !jsonObject.getString("height").equalsIgnoreCase("auto")){
                    cellheight=common.getyheight(jsonObject.getString("height"),statusbar);
                    layoutParams.height=cellheight;
                }
            }
            if(jsonObject.has("width")){
                cellwidth=common.getxwidth(jsonObject.getString("width"), cellwidth);
                layoutParams.width=cellwidth;
            }
            // This is applied unconditionally, so the height is whatever cellheight holds after
            // the block above. A nonzero cellheight from the caller always wins over the JSON
            // "height".
            layoutParams.height=cellheight;
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);


            RelativeLayout relativeLayoutin=new RelativeLayout(applicationcorebuild.getactivity());
            RelativeLayout.LayoutParams layoutParamsin=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParamsin.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParamsin.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParamsin.setMargins(0,0,0,common.dpToPx(10));
            relativeLayoutin.setLayoutParams(layoutParamsin);

            if(jsonObject.has("elementid") || jsonObject.has("cellid")){
                String elementid="";
                if(jsonObject.has("elementid")){
                    elementid=jsonObject.getString("elementid");
                }

                // When both keys exist, "cellid" replaces "elementid" as the recorded id.
                if(jsonObject.has("cellid")){
                    elementid=jsonObject.getString("cellid");
                }
                // Records the resolved size under this element id. Each call appends an entry, so
                // a repeated id gets a second entry.
                baseactivity.getInstance().cellelementsitemarray.add(new cellelementsitem(elementid,cellwidth, cellheight));
            }



            int progressbackcolor=Color.TRANSPARENT;
            if(jsonObject.has("cell_backcolor")){
                progressbackcolor=Color.parseColor(jsonObject.getString("cell_backcolor"));
            }
            relativeLayout.setBackgroundColor(progressbackcolor);
            // An exception in this block is only logged. The layout is still returned with its
            // background color, but if the failure comes before setLayoutParams below, it has
            // neither layout params nor the indicator.
            try {
                if (jsonObject.has("padding")) {
                    int[] padding = common.getpaddingmargin(jsonObject.getString("padding"));
                    if (padding.length >= 4) {
                        // The array is read as top, right, bottom, left, while setPadding takes
                        // left, top, right, bottom. Arrays with fewer than four entries are
                        // ignored.
                        relativeLayout.setPadding(padding[3], padding[0], padding[1], padding[2]);
                    }
                }
                if (jsonObject.has("margin")) {
                    int[] margin = common.getpaddingmargin(jsonObject.getString("margin"));
                    if (margin.length >= 4) {
                        layoutParams.setMargins(margin[3], margin[0], margin[1], margin[2]);
                    }
                }

                int pagincolor= Color.BLACK;
                if(jsonObject.has("pagination_color") && !jsonObject.getString("pagination_color").trim().isEmpty() && !jsonObject.getString("pagination_color").equalsIgnoreCase("null")){
                    pagincolor=  Color.parseColor(jsonObject.getString("pagination_color"));
                }

                int paginationcolorcurrent= Color.BLACK;
                if(jsonObject.has("pagination_colorcurrent") && !jsonObject.getString("pagination_colorcurrent").trim().isEmpty() && !jsonObject.getString("pagination_colorcurrent").equalsIgnoreCase("null")){
                    paginationcolorcurrent=  Color.parseColor(jsonObject.getString("pagination_colorcurrent"));
                }

                // The defaults here and below are raw pixels. Values from the JSON go through
                // common.dpToPx, but the defaults do not.
                int pagination_widthcurrent=30;
                if(jsonObject.has("pagination_widthcurrent") && !jsonObject.getString("pagination_widthcurrent").trim().isEmpty() && !jsonObject.getString("pagination_widthcurrent").equalsIgnoreCase("null")){
                    pagination_widthcurrent= common.dpToPx((jsonObject.getInt("pagination_widthcurrent")));
                }

                int pagination_heightcurrent=30;
                if(jsonObject.has("pagination_heightcurrent") && !jsonObject.getString("pagination_heightcurrent").trim().isEmpty() && !jsonObject.getString("pagination_heightcurrent").equalsIgnoreCase("null")){
                    pagination_heightcurrent= common.dpToPx((jsonObject.getInt("pagination_heightcurrent")));
                }


                int pagination_width=20;
                if(jsonObject.has("pagination_width") && !jsonObject.getString("pagination_width").trim().isEmpty() && !jsonObject.getString("pagination_width").equalsIgnoreCase("null")){
                    pagination_width= common.dpToPx((jsonObject.getInt("pagination_width")));
                }

                int pagination_height=20;
                if(jsonObject.has("pagination_height") && !jsonObject.getString("pagination_height").trim().isEmpty() && !jsonObject.getString("pagination_height").equalsIgnoreCase("null")){
                    pagination_height= common.dpToPx((jsonObject.getInt("pagination_height")));
                }


                int pagecount=-1;
                if(jsonObject.has("pagecount") && !jsonObject.getString("pagecount").trim().isEmpty() && !jsonObject.getString("pagecount").equalsIgnoreCase("null")){
                    pagecount=  jsonObject.getInt("pagecount");
                }

                int pagenumber=0;
                if(jsonObject.has("pagenumber") && !jsonObject.getString("pagenumber").trim().isEmpty() && !jsonObject.getString("pagenumber").equalsIgnoreCase("null")){
                    pagenumber=  jsonObject.getInt("pagenumber");
                }

                // Example: pagecount 5 with pagenumber 3 becomes the zero-based index 2, while
                // pagenumber 7 exceeds the count and falls back to 0. Without a pagecount (-1),
                // any non-negative pagenumber resets to 0.
                if(pagenumber > pagecount){
                    pagenumber=0;
                }


                // Converts the one-based pagenumber from the JSON to a zero-based index, so 0 and
                // 1 both select the first dot.
                if(pagenumber >  0){
                    pagenumber=pagenumber-1;
                }


                CircleIndicator indicator=new CircleIndicator(applicationcorebuild.getactivity(),pagination_widthcurrent,pagination_heightcurrent,pagination_width,pagination_height,paginationcolorcurrent,pagincolor);
                RelativeLayout.LayoutParams layoutParams1=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
                indicator.setLayoutParams(layoutParams1);

                // Without a positive pagecount, no dots are created and the indicator stays empty.
                if(pagecount >  0){
                    indicator.createPagerIndicators(pagecount,pagenumber);
                }

                relativeLayoutin.addView(indicator);


                relativeLayout.setLayoutParams(layoutParams);
                 relativeLayout.addView(relativeLayoutin);

                // A shadow and a background gradient are exclusive. "backgradient" is applied only
                // when "shadow" is absent, blank or "null".
                if(jsonObject.has("shadow") && !jsonObject.getString("shadow").trim().isEmpty() && !jsonObject.getString("shadow").equalsIgnoreCase("null")){
                    common.generateviewshadow(relativeLayout,0,progressbackcolor,0,0,0, jsonObject.getString("shadow"));
                }else{
                    if(jsonObject.has("backgradient")){
                        common.setmulticolorgradient(relativeLayout, jsonObject.getJSONArray("backgradient"),0,0,0,0);
                    }
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return relativeLayout;
    }

    /**
     * Builds a radio group from "options", with one row per option holding two circles and a
     * label. The tapped option's text is saved to xData under "name".
     */
    public RelativeLayout getradiobuttons(Context context, JSONObject jsonObject, int statusbar, int cellheight, int cellwidth) {
        RelativeLayout relativeLayout = new relativeshadowlayout(context,false,0,0,0,0);
       try {
           // Both borders default to "1px" unless overridden below.
           int border_width=common.getbordermeasurementvalue("1px",0);
           int option_borderwidth=common.getbordermeasurementvalue("1px",0);

           int width=0,height=0;
           if(jsonObject.has("width")){
               width=common.getxwidth(jsonObject.getString("width"),cellwidth);
           }
           if(jsonObject.has("height")){
               height=common.getyheight(jsonObject.getString("height"),cellheight);
           }

           if(jsonObject.has("elementid") || jsonObject.has("cellid")){
               String elementid="";
               if(jsonObject.has("elementid")){
                   elementid=jsonObject.getString("elementid");
               }
               if(jsonObject.has("cellid")){
                   elementid=jsonObject.getString("cellid");
               }
               baseactivity.getInstance().cellelementsitemarray.add(new cellelementsitem(elementid,width,height));
           }

           RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

           if(width > 0){
               layoutParams.width=width;
           }
           if(height > 0){
               layoutParams.height=height;
           }
           int left=0,right=0,top=0,bottom=0;
           if(jsonObject.has("left")){
               left=common.getxwidth(jsonObject.getString("left"),cellwidth);
           }
           if(jsonObject.has("right")){
               right=common.getxwidth(jsonObject.getString("right"),cellwidth);
           }

           // Top and bottom offsets are resolved with statusbar as the second argument, while the
           // height above uses cellheight.
           if(jsonObject.has("top")){
               top=common.getyheight(jsonObject.getString("top"),statusbar);
           }

           if(jsonObject.has("bottom")){
               bottom=common.getyheight(jsonObject.getString("bottom"),statusbar);
           }

           // Margins take every offset present, and each offset key also adds the matching parent
           // alignment. Given both left and right, the view is pinned to both edges.
           layoutParams.setMargins(left,top,right,bottom);

           if(jsonObject.has("left")){
               layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
           }
           if(jsonObject.has("right")){
               layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
           }
           if(jsonObject.has("top")){
               layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
           }
           if(jsonObject.has("bottom")){
               layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
           }

           relativeLayout.setLayoutParams(layoutParams);


           int bordercolor=0;
           if(jsonObject.has("bordercolor") && !jsonObject.getString("bordercolor").equalsIgnoreCase("null")){
               bordercolor=Color.parseColor(jsonObject.getString("bordercolor"));
           }

           int radiobordercolor=Color.BLACK;
           if(jsonObject.has("radio_bordercolor") && !jsonObject.getString("radio_bordercolor").equalsIgnoreCase("null")){
               radiobordercolor=Color.parseColor(jsonObject.getString("radio_bordercolor"));
           }

           // The filled circle defaults to the radio border color when no "radio_backcolor" is
           // given.
           int radiocolor=radiobordercolor;
           if(jsonObject.has("radio_backcolor") && !jsonObject.getString("radio_backcolor").equalsIgnoreCase("null")){
               radiocolor=Color.parseColor(jsonObject.getString("radio_backcolor"));
           }

           int borerradius=0,borderradius_bottom = 0;
           // "borderradius" sets both the top and bottom radius. The more specific keys read
           // afterwards override it, so they must stay after this block.
           if(jsonObject.has("borderradius")){
               borerradius=common.getbordermeasurementvalue(jsonObject.getString("borderradius"),0);
               borderradius_bottom=common.getbordermeasurementvalue(jsonObject.getString("borderradius"),0);
           }

           if(jsonObject.has("borderradius_bottom")){
               borderradius_bottom=common.getbordermeasurementvalue(jsonObject.getString("borderradius_bottom"),0);
           }

           if(jsonObject.has("borderradius_top")){
               borerradius=common.getbordermeasurementvalue(jsonObject.getString("borderradius_top"),0);
           }

           if(jsonObject.has("borderwidth")){
               border_width=common.getbordermeasurementvalue(jsonObject.getString("borderwidth"),0);
           }

           if(jsonObject.has("option_borderwidth")){
               option_borderwidth=common.getbordermeasurementvalue(jsonObject.getString("option_borderwidth"),0);
           }

           // Falls back to the option border width, which itself defaults to 1px.
           int radio_borderwidth=option_borderwidth;
           if(jsonObject.has("radio_borderwidth")){
               radio_borderwidth=common.getbordermeasurementvalue(jsonObject.getString("radio_borderwidth"),0);
           }

           int backcolor=0;
           if(jsonObject.has("backcolor") && !jsonObject.getString("backcolor").equalsIgnoreCase("null")) {
               backcolor = Color.parseColor(jsonObject.getString("backcolor"));
           }

           if(jsonObject.has("cell_backcolor") && !jsonObject.getString("cell_backcolor").equalsIgnoreCase("null")) {
               relativeLayout.setBackgroundColor(Color.parseColor(jsonObject.getString("cell_backcolor")));
           }

           final LinearLayout linearLayoutcontainer = new LinearLayout(context);
           LinearLayout.LayoutParams linearparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
           linearLayoutcontainer.setLayoutParams(linearparam);
           linearLayoutcontainer.setOrientation(LinearLayout.VERTICAL);

           // Only the string "1" (any case) lays the options side by side; anything else keeps
           // them vertical.
           if(jsonObject.has("inline") && jsonObject.getString("inline").equalsIgnoreCase("1")){
               linearLayoutcontainer.setOrientation(LinearLayout.HORIZONTAL);
           }

           final ArrayList<String> arraylist = new ArrayList<>();
           if(jsonObject.has("options")){
               JSONArray jsonArray = jsonObject.getJSONArray("options");
               // Any exception here, such as a malformed color, jumps to the outer catch before
               // the container is attached at the end. The returned layout then shows no options
               // at all.
               for(int i=0;i<jsonArray.length();i++){
                   String option = jsonArray.getString(i);
                   arraylist.add(option);
                   final boolean[] selectedstatus={false};
                   if(jsonObject.has("name") ){
                      String selectedvalue = xData.getInstance().getSetting(jsonObject.getString("name"));
                      if(selectedvalue.equalsIgnoreCase(option)){
                          selectedstatus[0] =true;
                      }
                   }

                   // A "value" key overrides the stored setting completely. The flag is reset
                   // first, so a saved choice is ignored whenever "value" is present. Both
                   // comparisons ignore case.
                   if(jsonObject.has("value")) {
                       selectedstatus[0] = false;
                       String selectedvalue = jsonObject.getString("value");
                       if (option.equalsIgnoreCase(selectedvalue)) {
                           selectedstatus[0] = true;
                       }
                   }

                   LinearLayout linearLayout = new LinearLayout(context);
                   linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                   LinearLayout.LayoutParams paramlinear = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                   paramlinear.setMargins(0,10,0,0);
                   linearLayout.setLayoutParams(paramlinear);
                   linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                   linearLayout.setPadding(10,10,10,10);

                   TextView textView=new TextView(context);
                   RelativeLayout.LayoutParams params_textview=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                   params_textview.setMargins(common.getbordermeasurementvalue("10px",0),0,0,0);
                   textView.setPadding(common.getbordermeasurementvalue("3px",0),common.getbordermeasurementvalue("1px",0),common.getbordermeasurementvalue("3px",0),common.getbordermeasurementvalue("1px",0));
                   textView.setLayoutParams(params_textview);
                   textView.setText(option);
                   textView.setBackgroundColor(backcolor);
                   textView.setMaxLines(1);
                   textView.setEllipsize(TextUtils.TruncateAt.END);
                   String fontcolor="#000000";
                   if(jsonObject.has("fontcolor")) {
                       fontcolor = jsonObject.getString("fontcolor");
                   }

                   textView.setTextColor(Color.parseColor(fontcolor));
                   // After the first call, getTextSize returns pixels. That value is passed
                   // through common.parseTextSize and the result is reapplied as sp, replacing the
                   // first size.
                   if(jsonObject.has("fontsize") && !jsonObject.getString("fontsize").equalsIgnoreCase("null")) {
                       textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(jsonObject.getString("fontsize")));
                       textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, common.parseTextSize(context, textView.getTextSize()));
                   }
                    Typeface typeface = null;
                   // The global font is used only when "fontfamily" is missing or "null". An
                   // unknown family leaves the view's default typeface, not the global one.
                   if(jsonObject.has("fontfamily") && !jsonObject.getString("fontfamily").equalsIgnoreCase("null")){
                       typeface=common.getfonttypeface(applicationcorebuild.getactivity(),jsonObject.getString("fontfamily"));
                       if(typeface!=null){
                           textView.setTypeface(typeface);
                       }
                   }else{
                       if(applicationcorebuild.globalfontfamily != null){
                           typeface=applicationcorebuild.globalfontfamily;
                           textView.setTypeface(typeface);
                       }
                   }

                   common.generateviewborderwidthradiuscustom(textView,bordercolor,backcolor,borerradius,borderradius_bottom,border_width);
                   int size_radiobutton=common.getxwidth("20px",0);


                   // Both circles are built for every row, and a tap only changes their
                   // visibility, so rows are never recreated.
                   RelativeLayout radiobutton_sel=new RelativeLayout(applicationcorebuild.getactivity());
                   radiobutton_sel.setTag("selected");
                   radiobutton_sel.setBackground(new circleview(radiocolor,radiocolor,radiocolor,radio_borderwidth,radiobordercolor,borerradius));
                   radiobutton_sel.setLayoutParams(new RelativeLayout.LayoutParams(size_radiobutton,size_radiobutton));
                   radiobutton_sel.setVisibility(View.GONE);


                   RelativeLayout radiobutton_off=new RelativeLayout(applicationcorebuild.getactivity());
                   radiobutton_off.setTag("unselected");
                   radiobutton_off.setBackground(new circleview(Color.TRANSPARENT,Color.TRANSPARENT,Color.TRANSPARENT,radio_borderwidth,radiobordercolor,borerradius));
                   radiobutton_off.setLayoutParams(new RelativeLayout.LayoutParams(size_radiobutton,size_radiobutton));
                   radiobutton_off.setVisibility(View.VISIBLE);

                   if(selectedstatus[0]){
                       radiobutton_sel.setVisibility(View.VISIBLE);
                       radiobutton_off.setVisibility(View.GONE);
                   }

                   linearLayout.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           for(int j=0;j < linearLayoutcontainer.getChildCount();j++){
                               final LinearLayout linearLayout1=(LinearLayout) linearLayoutcontainer.getChildAt(j);
                               if(linearLayout1 != null){
                                   if(linearLayout1.getChildCount() > 0) {
                                       // Index 0 holds the unselected circle and index 1 the
                                       // selected one, following the addView order below. Despite
                                       // the variable names, this loop shows the empty circle and
                                       // hides the filled one on every row.
                                       RelativeLayout relativeLayout_sel1 = (RelativeLayout) linearLayout1.getChildAt(0);
                                       RelativeLayout relativeLayout_off1 = (RelativeLayout) linearLayout1.getChildAt(1);
                                       relativeLayout_off1.setVisibility(View.GONE);
                                       relativeLayout_sel1.setVisibility(View.VISIBLE);
                                   }
                               }
                           }

                           // This must run after the reset loop, so that only the tapped row ends
                           // up with its filled circle shown. Swapping the two blocks would clear
                           // the tap.
                           if(linearLayout.getChildCount() > 0) {
                               RelativeLayout relativeLayout_sel = (RelativeLayout) linearLayout.getChildAt(0);
                               RelativeLayout relativeLayout_off = (RelativeLayout) linearLayout.getChildAt(1);
                               relativeLayout_off.setVisibility(View.VISIBLE);
                               relativeLayout_sel.setVisibility(View.GONE);
                           }


                           // The option text itself is stored under "name", and it is compared
                           // back case-insensitively when the group is built again.
                           try{
                               final String selectedvalue=option;
                               if(jsonObject.has("name") ){
                                   if(jsonObject.has("name") ){
                                       xData.getInstance().saveSetting(jsonObject.getString("name"), selectedvalue);
                                   }
                               }

                               // If saving throws, this action is skipped. Both kinds of failure
                               // are only logged.
                               if(jsonObject.has("onchange_configaction")){
                                   configutil.configaction(common.updateconfigaction(jsonObject.getString("onchange_configaction")));
                               }


                           }catch (Exception err){
                               err.printStackTrace();
                           }

                       }
                   });

                   // The click handler relies on this child order: index 0 is the unselected
                   // circle, index 1 the selected circle, index 2 the label. Adding the views in
                   // another order swaps the meaning of the toggle.
                   linearLayout.addView(radiobutton_off);
                   linearLayout.addView(radiobutton_sel);
                   linearLayout.addView(textView);
                   linearLayoutcontainer.addView(linearLayout);


               }
           }

           relativeLayout.addView(linearLayoutcontainer);


       }catch (Exception e){
            e.printStackTrace();
       }
        return relativeLayout;
    }

    /**
     * Builds a star rating from an inflated layout. Unlike the other builders, this one catches
     * only JSONException, so an invalid color string makes Color.parseColor throw
     * IllegalArgumentException out of this method.
     */
    public RelativeLayout getratingbar(Context context, JSONObject jsonObject, int statusbar, int cellheight, int cellwidth) {
        RelativeLayout relativeLayout = new relativeshadowlayout(context,false,0,0,0,0);

        try {

            // The default star size is "12px", resolved with getxwidth against 0.
            int size=common.getxwidth("12px",0);
            int starcolor= Color.parseColor("#FFC619");

            int width=0,height=0;
            // "auto" or a missing key leaves 0, which keeps WRAP_CONTENT below.
            if(jsonObject.has("width") && !jsonObject.getString("width").equalsIgnoreCase("auto")){
                width=common.getxwidth(jsonObject.getString("width"), cellwidth);
            }

            if(jsonObject.has("height")  && !jsonObject.getString("height").equalsIgnoreCase("auto")){
                height=common.getyheight(jsonObject.getString("height"), cellheight);
            }

            if(jsonObject.has("rating_starsize") ){
                size=common.getxwidth(jsonObject.getString("rating_starsize"),0);
            }

            if(jsonObject.has("rating_starcolor") ){
                starcolor= Color.parseColor(jsonObject.getString("rating_starcolor"));
            }



            if(jsonObject.has("elementid") || jsonObject.has("cellid")){
                String elementid="";
                if(jsonObject.has("elementid")){
                    elementid=jsonObject.getString("elementid");
                }
                if(jsonObject.has("cellid")){
                    elementid=jsonObject.getString("cellid");
                }
                baseactivity.getInstance().cellelementsitemarray.add(new cellelementsitem(elementid,width,height));
            }

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            if(width > 0){
                layoutParams.width=width;
            }
            if(height > 0){
                layoutParams.height=height;
            }
            int left=0,right=0,top=0,bottom=0;
            if(jsonObject.has("left")){
                left=common.getxwidth(jsonObject.getString("left"),cellwidth);
            }
            if(jsonObject.has("right")){
                right=common.getxwidth(jsonObject.getString("right"),cellwidth);
            }

            if(jsonObject.has("top")){
                top=common.getyheight(jsonObject.getString("top"),statusbar);
            }

            if(jsonObject.has("bottom")){
                bottom=common.getyheight(jsonObject.getString("bottom"),statusbar);
            }

            layoutParams.setMargins(left,top,right,bottom);

            if(jsonObject.has("left")){
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
            if(jsonObject.has("right")){
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            if(jsonObject.has("top")){
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            }
            if(jsonObject.has("bottom")){
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }



            LayoutInflater inflater = LayoutInflater.from(applicationcorebuild.getAppContext());
            // Inflated without a parent, so layout attributes on the root of row_ratingbarview are
            // not applied. The row is placed by relativeLayout's params instead.
            View rowView = inflater.inflate(R.layout.row_ratingbarview, null,false);
            SimpleRatingBar simpleRatingBar=rowView.findViewById(R.id.ratinbar);
            simpleRatingBar.setMaxStarSize(5);
            simpleRatingBar.setStarSize(size);
            simpleRatingBar.setFillColor(starcolor);
            simpleRatingBar.setBorderColor(starcolor);
            // Only "0" switches the bar into indicator mode. Any other value, or a missing key,
            // leaves the bar's own setting unchanged.
            if(jsonObject.has("editable") ){
                if(jsonObject.getString("editable").equalsIgnoreCase("0")){
                    simpleRatingBar.setIndicator(true);
                }
            }
            // A non-numeric "value" is caught here, so the rest of the bar is still built without
            // that rating.
            try {
                if(jsonObject.has("value")){
                    String value = jsonObject.getString("value");
                    simpleRatingBar.setRating(Float.parseFloat(value));
                }
            }catch (Exception e){
                e.printStackTrace();
            }





            // Replaces the offsets set above from left, top, right and bottom. The alignment rules
            // added from those keys stay in effect.
            if(jsonObject.has("margin")){
                int[] margin= common.getpaddingmargin(jsonObject.getString("margin"));
                if(margin.length >= 4){
                    layoutParams.setMargins(margin[3],margin[0],margin[1],margin[2]);
                }
            }

            relativeLayout.setGravity(Gravity.CENTER_VERTICAL);
            relativeLayout.setLayoutParams(layoutParams);

            String status="0";
            if(jsonObject.has("name") ){
                status=xData.getInstance().getSetting(jsonObject.getString("name"));
                status.equalsIgnoreCase("1");
            }
            if(jsonObject.has("value")){
                String value=jsonObject.getString("value");
                if(!value.equalsIgnoreCase("1")) {
                    value.equalsIgnoreCase("0");
                }
            }


            relativeLayout.addView(rowView);



        }catch (JSONException e){
            e.printStackTrace();
        }

        return relativeLayout;
    }

/*
 * Builders that turn JSON descriptions into rectangle, row and scroll-group layouts.
 */


    /**
     * Builds a layout holding one view that draws a coloured, bordered, rounded rectangle. Any
     * exception is printed, and the partly configured layout is still returned.
     */
    public RelativeLayout getrectangeview(Context context, final JSONObject object, final int width, int height){
        RelativeLayout relativeLayout=new RelativeLayout(context);
        try{
            View v=new View(context);
            int rectanglewidth=0;
            int rectangleheight=0;
            int bordercolor=0;
            int borderradius=0;
            int backcolor=0;
            int borderwidth=0;

            if(object.has("width")){
                rectanglewidth=common.getxwidth(object.getString("width"),0);
            }

            if(object.has("height")&&!object.getString("height").equalsIgnoreCase("auto")){
                rectangleheight=common.getyheight((object.getString("height")),height);
            }
            if(object.has("color")){
                backcolor=Color.parseColor(object.getString("color"));
            }
            // "background" is read after "color", so it wins when both are set.
            if(object.has("background")){
                backcolor=Color.parseColor(object.getString("background"));
            }
            if(object.has("cell_bordercolor")){
                bordercolor=Color.parseColor(object.getString("cell_bordercolor"));
            }
            if(object.has("borderradius")){
                borderradius=common.getbordermeasurementvalue(object.getString("borderradius"),0);
            }
            if(object.has("cell_borderwidth")){
                borderwidth=common.getbordermeasurementvalue(object.getString("cell_borderwidth"),0);
            }
            // With no height, or "auto", the height becomes the width argument, not
            // rectanglewidth. A width argument of 300 gives a height of 300.
            if(rectangleheight==0){
                rectangleheight=width;
            }
            if(object.has("elementid")||object.has("cellid")){
                String cellid="";
                String elementid="";
                if(object.has("elementid")){
                    elementid=object.getString("elementid");
                    cellid=elementid;
                }
                if(object.has("cellid")){
                    cellid=object.getString("cellid");
                }

                // When both keys exist, "cellid" wins over "elementid". This call appends a new
                // entry with the measured size and does not check for an existing entry with the
                // same id.
                baseactivity.getInstance().cellelementsitemarray.add(new cellelementsitem(cellid, rectanglewidth, rectangleheight));
            }
            RelativeLayout.LayoutParams layoutparam=setLayoutHeightWidthWrapParams(rectanglewidth,rectangleheight);
            int marginleft=0;
            int marginright=0;
            int margintop=0;
            int marginbottom=0;
            if (object.has("left")) {
                marginleft=common.getxwidth(object.getString("left"),0);
            }
            if (object.has("right")) {
                marginright=common.getxwidth(object.getString("right"),0);
            }
            if(object.has("top")){
                // Top and bottom offsets are scaled against the width argument, while left and
                // right use 0.
                margintop=common.getyheight(object.getString("top"),width);
            }
            if (object.has("bottom")) {
                marginbottom=common.getyheight(object.getString("bottom"),width);
            }
            layoutparam.setMargins(marginleft,margintop,marginright,marginbottom);
            if (object.has("left")) {
                layoutparam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
            if (object.has("right")) {
                layoutparam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            if(object.has("top")){
                layoutparam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            }
            if (object.has("bottom")) {
                layoutparam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }

            // Padding uses the same top, right, bottom, left order as "margin".
            if(object.has("padding")){
                int[] values=common.getpaddingmargin(object.getString("padding"));
                if(values.length>=4){
                    relativeLayout.setPadding(values[3],values[0],values[1],values[2]);
                }
            }
            // "margin" runs after the left/right/top/bottom margins and replaces all four, but the
            // ALIGN_PARENT rules added from those keys stay. Values arrive as top, right, bottom,
            // left, so index 3 is the left edge. Arrays shorter than four are ignored.
            if(object.has("margin")){
                int[] values=common.getpaddingmargin(object.getString("margin"));
                if(values.length>=4){
                    layoutparam.setMargins(values[3],values[0],values[1],values[2]);
                }
            }
            relativeLayout.setLayoutParams(layoutparam);
            // The listener sits on the inner view, so clicks on the layout's padding do not reach
            // it.
            if(object.has("onclick_configaction")){
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{
                            configutil.configaction(common.updateconfigaction(object.getString("onclick_configaction")));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
            // One colour fills all three colour slots of the drawable.
            rectangeview drawable=new rectangeview(backcolor,backcolor,backcolor,borderwidth,bordercolor,borderradius);
            v.setBackground(drawable);
            relativeLayout.addView(v);
        }catch (Exception e){
            e.printStackTrace();
        }
        return relativeLayout;
    }

    /**
     * Builds a horizontal row from "celllist": fixed-width cells keep their width, and the rest
     * share what is left. Exceptions are printed, and the layout built so far is returned.
     */
    public RelativeLayout getrowview(Context context, JSONObject object, int width, int height,int WidthHeightFrom,boolean prefetch){
        RelativeLayout relativeLayout = new RelativeLayout(context);
        try{
            RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            int rowwidth=width;
            int rowheight=height;
            int borderColor=0;
            int topradius=0;
            int bottomradius=0;
            // The drawn border defaults to 1px. The inner padding below is set only when
            // "borderwidth" is given.
            int borderwidth=common.getbordermeasurementvalue("1px",0);
            int backgroundcolor=0;
            if(object.has("width")){
                rowwidth=common.getxwidth(object.getString("width"),width);
            }
            if(object.has("height")&&!object.getString("height").equalsIgnoreCase("auto")){
                rowheight=common.getyheight(object.getString("height"),WidthHeightFrom);
            }

            // A zero or negative size leaves the MATCH_PARENT width or WRAP_CONTENT height in
            // place.
            if(rowwidth>0){
                layoutParams.width=rowwidth;
            }
            if(rowheight>0){
                layoutParams.height=rowheight;
            }
            // The border colour follows the background, so the border blends in unless
            // "bordercolor" overrides it. The literal string "null" counts as absent.
            if(object.has("backcolor")&&!object.getString("backcolor").equalsIgnoreCase("null")){
                backgroundcolor=Color.parseColor(object.getString("backcolor"));
                borderColor=Color.parseColor(object.getString("backcolor"));
            }
            if(object.has("bordercolor")&&!object.getString("bordercolor").equalsIgnoreCase("null")){
                borderColor=Color.parseColor(object.getString("bordercolor"));
            }
            if(object.has("borderradius")){
                bottomradius=common.getbordermeasurementvalue(object.getString("borderradius"),0);
                topradius=common.getbordermeasurementvalue(object.getString("borderradius"),0);
            }
            // The shared "borderradius" is read first so that the per-side keys can override it.
            if(object.has("borderradius_bottom")){
                bottomradius=common.getbordermeasurementvalue(object.getString("borderradius_bottom"),0);
            }
            if(object.has("borderradius_top")){
                topradius=common.getbordermeasurementvalue(object.getString("borderradius_top"),0);
            }
            if(object.has("borderwidth")){
                borderwidth=common.getbordermeasurementvalue(object.getString("borderwidth"),0);
            }
            LayoutInflater inflater = LayoutInflater.from(applicationcorebuild.getAppContext());
            // With a null root, the layout attributes on the inflated XML root are ignored.
            View view = inflater.inflate(R.layout.row_rowview, null, false);


            HorizontalScrollView horizontalscrolllayout=view.findViewById(R.id.parent_horizontalscroll);
            RelativeLayout relativlayoutparent=view.findViewById(R.id.relative_parent);
            RelativeLayout relativlayoutchild=view.findViewById(R.id.relative_child);
            LinearLayout linearlayout=view.findViewById(R.id.linear_child);
            if(object.has("borderwidth")){
                linearlayout.setPadding(borderwidth,borderwidth,borderwidth,borderwidth);
            }
            if(object.has("elementid")||object.has("cellid")){
                String cellid="";
                String elementid="";
                if(object.has("elementid")){
                    elementid=object.getString("elementid");
                    cellid=elementid;
                }
                if(object.has("cellid")){
                    cellid=object.getString("cellid");
                }

                // Same id rule as in getrectangeview, recorded with the row's size.
                baseactivity.getInstance().cellelementsitemarray.add(new cellelementsitem(cellid, rowwidth, rowheight));
            }
            int cell_backcolor=0;
            if(object.has("cell_backcolor")){
                // "null" maps to fully transparent "#00FFFFFF", which is also the colour the
                // shadow receives.
                cell_backcolor= Color.parseColor((!object.getString("cell_backcolor").equalsIgnoreCase("null") ? object.getString("cell_backcolor") : "#00FFFFFF"));
                relativeLayout.setBackgroundColor(cell_backcolor);
            }
            if(object.has("onclick_configaction")){
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{
                            configutil.configaction(common.updateconfigaction(object.getString("onclick_configaction")));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }

            ArrayList<Object> totalheights = new ArrayList<>();
            // Same top, right, bottom, left order. In this method "margin" is the only margin
            // source.
            if(object.has("padding")){
                int[] values=common.getpaddingmargin(object.getString("padding"));
                if(values.length>=4){
                    relativeLayout.setPadding(values[3],values[0],values[1],values[2]);
                }
            }
            if(object.has("margin")){
                int[] values=common.getpaddingmargin(object.getString("margin"));
                if(values.length>=4){
                    layoutParams.setMargins(values[3],values[0],values[1],values[2]);
                }
            }
            relativeLayout.setLayoutParams(layoutParams);
            generatecellborderstyle(object, relativeLayout, rowwidth);
            // The default total is getxwidth("1",0). "cell_width" replaces it, and "width"
            // replaces both because it is read last.
            int totalwidth=common.getxwidth("1",0);
            int minwidth=common.getxwidth("0.10",0);
            if(object.has("cell_width")){
                totalwidth=common.getxwidth(object.getString("cell_width"),0);
            }
            if(object.has("width")){
                totalwidth=common.getxwidth(object.getString("width"),0);
            }
            // Width left after fixed-width cells is shared among the cells without a width
            int emptycellscount=0;
            if(object.has("celllist")&&!object.getString("celllist").equalsIgnoreCase("null")){
                JSONArray celllistarray=object.getJSONArray("celllist");
                for(int m=0;m<celllistarray.length();m++){
                    JSONObject cellobject=celllistarray.getJSONObject(m);
                    if(cellobject.has("width")){
                        totalwidth=totalwidth-common.getxwidth(cellobject.getString("width"),rowwidth);
                    }else{
                        emptycellscount=emptycellscount+1;
                    }
                }
            }
            // Example: a totalwidth of 1000 with cells of width 300, none and none leaves 700, so
            // each cell without a width gets 350. Fixed cell widths are scaled against rowwidth,
            // while totalwidth is scaled against 0.
            int cellwidth=0;
            if(emptycellscount>0){
                cellwidth=totalwidth/emptycellscount;
            }
            // The floor also applies when the fixed cells use up or exceed the total. When every
            // cell has its own width, cellwidth stays 0 before this check, and each cell then uses
            // its own width instead.
            if(cellwidth<minwidth){
                cellwidth=minwidth;
            }
            if(object.has("celllist")&&!object.getString("celllist").equalsIgnoreCase("null")){
                JSONArray celllistarray=object.getJSONArray("celllist");
                for(int m=0;m<celllistarray.length();m++){
                    JSONObject cellobject=celllistarray.getJSONObject(m);
                    int cellheight=common.getcellheight(cellobject,WidthHeightFrom);
                    RelativeLayout relativeLayout1 = new RelativeLayout(context);
                    RelativeLayout.LayoutParams layoutParams1=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    int unit_cellwidth=cellwidth;
                    int unit_cellheight=0;
                    if(cellobject.has("width")){
                        unit_cellwidth=common.getxwidth(cellobject.getString("width"),rowwidth);
                    }
                    if(cellobject.has("cell_height")){
                        unit_cellheight=common.getyheight(cellobject.getString("cell_height"),rowheight);
                    }
                    if(unit_cellwidth>0){
                        layoutParams1.width=unit_cellwidth;
                    }
                    if(cellheight>0){
                        layoutParams1.height=cellheight;
                    }
                    relativeLayout1.setLayoutParams(layoutParams1);

                    LinearLayout linearLayout1=new LinearLayout(context);
                    LinearLayout.LayoutParams linearLayoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    linearLayout1.setLayoutParams(linearLayoutParams1);
                    // unit_cellheight only tells generatecellitems whether "cell_height" resolved
                    // to a positive value; its size is not passed on.
                    generatecellitems(context,cellobject,relativeLayout1,layoutParams1,linearLayoutParams1,true,rowwidth,cellheight,WidthHeightFrom, unit_cellheight > 0);
                    // Each cell is wrapped in a vertical LinearLayout of the same width and
                    // appended to linear_child in list order.
                    LinearLayout root=new LinearLayout(context);
                    root.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout.LayoutParams layoutParams2=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    if(unit_cellwidth>0){
                        layoutParams2.width=unit_cellwidth;
                    }
                    root.setLayoutParams(layoutParams2);
                    root.addView(relativeLayout1);
                    linearlayout.addView(root);
                }
            }
            relativeLayout.addView(view);
            // A shadow takes precedence over a gradient, and the border and radius are drawn only
            // when neither is set. All three style the horizontal scroll view, not the outer
            // layout.
            if(object.has("shadow")&&!object.getString("shadow").trim().isEmpty()&&!object.getString("shadow").equalsIgnoreCase("null")){
                common.generateviewshadow(horizontalscrolllayout, 0, cell_backcolor,0,0,0,object.getString("shadow"));
            }else if(object.has("backgradient")){
                common.setmulticolorgradient(horizontalscrolllayout, object.getJSONArray("backgradient"), 0, 0, 0, 0);
            }else{
                common.generateviewborderwidthradiuscustom(horizontalscrolllayout,borderColor,backgroundcolor,topradius,bottomradius,borderwidth);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return relativeLayout;
    }

    /**
     * Builds a vertically scrolling group from "celllist" plus floating "elements" over a
     * background colour or image. Exceptions are printed, and the layout built so far is returned.
     */
    public RelativeLayout getscrollgroupview(Context context, JSONObject object, int width, int height, int WidthHeightFrom,boolean prefetch){
        RelativeLayout relativeLayout = new RelativeLayout(context);
        try{
            RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // As an Android colour int, -1 is opaque white. It reaches the shadow when
            // "cell_backcolor" is absent.
            int cell_backcolor=-1;
            int rowwidth=width;
            int rowheight=height;
            // The "height" key is read only when the caller passes 0; a non-zero height argument
            // wins.
            if(rowheight==0){
                if(object.has("height")&&!object.getString("height").equalsIgnoreCase("auto")){
                    rowheight=common.getyheight(object.getString("height"),WidthHeightFrom);
                    layoutParams.height=rowheight;
                }
            }
            if(object.has("width")){
                rowwidth=common.getxwidth(object.getString("width"),width);
                layoutParams.width=rowwidth;
            }

            // Height is set even when it stayed 0, so WRAP_CONTENT is replaced in every case.
            layoutParams.height=rowheight;
            LayoutInflater inflater = LayoutInflater.from(applicationcorebuild.getAppContext());
            View view = inflater.inflate(R.layout.row_scrollgroup, null, false);

            lockablescrollview verticalscroll = view.findViewById(R.id.parent_verticalscroll);
            RelativeLayout relativlayoutparent=view.findViewById(R.id.relative_parent);
            RelativeLayout relativlayoutchild=view.findViewById(R.id.relative_child);
            LinearLayout linearlayout=view.findViewById(R.id.linear_child);
            ImageView backgroundimageview=view.findViewById(R.id.img_background);
            // Keep the parent from stealing touch events while scrolling this group
            verticalscroll.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });
            if(object.has("basecontroller_backgroundimage")&&!object.getString("basecontroller_backgroundimage").equalsIgnoreCase("null")){
                // The image URL is the "baseurl_imageasset" setting followed by the element's
                // value.
                Glide.with(applicationcorebuild.getactivity()).load(xData.getInstance().getSetting("baseurl_imageasset").concat(object.getString("basecontroller_backgroundimage"))).error(0).into(backgroundimageview);
            }else{
                // Without an image key, the background image is cleared.
                backgroundimageview.setImageBitmap(null);
            }
            // Precedence is object "basecontroller_backgroundcolor", then object
            // "basecontroller_backcolor", then the same two settings in that order, then white.
            // Object values "null" and "transparent" are skipped; settings skip only empty and
            // "null".
            String backgroundcolor="";
            if(object.has("basecontroller_backcolor")&&!object.getString("basecontroller_backcolor").equalsIgnoreCase("null")&&!object.getString("basecontroller_backcolor").equalsIgnoreCase("transparent")){
                backgroundcolor=object.getString("basecontroller_backcolor");
            }
            if(object.has("basecontroller_backgroundcolor")&&!object.getString("basecontroller_backgroundcolor").equalsIgnoreCase("null")&&!object.getString("basecontroller_backgroundcolor").equalsIgnoreCase("transparent")){
                backgroundcolor=object.getString("basecontroller_backgroundcolor");
            }
            if(backgroundcolor.trim().isEmpty()&&!xData.getInstance().getSetting("basecontroller_backcolor").trim().isEmpty()&&
                    !xData.getInstance().getSetting("basecontroller_backcolor").equalsIgnoreCase("null")){
                backgroundcolor=xData.getInstance().getSetting("basecontroller_backcolor");
            }
            if(backgroundcolor.trim().isEmpty()&&!xData.getInstance().getSetting("basecontroller_backgroundcolor").trim().isEmpty()&&
                    !xData.getInstance().getSetting("basecontroller_backgroundcolor").equalsIgnoreCase("null")){
                backgroundcolor=xData.getInstance().getSetting("basecontroller_backgroundcolor");
            }
            if(backgroundcolor.trim().isEmpty()){
                backgroundcolor="#ffffff";
            }
            relativlayoutparent.setBackgroundColor(Color.parseColor(backgroundcolor));
            if(object.has("elementid")||object.has("cellid")){
                String cellid="";
                String elementid="";
                if(object.has("elementid")){
                    elementid=object.getString("elementid");
                    cellid=elementid;
                }
                if(object.has("cellid")){
                    cellid=object.getString("cellid");
                }

                // Same id rule as in getrectangeview, recorded with the group's size.
                baseactivity.getInstance().cellelementsitemarray.add(new cellelementsitem(cellid, rowwidth, rowheight));
            }
            if(object.has("cell_backcolor")){
                cell_backcolor= Color.parseColor((!object.getString("cell_backcolor").equalsIgnoreCase("null") ? object.getString("cell_backcolor") : "#00FFFFFF"));
                relativeLayout.setBackgroundColor(cell_backcolor);
            }
            if(object.has("onclick_configaction")){
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{
                            configutil.configaction(common.updateconfigaction(object.getString("onclick_configaction")));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
            ArrayList<View> totalheights=new ArrayList<>();
            if(object.has("padding")){
                    int[] values=common.getpaddingmargin(object.getString("padding"));
                    if(values.length>=4){
                        relativeLayout.setPadding(values[3],values[0],values[1],values[2]);
                    }
            }
            if(object.has("margin")){
                int[] values=common.getpaddingmargin(object.getString("margin"));
                if(values.length>=4){
                    layoutParams.setMargins(values[3],values[0],values[1],values[2]);
                }
            }
            relativeLayout.setLayoutParams(layoutParams);
            generatecellborderstyle(object, relativeLayout, rowwidth);

            if(object.has("celllist")&&!object.getString("celllist").equalsIgnoreCase("null")){
                JSONArray celllistarray=object.getJSONArray("celllist");
                for(int m=0;m<celllistarray.length();m++){
                    JSONObject cellobject=celllistarray.getJSONObject(m);
                    int cellheight=common.getcellheight(cellobject,WidthHeightFrom);
                    // A cell with "elements" and no "type" is flattened, so each element is laid
                    // out on its own. Otherwise the cell itself is passed.
                    if(cellobject.has("elements")&&!cellobject.getString("elements").equalsIgnoreCase("null")&&!cellobject.has("type")){
                        JSONArray elementlistarray=cellobject.getJSONArray("elements");
                        for(int n=0;n<elementlistarray.length();n++){
                            JSONObject elementobject=elementlistarray.getJSONObject(n);
                            setcelllistitems(applicationcorebuild.getactivity(),elementobject,totalheights,linearlayout,relativlayoutchild,true,cellheight,WidthHeightFrom,0);
                        }
                    }else{
                        setcelllistitems(applicationcorebuild.getactivity(),cellobject,totalheights,linearlayout,relativlayoutchild,true,cellheight,WidthHeightFrom,0);
                    }
                }
            }
            // Top-level "elements" are placed after all cells, into relativlayoutchild with no
            // linear parent.
            if(object.has("elements")&&!object.getString("elements").equalsIgnoreCase("null")){
                JSONArray elementlistarray=object.getJSONArray("elements");
                for(int n=0;n<elementlistarray.length();n++){
                    JSONObject elementobject=elementlistarray.getJSONObject(n);
                    setfloatelementsitems(applicationcorebuild.getactivity(),elementobject,totalheights,null,relativlayoutchild,false,0,WidthHeightFrom,0);
                }
            }
            relativeLayout.addView(view);
            // There is no border fallback here. Without a shadow or gradient, the outer layout
            // keeps only the styling applied earlier.
            if(object.has("shadow")&&!object.getString("shadow").trim().isEmpty()&&!object.getString("shadow").equalsIgnoreCase("null")){
                common.generateviewshadow(relativeLayout, 0, cell_backcolor,0,0,0,object.getString("shadow"));
            }else if(object.has("backgradient")){
                common.setmulticolorgradient(relativeLayout, object.getJSONArray("backgradient"), 0, 0, 0, 0);
            }
        }catch (Exception e){
            // printStackTrace is wrapped again so that nothing escapes this method.
            try{
                e.printStackTrace();
            }catch (Exception e1){
                e1.printStackTrace();
            }
        }
        return relativeLayout;
    }

/**
 * Base for fragments that build views from JSON configuration objects. It also receives
 * connectivity callbacks through ConnectivityReceiver.
 */





    /**
     * Wraps the content view ll in a SwipeLayout. Optional action strips come from
     * "swipeleftitems" and "swiperightitems". Any exception while building is printed, and the
     * partly built layout is still returned, possibly without its content view.
     */
    public SwipeLayout getswipeleftrightview(final Context context, JSONObject jsonObject, int finalheight, RelativeLayout ll) {

        final SwipeLayout swipeLayout = new SwipeLayout(context);
        // Every action item has this same width.
        int xswipeitemwidth = common.getxwidth("70px", 0);

        // measured height of the content, falling back to the given height
        int swipeheight = finalheight;
        // Measures ll so the swipe strips match its real height. If ll has no layout params, the
        // exception is caught. A measured height of 0 also keeps finalheight.
        try {
            // The width spec is derived from a 0 / UNSPECIFIED parent. The height is exact only
            // when the params give a positive height, otherwise it is unconstrained.
            ll.measure(ViewGroup.getChildMeasureSpec(0, 0, ll.getLayoutParams().width),
                    ll.getLayoutParams().height > 0 ? View.MeasureSpec.makeMeasureSpec(ll.getLayoutParams().height, View.MeasureSpec.EXACTLY) : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int measuredheight = ll.getMeasuredHeight();
            if (measuredheight > 0) {
                swipeheight = measuredheight;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            swipeLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, swipeheight));
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            swipeLayout.setClickToClose(true);

            final LinearLayout linearleftswipeitems = new LinearLayout(applicationcorebuild.getactivity());
            LinearLayout.LayoutParams layoutParameters = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, swipeheight);
            linearleftswipeitems.setLayoutParams(layoutParameters);

            final LinearLayout linearrightswipeitems = new LinearLayout(applicationcorebuild.getactivity());
            LinearLayout.LayoutParams layoutParameters1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, swipeheight);
            linearrightswipeitems.setLayoutParams(layoutParameters1);

            if (jsonObject.has("swipeleftitems")) {

                JSONArray array = jsonObject.getJSONArray("swipeleftitems");
                if (array.length() > 0) {

                    // The strip width is the item count times the item width. Example: 3 items at
                    // 140 each give a 420-wide strip.
                    layoutParameters.width = array.length() * xswipeitemwidth;
                    linearleftswipeitems.setLayoutParams(layoutParameters);

                    for (int n = 0; n < array.length(); n++) {
                        JSONObject item = array.getJSONObject(n);

                        // An item with "value" becomes a white, centred text button. Any other
                        // item becomes an image button.
                        if (item.has("value")) {
                            LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(
                                    xswipeitemwidth,
                                    LinearLayout.LayoutParams.MATCH_PARENT
                            );

                            TextView tvitem = new TextView(applicationcorebuild.getactivity());
                            tvitem.setText(item.getString("value"));
                            tvitem.setTextColor(Color.WHITE);
                            if (item.has("backcolor")) {
                                // Color.parseColor throws on an unrecognised colour. The outer
                                // catch then abandons the rest of the build.
                                tvitem.setBackgroundColor(Color.parseColor(item.getString("backcolor")));
                            }
                            tvitem.setGravity(Gravity.CENTER);
                            tvitem.setLayoutParams(lparam);
                            linearleftswipeitems.addView(tvitem);

                            tvitem.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    try {
                                        if (item.has("onclick_configaction"))
                                            configutil.configaction(common.updateconfigaction(item.getString("onclick_configaction")));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // The swipe closes after every tap, whether the action is
                                    // missing, runs, or throws.
                                    swipeLayout.close(true);

                                }
                            });

                        } else {
                            LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(
                                    xswipeitemwidth,
                                    LinearLayout.LayoutParams.MATCH_PARENT
                            );

                            ImageView imageView = new ImageView(applicationcorebuild.getactivity());
                            if (item.has("backcolor")) {
                                imageView.setBackgroundColor(Color.parseColor(item.getString("backcolor")));
                            }

                            String link = "";
                            // A "src" starting with "http" is used as is. Any other "src" is
                            // appended to the baseurl_imageasset setting. "url" is used as is, and
                            // only when "src" is missing or blank.
                            if (item.has("src") && !item.getString("src").trim().isEmpty()) {
                                if (item.getString("src").startsWith("http")) {
                                    link = item.getString("src");
                                } else {
                                    link = xData.getInstance().getSetting("baseurl_imageasset").concat(item.getString("src"));
                                }
                            } else if (item.has("url") && !item.getString("url").trim().isEmpty()) {
                                if (item.has("url"))
                                    link = item.getString("url");
                            }
                            // With no link, no image load is started and only the background
                            // colour shows.
                            if (!link.trim().isEmpty()) {
                                Glide.with(context)
                                        .load(link)
                                        .error(R.drawable.icon_img_loaderror)
                                        .into(imageView);
                            }

                            imageView.setLayoutParams(lparam);
                            linearleftswipeitems.addView(imageView);

                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    try {
                                        if (item.has("onclick_configaction"))
                                            configutil.configaction(common.updateconfigaction(item.getString("onclick_configaction")));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    swipeLayout.close(true);

                                }
                            });
                        }
                    }

                    swipeLayout.addView(linearleftswipeitems);
                    swipeLayout.addDrag(SwipeLayout.DragEdge.Left, linearleftswipeitems);

                } else {
                    // A missing or empty item array disables swiping toward that side.
                    swipeLayout.setLeftSwipeEnabled(false);
                }
            } else {
                swipeLayout.setLeftSwipeEnabled(false);
            }

            if (jsonObject.has("swiperightitems")) {

                JSONArray array = jsonObject.getJSONArray("swiperightitems");
                if (array.length() > 0) {
                    layoutParameters1.width = array.length() * xswipeitemwidth;
                    linearrightswipeitems.setLayoutParams(layoutParameters1);

                    // Items are added in reverse, so the first JSON entry sits at the outer right
                    // edge of the right strip.
                    for (int n = array.length() - 1; n >= 0; n--) {
                        JSONObject item = array.getJSONObject(n);

                        if (item.has("value")) {
                            LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(
                                    xswipeitemwidth,
                                    LinearLayout.LayoutParams.MATCH_PARENT
                            );

                            TextView tvitem = new TextView(applicationcorebuild.getactivity());
                            tvitem.setText(item.getString("value"));
                            tvitem.setTextColor(Color.WHITE);
                            if (item.has("backcolor")) {
                                tvitem.setBackgroundColor(Color.parseColor(item.getString("backcolor")));
                            }
                            tvitem.setGravity(Gravity.CENTER);
                            tvitem.setLayoutParams(lparam);
                            linearrightswipeitems.addView(tvitem);

                            tvitem.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    try {
                                        if (item.has("onclick_configaction"))
                                            configutil.configaction(common.updateconfigaction(item.getString("onclick_configaction")));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    swipeLayout.close(true);

                                }
                            });

                        } else {
                            LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(
                                    xswipeitemwidth,
                                    LinearLayout.LayoutParams.MATCH_PARENT
                            );

                            ImageView imageView = new ImageView(applicationcorebuild.getactivity());
                            if (item.has("backcolor")) {
                                imageView.setBackgroundColor(Color.parseColor(item.getString("backcolor")));
                            }

                            String link = "";
                            if (item.has("src") && !item.getString("src").trim().isEmpty()) {
                                if (item.getString("src").startsWith("http")) {
                                    link = item.getString("src");
                                } else {
                                    link = xData.getInstance().getSetting("baseurl_imageasset").concat(item.getString("src"));
                                }
                            } else if (item.has("url") && !item.getString("url").trim().isEmpty()) {
                                if (item.has("url"))
                                    link = item.getString("url");
                            }
                            if (!link.trim().isEmpty()) {
                                Glide.with(context)
                                        .load(link)
                                        .error(R.drawable.icon_img_loaderror)
                                        .into(imageView);
                            }

                            imageView.setLayoutParams(lparam);
                            linearrightswipeitems.addView(imageView);

                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    try {
                                        if (item.has("onclick_configaction"))
                                            configutil.configaction(common.updateconfigaction(item.getString("onclick_configaction")));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    swipeLayout.close(true);

                                }
                            });
                        }
                    }

                    // The drag strips are added before the content view. SwipeLayout treats its
                    // last child as the surface view.
                    swipeLayout.addView(linearrightswipeitems);
                    swipeLayout.addDrag(SwipeLayout.DragEdge.Right, linearrightswipeitems);

                } else {
                    swipeLayout.setRightSwipeEnabled(false);
                }
            } else {
                swipeLayout.setRightSwipeEnabled(false);
            }

            RelativeLayout linearParent = new RelativeLayout(context);
            RelativeLayout.LayoutParams lp_lparent = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            linearParent.setLayoutParams(lp_lparent);
            linearParent.addView(ll);
            // An unknown align value leaves the parent's default gravity.
            if (jsonObject.has("align")) {
                switch (jsonObject.getString("align")) {
                    case "left":
                        linearParent.setGravity(Gravity.START);
                        break;
                    case "right":
                        linearParent.setGravity(Gravity.END);
                        break;
                    case "center":
                        linearParent.setGravity(Gravity.CENTER);
                        break;
                }
            }
            swipeLayout.addView(linearParent);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return swipeLayout;

    }

    /**
     * Builds a styled TextView from the JSON object a. It is also used as a countdown timer when
     * "type" is "timer". Any exception stops further styling and returns the view as configured so
     * far.
     */
    public TextView gettextview(final Context context, final JSONObject a, int numberoflines, int ignorewidthheight) {

        TextView textView = new TextView(context);
        try {

            int tvbackcolor = 0, tvbordercolor = 0;
            int _setpadding = common.getbordermeasurementvalue("1px", 0);
            // The string "null" counts as absent. The back colour also becomes the border colour
            // unless "bordercolor" overrides it below.
            if (a.has("backcolor") && !a.getString("backcolor").equalsIgnoreCase("null")) {

                tvbordercolor = Color.parseColor(a.getString("backcolor"));
                tvbackcolor = Color.parseColor(a.getString("backcolor"));
            }
            if (a.has("bordercolor") && !a.getString("bordercolor").equalsIgnoreCase("null"))
                tvbordercolor = Color.parseColor(a.getString("bordercolor"));
            int _borderradius_top = 0, _borderradius_bottom = 0;
            // The shared radius applies to both edges. The specific top and bottom keys win
            // because they are read afterwards.
            if (a.has("borderradius")) {
                _borderradius_top = common.getbordermeasurementvalue(a.getString("borderradius"), 0);
                _borderradius_bottom = common.getbordermeasurementvalue(a.getString("borderradius"), 0);
            }
            if (a.has("borderradius_bottom"))
                _borderradius_bottom = common.getbordermeasurementvalue(a.getString("borderradius_bottom"), 0);
            if (a.has("borderradius_top"))
                _borderradius_top = common.getbordermeasurementvalue(a.getString("borderradius_top"), 0);
            if (a.has("borderwidth"))
                _setpadding = common.getbordermeasurementvalue(a.getString("borderwidth"), 0);
            // Border-width padding is used only when ignorewidthheight is 0 and the width exceeds
            // the 1px measurement. Otherwise font padding is removed instead.
            if (ignorewidthheight == 0 && _setpadding > common.getbordermeasurementvalue("1px", 0)) {
                textView.setPadding(_setpadding, _setpadding, _setpadding, _setpadding);
            } else
                textView.setIncludeFontPadding(false);
            if (a.has("text"))
                textView.setText(configutil.replacedynamicsetting(a.getString("text")));
            if (a.has("bold") && a.getString("bold").equalsIgnoreCase("1"))
                textView.setTypeface(null, Typeface.BOLD);
            // A non-numeric size throws NumberFormatException. That skips every step after this
            // one.
            if (a.has("fontsize") && !a.getString("fontsize").equalsIgnoreCase("null")) {

                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(a.getString("fontsize")));
                // getTextSize returns pixels. parseTextSize therefore receives the pixel size set
                // by the previous line, and its result replaces that size.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, common.parseTextSize(context, textView.getTextSize()));
            }
            textView.setEllipsize(TextUtils.TruncateAt.END);
            if (a.has("fontfamily") && !a.getString("fontfamily").equalsIgnoreCase("null")) {
                Typeface typeFace = common.getfonttypeface(applicationcorebuild.getactivity(), a.getString("fontfamily"));
                // If a named family can't be loaded, the default typeface stays. The global font
                // is not used as a fallback.
                if (typeFace != null)
                    textView.setTypeface(typeFace);
            } else if (applicationcorebuild.globalfontfamily != null) {
                textView.setTypeface(applicationcorebuild.globalfontfamily);
            }
            if (a.has("backgradient")) {
                common.setmulticolorgradient(textView, a.getJSONArray("backgradient"), tvbordercolor, _borderradius_top, _borderradius_bottom, _setpadding);
            } else
                common.generateviewborderwidthradiuscustom(textView, tvbordercolor, tvbackcolor, _borderradius_top, _borderradius_bottom, _setpadding);
            // "value" is applied after "text", so it wins when both are present.
            if (a.has("value"))
                textView.setText(configutil.replacedynamicsetting(a.getString("value")));
            try {
                // This has its own catch, so a bad font colour only leaves the default colour and
                // doesn't stop the build. Without the key the colour is black.
                textView.setTextColor(Color.parseColor((a.has("fontcolor") ? a.getString("fontcolor") : "#000000")));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (a.has("selectable") && a.getString("selectable").equalsIgnoreCase("1"))
                textView.setTextIsSelectable(true);

            // padding...
            if (a.has("padding")) {
                int[] _setmargin = common.getpaddingmargin(a.getString("padding"));
                if (_setmargin.length >= 4) {
                    // This replaces any border-width padding set earlier.
                    textView.setPadding(_setmargin[3], _setmargin[2], _setmargin[1], _setmargin[2]);
                }
            }

            if (a.has("wrap") && a.getString("wrap").equalsIgnoreCase("1")) {
            } else {
                // A line limit applies only when wrap isn't "1", cell_height is present and not
                // "auto", and numberoflines is a non-empty, non-"null", non-zero value. A
                // non-numeric value throws from getInt.
                if (a.has("cell_height")
                    && !a.getString("cell_height").equalsIgnoreCase("auto")
                    && a.has("numberoflines") && !a.getString("numberoflines").trim().isEmpty()
                    && !a.getString("numberoflines").equalsIgnoreCase("null")
                    && !a.getString("numberoflines").equalsIgnoreCase("0")) {
                    textView.setMaxLines(a.getInt("numberoflines"));
                }
            }

            // align...
            if (a.has("align")) {
                // An unrecognised align value leaves the gravity unchanged. Only a missing key
                // falls back to vertical centring.
                switch (a.getString("align")) {
                    case "left":
                        textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                        break;
                    case "right":
                        textView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                        break;
                    case "center":
                        textView.setGravity(Gravity.CENTER);
                        break;
                }
            } else {
                textView.setGravity(Gravity.CENTER_VERTICAL);
            }

            if (a.has("onclick_configaction")) {

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            configutil.configaction(common.updateconfigaction(a.getString("onclick_configaction")));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            // A missing "type" key throws here. The outer catch swallows it, so the view is still
            // returned fully styled, only without a timer.
            if (a.getString("type").equalsIgnoreCase("timer") && a.has("time")) {

                // The literal ".25" is written back into the caller's JSON object as "15". Any
                // later read of "time" from the same object sees 15.
                if (a.getString("time").equalsIgnoreCase(".25")) {
                    a.put("time", "15");
                }

                // Despite its name, this holds milliseconds. Example: time 90 gives 90000, shown
                // as 01:30.
                long totalSeconds = a.getLong("time") * 1000, minutes, seconds;
                // These are fragment-wide fields, as are countdownhandler and countdownrunnable. A
                // second timer built on the same fragment overwrites the state of the first.
                countdownStartMillis = totalSeconds;
                remainingMillis = totalSeconds;

                minutes = (totalSeconds / 1000) / 60;
                seconds = (totalSeconds / 1000) % 60;
                textView.setText(common.appendZero((int) minutes) + ":" + common.appendZero((int) seconds));
                // Both values get one extra second (90000 becomes 91000). The first tick subtracts
                // it and shows 01:30 again, so the starting value is displayed for a full second
                // before the countdown moves.
                countdownStartMillis = countdownStartMillis + 1000;
                remainingMillis = remainingMillis + 1000;

                countdownhandler = new Handler();
                countdownrunnable = new Runnable() {
                    @Override
                    public void run() {

                        // Remaining time only moves in whole seconds, so it never goes below zero
                        // and reaches exactly 0 on the last tick.
                        if (remainingMillis >= 1000) {
                            remainingMillis -= 1000;
                        }
                        long minutes = (remainingMillis / 1000) / 60;
                        long seconds = (remainingMillis / 1000) % 60;
                        String timeText = common.appendZero((int) minutes) + ":" + common.appendZero((int) seconds);
                        textView.setText(timeText);

                        // Call the callback when timer is complete
                        if (remainingMillis == 0 && a.has("ontimeout_configaction")) {
                            try {
                                configutil.configaction(common.updateconfigaction(a.getString("ontimeout_configaction")));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Schedule the next tick while time remains
                        if (remainingMillis > 0) {
                            // Only the first tick goes through countdownhandler. Every later tick
                            // is posted through getCountdownHandler.
                            getCountdownHandler(BaseFragment.this).postDelayed(this, 1000);
                        } else {
                            // Reset remaining time to start time
                            remainingMillis = countdownStartMillis;
                        }
                    }
                };
                countdownhandler.removeCallbacks(countdownrunnable);

                // Without autostart equal to "1", the runnable is built but never posted, and the
                // text stays at the initial time.
                if (a.has("autostart") && a.getString("autostart").equalsIgnoreCase("1")) {
                    countdownhandler.post(countdownrunnable);  // Start the countdown when created
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return textView;

    }

/**
 * Base for content fragments. Subclasses provide getLayoutId() and may override the empty hooks.
 * It also manages media, scanner and ad lifetimes.
 */
    public List<VideoModel> videoModelList = new ArrayList<>();

    /**
     * Scales by the screen's horizontal physical dpi relative to 160 and rounds to the nearest
     * int. For example, 200 px at xdpi 320 gives 200 / (320 / 160) = 100. Needs the fragment to be
     * attached, because getContext() is used.
     */
    public int pxToDp(final int px) {
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();

        return Math.round(px / (metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public LinearLayout getusphonenumbereditext(final Context context, final JSONObject attributes, int rootheight) {

        LinearLayout linearLayoutOuter = new LinearLayout(context);
        LinearLayout controllayout = new LinearLayout(context);

        try {
            int nuettxtfontcolor = Color.parseColor("#000000");
            int innertxtFieldPlaceHolderColor = Color.parseColor("#000000");
            String border_value = "1px";
            int txtBorderWidth = common.getbordermeasurementvalue(border_value, 0);
            int txtBorderColor = Color.parseColor(attributes.has("button_bordercolor") ? attributes.getString("button_bordercolor") : "#cfcfcf");
            int bottomtxtborderColor = Color.parseColor(attributes.has("empty_bordercolor") ? attributes.getString("empty_bordercolor") : "#00FFFFFF");
            int empty_txtBackground = Color.parseColor(attributes.has("empty_backcolor") ? attributes.getString("empty_backcolor") : "#00FFFFFF");
            int txtBackgroundColor = Color.parseColor(attributes.has("full_backcolor") ? attributes.getString("full_backcolor") : "#FFFFFF");
            int texttxtbtnradius = attributes.has("borderradius") ? common.getbordermeasurementvalue(attributes.getString("borderradius"), 0) : 2;
            if (attributes.has("startfocus")) {
                attributes.getString("startfocus");
            }
            int oninnertxtBackground = Color.parseColor(attributes.has("cell_onfocus_backcolor") ? attributes.getString("cell_onfocus_backcolor") : "#00FFFFFF");
            int topBottomBorderColor = txtBorderColor;
            int leftRightBottomBorderColor = txtBorderColor;
            int bottomBorderWidth = 0;
            // Border colour precedence is "bordercolor", then "bottombordercolor", then
            // "button_bordercolor", then #cfcfcf. The winner becomes txtBorderColor on the next
            // lines and is what the border is drawn with.
            topBottomBorderColor = attributes.has("bottombordercolor") ? Color.parseColor(attributes.getString("bottombordercolor")) : txtBorderColor;
            leftRightBottomBorderColor = attributes.has("bordercolor") ? Color.parseColor(attributes.getString("bordercolor")) : topBottomBorderColor;
            txtBorderWidth = attributes.has("borderwidth") ? common.getbordermeasurementvalue(attributes.getString("borderwidth"), 0) : txtBorderWidth;
            txtBorderColor = leftRightBottomBorderColor;
            bottomBorderWidth = attributes.has("bottomborderwidth") ? common.getbordermeasurementvalue(attributes.getString("bottomborderwidth"), 0) : 0;
            if (attributes.has("fontcolor")) {
                // The literal string "null" keeps the default colour.
                nuettxtfontcolor = (attributes.getString("fontcolor").equalsIgnoreCase("null") ? nuettxtfontcolor : Color.parseColor(attributes.getString("fontcolor")));
            }

            innertxtFieldPlaceHolderColor = (attributes.has("placeholdercolor") ? (attributes.getString("placeholdercolor").equalsIgnoreCase("null") ? innertxtFieldPlaceHolderColor : Color.parseColor(attributes.getString("placeholdercolor"))) : innertxtFieldPlaceHolderColor);
            txtBackgroundColor = (attributes.has("backcolor") ? (attributes.getString("backcolor").equalsIgnoreCase("null") ? txtBackgroundColor : (attributes.getString("backcolor").equalsIgnoreCase("transparent") ? txtBackgroundColor : Color.parseColor(attributes.getString("backcolor")))) : txtBackgroundColor);
            // "input_backcolor" is applied after "backcolor", so it wins when both are given. A
            // value of "null" or "transparent" in either keeps the previous colour, which defaults
            // to white (#FFFFFF), not clear.
            txtBackgroundColor = (attributes.has("input_backcolor") ? (attributes.getString("input_backcolor").equalsIgnoreCase("null") ? txtBackgroundColor : (attributes.getString("input_backcolor").equalsIgnoreCase("transparent") ? txtBackgroundColor : Color.parseColor(attributes.getString("input_backcolor")))) : txtBackgroundColor);

            int top = 0;
            int bottom = 0;
            // Left and right margins default to 1 px, top and bottom to 0.
            int left = 1;
            int right = 1;

            if (attributes.has("align")) {
                if (attributes.getString("align").equalsIgnoreCase("center")) {
                    linearLayoutOuter.setGravity(Gravity.CENTER);
                } else if (attributes.getString("align").equalsIgnoreCase("left")) {
                    linearLayoutOuter.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                } else if (attributes.getString("align").equalsIgnoreCase("right")) {
                    linearLayoutOuter.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                }
            }
            linearLayoutOuter.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            if (attributes.has("left"))
                left = common.getxwidth(attributes.getString("left"), 0);
            if (attributes.has("right"))
                right = common.getxwidth(attributes.getString("right"), 0);
            if (attributes.has("top"))
                top = common.getyheight(attributes.getString("top"), rootheight);
            if (attributes.has("bottom"))
                bottom = common.getyheight(attributes.getString("bottom"), rootheight);

            linearLayoutOuter.setTag(attributes.has("name") ? attributes.getString("name") : "");

            LinearLayout.LayoutParams spinnerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            int height = 0;
            int width = 0;

            if (attributes.has("width")) {
                width = common.getxwidth(attributes.getString("width"), 0);
                spinnerParams.width = width;
            }
            if (attributes.has("height")) {
                if (!attributes.getString("height").equalsIgnoreCase("auto"))
                    height = common.getyheight(attributes.getString("height"), rootheight);
            }

            // Height fallback: an absent or "auto" height with no root height becomes 50dp. With a
            // positive root height it fills that height instead.
            if (height == 0 && rootheight == 0) {
                height = common.dpToPx(50);

            }
            if (height == 0 && rootheight > 0) {
                height = rootheight;
            }

            String cellelementid = "", cellid = "";
            // Each call appends one entry to the activity-wide cell list and nothing here removes
            // duplicates. The cell id falls back to the element id when "cellid" is absent.
            if (attributes.has("elementid") || attributes.has("cellid")) {
                if (attributes.has("elementid")) {
                    cellelementid = attributes.getString("elementid");
                }

                cellid = (attributes.has("cellid") ? attributes.getString("cellid") : cellelementid);

                cellelementsitem cellelementsitem = new cellelementsitem(cellid, width, height);
                baseactivity.getInstance().cellelementsitemarray.add(cellelementsitem);
            }

            controllayout.setOrientation(LinearLayout.HORIZONTAL);
            controllayout.setGravity(Gravity.CENTER);

            spinnerParams.setMargins(left, top, right, bottom);

            LinearLayout.LayoutParams spinnerParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

            if (attributes.has("width")) {
                width = common.getxwidth(attributes.getString("width"), 0);
            }
            if (width > 0) {
                spinnerParams2.width = width;
            }

            if (height > 0) {
                spinnerParams.height = height;
            }

            if (attributes.has("padding")) {
                int[] padding_values = common.getpaddingmargin(attributes.getString("padding"));
                if (padding_values.length >= 4)
                    controllayout.setPadding(padding_values[3], padding_values[0], padding_values[1], padding_values[2]);
            }
            if (attributes.has("margin")) {
                int[] margin_values = common.getpaddingmargin(attributes.getString("margin"));
                if (margin_values.length >= 4)
                    spinnerParams.setMargins(margin_values[3], margin_values[0], margin_values[1], margin_values[2]);
            }

            controllayout.setLayoutParams(spinnerParams);

            if (attributes.has("wrap")) {
                if (attributes.getString("wrap").equalsIgnoreCase("1")) {
                    // wrap=1 makes the field wrap its height, keeping the width computed above.
                    spinnerParams2 = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
                }
            }
            com.github.reinaldoarrosi.maskededittext.MaskedEditText editText = new com.github.reinaldoarrosi.maskededittext.MaskedEditText(context);

            editText.setText("");
            editText.setSingleLine();
            editText.setCursorVisible(true);
            editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            // Ten-digit US phone format. The numeric input type below brings up a number keypad.
            editText.setMask("(999) 999-9999");
            editText.setTextColor(nuettxtfontcolor);
            editText.setHintTextColor(innertxtFieldPlaceHolderColor);
            editText.setLongClickable(false);
            editText.setPadding(10, 0, 10, 0);
            editText.setLayoutParams(spinnerParams2);
            editText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);

            if (height == 0) {
                if (txtBorderWidth > 1) {
                    editText.setPadding(txtBorderWidth, txtBorderWidth, txtBorderWidth, txtBorderWidth);
                }
            }

            String name = "";
            if (attributes.has("name")) {
                name = attributes.getString("name");
            }
            // A "value" attribute overwrites whatever was stored under this name, including
            // earlier user input, every time the control is built. The field then always shows the
            // stored setting.
            if (attributes.has("value")) {
                String setvalie = attributes.getString("value");
                xData.getInstance().saveSetting(name, setvalie);
            }

            String selectedValue = xData.getInstance().getSetting(name);

            if (selectedValue.trim().length() == 0) {
                editText.setText("");
            }

            editText.setText(selectedValue);

            if (attributes.has("placeholder")) {
                editText.setHint(attributes.getString("placeholder"));
            }

            // Unfilled mask positions are shown as spaces.
            editText.setPlaceholder(' ');

            if (attributes.has("fontsize")) {
                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(attributes.getString("fontsize")));
                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, common.parseTextSize(context, editText.getTextSize()));
            }

            if (attributes.has("fontfamily")) {
                // A font family of "null", or none at all, falls back to the global font when one
                // is set.
                if (!attributes.getString("fontfamily").equalsIgnoreCase("null")) {
                    Typeface typeface = common.getfonttypeface(applicationcorebuild.getactivity(), attributes.getString("fontfamily"));
                    if (typeface != null) {
                        editText.setTypeface(typeface);
                    }
                } else {
                    if (applicationcorebuild.globalfontfamily != null) {
                        editText.setTypeface(applicationcorebuild.globalfontfamily);
                    }
                }
            } else {
                if (applicationcorebuild.globalfontfamily != null) {
                    editText.setTypeface(applicationcorebuild.globalfontfamily);
                }
            }

            if (attributes.has("placeholder_fontsize")) {
                // Applied after "fontsize", so when both are present the field starts at the
                // placeholder size. The text watcher then switches between the two sizes as text
                // appears or is cleared.
                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(attributes.getString("placeholder_fontsize")));
                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, common.parseTextSize(context, editText.getTextSize()));
            }

            int buttonBorderWidth = txtBorderWidth;
            // "button_borderwidth" replaces the border width used when the border is drawn below.
            if (attributes.has("button_borderwidth")) {
                buttonBorderWidth = common.getbordermeasurementvalue(attributes.getString("button_borderwidth"), 0);
            }

            if (attributes.has("textalign")) {
                if (attributes.getString("textalign").equalsIgnoreCase("center")) {
                    editText.setGravity(Gravity.CENTER);
                } else if (attributes.getString("textalign").equalsIgnoreCase("left")) {
                    editText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                } else if (attributes.getString("textalign").equalsIgnoreCase("right")) {
                    editText.setGravity(Gravity.END);
                }
            }

            // On every change the digits are saved under "name". The font size is also swapped:
            // "fontsize" while the field holds text, "placeholder_fontsize" while it is empty.
            // Changing the text size does not change the text, so this does not re-enter the
            // watcher.
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence rawinputString, int start, int before, int count) {
                    try {
                        if (attributes.has("name")) {
                            String inputString = rawinputString.toString();
                            // store the digits only, without the mask characters
                            inputString = common.validatephonemumber(inputString);
                            xData.getInstance().saveSetting(attributes.getString("name"), inputString);
                        }

                        if (rawinputString.toString().trim().length() > 0) {
                            if (attributes.has("fontsize")) {
                                float newsize = Float.parseFloat(attributes.getString("fontsize"));
                                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, newsize);
                                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, common.parseTextSize(context, editText.getTextSize()));
                            }
                        } else {
                            if (attributes.has("placeholder_fontsize")) {
                                float newsize = Float.parseFloat(attributes.getString("placeholder_fontsize"));
                                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, newsize);
                                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, common.parseTextSize(context, editText.getTextSize()));
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        common.hideSoftKeyboard(applicationcorebuild.getactivity(), editText);
                    }
                    // Returning false lets the default IME handling run. With IME_ACTION_NEXT set
                    // above, focus moves to the next field. The keyboard is hidden only for DONE.
                    return false;
                }
            });

            common.generateviewborderwidthradiuscustom(editText, txtBorderColor, txtBackgroundColor, texttxtbtnradius, texttxtbtnradius, buttonBorderWidth, bottomBorderWidth);
            controllayout.addView(editText);

            linearLayoutOuter.addView(controllayout);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        return linearLayoutOuter;
    }

    /**
     * Inflates with the application context and no parent, so the root layout parameters in the
     * XML are ignored. The texture view is kept in a field for recording. Permission handling
     * starts as soon as the view is built.
     */
    public LinearLayout getvideorecorder(final Context context, final JSONObject attributes) {

        LinearLayout customView = new LinearLayout(applicationcorebuild.getAppContext());
        customView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        try {
            LayoutInflater layoutInflater = LayoutInflater.from(applicationcorebuild.getAppContext());
            View view = layoutInflater.inflate(R.layout.layout_video_recorder, null, false);
            textureview = (AutoFitTextureView) view.findViewById(R.id.videorecordertextureview);
            LinearLayout leftimg_right_linearlayout = (LinearLayout) view.findViewById(R.id.linear_surface);

            customView.addView(view);

            enablecameraaudiostoragepermissions(attributes);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return customView;
    }

    /**
     * Throws if getView() returns null, so call it only while the fragment has a view.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) applicationcorebuild.getactivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    public void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) applicationcorebuild.getactivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public void initViews(View view, Bundle savedInstanceState) {
    }

    public boolean isaudiorecorderrunning() {
        return isRecording;
    }

    /**
     * True only when a non-empty path is stored under fileKey and a file exists at that path.
     */
    public boolean isfilealreadyexist(String fileKey) {
        String externalAudioFilePathWAV = xData.getInstance().getSetting(fileKey);
        if (!externalAudioFilePathWAV.trim().isEmpty()) {
            File audioFile = new File(xData.getInstance().getSetting(fileKey));
            if (audioFile.exists()) {
                return true;
            }
        }
        return false;
    }

    public void joinRoom() {
    }

    public void leaveReleaseRoom() {
    }

    public void leaveRoom() {
        Log.e("left block inner", "left block start");
    }

    /**
     * fragmentHelper stays null when the activity does not implement FragmentNavigationHelper,
     * because the cast failure is swallowed. Preferences come from the private "main_prefs" file.
     */
    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        // ignored if the activity does not implement FragmentNavigationHelper
        try {
            fragmentHelper = (FragmentNavigationHelper) activity;
        } catch (Exception e) {

        }

        prefs = activity.getSharedPreferences("main_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Only the first argument, the animation name, is used. The animation comes from
     * getAnimationType.
     */
    public void onAnimEnd(String onanimationend_value, String vname, String countertime, String afterintervaltime, String vanimation_pause, String animationpause_time_text) {

        Animation myAnimation = null;
        try {
            myAnimation = getAnimationType(onanimationend_value);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        animatedImageView.startAnimation(myAnimation);
        myAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation arg0) {
                try {
                    // Removes the animated image after the animation only when the config action
                    // has at least two '|' tokens and either the first is "currentobject" or the
                    // second is "remove". "currentobject|remove" qualifies; "remove" alone does
                    // not.
                    if (getSelectedJsonObject(BaseFragment.this).has("ontap_afterimageanimate_configaction")) {
                        String calloutconfigaction_tasks = getSelectedJsonObject(BaseFragment.this).getString("ontap_afterimageanimate_configaction");
                        if (calloutconfigaction_tasks.split("\\|").length > 1) {
                            if (calloutconfigaction_tasks.split("\\|")[0].equals("currentobject") || calloutconfigaction_tasks.split("\\|")[1].equals("remove")) {
                                getAnimatedImageView(BaseFragment.this).setVisibility(View.GONE);
                                getLayout(BaseFragment.this).removeView(getAnimatedImageView(BaseFragment.this));
                            }

                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationStart(Animation arg0) {
            }
        });
    }

    public void onAnimStart(String onanimationstart_value, String vname, String countertime, String afterintervaltime, String vanimation_pause, String animationpause_time_text) {
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The subclass supplies the layout via getLayoutId(). The Handler is created on the thread
        // running onCreateView, so posted work runs on the UI thread.
        view = inflater.inflate(getLayoutId(), container, false);
        handler = new Handler();
        //Enable Click listener
        view.setClickable(true);
        return view;
    }

    public void onCurrentLocationChanged(Location location, boolean flag) {
    }

    public void onHeaderBtnClick(int id) {

    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void onLocationChanged(Location location) {
    }

    @Override
    public void onDestroy() {

        // The banner ad is destroyed only while the Facebook Audience Network feature setting is
        // "1".
        if (xData.getInstance().getSetting(config.FEATURE_FACEBOOKAUDIENCENETWORK_ENABLE).equalsIgnoreCase("1")) {
            try {
                if (this.facebookbanneradView != null) {
                    this.facebookbanneradView.destroy();
                    this.facebookbanneradView = null;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }


        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses getView(), which still refers to this fragment's view during onDestroyView.
        hideKeyboard();
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
    }

    /**
     * isRecording is cleared before stopping, so a later pause skips the recorder.
     * MediaRecorder.stop() can throw, for example when nothing was recorded; that is caught so
     * release and the rest of onPause are not skipped. Streaming, timer and audio playback are
     * stopped on every pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopstreamingvideo("");
        stoptimer();
        stopaudioplayer();
        if (isRecording) {
            isRecording = false;
            if (null != mediaRecorder) {
                try {
                    mediaRecorder.stop();
                    mediaRecorder.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 1 is only logged; other codes are ignored.
        switch (requestCode) {
            case 1:
                Log.e("Permissions", "Allow or Revoke");
                return;
        }
    }

    /**
     * Re-registers as the connectivity listener on every resume. The scanner camera restarts only
     * when both a result handler and a scanner view have been set and the scanner is not hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        applicationcorebuild.setConnectivityListener(this);
        if (this.resultHandler != null && this.scannerView != null && this.scannerView.getVisibility() == View.VISIBLE) {
            this.scannerView.setResultHandler(this.resultHandler);
            this.scannerView.startCamera();
            this.scannerView.resumeCameraPreview(this.resultHandler);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.scannerView != null) {
            // The camera is stopped only while the scanner view is shown on screen.
            if (this.scannerView.isShown()) {
                this.scannerView.stopCameraPreview();
                this.scannerView.stopCamera();
            }
        }
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view, savedInstanceState);
    }

    /**
     * Releases the player before, then creates a new MediaPlayer on each call, replacing the field
     * even when the path is null or empty; in that case nothing is played. The FileProvider
     * authority must match the provider declared for the app, or getUriForFile throws and the
     * error is only logged.
     */
    public void playaudiofile(String audioFileLocalURL, String onpreparedconfigaction, String oncompletionconfigaction) {
        stopaudioplayer();
        mediaplayer = new MediaPlayer();
        if (!(audioFileLocalURL == null || audioFileLocalURL.isEmpty())) {
            try {
                Uri videoURI = FileProvider.getUriForFile(applicationcorebuild.getactivity(), "email.quicktest.provider", new File(audioFileLocalURL));
                mediaplayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaplayer.setDataSource(applicationcorebuild.getactivity(), videoURI);
                mediaplayer.prepareAsync();
                mediaplayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaplayer) {
                        mediaplayer.start();
                        if (getTxtDisplayIndicator(BaseFragment.this) != null) {
                            getTxtDisplayIndicator(BaseFragment.this).setText("Play");
                        }

                        configutil.configaction(common.updateconfigaction(onpreparedconfigaction));
                    }
                });

                mediaplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaplayer) {
                        // The player is stopped, not released, when playback completes. The
                        // indicator text then reads "Stopped".
                        mediaplayer.stop();
                        if (getTxtDisplayIndicator(BaseFragment.this) != null) {
                            getTxtDisplayIndicator(BaseFragment.this).setText("Stopped");
                        }

                        configutil.configaction(common.updateconfigaction(oncompletionconfigaction));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void playaudiofileadvanced(String audioFileLocalURL, String onstartconfigaction, String onpreparedconfigaction, String oncompletionconfigaction) {
        stopaudioplayer();
        mediaplayer = new MediaPlayer();
        if (!(audioFileLocalURL == null || audioFileLocalURL.isEmpty())) {
            try {
                Uri videoURI = FileProvider.getUriForFile(applicationcorebuild.getactivity(), "email.quicktest.provider", new File(audioFileLocalURL));
                mediaplayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaplayer.setDataSource(applicationcorebuild.getactivity(), videoURI);
                mediaplayer.prepareAsync();

                // Runs as soon as preparation is requested, before the player is ready. The
                // prepared and completion actions follow asynchronously.
                configutil.configaction(common.updateconfigaction(onstartconfigaction));

                mediaplayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaplayer) {
                        mediaplayer.start();
                        if (getTxtDisplayIndicator(BaseFragment.this) != null) {
                            getTxtDisplayIndicator(BaseFragment.this).setText("Play");
                        }

                        configutil.configaction(common.updateconfigaction(onpreparedconfigaction));
                    }
                });

                mediaplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaplayer) {
                        mediaplayer.stop();
                        if (getTxtDisplayIndicator(BaseFragment.this) != null) {
                            getTxtDisplayIndicator(BaseFragment.this).setText("Stopped");
                        }
                        configutil.configaction(common.updateconfigaction(oncompletionconfigaction));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

/**
 * Abstract base for the app's fragments. It holds shared helpers for building layout params and
 * table cells, and for releasing the scanner, handler, visualizer and timer resources. It also
 * receives connectivity callbacks through ConnectivityReceiverListener.
 */



    /**
     * This is distinct from setAudioTrack below, which differs only in letter case and has an
     * empty body here.
     */
    public void setAudiotrack(){

        setSpeakerPhone(true);

    }
    public void setVideoTrack(){

    }
    public void setAudioTrack(){

    }

    public void restartTwilio(){

    }

    /**
     * The camera is stopped only while the scanner is shown. The reference is cleared even if
     * stopping throws. Activity-wide resources are released last.
     */
    public void releaserunningresources(){
        try {
            if (scannerView != null) {
                if (scannerView.isShown()) {
                    scannerView.stopCamera();
                }
            }
        }catch (Exception ex){ex.printStackTrace();}
        scannerView = null;
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        if (audiovisualizerview != null) {
            audiovisualizerview.clear();
        }
        stopcountdowntimer();
        baseactivity.getInstance().releasebaseresources();
    }

    public void restartstreamingvideo(String configaction_torunafterstreamvideo){
        try {
            // Does nothing while the streamer is already running.
            if(isstreamerrunning){
            }else {
                this.configaction_torunafterstreamvideo=configaction_torunafterstreamvideo;
                // The follow-up action is stored even when there is no saved video object to
                // restart.
                if (swarmvideoobject!=null) {
                    // autostart is set before the permission request, so streaming starts once
                    // permissions are granted.
                    swarmvideoobject.put("autostart","true");
                    enablecameraaudiostoragepermissions(swarmvideoobject);
                }
            }
        }catch (Exception twiex){
            Log.e(TAG,"unable to resume streaming",twiex);
        }
    }




    /**
     * A width or height of zero or less keeps the MATCH_PARENT x WRAP_CONTENT default.
     */
    public LinearLayout.LayoutParams setLayoutHeightWidthMatchParams(int width, int height, LinearLayout.LayoutParams layoutParams) {

        LinearLayout.LayoutParams ret_value = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        if (width > 0) {
            ret_value.width = width;
        }

        if (height > 0) {
            ret_value.height = height;
        }


        return ret_value;
    }
    public RelativeLayout.LayoutParams setLayoutHeightWidthParamsButton(int width, int height) {

        RelativeLayout.LayoutParams ret_value = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);


        if (width > 0) {
            ret_value.width = width;

        }
        if (height > 0) {
            ret_value.height = height;

        }
        return ret_value;
    }
    /**
     * Unlike the button variant, both defaults here are MATCH_PARENT.
     */
    public RelativeLayout.LayoutParams setLayoutHeightWidthMatchParams(int width, int height) {

        RelativeLayout.LayoutParams ret_value = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        if (width > 0) {
            ret_value.width = width;
        }
        if (height > 0) {
            ret_value.height = height;
        }
        return ret_value;

    }
    /**
     * Each later branch replaces the params built before it. With width 200 and height 0 the
     * result is 200 x WRAP_CONTENT. With width 0 and height 80 it is MATCH_PARENT x 80. With both
     * set it is 200 x 80, and with neither it is MATCH_PARENT x MATCH_PARENT.
     */
    public RelativeLayout.LayoutParams setLayoutHeightWidthWrapParams(int width, int height) {

        RelativeLayout.LayoutParams ret_value = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        if (width > 0) {
            ret_value = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }

        if (height > 0) {
            ret_value = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        }
        if (width > 0 && height > 0) {
            ret_value = new RelativeLayout.LayoutParams(width, height);
        }
        return ret_value;
    }


    public void saveelementscellid(JSONObject obj, int textcolor, int fontsize, int fontsize2, int fontstyle, View dependentview,int margin_left,int margin_top,int margin_right,int margin_bottom) {

        try {

            if(obj.has("elementid")||obj.has("cellid")) {
                String elementid = "";
                if (obj.has("elementid")) {
                    elementid = obj.getString("elementid");
                }
                // When both keys are present, cellid wins over elementid.
                if (obj.has("cellid")) {
                    elementid = obj.getString("cellid");
                }
                // These are the sizes from the view's last measure pass, so they are 0 if it has
                // not been measured yet.
                int elementwidth = dependentview.getMeasuredWidth();
                int elementheight = dependentview.getMeasuredHeight();

                boolean isleft = obj.has("left");
                boolean isright = obj.has("right");
                boolean istop = obj.has("top");
                // isabove comes from the "bottom" key.
                boolean isabove = obj.has("bottom");
                baseactivity.getInstance().cellelementsitemarray.add(new cellelementsitem(elementid, elementwidth, elementheight,  dependentview,isleft,isright,istop,isabove,margin_left,margin_top,margin_right,margin_bottom));

                try {
                    // The same data is also recorded in the current table fragment's own list, as
                    // a separate item. A failure here does not undo the activity-level add above.
                    if (baseactivity.getInstance().getCurrentFragment() instanceof tablefragment) {
                        tablefragment ff = (tablefragment) baseactivity.getInstance().getCurrentFragment();
                        ff.cellelementsitemarray.add(new cellelementsitem(elementid, elementwidth, elementheight,  dependentview,isleft,isright,istop,isabove,margin_left,margin_top,margin_right,margin_bottom));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void setParticipateAdapter(){

        try{
            // Both paths fail; the failure is only logged.
            if(videoModels.size()>0) {
                throw null;
            }
            throw null;
        }catch (Exception ex){

            ex.printStackTrace();
        }

    }
    public void setTestAdapter(){

        try{
            videoModels.add(new VideoModel("#3F51B5"));
            videoModels.add(new VideoModel("#303F9F"));
            videoModels.add(new VideoModel("#7894c1"));
            videoModels.add(new VideoModel("#9e9d9b"));
            videoModels.add(new VideoModel("#a9a8a7"));
            videoModels.add(new VideoModel("#00FF00"));
            videoModels.add(new VideoModel("#02cf02"));
            videoModels.add(new VideoModel("#FF0000"));
            videoModels.add(new VideoModel("#057CFE"));
            // Both paths fail; the failure is only logged.
            if(videoModels.size()>0) {
                throw null;
            }
            throw null;
        }catch (Exception ex){

            ex.printStackTrace();
        }

    }

    public void setSpeakerPhone(boolean arg) {

        // The AudioManager is fetched again from the application's current activity on every call
        // and kept in the public field.
        audioManager = (AudioManager)applicationcorebuild.getactivity().getSystemService(Context.AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(arg);

    }

    public void setOnModeChanged(boolean isvideo) {
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setcelllistitems(final Context context, final JSONObject obj, final ArrayList<View> mdialogap, final LinearLayout cellparentview, RelativeLayout sheetparentview, boolean iscelllayout, final int mainheight, final int mainradius, final int mainwidth) {


        try {


            final RelativeLayout linearlayoutinternal = new RelativeLayout(context);
            android.widget.RelativeLayout.LayoutParams cellparams = new android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);

            LinearLayout.LayoutParams cellparamssheet = new LinearLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            if (obj.has("cellid")) {
                linearlayoutinternal.setTag(obj.getString("cellid"));
            }

            if (obj.has("hidden")) {

                // Only the value "0" hides the cell; any other value shows it.
                if (obj.getString("hidden").equalsIgnoreCase("0")) {
                    linearlayoutinternal.setVisibility(View.GONE);
                } else {
                    linearlayoutinternal.setVisibility(View.VISIBLE);
                }

            }

            // This runs after the "hidden" check, so neverhide "false" hides the cell even when
            // "hidden" asked for it to be visible.
            if (obj.has("neverhide")) {

                if (obj.getString("neverhide").equalsIgnoreCase("false")) {
                    linearlayoutinternal.setVisibility(View.GONE);
                }
            }
            int cell_margin_left = 0;
            int cell_margin_right = 0;
            int cell_margin_top = 0;
            int cell_margin_bottom = 0;

            if (obj.has("cell_margin_left")) {
                cell_margin_left = common.getxwidth(obj.getString("cell_margin_left"),0);
            }
            if (obj.has("cell_margin_right")) {
                cell_margin_right = common.getxwidth(obj.getString("cell_margin_right"),0);
            }
            if (obj.has("cell_margin_top")) {
                cell_margin_top = common.getyheight(obj.getString("cell_margin_top"),0);
            }
            if (obj.has("cell_margin_bottom")) {
                cell_margin_bottom = common.getyheight(obj.getString("cell_margin_bottom"),0);
            }

            // A "wrap" value of "1" keeps WRAP_CONTENT height. A mainheight of zero or less never
            // overrides the height.
            if (mainheight > 0) {
                if (obj.has("wrap")) {
                    if (obj.getString("wrap").equalsIgnoreCase("1")) {

                    } else {
                        cellparams.height = mainheight;
                        cellparamssheet.height = mainheight;
                    }
                } else {
                    cellparams.height = mainheight;
                    cellparamssheet.height = mainheight;
                }

            }
            if (mainwidth > 0) {
                cellparams.width = mainwidth;
                cellparamssheet.width = mainwidth;

            }

            // Only one of the two param objects is attached, and only that one gets the margins.
            if (iscelllayout) {

                cellparamssheet.setMargins(cell_margin_left, cell_margin_top, cell_margin_right, cell_margin_bottom);
                linearlayoutinternal.setLayoutParams(cellparamssheet);

            } else {
                cellparams.setMargins(cell_margin_left, cell_margin_top, cell_margin_right, cell_margin_bottom);
                linearlayoutinternal.setLayoutParams(cellparams);

            }
            if (obj.has("cell_backcolor")&& obj.has("type")) {
                if (!obj.getString("type").equalsIgnoreCase("float")) {
                    // The literal string "null" maps to fully transparent. A colour string that
                    // Color.parseColor rejects throws, and the outer catch then drops the whole
                    // cell.
                    linearlayoutinternal.setBackgroundColor(Color.parseColor(!obj.getString("cell_backcolor").equalsIgnoreCase("null") ? obj.getString("cell_backcolor") : "#00FFFFFF"));
                }else{
                    linearlayoutinternal.setBackgroundColor(Color.TRANSPARENT);
                }
            }else{
                linearlayoutinternal.setBackgroundColor(Color.TRANSPARENT);
            }
            // The child count is read before this cell is added. So in the non-cell layout only
            // the first cell keeps its colour, and every later one is transparent.
            if (!iscelllayout) {
                if(cellparentview.getChildCount()>0) {
                    linearlayoutinternal.setBackgroundColor(Color.TRANSPARENT);
                }
            }

            if (obj.has("cell_backalpha")) {
                // A value that cannot be parsed as a float throws and the cell is skipped.
                linearlayoutinternal.setAlpha(Float.parseFloat(obj.getString("cell_backalpha")));
            }

            // These rules reach the view only when cellparams is the attached object, which means
            // iscelllayout is false. The view holds that same object, so rules added after
            // setLayoutParams still apply at the next layout.
            if (obj.has("left")) {
                cellparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
            if (obj.has("right")) {
                cellparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            if (obj.has("top")) {
                cellparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            }
            if (obj.has("bottom")) {
                cellparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }


            // Children are generated before the cell is recorded or attached. An exception at any
            // earlier step leaves both mdialogap and the parent unchanged.
            generatecellitems(context, obj, linearlayoutinternal, cellparams, cellparamssheet, iscelllayout, mainwidth, mainheight, mainradius,false);
            mdialogap.add(linearlayoutinternal);
            addViewInParent(linearlayoutinternal,cellparentview,sheetparentview,iscelllayout);



        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

/**
 * Base class for fragment
 */


    /**
     * This builds one cell from a JSON element and adds it to mPageList and to the parent chosen
     * by issibling. The type decides which view goes inside, and the visibility, margin and
     * alignment keys shape the outer container.
     */
    @TargetApi(17)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setelementsitems(final Context context, final JSONObject object, final ArrayList<View> mPageList, LinearLayout pLayout, RelativeLayout pGroup, boolean issibling, int cellwidth, int cellheight, final int screenheight) {
        // Any exception thrown below, such as a missing key, a non-numeric value or a failing
        // helper, is caught at the end. The cell is then never added to mPageList or the parent,
        // so one bad field drops the whole cell.
        try {

            final RelativeLayout relativelayout  =new RelativeLayout(context);
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            if (object.has("cellid")) {
              relativelayout.setTag(object.getString("cellid"));
            }
            // A "hidden" value of "0" hides the cell; any other value shows it. Without the key,
            // visibility stays at the view default.
            if (object.has("hidden")) {
                if (object.getString("hidden")
                        .equalsIgnoreCase("0")) {
                    relativelayout.setVisibility(View.GONE);
                } else {
                    relativelayout.setVisibility(View.VISIBLE);
                }

            }
            // This runs after the "hidden" check, so "neverhide" of "false" hides the cell
            // whatever "hidden" says. Any other value keeps the visibility set above.
            if (object.has("neverhide")) {
                if (object.getString("neverhide")
                        .equalsIgnoreCase("false")) {
                    relativelayout.setVisibility(View.GONE);
                }
            }
            // Side margins are resolved against screenheight and vertical margins against
            // cellheight. Each margin stays 0 when its key is absent.
            int left = 0, right = 0, top = 0, bottom = 0;
            if (object.has("cell_margin_left")) {
                left = common.getxwidth(object.getString("cell_margin_left"), screenheight);
            }
            if (object.has("cell_margin_right")) {
                right = common.getxwidth(object.getString("cell_margin_right"), screenheight);
            }

            if (object.has("cell_margin_top")) {
                top = common.getyheight(object.getString("cell_margin_top"), cellheight);
            }
            if (object.has("cell_margin_bottom")) {
                bottom = common.getyheight(object.getString("cell_margin_bottom"), cellheight);
            }


            // These cell margins are the default. The image, label, native media and, when
            // cellwidth is 0, button branches overwrite them with their own values.
            layoutParams.setMargins(left, top, right, bottom);
            if (object.has("cell_backalpha")) {
                // Alpha is parsed as a float, normally 0 to 1. A non-numeric value throws, and the
                // outer catch drops the cell.
                relativelayout.setAlpha(Float.parseFloat(object.getString("cell_backalpha")));
            }
            // Only the presence of these keys matters here, not their values. If both "left" and
            // "right" are present, the cell is pinned to both edges and spans the parent width.
            if (object.has("left")) {

                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
            if (object.has("right")) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }

            if (object.has("top")) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            }
            if (object.has("bottom")) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
            relativelayout.setLayoutParams(layoutParams);
            // Without a "type" key nothing is built or added, and the margins and rules set above
            // are discarded.
            if (object.has("type")) {
                if (object.getString("type")
                        .equalsIgnoreCase("image")) {

                    // For images, the "top" and "bottom" keys act both as alignment flags above
                    // and as margin values here. The side margins are reset to 0, replacing the
                    // cell margins set earlier.
                    top = object.has("top") ? common.getyheight(object.getString("top"), cellheight) : 0;
                    bottom = object.has("bottom") ? common.getyheight(object.getString("bottom"), cellheight) : 0;
                    layoutParams.setMargins(0, top, 0, bottom);


                    relativelayout.setLayoutParams(layoutParams);
                    RelativeLayout imagelinearlayout =
                            getelementsimageview(context, object, cellwidth, cellheight, screenheight);

                    // If either swipe list is present, the content is wrapped in a swipe view, and
                    // the wrapper is what gets added to the cell.
                    if (!object.has("swipeleftitems") && !object.has("swiperightitems")) {
                        relativelayout.addView(imagelinearlayout);
                    } else {
                        View frameLayout = getswipeleftrightview(context, object, 0, imagelinearlayout);
                        relativelayout.addView(frameLayout);
                    }

                } else if (object.getString("type")
                        .equalsIgnoreCase("button")) {
                    // Margins are replaced only when no cell width is given. With a positive
                    // width, the cell margins from above stay in place.
                    if (cellwidth == 0) {
                        top = object.has("top") ? common.getyheight(object.getString("top"), cellheight) : 0;
                        int buttonheight = object.has("bottom") ? common.getyheight(object.getString("bottom"), cellheight) : 0;
                        layoutParams.setMargins(0, top, 0, buttonheight);
                        relativelayout.setLayoutParams(layoutParams);
                    }

                    RelativeLayout buttonlayout =
                            getelementsbuttonview(context, object, cellwidth, cellheight, screenheight);

                    // A failure in one child element stops the remaining children. The button
                    // layout is still added below.
                    try {
                        if (object.has("elements")) {
                            ArrayList<View> buttonitemsviewlist = new ArrayList<>();
                            JSONArray buttonJSONARRAY = object.getJSONArray("elements");
                            for (int c = 0; c < buttonJSONARRAY.length(); c++) {
                                LinearLayout linearLayout = new LinearLayout(applicationcorebuild.getAppContext());
                                RelativeLayout relativeLayout = new RelativeLayout(applicationcorebuild.getAppContext());
                                ViewGroup.LayoutParams params =
                                        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT);
                                LinearLayout.LayoutParams linearlayoutParams =
                                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                ViewGroup.LayoutParams.MATCH_PARENT);
                                relativeLayout.setLayoutParams(params);
                                linearLayout.setLayoutParams(linearlayoutParams);
                                JSONObject jsonObject1 = buttonJSONARRAY.getJSONObject(c);
                                if (object.has("shadow")) {
                                    if (!object.getString("shadow")
                                            .trim()
                                            .isEmpty()) {
                                        if (!object.getString("shadow")
                                                .equalsIgnoreCase("null")) {
                                            if (cellwidth>0) {
                                                cellwidth = cellwidth - 15;
                                            }
                                        }
                                    }
                                }

                                setfloatelementsitems(context, jsonObject1, buttonitemsviewlist, linearLayout,
                                        relativeLayout, false, cellwidth, cellwidth, 0);

                                buttonlayout.addView(relativeLayout);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    relativelayout.addView(buttonlayout);

                } else if (object.getString("type")
                        .equalsIgnoreCase("label") || object.getString("type")
                        .equalsIgnoreCase("timer")) {

                    if (cellwidth == 0) {
                        if (object.has("height")) {
                            if (!object.getString("height")
                                    .equalsIgnoreCase("auto")) {
                                cellwidth = common.getyheight(object.getString("height"), cellheight);
                            }
                        }
                    }

                    top = object.has("top") ? common.getyheight(object.getString("top"), cellheight) : 0;
                    bottom = object.has("bottom") ? common.getyheight(object.getString("bottom"), cellheight) : 0;
                    layoutParams.setMargins(0, top, 0, bottom);
                    relativelayout.setLayoutParams(layoutParams);
                    RelativeLayout textlinearlayout =
                            getelementstextview(context, object, cellwidth, cellheight, screenheight);
                    if (!object.has("swipeleftitems") && !object.has("swiperightitems")) {
                        relativelayout.addView(textlinearlayout);
                    } else {
                        View frameLayout = getswipeleftrightview(context, object, cellwidth, textlinearlayout);
                        relativelayout.addView(frameLayout);
                    }
                } else if (object.getString("type")
                        .equalsIgnoreCase("nativeadmediaview")) {
                    // For native media, "left" and "right" are resolved with screenheight and
                    // "top" and "bottom" with cellheight. All four then replace the cell margins.
                    left = object.has("left") ? common.getxwidth(object.getString("left"), screenheight) : 0;
                    right = object.has("right") ? common.getxwidth(object.getString("right"), screenheight) : 0;
                    top = object.has("top") ? common.getyheight(object.getString("top"), cellheight) : 0;
                    bottom = object.has("bottom") ? common.getyheight(object.getString("bottom"), cellheight) : 0;
                    layoutParams.setMargins(left, top, right, bottom);
                    relativelayout.setLayoutParams(layoutParams);
                    RelativeLayout mediaView = getnativeadmediaview(context, object, cellwidth, cellheight,
                            screenheight);
                    relativelayout.addView(mediaView);
                } else if (object.getString("type")
                        .equalsIgnoreCase("rectangle")) {
                    RelativeLayout rectanglelinearlayout = getrectangeview(context, object, cellwidth, cellheight);

                    relativelayout.addView(rectanglelinearlayout);
                } else if (object.getString("type")
                        .equalsIgnoreCase("circle")) {
                    RelativeLayout rectanglelinearlayout = getcircleview(context, object, cellwidth, cellheight);
                    relativelayout.addView(rectanglelinearlayout);
                } else if (object.getString("type")
                        .equalsIgnoreCase("checkbox")) {
                    RelativeLayout relativeLayout = getcheckbox(context, object, cellwidth, cellheight, screenheight);
                    relativelayout.addView(relativeLayout);
                } else if (object.getString("type")
                        .equalsIgnoreCase("radio")) {
                    RelativeLayout relativeLayout = getradiobuttons(context, object, cellwidth, cellheight, screenheight);
                    relativelayout.addView(relativeLayout);
                }

                else if (object.getString("type")
                        .equalsIgnoreCase("ratingbar")) {
                    RelativeLayout relativeLayout =
                            getelementsratingbar(context, object, cellwidth, cellheight, screenheight);
                    relativelayout.addView(relativeLayout);
                } else if (object.getString("type")
                        .equalsIgnoreCase("carousel")) {
                    RelativeLayout carouselLayout =
                            getcarouselview(context, object, cellwidth, cellheight, screenheight);


                    relativelayout.addView(carouselLayout);

                } else if (object.getString("type")
                        .equalsIgnoreCase("pagination")) {
                    // The height defaults to 100 px. "pagination_heightcurrent" takes precedence
                    // over "pagination_height". Either one is converted from dp and then doubled;
                    // for example, if dpToPx returns 40 for 20 dp, the height is 80. A non-integer
                    // value makes getInt throw, and the cell is dropped.
                    int pgheight = 100;
                    if (object.has("pagination_heightcurrent")) {
                        int heightpg = object.getInt("pagination_heightcurrent");
                         pgheight = common.dpToPx(heightpg);
                        pgheight = pgheight*2;
                    } else {
                        if (object.has("pagination_height")) {
                            int heightpg = object.getInt("pagination_height");
                            pgheight = common.dpToPx(heightpg);
                            pgheight = pgheight*2;
                        }
                    }
                    // A fixed height replaces the WRAP_CONTENT set when the params were created.
                    layoutParams.height = pgheight;
                    // anchor the pagination at the bottom center of the layout
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    relativelayout.setLayoutParams(layoutParams);

                    RelativeLayout paginationLayout =
                            getpaginationview(context, object, cellwidth, cellheight, screenheight);
                    relativelayout.addView(paginationLayout);


                } else if (object.getString("type")
                        .equalsIgnoreCase("contactphones")) {

                    TextView contactsdropdown = getcontactphones(context, object, cellwidth);

                    relativelayout.addView(contactsdropdown);


                } else if (object.getString("type")
                        .equalsIgnoreCase("qrinput") || object.getString("type")
                        .equalsIgnoreCase("qryinput")) {
                    // qr inputs add no view here
                } else if (object.getString("type")
                        .equalsIgnoreCase("readerinput")) {
                    RelativeLayout qrinputview = getReaderInput(context, object, cellwidth);

                    relativelayout.addView(qrinputview);
                } else if (object.getString("type")
                        .equalsIgnoreCase("email") || object.getString("type")
                        .equalsIgnoreCase("text") || object.getString("type")
                        .equalsIgnoreCase("password") || object.getString("type")
                        .equalsIgnoreCase("number")) {



                    if (object.has("shadow")) {
                        if (!object.getString("shadow").trim().isEmpty()) {
                            if (!object.getString("shadow").equalsIgnoreCase("null")) {
                                String shadowString = object.getString("shadow");
                                final String[] shadowitems = shadowString.split("\\|");
                                if (shadowitems.length > 2) {

                                    int width = common.getxwidth(shadowitems[2], 0);
                                }
                            }

                        }
                    }



                    relativelayout.setLayoutParams(layoutParams);
                    if (object.has("align")) {
                        String textalign = object.getString("align");
                        // Unlike the type match, this switch is case-sensitive. An unlisted value
                        // leaves the gravity unchanged.
                        switch (textalign) {
                            case "center":
                                relativelayout.setGravity(Gravity.CENTER);
                                break;
                            case "left":
                                relativelayout.setGravity(Gravity.START);
                                break;
                            case "right":
                                relativelayout.setGravity(Gravity.END);
                                break;
                        }

                    }

                    // Key presence here overrides "align". The precedence is "right", then "top",
                    // then "bottom", then "left", and only the first key found sets the gravity.
                    if (object.has("right")) {
                        relativelayout.setGravity(Gravity.END);
                    } else if (object.has("top")) {
                        relativelayout.setGravity(Gravity.TOP);
                    } else if (object.has("bottom")) {
                        relativelayout.setGravity(Gravity.BOTTOM);
                    } else if (object.has("left")) {
                        relativelayout.setGravity(Gravity.START);
                    }

                    RelativeLayout editlayout = getEdittext(context, object, cellwidth);
                    relativelayout.addView(editlayout);


                } else if (object.getString("type")
                        .equalsIgnoreCase("usphonenumber")) {
                    LinearLayout editlayout = getusphonenumbereditext(context, object, cellwidth);
                    relativelayout.addView(editlayout);
                } else if (object.getString("type")
                        .equalsIgnoreCase("codeboxes")) {
                    LinearLayout editlayout = getCodeBox(context, object, cellwidth);
                    relativelayout.addView(editlayout);
                } else if (object.getString("type")
                        .equalsIgnoreCase("select")) {

                    RelativeLayout dropdownlayout =
                            getdropdown(context, object, cellwidth, cellheight, screenheight);

                    relativelayout.addView(dropdownlayout);
                } else if (object.getString("type")
                        .equalsIgnoreCase("video")) {
                    LinearLayout webviewlayout = getVideo(context, object);
                    relativelayout.addView(webviewlayout);
                } else if (object.getString("type")
                        .equalsIgnoreCase("videorecorder")) {
                    LinearLayout videorecorder = getvideorecorder(context, object);
                    relativelayout.addView(videorecorder);
                } else if (object.getString("type")
                        .equalsIgnoreCase("videobuilder")) {
                    LinearLayout videorecorder = baseactivity.getInstance()
                            .getvideobuilder(context, object, cellwidth);
                    relativelayout.addView(videorecorder);
                } else if (object.getString("type")
                        .equalsIgnoreCase("photoalbum")) {
                    LinearLayout videorecorder = baseactivity.getInstance()
                            .getphotoalbum(context, object, cellwidth);
                    relativelayout.addView(videorecorder);
                } else if (object.getString("type")
                        .equalsIgnoreCase("map")) {
                    View videorecorder = baseactivity.getInstance()
                            .getgooglemapmap(context, object, cellwidth);
                    relativelayout.addView(videorecorder);
                } else if (object.getString("type")
                        .equalsIgnoreCase("audiorecorder")) {
                    LinearLayout audiorecorder = getaudiorecorder(context, object);
                    relativelayout.addView(audiorecorder);
                } else if (object.getString("type")
                        .equalsIgnoreCase("draglogo")) {

                    LinearLayout logoView = getdraglogoview(context, object, cellwidth);

                    relativelayout.addView(logoView);

                } else if (object.getString("type")
                        .equalsIgnoreCase("inlinescroll")) {

                    HorizontalScrollView logoView = getchecklist(context, object, cellwidth);

                    relativelayout.addView(logoView);

                } else if (object.getString("type")
                        .equalsIgnoreCase("float")) {
                    // Float uses the same case-sensitive align mapping as the text inputs, but it
                    // has no key-presence override afterwards.
                    if (object.has("align")) {
                        String textalign = object.getString("align");
                        switch (textalign) {
                            case "center":
                                relativelayout.setGravity(Gravity.CENTER);
                                break;
                            case "left":
                                relativelayout.setGravity(Gravity.START);
                                break;
                            case "right":
                                relativelayout.setGravity(Gravity.END);
                                break;
                        }

                    }

                    RelativeLayout floatview =
                            getfloatview(context, object, screenheight, cellwidth, cellheight, false);

                    // This is the same swipe rule as the image and label branches, with the
                    // condition written the other way round.
                    if (object.has("swipeleftitems") || object.has("swiperightitems")) {
                        View frameLayout =
                                getswipeleftrightview(context, object, 0, floatview);
                        relativelayout.addView(frameLayout);
                    }else{
                        relativelayout.addView(floatview);
                    }

                }

                else if (object.getString("type")
                        .equalsIgnoreCase("scrollgroup")) {

                    RelativeLayout
                            scrollview = getscrollgroupview(context, object, screenheight, cellwidth, cellwidth, false);

                    relativelayout.addView(scrollview);
                } else if (object.getString("type")
                        .equalsIgnoreCase("row")) {

                    RelativeLayout
                            rowview = getrowview(context, object, screenheight, cellwidth, cellwidth, true);

                    relativelayout.addView(rowview);
                    // Children are centered horizontally within the row cell.
                    relativelayout.setGravity(Gravity.CENTER_HORIZONTAL);

                }  else if (object.getString("type")
                        .equalsIgnoreCase("ad")) {
                    // "align" sets the gravity, and its absence centers the ad. An "align" value
                    // other than the three listed leaves the layout's default gravity.
                    if (object.has("align")) {
                        String textalign = object.getString("align");
                        switch (textalign) {
                            case "center":
                                relativelayout.setGravity(Gravity.CENTER);
                                break;
                            case "left":
                                relativelayout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                                break;
                            case "right":
                                relativelayout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                break;
                        }

                    }
                    else {
                        relativelayout.setGravity(Gravity.CENTER);
                    }
                    // The ad view stays null when no "adnetwork" key is present or when the
                    // network name is not recognised.
                    View adview = null;
                    if (object.has("adnetwork")) {
                        if (object.getString("adnetwork")
                                .equalsIgnoreCase("appbrain")) {
                            // The network's feature setting must equal "1", ignoring case.
                            // Otherwise an alert is shown and no ad view is added, though the
                            // empty cell is still added below.
                            if (xData.getInstance().getSetting(config.FEATURE_APPBRAIN_ENABLE).equalsIgnoreCase("1")) {

                                adview = getappbrainbanner(context,object,cellwidth);
                                relativelayout.addView(adview);
                        }else{

                                String topmessage = context.getResources().getString(R.string.developer_sdk_alert_title);
                                String message = context.getResources().getString(R.string.appbrainsdk_alert_message);
                                configutil.showAlert(topmessage,message, "","","","");
                            }
                        }

                        else if (object.getString("adnetwork")
                                .equalsIgnoreCase("admob")) {
                            if (xData.getInstance().getSetting(config.FEATURE_ADMOB_ENABLE).equalsIgnoreCase("1")) {

                            if (object.has("adsubtype") && object.getString("adsubtype")
                                        .equalsIgnoreCase("native")) {
                                   // The native path receives the container, its layout params and
                                   // the sibling flag along with the current adview. The view it
                                   // returns is the one added below.
                                   adview = baseactivity.getInstance().loadnativeadadmob(object, screenheight, cellwidth,  relativelayout,
                                            adview, layoutParams, issibling);
                            }else{
                                    adview = getadmobbanner(context, object, cellwidth);
                            }
                            relativelayout.addView(adview);
                            }
                            else {

                                String topmessage = context.getResources().getString(R.string.developer_sdk_alert_title);
                                String message = context.getResources().getString(R.string.admob_alert_message);
                                configutil.showAlert(topmessage,message, "","","","");
                            }
                    }
                        else if (object.getString("adnetwork")
                                .equalsIgnoreCase("ironsource")) {
                            if (xData.getInstance().getSetting(config.FEATURE_IRONSOURCE_ENABLE).equalsIgnoreCase("1")) {
                                // The container is passed in, and this branch adds no view itself.
                                getironsourcebanner(context, object,cellwidth,relativelayout);
                            }else{

                                String topmessage = context.getResources().getString(R.string.developer_sdk_alert_title);
                                String message = context.getResources().getString(R.string.ironsource_alert_message);
                                configutil.showAlert(topmessage,message, "","","","");
                            }
                        }
                    }

                } else if (object.getString("type").contains("twilioroom")) {
                    // The keep-screen-on flag is set on the activity window and is not cleared in
                    // this method.
                    applicationcorebuild.getactivity().getWindow()
                            .addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    relativelayout.addView(getTwilioVideo(context, object, pGroup, cellwidth));
                    // the cell size is known only after layout
                    relativelayout.post(new Runnable() {
                        @Override
                        public void run() {
                            BaseFragment.setTwilioCellWidth(BaseFragment.this, relativelayout.getWidth());
                            BaseFragment.setTwilioCellHeight(BaseFragment.this, relativelayout.getHeight());
                        }
                    });
                }

                // Every object that has a "type" is added here. This includes qr inputs, unknown
                // types and ads whose network is disabled, which all leave an empty container. An
                // object without "type" is never added.
                mPageList.add(relativelayout);
                addViewInParent(relativelayout, pLayout, pGroup, issibling);
                // This check runs after the cell has already been added, so a stripe payment cell
                // stays in the page even if the request below fails. Without
                // "xapicallback_ephemeralcustomer", no request is made.
                if (object.getString("type").equalsIgnoreCase("stripepayment")) {
                    if (object.has("xapicallback_ephemeralcustomer")) {
                        // getString throws if any of these keys is missing. The cell has already
                        // been added by then, so only the request is skipped.
                        String amount = object.getString("amount");
                        String currency = object.getString("description");
                        baseactivity.getinstance().getempheralid(object.getString("xapicallback_ephemeralcustomer"),amount,
                                currency, object.getString("onsuccess_configaction"),
                                object.getString("oncancel_configaction"),
                                object.getString("onerror_configaction"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

/**
 * Base for fragments that turn JSON cell descriptions into Android views and that receive
 * connectivity change callbacks. Subclasses supply the per-type builders that this class calls.
 */



    /**
     * Builds one cell from the JSON object a, records it in tbvl and attaches it through
     * addViewInParent. A cell with no "type" key is dropped entirely. Any exception thrown before
     * the cell is recorded also drops it silently, leaving tbvl unchanged.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setfloatelementsitems(final Context c, JSONObject a, ArrayList<View> tbvl, LinearLayout combinelayout, RelativeLayout mainrl, boolean isagntlayout,  int height, int width, int parentWidth) {
        try {
            RelativeLayout rl = new RelativeLayout(c);
            final RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (a.has("cellid")) {
                rl.setTag(a.getString("cellid"));
            }

            // Only "0" hides the cell here; any other value shows it.
            if (a.has("hidden")) {
                if (a.getString("hidden").equalsIgnoreCase("0")) {
                    rl.setVisibility(View.GONE);
                } else {
                    rl.setVisibility(View.VISIBLE);
                }
            }

            // This check runs after "hidden", so neverhide "false" hides the cell even when hidden
            // asked for it to be shown.
            if (a.has("neverhide")) {
                if (a.getString("neverhide").equalsIgnoreCase("false")) {
                    rl.setVisibility(View.GONE);
                }
            }



            // Left and right margins scale against parentWidth, but top and bottom are computed
            // against width, not height.
            int left = a.has("cell_margin_left") ? common.getxwidth(a.getString("cell_margin_left"), parentWidth) : 0;
            int right = a.has("cell_margin_right") ? common.getxwidth(a.getString("cell_margin_right"), parentWidth) : 0;
            int top = a.has("cell_margin_top") ? common.getyheight(a.getString("cell_margin_top"), width) : 0;
            int bottom = a.has("cell_margin_bottom") ? common.getyheight(a.getString("cell_margin_bottom"), width) : 0;

            // A height or parentWidth of 0 or less keeps the WRAP_CONTENT height or MATCH_PARENT
            // width.
            if(height>0){
                rlp.height = height;
            }
            if(parentWidth>0) {
                rlp.width = parentWidth;
            }

            rlp.setMargins(left, top, right, bottom);
            // Colour is set only when both cell_backcolor and type are present and type is not
            // "float"; otherwise the background is 0. The literal "null" becomes fully transparent
            // "#00FFFFFF". An unparsable colour throws and drops the whole cell.
            rl.setBackgroundColor(a.has("cell_backcolor") ? a.has("type") && (a.getString("type").equalsIgnoreCase("float") ? false : true) ? Color.parseColor(a.getString("cell_backcolor").equalsIgnoreCase("null") ? "#00FFFFFF" : a.getString("cell_backcolor")) : 0 : 0);
            // setAlpha fades the entire layout, children included, not just the background.
            if (a.has("cell_backalpha")) {
                rl.setAlpha(Float.parseFloat(a.getString("cell_backalpha")));
            }
            // Only the presence of these keys matters here; their values are ignored.
            if (a.has("left")) {
                rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
            if (a.has("right")) {
                rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            if (a.has("top")) {
                rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            }
            if (a.has("bottom")) {
                rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
            rl.setLayoutParams(rlp);
            if (a.has("type")) {
                if (a.getString("type").equalsIgnoreCase("image")) {
                    rl.setLayoutParams(rlp);
                    RelativeLayout imagecontainer = getfloatelementsimageview(c, a, height, width, parentWidth);

                    if (a.has("swipeleftitems") || a.has("swiperightitems")) {
                        ViewGroup mainswipelayout = getswipeleftrightview(c, a, 0, imagecontainer);
                        rl.addView(mainswipelayout);
                    } else {
                        rl.addView(imagecontainer);
                    }
                } else if(a.getString("type").equalsIgnoreCase("nativeadmediaview")){
                    // For this type, the left, right, top and bottom values become margins that
                    // replace the cell margins. The parent-alignment rules added above stay in
                    // place.
                    int margin_left = a.has("left") ? common.getxwidth(a.getString("left"), parentWidth) : 0;
                    int margin_right = a.has("right") ? common.getxwidth(a.getString("right"), parentWidth) : 0;
                    int margin_top = a.has("top") ? common.getyheight(a.getString("top"), width) : 0;
                    int margin_bottom = a.has("bottom") ? common.getyheight(a.getString("bottom"), width) : 0;
                    rlp.setMargins(margin_left,margin_top,margin_right,margin_bottom);
                    rl.setLayoutParams(rlp);
                    RelativeLayout nativeadmediaview = getnativeadmediaview(c,a,height,width,parentWidth);
                    rl.addView(nativeadmediaview);

                } else if (a.getString("type").equalsIgnoreCase("button")) {
                    // With no fixed height, only vertical margins come from top and bottom; the
                    // horizontal cell margins are reset to 0.
                    if(height == 0) {
                        int margin_top = 0;
                        int margin_bottom = 0;
                        margin_top = a.has("top") ? common.getyheight(a.getString("top"), width) : 0;
                        margin_bottom = a.has("bottom") ? common.getyheight(a.getString("bottom"), width) : 0;
                        rlp.setMargins(0, margin_top, 0, margin_bottom);
                        rl.setLayoutParams(rlp);
                    }
                    RelativeLayout btnlayout = getfloatelementsbuttonview(c, a, height, width, parentWidth);
                    // A failing element stops the remaining elements, but the button itself is
                    // still added below.
                    try {
                        if (a.has("elements")) {
                            ArrayList<View> tbvl2 = new ArrayList<>();
                            JSONArray ja = a.getJSONArray("elements");
                            // Each element is built recursively into its own RelativeLayout, which
                            // is then attached to the button. Height and width are both passed as
                            // the button height, so nested vertical margins scale against it. The
                            // shadow reduction reuses the height parameter, so it accumulates per
                            // element: 100 becomes 85, then 70, then 55 for three elements.
                            for (int j = 0; j < ja.length(); j++) {
                                LinearLayout ll_parent = new LinearLayout(applicationcorebuild.getAppContext());
                                RelativeLayout tmprl = new RelativeLayout(applicationcorebuild.getAppContext());
                                RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                                tmprl.setLayoutParams(rlp2);
                                ll_parent.setLayoutParams(llp);
                                JSONObject temp = ja.getJSONObject(j);
                                // a shadowed button leaves 15 less height to its elements
                                if(a.has("shadow") && !a.getString("shadow").trim().isEmpty() && !a.getString("shadow").equalsIgnoreCase("null") && height > 0){
                                    height = height - 15;
                                }
                                setfloatelementsitems(c, temp, tbvl2, ll_parent, tmprl, false,  height,height,0);
                                btnlayout.addView(tmprl);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }



                    rl.addView(btnlayout);
                } else if (a.getString("type").equalsIgnoreCase("rectangle")) {
                    RelativeLayout btnlayout = getrectangeview(c, a, height, width);
                    rl.addView(btnlayout);
                } else if (a.getString("type").equalsIgnoreCase("circle")) {
                    RelativeLayout btnlayout = getcircleview(c, a, height, width);
                    rl.addView(btnlayout);
                } else if (a.getString("type").equalsIgnoreCase("checkbox")) {
                    RelativeLayout btnlayout = getcheckbox(c, a, height, width, parentWidth);
                    rl.addView(btnlayout);
                } else if (a.getString("type").equalsIgnoreCase("radio")) {
                    RelativeLayout btnlayout = getradiobuttons(c, a, height, width, parentWidth);
                    rl.addView(btnlayout);
                } else if (a.getString("type").equalsIgnoreCase("ratingbar")) {
                    RelativeLayout ratingbar = getelementsratingbar(c, a, height, width, parentWidth);
                    rl.addView(ratingbar);
                } else if (a.getString("type").equalsIgnoreCase("carousel")) {
                    RelativeLayout dynamicimageslayout = getcarouselview(c, a, height, width, parentWidth);
                    rl.addView(dynamicimageslayout);
                } else if (a.getString("type").equalsIgnoreCase("pagination")) {
                    // Falls back to 100 px. pagination_heightcurrent wins over pagination_height.
                    // The converted value is doubled, so 40 px from dpToPx gives an 80 px row. A
                    // non-integer value throws and drops the cell.
                    int pagination_height = 100;
                    if (a.has("pagination_heightcurrent")) {
                        int tempval = a.getInt("pagination_heightcurrent");
                        pagination_height = common.dpToPx(tempval);
                        pagination_height = pagination_height * 2;
                    } else {
                        if (a.has("pagination_height")) {
                            int tempval = a.getInt("pagination_height");
                            pagination_height = common.dpToPx(tempval);
                            pagination_height = pagination_height * 2;
                        }
                    }

                    rlp.height = pagination_height;
                    rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    rl.setLayoutParams(rlp);
                    RelativeLayout btnlayout = getpaginationview(c, a, height, width, parentWidth);
                    rl.addView(btnlayout);
                } else if (a.getString("type").equalsIgnoreCase("label") || a.getString("type").equalsIgnoreCase("timer")) {
                    // A caller height takes priority. Otherwise the "height" key is used, and
                    // "auto" leaves 0.
                    int textview_height = height;
                    if (textview_height == 0) {
                        if (a.has("height")) {
                            if (!a.getString("height").equalsIgnoreCase("auto")) {
                                textview_height = common.getyheight(a.getString("height"), width);
                            }
                        }
                    }
                    RelativeLayout textviewcontainer = getfloatelementstextview(c, a, textview_height, width,parentWidth);
                    if (a.has("swipeleftitems") || a.has("swiperightitems")) {
                        ViewGroup mainswipelayout = getswipeleftrightview(c, a, textview_height, textviewcontainer);
                        rl.addView(mainswipelayout);
                    } else {
                        rl.addView(textviewcontainer);
                    }
                }else if(a.getString("type").equalsIgnoreCase("contactphones")){
                    TextView label = getcontactphones(c,a,height);
                    rl.addView(label);
                }
                else if (a.getString("type").equalsIgnoreCase("qrinput") || a.getString("type").equalsIgnoreCase("qryinput")) {
                    // QR inputs add no view of their own here
                } else if (a.getString("type").equalsIgnoreCase("usphonenumber")) {

                    LinearLayout ll = getusphonenumbereditext(c, a, height);
                    rl.addView(ll);
                } else if (a.getString("type").equalsIgnoreCase("readerinput")) {
                    RelativeLayout readericonframe = getReaderInput(c, a, height);
                    rl.addView(readericonframe);
                }  else if (a.getString("type").equalsIgnoreCase("codeboxes")) {
                    LinearLayout layout = getCodeBox(c,a,height);
                    rl.addView(layout);
                } else if (a.getString("type").equalsIgnoreCase("email") || a.getString("type").equalsIgnoreCase("text") || a.getString("type").equalsIgnoreCase("password") || a.getString("type").equalsIgnoreCase("number")) {

                    if (a.has("shadow")) {
                        if (!a.getString("shadow").trim().isEmpty() && !a.getString("shadow").equalsIgnoreCase("null")) {
                            String[] arr = a.getString("shadow").split("\\|");

                            if (arr.length > 2) {
                                int dpVal = common.getxwidth(arr[2], 0);
                            }
                        }
                    }

                    rl.setLayoutParams(rlp);

                    // The switch matches exactly, so "Left" or "CENTER" are ignored.
                    if (a.has("align")) {
                        switch (a.getString("align")) {
                            case "left":
                                rl.setGravity(Gravity.START);
                                break;
                            case "right":
                                rl.setGravity(Gravity.END);
                                break;
                            case "center":
                                rl.setGravity(Gravity.CENTER);
                                break;
                        }
                    }

                    // setGravity replaces the previous gravity, so any position key overrides
                    // "align". Priority is right, then top, then bottom, then left.
                    if (a.has("right")) {
                        rl.setGravity(Gravity.END);
                    } else if (a.has("top")) {
                        rl.setGravity(Gravity.TOP);
                    } else if (a.has("bottom")) {
                        rl.setGravity(Gravity.BOTTOM);
                    } else if (a.has("left")) {
                        rl.setGravity(Gravity.START);
                    }

                    RelativeLayout edittextcontainer = getEdittext(c, a, height);
                    rl.addView(edittextcontainer);
                } else if (a.getString("type").equalsIgnoreCase("select")) {
                    RelativeLayout dropdown = getdropdown(c, a, height, width, parentWidth);
                    rl.addView(dropdown);


                } else if (a.getString("type").equalsIgnoreCase("video")) {
                    LinearLayout videolayout = getVideo(c, a);
                    rl.addView(videolayout);
                } else if (a.getString("type").equalsIgnoreCase("videorecorder")) {
                    View videolayout = getvideorecorder(c, a);
                    rl.addView(videolayout);
                } else if (a.getString("type").equalsIgnoreCase("videobuilder")) {
                    View videolayout = baseactivity.getInstance().getvideobuilder(c, a, height);
                    rl.addView(videolayout);
                }
                else if (a.getString("type").equalsIgnoreCase("photoalbum")) {
                    View photoalbumlayout = baseactivity.getInstance().getphotoalbum(c, a, height);
                    rl.addView(photoalbumlayout);
                } else if (a.getString("type").equalsIgnoreCase("map")) {
                    View googlemap = baseactivity.getInstance().getgooglemapmap(c, a, height);
                    rl.addView(googlemap);
                }
                else if (a.getString("type").equalsIgnoreCase("audiorecorder")) {
                    LinearLayout audiorecorderlayout = getaudiorecorder(c, a);
                    rl.addView(audiorecorderlayout);
                }
                else if (a.getString("type").equalsIgnoreCase("draglogo")) {
                    LinearLayout draglogolayout = getdraglogoview(c, a, height);
                    rl.addView(draglogolayout);
                }
                else if (a.getString("type").equalsIgnoreCase("inlinescroll")) {
                    HorizontalScrollView horizontalfrm = getchecklist(c,a,height);
                    rl.addView(horizontalfrm);

                } else if (a.getString("type").equalsIgnoreCase("float")) {
                    // Case-sensitive match, unlike the type checks.
                    if (a.has("align")) {
                        if (a.getString("align").equals("left")) {
                            rl.setGravity(Gravity.START);
                        } else if (a.getString("align").equals("center")) {
                            rl.setGravity(Gravity.CENTER);
                        } else if (a.getString("align").equals("right")) {
                            rl.setGravity(Gravity.END);
                        }
                    }
                    // Arguments go in the order parentWidth, height, width here, unlike the other
                    // builders.
                    RelativeLayout floatcontainer = getfloatview(c, a, parentWidth, height, width, false);

                    if (a.has("swipeleftitems") || a.has("swiperightitems")) {
                        ViewGroup mainswipelayout = getswipeleftrightview(c, a, 0, floatcontainer);
                        rl.addView(mainswipelayout);
                    } else {
                        rl.addView(floatcontainer);
                    }

                }else if(a.getString("type").equalsIgnoreCase("scrollgroup")){
                    // height is passed twice, as both height and width.
                    RelativeLayout scrollgroupcontainer = getscrollgroupview(c, a, parentWidth, height,height,false);
                    rl.addView(scrollgroupcontainer);
                }
                else if (a.getString("type").equalsIgnoreCase("row")) {
                    RelativeLayout hoizontalscroll = getrowview(c, a, parentWidth, height,height,true);
                    rl.setGravity(Gravity.CENTER_HORIZONTAL);
                    rl.addView(hoizontalscroll);
                } else if (a.getString("type").equalsIgnoreCase("ad")) {
                    if (a.has("align")) {
                        if (a.getString("align").equals("left")) {
                            rl.setGravity(Gravity.START|Gravity.CENTER_VERTICAL);
                        } else if (a.getString("align").equals("center")) {
                            rl.setGravity(Gravity.CENTER);
                        } else if (a.getString("align").equals("right")) {
                            rl.setGravity(Gravity.END|Gravity.CENTER_VERTICAL);
                        }
                    }else{
                        // Ads are centred when no align is given.
                        rl.setGravity(Gravity.CENTER);
                    }
                    View  tv = null;
                    // Each network needs its feature setting to equal "1". Otherwise an alert is
                    // shown and the cell is still added empty.
                    if (a.has("adnetwork") && a.getString("adnetwork").equalsIgnoreCase("appbrain")) {
                        if (xData.getInstance().getSetting(config.FEATURE_APPBRAIN_ENABLE).equalsIgnoreCase("1")) {
                            tv = getappbrainbanner(c, a, height);
                            rl.addView(tv);
                        } else {
                            String title = c.getResources().getString(R.string.developer_sdk_alert_title);
                            String msg = c.getResources().getString(R.string.appbrainsdk_alert_message);
                            configutil.showAlert(title, msg, "", "", "", "");
                        }
                    }else if (a.has("adnetwork") && a.getString("adnetwork").equalsIgnoreCase("admob")) {
                        if (xData.getInstance().getSetting(config.FEATURE_ADMOB_ENABLE).equalsIgnoreCase("1")) {
                            if (a.has("adsubtype") && a.getString("adsubtype").equalsIgnoreCase("native")) {
                                // The native ad builder receives rl and rlp directly, so it may
                                // adjust this cell's layout itself.
                                tv = baseactivity.getInstance().loadnativeadadmob(a, parentWidth, height, rl,null,rlp,isagntlayout);
                            }
                            else{
                                tv = getadmobbanner(c, a, height);
                            }
                            rl.addView(tv);
                        } else {
                            String title = c.getResources().getString(R.string.developer_sdk_alert_title);
                            String msg = c.getResources().getString(R.string.admob_alert_message);
                            configutil.showAlert(title, msg, "", "", "", "");
                        }
                    }
                    else if (a.has("adnetwork") && a.getString("adnetwork").equalsIgnoreCase("ironsource")) {
                        if (xData.getInstance().getSetting(config.FEATURE_IRONSOURCE_ENABLE).equalsIgnoreCase("1")) {
                            // No view is returned; the builder is handed rl to attach the banner.
                            getironsourcebanner(c, a, height, rl);
                        } else {
                            String title = c.getResources().getString(R.string.developer_sdk_alert_title);
                            String msg = c.getResources().getString(R.string.ironsource_alert_message);
                            configutil.showAlert(title, msg, "", "", "", "");
                        }
                    }
                } else if(a.getString("type").contains("twilioroom")){
                    applicationcorebuild.getactivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    rl.addView(getTwilioVideo(c, a, mainrl, height));
                    // Width and height are 0 until layout; posting defers the read until after rl
                    // has been measured.
                    rl.post(new Runnable(){
                        @Override
                        public void run(){
                            BaseFragment.setTwilioCellWidth(BaseFragment.this, rl.getWidth());
                            BaseFragment.setTwilioCellHeight(BaseFragment.this, rl.getHeight());
                        }
                    });
                }
                // Every typed cell is recorded and attached, including unknown types and types
                // whose builder added no child.
                tbvl.add(rl);
                addViewInParent(rl, combinelayout, mainrl, isagntlayout);

                // Runs after the cell is attached, so a missing amount, description or
                // configaction key throws with the empty cell already in place. This type has no
                // builder above.
                if(a.getString("type").equalsIgnoreCase("stripepayment")) {
                    if(a.has("xapicallback_ephemeralcustomer")){
                        String amount = a.getString("amount");
                        String desc = a.getString("description");
                        baseactivity.getinstance().getempheralid(a.getString("xapicallback_ephemeralcustomer"),amount,desc,a.getString("onsuccess_configaction"),a.getString("oncancel_configaction"),a.getString("onerror_configaction"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Width and height default to WRAP_CONTENT; values of 0 or less keep that default.
     */
    public RelativeLayout.LayoutParams setimagewidthheightparams(int width, int height) {
        final RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (width > 0) {
            rlp.width = width;
        }
        if (height > 0) {
            rlp.height = height;
        }
        return rlp;
    }

    /**
     * Width defaults to MATCH_PARENT and height to WRAP_CONTENT; values of 0 or less keep the
     * defaults.
     */
    public RelativeLayout.LayoutParams setlabelheightwidthparams(int width, int height) {
        final RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (width > 0) {
            rlp.width = width;
        }
        if (height > 0) {
            rlp.height = height;
        }
        return rlp;
    }

    /**
     * Returns true only when the check passes. Otherwise it starts a request with code 101 and
     * returns false, so the caller must retry after the permission result.
     */
    public boolean showExternalPermission(){
        if(!checkExternalPermission(applicationcorebuild.getactivity())) {
            ActivityCompat.requestPermissions(applicationcorebuild.getactivity(), new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
            return false;
        }else{
            return true;
        }
    }

    public void showKeyboard(){
        InputMethodManager imm = (InputMethodManager) applicationcorebuild.getactivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput toggles, so this hides the keyboard if it is already showing.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public void showTestToast(String text){
        // Shown only when config.MODE is 2.
        if(config.MODE == 2) {
            Toast.makeText(applicationcorebuild.getactivity(), text, Toast.LENGTH_LONG).show();
        }
    }

    public void showToast(String text){
        Toast.makeText(applicationcorebuild.getactivity(),text,Toast.LENGTH_SHORT).show();
    }

    /**
     * Does nothing unless both scannerView and resultHandler are set.
     */
    public void startQrReader(){
        if(scannerView != null && resultHandler != null) {
            getHelper().setRequirePermissionItem(true, false);

            // When the permission check reports back with a non-null item, the reader is started
            // again.
            if(getHelper().checkRequiredPermission(new ItemChanged() {
                @Override
                public void onItemChanged(Object item) {
                    if(item!=null) {
                        startQrReader();
                    }
                }
            })) {

                // A running camera is stopped first so it is not started twice.
                if(scannerView!= null && scannerView.isShown()) {
                    scannerView.stopCamera();
                }
                scannerView.setVisibility(ZXingScannerView.VISIBLE);

                scannerView.setResultHandler(resultHandler);
                scannerView.startCamera();
                // Flash and formats are applied after startCamera; formats follow the barcode,
                // audioStorage and ISBN flags.
                scannerView.setFlash(false);
                scannerView.setFormats(common.setSupportedFormat(barcodeEnabled,audioStorageGranted,isbnEnabled));
            }else{
                Log.e("return "," No permission");
            }
        }
    }

    public void startTwilioCamera() {}

/**
 * Base for the app's fragments. It gets connectivity callbacks and holds shared state for audio
 * recording and playback, the record and countdown timers, Kinesis video streaming, QR scanning
 * and paged table layouts.
 */



    public List<VideoModel> videoList = new ArrayList<>();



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
            if (scannerView.isShown()) {
                scannerView.stopCameraPreview();
                scannerView.stopCamera();
            }
            scannerView.setVisibility(View.GONE);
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
