/*
 * Stores two coordinate pairs and converts them to and from a flat JSON object keyed latitude,
 * longitude, usrlat and usrlng, so the constructor and toJsonString read and write the same shape.
 */
package app.application.corebuildandroid.model;

import org.json.JSONObject;

public class DeviceUser {
    public String name = "";
   private double latitude = 0.0, longitude = 0.0;
   private double userLat = 0.0, userLng = 0.0;

    public DeviceUser(){

    }

    /**
     * A null object leaves all four values at 0.0; optDouble yields NaN for a missing or
     * non-numeric key, so such a field becomes NaN rather than 0.0.
     */
    public DeviceUser(JSONObject jsonobject) {
        if (jsonobject == null) return;
        setLatitude(jsonobject.optDouble("latitude"));
        setLongitude(jsonobject.optDouble("longitude"));
        setUserLat(jsonobject.optDouble("usrlat"));
        setUserLng(jsonobject.optDouble("usrlng"));
    }

    /**
     * JSONObject.put rejects NaN and infinite doubles with an exception, which is swallowed here,
     * so any such field turns the whole result into an empty string.
     */
    public String toJsonString() {
        String jsonUser = "";
        try {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("latitude", latitude);
        jsonObject.put("longitude", longitude);
        jsonObject.put("usrlat", userLat);
        jsonObject.put("usrlng", userLng);
        jsonUser = jsonObject.toString();
        } catch(Exception ignore){ }
        return jsonUser;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getUserLat() {
        return userLat;
    }

    public void setUserLat(double uLat) {
        userLat = uLat;
    }

    public double getUserLng() {
        return userLng;
    }

    public void setUserLng(double uLng) {
        userLng = uLng;
    }
}
