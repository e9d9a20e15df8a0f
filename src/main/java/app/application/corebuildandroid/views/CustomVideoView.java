package app.application.corebuildandroid.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/** VideoView that tells a listener when playback starts or pauses, whoever started or paused it. */
public class CustomVideoView extends VideoView {
    private PlayPauseListener listener;

    public CustomVideoView(Context context) {
        super(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayPauseListener(PlayPauseListener listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
        super.start();
        if (listener != null) listener.onPlay();
    }

    @Override
    public void pause() {
        super.pause();
        if (listener != null) listener.onPause();
    }

    public interface PlayPauseListener {
        void onPlay();

        void onPause();
    }
}
