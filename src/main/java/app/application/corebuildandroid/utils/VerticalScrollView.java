/*
 * ScrollView that never takes touch streams away from its children, yet still feeds down and
 * cancel events to its own scroll handling. Touches reaching it directly are all consumed.
 */
package app.application.corebuildandroid.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VerticalScrollView extends ScrollView {
    public VerticalScrollView(Context context) {
        super(context);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch(ev.getAction()) {

            case android.view.MotionEvent.ACTION_DOWN:
                // Lets the scroll handling see where the gesture starts even though the child
                // keeps the stream.
                super.onTouchEvent(ev);
                break;

            case android.view.MotionEvent.ACTION_CANCEL:

                super.onTouchEvent(ev);
                break;
        }
        // Always false, so move and up events stay with the child and scrolling happens only when
        // no child consumes them.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        super.onTouchEvent(ev);
        // Returning true claims every event so the rest of the gesture keeps arriving here.
        return true;
    }


}
