package app.application.corebuildandroid.model;

/** The position of a map pin the map zooms to. */
public class focuspinsmodel {
    private double latitude, longitude;

    public focuspinsmodel(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
