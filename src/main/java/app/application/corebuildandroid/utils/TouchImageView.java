package app.application.corebuildandroid.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView with pinch zoom (1x to 3x) and one-finger panning of the zoomed picture, on top of
 * whatever scale type it has. Positions are fractions of the view: the visible window's centre
 * (getScrollPosition) and its edges (getZoomedRect). The listener hears of every move.
 */
public class TouchImageView extends ImageView {
    private static final float MAX_ZOOM = 3f;
    private float zoom = 1f, centerx = 0.5f, centery = 0.5f;
    private final PointF last = new PointF();
    private final ScaleGestureDetector scaler;
    private OnTouchImageViewListener listener;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomabout(zoom * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setOnTouchImageViewListener(OnTouchImageViewListener listener) {
        this.listener = listener;
    }

    public float getCurrentZoom() {
        return zoom;
    }

    public boolean isZoomed() {
        return zoom != 1f;
    }

    public PointF getScrollPosition() {
        return new PointF(centerx, centery);
    }

    public RectF getZoomedRect() {
        float half = 0.5f / zoom;
        return new RectF(centerx - half, centery - half, centerx + half, centery + half);
    }

    /** Zooms to the given level, centred. */
    public void setZoom(float zoom) {
        this.zoom = Math.max(1f, Math.min(MAX_ZOOM, zoom));
        centerx = centery = 0.5f;
        invalidate();
    }

    private void zoomabout(float newzoom, float focusx, float focusy) {
        if (getWidth() == 0 || getHeight() == 0) return;
        newzoom = Math.max(1f, Math.min(MAX_ZOOM, newzoom));
        // The picture point under the focus stays under it.
        float px = centerx + (focusx - getWidth() / 2f) / (getWidth() * zoom);
        float py = centery + (focusy - getHeight() / 2f) / (getHeight() * zoom);
        zoom = newzoom;
        moveto(px - (focusx - getWidth() / 2f) / (getWidth() * zoom), py - (focusy - getHeight() / 2f) / (getHeight() * zoom));
    }

    private void moveto(float x, float y) {
        // The window stays inside the picture.
        float half = 0.5f / zoom;
        centerx = Math.max(half, Math.min(1f - half, x));
        centery = Math.max(half, Math.min(1f - half, y));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaler.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaler.isInProgress() && event.getPointerCount() == 1 && getWidth() > 0 && getHeight() > 0)
                    moveto(centerx - (event.getX() - last.x) / (getWidth() * zoom), centery - (event.getY() - last.y) / (getHeight() * zoom));
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Panning goes on from the finger that stays down.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                last.set(event.getX(stays), event.getY(stays));
                break;
        }
        // While zoomed, a drag pans the picture instead of going to a scrolling parent.
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(zoom > 1f);
        invalidate();
        if (listener != null) listener.onMove();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(getWidth() / 2f - centerx * getWidth() * zoom, getHeight() / 2f - centery * getHeight() * zoom);
        canvas.scale(zoom, zoom);
        super.onDraw(canvas);
        canvas.restore();
    }

    public interface OnTouchImageViewListener {
        void onMove();
    }
}
