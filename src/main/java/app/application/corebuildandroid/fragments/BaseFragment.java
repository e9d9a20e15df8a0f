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
                // Re-posts itself with no delay, so the loop keeps running whether or not
                // isRecording is true. It ends only when it is removed from the handler.
                handler.postDelayed(this, 0);
            }
        };
    }

    /**
     * True only on API 23 and above, where runtime permissions exist.
     */
    private boolean canMakeSmores() {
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
    public static String setKinesisStreamName(BaseFragment basefragment, String str) {
        basefragment.kinesisstreamname = str;
        return  basefragment.kinesisstreamname;
    }
    public static int setTwilioCellWidth(BaseFragment basefragment, int n) {
        basefragment.twilioCellWidth = n;
        return  basefragment.twilioCellWidth;
    }
    public static void createLocalTracksFor(BaseFragment basefragment, boolean bl, boolean bl2) {
        basefragment.createLocalTracks(bl, bl2);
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
    public static void putFileOf(BaseFragment basefragment, String str, String str2, String str3, String str4) {
        basefragment.putfile(str,str2,str3,str4);
    }


    /**
     * Uploads the file at audioOutputPath to str. On success it sends str2 with the measured
     * duration, then runs the str3 config action. Failures at either step are only printed.
     */
    private void putfile(String str, String str2, String str3, String updatedurl) {
        this.getHelper().xapi_uploadfile( applicationcorebuild.getactivity(),true, str, this.audioOutputPath, new ApiResponseListener() {

            @Override
            public void onResponse(TaskResult taskResult) {
                if (taskResult.isSuccess()) {
                    try {
                        String string2 = common.getmediadurationfrompath(audioOutputPath);
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("devicekey", xData.getInstance().getSetting(xData.KEY_DEVICE));
                        hashMap.put("puturl", str);
                        // Inserts the duration after every "duration=" in the URL, e.g.
                        // "...&duration=&x" with "12" becomes "...&duration=12&x".
                        String durationloggedurl = str2.replaceAll("duration=", "duration=" + string2);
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
                                            String rawConfigaction = str3;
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
                                    } catch (Exception skyException) {
                                        skyException.printStackTrace();
                                    }
                                }
                            }
                        });
                    } catch (Exception skyException) {
                        skyException.printStackTrace();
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
        if (!canMakeSmores()) {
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


}
