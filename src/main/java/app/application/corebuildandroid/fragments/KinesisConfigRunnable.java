package app.application.corebuildandroid.fragments;

import android.util.Log;
import android.util.Size;

import app.application.corebuildandroid.applicationcorebuild;

import com.amazonaws.mobileconnectors.kinesisvideo.client.KinesisVideoAndroidClientFactory;
import com.amazonaws.mobileconnectors.kinesisvideo.util.CameraUtils;
import com.amazonaws.mobileconnectors.kinesisvideo.util.VideoEncoderUtils;
import com.amazonaws.regions.Regions;

import java.util.ArrayList;

/**
 * Runs on a background thread. It reads the video JSON, builds the Kinesis client, picks a preview
 * size, then hands surface setup to the UI thread.
 */
public class KinesisConfigRunnable implements Runnable {
    public final KinesisConfigItemListener listener;

    public KinesisConfigRunnable(KinesisConfigItemListener listener) {
        this.listener = listener;
    }

    public void run() {
        try {
            BaseFragment.setSwarmVideoObject(this.listener.fragment, this.listener.videoobject);
            if (this.listener.videoobject.has("autostart")) {
                // Only the exact string "true" enables autostart, so "TRUE" disables it. An absent
                // key leaves the current flag unchanged.
                this.listener.fragment.autostartstreamrecorder = this.listener.videoobject.getString("autostart").equals("true");
            }
            // Nothing further happens unless autostart is on and both keys exist.
            // "kinesisvideostreamname" and "aws_region" are then required too; a missing one
            // throws, and the outer catch ends the run.
            if (this.listener.fragment.autostartstreamrecorder && this.listener.videoobject.has("aws_secret_key") && this.listener.videoobject.has("aws_access_key")) {
                System.setProperty("aws.accessKeyId", this.listener.videoobject.getString("aws_access_key"));
                System.setProperty("aws.secretKey", this.listener.videoobject.getString("aws_secret_key"));
                BaseFragment.setKinesisStreamName(this.listener.fragment, this.listener.videoobject.getString("kinesisvideostreamname"));
                Regions regions = Regions.fromName(this.listener.videoobject.getString("aws_region"));
                // A failed client creation is only logged. The camera query below still runs with
                // whatever client the fragment holds.
                try {
                    BaseFragment.setKinesisVideoClient(this.listener.fragment, KinesisVideoAndroidClientFactory.createKinesisVideoClient(applicationcorebuild.getactivity(), regions, applicationcorebuild.getCredentialsProvider()));
                } catch (Exception e) {
                    Log.e(BaseFragment.getTag(this.listener.fragment), "Failed to create Kinesis Video client", e);
                }
                this.listener.fragment.cameraConfigurations = CameraUtils.getCameras(BaseFragment.getKinesisVideoClient(this.listener.fragment));
                this.listener.fragment.mimeTypes = VideoEncoderUtils.getSupportedMimeTypes();
                this.listener.fragment.previewSizes = new ArrayList<>();
                // Each pass replaces previewSizes, so afterwards it holds only the last camera's
                // resolutions.
                for (int i = 0; i < this.listener.fragment.cameraConfigurations.size(); i++) {
                    this.listener.fragment.previewSizes = CameraUtils.getSupportedResolutions(applicationcorebuild.getactivity(), this.listener.fragment.cameraConfigurations.get(i).getCameraId());
                }
                // Keeps the largest size within 320x240 that grows in both dimensions. For
                // example, from 176x144, 320x240 and 640x480 it ends on 320x240. If no size fits,
                // the fragment's selection is left unchanged.
                Size selectedRes = new Size(0, 0);
                for (int i = 0; i < this.listener.fragment.previewSizes.size(); i++) {
                    Size res = this.listener.fragment.previewSizes.get(i);
                    if (res.getWidth() <= BaseFragment.getResolution320x240().getWidth() && selectedRes.getWidth() <= res.getWidth() && res.getHeight() <= BaseFragment.getResolution320x240().getHeight() && selectedRes.getHeight() <= res.getHeight()) {
                        BaseFragment.setSelectedResolution(this.listener.fragment, res);
                        selectedRes = res;
                    }
                }
                BaseFragment.setMediaSourceConfiguration(this.listener.fragment, BaseFragment.fetchCurrentConfiguration(this.listener.fragment));
                this.listener.videoobject.has("displayvideoview");
                // "savetype" is compared ignoring case. Surface setup is posted to the UI thread
                // because it touches views.
                if (this.listener.videoobject.has("savetype") && this.listener.videoobject.getString("savetype").equalsIgnoreCase("kinesisvideostream")) {
                    applicationcorebuild.getactivity().runOnUiThread(new KinesisSurfaceRunnable(this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
