package app.application.corebuildandroid.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.activities.baseactivity;
import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.model.cellelementsitem;
import app.application.corebuildandroid.netutils.ConnectivityReceiver;
import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.utils.configutil;
import app.application.corebuildandroid.views.relativeshadowlayout;
import app.application.corebuildandroid.views.visualizeraudiorecorder;
import com.appbrain.AppBrainBanner;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds banner, audio recorder and button views from JSON element descriptions. Most parsing
 * errors are printed, and the builders still return a container.
 */
public abstract class BaseFragment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
        
        private visualizeraudiorecorder audiovisualizerview;
        private TextView txt_display_indicator;
        private TextView txt_recordtime;
        private View view;
        // precision of the shown record time, set from "displayrecordtimedecimal"
        public int millisDivisor;
        
        /**
         * Returns a container sized from the JSON, holding an AppBrain banner only when adnetwork
         * is "appbrain".
         */
        public RelativeLayout getappbrainbanner(final Context context, final JSONObject json, int availableheight) {
                
                RelativeLayout layout__relativelayout__rr2 = new RelativeLayout(context);
                
                try {
                        
                        int width = 0;
                        int height = 0;
                        
                        if (json.has("width")) {
                                width = common.getxwidth(json.getString("width"), width);
                        }
                        
                        
                        if (json.has("height") && !json.getString("height").equalsIgnoreCase("auto")) {
                                height = common.getyheight(json.getString("height"), availableheight);
                        }
                        
                        // A missing height, "auto", or one that computes to 0 falls back to the
                        // full availableheight.
                        height = height != 0 ? height : availableheight;
                        layout__relativelayout__rr2.setLayoutParams(setLayoutHeightWidthWrapParams(width, height));
                        
                        // For any other ad network the returned layout stays empty but still takes
                        // its size.
                        if (json.has("adnetwork") && json.getString("adnetwork").equalsIgnoreCase("appbrain")) {
                                AppBrainBanner banner = new AppBrainBanner(context);
                                /***To add AppBrainBanners**/
                                layout__relativelayout__rr2.addView(banner);
                        }
                        
                        
                } catch (Exception e) {
                        e.printStackTrace();
                }
                // If parsing throws, the layout may be returned without layout parameters or
                // banner.
                return layout__relativelayout__rr2;
        }
        
        
        /**
         * Inflates the recorder layout, styles its time and indicator labels from the JSON and
         * sets millisDivisor.
         */
        public LinearLayout getaudiorecorder(final Context context, final JSONObject json) {
                
                // The context argument is not used; views are built from the application context.
                LinearLayout layout__linear = new LinearLayout(applicationcorebuild.getAppContext());
                layout__linear.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                try {
                        LayoutInflater inflater = LayoutInflater.from(applicationcorebuild.getAppContext());
                        // Inflated with a null parent, so the root layout_ attributes of
                        // layout_audio_recorder are not applied. The view is added below with the
                        // container's default parameters.
                        View view = inflater.inflate(R.layout.layout_audio_recorder, null, false);
                        
                        
                        // These fields hold the most recently built recorder, and each call
                        // replaces them.
                        audiovisualizerview = view.findViewById(R.id.audiovisualizerview);
                        txt_recordtime = view.findViewById(R.id.txt_recordtime);
                        txt_display_indicator = view.findViewById(R.id.txt_display_indicator);
                        
                        audiovisualizerview.setVisibility(View.VISIBLE);
                        if (json.has("display") && json.getString("display").equalsIgnoreCase("0")) {
                                // INVISIBLE keeps the visualizer's space, unlike the GONE used for
                                // the labels below.
                                audiovisualizerview.setVisibility(View.INVISIBLE);
                        }
                        
                        if (json.has("fontsize")) {
                                float textFontSize = Float.parseFloat(json.getString("fontsize"));
                                // The size goes in as sp and getTextSize() reads it back in
                                // pixels; that pixel value is what parseTextSize receives. The
                                // indicator takes the same converted size as the record time.
                                txt_recordtime.setTextSize(textFontSize);
                                txt_recordtime.setTextSize(TypedValue.COMPLEX_UNIT_SP, common.parseTextSize(applicationcorebuild.getactivity(), txt_recordtime.getTextSize()));
                                txt_display_indicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, common.parseTextSize(applicationcorebuild.getactivity(), txt_recordtime.getTextSize()));
                        }
                        
                        
                        if (json.has("fontcolor")) {
                                int color = 0;
                                color = Color.parseColor(json.has("fontcolor") ? json.getString("fontcolor") : "#000000");
                                txt_recordtime.setTextColor(color);
                                txt_display_indicator.setTextColor(color);
                        }
                        
                        if (json.has("align")) {
                                
                                // An unrecognised value leaves the gravity from the inflated
                                // layout.
                                switch (json.getString("align")) {
                                        case "left":
                                                txt_recordtime.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                                                txt_display_indicator.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                                                break;
                                        case "center":
                                                txt_recordtime.setGravity(Gravity.CENTER);
                                                txt_display_indicator.setGravity(Gravity.CENTER);
                                                break;
                                        case "right":
                                                txt_recordtime.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                                txt_display_indicator.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                                break;
                                        
                                }
                        } else {
                                txt_recordtime.setGravity(Gravity.CENTER);
                                txt_display_indicator.setGravity(Gravity.CENTER);
                        }
                        
                        
                        if (json.has("displayindicator") && json.getString("displayindicator").equalsIgnoreCase("0")) {
                                txt_display_indicator.setVisibility(View.GONE);
                        }
                        
                        if (json.has("displayrecordtime")) {
                                if (json.getString("displayrecordtime").equalsIgnoreCase("0")) {
                                        txt_recordtime.setVisibility(View.GONE);
                                }
                                
                                if (json.has("displayrecordtimedecimal")) {
                                        
                                        // "0" gives -1, "1" gives 100, "2" gives 10, "3" and "4"
                                        // give 0. Any other value or a missing key leaves
                                        // millisDivisor unchanged, which is 0 on a new fragment.
                                        // This is read only when displayrecordtime is present,
                                        // even when that is "0".
                                        if (json.getString("displayrecordtimedecimal").equalsIgnoreCase("0")) {
                                                millisDivisor = -1;
                                        } else if (json.getString("displayrecordtimedecimal").equalsIgnoreCase("1")) {
                                                millisDivisor = 100;
                                        } else if (json.getString("displayrecordtimedecimal").equalsIgnoreCase("2")) {
                                                millisDivisor = 10;
                                        } else if (json.getString("displayrecordtimedecimal").equalsIgnoreCase("3")) {
                                                millisDivisor = 0;
                                        } else if (json.getString("displayrecordtimedecimal").equalsIgnoreCase("4")) {
                                                millisDivisor = 0;
                                        }
                                }
                                
                                
                        }
                        // An exception before this line returns the container empty and skips
                        // enableaudiostoragepermissions.
                        layout__linear.addView(view);
                        
                        enableaudiostoragepermissions(json);
                        
                        
                } catch (Exception e) {
                        e.printStackTrace();
                }
                return layout__linear;
        }
        
        
        /**
         * Builds a TextView inside a relativeshadowlayout, with optional shadow, border, gradient,
         * position and click action from the JSON. availablewidth and availableheight are the
         * references for relative sizes. viewheight is the fallback height and enables margins.
         */
        public RelativeLayout getbuttonview(final Context context, final JSONObject json, int viewheight, int availableheight, int availablewidth) {
                RelativeLayout layout__relativelayout__rr2 = null;
                float blurradious = 0;
                try {
                        //check whether shadow exisitng on button or not
                        if (json.has("shadow") && !json.getString("shadow").trim().isEmpty() && !json.getString("shadow").equalsIgnoreCase("null")) {
                                int shadowoffsetX = 1;
                                int shadowoffsetY = 1;
                                int shadowcolor = Color.GRAY;
                                double opacity = 0.5;
                                // The shadow string is "offsetX|offsetY|blur|opacity|color", and
                                // missing trailing parts keep the defaults above. Offsets are
                                // parsed as decimals and truncated, so "1.8" gives 1.
                                String[] shadowArra = json.getString("shadow").split("\\|");
                                if (shadowArra.length > 0) {
                                        shadowoffsetX = (int) Double.parseDouble(shadowArra[0]);
                                }
                                if (shadowArra.length > 1) {
                                        shadowoffsetY = (int) Double.parseDouble(shadowArra[1]);
                                }
                                if (shadowArra.length > 2) {
                                        blurradious = common.getxwidth(shadowArra[2], availablewidth);
                                }
                                if (shadowArra.length > 3) {
                                        opacity = Double.parseDouble(shadowArra[3]);
                                }
                                if (shadowArra.length > 4) {
                                        shadowcolor = Color.parseColor(shadowArra[4]);
                                }
                                // The blur is clamped to 10..40 before halving, so the radius
                                // starts in 5..20 before the cap of 15 below.
                                if (blurradious > 40) {
                                        blurradious = 40;
                                }
                                if (blurradious < 10) {
                                        blurradious = 10;
                                }
                                // Opacity has a floor of 0.5 but no ceiling here.
                                if (opacity < 0.5) {
                                        opacity = 0.5;
                                }
                                int color = common.getcolorwithalpha(shadowcolor, opacity);
                                blurradious = blurradious / 2;
                                // without any offset the shadow radius falls back to 10
                                float radious = 10;
                                if (shadowoffsetX != 0 || shadowoffsetY != 0) {
                                        radious = blurradious;
                                }
                                
                                if (radious > 15) {
                                        radious = 15;
                                }
                                layout__relativelayout__rr2 = new relativeshadowlayout(context, true, radious, color, shadowoffsetX, shadowoffsetY);
                                // The extra room is twice the final radius. A blur of "30" is
                                // halved to 15 and adds 30. A blur of "50" is clamped to 40,
                                // halved to 20, capped at 15 and also adds 30. With no blur part
                                // it is raised to 10, halved to 5 and adds 10. With both offsets 0
                                // it always adds 20.
                                blurradious = radious * 2;
                        }
                } catch (Exception e) {
                        e.printStackTrace();
                }
                //means no shadow exist with button so making normal shadowLayout
                if (layout__relativelayout__rr2 == null) {
                        // Also reached when a shadow part failed to parse and the exception was
                        // caught above.
                        layout__relativelayout__rr2 = new relativeshadowlayout(context, false, 0, 0, 0, 0);
                }
                //create a button or textview
                TextView text = new TextView(context);
                try {
                        //check for width,height,right,left,center,bottom,top,border and alignment
                        int width = 0;
                        int height = 0;
                        
                        if (json.has("width")) {
                                width = common.getxwidth(json.getString("width"), availablewidth);
                        }
                        
                        if (json.has("height") && !json.getString("height").equalsIgnoreCase("auto")) {
                                height = common.getyheight(json.getString("height"), availableheight);
                        }
                        
                        // A height that is missing, "auto" or computes to 0 becomes viewheight
                        // when a cell_height key exists. The key's own value is not read.
                        if (height == 0 && json.has("cell_height"))
                        {
                                height = viewheight;
                        }
                        
                        String elementid = "";
                        if (json.has("elementid") || json.has("cellid")) {
                                if (json.has("elementid")) {
                                        elementid = json.getString("elementid");
                                }
                                String cellid = elementid;
                                if (json.has("cellid")) {
                                        cellid = json.getString("cellid");
                                }
                                // The size is registered before the shadow room is added below, so
                                // the recorded width and height are the configured ones. cellid
                                // falls back to elementid. Each call appends a new entry, and
                                // nothing here drops duplicates.
                                baseactivity.getInstance().cellelementsitemarray.add(new cellelementsitem(cellid, width, height));
                        }
                        /*
                         * an explicit height and width get extra room for the shadow
                         * */
                        if (width > 0) {
                                // Only positive sizes grow. A size of 0 stays 0 and keeps the
                                // MATCH_PARENT or WRAP_CONTENT default below.
                                width = width + (int) (blurradious);
                        }
                        if (height > 0) {
                                height = height + (int) (blurradious);
                        }
                        
                        // paramtxt sizes and positions the outer shadow layout, and layouttxtparms
                        // the TextView inside it. Both take the same padded size.
                        RelativeLayout.LayoutParams paramtxt = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        RelativeLayout.LayoutParams layouttxtparms = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        
                        if (width > 0) {
                                paramtxt.width = width;
                                layouttxtparms.width = width;
                        }
                        if (height > 0) {
                                paramtxt.height = height;
                                layouttxtparms.height = height;
                        }
                        
                        if (json.has("text")) {
                                text.setText(json.getString("text"));
                        }
                        
                        if (json.has("bold") && json.getString("bold").equalsIgnoreCase("1")) {
                                text.setTypeface(null, Typeface.BOLD);
                        }
                        if (json.has("value")) {
                                // value is applied after text, so it wins when both are present.
                                text.setText(json.getString("value"));
                        }
                        if (json.has("fontsize")) {
                                // setTextSize(float) takes scaled pixels (sp).
                                text.setTextSize(Float.parseFloat(json.getString("fontsize")));
                        }
                        
                        if (json.has("fontfamily") && !json.getString("fontfamily").equalsIgnoreCase("null")) {
                                Typeface fontFamily = common.getfonttypeface(applicationcorebuild.getactivity(), json.getString("fontfamily"));
                                if (fontFamily != null) {
                                        text.setTypeface(fontFamily);
                                }
                        } else {
                                if (applicationcorebuild.globalfontfamily != null) {
                                        text.setTypeface(applicationcorebuild.globalfontfamily);
                                }
                        }
                        
                        int backcolor = 0;
                        
                        
                        //"button_" attributes give the button defaults, the generic attributes below override them
                        
                        if (json.has("button_backcolor") && !json.getString("button_backcolor").equalsIgnoreCase("null")) {
                                backcolor = Color.parseColor(json.getString("button_backcolor"));
                        }
                        
                        int bordercolor = 0;
                        int border_width = 0;
                        
                        if (json.has("button_bordercolor") && !json.getString("button_bordercolor").equalsIgnoreCase("null")) {
                                bordercolor = Color.parseColor(json.getString("button_bordercolor"));
                                // A border color without a width gives a "1px" border.
                                // button_borderwidth or borderwidth below replace it.
                                border_width = common.getbordermeasurementvalue("1px", 0);
                        }
                        // Generic keys are read after their "button_" counterparts, so each one
                        // overrides the matching button default.
                        if (json.has("bordercolor") && !json.getString("bordercolor").equalsIgnoreCase("null")) {
                                bordercolor = Color.parseColor(json.getString("bordercolor"));
                                border_width = common.getbordermeasurementvalue("1px", 0);
                        }
                        
                        //border radius for all corners, the top corners or the bottom corners
                        
                        int topborder_radious = 0;
                        int bottomborder_radious = 0;
                        if (json.has("button_borderradius")) {
                                topborder_radious = common.getbordermeasurementvalue(json.getString("button_borderradius"), 0);
                                bottomborder_radious = common.getbordermeasurementvalue(json.getString("button_borderradius"), 0);
                        }
                        if (json.has("button_borderradius_top")) {
                                topborder_radious = common.getbordermeasurementvalue(json.getString("button_borderradius_top"), 0);
                        }
                        if (json.has("button_borderradius_bottom")) {
                                bottomborder_radious = common.getbordermeasurementvalue(json.getString("button_borderradius_bottom"), 0);
                        }
                        if (json.has("button_borderwidth")) {
                                border_width = common.getbordermeasurementvalue(json.getString("button_borderwidth"), 0);
                        }
                        
                        
                        //generic styling attributes
                        
                        if (json.has("backcolor") && !json.getString("backcolor").equalsIgnoreCase("null")) {
                                backcolor = Color.parseColor(json.getString("backcolor"));
                        }
                        if (json.has("borderradius")) {
                                // The all-corner radius is applied first, so borderradius_top and
                                // borderradius_bottom replace it for their corners.
                                topborder_radious = common.getbordermeasurementvalue(json.getString("borderradius"), 0);
                                bottomborder_radious = common.getbordermeasurementvalue(json.getString("borderradius"), 0);
                        }
                        if (json.has("borderradius_bottom")) {
                                bottomborder_radious = common.getbordermeasurementvalue(json.getString("borderradius_bottom"), 0);
                        }
                        if (json.has("borderradius_top")) {
                                topborder_radious = common.getbordermeasurementvalue(json.getString("borderradius_top"), 0);
                        }
                        if (json.has("borderwidth")) {
                                border_width = common.getbordermeasurementvalue(json.getString("borderwidth"), 0);
                        }
                        
                        
                        // With a gradient, backcolor is not passed on. getJSONArray throws if
                        // backgradient is not an array, which ends the styling at the catch below.
                        if (json.has("backgradient")) {
                                JSONArray arraygradient = json.getJSONArray("backgradient");
                                common.setmulticolorgradient(text, arraygradient, bordercolor, topborder_radious, bottomborder_radious, border_width);
                        } else {
                                common.generateviewborderwidthradiuscustom(text, bordercolor, backcolor, topborder_radious, bottomborder_radious, border_width);
                        }
                        
                        // Without an explicit height, a border thicker than 1 becomes the text
                        // padding. Otherwise the font's extra top and bottom padding is dropped. A
                        // "padding" key below replaces padding set here.
                        if (height == 0 && border_width > 1)
                        {
                                text.setPadding(border_width, border_width, border_width, border_width);
                        } else {
                                text.setIncludeFontPadding(false);
                        }
                        
                        if (border_width > 1) {
                                
                                // The outer layout gets a fixed 2 px inset whenever the border is
                                // thicker than 1.
                                layout__relativelayout__rr2.setPadding(2, 2, 2, 2);
                        }
                        
                        int textcolor = Color.BLACK;
                        
                        if (json.has("fontcolor") && !json.getString("fontcolor").equalsIgnoreCase("null")) {
                                textcolor = Color.parseColor(json.getString("fontcolor"));
                        }
                        
                        text.setTextColor(textcolor);
                        text.setEllipsize(TextUtils.TruncateAt.END);
                        int left = 0;
                        int right = 0;
                        int top = 0;
                        int bottom = 0;
                        
                        if (json.has("left")) {
                                left = common.getxwidth(json.getString("left"), availablewidth);
                        }
                        if (json.has("right")) {
                                right = common.getxwidth(json.getString("right"), availablewidth);
                        }
                        if (json.has("top")) {
                                top = common.getyheight(json.getString("top"), availableheight);
                        }
                        if (json.has("bottom")) {
                                bottom = common.getyheight(json.getString("bottom"), availableheight);
                        }
                        
                        if (json.has("textalign")) {
                                String alignstr = json.getString("textalign");
                                switch (alignstr) {
                                        case "left":
                                                text.setGravity(Gravity.START);
                                                break;
                                        case "center":
                                                text.setGravity(Gravity.CENTER);
                                                break;
                                        case "right":
                                                text.setGravity(Gravity.END);
                                                break;
                                }
                        } else {
                                text.setGravity(Gravity.CENTER);
                        }
                        
                        //"align" holds both directions separated by "|", in either order
                        if (json.has("align")) {
                                String[] alignattrbs = json.getString("align").split("\\|");
                                if (alignattrbs.length > 0) {
                                        
                                        String vertical = "";
                                        String horizontal = "";
                                        if (alignattrbs.length > 0) {
                                                vertical = alignattrbs[0];
                                        }
                                        if (alignattrbs.length > 1) {
                                                horizontal = alignattrbs[1];
                                        }
                                        
                                        // After this swap, despite the names, vertical holds
                                        // left/center/right and horizontal holds
                                        // top/middle/bottom. So "top|left" and "left|top" both end
                                        // as vertical "left", horizontal "top". Only the first two
                                        // parts are read.
                                        if (vertical.contains("top") || vertical.contains("middle") || vertical.contains("bottom") || horizontal.contains("left") || horizontal.contains("center") || horizontal.contains("right")) {
                                                String tempvar = vertical;
                                                vertical = horizontal;
                                                horizontal = tempvar;
                                        }
                                        
                                        // Margins are cleared here. They are set again below only
                                        // when viewheight is positive.
                                        paramtxt.setMargins(0, 0, 0, 0);
                                        
                                        if (vertical.equalsIgnoreCase("left")) {
                                                paramtxt.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                                        } else if (vertical.equalsIgnoreCase("center")) {
                                                paramtxt.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                                                // Center alignment also recentres the text,
                                                // overriding "textalign".
                                                text.setGravity(Gravity.CENTER);
                                        } else if (vertical.equalsIgnoreCase("right")) {
                                                paramtxt.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                                        }
                                        
                                        
                                        if (horizontal.equalsIgnoreCase("top")) {
                                                paramtxt.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                                        } else if (horizontal.equalsIgnoreCase("middle")) {
                                                paramtxt.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                                        } else if (horizontal.equalsIgnoreCase("bottom")) {
                                                paramtxt.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                                        }
                                        // Offsets from left/right/top/bottom become a translation
                                        // of the outer layout only when "align" is present.
                                        common.setviewtranslation(layout__relativelayout__rr2, left, right, top, bottom);
                                } else {
                                        
                                        switch (json.getString("align")) {
                                                case "left":
                                                        text.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                                                        break;
                                                case "center":
                                                        text.setGravity(Gravity.CENTER);
                                                        paramtxt.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                                                        break;
                                                case "right":
                                                        text.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                                        break;
                                        }
                                        
                                }
                        } else {
                                // Without "align", this replaces the gravity chosen from
                                // "textalign" above. Text is centred horizontally by text
                                // alignment and vertically by gravity.
                                text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                text.setGravity(Gravity.CENTER_VERTICAL);
                        }
                        
                        
                        // These rules are added on top of any from "align", so a side key pins
                        // both layouts to that parent edge.
                        if (json.has("left")) {
                                paramtxt.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                                layouttxtparms.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                        }
                        
                        if (json.has("right")) {
                                paramtxt.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                                layouttxtparms.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                        }
                        
                        if (json.has("top")) {
                                paramtxt.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                                layouttxtparms.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                        }
                        
                        if (json.has("bottom")) {
                                paramtxt.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                                layouttxtparms.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                        }
                        // Margins from left/top/right/bottom apply only when the caller passes a
                        // positive viewheight.
                        if (viewheight > 0) {
                                paramtxt.setMargins(left, top, right, bottom);
                        }
                        
                        if (json.has("padding")) {
                                int[] paddingmargin = common.getpaddingmargin(json.getString("padding"));
                                // Padding and margin lists with fewer than four values are
                                // ignored.
                                if (paddingmargin.length >= 4) {
                                        text.setPadding(paddingmargin[3], paddingmargin[2], paddingmargin[1], paddingmargin[2]);
                                }
                        }
                        
                        if (json.has("margin")) {
                                int[] paddingmargin = common.getpaddingmargin(json.getString("margin"));
                                if (paddingmargin.length >= 4) {
                                        layouttxtparms.setMargins(paddingmargin[3], paddingmargin[2], paddingmargin[1], paddingmargin[2]);
                                }
                        }
                        
                        text.setLayoutParams(layouttxtparms);
                        layout__relativelayout__rr2.setLayoutParams(paramtxt);
                        
                        // The JSON is read again on each click. onclick_configaction takes
                        // precedence over configaction, and any pre-transition animation starts
                        // after the action call. Exceptions during a click are printed and
                        // dropped.
                        if (json.has("onclick_configaction") || json.has("configaction")) {
                                text.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                                try {
                                                        String replaceconfigaction = "";
                                                        if (json.has("onclick_configaction")) {
                                                                replaceconfigaction = common.updateconfigaction(json.getString("onclick_configaction"));
                                                                configutil.configaction(replaceconfigaction);
                                                        } else {
                                                                if (json.has("configaction")) {
                                                                        replaceconfigaction = common.updateconfigaction(json.getString("configaction"));
                                                                        configutil.configaction(replaceconfigaction);
                                                                }
                                                        }
                                                        if (json.has("onclick_pretransition")) {
                                                                configutil.imageAnimation(json.getString("onclick_pretransition"), "", text, null);
                                                        }
                                                } catch (Exception e) {
                                                        e.printStackTrace();
                                                }
                                        }
                                });
                        }
                        
                } catch (JSONException e) {
                        e.printStackTrace();
                }
                layout__relativelayout__rr2.addView(text);
                return layout__relativelayout__rr2;
        }
        
        
}
