package app.application.corebuildandroid.fragments;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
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
import app.application.corebuildandroid.R;
import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.netutils.ConnectivityReceiver;
import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.utils.configutil;
import app.application.corebuildandroid.utils.xData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base Fragment imp
 */
abstract public class BaseFragment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener{

    // One Time Password (OTP) code box

    /**This method generate Code Box layout
     * @param context - context
     * @param coreAttribute - attribute
     * @param height - height of each code cell
     * @return layout
     */
    @RequiresApi(api = android.os.Build.VERSION_CODES.JELLY_BEAN)
    public LinearLayout getCodeBox(Context context, final JSONObject coreAttribute,int height) {
        // Outer wrapper returned to the caller. Its first child becomes the row of cells, which
        // getCodeboxData relies on.
        LinearLayout layout = new LinearLayout(context);

        // Used as the cell count only when "boxcount" is absent.
        final int defaultboxcount = common.getbordermeasurementvalue("1px",0);
        //contents - attr
        final int boxcount ;
        final int button_bordercolor,empty_bordercolor,empty_backcolor,
                full_backcolor,borderradius,fontcolor,cell_onfocus_backcolor;
        final String startfocus;
        // Defaults to the "1px" measurement unless "button_borderwidth" overrides it.
        int button_borderwidth =  common.getbordermeasurementvalue("1px", 0);
        try {

            if (coreAttribute.has("button_bordercolor") == true) {
                String data = coreAttribute.getString("button_bordercolor");
                // Color.parseColor throws IllegalArgumentException on a malformed color. The
                // JSONException catch below does not handle that, so it escapes this method.
                button_bordercolor = Color.parseColor(data);
            } else {
                String data = "#9e9d9b";
                button_bordercolor = Color.parseColor(data);
            }

            if (coreAttribute.has("empty_bordercolor") == true) {
                String data = coreAttribute.getString("empty_bordercolor");
                empty_bordercolor = Color.parseColor(data);
            } else {
                String data = "#f7f6f2";
                empty_bordercolor = Color.parseColor(data);
            }


            if (coreAttribute.has("empty_backcolor") == true) {
                String data = coreAttribute.getString("empty_backcolor");
                empty_backcolor = Color.parseColor(data);
            } else {
                // ARGB with zero alpha, so the default background is fully transparent.
                String data = "#00FFFFFF";
                empty_backcolor = Color.parseColor(data);
            }


            if (coreAttribute.has("full_backcolor") == true) {
                String data = coreAttribute.getString("full_backcolor");
                full_backcolor = Color.parseColor(data);
            } else {
                String data = "#00FFFFFF";
                full_backcolor = Color.parseColor(data);
            }

            if (coreAttribute.has("borderradius") == true) {
                String data = coreAttribute.getString("borderradius");
                borderradius = common.getbordermeasurementvalue(data, 0);
            } else {
                borderradius = 0;
            }

            if (coreAttribute.has("startfocus") == true) {
                String data = coreAttribute.getString("startfocus");
                startfocus = data;
            } else {
                startfocus = "";
            }

            if (coreAttribute.has("fontcolor") == true) {
                String data = coreAttribute.getString("fontcolor");
                fontcolor = Color.parseColor(data);
            } else {
                String data = "#000000";
                fontcolor = Color.parseColor(data);
            }

            if (coreAttribute.has("cell_onfocus_backcolor") == true) {
                String data = coreAttribute.getString("cell_onfocus_backcolor");
                cell_onfocus_backcolor = Color.parseColor(data);
            } else {
                String data = "#00FFFFFF";
                cell_onfocus_backcolor = Color.parseColor(data);
            }

            if (coreAttribute.has("button_borderwidth") == true) {
                String data = coreAttribute.getString("button_borderwidth");
                button_borderwidth = common.getbordermeasurementvalue(data,0);
            }
            /* align property */
            if(coreAttribute.has("align")) {
                String align = coreAttribute.getString("align");
                if(align.equalsIgnoreCase("center")){
                    layout.setGravity(Gravity.CENTER);
                }
            }
            // margins of the code box
            LinearLayout.LayoutParams layoutparams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

            int left = (coreAttribute.has("left")) ? common.getxwidth(coreAttribute.getString("left"), 0) : 0;
            int right = (coreAttribute.has("right")) ? common.getxwidth(coreAttribute.getString("right"), 0) : 0;
            int top = (coreAttribute.has("top")) ? common.getyheight(coreAttribute.getString("top"), height) : 0;
            int bottom = (coreAttribute.has("bottom")) ? common.getyheight(coreAttribute.getString("bottom"), height) : 0;
            layoutparams.setMargins(left, top, right, bottom);
            layout.setLayoutParams(layoutparams);


            // The tag is the key under which the completed code is saved.
            String codeboxname = (coreAttribute.has("name") == true) ? coreAttribute.getString("name") : "";
            layout.setTag(codeboxname);

            // Total row width, split evenly among the cells below.
            final int buttonwidth = common.getxwidth("1",0);
            final LinearLayout code_box = new LinearLayout(context);
            LinearLayout.LayoutParams contents_box = new LinearLayout.LayoutParams(buttonwidth, ViewGroup.LayoutParams.MATCH_PARENT);
            code_box.setOrientation(LinearLayout.HORIZONTAL);
            code_box.setLayoutParams(contents_box);

            // Must be positive. Zero makes the division below throw ArithmeticException, which is
            // not caught here.
            boxcount = (coreAttribute.has("boxcount") == true) ? coreAttribute.getInt("boxcount") : defaultboxcount;
            // The 4 matches the 2 left + 2 right margins set on each cell. For example, a width of
            // 400 with 6 boxes gives 400 / 6 = 66, so each cell is 62 wide and 66 with its
            // margins.
            final   int button_width = (buttonwidth) / boxcount - 4;
            // One params instance is shared by every cell, so all cells get the same size and
            // margins.
            LinearLayout.LayoutParams paramscontents = new LinearLayout.LayoutParams(button_width, height);
            for (int i = 0; i < boxcount; i++) {

                final EditText cell = new EditText(context);
                cell.setText("");
                cell.setSingleLine();
                final int cell_pos = i;
               cell.setCursorVisible(false);

               cell.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                cell.setInputType(InputType.TYPE_CLASS_NUMBER);
                // Caps each cell at one character, which the length() == 1 check in the watcher
                // depends on.
                cell.setFilters(new InputFilter[] { new InputFilter.LengthFilter(1) });
                cell.setTextColor(fontcolor);
                // Blocks the long-press selection and paste menu on a cell.
                cell.setLongClickable (false);
                // margin between code box cells
                paramscontents.setMargins(2, 0, 2, 0);
                cell.setLayoutParams(paramscontents);
                // default gravity as center
                cell.setGravity(Gravity.CENTER);
                if (coreAttribute.has("placeholder") == true) {
                    cell.setHint(coreAttribute.getString("placeholder"));
                }
                float textsize;
                if (coreAttribute.has("fontsize") == true) {
                    String data = coreAttribute.getString("fontsize");
                    // A non-numeric "fontsize" throws NumberFormatException, which the
                    // JSONException catch does not handle.
                    textsize = Float.parseFloat(data);
                    cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize);
                    // After the first call getTextSize returns pixels. That value passes through
                    // common.parseTextSize and is applied again as sp.
                    cell.setTextSize(TypedValue.COMPLEX_UNIT_SP,common.parseTextSize(context,cell.getTextSize()));
                }
                // Final copies so the anonymous listeners below can capture them.
                final EditText finalCell = cell;
                final int finalFontcolor = fontcolor;
               final int finalBoxcount = boxcount;
                final LinearLayout finalCode_box = code_box;
               final      LinearLayout finalLayout = layout;

                final int finalFull_backcolor = full_backcolor;
                TextWatcher textwatcher = new TextWatcher() {
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                         /*set current text box's value in gson*/
                        try {
                            // Saves only this cell's own text under "name". The full code is saved
                            // only when the last cell completes.
                            if (coreAttribute.has("name") == true)
                                xData.getInstance().saveSetting(coreAttribute.getString("name"), s
                                        .toString());
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        // Runs only when a character was entered. Clearing a cell leaves length 0,
                        // so focus does not move.
                        if (finalCell.getText().length() == 1)
                        {
                            //if entered char, clear focus currentTextbox and request focus to next text
                            if (finalCode_box.getChildCount() >= cell_pos)
                            {
                                // This is the cell that fired the watcher.
                                EditText currentTextbox = (EditText) finalCode_box.getChildAt(cell_pos);
                                currentTextbox.clearFocus();    //clear focus current box
                                //if exists more text box next to the current text box
                                if(finalCode_box.getChildCount() > cell_pos+1) {
                                    EditText nextTextbox = (EditText) finalCode_box.getChildAt(cell_pos + 1);
                                    nextTextbox.requestFocus();     //request focus next edittext
                                }
                                //if last editbox in forloop - hide the keyboard
                                else{
                                    // With a single box nothing happens here: no keyboard hiding,
                                    // no full-code save and no oncomplete action.
                                    if(finalBoxcount != 1){

                                        common.hideSoftKeyboard(applicationcorebuild.getactivity(), currentTextbox);
                                        // Focus goes back to the last cell after the clearFocus
                                        // above.
                                        finalCell.requestFocus();

                                        String boxvalue = getCodeboxData(finalLayout, finalBoxcount);
                                        // Each cell is trimmed in getCodeboxData, so the length
                                        // equals boxcount only when every cell holds a character.
                                        if(boxvalue.trim().length() == finalBoxcount){
                                            xData.getInstance().saveSetting(finalLayout.getTag().toString()
                                                    ,boxvalue);
                                            try{
                                                if(coreAttribute.has("oncomplete_configaction")){
                                                    // Fires only once the code is complete. A JSON error
                                                    // is printed and the listener continues.
                                                    configutil.configaction(common.updateconfigaction(coreAttribute.getString("oncomplete_configaction")));
                                                }
                                            }catch (JSONException e){
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    public void afterTextChanged(Editable s) {

                    }
                };
                cell.addTextChangedListener(textwatcher);

                /* hide the keyboard when done is selected */
                cell.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            common.hideSoftKeyboard(applicationcorebuild.getactivity(), finalCell);
                        }
                        // Returning false lets the default editor-action handling continue.
                        return false;
                    }
                });
                final View.OnKeyListener previousbtn = new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int i, KeyEvent event) {
                        //onclick of backspace button - clear all
                        if (i ==KeyEvent.KEYCODE_DEL  ) {

                            // Delete clears every cell, not just this one, and moves focus to the
                            // first. Each setText("") also fires the watcher, which saves "" under
                            // "name". The listener gets both key-down and key-up, so this runs
                            // twice, with the same result. With a single box nothing is cleared.
                            if(finalBoxcount != 1){
                                for(int t = 0; t < code_box.getChildCount();t++){
                                    EditText childt = (EditText) code_box.getChildAt(t);
                                    childt.setText("");
                                    if(t==0){
                                        childt.requestFocus();
                                    }
                                }
                            }

                        }
                        // Returning false lets the delete key's normal handling go ahead as well.
                        return false;
                    }
                };
                cell.setOnKeyListener(previousbtn);

                final int finalEmpty_bordercolor = empty_bordercolor;
                final int finalButton_bordercolor = button_bordercolor;
                final int finalEmpty_backcolor = empty_backcolor;
                final int finalBorderradius = borderradius;
                final   int finalButton_borderwidth1 = button_borderwidth;
                cell.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean focusdata) {

                        /* apply the border color and background color as per focus
                        * using common changeFocusStyle method for code reuse */
                        common.changeFocusStyle(finalCell, focusdata, finalEmpty_bordercolor, finalButton_bordercolor,
                                finalEmpty_backcolor, finalFull_backcolor, finalBorderradius,
                                finalButton_borderwidth1);

                        finalCell.setTextColor(finalFontcolor);
                    }
                });

                //starting focus on the text box
                if( cell_pos ==0 && startfocus.equalsIgnoreCase("true")){
                    cell.setTextColor(finalFontcolor);
                    common.changeFocusStyle(cell, true, empty_bordercolor, button_bordercolor,
                            empty_backcolor, full_backcolor, borderradius,
                            button_borderwidth);
                }else {
                    cell.setTextColor(finalFontcolor);
                    common.changeFocusStyle(cell,false, empty_bordercolor, button_bordercolor,
                            empty_backcolor, full_backcolor, borderradius,
                            button_borderwidth);
                }
                code_box.addView(cell);
            }

            layout.addView(code_box);
        } catch (JSONException e) {
            // The returned layout may then lack the row of cells, and getCodeboxData would fail on
            // it.
            e.printStackTrace();
        }
        return layout;
    }

    /**This method returns concatenated code without spaces
     * @param codebox - original codebox
     * @param boxcount - max box count
     * @return - string code
     */
    public String getCodeboxData(LinearLayout codebox,int boxcount){
        String codedata = "";
        // Assumes codebox was built by getCodeBox and boxcount is at most its cell count.
        // Otherwise getChildAt returns null and the cast or getText fails.
        if(boxcount > 0) {
            LinearLayout childt = (LinearLayout) codebox.getChildAt(0);
            for (int t = 0; t < boxcount; t++) {
                EditText childboxt = (EditText) childt.getChildAt(t);
                codedata = codedata + childboxt.getText().toString().trim();
            }
        }
        return codedata;
    }

    /*
      * this method returns the dummy textview with custom data;
      */
    public TextView getDummyTextView(){
        // Fills its RelativeLayout parent so that the bottom-start gravity below places the text
        // at the lower left.
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        TextView textView = new TextView(applicationcorebuild.getactivity());
        textView.setTextColor(applicationcorebuild.getactivity().getResources()
                .getColor(R.color.black));
        textView.setLayoutParams(layoutParams);
        // The single-argument setTextSize is in sp. The padding below is in pixels.
        textView.setTextSize(13);
        textView.setPadding(10,0,0,10);
        textView.setGravity(Gravity.BOTTOM|Gravity.START);
        return textView;

    }
}
