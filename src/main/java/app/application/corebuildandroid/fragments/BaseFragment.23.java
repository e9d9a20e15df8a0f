package app.application.corebuildandroid.fragments;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Size;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.activities.baseactivity;
import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.model.VideoModel;
import app.application.corebuildandroid.model.cellelementsitem;
import app.application.corebuildandroid.netutils.ConnectivityReceiver;
import app.application.corebuildandroid.scanner.ZXingScannerView;
import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.utils.config;
import app.application.corebuildandroid.utils.configutil;
import app.application.corebuildandroid.utils.xData;
import app.application.corebuildandroid.views.AutoFitTextureView;
import com.facebook.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for content fragments. Subclasses provide getLayoutId() and may override the empty hooks.
 * It also manages media, scanner and ad lifetimes.
 */
public abstract class BaseFragment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    private View view;
    private FragmentNavigationHelper fragmentHelper;
    private SharedPreferences prefs;
    private ImageView animatedImageView = null;
    public MediaRecorder mediaRecorder;
    private AutoFitTextureView textureview;
    public List<Size> previewSizes;
    private AdView facebookbanneradView;
    private MediaPlayer mediaplayer;
    public boolean isRecording = false;
    public ZXingScannerView.ResultHandler resultHandler = null;
    public ZXingScannerView scannerView = null;
    public Handler handler;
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
     * when both a result handler and a scanner view have been set.
     */
    @Override
    public void onResume() {
        super.onResume();
        applicationcorebuild.setConnectivityListener(this);
        if (this.resultHandler != null && this.scannerView != null) {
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
     * Creates a new MediaPlayer on each call, replacing the field even when the path is null or
     * empty; in that case nothing is played. The FileProvider authority must match the provider
     * declared for the app, or getUriForFile throws and the error is only logged.
     */
    public void playaudiofile(String audioFileLocalURL, String onpreparedconfigaction, String oncompletionconfigaction) {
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

}
