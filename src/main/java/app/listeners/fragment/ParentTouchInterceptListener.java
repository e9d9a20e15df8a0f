/*
 * Shared touch listener that keeps a child view in charge of its own gestures inside a parent that
 * would otherwise intercept them.
 */
package app.listeners.fragment;

import android.view.MotionEvent;
import android.view.View;

import app.application.corebuildandroid.fragments.BaseFragment;

public final class ParentTouchInterceptListener implements View.OnTouchListener {
    public static final ParentTouchInterceptListener INSTANCE = new ParentTouchInterceptListener();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean consumed;
        int WRITE_FILE = BaseFragment.CODE_PERMISSION_WRITE_FILE;
        // This runs for every event, so the parent stops intercepting from the first touch onward.
        view.getParent().requestDisallowInterceptTouchEvent(true);
        int n = motionEvent.getAction() & 255;
        // 8 is MotionEvent.ACTION_SCROLL
        if (n == 8) {
            // A scroll event gives interception back to the parent and counts as consumed. Every
            // other action returns false, so the view's own handling still runs.
            view.getParent().requestDisallowInterceptTouchEvent(false);
            consumed = true;
        } else {
            consumed = false;
        }

        return consumed;
    }
}
