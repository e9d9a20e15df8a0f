package app.application.corebuildandroid.fragments;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.fragment.app.Fragment;

import app.application.corebuildandroid.activities.baseactivity;
import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.model.cellelementsitem;
import app.application.corebuildandroid.netutils.ConnectivityReceiver;
import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.utils.xData;
import app.application.corebuildandroid.views.SimpleRatingBar;
import app.application.corebuildandroid.views.relativeshadowlayout;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseFragment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    private View view;

    /**
     * Builds a rating bar inside a shadow layout from the JSON settings. Widths and left/right
     * resolve against cellwidth, "height" against externalwidth, and top/bottom against
     * internalwidth.
     */
    public RelativeLayout getelementsratingbar(Context context, JSONObject jobj, int internalwidth, int externalwidth, int cellwidth) {
        RelativeLayout rtlayout_relative = new relativeshadowlayout(context, false, 0, 0, 0, 0);
        RelativeLayout.LayoutParams layparams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);


        int ratingsize = common.getxwidth("12px", 0);
        int ratingcolor = Color.parseColor("#FFC619");

        int width = 0, height = 0;
        // A JSONException here skips the remaining setup, but measuring and saving below still run
        // with whatever layparams hold so far.
        try {
            // "auto" matches in any case and leaves width at 0, which keeps the layout's own size
            // rule.
            if (jobj.has("width") && !jobj.getString("width").equalsIgnoreCase("auto"))
                width = common.getxwidth(jobj.getString("width"), cellwidth);

            if (jobj.has("height") && !jobj.getString("height").equalsIgnoreCase("auto"))
                height = common.getyheight(jobj.getString("height"), externalwidth);

            String relative_toid = "";
            String relative_topos = "";
            String relative_option = "";
            if (jobj.has("relativeto")) {
                // With "relativeto", the layout is shown again only when the anchor view is found
                // and placed without error, or when no anchor item matches.
                rtlayout_relative.setVisibility(View.GONE);
                // The split is on a literal pipe, as "id|pos|option". Missing parts become "", so
                // "a" gives id "a" and empty pos and option.
                String[] arrrelative = jobj.getString("relativeto").split("\\|");
                relative_toid = (arrrelative.length >= 1) ? arrrelative[0] : "";
                relative_topos = (arrrelative.length >= 2) ? arrrelative[1] : "";
                relative_option = (arrrelative.length >= 3) ? arrrelative[2] : "";
                cellelementsitem findcellitem = common.fetchoriginviewfromarraylist(relative_toid);
                if (findcellitem != null) {
                    View viewrelative = findcellitem.getView();
                    // Without a view to align to, the layout stays hidden.
                    if (viewrelative != null) {
                        try {
                            // -1 marks a side that is not given, unlike the 0 defaults in the
                            // branch without "relativeto".
                            int relative_left = (jobj.has("left")) ? common.getxwidth(jobj.getString("left"), cellwidth) : -1;
                            int relative_right = (jobj.has("right")) ? common.getxwidth(jobj.getString("right"), cellwidth) : -1;
                            int relative_top = (jobj.has("top")) ? common.getyheight(jobj.getString("top"), internalwidth) : -1;
                            int relative_bottom = (jobj.has("bottom")) ? common.getyheight(jobj.getString("bottom"), internalwidth) : -1;

                            common.setviewrelativetoorigin(applicationcorebuild.getactivity(), viewrelative, layparams, rtlayout_relative, findcellitem, relative_toid, relative_topos, relative_option, jobj, relative_left, relative_right, relative_top, relative_bottom);
                            // Explicit height is used as given, "auto" wraps content, and an
                            // absent height copies the anchor's height. Width below follows the
                            // same rule.
                            if (jobj.has("height") && !jobj.getString("height").equalsIgnoreCase("auto")) {
                                layparams.height = height;
                            } else if (jobj.has("height") && jobj.getString("height").equalsIgnoreCase("auto")) {
                                layparams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                            } else {
                                height = findcellitem.getHeight();
                                layparams.height = height;
                            }


                            if (jobj.has("width") && !jobj.getString("width").equalsIgnoreCase("auto")) {
                                layparams.width = width;

                            } else if (jobj.has("width") && jobj.getString("width").equalsIgnoreCase("auto")) {
                                layparams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                            } else {
                                width = findcellitem.getWidth();
                                layparams.width = width;
                            }
                            rtlayout_relative.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    int parent_left = 0;
                    int parent_top = 0;
                    try {
                        // With no matching item, numeric id and pos act as parent offsets. A
                        // numeric pos replaces the top taken from the id.
                        if (!relative_toid.trim().isEmpty() && common.isnumeric(relative_toid)) {
                            parent_left = common.getxwidth(relative_toid, cellwidth);
                            parent_top = common.getyheight(relative_toid, internalwidth);
                        }
                        if (!relative_topos.trim().isEmpty() && common.isnumeric(relative_topos))
                            parent_top = common.getyheight(relative_topos, internalwidth);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    rtlayout_relative.setVisibility(View.VISIBLE);
                    saveelementscellid(jobj, cellwidth, internalwidth, width, height, rtlayout_relative, parent_left, 0, parent_top, 0);
                }
            } else {
                int margin_left = (jobj.has("left")) ? common.getxwidth(jobj.getString("left"), cellwidth) : 0;
                int margin_right = (jobj.has("right")) ? common.getxwidth(jobj.getString("right"), cellwidth) : 0;
                int margin_top = (jobj.has("top")) ? common.getyheight(jobj.getString("top"), internalwidth) : 0;
                int margin_bottom = (jobj.has("bottom")) ? common.getyheight(jobj.getString("bottom"), internalwidth) : 0;
                layparams.setMargins(margin_left, margin_top, margin_right, margin_bottom);
            }

            float valueset = 0;
            try {
                ratingsize = (jobj.has("rating_starsize")) ? common.getxwidth(jobj.getString("rating_starsize"), 0) : ratingsize;
                ratingcolor = (jobj.has("rating_starcolor")) ? Color.parseColor(jobj.getString("rating_starcolor")) : ratingcolor;
                String elementid = "";
                String cellid = "";
                if (jobj.has("elementid") || jobj.has("cellid")) {
                    elementid = (jobj.has("elementid")) ? jobj.getString("elementid") : "";
                    // cellid falls back to elementid. The entry stores width and height as
                    // resolved so far, which in the anchored case can be the anchor's size.
                    cellid = (jobj.has("cellid")) ? jobj.getString("cellid") : elementid;
                    baseactivity.getInstance().cellelementsitemarray.add(new cellelementsitem(cellid, width, height));

                }

                // Only positive sizes override here, so 0 keeps the earlier WRAP_CONTENT or
                // anchor-based value.
                if (width > 0)
                    layparams.width = width;
                if (height > 0)
                    layparams.height = height;

                // These parent alignments are added whether or not "relativeto" was given.
                if (jobj.has("left"))
                    layparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                if (jobj.has("right"))
                    layparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                if (jobj.has("top"))
                    layparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                if (jobj.has("bottom"))
                    layparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                final LayoutInflater inflater = LayoutInflater.from(applicationcorebuild.getAppContext());
                final View ratingview = inflater.inflate(app.application.corebuildandroid.R.layout.row_ratingbarview, null, false);

                final SimpleRatingBar simpleRatingBar = ratingview.findViewById(app.application.corebuildandroid.R.id.ratinbar);
                simpleRatingBar.setMaxStarSize(5f);
                simpleRatingBar.setStarSize(ratingsize);
                simpleRatingBar.setFillColor(ratingcolor);
                simpleRatingBar.setBorderColor(ratingcolor);

                // Only "0" makes the bar read-only. Any other value, or no key, leaves it
                // editable.
                if (jobj.has("editable") && jobj.getString("editable").equalsIgnoreCase("0"))
                    simpleRatingBar.setIndicator(true);

                // A non-numeric value is caught here, so the bar keeps its default rating and
                // setup continues.
                try {
                    if (jobj.has("value"))
                        simpleRatingBar.setRating(Float.parseFloat(jobj.getString("value")));
                } catch (Exception ed) {
                    ed.printStackTrace();
                }
                // When "margin" parses to at least four values, it replaces every margin set
                // above.
                if (jobj.has("margin")) {
                    int[] arrmargin = common.getpaddingmargin(jobj.getString("margin"));
                    if (arrmargin.length >= 4)
                        layparams.setMargins(arrmargin[3], arrmargin[2], arrmargin[1], arrmargin[2]);
                }
                rtlayout_relative.setGravity(Gravity.CENTER_VERTICAL);
                rtlayout_relative.setLayoutParams(layparams);

                valueset = (jobj.has("name") && xData.getInstance().getSetting(jobj.getString("name")).equalsIgnoreCase("1")) ? 1 : 0;
                valueset = (jobj.has("value") && jobj.getString("value").equalsIgnoreCase("1")) ? 1 : (jobj.has("value") && jobj.getString("value").equalsIgnoreCase("0")) ? 0 : valueset;
                rtlayout_relative.addView(ratingview);

            } catch (JSONException e) {
                e.printStackTrace();
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }


        // A parent spec of 0 is UNSPECIFIED. A width of 0 or more becomes EXACTLY that size, and
        // WRAP_CONTENT becomes UNSPECIFIED.
        int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, layparams.width);
        int heightSpec = 0;
        // Heights of 0 or WRAP_CONTENT (-2) fall through to UNSPECIFIED, so the content decides
        // the height.
        if (layparams.height > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(layparams.height, View.MeasureSpec.EXACTLY);
        } else {
            heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }

        // Measuring before the layout is attached gives it a measured size here, before it is
        // returned.
        rtlayout_relative.measure(widthSpec, heightSpec);
        saveelementscellid(jobj, cellwidth, internalwidth, width, height, rtlayout_relative, layparams.leftMargin, layparams.rightMargin, layparams.topMargin, layparams.bottomMargin);
        return rtlayout_relative;
    }


}
