package app.application.corebuildandroid.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.activities.baseactivity;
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
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for fragments that build their views from JSON element descriptions.
 */
public abstract class BaseFragment extends Fragment implements  ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Builds a container for a cell's nested elements, sized from the cell's JSON. Each child goes
     * to the float or the cell-list builder depending on isfromsingleelement. Without an
     * "elements" key an empty layout is returned.
     */
    public RelativeLayout getfloatview(final Context mcontext, final JSONObject uielemtrootjsonobj, int cell_width, int cell_height, int grid_height, boolean isfromsingleelement){
        RelativeLayout mainlayout = new RelativeLayout(applicationcorebuild.getAppContext());
        RelativeLayout.LayoutParams mainlayoutparam = null;
        String parentid = "";
        String childelemtid = "";
        int bg_backcolor = -1;
        try {
            if (uielemtrootjsonobj.has("elements")){
                mainlayoutparam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The height is only derived when the caller passed 0 and the value is not "auto".
                // Otherwise the layout keeps WRAP_CONTENT height, even if a non-zero cell_height
                // was passed in.
                if (cell_height == 0 && (uielemtrootjsonobj.has("height") && !uielemtrootjsonobj.getString("height").equalsIgnoreCase("auto"))) {
                    cell_height = common.getyheight(uielemtrootjsonobj.getString("height"),grid_height);
                    mainlayoutparam.height = cell_height;
                }
                if (uielemtrootjsonobj.has("width")) {
                    cell_width = common.getxwidth(uielemtrootjsonobj.getString("width"),cell_width);
                    mainlayoutparam.width = cell_width;
                }

                if (uielemtrootjsonobj.has("elementid") || uielemtrootjsonobj.has("cellid")) {
                    parentid = uielemtrootjsonobj.has("elementid") ? uielemtrootjsonobj.getString("elementid"):"";
                    childelemtid = uielemtrootjsonobj.has("cellid") ? uielemtrootjsonobj.getString("cellid") :parentid;
                    // Registered after sizing, so the shared list gets the derived width and
                    // height. The id falls back to elementid when there is no cellid, and is ""
                    // when only cellid is missing and elementid is absent.
                    baseactivity.getInstance().cellelementsitemarray.add(new cellelementsitem(childelemtid,cell_width,cell_height));
                }

                if (uielemtrootjsonobj.has("cell_backcolor")) {
                    // The literal string "null" maps to fully transparent #00FFFFFF. Any other
                    // unparsable colour makes Color.parseColor throw, and the outer catch then
                    // returns the layout with none of the later steps applied.
                    bg_backcolor = Color.parseColor(!uielemtrootjsonobj.getString("cell_backcolor").equalsIgnoreCase("null") ?uielemtrootjsonobj.getString("cell_backcolor"):"#00FFFFFF");
                    mainlayout.setBackgroundColor(bg_backcolor);
                }
                if (uielemtrootjsonobj.has("onclick_configaction")) {
                    mainlayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                configutil.configaction(common.updateconfigaction(uielemtrootjsonobj.getString("onclick_configaction")));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                ArrayList<View> uiviewlist = new ArrayList<>();
                JSONArray elementsarray = uielemtrootjsonobj.getJSONArray("elements");
                //Customizing Element Items
                if (uielemtrootjsonobj.has("padding")){
                    int[] mcelluipadding = common.getpaddingmargin(uielemtrootjsonobj.getString("padding"));
                    if (mcelluipadding.length >= 4){
                        // getpaddingmargin is read in top, right, bottom, left order. setPadding
                        // takes left, top, right, bottom, hence indexes 3, 0, 1, 2. For "4 8 12
                        // 16" that gives left 16, top 4, right 8, bottom 12.
                        mainlayout.setPadding(mcelluipadding[3],mcelluipadding[0],mcelluipadding[1],mcelluipadding[2]);
                    }
                }
                if (uielemtrootjsonobj.has("margin")){
                    int[] mcelluimargin = common.getpaddingmargin(uielemtrootjsonobj.getString("margin"));
                    if (mcelluimargin.length >= 4){
                        mainlayoutparam.setMargins(mcelluimargin[3],mcelluimargin[0],mcelluimargin[1],mcelluimargin[2]);
                    }
                }
                mainlayout.setLayoutParams(mainlayoutparam);
                // Border style is applied after the layout params, against the derived cell width.
                generatecellborderstyle(uielemtrootjsonobj,mainlayout,cell_width);
                for (int i=0; i < elementsarray.length(); i++) {
                    LinearLayout itemrow = new LinearLayout(applicationcorebuild.getAppContext());
                    LinearLayout.LayoutParams rowparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                    itemrow.setLayoutParams(rowparam);
                    JSONObject elements = elementsarray.getJSONObject(i);
                    // Buttons with no width or height get "1" written into the element. This
                    // changes the caller's JSON object in place, so the defaults stay there for
                    // later reads.
                    if (elements.has("type") && elements.getString("type").equals("button")){
                        if (!elements.has("width")){
                            elements.put("width","1");
                        }
                        if (!elements.has("height")){
                            elements.put("height","1");
                        }
                    }
                    if (isfromsingleelement) {
                        // The cell height is passed for both height arguments of the child
                        // builder.
                        setfloatelementsitems(mcontext, elements, uiviewlist, itemrow, mainlayout, false, cell_height,cell_height, cell_width);
                    } else {
                        setcelllistitems(mcontext, elements, uiviewlist, itemrow,mainlayout, false, cell_height, cell_height, cell_width);
                    }
                }
                // Shadow wins over backgradient, so only one of them is applied. When no
                // cell_backcolor was given, bg_backcolor is still -1, which as an ARGB int is
                // 0xFFFFFFFF, so the shadow is drawn with opaque white.
                if (uielemtrootjsonobj.has("shadow") && !uielemtrootjsonobj.getString("shadow").trim().isEmpty() && !uielemtrootjsonobj.getString("shadow").equalsIgnoreCase("null")) {
                    common.generateviewshadow(mainlayout,0, bg_backcolor,0,0,0,uielemtrootjsonobj.getString("shadow"));
                } else if (uielemtrootjsonobj.has("backgradient")) {
                    common.setmulticolorgradient(mainlayout,uielemtrootjsonobj.getJSONArray("backgradient"),0,0,0,0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mainlayout;
    }

    /**
     * Builds an image container from JSON. The image loads asynchronously with a loader animation
     * and a picker that can replace the image.
     */
    @SuppressLint("ClickableViewAccessibility")
    public RelativeLayout getimageview(Context mcontext, final JSONObject uielemtrootjsonobj, int foundheight, int globalheight, int viewwidth){
        RelativeLayout mainlayout = new RelativeLayout(mcontext);
        RelativeLayout.LayoutParams mainlayoutparam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        try {
            int iGridHeight = 0;
            int iGridWidth = common.dpToPx(60);
            String namespace = uielemtrootjsonobj.has("namespace") ? uielemtrootjsonobj.getString("namespace") : "";
            // A found height of 0 falls back to the global height. Width defaults to 60dp and
            // height to 0 until the checks below.
            foundheight = foundheight == 0 ? globalheight : foundheight;
            iGridWidth = uielemtrootjsonobj.has("width") ? common.getxwidth(uielemtrootjsonobj.getString("width"),viewwidth): iGridWidth;
            iGridHeight = uielemtrootjsonobj.has("height") ? common.getyheight(uielemtrootjsonobj.getString("height"),globalheight): iGridHeight;
            // With a ratio, width takes priority and height is derived from it. Only when width is
            // absent is height used, measured against foundheight, to derive the width.
            if (uielemtrootjsonobj.has("ratio")){
                if (uielemtrootjsonobj.has("width")) {
                    iGridWidth = common.getxwidth(uielemtrootjsonobj.getString("width"),viewwidth);
                    iGridHeight = common.calculateimageratio(iGridWidth, true, uielemtrootjsonobj.getString("ratio"));
                } else if (uielemtrootjsonobj.has("height")){
                    iGridHeight = common.getyheight(uielemtrootjsonobj.getString("height"),foundheight);
                    iGridWidth = common.calculateimageratio(iGridHeight,false, uielemtrootjsonobj.getString("ratio"));
                }
            } else if (uielemtrootjsonobj.has("width") && uielemtrootjsonobj.has("height")){
                if (uielemtrootjsonobj.has("cell_height")){
                    // When width, height and cell_height are all present, the image becomes a
                    // square whose side is foundheight.
                    iGridWidth = iGridHeight = foundheight;
                }
            }
            // A height still at 0 becomes 60dp, or foundheight when the element carries
            // cell_height.
            if (iGridHeight == 0 && !uielemtrootjsonobj.has("cell_height")) {
                iGridHeight = common.dpToPx(60);
            } else if (iGridHeight == 0) {
                iGridHeight = foundheight;
            }
            mainlayoutparam.width = iGridWidth;
            mainlayoutparam.height = iGridHeight;
            try {
                if (uielemtrootjsonobj.has("elementid") || uielemtrootjsonobj.has("cellid")) {
                    String parentid = uielemtrootjsonobj.has("elementid") ? uielemtrootjsonobj.getString("elementid") : "";
                    String childelemtid = uielemtrootjsonobj.has("cellid") ? uielemtrootjsonobj.getString("cellid") : parentid;
                    // Offsets that are absent are stored as -1 together with the presence flags.
                    // Here top and bottom are measured against foundheight, while the translation
                    // and margin values further down use globalheight.
                    int leftv = uielemtrootjsonobj.has("left") ?common.getxwidth(uielemtrootjsonobj.getString("left"),viewwidth): -1;
                    int rightv = uielemtrootjsonobj.has("right") ?common.getxwidth(uielemtrootjsonobj.getString("right"),viewwidth): -1;
                    int topv = uielemtrootjsonobj.has("top") ?common.getyheight(uielemtrootjsonobj.getString("top"),foundheight): -1;
                    int bottomv = uielemtrootjsonobj.has("bottom") ?common.getyheight(uielemtrootjsonobj.getString("bottom"),foundheight): -1;
                    baseactivity.getInstance().cellelementsitemarray.add(new cellelementsitem(childelemtid, iGridWidth,iGridHeight,mainlayout,uielemtrootjsonobj.has("left"),
                            uielemtrootjsonobj.has("right"),uielemtrootjsonobj.has("top"),uielemtrootjsonobj.has("bottom"), leftv, rightv, topv, bottomv));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            int borderradius_top = 0;
            int borderradius_bottom = 0;
            borderradius_top = uielemtrootjsonobj.has("borderradius_top") && !uielemtrootjsonobj.getString("borderradius_top").equalsIgnoreCase("null") ? common.getbordermeasurementvalue(uielemtrootjsonobj.getString("borderradius_top"),0):0;
            borderradius_bottom = uielemtrootjsonobj.has("borderradius_bottom") && !uielemtrootjsonobj.getString("borderradius_bottom").equalsIgnoreCase("null") ? common.getbordermeasurementvalue(uielemtrootjsonobj.getString("borderradius_bottom"),0):0;

            // A uniform borderradius overrides both the top and bottom values read above.
            borderradius_top =  uielemtrootjsonobj.has("borderradius") && !uielemtrootjsonobj.getString("borderradius").equalsIgnoreCase("null") ? common.getbordermeasurementvalue(uielemtrootjsonobj.getString("borderradius"),0):borderradius_top;
            borderradius_bottom =  uielemtrootjsonobj.has("borderradius") && !uielemtrootjsonobj.getString("borderradius").equalsIgnoreCase("null") ? common.getbordermeasurementvalue(uielemtrootjsonobj.getString("borderradius"),0):borderradius_bottom;
            int left =uielemtrootjsonobj.has("left") ? common.getxwidth(uielemtrootjsonobj.getString("left"),viewwidth):0;
            int right = uielemtrootjsonobj.has("right") ? common.getxwidth(uielemtrootjsonobj.getString("right"),viewwidth):0;
            int top = uielemtrootjsonobj.has("top") ? common.getyheight(uielemtrootjsonobj.getString("top"),globalheight):0;
            int bottom = uielemtrootjsonobj.has("bottom") ?common.getyheight(uielemtrootjsonobj.getString("bottom"),globalheight):0;
            if (uielemtrootjsonobj.has("align")){
                // align is "a|b" split on a literal pipe. If the first part names a vertical edge,
                // or the second names a horizontal one, the parts are swapped, so firstpart is
                // always horizontal. For example, "top|left" becomes "left" and "top".
                String[] mgridalignment = uielemtrootjsonobj.getString("align").split("\\|");
                if (mgridalignment.length > 0) {
                    String firstpart = mgridalignment[0];
                    String secondpart = mgridalignment.length > 1 ? mgridalignment[1] : "";
                    if (firstpart.contains("top") || firstpart.contains("middle") || firstpart.contains("bottom") ||  secondpart.contains("left") || secondpart.contains("center") || secondpart.contains("right")){
                        String temp = firstpart;
                        firstpart = secondpart;
                        secondpart = temp;
                    }
                    // With align, margins are cleared and left/right/top/bottom are applied as a
                    // translation after the rules. Without align, the same offsets become margins
                    // and each named edge is anchored.
                    mainlayoutparam.setMargins(0,0,0,0);
                    if (firstpart.equalsIgnoreCase("left")){
                        mainlayoutparam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    }  else if (firstpart.equalsIgnoreCase("center")) {
                        mainlayoutparam.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    } else if (firstpart.equalsIgnoreCase("right")) {
                        mainlayoutparam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    }

                    if (secondpart.equalsIgnoreCase("top")){
                        mainlayoutparam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    }  else if (secondpart.equalsIgnoreCase("middle")) {
                        mainlayoutparam.addRule(RelativeLayout.CENTER_VERTICAL);
                    } else if (secondpart.equalsIgnoreCase("bottom")) {
                        mainlayoutparam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    }
                    common.setviewtranslation(mainlayout,left,right,top,bottom);
                }
            } else {
                if (uielemtrootjsonobj.has("left")){
                    mainlayoutparam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                }
                if (uielemtrootjsonobj.has("right")){
                    mainlayoutparam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                }
                if (uielemtrootjsonobj.has("top")){
                    mainlayoutparam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                }
                if (uielemtrootjsonobj.has("bottom")){
                    mainlayoutparam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                }
                mainlayoutparam.setMargins(left,top,right,bottom);
            }

            // The top radius fills the first two corner arguments and the bottom radius the last
            // two.
            RoundishImageView mainimageview = new RoundishImageView(mcontext,borderradius_top,borderradius_top,borderradius_bottom,borderradius_bottom);
            RelativeLayout.LayoutParams mainimageviewparam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);

            if (uielemtrootjsonobj.has("padding")){
                int[] mcelluipadding = common.getpaddingmargin(uielemtrootjsonobj.getString("padding"));
                if (mcelluipadding.length >= 4){
                    // Padding and margin read the array with index 2 for both vertical sides, so
                    // the value at index 0 is not used here.
                    mainimageview.setPadding(mcelluipadding[3],mcelluipadding[2],mcelluipadding[1],mcelluipadding[2]);
                }
            }
            if (uielemtrootjsonobj.has("margin")){
                int[] mcelluimargin = common.getpaddingmargin(uielemtrootjsonobj.getString("margin"));
                if (mcelluimargin.length >= 4){
                    mainimageviewparam.setMargins(mcelluimargin[3],mcelluimargin[2],mcelluimargin[1],mcelluimargin[2]);
                }
            }
            // The explicit size replaces MATCH_PARENT, so the image view has the same size as its
            // container.
            mainimageviewparam.width = iGridWidth;
            mainimageviewparam.height = iGridHeight;
            mainimageview.setLayoutParams(mainimageviewparam);
            mainlayout.setLayoutParams(mainlayoutparam);

            String imagesourceurl = "";
            mainimageview.setAdjustViewBounds(true);
            // Source priority is image, src, source, url, then name. image and src count as
            // absolute when they start with "http" and are otherwise prefixed with the
            // baseurl_imageasset setting. source is always prefixed and url is used as is. name
            // loads the "User Image" setting, and with none of these the picker drawable is shown.
            if (uielemtrootjsonobj.has("image") && !uielemtrootjsonobj.getString("image").trim().isEmpty()){
                imagesourceurl = uielemtrootjsonobj.getString("image").startsWith("http") ? uielemtrootjsonobj.getString("image") : xData.getInstance().getSetting("baseurl_imageasset").concat(uielemtrootjsonobj.getString("image"));
            } else if (uielemtrootjsonobj.has("src") && !uielemtrootjsonobj.getString("src").trim().isEmpty()){
                imagesourceurl = uielemtrootjsonobj.getString("src").startsWith("http") ? uielemtrootjsonobj.getString("src") : xData.getInstance().getSetting("baseurl_imageasset").concat(uielemtrootjsonobj.getString("src"));
            } else if (uielemtrootjsonobj.has("source") && !uielemtrootjsonobj.getString("source").trim().isEmpty()){
                imagesourceurl = xData.getInstance().getSetting("baseurl_imageasset").concat(uielemtrootjsonobj.getString("source"));
            } else if (uielemtrootjsonobj.has("url") && !uielemtrootjsonobj.getString("url").trim().isEmpty()) {
                imagesourceurl = uielemtrootjsonobj.getString("url");
            } else {
                if (uielemtrootjsonobj.has("name") && !uielemtrootjsonobj.getString("name").trim().isEmpty()){
                    imagesourceurl = xData.getInstance().getSetting("User Image");
                } else {
                    mainimageview.setImageResource(R.drawable.imagepicker);
                }
            }
            // This is a final copy so the Glide callback can record which URL was cached.
            final String cachingurl = imagesourceurl;
            if (!imagesourceurl.trim().isEmpty()) {
                AnimationDrawable mloaderview = null;
                try {
                    mloaderview = (AnimationDrawable) ContextCompat.getDrawable(applicationcorebuild.getactivity(), R.drawable.medialoader_animation);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Any URL containing ".gif" goes through the GIF loader. That load is only started
                // when the loader animation drawable was obtained.
                if (imagesourceurl.contains(".gif")) {
                    if (mloaderview != null) {
                        Glide.with(mcontext).load(imagesourceurl).asGif().error(R.drawable.icon_img_loaderror).placeholder(mloaderview).into(mainimageview);
                    }

                } else {
                    if (mloaderview != null) {
                        try {
                            mloaderview.start();
                            // The spinner is centred without adjusting bounds so it does not
                            // resize the view. onResourceReady turns bounds adjustment back on for
                            // the real bitmap.
                            mainimageview.setAdjustViewBounds(false);
                            mainimageview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            mainimageview.setImageDrawable(mloaderview);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    Glide.with(applicationcorebuild.getactivity()).load(imagesourceurl).asBitmap().error(R.drawable.icon_img_loaderror).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            mainimageview.setAdjustViewBounds(false);
                            mainimageview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            mainimageview.setImageResource(R.drawable.icon_img_loaderror);
                        }

                        @Override
                        public void onResourceReady(Bitmap resource,
                                                    GlideAnimation<? super Bitmap> glideAnimation) {
                            if (resource != null) {
                                try {
                                    mainimageview.setAdjustViewBounds(true);
                                    mainimageview.setImageBitmap(resource);
                                    // The cache path is recorded only after a bitmap has actually
                                    // arrived.
                                    common.savecacheimagepath(cachingurl);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }
            // A click action takes precedence over the image picker. The picker touch handler is
            // attached unless hideimagepicker is exactly "1", case-insensitive.
            if (uielemtrootjsonobj.has("onclick_configaction")) {
                    mainimageview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                configutil.configaction(common.updateconfigaction(uielemtrootjsonobj.getString("onclick_configaction")));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else if (!uielemtrootjsonobj.has("hideimagepicker") || !uielemtrootjsonobj.getString("hideimagepicker").equalsIgnoreCase("1")){
                    mainimageview.setOnTouchListener(new View.OnTouchListener() {

                    Action pickaction = new Action();
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        try {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    mainimageview.setAdjustViewBounds(true);
                                    // The picker opens on ACTION_DOWN, not on release. If
                                    // requestPermission returns false, nothing opens for this
                                    // touch.
                                    pickaction.run();
                                    break;
                                case MotionEvent.ACTION_UP:
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Returning false leaves the touch unconsumed, so the view's normal touch
                        // and click handling still runs after the picker action.
                        return false;
                    }
                    class Action implements Runnable {
                        @Override
                        public void run() {
                            if (common.requestPermission(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, getActivity())) {
                                ImagePicker.pickImage(applicationcorebuild.getactivity(),getString(R.string.imagepickerdefaultstring),imagepicker_filepath,uielemtrootjsonobj,namespace,mcontext,mainimageview);
                            }
                        }
                    }

                });
            }
            mainlayout.addView(mainimageview);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mainlayout;
    }




    /**
     * Adds a mediated banner frame to the container. Its size comes from width and height, and its
     * banner size from adsize.
     */
    public void getironsourcebanner(Context mcontext, final JSONObject uielemtrootjsonobj, int height, RelativeLayout mainviewcontainer ){
        FrameLayout rootlayout = new FrameLayout(mcontext);
        try {
            int adw = uielemtrootjsonobj.has("width") ? common.getxwidth(uielemtrootjsonobj.getString("width"),0): 0;
            // A height that is absent or "auto" gives 0, which falls back to the passed height.
            // Width is measured against a base of 0.
            int adh = uielemtrootjsonobj.has("height") ? !uielemtrootjsonobj.getString("height").equalsIgnoreCase("auto")?common.getyheight(uielemtrootjsonobj.getString("height"),height): 0 : 0;
            adh = adh == 0 ? height : adh;
            // Width stays MATCH_PARENT and height WRAP_CONTENT unless the measured value is
            // positive.
            FrameLayout.LayoutParams rootlayoutparam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            if (adw  > 0) {
                rootlayoutparam.width = adw;
            }
            if (adh  > 0) {
                rootlayoutparam.height = adh;
            }
            // The banner is only built for adunittype "banner" with an appkey. In every other case
            // an empty frame is still added to the container at the end.
            if (uielemtrootjsonobj.has("appkey") && uielemtrootjsonobj.has("adunittype") && uielemtrootjsonobj.getString("adunittype").equalsIgnoreCase("banner")){
                try {
                    // An initialisation failure is only logged, and banner creation goes ahead
                    // anyway.
                    applicationcorebuild.initironsource(uielemtrootjsonobj.getString("appkey"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                IronSourceBannerLayout adview = null;
                // Sizes map to ISBannerSize constants and 728x90 gives SMART. A missing, empty,
                // "null" or unlisted adsize shows an alert and no banner is created.
                if (uielemtrootjsonobj.has("adsize") && !uielemtrootjsonobj.getString("adsize").equalsIgnoreCase("null") && !uielemtrootjsonobj.getString("adsize").trim().isEmpty()) {
                    if (uielemtrootjsonobj.getString("adsize").equalsIgnoreCase("320x50")){
                        adview = IronSource.createBanner(applicationcorebuild.getactivity(), ISBannerSize.BANNER);
                    } else if (uielemtrootjsonobj.getString("adsize").equalsIgnoreCase("320x90")){
                        adview = IronSource.createBanner(applicationcorebuild.getactivity(), ISBannerSize.LARGE);
                    } else if (uielemtrootjsonobj.getString("adsize").equalsIgnoreCase("300x250")) {
                        adview = IronSource.createBanner(applicationcorebuild.getactivity(), ISBannerSize.RECTANGLE);
                    } else if (uielemtrootjsonobj.getString("adsize").equalsIgnoreCase("320x50")) {
                        adview = IronSource.createBanner(applicationcorebuild.getactivity(), ISBannerSize.SMART);
                    } else if (uielemtrootjsonobj.getString("adsize").equalsIgnoreCase("728x90")) {
                        adview = IronSource.createBanner(applicationcorebuild.getactivity(), ISBannerSize.SMART);
                    } else {
                        String title = mcontext.getResources().getString(R.string.developer_sdk_alert_title);
                        String appnamestr = mcontext.getResources().getString(R.string.alert_ironsourcesize);
                        configutil.showAlert(title, appnamestr, "", "", "", "");
                    }
                } else {
                    String title = mcontext.getResources().getString(R.string.developer_sdk_alert_title);
                    String appnamestr = mcontext.getResources().getString(R.string.alert_ironsourcesize);
                    configutil.showAlert(title, appnamestr, "", "", "", "");
                }
                if (adview != null) {
                    // The banner goes in at index 0 using the measured frame params.
                    rootlayout.addView(adview, 0, rootlayoutparam);
                    rootlayout.setForegroundGravity(Gravity.CENTER);
                    final FrameLayout finalrootlayout = rootlayout;
                    final RelativeLayout finalmainviewcontainer = mainviewcontainer;
                    adview.setBannerListener(new BannerListener() {
                        @Override
                        public void onBannerAdLoaded() {
                            // Called after a banner ad has been successfully loaded
                        }

                        @Override
                        public void onBannerAdLoadFailed(IronSourceError error) {
                            // Called after a banner has attempted to load an ad but failed.
                            try {
                                // A failed load hides both the banner frame and the whole
                                // container passed in by the caller.
                                finalrootlayout.setVisibility(View.GONE);
                                finalmainviewcontainer.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onBannerAdClicked() {
                            // Called after a banner has been clicked.
                        }

                        @Override
                        public void onBannerAdLeftApplication() {
                            // Called when a user would be taken out of the application context.
                        }

                        @Override
                        public void onBannerAdScreenPresented() {
                            // Called after a banner ad has been presented to the user.
                        }

                        @Override
                        public void onBannerAdScreenDismissed() {
                            // Called after a banner ad has been dismissed.
                        }

                    });
                    // The load starts only after the listener is set, so a failure is always
                    // reported to it.
                    IronSource.loadBanner(adview );
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The frame is added even when no ad was created or an exception was caught.
        mainviewcontainer.addView(rootlayout);
    }
}
