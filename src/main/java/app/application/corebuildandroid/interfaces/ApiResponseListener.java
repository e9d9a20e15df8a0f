package app.application.corebuildandroid.interfaces;

import app.application.corebuildandroid.utils.TaskResult;

/** The outcome of one xAPI request. */
public interface ApiResponseListener {
    void onResponse(TaskResult result);
}
