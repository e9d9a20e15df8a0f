package app.application.corebuildandroid.fragments;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.application.corebuildandroid.R;
import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.netutils.ConnectivityReceiver;
import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.utils.configutil;
import app.application.corebuildandroid.utils.xData;
import com.bumptech.glide.Glide;
import com.daimajia.swipe.SwipeLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for fragments that build views from JSON configuration objects. It also receives
 * connectivity callbacks through ConnectivityReceiver.
 */
public abstract class BaseFragment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    public Handler handler;

    private View view;

    public long countdownStartMillis, remainingMillis;

    private Handler countdownhandler;
    private Runnable countdownrunnable;

    /**
     * Wraps the content view ll in a SwipeLayout. Optional action strips come from
     * "swipeleftitems" and "swiperightitems". Any exception while building is printed, and the
     * partly built layout is still returned, possibly without its content view.
     */
    public SwipeLayout getswipeleftrightview(final Context context, JSONObject jsonObject, int finalheight, RelativeLayout ll) {

        final SwipeLayout swipeLayout = new SwipeLayout(context);
        // Every action item has this same width.
        int xswipeitemwidth = common.getxwidth("70px", 0);

        // measured height of the content, falling back to the given height
        int swipeheight = finalheight;
        // Measures ll so the swipe strips match its real height. If ll has no layout params, the
        // exception is caught. A measured height of 0 also keeps finalheight.
        try {
            // The width spec is derived from a 0 / UNSPECIFIED parent. The height is exact only
            // when the params give a positive height, otherwise it is unconstrained.
            ll.measure(ViewGroup.getChildMeasureSpec(0, 0, ll.getLayoutParams().width),
                    ll.getLayoutParams().height > 0 ? View.MeasureSpec.makeMeasureSpec(ll.getLayoutParams().height, View.MeasureSpec.EXACTLY) : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int measuredheight = ll.getMeasuredHeight();
            if (measuredheight > 0) {
                swipeheight = measuredheight;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            swipeLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, swipeheight));
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            swipeLayout.setClickToClose(true);

            final LinearLayout linearleftswipeitems = new LinearLayout(applicationcorebuild.getactivity());
            LinearLayout.LayoutParams layoutParameters = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, swipeheight);
            linearleftswipeitems.setLayoutParams(layoutParameters);

            final LinearLayout linearrightswipeitems = new LinearLayout(applicationcorebuild.getactivity());
            LinearLayout.LayoutParams layoutParameters1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, swipeheight);
            linearrightswipeitems.setLayoutParams(layoutParameters1);

            if (jsonObject.has("swipeleftitems")) {

                JSONArray array = jsonObject.getJSONArray("swipeleftitems");
                if (array.length() > 0) {

                    // The strip width is the item count times the item width. Example: 3 items at
                    // 140 each give a 420-wide strip.
                    layoutParameters.width = array.length() * xswipeitemwidth;
                    linearleftswipeitems.setLayoutParams(layoutParameters);

                    for (int n = 0; n < array.length(); n++) {
                        JSONObject item = array.getJSONObject(n);

                        // An item with "value" becomes a white, centred text button. Any other
                        // item becomes an image button.
                        if (item.has("value")) {
                            LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(
                                    xswipeitemwidth,
                                    LinearLayout.LayoutParams.MATCH_PARENT
                            );

                            TextView tvitem = new TextView(applicationcorebuild.getactivity());
                            tvitem.setText(item.getString("value"));
                            tvitem.setTextColor(Color.WHITE);
                            if (item.has("backcolor")) {
                                // Color.parseColor throws on an unrecognised colour. The outer
                                // catch then abandons the rest of the build.
                                tvitem.setBackgroundColor(Color.parseColor(item.getString("backcolor")));
                            }
                            tvitem.setGravity(Gravity.CENTER);
                            tvitem.setLayoutParams(lparam);
                            linearleftswipeitems.addView(tvitem);

                            tvitem.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    try {
                                        if (item.has("onclick_configaction"))
                                            configutil.configaction(common.updateconfigaction(item.getString("onclick_configaction")));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // The swipe closes after every tap, whether the action is
                                    // missing, runs, or throws.
                                    swipeLayout.close(true);

                                }
                            });

                        } else {
                            LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(
                                    xswipeitemwidth,
                                    LinearLayout.LayoutParams.MATCH_PARENT
                            );

                            ImageView imageView = new ImageView(applicationcorebuild.getactivity());
                            if (item.has("backcolor")) {
                                imageView.setBackgroundColor(Color.parseColor(item.getString("backcolor")));
                            }

                            String link = "";
                            // A "src" starting with "http" is used as is. Any other "src" is
                            // appended to the baseurl_imageasset setting. "url" is used as is, and
                            // only when "src" is missing or blank.
                            if (item.has("src") && !item.getString("src").trim().isEmpty()) {
                                if (item.getString("src").startsWith("http")) {
                                    link = item.getString("src");
                                } else {
                                    link = xData.getInstance().getSetting("baseurl_imageasset").concat(item.getString("src"));
                                }
                            } else if (item.has("url") && !item.getString("url").trim().isEmpty()) {
                                if (item.has("url"))
                                    link = item.getString("url");
                            }
                            // With no link, no image load is started and only the background
                            // colour shows.
                            if (!link.trim().isEmpty()) {
                                Glide.with(context)
                                        .load(link)
                                        .error(R.drawable.icon_img_loaderror)
                                        .into(imageView);
                            }

                            imageView.setLayoutParams(lparam);
                            linearleftswipeitems.addView(imageView);

                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    try {
                                        if (item.has("onclick_configaction"))
                                            configutil.configaction(common.updateconfigaction(item.getString("onclick_configaction")));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    swipeLayout.close(true);

                                }
                            });
                        }
                    }

                    swipeLayout.addView(linearleftswipeitems);
                    swipeLayout.addDrag(SwipeLayout.DragEdge.Left, linearleftswipeitems);

                } else {
                    // A missing or empty item array disables swiping toward that side.
                    swipeLayout.setLeftSwipeEnabled(false);
                }
            } else {
                swipeLayout.setLeftSwipeEnabled(false);
            }

            if (jsonObject.has("swiperightitems")) {

                JSONArray array = jsonObject.getJSONArray("swiperightitems");
                if (array.length() > 0) {
                    layoutParameters1.width = array.length() * xswipeitemwidth;
                    linearrightswipeitems.setLayoutParams(layoutParameters1);

                    // Items are added in reverse, so the first JSON entry sits at the outer right
                    // edge of the right strip.
                    for (int n = array.length() - 1; n >= 0; n--) {
                        JSONObject item = array.getJSONObject(n);

                        if (item.has("value")) {
                            LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(
                                    xswipeitemwidth,
                                    LinearLayout.LayoutParams.MATCH_PARENT
                            );

                            TextView tvitem = new TextView(applicationcorebuild.getactivity());
                            tvitem.setText(item.getString("value"));
                            tvitem.setTextColor(Color.WHITE);
                            if (item.has("backcolor")) {
                                tvitem.setBackgroundColor(Color.parseColor(item.getString("backcolor")));
                            }
                            tvitem.setGravity(Gravity.CENTER);
                            tvitem.setLayoutParams(lparam);
                            linearrightswipeitems.addView(tvitem);

                            tvitem.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    try {
                                        if (item.has("onclick_configaction"))
                                            configutil.configaction(common.updateconfigaction(item.getString("onclick_configaction")));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    swipeLayout.close(true);

                                }
                            });

                        } else {
                            LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(
                                    xswipeitemwidth,
                                    LinearLayout.LayoutParams.MATCH_PARENT
                            );

                            ImageView imageView = new ImageView(applicationcorebuild.getactivity());
                            if (item.has("backcolor")) {
                                imageView.setBackgroundColor(Color.parseColor(item.getString("backcolor")));
                            }

                            String link = "";
                            if (item.has("src") && !item.getString("src").trim().isEmpty()) {
                                if (item.getString("src").startsWith("http")) {
                                    link = item.getString("src");
                                } else {
                                    link = xData.getInstance().getSetting("baseurl_imageasset").concat(item.getString("src"));
                                }
                            } else if (item.has("url") && !item.getString("url").trim().isEmpty()) {
                                if (item.has("url"))
                                    link = item.getString("url");
                            }
                            if (!link.trim().isEmpty()) {
                                Glide.with(context)
                                        .load(link)
                                        .error(R.drawable.icon_img_loaderror)
                                        .into(imageView);
                            }

                            imageView.setLayoutParams(lparam);
                            linearrightswipeitems.addView(imageView);

                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    try {
                                        if (item.has("onclick_configaction"))
                                            configutil.configaction(common.updateconfigaction(item.getString("onclick_configaction")));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    swipeLayout.close(true);

                                }
                            });
                        }
                    }

                    // The drag strips are added before the content view. SwipeLayout treats its
                    // last child as the surface view.
                    swipeLayout.addView(linearrightswipeitems);
                    swipeLayout.addDrag(SwipeLayout.DragEdge.Right, linearrightswipeitems);

                } else {
                    swipeLayout.setRightSwipeEnabled(false);
                }
            } else {
                swipeLayout.setRightSwipeEnabled(false);
            }

            RelativeLayout linearParent = new RelativeLayout(context);
            RelativeLayout.LayoutParams lp_lparent = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            linearParent.setLayoutParams(lp_lparent);
            linearParent.addView(ll);
            // An unknown align value leaves the parent's default gravity.
            if (jsonObject.has("align")) {
                switch (jsonObject.getString("align")) {
                    case "left":
                        linearParent.setGravity(Gravity.START);
                        break;
                    case "right":
                        linearParent.setGravity(Gravity.END);
                        break;
                    case "center":
                        linearParent.setGravity(Gravity.CENTER);
                        break;
                }
            }
            swipeLayout.addView(linearParent);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return swipeLayout;

    }

    /**
     * Builds a styled TextView from the JSON object a. It is also used as a countdown timer when
     * "type" is "timer". Any exception stops further styling and returns the view as configured so
     * far.
     */
    public TextView gettextview(final Context context, final JSONObject a, int numberoflines, int ignorewidthheight) {

        TextView textView = new TextView(context);
        try {

            int tvbackcolor = 0, tvbordercolor = 0;
            int _setpadding = common.getbordermeasurementvalue("1px", 0);
            // The string "null" counts as absent. The back colour also becomes the border colour
            // unless "bordercolor" overrides it below.
            if (a.has("backcolor") && !a.getString("backcolor").equalsIgnoreCase("null")) {

                tvbordercolor = Color.parseColor(a.getString("backcolor"));
                tvbackcolor = Color.parseColor(a.getString("backcolor"));
            }
            if (a.has("bordercolor") && !a.getString("bordercolor").equalsIgnoreCase("null"))
                tvbordercolor = Color.parseColor(a.getString("bordercolor"));
            int _borderradius_top = 0, _borderradius_bottom = 0;
            // The shared radius applies to both edges. The specific top and bottom keys win
            // because they are read afterwards.
            if (a.has("borderradius")) {
                _borderradius_top = common.getbordermeasurementvalue(a.getString("borderradius"), 0);
                _borderradius_bottom = common.getbordermeasurementvalue(a.getString("borderradius"), 0);
            }
            if (a.has("borderradius_bottom"))
                _borderradius_bottom = common.getbordermeasurementvalue(a.getString("borderradius_bottom"), 0);
            if (a.has("borderradius_top"))
                _borderradius_top = common.getbordermeasurementvalue(a.getString("borderradius_top"), 0);
            if (a.has("borderwidth"))
                _setpadding = common.getbordermeasurementvalue(a.getString("borderwidth"), 0);
            // Border-width padding is used only when ignorewidthheight is 0 and the width exceeds
            // the 1px measurement. Otherwise font padding is removed instead.
            if (ignorewidthheight == 0 && _setpadding > common.getbordermeasurementvalue("1px", 0)) {
                textView.setPadding(_setpadding, _setpadding, _setpadding, _setpadding);
            } else
                textView.setIncludeFontPadding(false);
            if (a.has("text"))
                textView.setText(configutil.replacedynamicsetting(a.getString("text")));
            if (a.has("bold") && a.getString("bold").equalsIgnoreCase("1"))
                textView.setTypeface(null, Typeface.BOLD);
            // A non-numeric size throws NumberFormatException. That skips every step after this
            // one.
            if (a.has("fontsize") && !a.getString("fontsize").equalsIgnoreCase("null")) {

                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(a.getString("fontsize")));
                // getTextSize returns pixels. parseTextSize therefore receives the pixel size set
                // by the previous line, and its result replaces that size.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, common.parseTextSize(context, textView.getTextSize()));
            }
            textView.setEllipsize(TextUtils.TruncateAt.END);
            if (a.has("fontfamily") && !a.getString("fontfamily").equalsIgnoreCase("null")) {
                Typeface typeFace = common.getfonttypeface(applicationcorebuild.getactivity(), a.getString("fontfamily"));
                // If a named family can't be loaded, the default typeface stays. The global font
                // is not used as a fallback.
                if (typeFace != null)
                    textView.setTypeface(typeFace);
            } else if (applicationcorebuild.globalfontfamily != null) {
                textView.setTypeface(applicationcorebuild.globalfontfamily);
            }
            if (a.has("backgradient")) {
                common.setmulticolorgradient(textView, a.getJSONArray("backgradient"), tvbordercolor, _borderradius_top, _borderradius_bottom, _setpadding);
            } else
                common.generateviewborderwidthradiuscustom(textView, tvbordercolor, tvbackcolor, _borderradius_top, _borderradius_bottom, _setpadding);
            // "value" is applied after "text", so it wins when both are present.
            if (a.has("value"))
                textView.setText(configutil.replacedynamicsetting(a.getString("value")));
            try {
                // This has its own catch, so a bad font colour only leaves the default colour and
                // doesn't stop the build. Without the key the colour is black.
                textView.setTextColor(Color.parseColor((a.has("fontcolor") ? a.getString("fontcolor") : "#000000")));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (a.has("selectable") && a.getString("selectable").equalsIgnoreCase("1"))
                textView.setTextIsSelectable(true);

            // padding...
            if (a.has("padding")) {
                int[] _setmargin = common.getpaddingmargin(a.getString("padding"));
                if (_setmargin.length >= 4) {
                    // This replaces any border-width padding set earlier.
                    textView.setPadding(_setmargin[3], _setmargin[2], _setmargin[1], _setmargin[2]);
                }
            }

            if (a.has("wrap") && a.getString("wrap").equalsIgnoreCase("1")) {
            } else {
                // A line limit applies only when wrap isn't "1", cell_height is present and not
                // "auto", and numberoflines is a non-empty, non-"null", non-zero value. A
                // non-numeric value throws from getInt.
                if (a.has("cell_height")
                    && !a.getString("cell_height").equalsIgnoreCase("auto")
                    && a.has("numberoflines") && !a.getString("numberoflines").trim().isEmpty()
                    && !a.getString("numberoflines").equalsIgnoreCase("null")
                    && !a.getString("numberoflines").equalsIgnoreCase("0")) {
                    textView.setMaxLines(a.getInt("numberoflines"));
                }
            }

            // align...
            if (a.has("align")) {
                // An unrecognised align value leaves the gravity unchanged. Only a missing key
                // falls back to vertical centring.
                switch (a.getString("align")) {
                    case "left":
                        textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                        break;
                    case "right":
                        textView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                        break;
                    case "center":
                        textView.setGravity(Gravity.CENTER);
                        break;
                }
            } else {
                textView.setGravity(Gravity.CENTER_VERTICAL);
            }

            if (a.has("onclick_configaction")) {

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            configutil.configaction(common.updateconfigaction(a.getString("onclick_configaction")));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            // A missing "type" key throws here. The outer catch swallows it, so the view is still
            // returned fully styled, only without a timer.
            if (a.getString("type").equalsIgnoreCase("timer") && a.has("time")) {

                // The literal ".25" is written back into the caller's JSON object as "15". Any
                // later read of "time" from the same object sees 15.
                if (a.getString("time").equalsIgnoreCase(".25")) {
                    a.put("time", "15");
                }

                // Despite its name, this holds milliseconds. Example: time 90 gives 90000, shown
                // as 01:30.
                long totalSeconds = a.getLong("time") * 1000, minutes, seconds;
                // These are fragment-wide fields, as are countdownhandler and countdownrunnable. A
                // second timer built on the same fragment overwrites the state of the first.
                countdownStartMillis = totalSeconds;
                remainingMillis = totalSeconds;

                minutes = (totalSeconds / 1000) / 60;
                seconds = (totalSeconds / 1000) % 60;
                textView.setText(common.appendZero((int) minutes) + ":" + common.appendZero((int) seconds));
                // Both values get one extra second (90000 becomes 91000). The first tick subtracts
                // it and shows 01:30 again, so the starting value is displayed for a full second
                // before the countdown moves.
                countdownStartMillis = countdownStartMillis + 1000;
                remainingMillis = remainingMillis + 1000;

                countdownhandler = new Handler();
                countdownrunnable = new Runnable() {
                    @Override
                    public void run() {

                        // Remaining time only moves in whole seconds, so it never goes below zero
                        // and reaches exactly 0 on the last tick.
                        if (remainingMillis >= 1000) {
                            remainingMillis -= 1000;
                        }
                        long minutes = (remainingMillis / 1000) / 60;
                        long seconds = (remainingMillis / 1000) % 60;
                        String timeText = common.appendZero((int) minutes) + ":" + common.appendZero((int) seconds);
                        textView.setText(timeText);

                        // Call the callback when timer is complete
                        if (remainingMillis == 0 && a.has("ontimeout_configaction")) {
                            try {
                                configutil.configaction(common.updateconfigaction(a.getString("ontimeout_configaction")));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Schedule the next tick while time remains
                        if (remainingMillis > 0) {
                            // Only the first tick goes through countdownhandler. Every later tick
                            // is posted through getCountdownHandler.
                            getCountdownHandler(BaseFragment.this).postDelayed(this, 1000);
                        } else {
                            // Reset remaining time to start time
                            remainingMillis = countdownStartMillis;
                        }
                    }
                };
                countdownhandler.removeCallbacks(countdownrunnable);

                // Without autostart equal to "1", the runnable is built but never posted, and the
                // text stays at the initial time.
                if (a.has("autostart") && a.getString("autostart").equalsIgnoreCase("1")) {
                    countdownhandler.post(countdownrunnable);  // Start the countdown when created
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return textView;

    }

}
