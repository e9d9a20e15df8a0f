/*
 * Turns a location into a one-line address on the activity and saves the country name as a
 * setting. It asks the platform Geocoder for at most one result in the default locale and joins
 * four parts of that result. Both outputs are written only when a result comes back. Any
 * exception, such as a failed lookup, is printed, and the earlier values stay in place.
 */
package app.listeners.activity;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import app.application.corebuildandroid.activities.baseactivity;
import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.utils.config;
import app.application.corebuildandroid.utils.xData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class ReverseGeocodeTask implements Runnable {
    public final baseactivity activity;
    public final Location location;

    @Override
    public final void run() {
        baseactivity activity = this.activity;
        Location location = this.location;
        Objects.requireNonNull(activity);
        Geocoder geocoder = new Geocoder(applicationcorebuild.getactivity().getApplicationContext(), Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address returnedAddress = addresses.get(0);
                ArrayList addressfragments = new ArrayList();
                addressfragments.add(returnedAddress.getFeatureName());
                addressfragments.add(returnedAddress.getLocality());
                addressfragments.add(returnedAddress.getAdminArea());
                addressfragments.add(returnedAddress.getCountryCode());
                StringBuilder strAdd = new StringBuilder("");

                // join the non-empty parts with ", "
                for (int i = 0; i < addressfragments.size(); i++) {
                    // A part is skipped when it is null, blank or the literal text null in any
                    // case. The separator goes in only once something is already written, so the
                    // parts 12, null, Springfield and US give 12, Springfield, US.
                    if (addressfragments.get(i) != null && !((String) addressfragments.get(i)).trim().isEmpty() && !((String) addressfragments.get(i)).equalsIgnoreCase("null")) {
                        if (strAdd.toString().trim().isEmpty()) {
                            strAdd.append((String) addressfragments.get(i));
                        } else {
                            strAdd.append(", ").append((String) addressfragments.get(i));
                        }
                    }
                }

                activity.address = strAdd.toString();
                // The full country name is saved here, while the joined address holds only the
                // country code.
                xData.getInstance().saveSetting(config.user_country, returnedAddress.getCountryName());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ReverseGeocodeTask(baseactivity activity, Location location) {
        this.activity = activity;
        this.location = location;
    }
}
