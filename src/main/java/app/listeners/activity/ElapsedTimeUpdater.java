/*
 * Works out how long the current recording has run and splits that time into seconds and minutes
 * on the activity. It then posts CountdownAnimator to the UI thread to display the result.
 */
package app.listeners.activity;

import android.os.SystemClock;

import app.application.corebuildandroid.activities.baseactivity;
import app.application.corebuildandroid.activities.baseactivity$38;

public final class ElapsedTimeUpdater implements Runnable {
    public final baseactivity$38 owner;

    @Override
    public final void run() {
        baseactivity$38 owner = this.owner;
        baseactivity activity = owner.this$0;
        long now = SystemClock.uptimeMillis();
        baseactivity current = owner.this$0;
        // Time since lastUpdateTime2 is added to lastRecordStopTime, so time recorded earlier
        // carries over into the total.
        activity.lastUpdateTime = now - current.lastUpdateTime2;
        current.elapsedTime = current.lastRecordStopTime + current.lastUpdateTime;
        int seconds = (int) (current.elapsedTime / 1000);
        // Example: an elapsedTime of 125000 ms gives 125 seconds and a segmentIndex of 2, and
        // maxAudioDuration is then cut to 5.
        current.maxAudioDuration = seconds;
        int minutes = seconds / 60;
        current.segmentIndex = minutes;
        int hours = minutes / 60;
        // keep only the seconds within the current minute
        current.maxAudioDuration = seconds % 60;
        current.runOnUiThread(new CountdownAnimator(owner));
    }

    public ElapsedTimeUpdater(baseactivity$38 owner) {
        this.owner = owner;
    }
}
