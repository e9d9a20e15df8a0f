package app.application.corebuildandroid.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/** Vertical scroll view whose scrolling can be switched off; while locked, drags no longer scroll it. */
public class lockablescrollview extends ScrollView {
    private boolean scrollingEnabled = true;

    public lockablescrollview(Context context) {
        super(context);
    }

    public lockablescrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollingEnabled(boolean enabled) {
        scrollingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While locked the children get every gesture.
        return scrollingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollingEnabled && super.onTouchEvent(ev);
    }
}
