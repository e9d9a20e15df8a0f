package app.application.corebuildandroid.google;

import android.app.Activity;
import android.os.AsyncTask;

import app.application.corebuildandroid.activities.baseactivity;
import app.application.corebuildandroid.fragments.MapBaseFragment;
import app.application.corebuildandroid.utils.DataParser;
import app.application.corebuildandroid.utils.xData;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Runs on each new position. It keeps the position as the settings "lat"/"lng" (where the How Long
 * map's route starts) and, while that map shows a destination, asks the Distance Matrix service
 * how far and how long it is from the position to there, shown in the header.
 */
public class FetchMatrices extends AsyncTask<Void, Void, List<List<HashMap<String, String>>>> {
    public String latitude, longitude;
    public MapBaseFragment howlong = null;

    public FetchMatrices(Activity activity, String latitude, String longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        if (activity instanceof baseactivity && ((baseactivity) activity).getCurrentFragment() instanceof MapBaseFragment) {
            howlong = (MapBaseFragment) ((baseactivity) activity).getCurrentFragment();
        }
    }

    @Override
    protected List<List<HashMap<String, String>>> doInBackground(Void... voids) {
        xData.getInstance().saveSetting("lat", latitude);
        xData.getInstance().saveSetting("lng", longitude);
        if (howlong == null || howlong.savedLatitude.isEmpty() || (howlong.savedLatitude.equals("0.0") && howlong.savedLongitude.equals("0.0"))) {
            return null;
        }
        try {
            String url = GoogleUtils.baseurl() + "distancematrix/json?origins=" + latitude + "," + longitude
                    + "&destinations=" + howlong.savedLatitude + "," + howlong.savedLongitude + "&mode=driving";
            return new DataParser().parse(new JSONObject(GoogleUtils.downloadUrl(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(List<List<HashMap<String, String>>> rows) {
        if (rows == null || rows.isEmpty() || rows.get(0).isEmpty() || !howlong.isAdded()) return;
        HashMap<String, String> element = rows.get(0).get(0);
        if ("OK".equals(element.get("status"))) {
            howlong.getHelper().updateHeader((howlong.titleBarText + " " + element.get("duration") + " (" + element.get("distance") + ")").trim());
        }
    }
}
