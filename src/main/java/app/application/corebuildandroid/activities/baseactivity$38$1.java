/*
 * Listens to animation updates and, only while video is recording, sets the header video parent's
 * LinearLayout weight to each animated value and requests a layout pass so the new weight is
 * applied.
 */
package app.application.corebuildandroid.activities;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

public class baseactivity$38$1 implements ValueAnimator.AnimatorUpdateListener {
    public final baseactivity$38 enclosing;

    public baseactivity$38$1(baseactivity$38 enclosing) {
        this.enclosing = enclosing;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (baseactivity.isRecordingVideo(this.enclosing.this$0)) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) baseactivity.getHeaderVideoParent(this.enclosing.this$0).getLayoutParams();
            // The casts assume the animator yields Float values and the parent's params are
            // LinearLayout params; otherwise a ClassCastException is thrown.
            params.weight = ((Float) animation.getAnimatedValue()).floatValue();
            baseactivity.getHeaderVideoParent(this.enclosing.this$0).requestLayout();
        }
    }
}
