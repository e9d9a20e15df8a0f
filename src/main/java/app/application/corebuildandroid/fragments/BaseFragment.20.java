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
import app.application.corebuildandroid.circleindicator.CircleIndicator;
import app.application.corebuildandroid.model.cellelementsitem;
import app.application.corebuildandroid.netutils.ConnectivityReceiver;
import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.utils.configutil;
import app.application.corebuildandroid.utils.xData;
import app.application.corebuildandroid.views.SimpleRatingBar;
import app.application.corebuildandroid.views.circleview;
import app.application.corebuildandroid.views.relativeshadowlayout;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for fragments that build widgets from JSON element descriptions. Each builder records the
 * element id and its resolved size in baseactivity's cellelementsitemarray. On a caught exception
 * it logs and returns whatever layout was built so far.
 */
public abstract class BaseFragment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    private View view;

    public RelativeLayout getpaginationview(Context context, JSONObject jsonObject, int cellwidth, int cellheight, int statusbar) {

        RelativeLayout relativeLayout=new RelativeLayout(context);
        try {
            RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The JSON "height" is read only when the caller passes 0. "auto" leaves cellheight at
            // 0.
            if(cellheight==0){
                if(jsonObject.has("height") && !jsonObject.getString("height").equalsIgnoreCase("auto")){
                    cellheight=common.getyheight(jsonObject.getString("height"),statusbar);
                    layoutParams.height=cellheight;
                }
            }
            if(jsonObject.has("width")){
                cellwidth=common.getxwidth(jsonObject.getString("width"), cellwidth);
                layoutParams.width=cellwidth;
            }
            // This is applied unconditionally, so the height is whatever cellheight holds after
            // the block above. A nonzero cellheight from the caller always wins over the JSON
            // "height".
            layoutParams.height=cellheight;
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);


            RelativeLayout relativeLayoutin=new RelativeLayout(applicationcorebuild.getactivity());
            RelativeLayout.LayoutParams layoutParamsin=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParamsin.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParamsin.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParamsin.setMargins(0,0,0,common.dpToPx(10));
            relativeLayoutin.setLayoutParams(layoutParamsin);

            if(jsonObject.has("elementid") || jsonObject.has("cellid")){
                String elementid="";
                if(jsonObject.has("elementid")){
                    elementid=jsonObject.getString("elementid");
                }

                // When both keys exist, "cellid" replaces "elementid" as the recorded id.
                if(jsonObject.has("cellid")){
                    elementid=jsonObject.getString("cellid");
                }
                // Records the resolved size under this element id. Each call appends an entry, so
                // a repeated id gets a second entry.
                baseactivity.getInstance().cellelementsitemarray.add(new cellelementsitem(elementid,cellwidth, cellheight));
            }



            int progressbackcolor=Color.TRANSPARENT;
            if(jsonObject.has("cell_backcolor")){
                progressbackcolor=Color.parseColor(jsonObject.getString("cell_backcolor"));
            }
            relativeLayout.setBackgroundColor(progressbackcolor);
            // An exception in this block is only logged. The layout is still returned with its
            // background color, but if the failure comes before setLayoutParams below, it has
            // neither layout params nor the indicator.
            try {
                if (jsonObject.has("padding")) {
                    int[] padding = common.getpaddingmargin(jsonObject.getString("padding"));
                    if (padding.length >= 4) {
                        // The array is read as top, right, bottom, left, while setPadding takes
                        // left, top, right, bottom. Arrays with fewer than four entries are
                        // ignored.
                        relativeLayout.setPadding(padding[3], padding[0], padding[1], padding[2]);
                    }
                }
                if (jsonObject.has("margin")) {
                    int[] margin = common.getpaddingmargin(jsonObject.getString("margin"));
                    if (margin.length >= 4) {
                        layoutParams.setMargins(margin[3], margin[0], margin[1], margin[2]);
                    }
                }

                int pagincolor= Color.BLACK;
                if(jsonObject.has("pagination_color") && !jsonObject.getString("pagination_color").trim().isEmpty() && !jsonObject.getString("pagination_color").equalsIgnoreCase("null")){
                    pagincolor=  Color.parseColor(jsonObject.getString("pagination_color"));
                }

                int paginationcolorcurrent= Color.BLACK;
                if(jsonObject.has("pagination_colorcurrent") && !jsonObject.getString("pagination_colorcurrent").trim().isEmpty() && !jsonObject.getString("pagination_colorcurrent").equalsIgnoreCase("null")){
                    paginationcolorcurrent=  Color.parseColor(jsonObject.getString("pagination_colorcurrent"));
                }

                // The defaults here and below are raw pixels. Values from the JSON go through
                // common.dpToPx, but the defaults do not.
                int pagination_widthcurrent=30;
                if(jsonObject.has("pagination_widthcurrent") && !jsonObject.getString("pagination_widthcurrent").trim().isEmpty() && !jsonObject.getString("pagination_widthcurrent").equalsIgnoreCase("null")){
                    pagination_widthcurrent= common.dpToPx((jsonObject.getInt("pagination_widthcurrent")));
                }

                int pagination_heightcurrent=30;
                if(jsonObject.has("pagination_heightcurrent") && !jsonObject.getString("pagination_heightcurrent").trim().isEmpty() && !jsonObject.getString("pagination_heightcurrent").equalsIgnoreCase("null")){
                    pagination_heightcurrent= common.dpToPx((jsonObject.getInt("pagination_heightcurrent")));
                }


                int pagination_width=20;
                if(jsonObject.has("pagination_width") && !jsonObject.getString("pagination_width").trim().isEmpty() && !jsonObject.getString("pagination_width").equalsIgnoreCase("null")){
                    pagination_width= common.dpToPx((jsonObject.getInt("pagination_width")));
                }

                int pagination_height=20;
                if(jsonObject.has("pagination_height") && !jsonObject.getString("pagination_height").trim().isEmpty() && !jsonObject.getString("pagination_height").equalsIgnoreCase("null")){
                    pagination_height= common.dpToPx((jsonObject.getInt("pagination_height")));
                }


                int pagecount=-1;
                if(jsonObject.has("pagecount") && !jsonObject.getString("pagecount").trim().isEmpty() && !jsonObject.getString("pagecount").equalsIgnoreCase("null")){
                    pagecount=  jsonObject.getInt("pagecount");
                }

                int pagenumber=0;
                if(jsonObject.has("pagenumber") && !jsonObject.getString("pagenumber").trim().isEmpty() && !jsonObject.getString("pagenumber").equalsIgnoreCase("null")){
                    pagenumber=  jsonObject.getInt("pagenumber");
                }

                // Example: pagecount 5 with pagenumber 3 becomes the zero-based index 2, while
                // pagenumber 7 exceeds the count and falls back to 0. Without a pagecount (-1),
                // any non-negative pagenumber resets to 0.
                if(pagenumber > pagecount){
                    pagenumber=0;
                }


                // Converts the one-based pagenumber from the JSON to a zero-based index, so 0 and
                // 1 both select the first dot.
                if(pagenumber >  0){
                    pagenumber=pagenumber-1;
                }


                CircleIndicator indicator=new CircleIndicator(applicationcorebuild.getactivity(),pagination_widthcurrent,pagination_heightcurrent,pagination_width,pagination_height,paginationcolorcurrent,pagincolor);
                RelativeLayout.LayoutParams layoutParams1=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
                indicator.setLayoutParams(layoutParams1);

                // Without a positive pagecount, no dots are created and the indicator stays empty.
                if(pagecount >  0){
                    indicator.createPagerIndicators(pagecount,pagenumber);
                }

                relativeLayoutin.addView(indicator);


                relativeLayout.setLayoutParams(layoutParams);
                 relativeLayout.addView(relativeLayoutin);

                // A shadow and a background gradient are exclusive. "backgradient" is applied only
                // when "shadow" is absent, blank or "null".
                if(jsonObject.has("shadow") && !jsonObject.getString("shadow").trim().isEmpty() && !jsonObject.getString("shadow").equalsIgnoreCase("null")){
                    common.generateviewshadow(relativeLayout,0,progressbackcolor,0,0,0, jsonObject.getString("shadow"));
                }else{
                    if(jsonObject.has("backgradient")){
                        common.setmulticolorgradient(relativeLayout, jsonObject.getJSONArray("backgradient"),0,0,0,0);
                    }
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return relativeLayout;
    }

    /**
     * Builds a radio group from "options", with one row per option holding two circles and a
     * label. The tapped option's text is saved to xData under "name".
     */
    public RelativeLayout getradiobuttons(Context context, JSONObject jsonObject, int statusbar, int cellheight, int cellwidth) {
        RelativeLayout relativeLayout = new relativeshadowlayout(context,false,0,0,0,0);
       try {
           // Both borders default to "1px" unless overridden below.
           int border_width=common.getbordermeasurementvalue("1px",0);
           int option_borderwidth=common.getbordermeasurementvalue("1px",0);

           int width=0,height=0;
           if(jsonObject.has("width")){
               width=common.getxwidth(jsonObject.getString("width"),cellwidth);
           }
           if(jsonObject.has("height")){
               height=common.getyheight(jsonObject.getString("height"),cellheight);
           }

           if(jsonObject.has("elementid") || jsonObject.has("cellid")){
               String elementid="";
               if(jsonObject.has("elementid")){
                   elementid=jsonObject.getString("elementid");
               }
               if(jsonObject.has("cellid")){
                   elementid=jsonObject.getString("cellid");
               }
               baseactivity.getInstance().cellelementsitemarray.add(new cellelementsitem(elementid,width,height));
           }

           RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

           if(width > 0){
               layoutParams.width=width;
           }
           if(height > 0){
               layoutParams.height=height;
           }
           int left=0,right=0,top=0,bottom=0;
           if(jsonObject.has("left")){
               left=common.getxwidth(jsonObject.getString("left"),cellwidth);
           }
           if(jsonObject.has("right")){
               right=common.getxwidth(jsonObject.getString("right"),cellwidth);
           }

           // Top and bottom offsets are resolved with statusbar as the second argument, while the
           // height above uses cellheight.
           if(jsonObject.has("top")){
               top=common.getyheight(jsonObject.getString("top"),statusbar);
           }

           if(jsonObject.has("bottom")){
               bottom=common.getyheight(jsonObject.getString("bottom"),statusbar);
           }

           // Margins take every offset present, and each offset key also adds the matching parent
           // alignment. Given both left and right, the view is pinned to both edges.
           layoutParams.setMargins(left,top,right,bottom);

           if(jsonObject.has("left")){
               layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
           }
           if(jsonObject.has("right")){
               layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
           }
           if(jsonObject.has("top")){
               layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
           }
           if(jsonObject.has("bottom")){
               layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
           }

           relativeLayout.setLayoutParams(layoutParams);


           int bordercolor=0;
           if(jsonObject.has("bordercolor") && !jsonObject.getString("bordercolor").equalsIgnoreCase("null")){
               bordercolor=Color.parseColor(jsonObject.getString("bordercolor"));
           }

           int radiobordercolor=Color.BLACK;
           if(jsonObject.has("radio_bordercolor") && !jsonObject.getString("radio_bordercolor").equalsIgnoreCase("null")){
               radiobordercolor=Color.parseColor(jsonObject.getString("radio_bordercolor"));
           }

           // The filled circle defaults to the radio border color when no "radio_backcolor" is
           // given.
           int radiocolor=radiobordercolor;
           if(jsonObject.has("radio_backcolor") && !jsonObject.getString("radio_backcolor").equalsIgnoreCase("null")){
               radiocolor=Color.parseColor(jsonObject.getString("radio_backcolor"));
           }

           int borerradius=0,borderradius_bottom = 0;
           // "borderradius" sets both the top and bottom radius. The more specific keys read
           // afterwards override it, so they must stay after this block.
           if(jsonObject.has("borderradius")){
               borerradius=common.getbordermeasurementvalue(jsonObject.getString("borderradius"),0);
               borderradius_bottom=common.getbordermeasurementvalue(jsonObject.getString("borderradius"),0);
           }

           if(jsonObject.has("borderradius_bottom")){
               borderradius_bottom=common.getbordermeasurementvalue(jsonObject.getString("borderradius_bottom"),0);
           }

           if(jsonObject.has("borderradius_top")){
               borerradius=common.getbordermeasurementvalue(jsonObject.getString("borderradius_top"),0);
           }

           if(jsonObject.has("borderwidth")){
               border_width=common.getbordermeasurementvalue(jsonObject.getString("borderwidth"),0);
           }

           if(jsonObject.has("option_borderwidth")){
               option_borderwidth=common.getbordermeasurementvalue(jsonObject.getString("option_borderwidth"),0);
           }

           // Falls back to the option border width, which itself defaults to 1px.
           int radio_borderwidth=option_borderwidth;
           if(jsonObject.has("radio_borderwidth")){
               radio_borderwidth=common.getbordermeasurementvalue(jsonObject.getString("radio_borderwidth"),0);
           }

           int backcolor=0;
           if(jsonObject.has("backcolor") && !jsonObject.getString("backcolor").equalsIgnoreCase("null")) {
               backcolor = Color.parseColor(jsonObject.getString("backcolor"));
           }

           if(jsonObject.has("cell_backcolor") && !jsonObject.getString("cell_backcolor").equalsIgnoreCase("null")) {
               relativeLayout.setBackgroundColor(Color.parseColor(jsonObject.getString("cell_backcolor")));
           }

           final LinearLayout linearLayoutcontainer = new LinearLayout(context);
           LinearLayout.LayoutParams linearparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
           linearLayoutcontainer.setLayoutParams(linearparam);
           linearLayoutcontainer.setOrientation(LinearLayout.VERTICAL);

           // Only the string "1" (any case) lays the options side by side; anything else keeps
           // them vertical.
           if(jsonObject.has("inline") && jsonObject.getString("inline").equalsIgnoreCase("1")){
               linearLayoutcontainer.setOrientation(LinearLayout.HORIZONTAL);
           }

           final ArrayList<String> arraylist = new ArrayList<>();
           if(jsonObject.has("options")){
               JSONArray jsonArray = jsonObject.getJSONArray("options");
               // Any exception here, such as a malformed color, jumps to the outer catch before
               // the container is attached at the end. The returned layout then shows no options
               // at all.
               for(int i=0;i<jsonArray.length();i++){
                   String option = jsonArray.getString(i);
                   arraylist.add(option);
                   final boolean[] selectedstatus={false};
                   if(jsonObject.has("name") ){
                      String selectedvalue = xData.getInstance().getSetting(jsonObject.getString("name"));
                      if(selectedvalue.equalsIgnoreCase(option)){
                          selectedstatus[0] =true;
                      }
                   }

                   // A "value" key overrides the stored setting completely. The flag is reset
                   // first, so a saved choice is ignored whenever "value" is present. Both
                   // comparisons ignore case.
                   if(jsonObject.has("value")) {
                       selectedstatus[0] = false;
                       String selectedvalue = jsonObject.getString("value");
                       if (option.equalsIgnoreCase(selectedvalue)) {
                           selectedstatus[0] = true;
                       }
                   }

                   LinearLayout linearLayout = new LinearLayout(context);
                   linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                   LinearLayout.LayoutParams paramlinear = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                   paramlinear.setMargins(0,10,0,0);
                   linearLayout.setLayoutParams(paramlinear);
                   linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                   linearLayout.setPadding(10,10,10,10);

                   TextView textView=new TextView(context);
                   RelativeLayout.LayoutParams params_textview=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                   params_textview.setMargins(common.getbordermeasurementvalue("10px",0),0,0,0);
                   textView.setPadding(common.getbordermeasurementvalue("3px",0),common.getbordermeasurementvalue("1px",0),common.getbordermeasurementvalue("3px",0),common.getbordermeasurementvalue("1px",0));
                   textView.setLayoutParams(params_textview);
                   textView.setText(option);
                   textView.setBackgroundColor(backcolor);
                   textView.setMaxLines(1);
                   textView.setEllipsize(TextUtils.TruncateAt.END);
                   String fontcolor="#000000";
                   if(jsonObject.has("fontcolor")) {
                       fontcolor = jsonObject.getString("fontcolor");
                   }

                   textView.setTextColor(Color.parseColor(fontcolor));
                   // After the first call, getTextSize returns pixels. That value is passed
                   // through common.parseTextSize and the result is reapplied as sp, replacing the
                   // first size.
                   if(jsonObject.has("fontsize") && !jsonObject.getString("fontsize").equalsIgnoreCase("null")) {
                       textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(jsonObject.getString("fontsize")));
                       textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, common.parseTextSize(context, textView.getTextSize()));
                   }
                    Typeface typeface = null;
                   // The global font is used only when "fontfamily" is missing or "null". An
                   // unknown family leaves the view's default typeface, not the global one.
                   if(jsonObject.has("fontfamily") && !jsonObject.getString("fontfamily").equalsIgnoreCase("null")){
                       typeface=common.getfonttypeface(applicationcorebuild.getactivity(),jsonObject.getString("fontfamily"));
                       if(typeface!=null){
                           textView.setTypeface(typeface);
                       }
                   }else{
                       if(applicationcorebuild.globalfontfamily != null){
                           typeface=applicationcorebuild.globalfontfamily;
                           textView.setTypeface(typeface);
                       }
                   }

                   common.generateviewborderwidthradiuscustom(textView,bordercolor,backcolor,borerradius,borderradius_bottom,border_width);
                   int size_radiobutton=common.getxwidth("20px",0);


                   // Both circles are built for every row, and a tap only changes their
                   // visibility, so rows are never recreated.
                   RelativeLayout radiobutton_sel=new RelativeLayout(applicationcorebuild.getactivity());
                   radiobutton_sel.setTag("selected");
                   radiobutton_sel.setBackground(new circleview(radiocolor,radiocolor,radiocolor,radio_borderwidth,radiobordercolor,borerradius));
                   radiobutton_sel.setLayoutParams(new RelativeLayout.LayoutParams(size_radiobutton,size_radiobutton));
                   radiobutton_sel.setVisibility(View.GONE);


                   RelativeLayout radiobutton_off=new RelativeLayout(applicationcorebuild.getactivity());
                   radiobutton_off.setTag("unselected");
                   radiobutton_off.setBackground(new circleview(Color.TRANSPARENT,Color.TRANSPARENT,Color.TRANSPARENT,radio_borderwidth,radiobordercolor,borerradius));
                   radiobutton_off.setLayoutParams(new RelativeLayout.LayoutParams(size_radiobutton,size_radiobutton));
                   radiobutton_off.setVisibility(View.VISIBLE);

                   if(selectedstatus[0]){
                       radiobutton_sel.setVisibility(View.VISIBLE);
                       radiobutton_off.setVisibility(View.GONE);
                   }

                   linearLayout.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           for(int j=0;j < linearLayoutcontainer.getChildCount();j++){
                               final LinearLayout linearLayout1=(LinearLayout) linearLayoutcontainer.getChildAt(j);
                               if(linearLayout1 != null){
                                   if(linearLayout1.getChildCount() > 0) {
                                       // Index 0 holds the unselected circle and index 1 the
                                       // selected one, following the addView order below. Despite
                                       // the variable names, this loop shows the empty circle and
                                       // hides the filled one on every row.
                                       RelativeLayout relativeLayout_sel1 = (RelativeLayout) linearLayout1.getChildAt(0);
                                       RelativeLayout relativeLayout_off1 = (RelativeLayout) linearLayout1.getChildAt(1);
                                       relativeLayout_off1.setVisibility(View.GONE);
                                       relativeLayout_sel1.setVisibility(View.VISIBLE);
                                   }
                               }
                           }

                           // This must run after the reset loop, so that only the tapped row ends
                           // up with its filled circle shown. Swapping the two blocks would clear
                           // the tap.
                           if(linearLayout.getChildCount() > 0) {
                               RelativeLayout relativeLayout_sel = (RelativeLayout) linearLayout.getChildAt(0);
                               RelativeLayout relativeLayout_off = (RelativeLayout) linearLayout.getChildAt(1);
                               relativeLayout_off.setVisibility(View.VISIBLE);
                               relativeLayout_sel.setVisibility(View.GONE);
                           }


                           // The option text itself is stored under "name", and it is compared
                           // back case-insensitively when the group is built again.
                           try{
                               final String selectedvalue=option;
                               if(jsonObject.has("name") ){
                                   if(jsonObject.has("name") ){
                                       xData.getInstance().saveSetting(jsonObject.getString("name"), selectedvalue);
                                   }
                               }

                               // If saving throws, this action is skipped. Both kinds of failure
                               // are only logged.
                               if(jsonObject.has("onchange_configaction")){
                                   configutil.configaction(common.updateconfigaction(jsonObject.getString("onchange_configaction")));
                               }


                           }catch (Exception err){
                               err.printStackTrace();
                           }

                       }
                   });

                   // The click handler relies on this child order: index 0 is the unselected
                   // circle, index 1 the selected circle, index 2 the label. Adding the views in
                   // another order swaps the meaning of the toggle.
                   linearLayout.addView(radiobutton_off);
                   linearLayout.addView(radiobutton_sel);
                   linearLayout.addView(textView);
                   linearLayoutcontainer.addView(linearLayout);


               }
           }

           relativeLayout.addView(linearLayoutcontainer);


       }catch (Exception e){
            e.printStackTrace();
       }
        return relativeLayout;
    }

    /**
     * Builds a star rating from an inflated layout. Unlike the other builders, this one catches
     * only JSONException, so an invalid color string makes Color.parseColor throw
     * IllegalArgumentException out of this method.
     */
    public RelativeLayout getratingbar(Context context, JSONObject jsonObject, int statusbar, int cellheight, int cellwidth) {
        RelativeLayout relativeLayout = new relativeshadowlayout(context,false,0,0,0,0);

        try {

            // The default star size is "12px", resolved with getxwidth against 0.
            int size=common.getxwidth("12px",0);
            int starcolor= Color.parseColor("#FFC619");

            int width=0,height=0;
            // "auto" or a missing key leaves 0, which keeps WRAP_CONTENT below.
            if(jsonObject.has("width") && !jsonObject.getString("width").equalsIgnoreCase("auto")){
                width=common.getxwidth(jsonObject.getString("width"), cellwidth);
            }

            if(jsonObject.has("height")  && !jsonObject.getString("height").equalsIgnoreCase("auto")){
                height=common.getyheight(jsonObject.getString("height"), cellheight);
            }

            if(jsonObject.has("rating_starsize") ){
                size=common.getxwidth(jsonObject.getString("rating_starsize"),0);
            }

            if(jsonObject.has("rating_starcolor") ){
                starcolor= Color.parseColor(jsonObject.getString("rating_starcolor"));
            }



            if(jsonObject.has("elementid") || jsonObject.has("cellid")){
                String elementid="";
                if(jsonObject.has("elementid")){
                    elementid=jsonObject.getString("elementid");
                }
                if(jsonObject.has("cellid")){
                    elementid=jsonObject.getString("cellid");
                }
                baseactivity.getInstance().cellelementsitemarray.add(new cellelementsitem(elementid,width,height));
            }

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            if(width > 0){
                layoutParams.width=width;
            }
            if(height > 0){
                layoutParams.height=height;
            }
            int left=0,right=0,top=0,bottom=0;
            if(jsonObject.has("left")){
                left=common.getxwidth(jsonObject.getString("left"),cellwidth);
            }
            if(jsonObject.has("right")){
                right=common.getxwidth(jsonObject.getString("right"),cellwidth);
            }

            if(jsonObject.has("top")){
                top=common.getyheight(jsonObject.getString("top"),statusbar);
            }

            if(jsonObject.has("bottom")){
                bottom=common.getyheight(jsonObject.getString("bottom"),statusbar);
            }

            layoutParams.setMargins(left,top,right,bottom);

            if(jsonObject.has("left")){
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
            if(jsonObject.has("right")){
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            if(jsonObject.has("top")){
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            }
            if(jsonObject.has("bottom")){
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }



            LayoutInflater inflater = LayoutInflater.from(applicationcorebuild.getAppContext());
            // Inflated without a parent, so layout attributes on the root of row_ratingbarview are
            // not applied. The row is placed by relativeLayout's params instead.
            View rowView = inflater.inflate(R.layout.row_ratingbarview, null,false);
            SimpleRatingBar simpleRatingBar=rowView.findViewById(R.id.ratinbar);
            simpleRatingBar.setMaxStarSize(5);
            simpleRatingBar.setStarSize(size);
            simpleRatingBar.setFillColor(starcolor);
            simpleRatingBar.setBorderColor(starcolor);
            // Only "0" switches the bar into indicator mode. Any other value, or a missing key,
            // leaves the bar's own setting unchanged.
            if(jsonObject.has("editable") ){
                if(jsonObject.getString("editable").equalsIgnoreCase("0")){
                    simpleRatingBar.setIndicator(true);
                }
            }
            // A non-numeric "value" is caught here, so the rest of the bar is still built without
            // that rating.
            try {
                if(jsonObject.has("value")){
                    String value = jsonObject.getString("value");
                    simpleRatingBar.setRating(Float.parseFloat(value));
                }
            }catch (Exception e){
                e.printStackTrace();
            }





            // Replaces the offsets set above from left, top, right and bottom. The alignment rules
            // added from those keys stay in effect.
            if(jsonObject.has("margin")){
                int[] margin= common.getpaddingmargin(jsonObject.getString("margin"));
                if(margin.length >= 4){
                    layoutParams.setMargins(margin[3],margin[0],margin[1],margin[2]);
                }
            }

            relativeLayout.setGravity(Gravity.CENTER_VERTICAL);
            relativeLayout.setLayoutParams(layoutParams);

            String status="0";
            if(jsonObject.has("name") ){
                status=xData.getInstance().getSetting(jsonObject.getString("name"));
                status.equalsIgnoreCase("1");
            }
            if(jsonObject.has("value")){
                String value=jsonObject.getString("value");
                if(!value.equalsIgnoreCase("1")) {
                    value.equalsIgnoreCase("0");
                }
            }


            relativeLayout.addView(rowView);



        }catch (JSONException e){
            e.printStackTrace();
        }

        return relativeLayout;
    }
}
