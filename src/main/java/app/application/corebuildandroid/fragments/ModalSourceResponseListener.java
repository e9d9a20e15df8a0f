/*
 * Processes one server reply for a single source id of the modal screen. On failure it marks the
 * matching sourceview entry as fetched and not found. On success it renders the reply's celllist
 * into two unattached scratch layouts and moves the first resulting view onto the matching entry.
 * In every case it then hands the same list back to the owner's fetchviewfromserver together with
 * the stored parent id, scroll flag and load option, so the flags set here are seen by the next
 * step.
 */
package app.application.corebuildandroid.fragments;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.interfaces.ApiResponseListener;
import app.application.corebuildandroid.model.sourceview;
import app.application.corebuildandroid.utils.TaskResult;
import app.application.corebuildandroid.utils.common;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class ModalSourceResponseListener implements ApiResponseListener{
    public final modalfragment owner;
    /**
     * Raw list of sourceview objects that is shared with the owner; entries are changed in place
     * rather than copied.
     */
    public final ArrayList sourceViews;
    /**
     * Only index 0 is ever read, so each listener instance serves exactly one id.
     */
    public final String[] sourceIds;
    public final String parentId;
    public final boolean resetScroll;
    public final String loadOption;

    public ModalSourceResponseListener(modalfragment owner, ArrayList sourceViews, String[] sourceIds, String parentId, boolean resetScroll, String loadOption) {
        this.owner = owner;
        this.sourceViews = sourceViews;
        this.sourceIds = sourceIds;
        this.parentId = parentId;
        this.resetScroll = resetScroll;
        this.loadOption = loadOption;
    }

    @Override
    public void onResponse(TaskResult result) {
        // A failed request still counts as fetched, so that entry can be told apart from one that
        // has not been tried yet.
        if (!result.isSuccess()) {
            for (Iterator iterator = this.sourceViews.iterator(); iterator.hasNext(); ) {
                sourceview sourceview = (sourceview) iterator.next();
                // Entries are compared by exact, case-sensitive id, and the break means only the
                // first entry with that id is updated.
                if (!sourceview.getId().equals(this.sourceIds[0])) continue;
                sourceview.setHasfetched(true);
                sourceview.setHasfound(false);
                break;
            }
        } else {
            try {
                JSONObject data = (JSONObject) result.getData();
                // Passed to setcelllistitems as its device-height argument for every cell in this
                // reply.
                int tempdeviceheight = common.getdeviceheight();
                // A celllist holding the literal string "null" is treated as absent; in that case
                // no entry is marked fetched at all.
                if (data.has("celllist") && !data.getString("celllist").equalsIgnoreCase("null")) {
                    JSONArray cellArray = data.getJSONArray("celllist");
                    // These layouts are never attached to the screen; they only collect whatever
                    // setcelllistitems builds so the result can be read back below.
                    LinearLayout linear_child = new LinearLayout(applicationcorebuild.getactivity());
                    RelativeLayout relative_child = new RelativeLayout(applicationcorebuild.getactivity());
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    RelativeLayout.LayoutParams lpr = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    relative_child.setLayoutParams(lpr);
                    linear_child.setLayoutParams(lp);

                    for (int i = 0; i < cellArray.length(); ++i) {
                        JSONObject cellObject = cellArray.getJSONObject(i);
                        int cellheight = common.getcellheight(cellObject, 0);
                        // The owner's cellViews list is passed, so views built here are collected
                        // in the same list the owner uses for its own cells.
                        this.owner.setcelllistitems(applicationcorebuild.getactivity(), cellObject, this.owner.cellViews, linear_child, relative_child, true, cellheight, tempdeviceheight, 0);
                    }
                    for (Iterator iterator = this.sourceViews.iterator(); iterator.hasNext(); ) {
                        sourceview sourceview = (sourceview) iterator.next();
                        if (!sourceview.getId().equals(this.sourceIds[0])) continue;
                        sourceview.setHasfetched(true);
                        // If the reply produced no view, the entry stays fetched but its found
                        // flag is not touched.
                        if (linear_child.getChildCount() <= 0) break;
                        sourceview.setHasfound(true);
                        sourceview.setView(linear_child.getChildAt(0));
                        // Detaching the view from the scratch layout lets the owner add it to its
                        // visible layout later, since Android refuses to add a view that already
                        // has a parent.
                        linear_child.removeAllViews();
                        break;
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }

        }
        // Runs after success, failure and a caught exception alike, so the owner's fetch loop is
        // always resumed.
        this.owner.fetchviewfromserver(this.parentId, this.sourceViews, this.resetScroll, this.loadOption);
    }
}
