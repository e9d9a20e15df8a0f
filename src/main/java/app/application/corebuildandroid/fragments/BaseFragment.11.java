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
 * Base fragment holding shared builders for config-driven element views. It also receives
 * connectivity changes through ConnectivityReceiver.
 */
public abstract class BaseFragment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {


     /**
      * Builds a bordered text button from its JSON config, wrapped in a relativeshadowlayout.
      * Horizontal sizes scale against maxwidth, and vertical ones against rowheight or
      * melementheight. A layout is always returned and has already been measured.
      */
     public RelativeLayout getelementsbuttonview(Context mcontext, JSONObject jsonObject, int rowheight, int melementheight, int maxwidth) {
         float shadow = 0;

         RelativeLayout layout = null;

         try {

             // shadow is "x|y|size|opacity|color". A missing trailing part keeps its default, and
             // an empty value or the literal "null" means no shadow.
             if (jsonObject.has("shadow") && !jsonObject.getString("shadow").trim().isEmpty()
                     && !jsonObject.getString("shadow").equalsIgnoreCase("null")) {
                 String[] shadowitems = jsonObject.getString("shadow").split("\\|");
                 int shadowx = 1;
                 if (shadowitems.length > 0) {
                     shadowx = (int) Double.parseDouble(shadowitems[0]);
                 }
                 int shadowy = 1;
                 if (shadowitems.length > 1) {
                     shadowy = (int) Double.parseDouble(shadowitems[1]);
                 }

                 if (shadowitems.length > 2) {
                     shadow = common.getxwidth(shadowitems[2], maxwidth);
                 }
                 double shadowopacity = 0.5;
                 if (shadowitems.length > 3) {
                     shadowopacity = Double.parseDouble(shadowitems[3]);
                 }

                 int shadowcolor = Color.GRAY;
                 if (shadowitems.length > 4) {
                     shadowcolor = Color.parseColor(shadowitems[4]);
                 }

                 // The shadow size is clamped to 10..40 and the opacity is raised to at least 0.5.
                 // Values from the config outside these ranges have no effect beyond the bounds.
                 if (shadow > 40) {
                     shadow = 40;
                 }

                 if (shadow < 10)
                     shadow = 10;

                 if (shadowopacity < 0.5f)
                     shadowopacity = 0.5f;

                 // The padding is half the clamped shadow size, capped at 15. A size of 20 gives
                 // 10, and a size of 40 gives 20, capped to 15. When both offsets are 0 the
                 // padding is 10, whatever the size.
                 float shadowpadding = shadow / 2;

                 if (shadowx == 0 && shadowy == 0) {
                     shadowpadding = 10;
                 }

                 if (shadowpadding > 15)
                     shadowpadding = 15;

                 layout = new relativeshadowlayout(mcontext, true, shadowpadding, common.getcolorwithalpha(shadowcolor, shadowopacity), shadowx, shadowy);
                 // From here on, shadow holds the total extra size the shadow takes, twice the
                 // padding. For example, padding 15 adds 30 px to a positive width and height
                 // further down.
                 shadow = 2 * shadowpadding;

             }

         } catch (Exception ee) {
             // Any parse failure in the shadow spec, such as a non-numeric part or an unknown
             // colour, discards the shadow and falls back to the plain layout below.
             ee.printStackTrace();
             layout = null;
         }

         // From here on, layout is never null.
         if (layout == null) {
             layout = new relativeshadowlayout(mcontext, false, 0, 0, 0, 0);
         }


         RelativeLayout.LayoutParams optionsParams = new RelativeLayout.LayoutParams(
                 RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

         RelativeLayout.LayoutParams textparams = new RelativeLayout.LayoutParams(
                 RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

         TextView textView = new TextView(mcontext);
         int width = 0;
         int height = 0;
         int left = 0;
         int top = 0;
         int right = 0;
         int bottom = 0;
         try {
             if (jsonObject.has("width")) {
                 width = common.getxwidth(jsonObject.getString("width"), maxwidth);
             }
             // A height of "auto" leaves height at 0. In that case a cell_height key makes the
             // element take the full row height.
             if (jsonObject.has("height") && !jsonObject.getString("height").equalsIgnoreCase("auto")) {
                 height = common.getyheight(jsonObject.getString("height"), melementheight);
             }
             if (height == 0 && jsonObject.has("cell_height")) {
                 height = rowheight;
             }

             // "relativeto" is "id1|id2|id3", and missing parts are empty strings. The layout
             // stays hidden until it has been positioned against the origin.
             if (jsonObject.has("relativeto")) {
                 layout.setVisibility(View.GONE);
                 String[] values = jsonObject.getString("relativeto").split("\\|");
                 String id1 = "";
                 if (values.length >= 1) {
                     id1 = values[0];
                 }
                 String id2 = "";
                 if (values.length >= 2) {
                     id2 = values[1];
                 }
                 String id3 = "";
                 if (values.length >= 3) {
                     id3 = values[2];
                 }
                 cellelementsitem element = common.fetchoriginviewfromarraylist(id1);
                 // If no element matches id1, numeric id1/id2 are used as offsets instead. id1
                 // sets both left and top, and id2 then replaces top. Right and bottom stay 0.
                 if (element == null) {
                     try {
                         /**
                          * If original Id not defined then calculate margin with
                          * offset values defined
                          */

                         if (!id1.trim().isEmpty() && common.isnumeric(id1)) {
                             left = common.getxwidth(id1, maxwidth);
                             top = common.getyheight(id1, rowheight);
                         }

                         if (!id2.trim().isEmpty() && common.isnumeric(id2)) {
                             top = common.getyheight(id2, rowheight);
                         }


                     } catch (Exception ee) {
                         ee.printStackTrace();
                     }
                     layout.setVisibility(View.VISIBLE);
                     saveelementscellid(jsonObject, maxwidth, rowheight, width, height, layout, left, 0, top, 0);
                 } else {
                     View childs = element.getView();
                     // If the origin has no view, the layout stays GONE.
                     if (childs != null) {
                         try {
                             // -1 marks a side that is absent in the config, as opposed to a
                             // margin of 0.
                             if (jsonObject.has("left")) {
                                 left = common.getxwidth(jsonObject.getString("left"), maxwidth);
                             } else {
                                 left = -1;
                             }
                             if (jsonObject.has("right")) {
                                 right = common.getxwidth(jsonObject.getString("right"), maxwidth);
                             } else {
                                 right = -1;
                             }
                             if (jsonObject.has("top")) {
                                 top = common.getyheight(jsonObject.getString("top"), rowheight);
                             } else {
                                 top = -1;
                             }
                             if (jsonObject.has("bottom")) {
                                 bottom = common.getyheight(jsonObject.getString("bottom"), rowheight);
                             } else {
                                 bottom = -1;
                             }
                             common.setviewrelativetoorigin(applicationcorebuild.getactivity(), childs, optionsParams, layout, element, id1, id2, id3, jsonObject, left, right, top, bottom);
                             // This runs after setviewrelativetoorigin, so a size set there is
                             // replaced. Without a height or width key the origin element's own
                             // size is used. "auto" means WRAP_CONTENT.
                             if (jsonObject.has("height") && !jsonObject.getString("height").equalsIgnoreCase("auto")) {
                                 optionsParams.height = height;
                             } else if (jsonObject.has("height") && jsonObject.getString("height").equalsIgnoreCase("auto")) {
                                 optionsParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                             } else {
                                 height = element.getHeight();
                                 optionsParams.height = height;
                             }
                             if (jsonObject.has("width") && !jsonObject.getString("width").equalsIgnoreCase("auto")) {
                                 optionsParams.width = width;
                             } else if (jsonObject.has("width") && jsonObject.getString("width").equalsIgnoreCase("auto")) {
                                 optionsParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                             } else {
                                 width = element.getWidth();
                                 optionsParams.width = width;
                             }
                             layout.setVisibility(View.VISIBLE);
                         } catch (Exception ee) {
                             ee.printStackTrace();
                         }
                     }
                 }

             } else {
                 // Without relativeto, top and bottom scale against melementheight rather than
                 // rowheight. A rowheight of 0 drops the vertical margins entirely.
                 if (jsonObject.has("left")) {
                     left = common.getxwidth(jsonObject.getString("left"), maxwidth);
                 }
                 if (jsonObject.has("right")) {
                     right = common.getxwidth(jsonObject.getString("right"), maxwidth);
                 }
                 if (jsonObject.has("top")) {
                     top = common.getyheight(jsonObject.getString("top"), melementheight);
                 }
                 if (jsonObject.has("bottom")) {
                     bottom = common.getyheight(jsonObject.getString("bottom"), melementheight);
                 }
                 if (rowheight == 0) {
                     bottom = 0;
                     top = 0;
                 }
                 optionsParams.setMargins(left, top, right, bottom);
             }

             // A shadow grows only sizes that are positive. A size of 0 leaves the params as set
             // earlier, which may be WRAP_CONTENT or the origin's size. The text gets the same
             // outer size, shadow included.
             if (width > 0) {
                 width = width + (int) shadow;
             }

             if (height > 0) {
                 height = height + (int) shadow;
             }
             if (width > 0) {
                 optionsParams.width = width;
                 textparams.width = width;
             }
             if (height > 0) {
                 optionsParams.height = height;
                 textparams.height = height;
             }


             if (jsonObject.has("text")) {

                 textView.setText(jsonObject.getString("text"));

             }
             if (jsonObject.has("bold") && jsonObject.getString("bold").equalsIgnoreCase("1")) {
                 textView.setTypeface(null, Typeface.BOLD);
             }
             // value is set after text, so value wins when both are present.
             if (jsonObject.has("value")) {

                 textView.setText(jsonObject.getString("value"));
             }

             if (jsonObject.has("fontsize")) {
                 textView.setTextSize(Float.parseFloat(jsonObject.getString("fontsize")));
             }


             Typeface mTypeface = null;
             // When a named family cannot be resolved, the text keeps its current typeface. The
             // global family is used only when no fontfamily key is present.
             if (jsonObject.has("fontfamily") && !jsonObject.getString("fontfamily").equalsIgnoreCase("null")) {

                 mTypeface = common.getfonttypeface(applicationcorebuild.getactivity(), jsonObject.getString("fontfamily"));
                 if (mTypeface != null) {
                     textView.setTypeface(mTypeface);
                 }
             } else {

                 if (applicationcorebuild.globalfontfamily != null) {
                     mTypeface = applicationcorebuild.globalfontfamily;
                     textView.setTypeface(mTypeface);
                 }
             }

             int borderColor = 0;
             int backcolor = Color.TRANSPARENT;
             int borderwidth = 0;
             int bottomradius = 0;
             int topradius = 0;

             // Keys are applied in order, so a later key wins. The unprefixed backcolor,
             // borderradius* and borderwidth keys override their button_ counterparts. A border
             // colour alone implies a 1px border width.
             if (jsonObject.has("button_backcolor") && !jsonObject.getString("button_backcolor").equalsIgnoreCase("null")) {
                 backcolor = Color.parseColor(jsonObject.getString("button_backcolor"));
             }
             if (jsonObject.has("button_bordercolor") && !jsonObject.getString("button_bordercolor").equalsIgnoreCase("null")) {
                 borderColor = Color.parseColor(jsonObject.getString("button_bordercolor"));
                 borderwidth = common.getbordermeasurementvalue("1px", 0);
             }
             if (jsonObject.has("bordercolor") && !jsonObject.getString("bordercolor").equalsIgnoreCase("null")) {
                 borderColor = Color.parseColor(jsonObject.getString("bordercolor"));
                 borderwidth = common.getbordermeasurementvalue("1px", 0);
             }
             if (jsonObject.has("button_borderradius")) {
                 topradius = common.getbordermeasurementvalue(jsonObject.getString("button_borderradius"), 0);
                 bottomradius = common.getbordermeasurementvalue(jsonObject.getString("button_borderradius"), 0);
             }
             if (jsonObject.has("button_borderradius_top")) {
                 topradius = common.getbordermeasurementvalue(jsonObject.getString("button_borderradius_top"), 0);
             }
             if (jsonObject.has("button_borderradius_bottom")) {
                 bottomradius = common.getbordermeasurementvalue(jsonObject.getString("button_borderradius_bottom"), 0);
             }
             if (jsonObject.has("button_borderwidth")) {
                 borderwidth = common.getbordermeasurementvalue(jsonObject.getString("button_borderwidth"), 0);
             }
             if (jsonObject.has("backcolor") && !jsonObject.getString("backcolor").equalsIgnoreCase("null")) {
                 backcolor = Color.parseColor(jsonObject.getString("backcolor"));
             }
             if (jsonObject.has("borderradius")) {
                 topradius = common.getbordermeasurementvalue(jsonObject.getString("borderradius"), 0);
                 bottomradius = common.getbordermeasurementvalue(jsonObject.getString("borderradius"), 0);
             }
             if (jsonObject.has("borderradius_bottom")) {
                 bottomradius = common.getbordermeasurementvalue(jsonObject.getString("borderradius_bottom"), 0);
             }
             if (jsonObject.has("borderradius_top")) {
                 topradius = common.getbordermeasurementvalue(jsonObject.getString("borderradius_top"), 0);
             }
             if (jsonObject.has("borderwidth")) {
                 borderwidth = common.getbordermeasurementvalue(jsonObject.getString("borderwidth"), 0);
             }
             // With a gradient, backcolor is not used.
             if (jsonObject.has("backgradient")) {
                 common.setmulticolorgradient(textView, jsonObject.getJSONArray("backgradient"), borderColor, topradius, bottomradius, borderwidth);
             } else {
                 common.generateviewborderwidthradiuscustom(textView, borderColor, backcolor, topradius, bottomradius, borderwidth);
             }
             // Padding equal to the border width is added only when the height was left to wrap
             // content. Otherwise the font padding is removed so the text fits the fixed height.
             if (height == 0 && borderwidth > 1) {
                 textView.setPadding(borderwidth, borderwidth, borderwidth, borderwidth);
             } else {
                 textView.setIncludeFontPadding(false);
             }
             // Borders wider than 1 px also inset the text 2 px inside the shadow layout.
             if (borderwidth > 1) {
                 layout.setPadding(2, 2, 2, 2);
             }
             int fontcolor = Color.BLACK;
             if (jsonObject.has("fontcolor") && !jsonObject.getString("fontcolor").equalsIgnoreCase("null")) {
                 fontcolor = Color.parseColor(jsonObject.getString("fontcolor"));
             }
             textView.setTextColor(fontcolor);
             textView.setEllipsize(TextUtils.TruncateAt.END);


             // align is "horizontal|vertical". If the parts appear in the other order they are
             // swapped. For example, "top" alone becomes vertical "top" with no horizontal rule.
             if (jsonObject.has("align")) {
                 String[] alignitems = jsonObject.getString("align").split("\\|");
                 String itemvalue = "";
                 String itemvaluevertical = "";
                 if (alignitems.length > 0) {
                     itemvalue = alignitems[0];
                     if (alignitems.length > 1) {
                         itemvaluevertical = alignitems[1];
                     }

                     if (itemvalue.contains("top") || itemvalue.contains("middle") || itemvalue.contains("bottom") ||
                             itemvaluevertical.contains("left") || itemvaluevertical.contains("center") || itemvaluevertical.contains("right")) {
                         String change = itemvalue;
                         itemvalue = itemvaluevertical;
                         itemvaluevertical = change;
                     }

                     // Margins are cleared so the parent rules decide the position. The
                     // left/right/top/bottom offsets are passed to setviewtranslation below
                     // instead.
                     optionsParams.setMargins(0, 0, 0, 0);
                     if (itemvalue.equalsIgnoreCase("left")) {
                         optionsParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                     } else if (itemvalue.equalsIgnoreCase("center")) {
                         optionsParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                         textView.setGravity(Gravity.CENTER);
                     } else if (itemvalue.equalsIgnoreCase("right")) {
                         optionsParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                     }
                     if (itemvaluevertical.equalsIgnoreCase("top")) {
                         optionsParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                     } else if (itemvaluevertical.equalsIgnoreCase("middle")) {
                         optionsParams.addRule(RelativeLayout.CENTER_VERTICAL);
                     } else if (itemvaluevertical.equalsIgnoreCase("bottom")) {
                         optionsParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                     }
                     common.setviewtranslation(layout, left, right, top, bottom);
                 } else {
                     // Align value without separated parts is applied to the text gravity directly
                     switch (jsonObject.getString("align")) {
                         case "left":
                             textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                             break;
                         case "right":
                             textView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                             break;
                         case "center":
                             textView.setGravity(Gravity.CENTER);
                             optionsParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                             break;
                     }
                 }
             } else {
                 // Without align, the text is vertically centred. Each side key present also pins
                 // both the layout and the text to that side of its parent, while the margins set
                 // earlier are kept.
                 textView.setGravity(Gravity.CENTER_VERTICAL);
                 if (jsonObject.has("left")) {
                     optionsParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                     textparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                 }
                 if (jsonObject.has("right")) {
                     optionsParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                     textparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                 }
                 if (jsonObject.has("top")) {
                     optionsParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                     textparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                 }
                 if (jsonObject.has("bottom")) {
                     optionsParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                     textparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                 }

             }
             // textalign replaces any gravity set above, including the vertical centring.
             if(jsonObject.has("textalign")) {
                 switch (jsonObject.getString("textalign")) {
                     case "left":
                         textView.setGravity(Gravity.START);
                         break;
                     case "center":
                         textView.setGravity(Gravity.CENTER);
                         break;
                     case "right":
                         textView.setGravity(Gravity.END);
                         break;
                 }
             }
             // The parsed array is mapped as left = [3], top = [2], right = [1], bottom = [2].
             // Index 0 is never read. Arrays shorter than 4 are ignored.
             if(jsonObject.has("padding")){
                 int []paddingitems = common.getpaddingmargin(jsonObject.getString("padding"));
                 if(paddingitems.length >= 4) {
                     textView.setPadding(paddingitems[3],paddingitems[2],paddingitems[1],paddingitems[2]);
                 }
             }

             if(jsonObject.has("margin")){
                 int []paddingitems = common.getpaddingmargin(jsonObject.getString("margin"));
                 if(paddingitems.length >= 4) {
                     textparams.setMargins(paddingitems[3],paddingitems[2],paddingitems[1],paddingitems[2]);
                 }
             }
             textView.setLayoutParams(textparams);

             layout.setLayoutParams(optionsParams);

             // onclick_configaction takes precedence over configaction. The JSON is read at click
             // time, not when the view is built. Exceptions thrown during the click are only
             // logged.
             if (jsonObject.has("onclick_configaction") || jsonObject.has("configaction")) {
                 final TextView clickview = textView;
                 textView.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {
                         try {
                             String configaction = "";
                             if (jsonObject.has("onclick_configaction")) {
                                 configaction = common.updateconfigaction(jsonObject.getString("onclick_configaction"));
                                 configutil.configaction(configaction);
                             } else if (jsonObject.has("configaction")) {
                                 configaction = common.updateconfigaction(jsonObject.getString("configaction"));
                                 configutil.configaction(configaction);
                             }

                             if (jsonObject.has("onclick_pretransition")) {
                                 String transitionname = jsonObject.getString("onclick_pretransition");
                                 String viewname = "";
                                 configutil.imageAnimation(transitionname, viewname, clickview, null);
                             }
                         } catch (Exception ee) {
                             ee.printStackTrace();
                         }
                     }
                 });

             }

         } catch (JSONException jsonException) {
             jsonException.printStackTrace();
         }
         layout.addView(textView);

         // Only a fixed width gives an exact spec. Because the parent spec passed here is 0,
         // MATCH_PARENT and WRAP_CONTENT measure unconstrained. The height is exact only when it
         // is positive.
         int wspec = ViewGroup.getChildMeasureSpec(0, 0, optionsParams.width);
         int hspec = (optionsParams.height > 0) ? View.MeasureSpec.makeMeasureSpec(optionsParams.height, View.MeasureSpec.EXACTLY) : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
         layout.measure(wspec, hspec);
         // The final margins and the measured layout are recorded. In the relativeto path without
         // an origin, the element was also recorded earlier with its offsets.
         saveelementscellid(jsonObject, maxwidth, rowheight, width, height, layout, optionsParams.leftMargin, optionsParams.rightMargin, optionsParams.topMargin, optionsParams.bottomMargin);

         return layout;
     }





}
