package app.application.corebuildandroid.fragments;

import app.application.corebuildandroid.interfaces.ItemChanged;

import org.json.JSONObject;

public class KinesisConfigItemListener implements ItemChanged {
    public final BaseFragment val$fragment;
    public final JSONObject val$videoobject;

    public KinesisConfigItemListener(BaseFragment baseFragment, JSONObject obj) {
        this.val$fragment = baseFragment;
        this.val$videoobject = obj;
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
        BaseFragment.incrementCameraPermissionAttempt(this.val$fragment);
        if (BaseFragment.getCameraPermissionAttempt(this.val$fragment) < 3) {
            this.val$fragment.enablecameraaudiostoragepermissions(this.val$videoobject);
        }
    }
}
