package app.application.corebuildandroid.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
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
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract fragment that builds views from JSON element descriptions. It keeps one countdown
 * handler and runnable, and one banner ad view, so a newer timer or banner replaces the fields of
 * the older one.
 */
public abstract class BaseFragment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    private Handler countdownhandler;
    private Runnable countdownrunnable;
    private AdView facebookbanneradView;
    public Handler handler;
    public long countdownStartMillis;
    public long remainingMillis;

    /**
     * Builds a text label wrapped in a relativeshadowlayout from elemobj and returns the wrapper,
     * never null. Sizes come from common.getxwidth against contentwidth and common.getyheight
     * against cellheight or contentheight. Only JSONException is caught around the body; an
     * unparsable color string throws out of this method.
     */
    public RelativeLayout getelementstextview(Context context, JSONObject elemobj, int contentheight, int cellheight, int contentwidth) {
        int defaultborderwidth = common.getbordermeasurementvalue("1px", 0);
        RelativeLayout layout = null;
        float widthpadding = 0.0F;
        float heightpadding = 0.0F;
        try {
            // shadow format: dx|dy|blur|opacity|color
            if (elemobj.has("shadow")
                    && !elemobj.getString("shadow").trim().isEmpty() && !elemobj.getString("shadow").equalsIgnoreCase("null")) {
                // Used when the shadow string has fewer than four parts.
                double shadowopacity = 0.5;
                String[] shadowparts = elemobj.getString("shadow").split("\\|");
                int shadowdx = shadowparts.length > 0 ? (int) Double.parseDouble(shadowparts[0]) : 1;
                int shadowdy = shadowparts.length > 1 ? (int) Double.parseDouble(shadowparts[1]) : 1;
                if (shadowparts.length > 2) {
                    widthpadding = (int) Double.parseDouble(shadowparts[2]);
                }
                if (shadowparts.length > 3) {
                    shadowopacity = Double.parseDouble(shadowparts[3]);
                }
                int shadowcolor = shadowparts.length > 4 ? Color.parseColor(shadowparts[4]) : Color.GRAY;
                // Opacity is floored at 0.2, so a shadow never becomes invisible. For example,
                // 0.05 gives alpha 0.2.
                double shadowalpha = shadowopacity < 0.2 ? 0.2 : shadowopacity;
                widthpadding *= 2.0F;
                if (widthpadding < 10.0F) {
                    widthpadding = 10.0F;
                }
                if (widthpadding > 15.0F) {
                    widthpadding = 15.0F;
                }
                layout = new relativeshadowlayout(context, true, 15.0F, common.getcolorwithalpha(shadowcolor, shadowalpha), shadowdx, shadowdy);
                // extra room around the text for the shadow
                heightpadding = 26.0F;
                widthpadding = 30.0F;
            }
        } catch (Exception e) {
            e.printStackTrace();
            heightpadding = 0.0F;
        }
        // Any parse error in the shadow string also lands here, giving a plain layout with no
        // shadow.
        if (layout == null) {
            layout = new relativeshadowlayout(context, false, 0.0F, 0, 0, 0);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        TextView view = new TextView(context);
        RelativeLayout.LayoutParams labelparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int width = 0;
        int height = 0;
        try {
            width = elemobj.has("width") && !elemobj.getString("width").equalsIgnoreCase("auto")
                    ? common.getxwidth(elemobj.getString("width"), contentwidth) : 0;
            height = elemobj.has("height") && !elemobj.getString("height").equalsIgnoreCase("auto")
                    ? common.getyheight(elemobj.getString("height"), cellheight) : 0;
            if (width > 0) {
                params.width = width;
            }
            if (height > 0) {
                params.height = height;
            }

            if (elemobj.has("relativeto")) {
                // relativeto format: origin|second|third
                layout.setVisibility(View.GONE);
                String[] relativeparts = elemobj.getString("relativeto").split("\\|");
                String firstpart = relativeparts.length >= 1 ? relativeparts[0] : "";
                String secondpart = relativeparts.length >= 2 ? relativeparts[1] : "";
                String thirdpart = relativeparts.length >= 3 ? relativeparts[2] : "";
                cellelementsitem originitem = common.fetchoriginviewfromarraylist(firstpart);
                if (originitem == null) {
                    // no origin view: numeric parts are used as x and y offsets
                    int offsetx = 0;
                    int offsety = 0;
                    try {
                        if (!firstpart.trim().isEmpty() && common.isnumeric(firstpart)) {
                            offsetx = common.getxwidth(firstpart, contentwidth);
                            offsety = common.getyheight(firstpart, contentheight);
                        }
                        if (!secondpart.trim().isEmpty() && common.isnumeric(secondpart)) {
                            offsety = common.getyheight(secondpart, contentheight);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    layout.setVisibility(View.VISIBLE);
                    saveelementscellid(elemobj, contentwidth, contentheight, width,
                            height, view, offsetx, 0, offsety, 0);
                } else {
                    View originview = originitem.getView();
                    if (originview != null) {
                        try {
                            int relativeleft = elemobj.has("left") ? common.getxwidth(elemobj.getString("left"), contentwidth) : -1;
                            int relativeright = elemobj.has("right") ? common.getxwidth(elemobj.getString("right"), contentwidth) : -1;
                            int relativetop = elemobj.has("top") ? common.getyheight(elemobj.getString("top"), contentheight) : -1;
                            int relativebottom = elemobj.has("bottom") ? common.getyheight(elemobj.getString("bottom"), contentheight) : -1;
                            common.setviewrelativetoorigin(applicationcorebuild.getactivity(),
                                    originview, params, layout,
                                    originitem, firstpart, secondpart, thirdpart, elemobj, relativeleft, relativeright,
                                    relativetop, relativebottom);
                            // Size is applied again after setviewrelativetoorigin, which works on
                            // the same params. A missing height or width copies the origin item's
                            // size, and "auto" wraps content.
                            if (elemobj.has("height") && !elemobj.getString("height").equalsIgnoreCase("auto")) {
                                params.height = height;
                            } else if (elemobj.has("height") && elemobj.getString("height").equalsIgnoreCase("auto")) {
                                params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                            } else {
                                height = originitem.getHeight();
                                params.height = height;
                            }
                            if (elemobj.has("width") && !elemobj.getString("width").equalsIgnoreCase("auto")) {
                                params.width = width;
                            } else if (elemobj.has("width") && elemobj.getString("width").equalsIgnoreCase("auto")) {
                                params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                            } else {
                                width = originitem.getWidth();
                                params.width = width;
                            }
                            layout.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                // Without relativeto, only horizontal margins are set; top and bottom are placed
                // later through parent alignment rules.
                int marginleft = elemobj.has("left") ? common.getxwidth(elemobj.getString("left"), contentwidth) : 0;
                int marginright = elemobj.has("right") ? common.getxwidth(elemobj.getString("right"), contentwidth) : 0;
                params.setMargins(marginleft, 0, marginright, 0);
            }

            // Padding is added after params got their size, so the wrapper keeps the unpadded size
            // and only labelparams at setlabelheightwidthparams receive the padded one.
            if (width > 0) {
                width += (int) widthpadding;
            }
            if (height > 0) {
                height += (int) heightpadding;
            }

            int backcolor = 0;
            int bordercolor = 0;
            // backcolor also becomes the default border color; an explicit bordercolor below
            // overrides it.
            if (elemobj.has("backcolor") && !elemobj.getString("backcolor").equalsIgnoreCase("null")) {
                backcolor = Color.parseColor(elemobj.getString("backcolor"));
                bordercolor = Color.parseColor(elemobj.getString("backcolor"));
            }
            if (elemobj.has("bordercolor") && !elemobj.getString("bordercolor").equalsIgnoreCase("null")) {
                bordercolor = Color.parseColor(elemobj.getString("bordercolor"));
            }
            int topradius = 0;
            int defaultbottomradius = 0;
            // borderradius sets both corners first; borderradius_top and borderradius_bottom then
            // override one side each, so this order matters.
            if (elemobj.has("borderradius")) {
                topradius = common.getbordermeasurementvalue(elemobj.getString("borderradius"), 0);
                defaultbottomradius = common.getbordermeasurementvalue(elemobj.getString("borderradius"), 0);
            }
            int bottomradius = elemobj.has("borderradius_bottom")
                    ? common.getbordermeasurementvalue(elemobj.getString("borderradius_bottom"), 0) : defaultbottomradius;
            if (elemobj.has("borderradius_top")) {
                topradius = common.getbordermeasurementvalue(elemobj.getString("borderradius_top"), 0);
            }
            int borderwidth = elemobj.has("borderwidth")
                    ? common.getbordermeasurementvalue(elemobj.getString("borderwidth"), 0) : defaultborderwidth;

            labelparams = setlabelheightwidthparams(width, height);
            if (width == 0) {
                labelparams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            }
            // Border-width padding is used only for auto height with a border over 1. Otherwise
            // font padding is dropped so fixed-height text is not clipped.
            if (height == 0 && borderwidth > 1) {
                view.setPadding(borderwidth, borderwidth, borderwidth, borderwidth);
            } else {
                view.setIncludeFontPadding(false);
            }
            if (elemobj.has("text")) {
                view.setText(configutil.replacedynamicsetting(elemobj.getString("text")));
            }
            if (elemobj.has("bold") && elemobj.getString("bold").equalsIgnoreCase("1")) {
                view.setTypeface(null, Typeface.BOLD);
            }
            if (elemobj.has("fontsize") && !elemobj.getString("fontsize").equalsIgnoreCase("null")) {
                // The size is set first in sp so getTextSize returns pixels, then the result of
                // common.parseTextSize is applied as the final sp size.
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(elemobj.getString("fontsize")));
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, common.parseTextSize(context, view.getTextSize()));
            }
            view.setEllipsize(TextUtils.TruncateAt.END);
            Typeface typeface;
            if (elemobj.has("fontfamily") && !elemobj.getString("fontfamily").equalsIgnoreCase("null")) {
                typeface = common.getfonttypeface(applicationcorebuild.getactivity(), elemobj.getString("fontfamily"));
                if (typeface != null) {
                    view.setTypeface(typeface);
                }
            } else {
                typeface = applicationcorebuild.globalfontfamily;
                if (typeface != null) {
                    view.setTypeface(typeface);
                }
            }
            if (elemobj.has("backgradient")) {
                common.setmulticolorgradient(view, elemobj.getJSONArray("backgradient"),
                        bordercolor, topradius, bottomradius, borderwidth);
            } else {
                common.generateviewborderwidthradiuscustom(view, bordercolor, backcolor,
                        topradius, bottomradius, borderwidth);
            }
            // "value" is applied after "text", so when both exist "value" wins.
            if (elemobj.has("value")) {
                view.setText(configutil.replacedynamicsetting(elemobj.getString("value")));
            }
            view.setTextColor(Color.parseColor(elemobj.has("fontcolor") ? elemobj.getString("fontcolor") : "#000000"));
            if (elemobj.has("selectable") && elemobj.getString("selectable").equalsIgnoreCase("1")) {
                view.setTextIsSelectable(true);
            }
            if (elemobj.has("padding")) {
                int[] paddings = common.getpaddingmargin(elemobj.getString("padding"));
                if (paddings.length >= 4) {
                    view.setPadding(paddings[3], paddings[2], paddings[1], paddings[2]);
                }
            }
            if (elemobj.has("margin")) {
                int[] margins = common.getpaddingmargin(elemobj.getString("margin"));
                if (margins.length >= 4) {
                    labelparams.setMargins(margins[3], margins[2], margins[1], margins[2]);
                }
            }
            // wrap overrides every size set above, for both the wrapper and the label.
            if (elemobj.has("wrap") && elemobj.getString("wrap").equalsIgnoreCase("1")) {
                params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                labelparams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                labelparams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            } else if (elemobj.has("cell_height")
                    && !elemobj.getString("cell_height").equalsIgnoreCase("auto")
                    && elemobj.has("numberoflines")
                    && !elemobj.getString("numberoflines").trim().isEmpty()
                    && !elemobj.getString("numberoflines").equalsIgnoreCase("null")
                    && !elemobj.getString("numberoflines").equalsIgnoreCase("0")) {
                view.setMaxLines(elemobj.getInt("numberoflines"));
            }
            view.setLayoutParams(labelparams);
            // "textalign" below runs after this and replaces the gravity, dropping the vertical
            // centering set here.
            if (elemobj.has("align")) {
                String align = elemobj.getString("align");
                if (align.equals("left")) {
                    view.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                } else if (align.equals("right")) {
                    view.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                } else if (align.equals("center")) {
                    view.setGravity(Gravity.CENTER);
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                }
            } else {
                // Without align, the wrapper is pinned to each parent edge whose key is present.
                view.setGravity(Gravity.CENTER_VERTICAL);
                if (elemobj.has("left")) {
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                }
                if (elemobj.has("right")) {
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                }
                if (elemobj.has("top")) {
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                }
                if (elemobj.has("bottom")) {
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                }
            }
            if (elemobj.has("textalign")) {
                if (elemobj.getString("textalign").equalsIgnoreCase("left")) {
                    view.setGravity(Gravity.START);
                } else if (elemobj.getString("textalign").equalsIgnoreCase("center")) {
                    view.setGravity(Gravity.CENTER);
                } else if (elemobj.getString("textalign").equalsIgnoreCase("right")) {
                    view.setGravity(Gravity.END);
                }
            }
            layout.setLayoutParams(params);
            if (elemobj.has("onclick_configaction")) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View clickedview) {
                        try {
                            configutil.configaction(common.updateconfigaction(elemobj.getString("onclick_configaction")));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            // countdown timer label shown as mm:ss
            if (elemobj.getString("type").equalsIgnoreCase("timer") && elemobj.has("time")) {
                // ".25" is rewritten to 15 before the value is read as whole seconds, and the
                // change is written back into elemobj.
                if (elemobj.getString("time").equalsIgnoreCase(".25")) {
                    elemobj.put("time", "15");
                }
                // time is in seconds. For example, 90 gives 90000 ms, shown as 01:30.
                long timemillis = elemobj.getLong("time") * 1000L;
                countdownStartMillis = timemillis;
                remainingMillis = timemillis;
                long totalseconds = timemillis / 1000L;
                long minutes = totalseconds / 60L;
                long seconds = timemillis / 1000L % 60L;
                view.setText(common.appendZero((int) minutes) + ":"
                        + common.appendZero((int) seconds));
                // One extra second is added because the first tick subtracts a second before
                // drawing. The first run then shows the full time again; for 90 it shows 01:30,
                // not 01:29.
                countdownStartMillis += 1000L;
                remainingMillis += 1000L;
                countdownhandler = new Handler();
                countdownrunnable = new Runnable() {
                    @Override
                    public void run() {
                        BaseFragment fragment = BaseFragment.this;
                        long remaining = fragment.remainingMillis;
                        // remainingMillis never goes below zero.
                        if (remaining >= 1000L) {
                            fragment.remainingMillis = remaining - 1000L;
                        }
                        long remainingseconds = fragment.remainingMillis / 1000L;
                        long remainingminutes = remainingseconds / 60L;
                        long secondsofminute = remainingseconds % 60L;
                        view.setText(common.appendZero((int) remainingminutes) + ":"
                                + common.appendZero((int) secondsofminute));
                        // The timeout action fires on the tick that reaches zero, and ticking then
                        // stops.
                        if (BaseFragment.this.remainingMillis == 0L
                                && elemobj.has("ontimeout_configaction")) {
                            try {
                                configutil.configaction(common.updateconfigaction(elemobj.getString("ontimeout_configaction")));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        BaseFragment currentfragment = BaseFragment.this;
                        if (currentfragment.remainingMillis > 0L) {
                            BaseFragment.getcountdownhandler(currentfragment).postDelayed(this, 1000L);
                        } else {
                            // After reaching zero, the count resets to the start value, including
                            // the extra second, so a later post starts again from the full time.
                            currentfragment.remainingMillis = currentfragment.countdownStartMillis;
                        }
                    }
                };
                countdownhandler.removeCallbacks(countdownrunnable);
                if (elemobj.has("autostart") && elemobj.getString("autostart").equalsIgnoreCase("1")) {
                    // Without autostart the timer is only prepared and shows the initial time;
                    // nothing is posted here.
                    countdownhandler.post(countdownrunnable);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        layout.addView(view);
        // With a parent spec of 0, an exact width measures EXACTLY, while WRAP_CONTENT or
        // MATCH_PARENT measure UNSPECIFIED. Height is exact only when positive.
        int widthmeasurespec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
        int paramsheight = params.height;
        layout.measure(widthmeasurespec,
                paramsheight > 0 ? View.MeasureSpec.makeMeasureSpec(paramsheight, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Saved after measuring so the stored entry reflects the final params and margins.
        saveelementscellid(elemobj, contentwidth, contentheight, width, height, layout, params.leftMargin, params.rightMargin,
                params.topMargin, params.bottomMargin);
        return layout;
    }

    /**
     * Returns a container sized from width and height. Height falls back to defaultheight when the
     * key is missing or resolves to 0. Without placementid the container stays empty.
     */
    public RelativeLayout getfacebookbanner(Context context, JSONObject elemobj, int defaultheight) {
        RelativeLayout layout = new RelativeLayout(context);
        try {
            int bannerheight = 0;
            int bannerwidth = elemobj.has("width") ? common.getxwidth(elemobj.getString("width"), 0) : 0;
            if (elemobj.has("height")) {
                bannerheight = common.getyheight(elemobj.getString("height"), defaultheight);
            }
            layout.setLayoutParams(setLayoutHeightWidthWrapParams(bannerwidth, bannerheight != 0 ? bannerheight : defaultheight));
            // release a previously loaded banner
            if (this.facebookbanneradView != null) {
                this.facebookbanneradView.destroy();
                this.facebookbanneradView = null;
            }
            if (elemobj.has("placementid")) {
                AdListener adListener = new AdListener() {
                    @Override
                    public void onAdClicked(Ad ad) {
                        Log.e("fb_onAdClicked->>", "");
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        Log.e("fb_onAdLoaded->>", "");
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Only load errors log a message; the other callbacks log an empty string.
                        Log.e("facebook_ad onError->>", adError.getErrorMessage());
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        Log.e("fb_Impression->>", "");
                    }
                };
                this.facebookbanneradView = new AdView(context, elemobj.getString("placementid"),
                        com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                layout.addView(this.facebookbanneradView);
                this.facebookbanneradView.loadAd(this.facebookbanneradView.buildLoadAdConfig().withAdListener(adListener).build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return layout;
    }
}
