package app.application.corebuildandroid.utils;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.Marker;

/**
 * Touch listener for a view inside a marker's info window (see MapWrapperLayout). While pressed
 * the view takes the pressed background and the window is redrawn; a release on the view calls
 * onElementClicked with the marker. It attaches itself to the view.
 */
public abstract class OnInfoWindowElemTouchListener implements View.OnTouchListener {
    private final View view;
    private final Drawable normal, pressed;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Marker marker;
    private boolean down;

    private final Runnable confirmclick = new Runnable() {
        @Override
        public void run() {
            if (endpress()) onElementClicked(view, marker);
        }
    };

    public OnInfoWindowElemTouchListener(View view, Drawable normal, Drawable pressed) {
        this.view = view;
        this.normal = normal;
        this.pressed = pressed;
        view.setOnTouchListener(this);
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    public abstract void onElementClicked(View v, Marker marker);

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getX() >= 0 && event.getX() <= view.getWidth() && event.getY() >= 0 && event.getY() <= view.getHeight()) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    startpress();
                    break;
                case MotionEvent.ACTION_UP:
                    // The pressed look is left on screen briefly before the click.
                    handler.postDelayed(confirmclick, 150);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    endpress();
                    break;
            }
        } else {
            endpress();
        }
        return false;
    }

    private void startpress() {
        if (down) return;
        down = true;
        handler.removeCallbacks(confirmclick);
        view.setBackground(pressed);
        // The map shows a picture of the window, so it is redrawn to show the change.
        if (marker != null) marker.showInfoWindow();
    }

    private boolean endpress() {
        if (!down) return false;
        down = false;
        handler.removeCallbacks(confirmclick);
        view.setBackground(normal);
        if (marker != null) marker.showInfoWindow();
        return true;
    }
}
