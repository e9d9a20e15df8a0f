package app.application.corebuildandroid.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads the answers of the Directions and Distance Matrix web services.
 */
public class DataParser {

    /**
     * Directions ("routes"): one list per route of the points of all its steps' polylines, each
     * point as {"lat", "lng"}. Distance Matrix ("rows"): one list per origin of its elements, each
     * as {"status", "distance", "duration"} (the texts, e.g. "8.3 km", "12 mins").
     */
    public List<List<HashMap<String, String>>> parse(JSONObject jObject) {
        List<List<HashMap<String, String>>> result = new ArrayList<>();
        try {
            JSONArray routes = jObject.optJSONArray("routes");
            for (int i = 0; routes != null && i < routes.length(); i++) {
                List<HashMap<String, String>> path = new ArrayList<>();
                JSONArray legs = routes.getJSONObject(i).optJSONArray("legs");
                for (int j = 0; legs != null && j < legs.length(); j++) {
                    JSONArray steps = legs.getJSONObject(j).optJSONArray("steps");
                    for (int k = 0; steps != null && k < steps.length(); k++) {
                        String polyline = steps.getJSONObject(k).getJSONObject("polyline").optString("points");
                        for (double[] point : decodePoly(polyline)) {
                            HashMap<String, String> hm = new HashMap<>();
                            hm.put("lat", Double.toString(point[0]));
                            hm.put("lng", Double.toString(point[1]));
                            path.add(hm);
                        }
                    }
                }
                result.add(path);
            }
            JSONArray rows = jObject.optJSONArray("rows");
            for (int i = 0; rows != null && i < rows.length(); i++) {
                List<HashMap<String, String>> row = new ArrayList<>();
                JSONArray elements = rows.getJSONObject(i).optJSONArray("elements");
                for (int j = 0; elements != null && j < elements.length(); j++) {
                    JSONObject element = elements.getJSONObject(j);
                    HashMap<String, String> hm = new HashMap<>();
                    hm.put("status", element.optString("status"));
                    if (element.has("distance")) hm.put("distance", element.getJSONObject("distance").optString("text"));
                    if (element.has("duration")) hm.put("duration", element.getJSONObject("duration").optString("text"));
                    row.add(hm);
                }
                result.add(row);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /** Decodes the encoded polyline format into {lat, lng} pairs. */
    private List<double[]> decodePoly(String encoded) {
        List<double[]> poly = new ArrayList<>();
        int index = 0, lat = 0, lng = 0;
        while (index < encoded.length()) {
            int[] delta = new int[2];
            for (int n = 0; n < 2; n++) {
                int b, shift = 0, value = 0;
                do {
                    b = encoded.charAt(index++) - 63;
                    value |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                delta[n] = (value & 1) != 0 ? ~(value >> 1) : (value >> 1);
            }
            lat += delta[0];
            lng += delta[1];
            poly.add(new double[]{lat / 1E5, lng / 1E5});
        }
        return poly;
    }
}
