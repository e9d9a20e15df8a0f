package app.application.corebuildandroid.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import app.application.corebuildandroid.activities.baseactivity;
import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.model.cellelementsitem;
import app.application.corebuildandroid.netutils.ConnectivityReceiver;
import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.utils.xData;
import app.application.corebuildandroid.views.relativeshadowlayout;

import app.listeners.fragment.ParentTouchInterceptListener;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for fragments whose subclasses supply their layout through getLayoutId; it also builds
 * JSON-described input fields and receives connectivity callbacks.
 */
public abstract class BaseFragment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener{


    public abstract int getLayoutId();

    private View view;
    private FragmentNavigationHelper fragmentHelper;



    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @SuppressLint("ClickableViewAccessibility")
    public RelativeLayout getEdittext(final Context context, final JSONObject attributes, int parentsize){


        RelativeLayout relativeLayout = null;
        try {
            int default_fontcolorval = Color.parseColor("#000000");
            int default_hintcolor = Color.parseColor("#3d3c3b");
            int default_borderwidth = common.getbordermeasurementvalue("1px",0);
            int default_bordercolor = Color.parseColor("#cfcfcf");
            if(attributes.has("button_bordercolor")){
                default_bordercolor = Color.parseColor(attributes.getString("button_bordercolor"));
            }


            int empty_bordercolor = Color.parseColor("#00FFFFFF");
            if(attributes.has("empty_bordercolor")){
                empty_bordercolor = Color.parseColor(attributes.getString("empty_bordercolor"));
            }
            int empty_backcolor = Color.parseColor("#00FFFFFF");
            if(attributes.has("empty_backcolor")){
                empty_backcolor = Color.parseColor(attributes.getString("empty_backcolor"));
            }


            int borderradius = 2;
            if(attributes.has("borderradius")){
                borderradius = common.getbordermeasurementvalue(attributes.getString("borderradius"),0);
            }

            if(attributes.has("startfocus")){
                String startfocus_tmp = attributes.getString("startfocus");
            }
            int cell_onfocus_backcolor = Color.parseColor("#00FFFFFF");
            if(attributes.has("cell_onfocus_backcolor")){
                cell_onfocus_backcolor = Color.parseColor(attributes.getString("cell_onfocus_backcolor"));
            }


            String shadow_attribute = "";
            if(attributes.has("shadow")){
                shadow_attribute = attributes.getString("shadow");
            }
            if(attributes.has("shadow") && !attributes.getString("shadow").trim().isEmpty() && !attributes.getString("shadow").equalsIgnoreCase("null") ) {
                shadow_attribute = attributes.getString("shadow");
            }
            int full_backcolor = Color.WHITE;
            if(attributes.has("full_backcolor")){
                full_backcolor = Color.parseColor(attributes.getString("full_backcolor"));
            }

            int bottombordercolor = default_bordercolor;
            if(attributes.has("bottombordercolor")){
                bottombordercolor = Color.parseColor(attributes.getString("bottombordercolor"));
            }
            if(attributes.has("button_borderwidth")){
                default_borderwidth = common.getbordermeasurementvalue(attributes.getString("button_borderwidth"),0);
            }

            int default_bottomborderwidth = 0;
            if(attributes.has("bottomborderwidth")){
                default_bottomborderwidth = common.getbordermeasurementvalue(attributes.getString("bottomborderwidth"),0);
            }
            int default_bordercolor_value = 0;
            if(attributes.has("bordercolor") && !attributes.getString("bordercolor").equalsIgnoreCase("transparent")){
                default_bordercolor_value = Color.parseColor(attributes.getString("bordercolor"));
            }else{
                default_bordercolor_value = bottombordercolor;
            }
            if(attributes.has("borderwidth")){
                default_borderwidth = common.getbordermeasurementvalue(attributes.getString("borderwidth"),0);
            }

            if(attributes.has("fontcolor") && !attributes.getString("fontcolor").equalsIgnoreCase("null")){
                try {
                    default_fontcolorval = Color.parseColor(attributes.getString("fontcolor"));
                }catch (Exception vce){
                    vce.printStackTrace();
                }
            }
            int placeholdercolor = default_hintcolor;
            if(attributes.has("placeholdercolor") && !attributes.getString("placeholdercolor").equalsIgnoreCase("null")){
                placeholdercolor = Color.parseColor(attributes.getString("placeholdercolor"));
            }
            if(attributes.has("backcolor") && !attributes.getString("backcolor").equalsIgnoreCase("null") && !attributes.getString("backcolor").equalsIgnoreCase("transparent")){
                full_backcolor = Color.parseColor(attributes.getString("backcolor"));
            }
            int input_backcolor = full_backcolor;
            if(attributes.has("input_backcolor") && !attributes.getString("input_backcolor").equalsIgnoreCase("null") && !attributes.getString("input_backcolor").equalsIgnoreCase("transparent")){
                input_backcolor = Color.parseColor(attributes.getString("input_backcolor"));
            }
            float border_shadowspread = 0;
            try {
                if (attributes.has("shadow") && !attributes.getString("shadow").trim().isEmpty() && !attributes.getString("shadow").equalsIgnoreCase("null")) {

                    // shadow: x offset | y offset | blur | opacity | color
                    double tmp_opacity = 0.5;
                    // The shadow is "x|y|blur|opacity|color". Missing trailing fields keep their
                    // defaults. If the scaled blur is 30 and the opacity is 0.3, the opacity
                    // becomes 0.5, the spread passed to the layout is 15, and it is then doubled
                    // to 30.
                    String[] shadow_params = attributes.getString("shadow").split("\\|");

                    int x_offset = 1;
                    if (shadow_params.length > 0) {
                        x_offset = (int) Double.parseDouble(shadow_params[0]);
                    }
                    int y_offset = 1;
                    if (shadow_params.length > 1) {
                        y_offset = (int) Double.parseDouble(shadow_params[1]);
                    }
                    float blur_size = 0;
                    if (shadow_params.length > 2) {
                        blur_size = common.getxwidth(shadow_params[2], 0);
                    }
                    // until it is scaled below, the raw blur also counts as the spread
                    border_shadowspread = blur_size;

                    if (shadow_params.length > 3) {
                        tmp_opacity = Double.parseDouble(shadow_params[3]);
                    }
                    int shadow_color = Color.GRAY;
                    if (shadow_params.length > 4) {
                        shadow_color = Color.parseColor(shadow_params[4]);
                    }

                    // Blur is clamped to 10..40, so the spread below is 5..15. Opacity has a floor
                    // of 0.5 but no ceiling.
                    if (blur_size > 40) {
                        blur_size = 40;
                    }
                    if (blur_size < 10) {
                        blur_size = 10;
                    }
                    if (tmp_opacity < 0.5) {
                        tmp_opacity = 0.5;
                    }
                    border_shadowspread = blur_size / 2;
                    if(border_shadowspread > 15){
                        border_shadowspread = 15;
                    }
                    int color = common.getcolorwithalpha(shadow_color, tmp_opacity);

                    relativeLayout = new relativeshadowlayout(context,true,border_shadowspread,color,x_offset,y_offset);
                    // The layout has already taken the one-sided spread. From here the value
                    // counts both sides (10..30) and drives the width reduction and the text
                    // padding.
                    border_shadowspread = 2 * border_shadowspread;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(relativeLayout == null) {
                relativeLayout = new relativeshadowlayout(context,false,0,0,0,0);

            }
            if(attributes.has("align")){
                if(attributes.getString("align").equalsIgnoreCase("center")){
                    relativeLayout.setGravity(Gravity.CENTER);

                }else if(attributes.getString("align").equalsIgnoreCase("left")){
                    relativeLayout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

                }else if(attributes.getString("align").equalsIgnoreCase("right")){
                    relativeLayout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);

                }
            }
            // Horizontal margins default to 1 px, vertical ones to 0.
            int left = 1;
            if(attributes.has("left")){
                int width_perm = common.getxwidth(attributes.getString("left"),0);
                left = (width_perm);
            }
            int right = 1;
            if(attributes.has("right")){
                int width_perm = common.getxwidth(attributes.getString("right"),0);
                right = (width_perm);
            }

            // Vertical offsets are resolved against parentsize, while left and right use 0.
            int margin_top = 0;
            if(attributes.has("top")){
                margin_top = common.getyheight(attributes.getString("top"),parentsize);
            }
            int margin_bottom = 0;
            if(attributes.has("bottom")){
                margin_bottom = common.getyheight(attributes.getString("bottom"),parentsize);
            }

            String name = "";
            if(attributes.has("name")){
                name = attributes.getString("name");
            }

            relativeLayout.setTag(name);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            int width = 0;
            if(attributes.has("width")){
                width = common.getxwidth(attributes.getString("width"),0);
                lp.width = width;
            }
            int height = 0;
            if(attributes.has("height") && !attributes.getString("height").equalsIgnoreCase("auto")){
                height = common.getyheight(attributes.getString("height"),parentsize);
            }
            // Height resolution: an explicit height wins unless it is "auto". At 0 it becomes 50dp
            // when there is no parent size, or the parent size otherwise. cell_height with a
            // parent size overrides even an explicit height.
            if(height == 0 && parentsize == 0){
                height = common.dpToPx(50);
            }
            if(height == 0 && parentsize > 0){
                height = parentsize;
            }
            if(attributes.has("cell_height") && parentsize > 0){
                height = parentsize;
            }


            String cellid = "";
            // cellid wins over elementid. The entry records the width before the shadow reduction
            // below. Each call appends a new entry, so building the same field twice registers it
            // twice.
            if(attributes.has("elementid") || attributes.has("cellid")){

                cellid = attributes.has("elementid")?attributes.getString("elementid"):"";
                if(attributes.has("cellid")){
                    cellid = attributes.getString("cellid");
                }
                baseactivity.getInstance().cellelementsitemarray.add(new cellelementsitem(cellid,width,height));
            }


            // With width 300 and a doubled spread of 30, the field gets 270. If the result is 0 or
            // less, the later width assignment is skipped and lp keeps the full width set above.
            if(width > 0){
                width = width - (int)border_shadowspread;
            }
            // This replaces any gravity set from align above, so the container always centres its
            // child.
            relativeLayout.setGravity(Gravity.CENTER);
            lp.setMargins(left, margin_top, right, margin_bottom);

            if(attributes.has("align")) {
                // align is "vertical|horizontal" in either order. Parts are swapped when neither
                // names an expected word, so "left|top" becomes vertical top and horizontal left.
                // A single "center" ends up as horizontal centring only.
                String[] align_bottom_params = attributes.getString("align").split("\\|");
                if (align_bottom_params.length > 0) {

                    String part1 = align_bottom_params[0];
                    String part2 = align_bottom_params.length > 1 ? align_bottom_params[1] : "";
                    if (!part1.contains("top") && !part1.contains("middle") && !part1.contains("bottom")
                            && !part2.contains("left") && !part2.contains("center") && !part2.contains("right")) {
                        String part_tmp = part1;
                        part1 = part2;
                        part2 = part_tmp;
                    }
                    String horizontal_alignment = part2;
                    String vertical_alignment = part1;

                    // Under align, margins are cleared and the left/right/top/bottom offsets are
                    // applied as a translation instead.
                    lp.setMargins(0, 0, 0, 0);

                    if (horizontal_alignment.equalsIgnoreCase("left")) {
                        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    } else if (horizontal_alignment.equalsIgnoreCase("center")) {
                        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    } else if (horizontal_alignment.equalsIgnoreCase("right")) {
                        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    }
                    if (vertical_alignment.equalsIgnoreCase("top")) {
                        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    } else if (vertical_alignment.equalsIgnoreCase("middle")) {
                        lp.addRule(RelativeLayout.CENTER_VERTICAL);
                    } else if (vertical_alignment.equalsIgnoreCase("bottom")) {
                        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    }


                    common.setviewtranslation(relativeLayout,left,right,margin_top,margin_bottom);
                }
            }else{
                //left as primary-field
                if(attributes.has("left"))
                    lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                //right as primary-field
                if(attributes.has("right"))
                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                //top as primary-field
                if(attributes.has("top"))
                    lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                //bottom as primary-field
                if(attributes.has("bottom"))
                    lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }


            LinearLayout.LayoutParams child_layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            if(width > 0)
                lp.width = (int) width;
            if(height > 0)
                lp.height = (int) height;


            // The padding and margin arrays are ordered top, right, bottom, left. Fewer than four
            // values are ignored. A margin replaces every margin set earlier, including the
            // cleared align margins.
            if(attributes.has("padding")){
                int[] padding_array = common.getpaddingmargin(attributes.getString("padding"));
                if(padding_array.length >= 4){
                    relativeLayout.setPadding(padding_array[3],padding_array[0],padding_array[1],padding_array[2]);
                }
            }
            if(attributes.has("margin")){
                int[] padding_array = common.getpaddingmargin(attributes.getString("margin"));
                if(padding_array.length >= 4){
                    lp.setMargins(padding_array[3],padding_array[0],padding_array[1],padding_array[2]);
                }
            }

            relativeLayout.setLayoutParams(lp);


            LinearLayout.LayoutParams lp_p = child_layout_params;
            // The fixed width here is the shadow-reduced value, and it is 0 when no width
            // attribute was given.
            if(attributes.has("wrap") && attributes.getString("wrap").equalsIgnoreCase("1")){
                lp_p = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            final EditText editText = new EditText(context);
            editText.setText("");
            editText.setSingleLine();
            editText.setCursorVisible(true);
            editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            editText.setTextColor(default_fontcolorval);
            editText.setHintTextColor(placeholdercolor);
            editText.setLongClickable(false);
            editText.setLayoutParams(lp_p);

            // Default side padding is 10 px. With a shadow it becomes spread/1.5, for example 30
            // gives 20, within the range 6..20.
            editText.setPadding(10, 0, 10, 0);
            if(border_shadowspread > 0) {
                int pdd = (int) (border_shadowspread / 1.5);
                editText.setPadding(pdd, 0, pdd, 0);
            }


            editText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            // type is read without a has() check. If it is absent, the JSONException skips
            // everything below and the layout comes back without the EditText.
            if(attributes.getString("type").equalsIgnoreCase("email")){
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            }else if(attributes.getString("type").equalsIgnoreCase("number")){
                editText.setInputType(InputType.TYPE_CLASS_NUMBER );
            }else if(attributes.getString("type").equalsIgnoreCase("password")){
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }else{
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
            }


            // Email fields never show a cursor; every other type restores it.
            if(attributes.getString("type").equalsIgnoreCase("email")){
                editText.setCursorVisible(false);
            }else{
                editText.setCursorVisible(true);

            }

            // This replaces the input type chosen above, so a multi-line field loses any email,
            // number or password variation. numberoflines must parse as an int, or the
            // JSONException skips the rest.
            if(attributes.has("numberoflines") && !attributes.getString("numberoflines").trim().isEmpty() && !attributes.getString("numberoflines").equalsIgnoreCase("null") && !attributes.getString("numberoflines").equalsIgnoreCase("0")){
               editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                editText.setMaxLines(attributes.getInt("numberoflines"));
                editText.setSingleLine(false);
                editText.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
                editText.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
                editText.setVerticalScrollBarEnabled(true);
                editText.setGravity(Gravity.TOP);
                editText.setOnTouchListener(ParentTouchInterceptListener.INSTANCE);
            }


            if(attributes.has("placeholder")){
                editText.setHint(attributes.getString("placeholder"));
            }
            if(attributes.has("fontsize")){
                // getTextSize returns pixels, so the second call sets the size from parseTextSize
                // applied to that pixel value.
                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(attributes.getString("fontsize")));

                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, common.parseTextSize(context,editText.getTextSize()));

            }

            if(attributes.has("fontfamily") && !attributes.getString("fontfamily").equalsIgnoreCase("null")) {
                Typeface font = common.getfonttypeface(applicationcorebuild.getactivity(), attributes.getString("fontfamily"));
                if(font != null){
                    editText.setTypeface(font);
                }
            }else if(applicationcorebuild.globalfontfamily != null ){
                editText.setTypeface(applicationcorebuild.globalfontfamily);
            }


            // Applied after fontsize, so an empty field starts at the placeholder size. The
            // watcher below switches sizes as text appears or clears.
            if(attributes.has("placeholder_fontsize")){

                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(attributes.getString("placeholder_fontsize")));

                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, common.parseTextSize(context,editText.getTextSize()));
            }
            if(attributes.has("textalign")){
                if(attributes.getString("textalign").equalsIgnoreCase("center")){
                    editText.setGravity(Gravity.CENTER);
                }else if(attributes.getString("textalign").equalsIgnoreCase("left")){
                    editText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                }else if(attributes.getString("textalign").equalsIgnoreCase("right")){
                    editText.setGravity(Gravity.END);
                }

            }

            // Under a shadow, a resolved border width of exactly 1 is dropped to 0, while a wider
            // explicit border is kept.
            common.generateviewborderwidthradiuscustom(editText, default_bordercolor_value, input_backcolor, borderradius, borderradius, (border_shadowspread > 0 && default_borderwidth == 1) ? 0 : default_borderwidth, default_bottomborderwidth);


            editText.addTextChangedListener(new TextWatcher() {

                public void afterTextChanged(Editable s) {
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                // Every change is stored under the field name. Whitespace-only text counts as
                // empty and gets the placeholder size.
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        if (attributes.has("name"))
                            xData.getInstance().saveSetting(attributes.getString("name"), s.toString());

                        if (s.toString().trim().length() > 0) {
                            if (attributes.has("fontsize")) {
                                float fontsize = Float.parseFloat(attributes.getString("fontsize"));
                                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontsize);
                                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, common.parseTextSize(context, editText.getTextSize()));
                            }
                        } else {
                            if (attributes.has("placeholder_fontsize")) {
                                float fontsize = Float.parseFloat(attributes.getString("placeholder_fontsize"));
                                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontsize);
                                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, common.parseTextSize(context, editText.getTextSize()));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    if (i== EditorInfo.IME_ACTION_DONE){
                        common.hideSoftKeyboard(applicationcorebuild.getactivity(),editText);
                    }
                    // Returning false leaves the action unconsumed, so default handling such as
                    // moving to the next field still runs.
                    return false;
                }
            });


            // The child must be attached before the measurement below.
            relativeLayout.addView(editText);


            // Only without a parent size does the height become the measured layout height times
            // the line count, for example 48 px and 3 lines gives 144. This replaces the height
            // resolved earlier.
            if(attributes.has("numberoflines") && parentsize == 0 && !attributes.getString("numberoflines").trim().isEmpty() && !attributes.getString("numberoflines").equalsIgnoreCase("null") && !attributes.getString("numberoflines").equalsIgnoreCase("0")){
                relativeLayout.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int height_txt = relativeLayout.getMeasuredHeight();
                if(height_txt > 0){
                    lp.height = height_txt*attributes.getInt("numberoflines");
                    relativeLayout.setLayoutParams(lp);
                }
            }


            String name_value = "";
            if(attributes.has("name")){
                name_value = attributes.getString("name");
            }
            // A value attribute overwrites the stored text on every build. Without it, the
            // previously stored text is restored.
            if(attributes.has("value")){
                String value_tmp = attributes.getString("value");
                xData.getInstance().saveSetting(name_value,value_tmp);
            }
            String value_from_array = xData.getInstance().getSetting(name_value);
            // The watcher is already attached, so this set re-saves the text and applies the
            // matching font size. The earlier setText("") ran before the watcher and fired
            // nothing.
            editText.setText(value_from_array);

        }catch (JSONException e){
            e.printStackTrace();
        }


        return relativeLayout;

    }



    public FragmentNavigationHelper getHelper() {
        return fragmentHelper;
    }

    public View getParentView() {
        return view;
    }


}
