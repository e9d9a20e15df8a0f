/*
 * Describes one map point parsed from a JSON object whose keys are all optional, adding details
 * text and a details action to the fields of a simple point, and offers an id-title-icon
 * constructor for points built in code.
 */
package app.application.corebuildandroid.model;

import org.json.JSONObject;

public class MarkerModels {
    public double latitude = 0.0, longitude = 0.0;
    /**
     * Every string starts empty, so any key absent from the JSON leaves its field as the empty
     * string.
     */
    public String Id = "", Title = "", Image = "", Pointname = "",
            details = "", OnclickConfigaction = "",
            configaction = "", detailconfigaction = "";
    public int Icon = 0;

    public MarkerModels(){

    }

    public MarkerModels(String id, String title, int icon) {
        this.setId(id);
        this.setTitle(title);
        this.setIcon(icon);
    }


    /**
     * Each key is checked with has before it is read, so a missing key is skipped rather than
     * thrown; a parse failure, however, is caught once for the whole block and stops every later
     * assignment.
     */
    public MarkerModels(JSONObject jsonobject) {
        try {
            if(jsonobject.has("id"))
            this.setId(jsonobject.getString("id"));
            // Coordinates arrive as text and go through Double.parseDouble; for example "51.5"
            // becomes 51.5, while "north" throws NumberFormatException, leaving latitude,
            // longitude and every field after them at their defaults, though id is already set.
            if(jsonobject.has("latitude"))
            this.setLatitude(Double.parseDouble(jsonobject.getString("latitude")));
            if(jsonobject.has("longitude"))
            this.setLongitude(Double.parseDouble(jsonobject.getString("longitude")));
            // pointname is read twice, here into Title and further down into Pointname, so both
            // match when the read completes.
            if(jsonobject.has("pointname"))
            this.setTitle(jsonobject.getString("pointname"));
            if(jsonobject.has("details"))
            this.setDetails(jsonobject.getString("details"));
            if(jsonobject.has("image"))
            this.setImage(jsonobject.getString("image"));
            if(jsonobject.has("pointname"))
            this.setPointname(jsonobject.getString("pointname"));
            if(jsonobject.has("onclick_configaction"))
            this.setOnclickConfigaction(jsonobject.getString("onclick_configaction"));
            // The JSON key details_onclick_configaction fills detailconfigaction, so the field
            // name differs from its key.
            if(jsonobject.has("details_onclick_configaction"))
            this.setDetailconfigaction(jsonobject.getString("details_onclick_configaction"));
            if(jsonobject.has("configaction"))
            this.setConfigaction(jsonobject.getString("configaction"));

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
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getConfigaction() {
        return configaction;
    }

    public void setConfigaction(String configaction) {
        this.configaction = configaction;
    }

    public String getDetailconfigaction() {
        return detailconfigaction;
    }

    public void setDetailconfigaction(String detailconfigaction) {
        this.detailconfigaction = detailconfigaction;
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
    public String getOnclickConfigaction() {
        return OnclickConfigaction;
    }

    public void setOnclickConfigaction(String onclickConfigaction) {
        OnclickConfigaction = onclickConfigaction;
    }
}
