/*
 * Shows the URL passed in the launching intent, either in a WebView or, when the trimmed URL ends
 * in ".mp4" or ".MP4", in a VideoView with a MediaController. onCreate binds the views through
 * ButterKnife, registers the activity with applicationcorebuild, and returns early without loading
 * anything when common.isNetworkConnected reports no connection. The optional back-string extra is
 * copied into headerSettings before headerSettings() reads it to choose the header layout. Tapping
 * either header control pauses any playing video and finishes the activity, and onStop also pauses
 * playback.
 */
package app.application.corebuildandroid.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.utils.ProgressDialog;
import app.application.corebuildandroid.utils.Toasts;
import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.utils.configutil;

import butterknife.BindView;
import butterknife.ButterKnife;

public class webviewactivity extends Activity implements View.OnClickListener {

    @BindView(R.id.header_title)
    public TextView headerTitle;
    @BindView(R.id.header_left)
    public TextView headerLeft;
    @BindView(R.id.lay_header)
    public RelativeLayout layHeader;
    @BindView(R.id.webview)
    public WebView webview;
    @BindView(R.id.imag_back)
    public ImageView imagBack;
    @BindView(R.id.pbHeaderProgress)
    public ProgressBar pbHeaderProgress;
    @BindView(R.id.simplevideoview)
    public VideoView simplevideoview;
    @BindView(R.id.relative_videoview)
    public RelativeLayout relative_videoview;
    /**
     * Intent extra key for the URL to show; when it is absent nothing is loaded and the header is
     * left as the layout defines it.
     */
    public static final String KEY_DATA = "data";
    /**
     * Intent extra key for a string that is both the header mode (compared with BACK_ARROW) and
     * the text put into headerLeft.
     */
    public static final String KEY_BACKSTRING = "backdata";

    private String BACK_ARROW = "backarrow";
    /**
     * Copy of the back-string extra, or "" when that extra is missing; headerSettings() reads it,
     * so it must be set before that call.
     */
    private String headerSettings = "";
    private String headerback = "";

    /**
     * An empty value keeps the layout's default visibility. A value equal to "backarrow" (ignoring
     * case) shows the back image, hides the title and writes the same string into headerLeft. Any
     * other value shows headerLeft and hides the image, leaving the text the layout gives it.
     */
    private void headerSettings() {

        if (headerSettings.length() == 0) {
            return;
        }

        if (headerSettings.equalsIgnoreCase(BACK_ARROW)) {
            imagBack.setVisibility(View.VISIBLE);
            headerTitle.setVisibility(View.GONE);
            headerLeft.setText(headerback);
        } else {
            headerLeft.setVisibility(View.VISIBLE);
            imagBack.setVisibility(View.GONE);
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onResume repeats this registration, so applicationcorebuild again points at this
        // activity when it returns to the foreground.
        applicationcorebuild.setActivity(this);
        setContentView(R.layout.activity_webview);
        // Must follow setContentView, because the generated binding looks the views up in the
        // window's decor view and fails when one is missing.
        ButterKnife.bind(this);

        headerLeft.setOnClickListener(this);
        imagBack.setOnClickListener(this);
        String url = getIntent().getStringExtra(KEY_DATA);

        headerback = getIntent().getStringExtra(KEY_BACKSTRING);


        // With no connection, only a toast is shown. No settings, clients or listeners are
        // installed, and the screen stays as inflated.
        if (!common.isNetworkConnected(this)) {
            Toasts.showToast(this, "No internet", 3);
            return;
        }

        if (url != null) {
            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setSupportZoom(true);
            webview.getSettings().setBuiltInZoomControls(true);
            webview.getSettings().setLoadWithOverviewMode(true);
            webview.getSettings().setUseWideViewPort(true);
            webview.getSettings().setDomStorageEnabled(true);

            // A missing extra becomes "", which makes headerSettings() return without changing the
            // header.
            headerSettings = headerback != null ? headerback : "";

            // The suffix test uses the trimmed URL, and only these two spellings match, so
            // "clip.Mp4" goes to the WebView. The untrimmed URL is what gets parsed or loaded.
            if (url.trim().endsWith(".mp4") || url.trim().endsWith(".MP4")) {
                webview.setVisibility(View.GONE);
                relative_videoview.setVisibility(View.VISIBLE);
                MediaController mediaController = new MediaController(this);
                mediaController.setAnchorView(simplevideoview);
                simplevideoview.setMediaController(mediaController);
                simplevideoview.setVideoURI(Uri.parse(url));
                // The dialog stays up until onPrepared or onError dismisses it.
                ProgressDialog.showWaitingDialog(this,"Buffering...");
                simplevideoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Skips starting playback when the user has already left while the video
                        // was buffering.
                        if (!isFinishing()) {
                            ProgressDialog.dismissWaitDIalog();
                            simplevideoview.start();
                        }
                    }
                });
                simplevideoview.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        ProgressDialog.dismissWaitDIalog();
                        // Returning false leaves the error to VideoView's own handling once the
                        // dialog is gone.
                        return false;
                    }
                });
            } else {
                webview.setVisibility(View.VISIBLE);
                relative_videoview.setVisibility(View.GONE);
                webview.loadUrl(url);
            }

            String[] chunks = url.split("//|");
            if (chunks.length >= 1) {
                String chunk = chunks[0];
            }

            if (chunks.length >= 2) {
                String chunk = chunks[1];
            }

            if (chunks.length >= 3) {
                String chunk = chunks[2];
            }

            if (chunks.length >= 4) {
                String chunk = chunks[3];
            }

            if (chunks.length >= 5) {
                String chunk = chunks[4];
            }

            // Runs only when a URL was given, after headerSettings has been filled.
            headerSettings();

        }

        // Each link the page follows is loaded in this same WebView. Returning true marks the load
        // as handled here, and the view stays hidden until onPageFinished shows it again.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                webview.setVisibility(View.GONE);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                webview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Load errors are only logged; the page area keeps whatever it shows.
                Log.e("Error", description + " " + failingUrl);
            }
        });

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // The bar is made visible on every update and hidden once progress reaches 100, so
                // a new page load shows it again.
                pbHeaderProgress.setProgress(progress);
                pbHeaderProgress.setVisibility(View.VISIBLE);
                if (progress == 100) {
                    pbHeaderProgress.setVisibility(View.GONE);
                }

            }
        });


        // A buffering start sends a "toaster" action to configutil. The other listed codes are
        // consumed by returning true, and any other code returns false so the player handles it.
        simplevideoview.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {

                switch (what) {
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        configutil.configaction("toaster|Buffering...");
                        break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                    case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                    case 805:
                        break;
                    default:
                        return false;
                }
                return true;
            }
        });
    }

    /**
     * Shared by headerLeft and imagBack; pausing before finish stops the sound at once.
     */
    @Override
    public void onClick(View v) {
        if (simplevideoview != null && simplevideoview.isPlaying()) {
            simplevideoview.pause();
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        applicationcorebuild.setActivity(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses, rather than stops, so the VideoView keeps its position while the activity is not
        // visible.
        if (simplevideoview != null && simplevideoview.isPlaying()) {
            simplevideoview.pause();
        }
    }


}
