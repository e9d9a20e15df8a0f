package app.application.corebuildandroid.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import app.application.corebuildandroid.R;
import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.model.cellelementsitem;
import app.application.corebuildandroid.netutils.ConnectivityReceiver;
import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.utils.configutil;
import app.application.corebuildandroid.utils.xData;
import app.application.corebuildandroid.views.RoundishImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract base for fragments; it receives connectivity changes through
 * ConnectivityReceiver.ConnectivityReceiverListener.
 */
public abstract class BaseFragment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener{

    private View view;

    // Builds an image element from its JSON description and positions it inside its own layout,
    // either relative to an origin cell ("relativeto") or by margins and alignment rules.
    @SuppressLint("ClickableViewAccessibility")
    public RelativeLayout getfloatelementsimageview(final Context context, final JSONObject jsonObject, int iHeight, int xTopHeight, int xWidth) {

        RelativeLayout mainlayout = new RelativeLayout(context);
        final RelativeLayout.LayoutParams myLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Without a width entry the element is 60dp wide.
        int temp_width = common.dpToPx(60), temp_height = 0;
        try {
            final String namespace = jsonObject.has("namespace") ? jsonObject.getString("namespace") : "";

            // A zero row height falls back to xTopHeight, so later offsets that are relative to
            // the cell still have a base.
            if(iHeight == 0) {
                iHeight = xTopHeight;
            }

            if (jsonObject.has("width"))
                temp_width = common.getxwidth(jsonObject.getString("width"), xWidth);
            if (jsonObject.has("height"))
                temp_height = common.getyheight(jsonObject.getString("height"), xTopHeight);

            // A ratio replaces the size read above, and width takes precedence over height. The
            // height branch measures against iHeight, while the plain height above uses
            // xTopHeight.
            if(jsonObject.has("ratio")) {
                if (jsonObject.has("width")) {
                    temp_width = common.getxwidth(jsonObject.getString("width"), xWidth);
                    temp_height = common.calculateimageratio(temp_width, true, jsonObject.getString("ratio"));
                } else if (jsonObject.has("height")) {
                    temp_height = common.getyheight(jsonObject.getString("height"), iHeight);
                    temp_width = common.calculateimageratio(temp_height, false, jsonObject.getString("ratio"));
                }
            }

            // A height still at zero falls back to 60dp, or to the row height iHeight when
            // cell_height is present.
            if(temp_height == 0 && !jsonObject.has("cell_height")) {
                temp_height = common.dpToPx(60);
            }else if(temp_height == 0) {
                temp_height = iHeight;
            }

            myLayoutParams.width = temp_width;
            myLayoutParams.height = temp_height;

            int left = 0, right = 0, top = 0, bottom = 0;
            if(jsonObject.has("relativeto")){
                // Stays hidden until it has been placed. If the origin view is null, or placement
                // throws, the element stays GONE.
                mainlayout.setVisibility(View.GONE);
                String relativeval = jsonObject.getString("relativeto");
                String[] strings = relativeval.split("\\|");
                String name = "", directionparam = "", additionparam = "";
                if(strings.length >= 1)
                    name = strings[0];
                if(strings.length >= 2)
                    directionparam = strings[1];
                if(strings.length >= 3)
                    additionparam = strings[2];

                cellelementsitem item = common.fetchoriginviewfromarraylist(name);
                // The origin name is not a known cell, so the parts are read as numbers. A numeric
                // name sets both left and top, and a numeric direction then overrides top. For
                // example, "10|20" gives left from 10 and top from 20.
                if(item == null) {
                    try {
                        if(!name.trim().isEmpty() && common.isnumeric(name)) {
                            left = common.getxwidth(name, xWidth);
                            top = common.getyheight(name, iHeight);
                        }
                        if(!directionparam.trim().isEmpty() && common.isnumeric(directionparam)) {
                            top = common.getyheight(directionparam, iHeight);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mainlayout.setVisibility(View.VISIBLE);
                    // This path records the cell position here, and records it again after
                    // measuring at the end.
                    saveelementscellid(jsonObject, xWidth, iHeight, temp_width, temp_height, mainlayout, left, right, top, bottom);
                } else {
                    View parentview = item.getView();
                    if(parentview != null) {
                        try {

                            // -1 marks a side that is absent, as opposed to an offset of zero.
                            if (jsonObject.has("left"))
                                left = common.getxwidth(jsonObject.getString("left"), xWidth);
                            else
                                left = -1;

                            if (jsonObject.has("right"))
                                right = common.getxwidth(jsonObject.getString("right"), xWidth);
                            else
                                right = -1;

                            if (jsonObject.has("top"))
                                top = common.getyheight(jsonObject.getString("top"), iHeight);
                            else
                                top = -1;

                            if (jsonObject.has("bottom"))
                                bottom = common.getyheight(jsonObject.getString("bottom"), iHeight);
                            else
                                bottom = -1;

                            common.setviewrelativetoorigin(applicationcorebuild.getactivity(), parentview, myLayoutParams, mainlayout, item, name, directionparam, additionparam, jsonObject, left, right, top, bottom);
                            // Reapplied after setviewrelativetoorigin so that an explicit size is
                            // what remains on the params. A zero height makes the element square.
                            if(jsonObject.has("width") || jsonObject.has("height")) {
                                myLayoutParams.width = temp_width;
                                if(temp_height == 0)
                                    temp_height = temp_width;
                                myLayoutParams.height = temp_height;
                            }
                            mainlayout.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }else {
                // Absolute placement measures vertical offsets against xTopHeight, not the row
                // height.
                if(jsonObject.has("left"))
                    left = common.getxwidth(jsonObject.getString("left"), xWidth);
                if(jsonObject.has("right"))
                    right = common.getxwidth(jsonObject.getString("right"), xWidth);
                if(jsonObject.has("top"))
                    top = common.getyheight(jsonObject.getString("top"), xTopHeight);
                if(jsonObject.has("bottom"))
                    bottom = common.getyheight(jsonObject.getString("bottom"), xTopHeight);
                myLayoutParams.setMargins(left, top, right, bottom);
            }

            int borderradius_top = 0, borderradius_bottom = 0;
            if(jsonObject.has("borderradius_top") && !jsonObject.getString("borderradius_top").equalsIgnoreCase("null")){
                borderradius_top = common.getbordermeasurementvalue(jsonObject.getString("borderradius_top"), 0);
            }
            if(jsonObject.has("borderradius_bottom") && !jsonObject.getString("borderradius_bottom").equalsIgnoreCase("null")){
                borderradius_bottom = common.getbordermeasurementvalue(jsonObject.getString("borderradius_bottom"), 0);
            }
            // A single borderradius overrides both per-side values.
            if(jsonObject.has("borderradius") && !jsonObject.getString("borderradius").equalsIgnoreCase("null")){
                borderradius_top = common.getbordermeasurementvalue(jsonObject.getString("borderradius"), 0);
                borderradius_bottom = common.getbordermeasurementvalue(jsonObject.getString("borderradius"), 0);
            }

            // Without align, each side that is given pins to the same parent edge. Rules are added
            // in the relativeto branch too, even though its margins were not set here.
            if (jsonObject.has("align") || jsonObject.has("left") || jsonObject.has("right") ||
                    jsonObject.has("top") || jsonObject.has("bottom")) {
                if(!jsonObject.has("align")) {
                    if(jsonObject.has("left"))
                        myLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    if(jsonObject.has("right"))
                        myLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    if(jsonObject.has("top"))
                        myLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    if(jsonObject.has("bottom"))
                        myLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                }else {
                    String align = jsonObject.getString("align");
                    String[] align_str = align.split("\\|");
                    if (align_str.length > 0) {
                        String dir_top = "", dir_right = "";
                        String dir_left = align_str[0];
                        if (align_str.length > 1)
                            dir_top = align_str[1];
                        // The two parts may be given in either order; put the horizontal one first.
                        if (dir_left.contains("top") || dir_left.contains("middle") || dir_left.contains("bottom") ||
                                dir_top.contains("left") || dir_top.contains("center") || dir_top.contains("right")) {
                            // dir_right serves only as a swap temporary and ends empty. For
                            // example, "top|left" becomes horizontal "left" and vertical "top".
                            dir_right = dir_left;
                            dir_left = dir_top;
                            dir_top = dir_right;
                            dir_right = "";
                        }
                        // With align, the margins are cleared and the offsets are applied as a
                        // translation of the layout instead.
                        myLayoutParams.setMargins(0, 0, 0, 0);
                        if (dir_left.equalsIgnoreCase("left")) {
                            myLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        } else if (dir_left.equalsIgnoreCase("center")) {
                            myLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        } else if (dir_left.equalsIgnoreCase("right")) {
                            myLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        }

                        if (dir_top.equalsIgnoreCase("top")) {
                            myLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        } else if (dir_top.equalsIgnoreCase("middle")) {
                            myLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                        } else if (dir_top.equalsIgnoreCase("bottom")) {
                            myLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        }
                        common.setviewtranslation(mainlayout, left, right, top, bottom);
                    }
                }
            }

            final RoundishImageView img = new RoundishImageView(context, borderradius_top, borderradius_top, borderradius_bottom, borderradius_bottom);
            RelativeLayout.LayoutParams imgLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

            if(jsonObject.has("padding")){
                int[] paddingarray = common.getpaddingmargin(jsonObject.getString("padding"));
                // A padding value with fewer than four entries is ignored.
                if(paddingarray.length >= 4)
                    img.setPadding(paddingarray[3], paddingarray[2], paddingarray[1], paddingarray[2]);
            }

            if(jsonObject.has("margin")){
                int[] marginarray = common.getpaddingmargin(jsonObject.getString("margin"));
                // A margin value with fewer than four entries is ignored.
                if(marginarray.length >= 4)
                    imgLayoutParams.setMargins(marginarray[3], marginarray[2], marginarray[1], marginarray[2]);
            }
            img.setLayoutParams(imgLayoutParams);
            mainlayout.setLayoutParams(myLayoutParams);
            img.setAdjustViewBounds(true);
            String  url = "";
            // Source precedence is image, then src, then source, then url, then name. A relative
            // image or src gets the asset base URL prefixed. source is always prefixed, and url is
            // never prefixed. When only a name is given, the "User Image" setting is used. With
            // none of these, the picker icon is shown and nothing is loaded.
            if(jsonObject.has("image") && !jsonObject.getString("image").trim().isEmpty()) {
                if(jsonObject.getString("image").startsWith("http")) {
                    url = jsonObject.getString("image");
                } else {
                    url = xData.getInstance().getSetting("baseurl_imageasset").concat(jsonObject.getString("image"));
                }
            }else if(jsonObject.has("src") && !jsonObject.getString("src").trim().isEmpty()) {
                if(jsonObject.getString("src").startsWith("http")) {
                    url = jsonObject.getString("src");
                } else {
                    url = xData.getInstance().getSetting("baseurl_imageasset").concat(jsonObject.getString("src"));
                }
            }else if(jsonObject.has("source") && !jsonObject.getString("source").trim().isEmpty()){
                url = xData.getInstance().getSetting("baseurl_imageasset").concat(jsonObject.getString("source"));
            }else if(jsonObject.has("url") && !jsonObject.getString("url").trim().isEmpty()){
                url = jsonObject.getString("url");
            }else {
                if(jsonObject.has("name") && !jsonObject.getString("name").trim().isEmpty()) {
                    url = xData.getInstance().getSetting("User Image");
                }else{
                    img.setImageResource(R.drawable.imagepicker);
                }
            }

            final String loadurl = url;
            if(!loadurl.trim().isEmpty()) {
                AnimationDrawable drawAnim = null;
                try {
                    drawAnim = (AnimationDrawable) ContextCompat.getDrawable(applicationcorebuild.getactivity(), R.drawable.medialoader_animation);
                }catch (Exception e){
                    e.printStackTrace();
                }
                if(loadurl.contains(".gif")){
                    if(drawAnim != null) {
                        Glide.with(context)
                                .load(loadurl)
                                .asGif()
                                .error(R.drawable.icon_img_loaderror)
                                .placeholder(drawAnim)
                                .into(img);
                    }
                } else {

                   // The loader animation is shown centred and unscaled while loading.
                   // adjustViewBounds is turned back on when the bitmap arrives.
                   if(drawAnim != null){
                       try {
                           drawAnim.start();
                           img.setAdjustViewBounds(false);
                           img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                           img.setImageDrawable(drawAnim);
                       }catch (Exception e){
                           e.printStackTrace();
                       }
                   }

                    // The bitmap goes into a SimpleTarget instead of the view, so the callbacks
                    // can reset the scale settings that the placeholder changed.
                    Glide.with(applicationcorebuild.getactivity())
                            .load(loadurl)
                            .asBitmap()
                            .error(R.drawable.icon_img_loaderror)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    super.onLoadFailed(e, errorDrawable);
                                    img.setAdjustViewBounds(false);
                                    img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                    img.setImageResource(R.drawable.icon_img_loaderror);
                                }

                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    if(resource != null) {
                                        try {
                                            img.setAdjustViewBounds(true);
                                            img.setImageBitmap(resource);
                                            // The cache path is recorded only after a successful
                                            // load.
                                            common.savecacheimagepath(loadurl);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                }
            }

            // A configured click action takes precedence over the image picker. The picker's touch
            // handling is skipped when hideimagepicker is "1".
            if(jsonObject.has("onclick_configaction")){
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            configutil.configaction(common.updateconfigaction(jsonObject.getString("onclick_configaction")));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }else if(!(jsonObject.has("hideimagepicker") && jsonObject.getString("hideimagepicker").equalsIgnoreCase("1"))){
                img.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        // Runs for every touch event this listener receives. Returning false
                        // leaves the event to the view's own handling.
                        configutil.configaction(common.updateconfigaction("imgcontroller",
                                jsonObject, namespace, null, "common.actioncompletionCallback", common.getreplacecrudkeys(context), null));

                        if(event.getAction() == MotionEvent.ACTION_UP) {
                            // 200 ms after the finger lifts, the parameter key that the image is
                            // tied to is cleared and the image reset, but only if the JSON holds
                            // that key. Handler() posts to the current thread's looper.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (jsonObject.has(img.getParams())) {
                                        try {
                                            jsonObject.put(img.getParams(), "");
                                            common.setimage(img, jsonObject, namespace, true);
                                            common.clearcurrenteditableimageview(img, jsonObject, true);

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }, 200);
                        }
                        return false;
                    }
                });
            }
            mainlayout.addView(img);

        } catch (JSONException e) {
            // A JSON error leaves the layout partly built; it is still measured and returned.
            e.printStackTrace();
        }


        try {
            // The layout is measured before it is attached, so the recorded cell has a size. A
            // parent spec of 0 makes a fixed width EXACTLY and WRAP_CONTENT UNSPECIFIED. Height is
            // exact only when it is positive.
            int widthspec = ViewGroup.getChildMeasureSpec(0, 0, myLayoutParams.width);
            int heightspec = 0;
            if(myLayoutParams.height > 0) {
                heightspec = View.MeasureSpec.makeMeasureSpec(myLayoutParams.height, View.MeasureSpec.EXACTLY);
            }else{
                heightspec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            }
            mainlayout.measure(widthspec, heightspec);
            // In align mode the margins recorded here are zero, because the offsets went into the
            // translation instead.
            saveelementscellid(jsonObject, xWidth, iHeight, temp_width, temp_height, mainlayout, myLayoutParams.leftMargin, myLayoutParams.rightMargin, myLayoutParams.topMargin, myLayoutParams.bottomMargin);
        }catch (Exception e){
            e.printStackTrace();
        }
        return mainlayout;
    }

}
