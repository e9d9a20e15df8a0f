package app.application.corebuildandroid.fragments;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.activities.baseactivity;
import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.dialogs.AppDialog;
import app.application.corebuildandroid.model.cellelementsitem;
import app.application.corebuildandroid.netutils.ConnectivityReceiver;
import app.application.corebuildandroid.scanner.ZXingScannerView;
import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.utils.configutil;
import app.application.corebuildandroid.utils.xData;
import app.application.corebuildandroid.views.CustomVideoView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.zxing.Result;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseFragment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    private View view;

    //audio record
    public MediaRecorder mediaRecorder;
    public String audioOutputPath;
    public long timeMillis;

    //reader
    public ZXingScannerView.ResultHandler resultHandler = null;
    public ZXingScannerView scannerView = null;
    public TextView dummyTextView = null;
    private SharedPreferences prefs;
    public boolean audioStorageGranted = false;
    public boolean barcodeEnabled = false;
    public boolean isbnEnabled = false;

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
            videoUrl = "http://www.sample-videos.com/video/mp4/720/big_buck_bunny_720p_30mb.mp4";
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
                BaseAdView adView = new AdView(context);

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

}
