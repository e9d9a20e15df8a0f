package app.application.corebuildandroid.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Slide to unlock: the thumb rests at the start and has to be dragged from there. Let go at (or
 * within 5% of) the end, the listener's onUnlock fires; let go anywhere else, the thumb goes back.
 * Tapping the thumb without dragging it fires onThumbclick.
 */
public class slidetounlock extends SeekBar {
    private OnUnlockListener listener;
    private float downx;
    private boolean dragged;

    public slidetounlock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnUnlockListener(OnUnlockListener listener) {
        this.listener = listener;
    }

    /** Loads the image at url as the thumb, scaled to width x height pixels. */
    public void setseekbarthumb(Context context, String url, final int width, final int height) {
        Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                try {
                    setThumb(new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, width, height, true)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch that does not start on the resting thumb is not taken, so tapping the
                // far end of the track cannot unlock.
                if (getThumb() == null || event.getX() > getPaddingLeft() + getThumb().getIntrinsicWidth()) return false;
                downx = event.getX();
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) dragged = true;
                break;
            case MotionEvent.ACTION_UP:
                super.onTouchEvent(event);
                if (listener != null) {
                    if (dragged && getProgress() >= getMax() * 95 / 100) listener.onUnlock();
                    else if (!dragged) listener.onThumbclick();
                }
                setProgress(0);
                return true;
            case MotionEvent.ACTION_CANCEL:
                super.onTouchEvent(event);
                setProgress(0);
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnUnlockListener {
        void onThumbclick();

        void onUnlock();
    }
}
