package app.application.corebuildandroid.fragments;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.activities.baseactivity;
import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.circleindicator.CircleIndicator;
import app.application.corebuildandroid.model.cellelementsitem;
import app.application.corebuildandroid.netutils.ConnectivityReceiver;
import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.views.relativeshadowlayout;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract base whose builders turn JSON cell descriptions into layouts. Both builders add an
 * entry to baseactivity.getInstance().cellelementsitemarray, so every call adds one more entry to
 * that shared list. Being abstract, it leaves the connectivity listener methods to subclasses.
 */
public abstract class BaseFragment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    private View view;

    /**
     * Builds a carousel cell from "screens". It always returns a layout, so a parse failure yields
     * an empty or partly built container rather than null.
     */
    public RelativeLayout getcarouselview(Context context, JSONObject object, int width, int height, int gloableheight)
    {
        RelativeLayout mainlayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = null;

        try
        {
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            RelativeLayout.LayoutParams params;

            // A nonzero caller height wins. A height is computed here only when the caller passed
            // 0 and the JSON value is not "auto". The reference is gloableheight, while width
            // below is measured against the passed width.
            if(height == 0 && object.has("height") && !object.getString("height").equalsIgnoreCase("auto"))
            {
                height = common.getyheight(object.getString("height"), gloableheight);
                layoutParams.height = height;
            }

            if(object.has("width"))
            {
                width = common.getxwidth(object.getString("width"), width);
                layoutParams.width = width;
            }
            // This replaces the WRAP_CONTENT set above in every case, so the final height is the
            // caller's value or the one computed above.
            layoutParams.height = height;

            LayoutInflater inflater = LayoutInflater.from(applicationcorebuild.getAppContext());
            // Inflated with a null parent, so the XML root's own layout attributes are not
            // applied.
            final View viewpagination= inflater.inflate(R.layout.row_pagination, null, false);

            final ViewPager mviewPager_pagination = (ViewPager) viewpagination.findViewById(R.id.viewpager_pagination);

            final RelativeLayout rel_root_view = (RelativeLayout) viewpagination.findViewById(R.id.root_view);
            final RelativeLayout mleft_leftindicator = new RelativeLayout(applicationcorebuild.getactivity());
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            {
                //below arrow
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                //at center of the view
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);

                params.setMargins(0, 0, 0, common.dpToPx(10));
            }

            // Puts the indicator container at the bottom centre, 10dp above the edge.
            mleft_leftindicator.setLayoutParams(params);

            if(object.has("elementid") || object.has("cellid"))
            {
                String Str_elementid = "";
                String Str_cellid = "";
                if(object.has("elementid"))
                {
                    Str_elementid = object.getString("elementid");
                }

                if(object.has("cellid"))
                {
                    Str_cellid = object.getString("cellid");
                }

                // cellid is preferred when both ids exist. The entry is added before any view is
                // built, so it stays registered even if a later step throws.
                baseactivity.getInstance().cellelementsitemarray.add(new cellelementsitem(object.has("cellid") ? Str_cellid : Str_elementid, width, height));
            }


            int back_color = Color.WHITE;
            if(object.has("cell_backcolor"))
            {
                // Color.parseColor throws on an unparsable colour. The outer catch then returns
                // mainlayout with no pager and no layout params.
                back_color = Color.parseColor(object.getString("cell_backcolor"));
            }

            mainlayout.setBackgroundColor(back_color);

            // A failure in this block leaves mainlayout with only its background, and with no
            // layout params if it happens before they are set below.
            try
            {
                int margin = 0;
                int side = 0;

                if(object.has("padding"))
                {
                    int paddingvalues[] = common.getpaddingmargin(object.getString("padding"));

                    if(paddingvalues.length >= 4)
                    {
                        // The array is ordered top, right, bottom, left. For {5,10,15,20} this
                        // gives left 20, top 5, right 10, bottom 15. Arrays with fewer than 4
                        // values are ignored.
                        mainlayout.setPadding(paddingvalues[3], paddingvalues[0], paddingvalues[1], paddingvalues[2]);
                    }
                }

                if(object.has("margin"))
                {
                    int marginvalues[] = common.getpaddingmargin(object.getString("margin"));

                    if(marginvalues.length >= 4)
                    {
                        layoutParams.setMargins(marginvalues[3], marginvalues[0], marginvalues[1], marginvalues[2]);
                    }
                }

                ArrayList<JSONObject> list = new ArrayList<JSONObject>();
                if(object.has("screens"))
                {
                    int pagination_colorcurrent = 0;
                    int pagination_color = 0;
                    int pagination_widthcurrent = 0;
                    int pagination_heightcurrent = 0;
                    int pagination_width = 0;
                    int pagination_height = 0;

                    // Blank values and the literal text "null" count as absent and fall back to
                    // black.
                    if(object.has("pagination_color") && !object.getString("pagination_color").trim().isEmpty() && !object.getString("pagination_color").equalsIgnoreCase("null"))
                    {
                        pagination_color = Color.parseColor(object.getString("pagination_color"));
                    }
                    else
                    {
                        pagination_color = Color.BLACK;
                    }

                    if(object.has("pagination_colorcurrent") && !object.getString("pagination_colorcurrent").trim().isEmpty() && !object.getString("pagination_colorcurrent").equalsIgnoreCase("null"))
                    {
                        pagination_colorcurrent = Color.parseColor(object.getString("pagination_colorcurrent"));
                    }
                    else
                    {
                        pagination_colorcurrent = Color.BLACK;
                    }

                    if(object.has("pagination_widthcurrent") && !object.getString("pagination_widthcurrent").trim().isEmpty() && !object.getString("pagination_widthcurrent").equalsIgnoreCase("null"))
                    {
                        // JSON sizes are in dp and converted. The fallbacks below (30 and 20) are
                        // used as raw pixels. A non-numeric value makes getInt throw, which aborts
                        // the rest of this block.
                        pagination_widthcurrent = common.dpToPx(object.getInt("pagination_widthcurrent"));
                    }
                    else
                    {
                        pagination_widthcurrent = 30;
                    }
                    if(object.has("pagination_heightcurrent") && !object.getString("pagination_heightcurrent").trim().isEmpty() && !object.getString("pagination_heightcurrent").equalsIgnoreCase("null"))
                    {
                        pagination_heightcurrent = common.dpToPx(object.getInt("pagination_heightcurrent"));
                    }
                    else
                    {
                        pagination_heightcurrent = 30;
                    }

                    if(object.has("pagination_width") && !object.getString("pagination_width").trim().isEmpty() && !object.getString("pagination_width").equalsIgnoreCase("null"))
                    {
                        pagination_width = common.dpToPx(object.getInt("pagination_width"));
                    }
                    else
                    {
                        pagination_width = 20;
                    }
                    if(object.has("pagination_height") && !object.getString("pagination_height").trim().isEmpty() && !object.getString("pagination_height").equalsIgnoreCase("null"))
                    {
                        pagination_height = common.dpToPx(object.getInt("pagination_height"));
                    }
                    else
                    {
                        pagination_height = 20;
                    }

                    JSONArray screens = object.getJSONArray("screens");
                    // One page per screen, in array order.
                    for(int l=0; l<screens.length(); l++)
                    {
                        JSONObject subs = screens.getJSONObject(l);
                        list.add(subs);
                    }

                    CircleIndicator cicrle_indicator = new CircleIndicator(applicationcorebuild.getactivity(), pagination_widthcurrent, pagination_heightcurrent, pagination_width, pagination_height, pagination_colorcurrent, pagination_color);
                    RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params1.addRule(RelativeLayout.CENTER_IN_PARENT);
                    cicrle_indicator.setLayoutParams(params1);

                    CustomPagerAdapter mCustomPagerAdapter = new CustomPagerAdapter(applicationcorebuild.getactivity(), list);
                    mviewPager_pagination.setAdapter(mCustomPagerAdapter);
                    // ViewPager raises any limit below 1 to 1, so neighbouring pages are still
                    // kept.
                    mviewPager_pagination.setOffscreenPageLimit(0);
                    cicrle_indicator.setViewPager(mviewPager_pagination);

                    mleft_leftindicator.addView(cicrle_indicator);

                    // add the indicator container to the root view
                    rel_root_view.addView(mleft_leftindicator);

                    mviewPager_pagination.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageSelected(final int position) {

                        }

                        @Override
                        public void onPageScrolled(final int pos, final float positionOffset, final int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageScrollStateChanged(final int state) {

                        }
                    });
                }

                mainlayout.setLayoutParams(layoutParams);
                mainlayout.addView(viewpagination);

                // A shadow takes precedence, so "backgradient" is applied only when no usable
                // shadow is given. margin and side are always 0 here.
                if(object.has("shadow") && !object.getString("shadow").trim().isEmpty() && !object.getString("shadow").equalsIgnoreCase("null"))
                {
                    common.generateviewshadow(mainlayout, 0, back_color, 0, side, margin, object.getString("shadow"));
                }
                else
                {
                    if(object.has("backgradient"))
                    {
                        common.setmulticolorgradient(
                                mainlayout,
                                object.getJSONArray("backgradient"),
                                0,
                                side,
                                margin,
                                0
                        );
                    }
                }
            }
            catch(Exception es)
            {
                es.printStackTrace();
            }
        }
        catch(Exception ex)
        {
            try
            {
                ex.printStackTrace();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }

        return mainlayout;

    }

    /**
     * Builds a text cell wrapped in a shadow layout, positioned by "align" or by
     * left/right/top/bottom offsets.
     */
    public RelativeLayout getcelltextview(Context context, JSONObject object, int gloableheight, int height, int width, boolean ignoreflag)
    {
        RelativeLayout shadowlayout = null;

        float till_spreadprecentage = 0.0f;
        float sideshadow = 0.0f;
        try
        {
            if(object.has("shadow") && !object.getString("shadow").trim().isEmpty() && !object.getString("shadow").equalsIgnoreCase("null"))
            {
                String spilt = "|";
                // The shadow format is distance|angle|spread|alpha|colour. The bar is escaped
                // because split takes a regex. Missing parts default to 1, 1, 0, 0.5 and grey.
                String parameter_spilit[] = object.getString("shadow").split("\\"+spilt);

                double distance = (parameter_spilit.length > 0 ? Double.parseDouble(parameter_spilit[0]) : 1);

                double angle_dy = (parameter_spilit.length > 1 ? Double.parseDouble(parameter_spilit[1]) : 1);

                // The spread is truncated to a whole number.
                double Spread_dx = (parameter_spilit.length > 2 ? (int) Double.parseDouble(parameter_spilit[2]) : 0);
                // the spread so far still widens the view if the shadow fails below
                till_spreadprecentage = (float) Spread_dx;


                double alphavalue = (parameter_spilit.length > 3 ? Double.parseDouble(parameter_spilit[3]) : 0.5);
                int shadow_color = (parameter_spilit.length > 4 ? Color.parseColor(parameter_spilit[4]) : Color.GRAY);


                // Alpha is raised to at least 0.2.
                if(alphavalue < 0.2)
                    alphavalue = 0.2;

                // The doubled spread is clamped to 10..15. Spread 3 gives 6, raised to 10. Spread
                // 7 gives 14. Spread 9 gives 18, cut to 15.
                Spread_dx = Spread_dx * 2;
                if(Spread_dx < 10)
                    Spread_dx = 10;
                if(Spread_dx > 15)
                    Spread_dx = 15;
                till_spreadprecentage = (float) Spread_dx;

                shadowlayout = new relativeshadowlayout(
                        context,
                        true,
                        15f,
                        common.getcolorwithalpha(shadow_color, alphavalue),
                        (int)distance,
                        (int)angle_dy);

                // Once the shadow layout is built, the clamped spread is replaced by fixed
                // allowances: width grows by 30 and height by 26. The clamped value survives only
                // if the constructor throws.
                till_spreadprecentage = 30f;
                sideshadow = 26.0f;

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


        // Used when there is no shadow or any part of it failed to parse. It adds no size
        // allowance except a spread already recorded before the failure.
        if(shadowlayout == null)
            shadowlayout = new relativeshadowlayout(
                    context,
                    false,
                    0f,
                    0,
                    0,
                    0);


        int width1 = 0;
        int height1 = 0;
        RelativeLayout.LayoutParams layoutParams = null;

        try
        {

            if(object.has("width"))
            {
                // "auto" leaves width1 at 0, which means unset and receives no shadow allowance.
                if(!object.getString("width").equalsIgnoreCase("auto"))
                    width1 = common.getxwidth(object.getString("width"), width);
            }

            // Height is measured against the passed height, but the top and bottom offsets against
            // gloableheight. With ignoreflag, a missing or "auto" height falls back to
            // gloableheight.
            if(object.has("height") && !object.getString("height").equalsIgnoreCase("auto"))
            {
                height1 = common.getyheight(object.getString("height"), height);
            }
            else {
                if (ignoreflag)
                    height1 = gloableheight;
            }

            int left = 0;
            int right = 0;

            int top = 0;
            int bottom = 0;

            if(object.has("left"))
                left = common.getxwidth(object.getString("left"), width);

            if(object.has("right"))
                right = common.getxwidth(object.getString("right"), width);


            if(object.has("top"))
                top = common.getyheight(object.getString("top"), gloableheight);

            if(object.has("bottom"))
                bottom = common.getyheight(object.getString("bottom"), gloableheight);




            // These params use the sizes before the shadow allowance. Only the text view below
            // gets the enlarged sizes.
            layoutParams = setlabelheightwidthparams(width1, height1);

            if(width1 > 0)
            {
                // For example, a 200px width becomes 230 with a shadow, or stays 200 without one.
                width1 = width1+(int)(till_spreadprecentage);
            }
            if(height1 > 0)
            {
                height1 = height1+(int)(sideshadow);
            }



            layoutParams.setMargins(left, top, right, bottom);

            final TextView callerView_align= gettextview(context, object, width1, height1);

            if(object.has("align"))
            {
                // The format is "x|y". The parts are swapped when they look reversed, so
                // "top|left" and "left|top" both work. The check is case-sensitive, so only
                // lower-case values are reordered.
                String de[] =  object.getString("align").split("\\|");

                if(de.length > 0)
                {
                    String first_value = de[0];
                    String second_value = de.length > 1 ? de[1] : "";

                    if(first_value.contains("top") || first_value.contains("middle") || first_value.contains("bottom") || second_value.contains("left") || second_value.contains("center") || second_value.contains("right"))
                    {
                        String swap_value = first_value;
                        first_value = second_value;
                        second_value = swap_value;
                    }

                    //set all margins to 0
                    layoutParams.setMargins(0, 0, 0, 0);

                    //X - Axis
                    if(first_value.equalsIgnoreCase("left"))
                    {
                        //left to right
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    }
                    else if(first_value.equalsIgnoreCase("center"))
                    {
                        //center
                        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        // Centring also centres the text. A later "textalign" overrides this
                        // gravity.
                        callerView_align.setGravity(Gravity.CENTER);
                    }
                    else if(first_value.equalsIgnoreCase("right"))
                    {
                        //right to left
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    }

                    //Y - Axis
                    if(second_value.equalsIgnoreCase("top"))
                    {
                        //top to bottom
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    }
                    else if(second_value.equalsIgnoreCase("middle"))
                    {
                        //center
                        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    }
                    else if(second_value.equalsIgnoreCase("bottom"))
                    {
                        //bottom to top
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    }

                    common.setviewtranslation(shadowlayout, left, right, top, bottom);

                }
            }
            else
            {
                // Without "align", each offset key that is present pins the matching parent edge,
                // and its value stays a margin.
                if(object.has("left"))
                {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                }

                if(object.has("right"))
                {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                }

                if(object.has("top"))
                {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                }

                if(object.has("bottom"))
                {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                }
            }

            if(object.has("textalign"))
            {
                if(object.getString("textalign").equalsIgnoreCase("left"))
                {
                    callerView_align.setGravity(Gravity.START);
                }
                else if(object.getString("textalign").equalsIgnoreCase("center"))
                {
                    callerView_align.setGravity(Gravity.CENTER);
                }
                else if(object.getString("textalign").equalsIgnoreCase("right"))
                {
                    callerView_align.setGravity(Gravity.END);
                }
            }

            RelativeLayout.LayoutParams frameLayoutParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            try
            {

                if(width1 > 0)
                {
                    frameLayoutParams.width = width1;
                }

                if(height1 > 0)
                    frameLayoutParams.height = height1;

                // "wrap" set to "1" overrides any explicit height.
                if(object.has("wrap") && object.getString("wrap").equalsIgnoreCase("1"))
                {
                    frameLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                }


                if(object.has("margin"))
                {
                    int margin[] = common.getpaddingmargin(object.getString("margin"));

                    if(margin.length >= 4)
                    {
                        // Same top, right, bottom, left order as the outer padding and margin.
                        frameLayoutParams.setMargins(margin[3],margin[0], margin[1], margin[2]);

                    }
                }

            }
            catch(Exception e)
            {
                e.printStackTrace();
            }

            callerView_align.setLayoutParams(frameLayoutParams);
            shadowlayout.addView(callerView_align);

            try
            {
                if(object.has("elementid") || object.has("cellid"))
                {
                    String Str_elementid = "";
                    String Str_cellid = "";
                    if(object.has("elementid"))
                    {
                        Str_elementid = object.getString("elementid");
                    }

                    if(object.has("cellid"))
                    {
                        Str_cellid = object.getString("cellid");
                    }

                    int left_widht = 0;
                    int right_width = 0;

                    int marginTop = 0;
                    int marginbottom = 0;

                    if(object.has("left"))
                        left_widht = common.getxwidth(object.getString("left"), width);

                    if(object.has("right"))
                        right_width = common.getxwidth(object.getString("right"), width);

                    if(object.has("top"))
                        marginTop = common.getyheight(object.getString("top"), gloableheight);

                    if(object.has("bottom"))
                        marginbottom = common.getyheight(object.getString("bottom"), gloableheight);

                    boolean hasleft = object.has("left") == true ? true : false;
                    boolean hasright = object.has("right") == true ? true : false;
                    boolean hastop = object.has("top") == true ? true : false;
                    boolean hasbottom = object.has("bottom") == true ? true : false;

                    // This records the enlarged sizes, including the shadow allowance. The edge
                    // flags reflect only which keys are present.
                    baseactivity.getInstance().cellelementsitemarray.add(new cellelementsitem(object.has("cellid") ? Str_cellid : Str_elementid, width1, height1, callerView_align, hasleft, hasright, hastop, hasbottom, left_widht, right_width, marginTop, marginbottom));

                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        catch(JSONException je)
        {
            je.printStackTrace();
        }


        shadowlayout.setLayoutParams(layoutParams);


        return shadowlayout;

    }
}
