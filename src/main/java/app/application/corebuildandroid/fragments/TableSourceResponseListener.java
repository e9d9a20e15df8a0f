/*
 * Receives the server reply for one source view that a table source loader requested, and records
 * the result in the shared source list. A reply that parses into cells is rendered into a scratch
 * layout. The first resulting view is stored on the matching source entry and the entry is marked
 * found. Whatever the outcome, the listener hands the updated list back to the fragment's
 * fetchviewfromserver so loading continues with the next entry.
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

/**
 * Only sourceIds[0] is used to pick the entry to update. Each response updates at most one source
 * entry.
 */
public class TableSourceResponseListener implements ApiResponseListener {
    public final tablefragment fragment;
    /**
     * Holds sourceview objects and is shared with the fragment and the loader. Entries are updated
     * in place, so every holder sees the new flags and views.
     */
    public final ArrayList sourceList;
    public final String[] sourceIds;
    public final String sourceName;
    public final boolean forceFetch;
    public final String fetchTag;

    public TableSourceResponseListener(tablefragment fragment, ArrayList sourceList, String[] sourceIds, String sourceName, boolean forceFetch, String fetchTag) {
        this.fragment = fragment;
        this.sourceList = sourceList;
        this.sourceIds = sourceIds;
        this.sourceName = sourceName;
        this.forceFetch = forceFetch;
        this.fetchTag = fetchTag;
    }

    @Override
    public void onResponse(TaskResult taskResult) {
        // A failed request marks the entry fetched but not found. The loader then has a result for
        // it and its view stays null.
        if (!taskResult.isSuccess()) {
            Iterator iterator = sourceList.iterator();
            while (iterator.hasNext()) {
                sourceview sourceView = (sourceview) iterator.next();
                if (sourceView.getId().equals(sourceIds[0])) {
                    sourceView.setHasfetched(true);
                    sourceView.setHasfound(false);
                    break;
                }
            }
        } else {
            try {
                JSONObject data = (JSONObject) taskResult.getData();
                int deviceheight = common.getdeviceheight();
                // A JSON null reads back as the text "null" and counts as having no cells, so the
                // entry is left untouched here.
                if (data.has("celllist") && !data.getString("celllist").equalsIgnoreCase("null")) {
                    JSONArray cellArray = data.getJSONArray("celllist");
                    // Detached scratch layouts act as parents while the cells are built. Nothing
                    // is attached to the screen at this point.
                    LinearLayout linearLayout = new LinearLayout(applicationcorebuild.getactivity());
                    RelativeLayout relativeLayout = new RelativeLayout(applicationcorebuild.getactivity());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                    linearLayout.setLayoutParams(layoutParams);
                    // Each cell is passed to setcelllistitems whole, with its own height and the
                    // device height. Cells are not split into their elements as updatetableui
                    // does.
                    for (int i = 0; i < cellArray.length(); i++) {
                        JSONObject cellObject = cellArray.getJSONObject(i);
                        fragment.setcelllistitems(applicationcorebuild.getactivity(), cellObject, fragment.formViews, linearLayout, relativeLayout, true, common.getcellheight(cellObject, 0), deviceheight, 0);
                    }
                    Iterator iterator2 = sourceList.iterator();
                    while (iterator2.hasNext()) {
                        sourceview sourceView2 = (sourceview) iterator2.next();
                        if (sourceView2.getId().equals(sourceIds[0])) {
                            sourceView2.setHasfetched(true);
                            // Only the first built child is kept as the source's view. Zero
                            // children leaves the entry fetched but not found.
                            if (linearLayout.getChildCount() > 0) {
                                sourceView2.setHasfound(true);
                                sourceView2.setView(linearLayout.getChildAt(0));
                                // Detaches the kept view from the scratch layout. An Android view
                                // can have only one parent, so the fragment could not insert it
                                // elsewhere while it was still attached here.
                                linearLayout.removeAllViews();
                            }
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                // A malformed reply is only logged. The code after this block still marks the
                // entry fetched and resumes loading.
                e.printStackTrace();
            }
        }
        // Always called, even after failure or an exception, so the loader goes on with the rest
        // of the list. A reply without celllist (or one that fails to parse) still counts as
        // fetched, so the loader does not request the same source again.
        for (Object item : sourceList) if (((sourceview) item).getId().equals(sourceIds[0])) ((sourceview) item).setHasfetched(true);
        // Passes along the same source name, force flag and tag, so the next loader step works on
        // the same target.
        fragment.fetchviewfromserver(sourceName, sourceList, forceFetch, fetchTag);
    }
}
