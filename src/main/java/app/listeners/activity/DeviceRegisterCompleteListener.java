/*
 * Runs when a token task finishes. A successful result is saved under the fcmtoken setting. The
 * device is then registered with the server, or updated if it is already known. That call goes
 * ahead even when the task failed, and any token saved earlier stays in place.
 */
package app.listeners.activity;

import android.app.Activity;

import app.application.corebuildandroid.activities.homeactivity;
import app.application.corebuildandroid.activities.homeactivity$1;
import app.application.corebuildandroid.activities.homeactivity$2;
import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.utils.xData;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Objects;

public final class DeviceRegisterCompleteListener implements OnCompleteListener {
    public final homeactivity activity;

    @Override
    public final void onComplete(Task task) {
        homeactivity activity = this.activity;
        Objects.requireNonNull(activity);
        HashMap<String, String> deviceparams;
        Activity activ;
        if (task.isSuccessful()) {
            String token = (String) task.getResult();
            xData.getInstance().saveSetting("fcmtoken", token);
        }

        // register a new device, or update the one already stored
        if (xData.getInstance().getSetting(xData.KEY_DEVICE).trim().isEmpty()) {
            // No stored device id yet, so the register call is sent with the false variant of the
            // device parameters, and its reply goes to homeactivity$1.
            deviceparams = common.getRegisterDeviceParams(false);
            activ = applicationcorebuild.getactivity();
            activity.xapi_send(activ, "device_register", deviceparams, true, new homeactivity$1(activity));
        } else {
            // A device id is already stored, so the update call uses the true variant of the
            // parameters and reports to homeactivity$2.
            deviceparams = common.getRegisterDeviceParams(true);
            activ = applicationcorebuild.getactivity();
            activity.xapi_send(activ, "device_update", deviceparams, true, new homeactivity$2(activity));
        }

    }

    public DeviceRegisterCompleteListener(homeactivity activity) {
        this.activity = activity;
    }
}
