package app.application.corebuildandroid.fragments;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
 * Abstract fragment that turns JSON cell descriptions into Android views inside a caller-supplied
 * container. It also registers as a ConnectivityReceiver listener.
 */
public abstract class BaseFragment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    private View view;

    /**
     * Builds the view for one cell, chosen by its case-insensitive "type", and adds it to layout.
     * The "align" values are matched case-sensitively, and an unknown align leaves gravity
     * unchanged. The cell JSONObject itself is modified for buttons and labels. Some types return
     * early and so skip the stripepayment step at the end.
     */
    public void generatecellitems(final Context context, final JSONObject cell, RelativeLayout layout, RelativeLayout.LayoutParams layoutparams, LinearLayout.LayoutParams linearlayoutparams, boolean isFirstIndex, int parentIndex, int parentWidth, int parentHeight, boolean ischanged) {
        // Any exception, including a JSONException from a missing key, stops this cell and is only
        // printed. Views already added to layout stay in place.
        try {
            // A cell without "type" adds nothing.
            if (cell.has("type")) {
                if (cell.getString("type").equalsIgnoreCase("image")) {
                    if (cell.has("align")) {
                        switch (cell.getString("align")) {
                            case "center":
                                layout.setGravity(Gravity.CENTER);
                                break;
                            case "left":
                                layout.setGravity(Gravity.START);
                                break;
                            case "right":
                                layout.setGravity(Gravity.END);
                                break;
                        }
                    }
                    // Stays 0 when "cell_width" is absent.
                    int cell_width = 0;
                    if (cell.has("cell_width")) {
                        cell_width = common.getxwidth(cell.getString("cell_width"), 0);
                    }
                    // Reassigns only the local reference. The caller's params object is replaced
                    // here only if the helper returns that same object.
                    linearlayoutparams = setLayoutHeightWidthMatchParams(cell_width, parentWidth, linearlayoutparams);
                    layout.setLayoutParams(linearlayoutparams);
                    RelativeLayout l = getimageview(context, cell, parentWidth, parentHeight, parentIndex);

                    if (cell.has("swipeleftitems") || cell.has("swiperightitems")) {
                        // The image is wrapped in a swipe container with width 0 when either swipe
                        // list is present.
                        layout.addView(getswipeleftrightview(context, cell, 0, l));
                    } else {
                        layout.addView(l);
                    }
                } else if (cell.getString("type").equalsIgnoreCase("nativeadmediaview")) {
                    RelativeLayout l = getnativeadmediaview(context, cell, parentWidth, parentHeight, parentIndex);
                    layout.addView(l);
                } else if (cell.getString("type").equalsIgnoreCase("button")) {
                    if (cell.has("cell_height")) {
                        // Copies cell_height into "height" on the caller's JSON object before the
                        // button is built from cell. Any later read of this cell sees the copied
                        // value.
                        cell.put("height", cell.getString("cell_height"));
                    }
                    if (cell.has("align")) {
                        switch (cell.getString("align")) {
                            case "center":
                                layout.setGravity(Gravity.CENTER);
                                break;
                            case "left":
                                layout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                                break;
                            case "right":
                                layout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                break;
                        }
                    }
                    RelativeLayout l = getbuttonview(context, cell, parentWidth, parentHeight, parentIndex);
                    // A failing element is printed, and the elements already attached remain. The
                    // button is still added below.
                    try {
                        if (cell.has("elements")) {
                            ArrayList<View> celllistitems = new ArrayList<>();
                            JSONArray rowarray = cell.getJSONArray("elements");
                            // the width shrinks by the shadow size for every element
                            int subheight = parentWidth;
                            for (int j = 0; j < rowarray.length(); j++) {
                                // Inner containers are created on the application context, not on
                                // the context argument.
                                LinearLayout layoutinner = new LinearLayout(applicationcorebuild.getAppContext());
                                RelativeLayout relativeLayoutinner = new RelativeLayout(applicationcorebuild.getAppContext());
                                RelativeLayout.LayoutParams layoutinparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                                LinearLayout.LayoutParams linearlayoutinparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                relativeLayoutinner.setLayoutParams(layoutinparams);
                                layoutinner.setLayoutParams(linearlayoutinparams);
                                JSONObject itemDictin = rowarray.getJSONObject(j);
                                // A shadow counts only when it is present, non-blank and not the
                                // literal string "null".
                                if (cell.has("shadow") && !cell.getString("shadow").trim().isEmpty() && !cell.getString("shadow").equalsIgnoreCase("null")) {
                                    // The shrink is cumulative across elements. With parentWidth
                                    // 300 and a shadow, three elements get 285, 270 and 255.
                                    // Subtraction stops once the value is no longer positive, so a
                                    // start of 10 ends at -5.
                                    if (subheight > 0) {
                                        subheight -= 15;
                                    }
                                }
                                // The shrunk value is passed as both width and height, with
                                // isFirstIndex false and parentIndex 0.
                                setcelllistitems(context, itemDictin, celllistitems, layoutinner, relativeLayoutinner, false, subheight, subheight, 0);
                                l.addView(relativeLayoutinner);
                            }
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    layout.addView(l);
                } else {
                    View l = null;
                    boolean addtolayout = true;
                    if (cell.getString("type").equalsIgnoreCase("rectangle")) {
                        l = getrectangeview(context, cell, parentWidth, parentHeight);
                    } else if (cell.getString("type").equalsIgnoreCase("circle")) {
                        l = getcircleview(context, cell, parentWidth, parentHeight);
                    } else if (cell.getString("type").equalsIgnoreCase("checkbox")) {
                        l = getcheckbox(context, cell, parentWidth, parentHeight, parentIndex);
                    } else if (cell.getString("type").equalsIgnoreCase("radio")) {
                        l = getradiobuttons(context, cell, parentWidth, parentHeight, parentIndex);
                    } else if (cell.getString("type").equalsIgnoreCase("ratingbar")) {
                        l = getratingbar(context, cell, parentWidth, parentHeight, parentIndex);
                    } else if (cell.getString("type").equalsIgnoreCase("carousel")) {
                        l = getcarouselview(context, cell, parentWidth, parentHeight, parentIndex);
                    } else if (cell.getString("type").equalsIgnoreCase("pagination")) {
                        // The default of 100 is used as-is with no dp conversion.
                        // pagination_heightcurrent takes precedence over pagination_height. Either
                        // value is converted with dpToPx and then doubled.
                        int height = 100;
                        if (cell.has("pagination_heightcurrent")) {
                            height = (cell.getInt("pagination_heightcurrent"));
                            height = common.dpToPx(height);
                            height = height * 2;
                        } else if (cell.has("pagination_height")) {
                            height = cell.getInt("pagination_height");
                            height = common.dpToPx(height);
                            height = height * 2;
                        }
                        // These changes and rules are applied to the caller's layoutparams object
                        // itself, so the caller sees them.
                        layoutparams.height = height;
                        layoutparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        layoutparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        layout.setLayoutParams(layoutparams);
                        l = getpaginationview(context, cell, parentWidth, parentHeight, parentIndex);
                    } else {
                        if (cell.getString("type").equalsIgnoreCase("label") || cell.getString("type").equalsIgnoreCase("timer")) {
                            int widthref = parentWidth;
                            int heightref = parentHeight;
                            if (cell.has("cell_height")) {
                                // Done before the text view is built, so the "height" check below
                                // and the builder see cell_height.
                                cell.put("height", cell.getString("cell_height"));
                            }
                            // With no parent width, the width is derived from the cell's height
                            // relative to parentHeight. It stays 0 when height is absent or
                            // "auto".
                            if (widthref == 0) {
                                if (cell.has("height") && !cell.getString("height").equalsIgnoreCase("auto")) {
                                    widthref = common.getyheight(cell.getString("height"), heightref);
                                }
                            }
                            RelativeLayout celltextview = getcelltextview(context, cell, widthref, heightref, parentIndex, ischanged);
                            if (cell.has("onclick_configaction")) {
                                // The listener is attached to the container, not the text view.
                                // The action string is read from cell at click time, so later
                                // edits to cell take effect.
                                layout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            configutil.configaction(common.updateconfigaction(cell.getString("onclick_configaction")));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                            if (cell.has("swipeleftitems") || cell.has("swiperightitems")) {
                                l = getswipeleftrightview(context, cell, widthref, celltextview);
                            } else {
                                l = celltextview;
                            }
                        } else if (cell.getString("type").equalsIgnoreCase("contactphones")) {
                            l = getcontactphones(context, cell, parentWidth);
                        } else if (cell.getString("type").equalsIgnoreCase("qrinput") || cell.getString("type").equalsIgnoreCase("qryinput")) {
                            // These input types add no view here and also skip the stripepayment
                            // step.
                            return;
                        } else if (cell.getString("type").equalsIgnoreCase("readerinput")) {
                            l = getReaderInput(context, cell, parentWidth);
                        } else if (cell.getString("type").equalsIgnoreCase("email") || cell.getString("type").equalsIgnoreCase("text") || cell.getString("type").equalsIgnoreCase("password") || cell.getString("type").equalsIgnoreCase("number")) {
                            if (cell.has("shadow") && !cell.getString("shadow").trim().isEmpty() && !cell.getString("shadow").equalsIgnoreCase("null")) {
                                String[] arshadow = cell.getString("shadow").split("\\|");
                                if (arshadow.length > 2) {
                                    int widthshadow = common.getxwidth(arshadow[2], 0);
                                }
                            }
                            if (cell.has("align")) {
                                switch (cell.getString("align")) {
                                    case "center":
                                        layout.setGravity(Gravity.CENTER);
                                        break;
                                    case "left":
                                        layout.setGravity(Gravity.START);
                                        break;
                                    case "right":
                                        layout.setGravity(Gravity.END);
                                        break;
                                }
                            }
                            // Uses the params object as passed in, not a modified copy.
                            layout.setLayoutParams(linearlayoutparams);
                            l = getEdittext(context, cell, parentWidth);
                        } else if (cell.getString("type").equalsIgnoreCase("usphonenumber")) {
                            layout.setLayoutParams(linearlayoutparams);
                            l = getusphonenumbereditext(context, cell, parentWidth);
                        } else if (cell.getString("type").equalsIgnoreCase("codeboxes")) {
                            layout.setLayoutParams(linearlayoutparams);
                            l = getCodeBox(context, cell, parentWidth);
                        } else if (cell.getString("type").equalsIgnoreCase("select")) {
                            l = getdropdown(context, cell, parentWidth, parentHeight, parentIndex);
                        } else if (cell.getString("type").equalsIgnoreCase("video")) {
                            l = getVideo(context, cell);
                        }  else if (cell.getString("type").equalsIgnoreCase("videorecorder")) {
                            l = getvideorecorder(context, cell);
                        } else if (cell.getString("type").equalsIgnoreCase("videobuilder")) {
                            l = baseactivity.getInstance().getvideobuilder(context, cell, parentWidth);
                        } else if (cell.getString("type").equalsIgnoreCase("photoalbum")) {
                            l = baseactivity.getInstance().getphotoalbum(context, cell, parentWidth);
                        } else if (cell.getString("type").equalsIgnoreCase("map")) {
                            // The map view comes from the baseactivity instance rather than this
                            // fragment.
                            RelativeLayout maplayout = baseactivity.getInstance().getgooglemapmap(context, cell, parentWidth);
                            try {
                                if (cell.has("elements")) {
                                    ArrayList<View> celllistitems = new ArrayList<>();
                                    JSONArray rowarray = cell.getJSONArray("elements");
                                    for (int j = 0; j < rowarray.length(); j++) {
                                        LinearLayout layoutinner = new LinearLayout(applicationcorebuild.getAppContext());
                                        RelativeLayout relativeLayoutinner = new RelativeLayout(applicationcorebuild.getAppContext());
                                        RelativeLayout.LayoutParams layoutinparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                                        LinearLayout.LayoutParams linearlayoutinparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                        relativeLayoutinner.setLayoutParams(layoutinparams);
                                        layoutinner.setLayoutParams(linearlayoutinparams);
                                        JSONObject itemDict11 = rowarray.getJSONObject(j);
                                        // Map overlay elements get the full parentWidth with no
                                        // shadow shrink, and they go through
                                        // setfloatelementsitems.
                                        setfloatelementsitems(context, itemDict11, celllistitems, layoutinner, relativeLayoutinner, false, parentWidth, parentWidth, 0);
                                        maplayout.addView(relativeLayoutinner);
                                    }
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                            layout.addView(maplayout);
                            // The map is already added, so the common addView and the payment step
                            // are skipped.
                            return;
                        }  else if (cell.getString("type").equalsIgnoreCase("audiorecorder")) {
                            l = getaudiorecorder(context, cell);
                        }  else if (cell.getString("type").equalsIgnoreCase("draglogo")) {
                            l = getdraglogoview(context, cell, parentWidth);
                        }  else if (cell.getString("type").equalsIgnoreCase("inlinescroll")) {
                            l = getchecklist(context, cell, parentWidth);
                        } else if (cell.getString("type").equalsIgnoreCase("float")) {
                            if (cell.has("align")) {
                                switch (cell.getString("align")) {
                                    case "center":
                                        layout.setGravity(Gravity.CENTER);
                                        break;
                                    case "left":
                                        layout.setGravity(Gravity.START);
                                        break;
                                    case "right":
                                        layout.setGravity(Gravity.END);
                                        break;
                                }
                            }
                            RelativeLayout floatview = getfloatview(context, cell, parentIndex, parentWidth, parentHeight, true);
                            if (cell.has("swipeleftitems") || cell.has("swiperightitems")) {
                                l = getswipeleftrightview(context, cell, 0, floatview);
                            } else {
                                l = floatview;
                            }
                        } else if (cell.getString("type").equalsIgnoreCase("scrollgroup")) {
                            // parentWidth is passed for both size arguments.
                            l = getscrollgroupview(context, cell, parentIndex, parentWidth, parentWidth, true);
                        } else if (cell.getString("type").equalsIgnoreCase("row")) {
                            RelativeLayout rowview = getrowview(context, cell, parentIndex, parentWidth, parentWidth, true);
                            layout.addView(rowview);
                            // Gravity is set after the row is added, and the row returns before
                            // the common add.
                            layout.setGravity(Gravity.CENTER_HORIZONTAL);
                            return;
                        } else if (cell.getString("type").equalsIgnoreCase("ad")) {
                            if (cell.has("align")) {
                                switch (cell.getString("align")) {
                                    case "center":
                                        layout.setGravity(Gravity.CENTER);
                                        break;
                                    case "left":
                                        layout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                                        break;
                                    case "right":
                                        layout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                        break;
                                }
                            } else {
                                // An ad with no "align" is centered.
                                layout.setGravity(Gravity.CENTER);
                            }
                            // An ad with a missing or unrecognized adnetwork returns without
                            // adding anything.
                            if (cell.has("adnetwork") && cell.getString("adnetwork").equalsIgnoreCase("appbrain")) {
                                // Only the exact setting "1", in any case, enables the network.
                                // Otherwise an alert is shown and nothing is added.
                                if (xData.getInstance().getSetting(config.FEATURE_APPBRAIN_ENABLE).equalsIgnoreCase("1")) {
                                    l = getappbrainbanner(context, cell, parentWidth);
                                } else {
                                    String titlemessage = context.getResources().getString(R.string.developer_sdk_alert_title);
                                    String alertmessage = context.getResources().getString(R.string.appbrainsdk_alert_message);
                                    configutil.showAlert(titlemessage, alertmessage, "", "", "", "");
                                    return;
                                }
                            } else if (cell.has("adnetwork") && cell.getString("adnetwork").equalsIgnoreCase("admob")) {
                                if (xData.getInstance().getSetting(config.FEATURE_ADMOB_ENABLE).equalsIgnoreCase("1")) {
                                    if (cell.has("adsubtype") && cell.getString("adsubtype").equalsIgnoreCase("native")) {
                                        // The native ad call receives layout and both params
                                        // objects along with isFirstIndex. Its result is still
                                        // added below.
                                        l = baseactivity.getInstance().loadnativeadadmob(cell, parentIndex, parentWidth, layout, linearlayoutparams, layoutparams, isFirstIndex);
                                    } else {
                                        l = getadmobbanner(context, cell, parentWidth);
                                    }
                                } else {
                                    String titlemessage = context.getResources().getString(R.string.developer_sdk_alert_title);
                                    String alertmessage = context.getResources().getString(R.string.admob_alert_message);
                                    configutil.showAlert(titlemessage, alertmessage, "", "", "", "");
                                    return;
                                }
                            } else if (cell.has("adnetwork") && cell.getString("adnetwork").equalsIgnoreCase("ironsource")) {
                                if (xData.getInstance().getSetting(config.FEATURE_IRONSOURCE_ENABLE).equalsIgnoreCase("1")) {
                                    // The banner call receives layout directly, so the method
                                    // returns here instead of reaching the common addView.
                                    getironsourcebanner(context, cell, parentWidth, layout);
                                    return;
                                } else {
                                    String titlemessage = context.getResources().getString(R.string.developer_sdk_alert_title);
                                    String alertmessage = context.getResources().getString(R.string.ironsource_alert_message);
                                    configutil.showAlert(titlemessage, alertmessage, "", "", "", "");
                                    return;
                                }
                            } else {
                                return;
                            }
                        } else {
                            cell.getString("type").contains("twilioroom");
                            // nothing to add, but the payment check below still runs
                            addtolayout = false;
                        }
                    }
                    // Cleared for types that match no branch above, such as stripepayment.
                    if (addtolayout) {
                        layout.addView(l);
                    }
                }
                // Reached only by types that did not return early. stripepayment falls through the
                // chain above without adding a view.
                if (cell.getString("type").equalsIgnoreCase("stripepayment")) {
                    // amount, description and the three configaction keys are read with getString
                    // and must all exist. A missing key throws, is caught below, and leaves the
                    // layout params unchanged.
                    if (cell.has("xapicallback_ephemeralcustomer")) {
                        String amount = cell.getString("amount");
                        String description = cell.getString("description");
                        baseactivity.getinstance().getempheralid(cell.getString("xapicallback_ephemeralcustomer"), amount, description, cell.getString("onsuccess_configaction"), cell.getString("oncancel_configaction"), cell.getString("onerror_configaction"));
                    }
                    layout.setLayoutParams(linearlayoutparams);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Maps an animation name to an Animation. Names are case-sensitive, and a null name throws
     * from the switch.
     */
    public Animation getAnimationType(String animationtype) {
        Animation animation = null;
        // Unknown names fall back to slide_up.
        animation = AnimationUtils.loadAnimation(applicationcorebuild.getactivity(),
                R.anim.slide_up);
        switch (animationtype) {
            case ("slidedown"):
            case ("down"):
                animation = AnimationUtils.loadAnimation(applicationcorebuild.getactivity(),
                        R.anim.slide_down);
                break;
            case ("slideup"):
            case ("up"):
                // "slideup" and "up" use slide_up_new, not the slide_up default.
                animation = AnimationUtils.loadAnimation(applicationcorebuild.getactivity(),
                        R.anim.slide_up_new);
                break;
            case ("fadeout"):
                // Waits 1000 ms, then fades out over 500 ms, finishing 1.5 s after start.
                animation = new AlphaAnimation(1.0f, 0.0f);
                animation.setInterpolator(new AccelerateInterpolator());
                animation.setStartOffset(1000);
                animation.setDuration(500);
                break;
        }
        return animation;
    }
}
