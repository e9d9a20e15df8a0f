/*
 * ItemChanged callback that starts a scan of nearby Wi-Fi networks for the SSID it was built with
 * whenever a non-null value arrives. A null value is ignored.
 */
package app.listeners.activity;

import app.application.corebuildandroid.activities.baseactivity;
import app.application.corebuildandroid.interfaces.ItemChanged;

public final class WifiScanItemListener implements ItemChanged {
    public final baseactivity activity;
    public final String ssid;

    public WifiScanItemListener(baseactivity activity, String ssid) {
        this.activity = activity;
        this.ssid = ssid;
    }

    @Override
    public final void onItemChanged(Object value) {
        if (value != null) {
            this.activity.scannearbywifinetworks(this.ssid);
        }
    }
}
