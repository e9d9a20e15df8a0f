package app.application.corebuildandroid.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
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

/**
 * Base for fragments that receive connectivity change callbacks. The callback itself is left to
 * subclasses.
 */
public abstract class BaseFragment extends Fragment implements  ConnectivityReceiver.ConnectivityReceiverListener {

    // Builds a floating text button with optional shadow, styling, positioning and click action.
    public RelativeLayout getfloatelementsbuttonview(final Context context, final JSONObject childs, int cell_height, int parentheight, int dispwidth){
        // The returned layout is never null. It is already measured and recorded through
        // saveelementscellid.
        RelativeLayout baseview = null;
        int compwidth=dispwidth;
        float blurvaluedp=0;
        try {
            // The shadow string is "x|y|blur|alpha|color". Blur is clamped to 10..40, halved when
            // either offset is non-zero, and capped at 15. If both offsets are zero it is set to
            // 10 instead. For example, "2|2|30" gives a clamp of 30, halved to 15, and 15 goes to
            // the layout. "0|0|30" gives 10.
            if (childs.has("shadow") && (!childs.getString("shadow").trim().isEmpty() && !childs.getString("shadow").equalsIgnoreCase("null"))) {
                String[] shadowvar = childs.getString("shadow").split("\\|");;
                int vxaxis,vyaxis; float maxblurviewpx=40,minblurviewpx=10; double shadowalpha=0.50; int shadowcolor=Color.GRAY;
                if(shadowvar.length > 0){ vxaxis = (int)Double.parseDouble(shadowvar[0]); }else{ vxaxis = 1; }
                if(shadowvar.length > 1){ vyaxis = (int)Double.parseDouble(shadowvar[1]); }else{ vyaxis = 1; }
                if(shadowvar.length > 2){ blurvaluedp =  common.getxwidth(shadowvar[2],compwidth); }
                if(shadowvar.length > 3){ shadowalpha = Double.parseDouble(shadowvar[3]); }
                if(shadowvar.length > 4){ shadowcolor = Color.parseColor(shadowvar[4]); }
                if(blurvaluedp > maxblurviewpx){ blurvaluedp = maxblurviewpx; }
                if(blurvaluedp < minblurviewpx){ blurvaluedp = minblurviewpx; }
                if(shadowalpha < 0.50){ shadowalpha = 0.50; }
                if(vxaxis != 0 || vyaxis != 0) {
                    blurvaluedp = blurvaluedp / 2;
                }else{
                    blurvaluedp = minblurviewpx;
                }
                if(blurvaluedp > 15) { blurvaluedp = 15; }
                shadowcolor = common.getcolorwithalpha(shadowcolor,shadowalpha);
                baseview = new relativeshadowlayout(context,true,blurvaluedp,shadowcolor,vxaxis,vyaxis);
                // This doubles the blur back so the box can grow by the whole shadow later. A blur
                // of 15 adds 30 to the width and the height, and a blur of 10 adds 20. When there
                // is no shadow, blurvaluedp stays 0.
                blurvaluedp = blurvaluedp * 2;
            }
        }catch (Exception ex){ex.printStackTrace();}
        // Any parse failure in the shadow string lands here, so the method never returns a null
        // layout.
        if (baseview == null) {
            baseview = new relativeshadowlayout(context, false, 0, 0, 0, 0);
        }
        final RelativeLayout base = baseview;
        RelativeLayout.LayoutParams basecontainerlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams textcontainerlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        TextView textview = new TextView(context);
        //get relative positions
        int top=0, left=0, right=0, bottom=0, bwidth=0, bheight=0;
        try{
            if(childs.has("width")){ bwidth = common.getxwidth(childs.getString("width"),compwidth); }
            if(childs.has("height")){ if(!childs.getString("height").equalsIgnoreCase("auto")){bheight = common.getyheight(childs.getString("height"),parentheight); } }
            if(bheight == 0 && childs.has("cell_height")){ bheight = cell_height; }
            if(childs.has("relativeto")){
                //Inner- Block Related Settings
                base.setVisibility(View.GONE);
                // relativeto is "id|side|direction", and any missing part stays an empty string.
                String[] array = childs.getString("relativeto").split("\\|");
                String realtedid = "",sidetopos = "",fromdirection = "";
                if(array.length >= 1){ realtedid = array[0]; }
                if(array.length >= 2){ sidetopos = array[1]; }
                if(array.length >= 3){ fromdirection = array[2]; }
                cellelementsitem origincelltag = common.fetchoriginviewfromarraylist(realtedid);
                // When no origin view is registered, a numeric id is read as both the x and y
                // offset, and a numeric side overrides the y offset. Right and bottom stay 0.
                if(origincelltag == null){
                    //Getting null
                    int tytx=0, rytx=0, rbtx=0;
                    try {
                        if (!realtedid.trim().isEmpty() && common.isnumeric(realtedid)) {
                            tytx = common.getxwidth(realtedid, compwidth);
                            rytx = common.getyheight(realtedid, cell_height);
                        }
                        if (!sidetopos.trim().isEmpty() && common.isnumeric(sidetopos)) {
                            rytx = common.getyheight(sidetopos, cell_height);
                        }
                    }catch (Exception ex){ex.printStackTrace();}
                    base.setVisibility(View.VISIBLE);
                    // The element is recorded here with these offsets and recorded again at 382
                    // with the final margins.
                    saveelementscellid(childs,compwidth,cell_height,bwidth,bheight,base,tytx,rbtx,rytx,rbtx);
                    left = tytx; right = rbtx; top = rytx; bottom = rbtx;
                }else{
                    if(origincelltag.getView()!=null) {
                        int tytx = 0, tbtx = 0, rytx = 0, rbtx = 0;
                        try {
                            if (childs.has("left")) {
                                tytx = common.getxwidth(childs.getString("left"), compwidth);
                            } else {
                                // A value of -1 marks a side that was not given, so it can be told
                                // apart from an explicit 0.
                                tytx = -1;
                            }
                            if (childs.has("right")) {
                                tbtx = common.getxwidth(childs.getString("right"), compwidth);
                            } else {
                                tbtx = -1;
                            }
                            if (childs.has("top")) {
                                rytx = common.getyheight(childs.getString("top"), cell_height);
                            } else {
                                rytx = -1;
                            }
                            if (childs.has("bottom")) {
                                rbtx = common.getyheight(childs.getString("bottom"), cell_height);
                            } else {
                                rbtx = -1;
                            }
                            common.setviewrelativetoorigin(applicationcorebuild.getactivity(), origincelltag.getView(), basecontainerlp, base, origincelltag,realtedid, sidetopos,fromdirection, childs,tytx,tbtx,rytx,rbtx);
                            // When height or width is absent, the origin's size is used. "auto"
                            // wraps the content.
                            if(childs.has("height") && !childs.getString("height").equalsIgnoreCase("auto")){
                                basecontainerlp.height = bheight;
                            }else if(childs.has("height") && childs.getString("height").equalsIgnoreCase("auto")){
                                basecontainerlp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                            }else{
                                bheight = origincelltag.getHeight();
                                basecontainerlp.height = bheight;
                            }
                            if(childs.has("width") && !childs.getString("width").equalsIgnoreCase("auto")) {
                                basecontainerlp.width = bwidth;
                            }else if(childs.has("width") && childs.getString("width").equalsIgnoreCase("auto")) {
                                basecontainerlp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                            }else{
                                bwidth = origincelltag.getWidth();
                                basecontainerlp.width = bwidth;
                            }
                            base.setVisibility(View.VISIBLE);
                        } catch (Exception ex) {ex.printStackTrace();  }
                        left = tytx; right = tbtx; top = rytx; bottom = rbtx;
                    }
                }
            }else{
                //Page Block Related Settings
                if (childs.has("left")) {
                    left = common.getxwidth(childs.getString("left"), compwidth);
                }
                if (childs.has("right")) {
                    right = common.getxwidth(childs.getString("right"), compwidth);
                }
                if (childs.has("top")) {
                    top = common.getyheight(childs.getString("top"), parentheight);
                }
                if (childs.has("bottom")) {
                    bottom = common.getyheight(childs.getString("bottom"), parentheight);
                }
                // A zero cell height drops the vertical offsets, so only left and right margins
                // apply.
                if (cell_height == 0) {
                    bottom = 0;
                    top = 0;
                }
                basecontainerlp.setMargins(left, top, right, bottom);
            }
            //Grow block width and height by the shadow blur
            if(bwidth > 0){
                // Growth only happens for a known positive size. Auto or absent sizes stay 0, so
                // they get no shadow allowance.
                int ivalue = (int) blurvaluedp;
                bwidth = bwidth + ivalue;
            }
            if(bheight > 0){
                int ivalue = (int) blurvaluedp;
                bheight = bheight + ivalue;
            }
            // A positive size here overrides whatever was set in the relativeto branch, and it is
            // applied to both the container and the text.
            if (bwidth > 0) {
                basecontainerlp.width = bwidth;
                textcontainerlp.width = bwidth;
            }
            if (bheight > 0) {
                basecontainerlp.height = bheight;
                textcontainerlp.height = bheight;
            }
            if (childs.has("text")) {
                textview.setText(childs.getString("text"));
            }
            if (childs.has("bold")) {
                if (childs.getString("bold").equalsIgnoreCase("1")) {
                    textview.setTypeface(null, Typeface.BOLD);
                }
            }
            // "value" is set after "text", so it wins when both are present.
            if (childs.has("value")) {
                textview.setText(childs.getString("value"));
            }
            if (childs.has("fontsize")) {
                textview.setTextSize(Float.parseFloat(childs.getString("fontsize")));
            }
            // An explicit fontfamily blocks the global font even when its lookup returns null.
            if (childs.has("fontfamily") && !childs.getString("fontfamily").equalsIgnoreCase("null")) {
                Typeface settypeface = common.getfonttypeface(applicationcorebuild.getactivity(),childs.getString("fontfamily"));
                if(settypeface!=null) {
                    textview.setTypeface(settypeface);
                }
            }else if(applicationcorebuild.globalfontfamily!=null){
                Typeface otf = applicationcorebuild.globalfontfamily;
                textview.setTypeface(otf);
            }
            int backcolor = Color.TRANSPARENT, refbordercol = Color.TRANSPARENT;
            int cornertopyiv = 0, cornerbottomyiv = 0, borderwidth = 0;
            // Prefixed button_ keys are read first. The plain keys that follow override them when
            // both are present.
            if (childs.has("button_backcolor") && !childs.getString("button_backcolor").equalsIgnoreCase("null")) {
                backcolor = Color.parseColor(childs.getString("button_backcolor"));
            }
            if (childs.has("button_bordercolor") && !childs.getString("button_bordercolor").equalsIgnoreCase("null")) {
                refbordercol = Color.parseColor(childs.getString("button_bordercolor"));
                // A border colour alone gives a 1px border. An explicit borderwidth replaces it.
                borderwidth = common.getbordermeasurementvalue("1px",0);
            }
            if (childs.has("bordercolor") && !childs.getString("bordercolor").equalsIgnoreCase("null")) {
                refbordercol = Color.parseColor(childs.getString("bordercolor"));
                borderwidth = common.getbordermeasurementvalue("1px",0);
            }
            if (childs.has("button_borderradius")) {
                cornertopyiv = common.getbordermeasurementvalue(childs.getString("button_borderradius"),0);
                cornerbottomyiv = common.getbordermeasurementvalue(childs.getString("button_borderradius"),0);
            }
            if (childs.has("button_borderradius_top")) {
                cornertopyiv = common.getbordermeasurementvalue(childs.getString("button_borderradius_top"),0);
            }
            if (childs.has("button_borderradius_bottom")) {
                cornerbottomyiv = common.getbordermeasurementvalue(childs.getString("button_borderradius_bottom"),0);
            }
            if (childs.has("button_borderwidth")) {
                borderwidth = common.getbordermeasurementvalue(childs.getString("button_borderwidth"),0);
            }
            if (childs.has("backcolor") && !childs.getString("backcolor").equalsIgnoreCase("null")) {
                backcolor = Color.parseColor(childs.getString("backcolor"));
            }
            if (childs.has("borderradius")) {
                cornertopyiv = common.getbordermeasurementvalue(childs.getString("borderradius"),0);
                cornerbottomyiv = common.getbordermeasurementvalue(childs.getString("borderradius"),0);
            }
            if (childs.has("borderradius_bottom")) {
                cornerbottomyiv = common.getbordermeasurementvalue(childs.getString("borderradius_bottom"),0);
            }
            if (childs.has("borderradius_top")) {
                cornertopyiv =  common.getbordermeasurementvalue(childs.getString("borderradius_top"),0);
            }
            if (childs.has("borderwidth")) {
                borderwidth = common.getbordermeasurementvalue(childs.getString("borderwidth"),0);
            }
            // A gradient is used instead of backcolor, but it keeps the border colour, radii and
            // width.
            if (childs.has("backgradient")) {
                common.setmulticolorgradient(textview, childs.getJSONArray("backgradient"), refbordercol, cornertopyiv, cornerbottomyiv, borderwidth);
            }else{
                common.generateviewborderwidthradiuscustom(textview, refbordercol, backcolor, cornertopyiv, cornerbottomyiv, borderwidth);
            }
            // Padding by the border width is added only for auto height. A fixed height keeps the
            // text tight by removing font padding instead.
            if (bheight == 0 && borderwidth > 1) {
                textview.setPadding(borderwidth, borderwidth, borderwidth, borderwidth);
            }else{
                textview.setIncludeFontPadding(false);
            }
            if (borderwidth > 1) {
                base.setPadding(2,2,2,2);
            }
            int fontcolor = Color.BLACK;
            if (childs.has("fontcolor") && !childs.getString("fontcolor").equalsIgnoreCase("null")) {
                fontcolor = Color.parseColor(childs.getString("fontcolor"));
            }
            textview.setTextColor(fontcolor);
            textview.setEllipsize(TextUtils.TruncateAt.END);
            if (childs.has("align")) {
                String measevals = "", posval = "";
                // align is "horizontal|vertical". If the vertical word comes first, the parts are
                // swapped, so "middle|center" becomes center horizontally and middle vertically.
                String[] valset = childs.getString("align").split("\\|");
                if (valset.length > 0) {
                    posval = valset[0];
                    if (valset.length > 1) {
                        measevals = valset[1];
                    }
                    if (posval.contains("top") || posval.contains("middle") || posval.contains("bottom") || measevals.contains("left") || measevals.contains("center") || measevals.contains("right")) {
                        String oxva = posval;
                        posval = measevals;
                        measevals = oxva;
                    }
                    // Aligned views lose their margins. The offsets are reapplied as a translation
                    // at 288 so the parent rules still decide placement.
                    basecontainerlp.setMargins(0, 0, 0, 0);
                    if (posval.equalsIgnoreCase("left")) {
                        //align textviews left or right
                        basecontainerlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    } else if (posval.equalsIgnoreCase("center")) {
                        //align textviews centre or vertical center
                        basecontainerlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        textview.setGravity(Gravity.CENTER);
                    } else if (posval.equalsIgnoreCase("right")) {
                        basecontainerlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    }
                    if (measevals.equalsIgnoreCase("top")) {
                        basecontainerlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    } else if (measevals.equalsIgnoreCase("middle")) {
                        basecontainerlp.addRule(RelativeLayout.CENTER_VERTICAL);
                    } else if (measevals.equalsIgnoreCase("bottom")) {
                        basecontainerlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    }
                    common.setviewtranslation(base, left, right, top, bottom);
                }else{
                    switch (childs.getString("align")) {
                        case "left":
                            textview.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                            break;
                        case "right":
                            textview.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                            break;
                        case "center":
                            textview.setGravity(Gravity.CENTER);
                            basecontainerlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            break;
                    }
                }
            }else{
                //Check for values left or right or otherwise @set default align property by center-vertical
                textview.setGravity(Gravity.CENTER_VERTICAL);
                if (childs.has("left")) {
                    basecontainerlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    textcontainerlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                }
                if (childs.has("right")) {
                    basecontainerlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    textcontainerlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                }
                if (childs.has("top")) {
                    basecontainerlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    textcontainerlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                }
                if (childs.has("bottom")) {
                    basecontainerlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    textcontainerlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                }
            }
            // textalign replaces the earlier gravity, which drops any vertical centring set above.
            if (childs.has("textalign")) {
                switch (childs.getString("textalign")) {
                    case "center":
                        textview.setGravity(Gravity.CENTER);
                        break;
                    case "left":
                        textview.setGravity(Gravity.START);
                        break;
                    case "right":
                        textview.setGravity(Gravity.END);
                        break;
                }
            }
            if (childs.has("padding")) {
                int[] pset = common.getpaddingmargin(childs.getString("padding"));
                if (pset.length >= 4) {
                    textview.setPadding(pset[3], pset[2], pset[1], pset[2]);
                }
            }
            if (childs.has("margin")) {
                int[] mset = common.getpaddingmargin(childs.getString("margin"));
                if (mset.length >= 4) {
                    textcontainerlp.setMargins(mset[3], mset[2], mset[1], mset[2]);
                }
            }
            textview.setLayoutParams(textcontainerlp);
            base.setLayoutParams(basecontainerlp);
            // The listener is attached only when an action key exists. onclick_configaction takes
            // priority over configaction.
            if(childs.has("onclick_configaction") || childs.has("configaction") ) {
                final TextView textelmnt = textview;
                textview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{
                            String configaction = "";
                            if(childs.has("onclick_configaction")){
                                configaction = common.updateconfigaction(childs.getString("onclick_configaction"));
                                configutil.configaction(configaction);
                            }else if(childs.has("configaction")){
                                configaction = common.updateconfigaction(childs.getString("configaction"));
                                configutil.configaction(configaction);
                            }
                            //Post pretransition animation
                            if(childs.has("onclick_pretransition")) {
                                // The pretransition runs after the action has been dispatched.
                                configutil.imageAnimation(childs.getString("onclick_pretransition"), "", textelmnt, null);
                            }
                        }catch (Exception ex){ex.printStackTrace();}
                    }
                });
            }
        }catch (JSONException ex){ex.printStackTrace();}
        base.addView(textview);
        // A parent spec of 0 makes a positive width measure EXACTLY. MATCH_PARENT and WRAP_CONTENT
        // measure UNSPECIFIED. This gives the view a measured size before it is attached.
        int widthspec = ViewGroup.getChildMeasureSpec(0,0, basecontainerlp.width);
        int heightspec =0;
        // A height of 0 or WRAP_CONTENT measures UNSPECIFIED, so the text decides the height.
        if(basecontainerlp.height>0) {
            heightspec = View.MeasureSpec.makeMeasureSpec(basecontainerlp.height, View.MeasureSpec.EXACTLY);
        }else{
            heightspec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        base.measure(widthspec,heightspec);
        saveelementscellid(childs,compwidth,cell_height,bwidth,bheight,base,basecontainerlp.leftMargin,basecontainerlp.rightMargin,basecontainerlp.topMargin,basecontainerlp.bottomMargin);
        return base;
    }


}
