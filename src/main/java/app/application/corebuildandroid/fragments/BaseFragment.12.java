package app.application.corebuildandroid.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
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

public abstract class BaseFragment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    private View view;

    @SuppressLint("ClickableViewAccessibility")
    public RelativeLayout getelementsimageview(final Context context , final JSONObject object , int gradientheight , final int layoutheight , final int layoutwidth) {
        final RelativeLayout viewholder = new RelativeLayout(context);
        RelativeLayout.LayoutParams holderparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        int imgwidth = (common.dpToPx(60));
        int imgheight = 0;
        String namespace = "";
        try {
            namespace = (object.has("namespace"))?object.getString("namespace"):"";
            if(object.has("width"))imgwidth = common.getxwidth(object.getString("width") , layoutwidth);
            if(object.has("height"))imgheight = common.getyheight(object.getString("height") , layoutheight);
            // A zero gradientheight falls back to the layout height. It is the reference for top
            // and bottom offsets and the height used when cell_height is set.
            if(gradientheight == 0)gradientheight = layoutheight;
            // With a ratio, width takes precedence over height when both are given. The other side
            // is derived from the ratio.
            if(object.has("ratio")){
                if(object.has("width")){
                    imgwidth = common.getxwidth(object.getString("width") , layoutwidth);
                    imgheight = common.calculateimageratio(imgwidth, true , object.getString("ratio"));
                }else if(object.has("height")){
                    imgheight = common.getyheight(object.getString("height") , layoutheight);
                    imgwidth = common.calculateimageratio(imgheight, false , object.getString("ratio"));
                }
            }
            // An image still without a height gets 60dp, or the full gradientheight when the
            // object has cell_height.
            if(imgheight == 0 && !object.has("cell_height")) imgheight = common.dpToPx(60);
            else if(imgheight == 0)imgheight = gradientheight;
            holderparams.width = imgwidth; holderparams.height = imgheight;
            if(object.has("relativeto")){
                // Position relative to an origin cell element, or by numeric offsets when no origin element is found
                viewholder.setVisibility(View.GONE);
                String[] parameters = object.getString("relativeto").split("\\|");
                // Missing parts of "origin|leftto|rightto" become empty strings, so a value with
                // no "|" only sets origin.
                String origin = (parameters.length >= 1)?parameters[0]:""; String leftto = (parameters.length >= 2)?parameters[1]:""; String rightto = (parameters.length >= 3)?parameters[2]:"";
                final cellelementsitem celldatas = common.fetchoriginviewfromarraylist(origin);
                if(celldatas != null){
                    View originview = celldatas.getView();
                    if(originview != null){
                        try{
                            // Offsets that are absent are passed as -1.
                            common.setviewrelativetoorigin(applicationcorebuild.getactivity(), originview, holderparams, viewholder, celldatas, origin, leftto,rightto, object, (object.has("left"))?common.getxwidth(object.getString("left") , layoutwidth):-1
                                    ,(object.has("right"))?common.getxwidth(object.getString("right") , layoutwidth):-1
                                    ,(object.has("top"))?common.getyheight(object.getString("top") , gradientheight):-1,(object.has("bottom"))?common.getyheight(object.getString("bottom") , gradientheight):-1);
                            if(object.has("width") || object.has("height")){holderparams.width = imgwidth; if(imgheight == 0) imgheight = imgwidth; holderparams.height = imgheight;}
                            viewholder.setVisibility(View.VISIBLE);
                        }catch (Exception exception){exception.printStackTrace();}
                    }
                }else {
                    int leftmarginleft = 0; int rightmarginright = 0;
                    // A numeric origin gives the x offset and also a y offset. A numeric second
                    // part replaces the y offset. The y value goes into the slot that the later
                    // save call fills with topMargin.
                    try{ if(!origin.trim().isEmpty() && common.isnumeric(origin)){leftmarginleft = common.getxwidth(origin , layoutwidth); rightmarginright = common.getyheight(origin , gradientheight);}if(!leftto.trim().isEmpty() && common.isnumeric(leftto))rightmarginright = common.getyheight(leftto , gradientheight);}catch (Exception exception){exception.printStackTrace();}
                    viewholder.setVisibility(View.VISIBLE);
                    saveelementscellid(object, layoutwidth, gradientheight, imgwidth, imgheight, viewholder, leftmarginleft, 0, rightmarginright, 0 );
                }
            }else {
                // Without relativeto, only horizontal margins come from the object.
                int leftrulemargin = (object.has("left"))?common.getxwidth(object.getString("left") , layoutwidth):0;
                int rightrulemargin = (object.has("right"))?common.getxwidth(object.getString("right") , layoutwidth):0;
                holderparams.setMargins(leftrulemargin , 0 ,rightrulemargin ,0);
            }
            // The literal string "null" counts as no radius. A single borderradius overrides both
            // the top and bottom values.
            int shapetopleftradius = (object.has("borderradius_top") && !object.getString("borderradius_top").equalsIgnoreCase("null"))?common.getbordermeasurementvalue(object.getString("borderradius_top"), 0):0;
            int shapebottomleftradius = (object.has("borderradius_bottom") && !object.getString("borderradius_bottom").equalsIgnoreCase("null"))?common.getbordermeasurementvalue(object.getString("borderradius_bottom"), 0):0;
            if(object.has("borderradius") && !object.getString("borderradius").equalsIgnoreCase("null")){
                shapetopleftradius = common.getbordermeasurementvalue(object.getString("borderradius"), 0);
                shapebottomleftradius = common.getbordermeasurementvalue(object.getString("borderradius"), 0);
            }
            if(object.has("align")){
                String[] alignment = object.getString("align").split("\\|");
                if(alignment.length > 0){
                    String alignone = alignment[0];
                    String alignsecond = (alignment.length > 1)?alignment[1]:"";
                    // Accepts either order, such as "left|top" or "top|left". After the swap,
                    // alignone holds the horizontal word and alignsecond holds the vertical one.
                    // The test uses contains, so any word containing these words also triggers the
                    // swap.
                    if(alignone.contains("top") || alignone.contains("middle") || alignone.contains("bottom") || alignsecond.contains("left") || alignsecond.contains("center") || alignsecond.contains("right")){
                        String storealgn = alignone; alignone = alignsecond; alignsecond = storealgn;
                    }
                    if (alignone.equalsIgnoreCase("left")) {
                        holderparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    }else if (alignone.equalsIgnoreCase("center")) {
                        holderparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    }else if (alignone.equalsIgnoreCase("right")) {
                        holderparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    }
                    if(alignsecond.equalsIgnoreCase("top")){
                        holderparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    }else if(alignsecond.equalsIgnoreCase("middle")){
                        holderparams.addRule(RelativeLayout.CENTER_VERTICAL);
                    }else if(alignsecond.equalsIgnoreCase("bottom")){
                        holderparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    }
                }
            }else {
                // Without align, each offset key present pins the holder to the matching parent
                // edge.
                if(object.has("left"))holderparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                if(object.has("right"))holderparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                if(object.has("top"))holderparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                if(object.has("bottom"))holderparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
            final int firstcellradius = shapetopleftradius;
            final int thirdcellradius = shapebottomleftradius;
            // The top radius rounds the first two corners and the bottom radius rounds the last
            // two.
            final RoundishImageView imageviewholder = new RoundishImageView(context, firstcellradius, firstcellradius, thirdcellradius, thirdcellradius);
            RelativeLayout.LayoutParams imageparems = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
            if(object.has("padding")){
                int [] pdr = common.getpaddingmargin(object.getString("padding"));
                if(pdr.length >= 4) imageviewholder.setPadding(pdr[3], pdr[2], pdr[1], pdr[2]);
            }
            if(object.has("margin")){
                int [] mgn = common.getpaddingmargin(object.getString("margin"));
                if(mgn.length >= 4) imageparems.setMargins(mgn[3], mgn[2], mgn[1], mgn[2]);
            }
            imageviewholder.setLayoutParams(imageparems);
            viewholder.setLayoutParams(holderparams);
            imageviewholder.setAdjustViewBounds(true);
            // Source keys are tried in this order: image, src, source, url, name. Values in image
            // and src that do not start with "http" are prefixed with the asset base URL. Source
            // values are always prefixed, url values are used as is, and name loads the "User
            // Image" setting.
            String urltoload = (object.has("image") && !object.getString("image").trim().isEmpty())?(object.getString("image").startsWith("http"))?object.getString("image"):xData.getInstance().getSetting("baseurl_imageasset").concat(object.getString("image")):
                    (object.has("src") && !object.getString("src").trim().isEmpty())?(object.getString("src").startsWith("http"))?object.getString("src"):xData.getInstance().getSetting("baseurl_imageasset").concat(object.getString("src")):
                            (object.has("source") && !object.getString("source").trim().isEmpty())?xData.getInstance().getSetting("baseurl_imageasset").concat(object.getString("source")):
                                    (object.has("url") && !object.getString("url").trim().isEmpty())?object.getString("url"):
                                            (object.has("name") && !object.getString("name").trim().isEmpty())?xData.getInstance().getSetting("User Image"):null;
            // With no source at all, the picker drawable is shown and nothing is loaded.
            if(urltoload == null){ imageviewholder.setImageResource(R.drawable.imagepicker); urltoload = ""; }
            if(!urltoload.trim().isEmpty()){
                AnimationDrawable animation = null;
                try { animation = (AnimationDrawable) ContextCompat.getDrawable(applicationcorebuild.getactivity(), R.drawable.medialoader_animation);  }catch (Exception e){e.printStackTrace();}
                // A URL containing ".gif" anywhere is loaded as a GIF. It is only loaded when the
                // loader animation could be obtained.
                if(urltoload.contains(".gif")) {
                    if (animation != null)
                        Glide.with(context).load(urltoload).asGif().error(R.drawable.icon_img_loaderror).placeholder(animation).into(imageviewholder);
                }else {
                    if(animation != null) {
                        try{
                            animation.start();
                            // The loader is centered without adjusting bounds, so the spinner does
                            // not resize the view. A successful load turns bounds adjustment back
                            // on.
                            imageviewholder.setAdjustViewBounds(false);
                            imageviewholder.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            imageviewholder.setImageDrawable(animation);
                        }catch (Exception e){e.printStackTrace();}
                    }
                    final String finalurltoload = urltoload;
                    Glide.with(applicationcorebuild.getactivity()).load(urltoload).asBitmap().error(R.drawable.icon_img_loaderror).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            imageviewholder.setAdjustViewBounds(false);
                            imageviewholder.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            imageviewholder.setImageResource(R.drawable.icon_img_loaderror);
                        }
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            if(bitmap != null){
                                try {
                                    imageviewholder.setAdjustViewBounds(true);
                                    imageviewholder.setImageBitmap(bitmap);
                                    // The cache path is recorded only after a bitmap actually
                                    // arrives.
                                    common.savecacheimagepath(finalurltoload);
                                }catch (Exception e){e.printStackTrace();}
                            }
                        }
                    });
                }
            }
            // A click action replaces the picker touch handling. Setting hideimagepicker to "1"
            // disables that handling when there is no click action.
            if(object.has("onclick_configaction")) imageviewholder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {try{configutil.configaction(common.updateconfigaction(object.getString("onclick_configaction")));}catch (Exception e){e.printStackTrace();}}
            });
            else if(!object.has("hideimagepicker") || !object.getString("hideimagepicker").equalsIgnoreCase("1")) { final RoundishImageView imageviewin = imageviewholder;imageviewholder.setOnTouchListener(new duallistenedtoucherview(
                    object , namespace , context , imageviewin));}
            viewholder.addView(imageviewholder);
        }catch (JSONException e){
            e.printStackTrace();
        }
        try {
            // Measures the holder before it is attached, so the dimensions saved below exist
            // before layout runs. This also runs after a JSONException. A positive width becomes
            // EXACTLY that width, and WRAP_CONTENT becomes UNSPECIFIED.
            int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, holderparams.width);
            int heightSpec = (holderparams.height > 0)?View.MeasureSpec.makeMeasureSpec(holderparams.height, View.MeasureSpec.EXACTLY):View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            viewholder.measure(widthSpec, heightSpec);
            saveelementscellid(object, layoutwidth, gradientheight, imgwidth, imgheight, viewholder, holderparams.leftMargin, holderparams.rightMargin, holderparams.topMargin, holderparams.bottomMargin);
        }catch (Exception e){e.printStackTrace();}
        return viewholder;
    }

}
