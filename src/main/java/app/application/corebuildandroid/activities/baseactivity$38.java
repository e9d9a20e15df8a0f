package app.application.corebuildandroid.activities;

import app.listeners.activity.ElapsedTimeUpdater;

import java.util.TimerTask;

/**
 * The video builder's recording timer, run once a second while a segment records: recomputes the
 * elapsed time and updates the header (ElapsedTimeUpdater, then CountdownAnimator on the UI thread).
 */
public class baseactivity$38 extends TimerTask {
    public final baseactivity this$0;

    public baseactivity$38(baseactivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void run() {
        new ElapsedTimeUpdater(this).run();
    }
}
