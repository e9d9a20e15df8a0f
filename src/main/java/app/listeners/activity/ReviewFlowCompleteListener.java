/*
 * Handles the result of asking the review manager for review info. On success it launches the
 * review flow on the home activity and passes the event name and config action to homeactivity$8,
 * which listens on the flow task. On failure it runs the config action straight away, so the
 * action is not lost when no review can be shown.
 */
package app.listeners.activity;

import app.application.corebuildandroid.activities.homeactivity;
import app.application.corebuildandroid.activities.homeactivity$8;
import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.utils.configutil;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import java.util.Objects;

public final class ReviewFlowCompleteListener implements OnCompleteListener {
    public final homeactivity activity;
    public final ReviewManager reviewManager;
    public final String eventName;
    public final String configAction;

    public ReviewFlowCompleteListener(homeactivity activity, ReviewManager reviewManager, String eventName, String configAction) {
        this.activity = activity;
        this.reviewManager = reviewManager;
        this.eventName = eventName;
        this.configAction = configAction;
    }

    @Override
    public final void onComplete(Task task) {
        homeactivity activity = this.activity;
        ReviewManager reviewManager = this.reviewManager;
        String eventName = this.eventName;
        String configAction = this.configAction;
        // A null activity throws NullPointerException here, before the task is looked at.
        Objects.requireNonNull(activity);
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            Task flowTask = reviewManager.launchReviewFlow(activity, reviewInfo);
            flowTask.addOnCompleteListener(new homeactivity$8(activity, eventName, configAction));
        } else {
            // The config action goes through the same path as elsewhere: common.updateconfigaction
            // prepares the string and configutil.configaction executes it.
            String action = common.updateconfigaction(configAction);
            configutil.configaction(action);
        }
    }
}
