/*
 * Describes one map point read from JSON, holding its id, coordinates, title, image, point name
 * and action string, with a second constructor for points built in code from an id, a title and an
 * int icon.
 */
package app.application.corebuildandroid.model;

import org.json.JSONObject;

public class MarkerBaseModel {
    public double latitude = 0.0, longitude = 0.0;
    /**
     * id has no initializer, so it stays null until set, unlike the empty-string fields beside it.
     */
    public String Title = "", Image = "", Pointname = "", OnclickConfigaction = "", id;
    public int Icon = 0;
    public String configaction = "";

    public MarkerBaseModel() {
    }

    public MarkerBaseModel(String id, String title, int icon) {
        this.setId(id);
        this.setTitle(title);
        this.setIcon(icon);
    }


    /**
     * Keys are read in a fixed order and any failure is caught and printed, so fields read before
     * the failure keep their values and the rest keep defaults; for example a latitude of "abc"
     * sets id, then Double.parseDouble throws, leaving latitude and longitude at 0.0 and Title
     * empty.
     */
    public MarkerBaseModel(JSONObject jsonobject) {
        try {
            this.setId(jsonobject.getString("id"));
            this.setLatitude(Double.parseDouble(jsonobject.getString("latitude")));
            this.setLongitude(Double.parseDouble(jsonobject.getString("longitude")));
            // pointname feeds both Title and Pointname, so the two hold the same text after a full
            // read.
            this.setTitle(jsonobject.getString("pointname"));
            this.setImage(jsonobject.getString("image"));

            this.setConfigaction(jsonobject.getString("configaction"));
            this.setPointname(jsonobject.getString("pointname"));

        } catch (Exception e) {
            e.printStackTrace();
        }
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

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getIcon() {
        return Icon;
    }

    public void setIcon(int icon) {
        Icon = icon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getConfigaction() {
        return configaction;
    }

    public void setConfigaction(String configaction) {
        this.configaction = configaction;
    }

    public String getPointname() {
        return Pointname;
    }

    public void setPointname(String pointname) {
        Pointname = pointname;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }
}
