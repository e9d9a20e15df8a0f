package app.application.corebuildandroid.google;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.utils.xData;

import com.google.android.gms.maps.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Requests to the Directions and Distance Matrix JSON web services. Their base URL is the setting
 * "mapsapi_baseurl" (default: the string resource default_mapsapi_baseurl), e.g.
 * "http://host:port/maps/api/", to which "directions/json?..." or "distancematrix/json?..." is added.
 */
public class GoogleUtils {

    static String baseurl() {
        String url = xData.getInstance().getSetting("mapsapi_baseurl").trim();
        return url.isEmpty() ? applicationcorebuild.getAppContext().getString(R.string.default_mapsapi_baseurl) : url;
    }

    /** The driving directions from origin to dest. */
    public static String getUrl(LatLng origin, LatLng dest) {
        return baseurl() + "directions/json?origin=" + origin.latitude + "," + origin.longitude
                + "&destination=" + dest.latitude + "," + dest.longitude + "&mode=driving";
    }

    /** The body of a GET to strUrl, as text. */
    public static String downloadUrl(String strUrl) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(strUrl).openConnection();
        connection.setConnectTimeout(7000);
        StringBuilder data = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                data.append(line);
            }
        } finally {
            connection.disconnect();
        }
        return data.toString();
    }
}
