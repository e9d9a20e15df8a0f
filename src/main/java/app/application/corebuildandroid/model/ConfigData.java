/*
 * Reads eight required string settings from one JSON object into public fields, which the get and
 * set pairs then expose under snake_case names that match the JSON keys rather than the camelCase
 * fields. The constructor is the only place the JSON is read; later changes go through the setters
 * or the public fields directly, and both paths reach the same storage.
 */
package app.application.corebuildandroid.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigData {

    /**
     * All eight fields start as null and are each filled once by the constructor; none is parsed
     * further, so a color or flag stays the raw text given in the JSON.
     */
    public String appmanagementTabEnabled, baseurlImageasset, imageSpinner, nav1Action, nav1Icon, nav1Selicon, nav1Title, titlebarBackgroundColor;

    /**
     * Each key is fetched with getString, which throws JSONException when the key is absent, so
     * one missing key aborts construction and no ConfigData is returned.
     */
    public ConfigData(JSONObject jsonobject) throws JSONException {
        this.setAppmanagement_tab_enabled(jsonobject.getString("appmanagement_tab_enabled"));
        this.setBaseurl_imageasset(jsonobject.getString("baseurl_imageasset"));
        this.setImage_spinner(jsonobject.getString("image_spinner"));
        this.setNav_1_action(jsonobject.getString("nav_1_action"));
        this.setNav_1_icon(jsonobject.getString("nav_1_icon"));
        this.setNav_1_selicon(jsonobject.getString("nav_1_selicon"));
        this.setNav_1_title(jsonobject.getString("nav_1_title"));
        this.setTitlebar_background_color(jsonobject.getString("titlebar_background_color"));
    }

    public String getAppmanagement_tab_enabled() {
        return appmanagementTabEnabled;
    }

    public void setAppmanagement_tab_enabled(String appmanagementTabEnabled) {
        this.appmanagementTabEnabled = appmanagementTabEnabled;
    }

    public String getBaseurl_imageasset() {
        return baseurlImageasset;
    }

    public void setBaseurl_imageasset(String baseurlImageasset) {
        this.baseurlImageasset = baseurlImageasset;
    }

    public String getImage_spinner() {
        return imageSpinner;
    }

    public void setImage_spinner(String imageSpinner) {
        this.imageSpinner = imageSpinner;
    }

    public String getNav_1_action() {
        return nav1Action;
    }

    public void setNav_1_action(String nav1Action) {
        this.nav1Action = nav1Action;
    }

    public String getNav_1_icon() {
        return nav1Icon;
    }

    public void setNav_1_icon(String nav1Icon) {
        this.nav1Icon = nav1Icon;
    }

    public String getNav_1_selicon() {
        return nav1Selicon;
    }

    public void setNav_1_selicon(String nav1Selicon) {
        this.nav1Selicon = nav1Selicon;
    }

    public String getNav_1_title() {
        return nav1Title;
    }

    public void setNav_1_title(String nav1Title) {
        this.nav1Title = nav1Title;
    }

    public String getTitlebar_background_color() {
        return titlebarBackgroundColor;
    }

    public void setTitlebar_background_color(String titlebarBackgroundColor) {
        this.titlebarBackgroundColor = titlebarBackgroundColor;
    }

}
