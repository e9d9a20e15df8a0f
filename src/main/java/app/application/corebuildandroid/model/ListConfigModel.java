/*
 * Parses one list item's configuration, meaning its type, label, tap action, and the label and
 * action of a left swipe, from a JSON object into five string fields.
 */
package app.application.corebuildandroid.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ListConfigModel {
    public String type = "", label = "", onclick_configaction = "",
            slideleft_label = "", slideleft_configaction = "";

    /**
     * All five keys are required: getString throws JSONException on the first missing key and the
     * exception escapes the constructor, so no partly filled object reaches the caller; keys are
     * read in the order type, label, onclick_configaction, slideleft_label,
     * slideleft_configaction.
     */
    public ListConfigModel(JSONObject object ) throws JSONException {

        setType(object.getString("type"));
        setLabel(object.getString("label"));
        setOnclick_configaction(object.getString("onclick_configaction"));
        setSlideleft_label(object.getString("slideleft_label"));
        setSlideleft_configaction(object.getString("slideleft_configaction"));


    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getOnclick_configaction() {
        return onclick_configaction;
    }

    public void setOnclick_configaction(String onclick_configaction) {
        this.onclick_configaction = onclick_configaction;
    }

    public String getSlideleft_label() {
        return slideleft_label;
    }

    public void setSlideleft_label(String slideleft_label) {
        this.slideleft_label = slideleft_label;
    }

    public String getSlideleft_configaction() {
        return slideleft_configaction;
    }

    public void setSlideleft_configaction(String slideleft_configaction) {
        this.slideleft_configaction = slideleft_configaction;
    }
}
