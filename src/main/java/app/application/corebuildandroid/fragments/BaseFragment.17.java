package app.application.corebuildandroid.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.model.cellelementsitem;
import app.application.corebuildandroid.netutils.ConnectivityReceiver;
import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.utils.configutil;
import app.application.corebuildandroid.views.relativeshadowlayout;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseFragment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    private Handler countdownhandler;
    private Runnable countdownrunnable;
    public Handler handler;
    /**
     * These countdown values belong to the fragment, not to one element, so building a second
     * timer element overwrites the values of the first.
     */
    public long countdownStartMillis;
    public long remainingMillis;

    // Builds a floating text element: shadow, size, position, colours, borders, fonts,
    // padding, alignment and an optional countdown timer.
    public RelativeLayout getfloatelementstextview(final Context context, final JSONObject item, int yheight, int xwidth1, int xwidth) {

        TextView labeltview;
        RelativeLayout.LayoutParams labelrparams;
        // txtwidth also holds the shadow radius while the shadow is read
        float txtheight = 0,txtwidth=0;
        int iBorderWidth = common.getbordermeasurementvalue("1px",0);

        RelativeLayout dropshadowlay=null;
        try {
            if(item.has("shadow") && !item.getString("shadow").trim().isEmpty() && !item.getString("shadow").equalsIgnoreCase("null")){
                String[] hshadowpart   = item.getString("shadow").split("\\|");
                int xmargin=1,ymargin=1;
                double shadowalpha = 0.50d;
                int shadowcolor= Color.GRAY;
                if(hshadowpart.length>0){
                    xmargin=(int)Double.parseDouble(hshadowpart[0]);
                }
                if(hshadowpart.length>1){
                    ymargin=(int)Double.parseDouble(hshadowpart[1]);
                }
                if(hshadowpart.length>2){
                    txtwidth=(int)Double.parseDouble(hshadowpart[2]);
                }
                if(hshadowpart.length>3){
                    shadowalpha = Double.parseDouble(hshadowpart[3]);
                }
                if(hshadowpart.length>4){
                    shadowcolor = Color.parseColor(hshadowpart[4]);
                }
                if(shadowalpha<0.2d){
                    shadowalpha = 0.20d;
                }
                txtwidth = txtwidth*2;
                if(txtwidth<10){ // so radius not small
                    txtwidth = 10;
                }
                if(txtwidth>15){ // so radius not biggest
                    txtwidth = 15;
                }
                dropshadowlay = new relativeshadowlayout(context,true,15,common.getcolorwithalpha(shadowcolor,shadowalpha),xmargin,ymargin);
                txtheight = 26; // extra room around the text for the shadow
                txtwidth  = 30;
            }
        }catch(Exception ex){
            ex.printStackTrace();
            // A shadow string that fails to parse leaves no shadow layout, so the plain wrapper
            // below is used.
            txtheight = 0;
        }
        // The wrapper always exists from here on, so later steps can change its visibility and add
        // the label without null checks.
        if(dropshadowlay==null){
            dropshadowlay = new relativeshadowlayout(context,false,0,0,0,0);
        }
        RelativeLayout.LayoutParams lparams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        labeltview = new TextView(context);
        labelrparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A size of 0 means "auto" or absent, and is later treated as wrap content.
        int labeltviewwidth=0,labeltviewheight=0;
        try {
            // set height and width
            if (item.has("width")) {
                if(!item.getString("width").equalsIgnoreCase("auto")) {
                    labeltviewwidth = common.getxwidth(item.getString("width"), xwidth);
                }
            }
            if (item.has("height")) {
                if(!item.getString("height").equalsIgnoreCase("auto")) {
                    // Height is scaled against xwidth1, while top and bottom margins use yheight.
                    labeltviewheight = common.getyheight(item.getString("height"), xwidth1);
                }
            }
            if(labeltviewwidth>0){
                lparams.width = labeltviewwidth;
            }
            if(labeltviewheight>0){
                lparams.height= labeltviewheight;
            }

            int left = 0, right = 0, top = 0, bottom = 0;
            if (!item.has("relativeto")) {
                // set margin
                if (item.has("left")) {
                    left = common.getxwidth(item.getString("left"), xwidth);
                }
                if (item.has("right")) {
                    right = common.getxwidth(item.getString("right"), xwidth);
                }
                if (item.has("top")) {
                    top = common.getyheight(item.getString("top"), yheight);
                }
                if (item.has("bottom")) {
                    bottom = common.getyheight(item.getString("bottom"), yheight);
                }
                // set margins
                lparams.setMargins(left, top, right, bottom);
            } else {
                // make hide at start.. and make visible at end code this view...
                dropshadowlay.setVisibility(View.GONE);

                // The format is "cell|point|position", and any missing part becomes an empty
                // string.
                String mulrelativeto[] = item.getString("relativeto").split("\\|");
                String relativetocell  = mulrelativeto.length >= 1 ? mulrelativeto[0] : "";
                String relativetopoint = mulrelativeto.length >= 2 ? mulrelativeto[1] : "";
                String relativetoposition  = mulrelativeto.length >= 3 ? mulrelativeto[2] : "";

                cellelementsitem cellelementitem = common.fetchoriginviewfromarraylist(relativetocell);
                if (cellelementitem == null) { // if not getting then set margin normal
                    // set top and left
                    try {
                        // A numeric first part sets both left and top, and a numeric second part
                        // then overrides top. For example, "20|40" takes left from 20 and top from
                        // 40.
                        if (!relativetocell.trim().isEmpty() && common.isnumeric(relativetocell)) {
                            left = common.getxwidth(relativetocell, xwidth);
                            top = common.getyheight(relativetocell, yheight);
                        }
                        if (!relativetopoint.trim().isEmpty() && common.isnumeric(relativetopoint)) {
                            top = common.getyheight(relativetopoint, yheight);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    dropshadowlay.setVisibility(View.VISIBLE);

                    // save all elements cell id
                    saveelementscellid(item,xwidth,yheight,labeltviewwidth,labeltviewheight,labeltview,left,0,top,0);
                } else {
                    final cellelementsitem originview = cellelementitem;
                    final View oiriginviewitem = cellelementitem.getView();
                    // If the origin cell has no view, nothing is positioned here and the wrapper
                    // stays GONE from the hidden state set above.
                    if (oiriginviewitem != null) {
                        try {
                            // getting left , right , top and bottom; a value that fails to read stays 0
                            if(item.has("left")){ left = common.getxwidth(item.getString("left"), xwidth); }else{ left = -1; }
                            if(item.has("right")){ right = common.getxwidth(item.getString("right"), xwidth); }else{ right = -1; }
                            if(item.has("top")){ top = common.getyheight(item.getString("top"), yheight); }else{ top = -1; }
                            if(item.has("bottom")){ bottom = common.getyheight(item.getString("bottom"), yheight); }else{ bottom = -1; }

                            // setview relative to now
                            common.setviewrelativetoorigin(applicationcorebuild.getactivity(), oiriginviewitem, lparams, dropshadowlay,originview, relativetocell, relativetopoint, relativetoposition, item, left, right, top, bottom);

                            // set height and width
                            if (item.has("height") && !item.getString("height").equalsIgnoreCase("auto")) {
                                lparams.height =  labeltviewheight;
                            }else if(item.has("height") && item.getString("height").equalsIgnoreCase("auto")) {
                                lparams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                            }else {
                                // Without a height, the element copies the height of the origin
                                // cell it is placed against; width below works the same way.
                                labeltviewheight = originview.getHeight();
                                lparams.height =  labeltviewheight;
                            }
                            if (item.has("width") && !item.getString("width").equalsIgnoreCase("auto")) {
                                lparams.width =  labeltviewwidth;
                            }else if(item.has("width") && item.getString("width").equalsIgnoreCase("auto")) {
                                lparams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                            }else{
                                labeltviewwidth = originview.getWidth();
                                lparams.width =  labeltviewwidth;
                            }

                            dropshadowlay.setVisibility(View.VISIBLE);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }

            // add the shadow space to the label size
            labeltviewwidth  = labeltviewwidth>0?labeltviewwidth+(int)txtwidth:labeltviewwidth;
            // Shadow room is added only to explicit sizes, and 0 keeps meaning wrap content. For
            // example, width 100 and height 40 with a shadow become 130 and 66. Only the label
            // params get this room; the outer params keep the unpadded size.
            labeltviewheight = labeltviewheight>0?labeltviewheight+(int)txtheight:labeltviewheight;

            //get border color
            int bordercolor = 0,fillcolor= 0;
            if(item.has("backcolor")) {
                if(!item.getString("backcolor").equalsIgnoreCase("null")) {
                    fillcolor   = Color.parseColor(item.getString("backcolor"));
                    // The border takes the fill colour by default, so only an explicit
                    // "bordercolor" makes it differ. The string "null" skips the colour.
                    bordercolor = Color.parseColor(item.getString("backcolor"));
                }
            }
            if(item.has("bordercolor")){
                if(!item.getString("bordercolor").equalsIgnoreCase("null")) {
                    bordercolor = Color.parseColor(item.getString("bordercolor"));
                }
            }

            //get border radius
            int itopleftborderradius = 0,ibottomleftborderradius = 0;
            if(item.has("borderradius")) {
                // One "borderradius" sets both corners. It is read first so that
                // "borderradius_top" and "borderradius_bottom" can override each half.
                itopleftborderradius = common.getbordermeasurementvalue(item.getString("borderradius"),0);
                ibottomleftborderradius = common.getbordermeasurementvalue(item.getString("borderradius"),0);
            }
            if(item.has("borderradius_bottom")){
                ibottomleftborderradius  = common.getbordermeasurementvalue(item.getString("borderradius_bottom"),0);
            }
            if(item.has("borderradius_top")){
                itopleftborderradius  = common.getbordermeasurementvalue(item.getString("borderradius_top"),0);
            }

            //get border width
            if(item.has("borderwidth")){
                // Without this key the border stays at the 1px read at the start.
                iBorderWidth = common.getbordermeasurementvalue(item.getString("borderwidth"),0);
            }
            labelrparams = setlabelheightwidthparams(labeltviewwidth,labeltviewheight);

            if(labeltviewwidth == 0){
                labelrparams.width = RelativeLayout.LayoutParams.WRAP_CONTENT; // make wrap
            }
            // Text is inset by the border width only when the height wraps and the border is
            // thicker than 1px; otherwise the font's extra padding is removed.
            if(labeltviewheight == 0 && iBorderWidth>1){
                labeltview.setPadding(iBorderWidth,iBorderWidth,iBorderWidth,iBorderWidth);
            }else {
                // disable add extra padding
                labeltview.setIncludeFontPadding(false);
            }
            if (item.has("text")) {
                labeltview.setText(configutil.replacedynamicsetting( item.getString("text")));
            }
            if (item.has("bold")) {
                if(item.getString("bold").equalsIgnoreCase("1")){
                    labeltview.setTypeface(null, Typeface.BOLD);
                }
            }
            if (item.has("fontsize")) {
                if(!item.getString("fontsize").equalsIgnoreCase("null")) {
                    labeltview.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat( item.getString("fontsize")));
                    // The first call is needed so getTextSize returns the configured size in
                    // pixels, which is then converted by parseTextSize and applied again as sp.
                    labeltview.setTextSize(TypedValue.COMPLEX_UNIT_SP, common.parseTextSize(context, labeltview.getTextSize()));
                }
            }
            labeltview.setEllipsize(TextUtils.TruncateAt.END); // add ... when the text is too long for the view

            if (item.has("fontfamily") && !item.getString("fontfamily").equalsIgnoreCase("null")) {
                final Typeface font = common.getfonttypeface(applicationcorebuild.getactivity(),item.getString("fontfamily"));
                if(font!=null){
                    labeltview.setTypeface(font);
                }
            }else{
                if(applicationcorebuild.globalfontfamily!=null){
                    labeltview.setTypeface(applicationcorebuild.globalfontfamily);
                }
            }
            if (item.has("backgradient")) {
                common.setmulticolorgradient(labeltview,item.getJSONArray("backgradient"),bordercolor,itopleftborderradius,ibottomleftborderradius,iBorderWidth);
            }else {
                common.generateviewborderwidthradiuscustom(labeltview, bordercolor, fillcolor, itopleftborderradius, ibottomleftborderradius, iBorderWidth);
            }

            //assign value if have
            if(item.has("value")){
                // "value" is applied after "text", so when both are present "value" is the one
                // shown.
                labeltview.setText(configutil.replacedynamicsetting(item.getString("value")));
            }

            //set font color
            labeltview.setTextColor(Color.parseColor(item.has("fontcolor")?item.getString("fontcolor"):"#000000"));

            //if have selectable then set it selectable
            if(item.has("selectable") && item.getString("selectable").equalsIgnoreCase("1")){
                labeltview.setTextIsSelectable(true);
            }

            //get and set padding if have
            if(item.has("padding")) {
                int[] padding = common.getpaddingmargin(item.getString("padding"));
                // With fewer than four values, the padding is left unchanged.
                if(padding.length>=4) {
                    labeltview.setPadding(padding[3], padding[2], padding[1], padding[2]);
                }
            }
            //get and set margin if have
            if(item.has("margin")) {
                int[] margin = common.getpaddingmargin(item.getString("margin"));
                if(margin.length>=4) {
                    labelrparams.setMargins(margin[3], margin[2], margin[1], margin[2]);
                }
            }

            if(item.has("wrap") && item.getString("wrap").equalsIgnoreCase("1")){
                lparams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                labelrparams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            }else if(item.has("cell_height") && !item.getString("cell_height").equalsIgnoreCase("auto") && item.has("numberoflines") && !item.getString("numberoflines").trim().isEmpty() && !item.getString("numberoflines").equalsIgnoreCase("null") && !item.getString("numberoflines").equalsIgnoreCase("0")) {
                labeltview.setMaxLines(item.getInt("numberoflines"));
            }

            labeltview.setLayoutParams(labelrparams);

            if(item.has("align")){
                // right|top
                String align[] = item.getString("align").split("\\|");
                if(align.length>0) {
                    String leftcorner = align[0];
                    String topcorner = align.length>1?align[1]:"";

                    // check if have first value then swap it to correct syntax process so don't have give error for wrong syntax
                    if(leftcorner.contains("top") || leftcorner.contains("middle") || leftcorner.contains("bottom") || topcorner.contains("left") || topcorner.contains("center") || topcorner.contains("right")){
                        String swapcorner = leftcorner; // swap value
                        leftcorner = topcorner;
                        topcorner = swapcorner;
                    }
                    // Alignment clears the margins and applies the offsets as a translation on the
                    // wrapper instead, so the parent rule and the offset don't add up twice.
                    lparams.setMargins(0,0,0,0);
                    if(leftcorner.equalsIgnoreCase("left")){
                        lparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    }else if(leftcorner.equalsIgnoreCase("center")){
                        lparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        labeltview.setGravity(Gravity.CENTER);
                    }else if(leftcorner.equalsIgnoreCase("right")){
                        lparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    }
                    if(topcorner.equalsIgnoreCase("top")){
                        lparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    }else if(topcorner.equalsIgnoreCase("middle")){
                        lparams.addRule(RelativeLayout.CENTER_VERTICAL);
                    }else if(topcorner.equalsIgnoreCase("bottom")){
                        lparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    }
                    common.setviewtranslation(dropshadowlay,left,right,top,bottom);
                }
            }else {
                // Without "align", every side given in the item pins the wrapper to that parent
                // edge, and the margins set earlier supply the offset.
                if (item.has("left")) {
                    lparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                }
                if (item.has("right")) {
                    lparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                }
                if (item.has("top")) {
                    lparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                }
                if (item.has("bottom")) {
                    lparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                }
            }

            if(item.has("textalign")){
                if(item.getString("textalign").equalsIgnoreCase("left")){
                    labeltview.setGravity(Gravity.START);
                }else if(item.getString("textalign").equalsIgnoreCase("center")){
                    labeltview.setGravity(Gravity.CENTER);
                }else if(item.getString("textalign").equalsIgnoreCase("right")){
                    labeltview.setGravity(Gravity.END);
                }
            }
            dropshadowlay.setLayoutParams(lparams);

            if(item.has("onclick_configaction")){
                labeltview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{
                            configutil.configaction(common.updateconfigaction(item.getString("onclick_configaction")));
                        }catch(Exception ex){
                            ex.printStackTrace();
                        }
                    }
                });
            }
            // "type" is required; if it is missing, the JSONException ends this block after the
            // label is already styled.
            if(item.getString("type").equalsIgnoreCase("timer")){
                if(item.has("time")){
                    if(item.getString("time").equalsIgnoreCase(".25")){
                        item.put("time","15");
                    }
                    // "time" is in seconds and is converted to milliseconds for the countdown.
                    countdownStartMillis = Long.parseLong(String.valueOf(item.getLong("time")*1000));
                    remainingMillis = countdownStartMillis;
                    long seconds = (remainingMillis / 1000) % 60;
                    long minutes = (remainingMillis / 1000) / 60;
                    labeltview.setText(common.appendZero((int)minutes) + ":" + common.appendZero((int)seconds));
                    // The extra second is needed because each run subtracts 1000 before drawing.
                    // For example, a time of 90 gives 90000 ms, which is stored as 91000, so the
                    // first run shows "01:30" rather than "01:29".
                    countdownStartMillis = countdownStartMillis+1000; //add one second so the first tick shows the full time
                    remainingMillis = remainingMillis+1000;
                    countdownhandler = new Handler();
                    countdownrunnable = new Runnable() {
                        @Override
                        public void run() {
                            // This guard keeps the remaining time from going below zero.
                            if(remainingMillis>=1000) {
                                remainingMillis = remainingMillis - 1000;
                            }
                            long seconds = (remainingMillis / 1000) % 60;
                            long minutes = (remainingMillis / 1000) / 60;
                            labeltview.setText(common.appendZero((int)minutes) + ":" + common.appendZero((int)seconds));
                            // The timeout action runs once, on the run where the remaining time
                            // reaches zero.
                            if(remainingMillis == 0 && item.has("ontimeout_configaction")){
                                try{
                                configutil.configaction(common.updateconfigaction(item.getString("ontimeout_configaction")));
                                }catch(JSONException ex){
                                    ex.printStackTrace();
                                }
                            }
                            // If the time has not elapsed, schedule another update after 1 second
                            if (remainingMillis > 0) {
                                getCountdownHandler(BaseFragment.this).postDelayed(this, 1000);
                            }else{
                                // After reaching zero, the remaining time is reset to the start
                                // value, extra second included, so a later run of the same
                                // runnable counts from the full time again.
                                remainingMillis = countdownStartMillis;
                            }
                        }
                    };
                    countdownhandler.removeCallbacks(countdownrunnable);
                    // Without autostart, the label shows the starting time and nothing is
                    // scheduled.
                    if(item.has("autostart") && item.getString("autostart").equalsIgnoreCase("1")) {
                        countdownhandler.post(countdownrunnable); // this will display always very first time
                    }
                }
            }
        }catch(JSONException ex){
            ex.printStackTrace();
        }
        // The label is added even when reading the item stopped early, so the wrapper is never
        // returned empty.
        dropshadowlay.addView(labeltview);

        // The wrapper is measured before layout so its size is known when it is saved. A fixed
        // width or positive height is measured exactly, and wrap content is measured without a
        // limit.
        final int wspec =  ViewGroup.getChildMeasureSpec(0,0, lparams.width);
        final int hspec;
        if(lparams.height>0) {
            hspec = View.MeasureSpec.makeMeasureSpec(lparams.height, View.MeasureSpec.EXACTLY);
        }else{
            hspec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        dropshadowlay.measure(wspec, hspec);

        // This saves the final margins; under "align" they are all zero, with the offsets held in
        // the translation.
        saveelementscellid(item, xwidth,  yheight,  labeltviewwidth, labeltviewheight,  dropshadowlay,  lparams.leftMargin, lparams.rightMargin, lparams.topMargin, lparams.bottomMargin);
        return dropshadowlay;
    }
}
