package app.application.corebuildandroid.fragments;

import app.application.corebuildandroid.interfaces.ItemChanged;

import org.json.JSONObject;

public class KinesisConfigItemListener implements ItemChanged {
    public final BaseFragment fragment;
    public final JSONObject videoobject;

    public KinesisConfigItemListener(BaseFragment fragment, JSONObject videoobject) {
        this.fragment = fragment;
        this.videoobject = videoobject;
    }

    /**
     * A non-null selection starts Kinesis setup on a new thread, keeping client and camera work
     * off the caller's thread.
     */
    public void onItemChanged(Object selected) {
        if (selected != null) {
            new Thread(new KinesisConfigRunnable(this)).start();
            return;
        }
        // Null counts as a failed attempt. Permissions are requested again only while the counter
        // is below 3.
        BaseFragment.incrementCameraPermissionAttempt(this.fragment);
        if (BaseFragment.getCameraPermissionAttempt(this.fragment) < 3) {
            this.fragment.enablecameraaudiostoragepermissions(this.videoobject);
        }
    }
}
