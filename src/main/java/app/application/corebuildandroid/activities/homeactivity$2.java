/*
 * Does the same as the other home activity response listener. On a successful response it parses
 * the data as a config JSONObject, then calls getConfig. It does nothing on failure.
 */
package app.application.corebuildandroid.activities;

import app.application.corebuildandroid.interfaces.ApiResponseListener;
import app.application.corebuildandroid.utils.TaskResult;

import org.json.JSONObject;

public class homeactivity$2 implements ApiResponseListener {
    public final homeactivity homeActivity;

    public homeactivity$2(homeactivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onResponse(TaskResult taskResult) {
        if (taskResult.isSuccess()) {
            baseactivity activity = this.homeActivity;
            // If getData returns a type other than JSONObject, this cast throws a
            // ClassCastException.
            activity.parseConfig(activity, (JSONObject) taskResult.getData());
            this.homeActivity.getConfig();
        }
    }
}
