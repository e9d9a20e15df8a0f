/*
 * Passes each touch to the fragment's gesture detector and always consumes it, so a confirmed
 * single tap toggles playback.
 */
package app.application.corebuildandroid.fragments;

import android.view.MotionEvent;
import android.view.View;

public class videofragmentTouchListener implements View.OnTouchListener {

    public videofragment fragment;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.gestureDetector.onTouchEvent(event);
        return true; // The listener has consumed the event


    }


}
