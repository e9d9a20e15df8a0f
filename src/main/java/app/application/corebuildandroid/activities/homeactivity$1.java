/*
 * Handles a home activity API response. On success it parses the returned data into the activity
 * as config and then calls getConfig. A failed result is ignored.
 */
package app.application.corebuildandroid.activities;

import app.application.corebuildandroid.interfaces.ApiResponseListener;
import app.application.corebuildandroid.utils.TaskResult;

import org.json.JSONObject;

public class homeactivity$1 implements ApiResponseListener {
    public final homeactivity homeActivity;

    public homeactivity$1(homeactivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onResponse(TaskResult taskResult) {
        if (taskResult.isSuccess()) {
            baseactivity activity = this.homeActivity;
            // The cast assumes getData holds a JSONObject; any other type throws a
            // ClassCastException.
            activity.parseConfig(activity, (JSONObject) taskResult.getData());
            this.homeActivity.getConfig();
        }
    }
}
