package app.application.corebuildandroid.fragments;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.activities.baseactivity;
import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.model.cellelementsitem;
import app.application.corebuildandroid.netutils.ConnectivityReceiver;
import app.application.corebuildandroid.spinner.MaterialSpinner;
import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.utils.xData;
import app.application.corebuildandroid.views.relativeshadowlayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for fragments that build their widgets from JSON config. getdropdown wraps a spinner and a
 * separate arrow image in a shadow container.
 */
public abstract class BaseFragment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    private View view;

    /**
     * Builds a dropdown from config and always returns a container, with or without a shadow. On a
     * JSONException it returns the container as far as it was built, possibly without the spinner.
     * Bad numbers or colors outside the shadow block are not caught here and reach the caller.
     */
    public RelativeLayout getdropdown(Context context, final JSONObject config, int finaldutyprofileheight, int height, int width) {

        RelativeLayout shadowLayout = null;
        try {
            if (config.has("shadow") && !config.getString("shadow").trim().isEmpty()
                    && !config.getString("shadow").equalsIgnoreCase("null")) {
                // Shadow format is "x|y|blur|alpha|color". Missing trailing parts keep the
                // defaults below. Any parse error drops the shadow entirely.
                String[] arrShadow = config.getString("shadow").split("\\|");

                int xOffset = 1;
                int yOffset = 1;
                float blurRadius = 0;
                double alpha = 0.5;
                int color = Color.GRAY;

                if (arrShadow.length > 0) {
                    xOffset = (int) Double.parseDouble(arrShadow[0]);
                }
                if (arrShadow.length > 1) {
                    yOffset = (int) Double.parseDouble(arrShadow[1]);
                }
                if (arrShadow.length > 2) {
                    blurRadius = common.getxwidth(arrShadow[2], 0);
                }
                if (arrShadow.length > 3) {
                    alpha = Double.parseDouble(arrShadow[3]);
                }
                if (arrShadow.length > 4) {
                    color = Color.parseColor(arrShadow[4]);
                }
                // Blur is clamped to 10..40, then halved and capped, so it ends in 5..15. For
                // example, a blur of 50 becomes 40, then 20, then 15.
                if (blurRadius > 40) blurRadius = 40;
                if (blurRadius < 10) blurRadius = 10;
                // Alpha only has a floor. Values below 0.5 are raised, higher values pass through.
                if (alpha < 0.5) alpha = 0.5;

                blurRadius = blurRadius / 2;
                if (blurRadius > 15) blurRadius = 15;

                shadowLayout = new relativeshadowlayout(context, true,
                        blurRadius, common.getcolorwithalpha(color, alpha), xOffset, yOffset);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Fallback plain container, so everything below can assume shadowLayout is non-null.
        if (shadowLayout == null)
            shadowLayout = new relativeshadowlayout(context, false, 0, 0, 0, 0);

        try {
            final MaterialSpinner spinner = new MaterialSpinner(context);
            spinner.setTextColor(Color.BLACK);
            // Hides the spinner's own arrow; the visible arrow is the image view added last.
            spinner.setArrowColor(Color.TRANSPARENT);

            if (config.has("fontsize") && !config.getString("fontsize").equalsIgnoreCase("null")) {
                spinner.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(config.getString("fontsize")));
                // Depends on the previous line: it reads back the size just set, in pixels, and
                // sets it again through parseTextSize.
                spinner.setTextSize(TypedValue.COMPLEX_UNIT_SP, common.parseTextSize(context, spinner.getTextSize()));
            }

            // A config font family wins over the global one. If it fails to load, the default
            // typeface stays.
            if (config.has("fontfamily") && !config.getString("fontfamily").equalsIgnoreCase("null")) {
                Typeface tf = common.getfonttypeface(applicationcorebuild.getactivity(), config.getString("fontfamily"));
                if (tf != null) spinner.setTypeface(tf);
            } else if (applicationcorebuild.globalfontfamily != null) {
                spinner.setTypeface(applicationcorebuild.globalfontfamily);
            }

            if (config.has("fontcolor") && !config.getString("fontcolor").equalsIgnoreCase("null")) {
                spinner.setTextColor(Color.parseColor(config.getString("fontcolor")));
            }

            final ImageView arrowbutton = new ImageView(context);

            int finalheight = 0;
            int finalwidth = 0;

            if (config.has("width")) {
                finalwidth = common.getxwidth(config.getString("width"), width);
            }

            // "auto" leaves finalheight at 0 so the fallback chain below applies.
            if (config.has("height") && !config.getString("height").equalsIgnoreCase("auto")) {
                finalheight = common.getyheight(config.getString("height"), height);
            }

            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            RelativeLayout.LayoutParams relativeParamsfill = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            RelativeLayout.LayoutParams relativeParamsimage = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);


            if (finalwidth > 0) {
                relativeParams.width = finalwidth;
            }


            // Height priority is config height, then finaldutyprofileheight, then 50dp.
            // finalheight always ends up as the used height, because top/bottom offsets, image
            // sizes and the recorded cell item are measured against it. Width stays MATCH_PARENT
            // when not given, and finalwidth stays 0.
            if (finalheight > 0) {
                relativeParams.height = finalheight;
            } else {
                finalheight = finaldutyprofileheight;
                if (finaldutyprofileheight > 0)
                    relativeParams.height = finaldutyprofileheight;
                else {
                    finalheight = common.dpToPx(50);
                    relativeParams.height = common.dpToPx(50);
                }
            }

            // cellid falls back to elementid. The recorded width may be 0 when no width was
            // configured.
            if (config.has("elementid") || config.has("cellid")) {
                String id = config.has("elementid") ? config.getString("elementid") : "";
                String cellid = config.has("cellid") ? config.getString("cellid") : id;
                baseactivity.getInstance().cellelementsitemarray.add(new cellelementsitem(cellid, finalwidth, finalheight));
            }


            // Fixed horizontal inset of the spinner inside the container.
            int size = common.getbordermeasurementvalue("7px", 0);
            relativeParamsfill.setMargins(size, 0, size, 0);

            spinner.setLayoutParams(relativeParamsfill);

            int left = 0;
            if (config.has("left")) {
                // Left/right are relative to the passed width, but top/bottom are relative to this
                // dropdown's own height, not the parent's.
                left = common.getxwidth(config.getString("left"), width);
            }

            int right = 0;
            if (config.has("right")) {
                right = common.getxwidth(config.getString("right"), width);
            }

            int top = 0;
            if (config.has("top")) {
                top = common.getyheight(config.getString("top"), finalheight);
            }

            int bottom = 0;
            if (config.has("bottom")) {
                bottom = common.getyheight(config.getString("bottom"), finalheight);
            }

            relativeParams.setMargins(left, top, right, bottom);

            // Align rules and edge rules can both apply when both kinds of key are present.
            if (config.has("align")) {


                switch (config.getString("align")) {

                    case "left":
                        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                        break;
                    case "right":
                        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                        break;
                    case "center":
                        relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        break;
                }
            }
            // Presence of the key alone anchors the edge, even if its value resolves to 0.
            if (config.has("left")) {
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }

            if (config.has("right")) {
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }

            if (config.has("top")) {
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            }

            if (config.has("bottom")) {
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }

            if (config.has("textalign")) {
                spinner.setTextAlign(config.getString("textalign"));
            }

            String urlsrc = "";
            int imageh = common.dpToPx(20);
            int imagew = common.dpToPx(20);
            // The image block is used only when "image" is a JSON object; anything else gets the
            // default arrow.
            if (config.has("image") && config.get("image") instanceof JSONObject) {
                JSONObject jsonObject = config.getJSONObject("image");
                if (jsonObject.has("src")) {
                    urlsrc = xData.getInstance().getSetting("baseurl_imageasset").concat(jsonObject.getString("src"));
                    if (!urlsrc.trim().isEmpty()) {
                        // The load completes after this method returns; the final arrowbutton
                        // reference is what the callbacks update. A failed load falls back to the
                        // built-in arrow.
                        Glide.with(context)
                                .load(urlsrc)
                                .asBitmap()
                                .into(new SimpleTarget<Bitmap>() {

                                    @Override
                                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                        super.onLoadFailed(e, errorDrawable);
                                        arrowbutton.setImageResource(R.drawable.icon_spinner_arrow);
                                    }

                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        if (resource != null) {
                                            try {
                                                arrowbutton.setImageBitmap(resource);
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        }
                                    }
                                });
                    }
                }

                // A ratio needs width or height, and width wins. Without a ratio the image stays
                // 20dp by 20dp.
                if (jsonObject.has("ratio")) {
                    if (jsonObject.has("width")) {
                        imagew = common.getxwidth(jsonObject.getString("width"), 0);
                        imageh = common.calculateimageratio(imagew, true, jsonObject.getString("ratio"));
                    } else if (jsonObject.has("height")) {
                        imageh = common.getyheight(jsonObject.getString("height"), finalheight);
                        imagew = common.calculateimageratio(imageh, false, jsonObject.getString("ratio"));
                    }
                }

                // Whether the image's own offsets are used depends on the dropdown's edge keys,
                // not the image's. With no dropdown edge keys the image is pinned right,
                // vertically centered, 30dp in, and its offsets are ignored.
                if (!(config.has("left") || config.has("right") || config.has("top") || config.has("bottom"))) {
                    relativeParamsimage.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    relativeParamsimage.addRule(RelativeLayout.CENTER_VERTICAL);
                    relativeParamsimage.rightMargin = common.dpToPx(30);
                } else {
                    int imageleft = 0;
                    if (jsonObject.has("left")) {
                        // Measured against finalwidth, which is 0 when the dropdown has no
                        // configured width.
                        imageleft = common.getxwidth(jsonObject.getString("left"), finalwidth);
                    }

                    int imageright = 0;
                    if (jsonObject.has("right")) {
                        imageright = common.getxwidth(jsonObject.getString("right"), finalwidth);
                    }

                    int imagetop = 0;
                    if (jsonObject.has("top")) {
                        imagetop = common.getyheight(jsonObject.getString("top"), finalheight);
                    }

                    int imagebottom = 0;
                    if (jsonObject.has("bottom")) {
                        imagebottom = common.getyheight(jsonObject.getString("bottom"), finalheight);
                    }

                    relativeParamsimage.setMargins(imageleft, imagetop, imageright, imagebottom);

                    if (jsonObject.has("left")) {
                        relativeParamsimage.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    }

                    if (jsonObject.has("right")) {
                        relativeParamsimage.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    }

                    if (jsonObject.has("top")) {
                        relativeParamsimage.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    }

                    if (jsonObject.has("bottom")) {
                        relativeParamsimage.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    }
                }
            } else {
                relativeParamsimage.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                relativeParamsimage.addRule(RelativeLayout.CENTER_VERTICAL);
                relativeParamsimage.rightMargin = common.dpToPx(30);
                arrowbutton.setImageResource(R.drawable.icon_spinner_arrow);
            }

            relativeParamsimage.width = imagew;
            relativeParamsimage.height = imageh;

            arrowbutton.setLayoutParams(relativeParamsimage);

            if (config.has("padding")) {
                // Values come as top, right, bottom, left and are reordered to Android's left,
                // top, right, bottom. Fewer than four values are ignored.
                int padding[] = common.getpaddingmargin(config.getString("padding"));
                if (padding.length >= 4)
                    shadowLayout.setPadding(padding[3], padding[0], padding[1], padding[2]);
            }

            // Replaces all margins set from left/right/top/bottom above.
            if (config.has("margin")) {
                int margin[] = common.getpaddingmargin(config.getString("margin"));
                if (margin.length >= 4)
                    relativeParams.setMargins(margin[3], margin[0], margin[1], margin[2]);
            }

            shadowLayout.setLayoutParams(relativeParams);

            /*Items*/
            final int[] selectedindex = {0};
            final ArrayList<String> options = new ArrayList<>();

            if (config.has("options")) {
                JSONArray jsonArray = config.getJSONArray("options");
                for (int i = 0; i < jsonArray.length(); i++) {
                    options.add(jsonArray.getString(i));
                }
            }
            // A config "value" overwrites the stored setting on every build. An empty stored value
            // takes the first option. Matching is case-insensitive, and with no match index 0 is
            // selected.
            if (config.has("name")) {
                if (config.has("value")) {
                    xData.getInstance().saveSetting(config.getString("name"), config.getString("value"));
                }

                if (xData.getInstance().getSetting(config.getString("name")).trim().isEmpty() && options.size() > 0) {
                    xData.getInstance().saveSetting(config.getString("name"), options.get(0));
                }

                for (int i = 0; i < options.size(); i++) {
                    if (xData.getInstance().getSetting(config.getString("name")).equalsIgnoreCase(options.get(i))) {
                        selectedindex[0] = i;
                        break;
                    }
                }
            }
            // Reads selectedindex at draw time, so highlighting follows later selections: the
            // selected row is blue on gray, others black on white.
            ArrayAdapter listviewadapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, options.toArray()) {
                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View view = super.getDropDownView(position, convertView, parent);

                    TextView tv = (TextView) view;
                    tv.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    tv.setPadding(common.dpToPx(5), common.dpToPx(10), common.dpToPx(5), common.dpToPx(10));
                    // Set the color of the text in dropdown item
                    try {
                        if (selectedindex[0] == position) {
                            ((TextView) view).setTextColor(Color.BLUE);
                            // Set the background color of selected dropdown item
                            view.setBackgroundColor(Color.GRAY);
                        } else {
                            ((TextView) view).setTextColor(Color.BLACK);
                            // Set the background color of unselected dropdown item
                            view.setBackgroundColor(Color.WHITE);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return view;
                }
            };

            spinner.setAdapter(listviewadapter);

            spinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                    try {

                        if (config.has("name")) {
                            // options has the same order as the adapter, so position maps directly
                            // to the stored value.
                            xData.getInstance().saveSetting(config.getString("name"), options.get(position));
                        }

                        selectedindex[0] = position;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            spinner.setSelectedIndex(selectedindex[0]);

            spinner.setDropdownMaxHeight(common.getyheight("0.25", 0));

            int bgcolor = 0;
            int bordercolor = 0;
            int bordersize = 0;
            int borderradius = 0;
            int bordertopradius = 0;

            if (config.has("backcolor") && !config.getString("backcolor").equalsIgnoreCase("null")) {
                bgcolor = Color.parseColor(config.getString("backcolor"));
            }

            // A border color alone gives a 1px border. borderwidth is read afterwards so it
            // overrides that size; keep this order.
            if (config.has("bordercolor") && !config.getString("bordercolor").equalsIgnoreCase("null")) {
                bordersize = common.getbordermeasurementvalue("1px", 0);
                bordercolor = Color.parseColor(config.getString("bordercolor"));
            }

            if (config.has("borderradius")) {
                // The same configured radius is used for both radius arguments.
                borderradius = common.getbordermeasurementvalue(config.getString("borderradius"), 0);
                bordertopradius = common.getbordermeasurementvalue(config.getString("borderradius"), 0);
            }

            if (config.has("borderwidth")) {
                bordersize = common.getbordermeasurementvalue(config.getString("borderwidth"), 0);
            }

            common.generateviewborderwidthradiuscustom(spinner, bordercolor, bgcolor, borderradius, bordertopradius, bordersize);

            // Align also sets the spinner's text gravity, in addition to the container rule set
            // earlier.
            if (config.has("align")) {
                switch (config.getString("align")) {

                    case "left":
                        spinner.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                        break;
                    case "right":
                        spinner.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                        break;
                    case "center":
                        spinner.setGravity(Gravity.CENTER);
                        break;
                }
            }
            // Spinner first, arrow second, so the arrow is drawn over the spinner.
            shadowLayout.addView(spinner);
            shadowLayout.addView(arrowbutton);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return shadowLayout;
    }

}
