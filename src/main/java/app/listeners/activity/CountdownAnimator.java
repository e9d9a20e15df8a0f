/*
 * Runs on the UI thread after ElapsedTimeUpdater has refreshed the recording counters. While a
 * video is recording and the header's video parent exists, it animates the seconds value and shows
 * it in the header text; otherwise it does nothing.
 */
package app.listeners.activity;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import app.application.corebuildandroid.activities.baseactivity;
import app.application.corebuildandroid.activities.baseactivity$38;
import app.application.corebuildandroid.activities.baseactivity$38$1;

public final class CountdownAnimator implements Runnable {
    public final baseactivity$38 owner;

    @Override
    public final void run() {
        baseactivity$38 owner = this.owner;
        if (baseactivity.isRecordingVideo(owner.this$0) && baseactivity.getHeaderVideoParent(owner.this$0) != null) {
            float[] dataset = new float[2];
            int bumpVal = owner.this$0.maxAudioDuration;
            // The animation spans one second and ends at the current value. With maxAudioDuration
            // 5, it runs linearly from 4.0 to 5.0 over 1000 ms, and each frame goes to
            // baseactivity$38$1.
            dataset[0] = bumpVal - 1;
            dataset[1] = bumpVal;
            ValueAnimator videoDurationAnim = ValueAnimator.ofFloat(dataset);
            videoDurationAnim.setDuration(1000L);
            videoDurationAnim.setStartDelay(0L);
            videoDurationAnim.setInterpolator(new LinearInterpolator());
            videoDurationAnim.addUpdateListener(new baseactivity$38$1(owner));
            videoDurationAnim.start();
            // The int is joined to an s suffix, so a value of 5 shows as 5s.
            baseactivity.getTextViewHeadervideo(owner.this$0).setText(owner.this$0.maxAudioDuration + "".concat("s"));
        }
    }

    public CountdownAnimator(baseactivity$38 owner) {
        this.owner = owner;
    }
}
