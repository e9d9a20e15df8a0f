/*
 * Runs when an item changes. It saves the new value as a setting keyed by the JSON item's "name",
 * then passes the item's "onuploadcomplete_configaction" through common.updateconfigaction and
 * runs it with configutil.configaction. Any exception, such as a JSONException, is printed and
 * swallowed.
 */
package app.application.corebuildandroid.activities;

import app.application.corebuildandroid.interfaces.ItemChanged;
import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.utils.configutil;
import app.application.corebuildandroid.utils.xData;

import org.json.JSONObject;

public class baseactivity$CompressFiles$1 implements ItemChanged {
    public final JSONObject item;

    /**
     * The compressFiles argument is not kept; only the item is stored.
     */
    public baseactivity$CompressFiles$1(baseactivity.CompressFiles compressFiles, JSONObject item) {
        this.item = item;
    }

    @Override
    public void onItemChanged(Object itemObject) {
        try {
            if (this.item != null) {
                // A null itemObject skips the save, but the config action below still runs.
                if (this.item.has("name") && itemObject != null) {
                    xData.getInstance().saveSetting(this.item.getString("name"), itemObject.toString());
                }
                if (this.item.has("onuploadcomplete_configaction")) {
                    configutil.configaction(common.updateconfigaction(this.item.getString("onuploadcomplete_configaction")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
