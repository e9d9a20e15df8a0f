package app.application.corebuildandroid.fragments;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.activities.baseactivity;
import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.netutils.ConnectivityReceiver;
import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.utils.config;
import app.application.corebuildandroid.utils.configutil;
import app.application.corebuildandroid.utils.xData;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base class for fragment
 */
public abstract class BaseFragment extends Fragment implements  ConnectivityReceiver.ConnectivityReceiverListener{

    private View view;

    /**
     * This builds one cell from a JSON element and adds it to mPageList and to the parent chosen
     * by issibling. The type decides which view goes inside, and the visibility, margin and
     * alignment keys shape the outer container.
     */
    @TargetApi(17)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setelementsitems(final Context context, final JSONObject object, final ArrayList<View> mPageList, LinearLayout pLayout, RelativeLayout pGroup, boolean issibling, int cellwidth, int cellheight, final int screenheight) {
        // Any exception thrown below, such as a missing key, a non-numeric value or a failing
        // helper, is caught at the end. The cell is then never added to mPageList or the parent,
        // so one bad field drops the whole cell.
        try {

            final RelativeLayout relativelayout  =new RelativeLayout(context);
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            if (object.has("cellid")) {
              relativelayout.setTag(object.getString("cellid"));
            }
            // A "hidden" value of "0" hides the cell; any other value shows it. Without the key,
            // visibility stays at the view default.
            if (object.has("hidden")) {
                if (object.getString("hidden")
                        .equalsIgnoreCase("0")) {
                    relativelayout.setVisibility(View.GONE);
                } else {
                    relativelayout.setVisibility(View.VISIBLE);
                }

            }
            // This runs after the "hidden" check, so "neverhide" of "false" hides the cell
            // whatever "hidden" says. Any other value keeps the visibility set above.
            if (object.has("neverhide")) {
                if (object.getString("neverhide")
                        .equalsIgnoreCase("false")) {
                    relativelayout.setVisibility(View.GONE);
                }
            }
            // Side margins are resolved against screenheight and vertical margins against
            // cellheight. Each margin stays 0 when its key is absent.
            int left = 0, right = 0, top = 0, bottom = 0;
            if (object.has("cell_margin_left")) {
                left = common.getxwidth(object.getString("cell_margin_left"), screenheight);
            }
            if (object.has("cell_margin_right")) {
                right = common.getxwidth(object.getString("cell_margin_right"), screenheight);
            }

            if (object.has("cell_margin_top")) {
                top = common.getyheight(object.getString("cell_margin_top"), cellheight);
            }
            if (object.has("cell_margin_bottom")) {
                bottom = common.getyheight(object.getString("cell_margin_bottom"), cellheight);
            }


            // These cell margins are the default. The image, label, native media and, when
            // cellwidth is 0, button branches overwrite them with their own values.
            layoutParams.setMargins(left, top, right, bottom);
            if (object.has("cell_backalpha")) {
                // Alpha is parsed as a float, normally 0 to 1. A non-numeric value throws, and the
                // outer catch drops the cell.
                relativelayout.setAlpha(Float.parseFloat(object.getString("cell_backalpha")));
            }
            // Only the presence of these keys matters here, not their values. If both "left" and
            // "right" are present, the cell is pinned to both edges and spans the parent width.
            if (object.has("left")) {

                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
            if (object.has("right")) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }

            if (object.has("top")) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            }
            if (object.has("bottom")) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
            relativelayout.setLayoutParams(layoutParams);
            // Without a "type" key nothing is built or added, and the margins and rules set above
            // are discarded.
            if (object.has("type")) {
                if (object.getString("type")
                        .equalsIgnoreCase("image")) {

                    // For images, the "top" and "bottom" keys act both as alignment flags above
                    // and as margin values here. The side margins are reset to 0, replacing the
                    // cell margins set earlier.
                    top = object.has("top") ? common.getyheight(object.getString("top"), cellheight) : 0;
                    bottom = object.has("bottom") ? common.getyheight(object.getString("bottom"), cellheight) : 0;
                    layoutParams.setMargins(0, top, 0, bottom);


                    relativelayout.setLayoutParams(layoutParams);
                    RelativeLayout imagelinearlayout =
                            getelementsimageview(context, object, cellwidth, cellheight, screenheight);

                    // If either swipe list is present, the content is wrapped in a swipe view, and
                    // the wrapper is what gets added to the cell.
                    if (!object.has("swipeleftitems") && !object.has("swiperightitems")) {
                        relativelayout.addView(imagelinearlayout);
                    } else {
                        View frameLayout = getswipeleftrightview(context, object, 0, imagelinearlayout);
                        relativelayout.addView(frameLayout);
                    }

                } else if (object.getString("type")
                        .equalsIgnoreCase("button")) {
                    // Margins are replaced only when no cell width is given. With a positive
                    // width, the cell margins from above stay in place.
                    if (cellwidth == 0) {
                        top = object.has("top") ? common.getyheight(object.getString("top"), cellheight) : 0;
                        int buttonheight = object.has("bottom") ? common.getyheight(object.getString("bottom"), cellheight) : 0;
                        layoutParams.setMargins(0, top, 0, buttonheight);
                        relativelayout.setLayoutParams(layoutParams);
                    }

                    RelativeLayout buttonlayout =
                            getelementsbuttonview(context, object, cellwidth, cellheight, screenheight);

                    // A failure in one child element stops the remaining children. The button
                    // layout is still added below.
                    try {
                        if (object.has("elements")) {
                            ArrayList<View> buttonitemsviewlist = new ArrayList<>();
                            JSONArray buttonJSONARRAY = object.getJSONArray("elements");
                            for (int c = 0; c < buttonJSONARRAY.length(); c++) {
                                LinearLayout linearLayout = new LinearLayout(applicationcorebuild.getAppContext());
                                RelativeLayout relativeLayout = new RelativeLayout(applicationcorebuild.getAppContext());
                                ViewGroup.LayoutParams params =
                                        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT);
                                LinearLayout.LayoutParams linearlayoutParams =
                                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                ViewGroup.LayoutParams.MATCH_PARENT);
                                relativeLayout.setLayoutParams(params);
                                linearLayout.setLayoutParams(linearlayoutParams);
                                JSONObject jsonObject1 = buttonJSONARRAY.getJSONObject(c);
                                if (object.has("shadow")) {
                                    if (!object.getString("shadow")
                                            .trim()
                                            .isEmpty()) {
                                        if (!object.getString("shadow")
                                                .equalsIgnoreCase("null")) {
                                            if (cellwidth>0) {
                                                cellwidth = cellwidth - 15;
                                            }
                                        }
                                    }
                                }

                                setfloatelementsitems(context, jsonObject1, buttonitemsviewlist, linearLayout,
                                        relativeLayout, false, cellwidth, cellwidth, 0);

                                buttonlayout.addView(relativeLayout);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    relativelayout.addView(buttonlayout);

                } else if (object.getString("type")
                        .equalsIgnoreCase("label") || object.getString("type")
                        .equalsIgnoreCase("timer")) {

                    if (cellwidth == 0) {
                        if (object.has("height")) {
                            if (!object.getString("height")
                                    .equalsIgnoreCase("auto")) {
                                cellwidth = common.getyheight(object.getString("height"), cellheight);
                            }
                        }
                    }

                    top = object.has("top") ? common.getyheight(object.getString("top"), cellheight) : 0;
                    bottom = object.has("bottom") ? common.getyheight(object.getString("bottom"), cellheight) : 0;
                    layoutParams.setMargins(0, top, 0, bottom);
                    relativelayout.setLayoutParams(layoutParams);
                    RelativeLayout textlinearlayout =
                            getelementstextview(context, object, cellwidth, cellheight, screenheight);
                    if (!object.has("swipeleftitems") && !object.has("swiperightitems")) {
                        relativelayout.addView(textlinearlayout);
                    } else {
                        View frameLayout = getswipeleftrightview(context, object, cellwidth, textlinearlayout);
                        relativelayout.addView(frameLayout);
                    }
                } else if (object.getString("type")
                        .equalsIgnoreCase("nativeadmediaview")) {
                    // For native media, "left" and "right" are resolved with screenheight and
                    // "top" and "bottom" with cellheight. All four then replace the cell margins.
                    left = object.has("left") ? common.getxwidth(object.getString("left"), screenheight) : 0;
                    right = object.has("right") ? common.getxwidth(object.getString("right"), screenheight) : 0;
                    top = object.has("top") ? common.getyheight(object.getString("top"), cellheight) : 0;
                    bottom = object.has("bottom") ? common.getyheight(object.getString("bottom"), cellheight) : 0;
                    layoutParams.setMargins(left, top, right, bottom);
                    relativelayout.setLayoutParams(layoutParams);
                    RelativeLayout mediaView = getnativeadmediaview(context, object, cellwidth, cellheight,
                            screenheight);
                    relativelayout.addView(mediaView);
                } else if (object.getString("type")
                        .equalsIgnoreCase("rectangle")) {
                    RelativeLayout rectanglelinearlayout = getrectangeview(context, object, cellwidth, cellheight);

                    relativelayout.addView(rectanglelinearlayout);
                } else if (object.getString("type")
                        .equalsIgnoreCase("circle")) {
                    RelativeLayout rectanglelinearlayout = getcircleview(context, object, cellwidth, cellheight);
                    relativelayout.addView(rectanglelinearlayout);
                } else if (object.getString("type")
                        .equalsIgnoreCase("checkbox")) {
                    RelativeLayout relativeLayout = getcheckbox(context, object, cellwidth, cellheight, screenheight);
                    relativelayout.addView(relativeLayout);
                } else if (object.getString("type")
                        .equalsIgnoreCase("radio")) {
                    RelativeLayout relativeLayout = getradiobuttons(context, object, cellwidth, cellheight, screenheight);
                    relativelayout.addView(relativeLayout);
                }

                else if (object.getString("type")
                        .equalsIgnoreCase("ratingbar")) {
                    RelativeLayout relativeLayout =
                            getelementsratingbar(context, object, cellwidth, cellheight, screenheight);
                    relativelayout.addView(relativeLayout);
                } else if (object.getString("type")
                        .equalsIgnoreCase("carousel")) {
                    RelativeLayout carouselLayout =
                            getcarouselview(context, object, cellwidth, cellheight, screenheight);


                    relativelayout.addView(carouselLayout);

                } else if (object.getString("type")
                        .equalsIgnoreCase("pagination")) {
                    // The height defaults to 100 px. "pagination_heightcurrent" takes precedence
                    // over "pagination_height". Either one is converted from dp and then doubled;
                    // for example, if dpToPx returns 40 for 20 dp, the height is 80. A non-integer
                    // value makes getInt throw, and the cell is dropped.
                    int pgheight = 100;
                    if (object.has("pagination_heightcurrent")) {
                        int heightpg = object.getInt("pagination_heightcurrent");
                         pgheight = common.dpToPx(heightpg);
                        pgheight = pgheight*2;
                    } else {
                        if (object.has("pagination_height")) {
                            int heightpg = object.getInt("pagination_height");
                            pgheight = common.dpToPx(heightpg);
                            pgheight = pgheight*2;
                        }
                    }
                    // A fixed height replaces the WRAP_CONTENT set when the params were created.
                    layoutParams.height = pgheight;
                    // anchor the pagination at the bottom center of the layout
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    relativelayout.setLayoutParams(layoutParams);

                    RelativeLayout paginationLayout =
                            getpaginationview(context, object, cellwidth, cellheight, screenheight);
                    relativelayout.addView(paginationLayout);


                } else if (object.getString("type")
                        .equalsIgnoreCase("contactphones")) {

                    TextView contactsdropdown = getcontactphones(context, object, cellwidth);

                    relativelayout.addView(contactsdropdown);


                } else if (object.getString("type")
                        .equalsIgnoreCase("qrinput") || object.getString("type")
                        .equalsIgnoreCase("qryinput")) {
                    // qr inputs add no view here
                } else if (object.getString("type")
                        .equalsIgnoreCase("readerinput")) {
                    RelativeLayout qrinputview = getReaderInput(context, object, cellwidth);

                    relativelayout.addView(qrinputview);
                } else if (object.getString("type")
                        .equalsIgnoreCase("email") || object.getString("type")
                        .equalsIgnoreCase("text") || object.getString("type")
                        .equalsIgnoreCase("password") || object.getString("type")
                        .equalsIgnoreCase("number")) {



                    if (object.has("shadow")) {
                        if (!object.getString("shadow").trim().isEmpty()) {
                            if (!object.getString("shadow").equalsIgnoreCase("null")) {
                                String shadowString = object.getString("shadow");
                                final String[] shadowitems = shadowString.split("\\|");
                                if (shadowitems.length > 2) {

                                    int width = common.getxwidth(shadowitems[2], 0);
                                }
                            }

                        }
                    }



                    relativelayout.setLayoutParams(layoutParams);
                    if (object.has("align")) {
                        String textalign = object.getString("align");
                        // Unlike the type match, this switch is case-sensitive. An unlisted value
                        // leaves the gravity unchanged.
                        switch (textalign) {
                            case "center":
                                relativelayout.setGravity(Gravity.CENTER);
                                break;
                            case "left":
                                relativelayout.setGravity(Gravity.START);
                                break;
                            case "right":
                                relativelayout.setGravity(Gravity.END);
                                break;
                        }

                    }

                    // Key presence here overrides "align". The precedence is "right", then "top",
                    // then "bottom", then "left", and only the first key found sets the gravity.
                    if (object.has("right")) {
                        relativelayout.setGravity(Gravity.END);
                    } else if (object.has("top")) {
                        relativelayout.setGravity(Gravity.TOP);
                    } else if (object.has("bottom")) {
                        relativelayout.setGravity(Gravity.BOTTOM);
                    } else if (object.has("left")) {
                        relativelayout.setGravity(Gravity.START);
                    }

                    RelativeLayout editlayout = getEdittext(context, object, cellwidth);
                    relativelayout.addView(editlayout);


                } else if (object.getString("type")
                        .equalsIgnoreCase("usphonenumber")) {
                    LinearLayout editlayout = getusphonenumbereditext(context, object, cellwidth);
                    relativelayout.addView(editlayout);
                } else if (object.getString("type")
                        .equalsIgnoreCase("codeboxes")) {
                    LinearLayout editlayout = getCodeBox(context, object, cellwidth);
                    relativelayout.addView(editlayout);
                } else if (object.getString("type")
                        .equalsIgnoreCase("select")) {

                    RelativeLayout dropdownlayout =
                            getdropdown(context, object, cellwidth, cellheight, screenheight);

                    relativelayout.addView(dropdownlayout);
                } else if (object.getString("type")
                        .equalsIgnoreCase("video")) {
                    LinearLayout webviewlayout = getVideo(context, object);
                    relativelayout.addView(webviewlayout);
                } else if (object.getString("type")
                        .equalsIgnoreCase("videorecorder")) {
                    LinearLayout videorecorder = getvideorecorder(context, object);
                    relativelayout.addView(videorecorder);
                } else if (object.getString("type")
                        .equalsIgnoreCase("videobuilder")) {
                    LinearLayout videorecorder = baseactivity.getInstance()
                            .getvideobuilder(context, object, cellwidth);
                    relativelayout.addView(videorecorder);
                } else if (object.getString("type")
                        .equalsIgnoreCase("photoalbum")) {
                    LinearLayout videorecorder = baseactivity.getInstance()
                            .getphotoalbum(context, object, cellwidth);
                    relativelayout.addView(videorecorder);
                } else if (object.getString("type")
                        .equalsIgnoreCase("map")) {
                    LinearLayout videorecorder = baseactivity.getInstance()
                            .getgooglemapmap(context, object, cellwidth);
                    relativelayout.addView(videorecorder);
                } else if (object.getString("type")
                        .equalsIgnoreCase("audiorecorder")) {
                    LinearLayout audiorecorder = getaudiorecorder(context, object);
                    relativelayout.addView(audiorecorder);
                } else if (object.getString("type")
                        .equalsIgnoreCase("draglogo")) {

                    LinearLayout logoView = getdraglogoview(context, object, cellwidth);

                    relativelayout.addView(logoView);

                } else if (object.getString("type")
                        .equalsIgnoreCase("inlinescroll")) {

                    HorizontalScrollView logoView = getchecklist(context, object, cellwidth);

                    relativelayout.addView(logoView);

                } else if (object.getString("type")
                        .equalsIgnoreCase("float")) {
                    // Float uses the same case-sensitive align mapping as the text inputs, but it
                    // has no key-presence override afterwards.
                    if (object.has("align")) {
                        String textalign = object.getString("align");
                        switch (textalign) {
                            case "center":
                                relativelayout.setGravity(Gravity.CENTER);
                                break;
                            case "left":
                                relativelayout.setGravity(Gravity.START);
                                break;
                            case "right":
                                relativelayout.setGravity(Gravity.END);
                                break;
                        }

                    }

                    RelativeLayout floatview =
                            getfloatview(context, object, screenheight, cellwidth, cellheight, false);

                    // This is the same swipe rule as the image and label branches, with the
                    // condition written the other way round.
                    if (object.has("swipeleftitems") || object.has("swiperightitems")) {
                        View frameLayout =
                                getswipeleftrightview(context, object, 0, floatview);
                        relativelayout.addView(frameLayout);
                    }else{
                        relativelayout.addView(floatview);
                    }

                }

                else if (object.getString("type")
                        .equalsIgnoreCase("scrollgroup")) {

                    RelativeLayout
                            scrollview = getscrollgroupview(context, object, screenheight, cellwidth, cellwidth, false);

                    relativelayout.addView(scrollview);
                } else if (object.getString("type")
                        .equalsIgnoreCase("row")) {

                    RelativeLayout
                            rowview = getrowview(context, object, screenheight, cellwidth, cellwidth, true);

                    relativelayout.addView(rowview);
                    // Children are centered horizontally within the row cell.
                    relativelayout.setGravity(Gravity.CENTER_HORIZONTAL);

                }  else if (object.getString("type")
                        .equalsIgnoreCase("ad")) {
                    // "align" sets the gravity, and its absence centers the ad. An "align" value
                    // other than the three listed leaves the layout's default gravity.
                    if (object.has("align")) {
                        String textalign = object.getString("align");
                        switch (textalign) {
                            case "center":
                                relativelayout.setGravity(Gravity.CENTER);
                                break;
                            case "left":
                                relativelayout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                                break;
                            case "right":
                                relativelayout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                break;
                        }

                    }
                    else {
                        relativelayout.setGravity(Gravity.CENTER);
                    }
                    // The ad view stays null when no "adnetwork" key is present or when the
                    // network name is not recognised.
                    View adview = null;
                    if (object.has("adnetwork")) {
                        if (object.getString("adnetwork")
                                .equalsIgnoreCase("appbrain")) {
                            // The network's feature setting must equal "1", ignoring case.
                            // Otherwise an alert is shown and no ad view is added, though the
                            // empty cell is still added below.
                            if (xData.getInstance().getSetting(config.FEATURE_APPBRAIN_ENABLE).equalsIgnoreCase("1")) {

                                adview = getappbrainbanner(context,object,cellwidth);
                                relativelayout.addView(adview);
                        }else{

                                String topmessage = context.getResources().getString(R.string.developer_sdk_alert_title);
                                String message = context.getResources().getString(R.string.appbrainsdk_alert_message);
                                configutil.showAlert(topmessage,message, "","","","");
                            }
                        }

                        else if (object.getString("adnetwork")
                                .equalsIgnoreCase("admob")) {
                            if (xData.getInstance().getSetting(config.FEATURE_ADMOB_ENABLE).equalsIgnoreCase("1")) {

                            if (object.has("adsubtype") && object.getString("adsubtype")
                                        .equalsIgnoreCase("native")) {
                                   // The native path receives the container, its layout params and
                                   // the sibling flag along with the current adview. The view it
                                   // returns is the one added below.
                                   adview = baseactivity.getInstance().loadnativeadadmob(object, screenheight, cellwidth,  relativelayout,
                                            adview, layoutParams, issibling);
                            }else{
                                    adview = getadmobbanner(context, object, cellwidth);
                            }
                            relativelayout.addView(adview);
                            }
                            else {

                                String topmessage = context.getResources().getString(R.string.developer_sdk_alert_title);
                                String message = context.getResources().getString(R.string.admob_alert_message);
                                configutil.showAlert(topmessage,message, "","","","");
                            }
                    }
                        else if (object.getString("adnetwork")
                                .equalsIgnoreCase("ironsource")) {
                            if (xData.getInstance().getSetting(config.FEATURE_IRONSOURCE_ENABLE).equalsIgnoreCase("1")) {
                                // The container is passed in, and this branch adds no view itself.
                                getironsourcebanner(context, object,cellwidth,relativelayout);
                            }else{

                                String topmessage = context.getResources().getString(R.string.developer_sdk_alert_title);
                                String message = context.getResources().getString(R.string.ironsource_alert_message);
                                configutil.showAlert(topmessage,message, "","","","");
                            }
                        }
                    }

                } else if (object.getString("type").contains("twilioroom")) {
                    // The keep-screen-on flag is set on the activity window and is not cleared in
                    // this method.
                    applicationcorebuild.getactivity().getWindow()
                            .addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    relativelayout.addView(getTwilioVideo(context, object, pGroup, cellwidth));
                    // the cell size is known only after layout
                    relativelayout.post(new Runnable() {
                        @Override
                        public void run() {
                            BaseFragment.setTwilioCellWidth(BaseFragment.this, relativelayout.getWidth());
                            BaseFragment.setTwilioCellHeight(BaseFragment.this, relativelayout.getHeight());
                        }
                    });
                }

                // Every object that has a "type" is added here. This includes qr inputs, unknown
                // types and ads whose network is disabled, which all leave an empty container. An
                // object without "type" is never added.
                mPageList.add(relativelayout);
                addViewInParent(relativelayout, pLayout, pGroup, issibling);
                // This check runs after the cell has already been added, so a stripe payment cell
                // stays in the page even if the request below fails. Without
                // "xapicallback_ephemeralcustomer", no request is made.
                if (object.getString("type").equalsIgnoreCase("stripepayment")) {
                    if (object.has("xapicallback_ephemeralcustomer")) {
                        // getString throws if any of these keys is missing. The cell has already
                        // been added by then, so only the request is skipped.
                        String amount = object.getString("amount");
                        String currency = object.getString("description");
                        baseactivity.getinstance().getempheralid(object.getString("xapicallback_ephemeralcustomer"),amount,
                                currency, object.getString("onsuccess_configaction"),
                                object.getString("oncancel_configaction"),
                                object.getString("onerror_configaction"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
