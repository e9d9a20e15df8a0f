package app.application.corebuildandroid.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.application.corebuildandroid.utils.xData;

/**
 * Runs while homeactivity is up, to learn when the user removes the app from the recent tasks:
 * the state that lives only as long as the app (a call it started) is then reset, so a later
 * start does not read it back as current.
 */
public class AppRemoveDetectService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        xData.getInstance().saveSetting("callinprogress", "false");
        stopSelf();
    }
}
