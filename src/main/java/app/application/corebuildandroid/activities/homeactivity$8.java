/*
 * Completes a Play Core task. It picks the success or failure action string by
 * task.isSuccessful(), passes it through common.updateconfigaction and runs it with
 * configutil.configaction.
 */
package app.application.corebuildandroid.activities;

import androidx.annotation.NonNull;

import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.utils.configutil;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

public class homeactivity$8 implements OnCompleteListener<Void> {
    public final String successAction;
    public final String failureAction;

    /**
     * The activity argument is not kept; only the two action strings are stored.
     */
    public homeactivity$8(homeactivity activity, String successAction, String failureAction) {
        this.successAction = successAction;
        this.failureAction = failureAction;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        configutil.configaction(common.updateconfigaction(task.isSuccessful() ? this.successAction : this.failureAction));
    }
}
