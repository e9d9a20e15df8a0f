package app.application.corebuildandroid.fragments;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.activities.baseactivity;
import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.interfaces.ItemChanged;
import app.application.corebuildandroid.netutils.ConnectivityReceiver;
import app.application.corebuildandroid.scanner.ZXingScannerView;
import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.utils.config;
import app.application.corebuildandroid.utils.configutil;
import app.application.corebuildandroid.utils.xData;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base for fragments that turn JSON cell descriptions into Android views and that receive
 * connectivity change callbacks. Subclasses supply the per-type builders that this class calls.
 */
public abstract class BaseFragment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    private View view;

    public ZXingScannerView.ResultHandler resultHandler = null;
    public ZXingScannerView scannerView = null;

    public boolean audioStorageGranted = false;
    public boolean barcodeEnabled = false;
    public boolean isbnEnabled = false;

    /**
     * Builds one cell from the JSON object a, records it in tbvl and attaches it through
     * addViewInParent. A cell with no "type" key is dropped entirely. Any exception thrown before
     * the cell is recorded also drops it silently, leaving tbvl unchanged.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setfloatelementsitems(final Context c, JSONObject a, ArrayList<View> tbvl, LinearLayout combinelayout, RelativeLayout mainrl, boolean isagntlayout,  int height, int width, int parentWidth) {
        try {
            RelativeLayout rl = new RelativeLayout(c);
            final RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (a.has("cellid")) {
                rl.setTag(a.getString("cellid"));
            }

            // Only "0" hides the cell here; any other value shows it.
            if (a.has("hidden")) {
                if (a.getString("hidden").equalsIgnoreCase("0")) {
                    rl.setVisibility(View.GONE);
                } else {
                    rl.setVisibility(View.VISIBLE);
                }
            }

            // This check runs after "hidden", so neverhide "false" hides the cell even when hidden
            // asked for it to be shown.
            if (a.has("neverhide")) {
                if (a.getString("neverhide").equalsIgnoreCase("false")) {
                    rl.setVisibility(View.GONE);
                }
            }



            // Left and right margins scale against parentWidth, but top and bottom are computed
            // against width, not height.
            int left = a.has("cell_margin_left") ? common.getxwidth(a.getString("cell_margin_left"), parentWidth) : 0;
            int right = a.has("cell_margin_right") ? common.getxwidth(a.getString("cell_margin_right"), parentWidth) : 0;
            int top = a.has("cell_margin_top") ? common.getyheight(a.getString("cell_margin_top"), width) : 0;
            int bottom = a.has("cell_margin_bottom") ? common.getyheight(a.getString("cell_margin_bottom"), width) : 0;

            // A height or parentWidth of 0 or less keeps the WRAP_CONTENT height or MATCH_PARENT
            // width.
            if(height>0){
                rlp.height = height;
            }
            if(parentWidth>0) {
                rlp.width = parentWidth;
            }

            rlp.setMargins(left, top, right, bottom);
            // Colour is set only when both cell_backcolor and type are present and type is not
            // "float"; otherwise the background is 0. The literal "null" becomes fully transparent
            // "#00FFFFFF". An unparsable colour throws and drops the whole cell.
            rl.setBackgroundColor(a.has("cell_backcolor") ? a.has("type") && (a.getString("type").equalsIgnoreCase("float") ? false : true) ? Color.parseColor(a.getString("cell_backcolor").equalsIgnoreCase("null") ? "#00FFFFFF" : a.getString("cell_backcolor")) : 0 : 0);
            // setAlpha fades the entire layout, children included, not just the background.
            if (a.has("cell_backalpha")) {
                rl.setAlpha(Float.parseFloat(a.getString("cell_backalpha")));
            }
            // Only the presence of these keys matters here; their values are ignored.
            if (a.has("left")) {
                rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
            if (a.has("right")) {
                rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            if (a.has("top")) {
                rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            }
            if (a.has("bottom")) {
                rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
            rl.setLayoutParams(rlp);
            if (a.has("type")) {
                if (a.getString("type").equalsIgnoreCase("image")) {
                    rl.setLayoutParams(rlp);
                    RelativeLayout imagecontainer = getfloatelementsimageview(c, a, height, width, parentWidth);

                    if (a.has("swipeleftitems") || a.has("swiperightitems")) {
                        ViewGroup mainswipelayout = getswipeleftrightview(c, a, 0, imagecontainer);
                        rl.addView(mainswipelayout);
                    } else {
                        rl.addView(imagecontainer);
                    }
                } else if(a.getString("type").equalsIgnoreCase("nativeadmediaview")){
                    // For this type, the left, right, top and bottom values become margins that
                    // replace the cell margins. The parent-alignment rules added above stay in
                    // place.
                    int margin_left = a.has("left") ? common.getxwidth(a.getString("left"), parentWidth) : 0;
                    int margin_right = a.has("right") ? common.getxwidth(a.getString("right"), parentWidth) : 0;
                    int margin_top = a.has("top") ? common.getyheight(a.getString("top"), width) : 0;
                    int margin_bottom = a.has("bottom") ? common.getyheight(a.getString("bottom"), width) : 0;
                    rlp.setMargins(margin_left,margin_top,margin_right,margin_bottom);
                    rl.setLayoutParams(rlp);
                    RelativeLayout nativeadmediaview = getnativeadmediaview(c,a,height,width,parentWidth);
                    rl.addView(nativeadmediaview);

                } else if (a.getString("type").equalsIgnoreCase("button")) {
                    // With no fixed height, only vertical margins come from top and bottom; the
                    // horizontal cell margins are reset to 0.
                    if(height == 0) {
                        int margin_top = 0;
                        int margin_bottom = 0;
                        margin_top = a.has("top") ? common.getyheight(a.getString("top"), width) : 0;
                        margin_bottom = a.has("bottom") ? common.getyheight(a.getString("bottom"), width) : 0;
                        rlp.setMargins(0, margin_top, 0, margin_bottom);
                        rl.setLayoutParams(rlp);
                    }
                    RelativeLayout btnlayout = getfloatelementsbuttonview(c, a, height, width, parentWidth);
                    // A failing element stops the remaining elements, but the button itself is
                    // still added below.
                    try {
                        if (a.has("elements")) {
                            ArrayList<View> tbvl2 = new ArrayList<>();
                            JSONArray ja = a.getJSONArray("elements");
                            // Each element is built recursively into its own RelativeLayout, which
                            // is then attached to the button. Height and width are both passed as
                            // the button height, so nested vertical margins scale against it. The
                            // shadow reduction reuses the height parameter, so it accumulates per
                            // element: 100 becomes 85, then 70, then 55 for three elements.
                            for (int j = 0; j < ja.length(); j++) {
                                LinearLayout ll_parent = new LinearLayout(applicationcorebuild.getAppContext());
                                RelativeLayout tmprl = new RelativeLayout(applicationcorebuild.getAppContext());
                                RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                                tmprl.setLayoutParams(rlp2);
                                ll_parent.setLayoutParams(llp);
                                JSONObject temp = ja.getJSONObject(j);
                                // a shadowed button leaves 15 less height to its elements
                                if(a.has("shadow") && !a.getString("shadow").trim().isEmpty() && !a.getString("shadow").equalsIgnoreCase("null") && height > 0){
                                    height = height - 15;
                                }
                                setfloatelementsitems(c, temp, tbvl2, ll_parent, tmprl, false,  height,height,0);
                                btnlayout.addView(tmprl);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }



                    rl.addView(btnlayout);
                } else if (a.getString("type").equalsIgnoreCase("rectangle")) {
                    RelativeLayout btnlayout = getrectangeview(c, a, height, width);
                    rl.addView(btnlayout);
                } else if (a.getString("type").equalsIgnoreCase("circle")) {
                    RelativeLayout btnlayout = getcircleview(c, a, height, width);
                    rl.addView(btnlayout);
                } else if (a.getString("type").equalsIgnoreCase("checkbox")) {
                    RelativeLayout btnlayout = getcheckbox(c, a, height, width, parentWidth);
                    rl.addView(btnlayout);
                } else if (a.getString("type").equalsIgnoreCase("radio")) {
                    RelativeLayout btnlayout = getradiobuttons(c, a, height, width, parentWidth);
                    rl.addView(btnlayout);
                } else if (a.getString("type").equalsIgnoreCase("ratingbar")) {
                    RelativeLayout ratingbar = getelementsratingbar(c, a, height, width, parentWidth);
                    rl.addView(ratingbar);
                } else if (a.getString("type").equalsIgnoreCase("carousel")) {
                    RelativeLayout dynamicimageslayout = getcarouselview(c, a, height, width, parentWidth);
                    rl.addView(dynamicimageslayout);
                } else if (a.getString("type").equalsIgnoreCase("pagination")) {
                    // Falls back to 100 px. pagination_heightcurrent wins over pagination_height.
                    // The converted value is doubled, so 40 px from dpToPx gives an 80 px row. A
                    // non-integer value throws and drops the cell.
                    int pagination_height = 100;
                    if (a.has("pagination_heightcurrent")) {
                        int tempval = a.getInt("pagination_heightcurrent");
                        pagination_height = common.dpToPx(tempval);
                        pagination_height = pagination_height * 2;
                    } else {
                        if (a.has("pagination_height")) {
                            int tempval = a.getInt("pagination_height");
                            pagination_height = common.dpToPx(tempval);
                            pagination_height = pagination_height * 2;
                        }
                    }

                    rlp.height = pagination_height;
                    rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    rl.setLayoutParams(rlp);
                    RelativeLayout btnlayout = getpaginationview(c, a, height, width, parentWidth);
                    rl.addView(btnlayout);
                } else if (a.getString("type").equalsIgnoreCase("label") || a.getString("type").equalsIgnoreCase("timer")) {
                    // A caller height takes priority. Otherwise the "height" key is used, and
                    // "auto" leaves 0.
                    int textview_height = height;
                    if (textview_height == 0) {
                        if (a.has("height")) {
                            if (!a.getString("height").equalsIgnoreCase("auto")) {
                                textview_height = common.getyheight(a.getString("height"), width);
                            }
                        }
                    }
                    RelativeLayout textviewcontainer = getfloatelementstextview(c, a, textview_height, width,parentWidth);
                    if (a.has("swipeleftitems") || a.has("swiperightitems")) {
                        ViewGroup mainswipelayout = getswipeleftrightview(c, a, textview_height, textviewcontainer);
                        rl.addView(mainswipelayout);
                    } else {
                        rl.addView(textviewcontainer);
                    }
                }else if(a.getString("type").equalsIgnoreCase("contactphones")){
                    TextView label = getcontactphones(c,a,height);
                    rl.addView(label);
                }
                else if (a.getString("type").equalsIgnoreCase("qrinput") || a.getString("type").equalsIgnoreCase("qryinput")) {
                    // QR inputs add no view of their own here
                } else if (a.getString("type").equalsIgnoreCase("usphonenumber")) {

                    LinearLayout ll = getusphonenumbereditext(c, a, height);
                    rl.addView(ll);
                } else if (a.getString("type").equalsIgnoreCase("readerinput")) {
                    RelativeLayout readericonframe = getReaderInput(c, a, height);
                    rl.addView(readericonframe);
                }  else if (a.getString("type").equalsIgnoreCase("codeboxes")) {
                    LinearLayout layout = getCodeBox(c,a,height);
                    rl.addView(layout);
                } else if (a.getString("type").equalsIgnoreCase("email") || a.getString("type").equalsIgnoreCase("text") || a.getString("type").equalsIgnoreCase("password") || a.getString("type").equalsIgnoreCase("number")) {

                    if (a.has("shadow")) {
                        if (!a.getString("shadow").trim().isEmpty() && !a.getString("shadow").equalsIgnoreCase("null")) {
                            String[] arr = a.getString("shadow").split("\\|");

                            if (arr.length > 2) {
                                int dpVal = common.getxwidth(arr[2], 0);
                            }
                        }
                    }

                    rl.setLayoutParams(rlp);

                    // The switch matches exactly, so "Left" or "CENTER" are ignored.
                    if (a.has("align")) {
                        switch (a.getString("align")) {
                            case "left":
                                rl.setGravity(Gravity.START);
                                break;
                            case "right":
                                rl.setGravity(Gravity.END);
                                break;
                            case "center":
                                rl.setGravity(Gravity.CENTER);
                                break;
                        }
                    }

                    // setGravity replaces the previous gravity, so any position key overrides
                    // "align". Priority is right, then top, then bottom, then left.
                    if (a.has("right")) {
                        rl.setGravity(Gravity.END);
                    } else if (a.has("top")) {
                        rl.setGravity(Gravity.TOP);
                    } else if (a.has("bottom")) {
                        rl.setGravity(Gravity.BOTTOM);
                    } else if (a.has("left")) {
                        rl.setGravity(Gravity.START);
                    }

                    RelativeLayout edittextcontainer = getEdittext(c, a, height);
                    rl.addView(edittextcontainer);
                } else if (a.getString("type").equalsIgnoreCase("select")) {
                    RelativeLayout dropdown = getdropdown(c, a, height, width, parentWidth);
                    rl.addView(dropdown);


                } else if (a.getString("type").equalsIgnoreCase("video")) {
                    LinearLayout videolayout = getVideo(c, a);
                    rl.addView(videolayout);
                } else if (a.getString("type").equalsIgnoreCase("videorecorder")) {
                    View videolayout = getvideorecorder(c, a);
                    rl.addView(videolayout);
                } else if (a.getString("type").equalsIgnoreCase("videobuilder")) {
                    View videolayout = baseactivity.getInstance().getvideobuilder(c, a, height);
                    rl.addView(videolayout);
                }
                else if (a.getString("type").equalsIgnoreCase("photoalbum")) {
                    View photoalbumlayout = baseactivity.getInstance().getphotoalbum(c, a, height);
                    rl.addView(photoalbumlayout);
                } else if (a.getString("type").equalsIgnoreCase("map")) {
                    View googlemap = baseactivity.getInstance().getgooglemapmap(c, a, height);
                    rl.addView(googlemap);
                }
                else if (a.getString("type").equalsIgnoreCase("audiorecorder")) {
                    LinearLayout audiorecorderlayout = getaudiorecorder(c, a);
                    rl.addView(audiorecorderlayout);
                }
                else if (a.getString("type").equalsIgnoreCase("draglogo")) {
                    LinearLayout draglogolayout = getdraglogoview(c, a, height);
                    rl.addView(draglogolayout);
                }
                else if (a.getString("type").equalsIgnoreCase("inlinescroll")) {
                    HorizontalScrollView horizontalfrm = getchecklist(c,a,height);
                    rl.addView(horizontalfrm);

                } else if (a.getString("type").equalsIgnoreCase("float")) {
                    // Case-sensitive match, unlike the type checks.
                    if (a.has("align")) {
                        if (a.getString("align").equals("left")) {
                            rl.setGravity(Gravity.START);
                        } else if (a.getString("align").equals("center")) {
                            rl.setGravity(Gravity.CENTER);
                        } else if (a.getString("align").equals("right")) {
                            rl.setGravity(Gravity.END);
                        }
                    }
                    // Arguments go in the order parentWidth, height, width here, unlike the other
                    // builders.
                    RelativeLayout floatcontainer = getfloatview(c, a, parentWidth, height, width, false);

                    if (a.has("swipeleftitems") || a.has("swiperightitems")) {
                        ViewGroup mainswipelayout = getswipeleftrightview(c, a, 0, floatcontainer);
                        rl.addView(mainswipelayout);
                    } else {
                        rl.addView(floatcontainer);
                    }

                }else if(a.getString("type").equalsIgnoreCase("scrollgroup")){
                    // height is passed twice, as both height and width.
                    RelativeLayout scrollgroupcontainer = getscrollgroupview(c, a, parentWidth, height,height,false);
                    rl.addView(scrollgroupcontainer);
                }
                else if (a.getString("type").equalsIgnoreCase("row")) {
                    RelativeLayout hoizontalscroll = getrowview(c, a, parentWidth, height,height,true);
                    rl.setGravity(Gravity.CENTER_HORIZONTAL);
                    rl.addView(hoizontalscroll);
                } else if (a.getString("type").equalsIgnoreCase("ad")) {
                    if (a.has("align")) {
                        if (a.getString("align").equals("left")) {
                            rl.setGravity(Gravity.START|Gravity.CENTER_VERTICAL);
                        } else if (a.getString("align").equals("center")) {
                            rl.setGravity(Gravity.CENTER);
                        } else if (a.getString("align").equals("right")) {
                            rl.setGravity(Gravity.END|Gravity.CENTER_VERTICAL);
                        }
                    }else{
                        // Ads are centred when no align is given.
                        rl.setGravity(Gravity.CENTER);
                    }
                    View  tv = null;
                    // Each network needs its feature setting to equal "1". Otherwise an alert is
                    // shown and the cell is still added empty.
                    if (a.has("adnetwork") && a.getString("adnetwork").equalsIgnoreCase("appbrain")) {
                        if (xData.getInstance().getSetting(config.FEATURE_APPBRAIN_ENABLE).equalsIgnoreCase("1")) {
                            tv = getappbrainbanner(c, a, height);
                            rl.addView(tv);
                        } else {
                            String title = c.getResources().getString(R.string.developer_sdk_alert_title);
                            String msg = c.getResources().getString(R.string.appbrainsdk_alert_message);
                            configutil.showAlert(title, msg, "", "", "", "");
                        }
                    }else if (a.has("adnetwork") && a.getString("adnetwork").equalsIgnoreCase("admob")) {
                        if (xData.getInstance().getSetting(config.FEATURE_ADMOB_ENABLE).equalsIgnoreCase("1")) {
                            if (a.has("adsubtype") && a.getString("adsubtype").equalsIgnoreCase("native")) {
                                // The native ad builder receives rl and rlp directly, so it may
                                // adjust this cell's layout itself.
                                tv = baseactivity.getInstance().loadnativeadadmob(a, parentWidth, height, rl,null,rlp,isagntlayout);
                            }
                            else{
                                tv = getadmobbanner(c, a, height);
                            }
                            rl.addView(tv);
                        } else {
                            String title = c.getResources().getString(R.string.developer_sdk_alert_title);
                            String msg = c.getResources().getString(R.string.admob_alert_message);
                            configutil.showAlert(title, msg, "", "", "", "");
                        }
                    }
                    else if (a.has("adnetwork") && a.getString("adnetwork").equalsIgnoreCase("ironsource")) {
                        if (xData.getInstance().getSetting(config.FEATURE_IRONSOURCE_ENABLE).equalsIgnoreCase("1")) {
                            // No view is returned; the builder is handed rl to attach the banner.
                            getironsourcebanner(c, a, height, rl);
                        } else {
                            String title = c.getResources().getString(R.string.developer_sdk_alert_title);
                            String msg = c.getResources().getString(R.string.ironsource_alert_message);
                            configutil.showAlert(title, msg, "", "", "", "");
                        }
                    }
                } else if(a.getString("type").contains("twilioroom")){
                    applicationcorebuild.getactivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    rl.addView(getTwilioVideo(c, a, mainrl, height));
                    // Width and height are 0 until layout; posting defers the read until after rl
                    // has been measured.
                    rl.post(new Runnable(){
                        @Override
                        public void run(){
                            BaseFragment.setTwilioCellWidth(BaseFragment.this, rl.getWidth());
                            BaseFragment.setTwilioCellHeight(BaseFragment.this, rl.getHeight());
                        }
                    });
                }
                // Every typed cell is recorded and attached, including unknown types and types
                // whose builder added no child.
                tbvl.add(rl);
                addViewInParent(rl, combinelayout, mainrl, isagntlayout);

                // Runs after the cell is attached, so a missing amount, description or
                // configaction key throws with the empty cell already in place. This type has no
                // builder above.
                if(a.getString("type").equalsIgnoreCase("stripepayment")) {
                    if(a.has("xapicallback_ephemeralcustomer")){
                        String amount = a.getString("amount");
                        String desc = a.getString("description");
                        baseactivity.getinstance().getempheralid(a.getString("xapicallback_ephemeralcustomer"),amount,desc,a.getString("onsuccess_configaction"),a.getString("oncancel_configaction"),a.getString("onerror_configaction"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Width and height default to WRAP_CONTENT; values of 0 or less keep that default.
     */
    public RelativeLayout.LayoutParams setimagewidthheightparams(int width, int height) {
        final RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (width > 0) {
            rlp.width = width;
        }
        if (height > 0) {
            rlp.height = height;
        }
        return rlp;
    }

    /**
     * Width defaults to MATCH_PARENT and height to WRAP_CONTENT; values of 0 or less keep the
     * defaults.
     */
    public RelativeLayout.LayoutParams setlabelheightwidthparams(int width, int height) {
        final RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (width > 0) {
            rlp.width = width;
        }
        if (height > 0) {
            rlp.height = height;
        }
        return rlp;
    }

    /**
     * Returns true only when the check passes. Otherwise it starts a request with code 101 and
     * returns false, so the caller must retry after the permission result.
     */
    public boolean showExternalPermission(){
        if(!checkExternalPermission(applicationcorebuild.getactivity())) {
            ActivityCompat.requestPermissions(applicationcorebuild.getactivity(), new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
            return false;
        }else{
            return true;
        }
    }

    public void showKeyboard(){
        InputMethodManager imm = (InputMethodManager) applicationcorebuild.getactivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput toggles, so this hides the keyboard if it is already showing.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public void showTestToast(String text){
        // Shown only when config.MODE is 2.
        if(config.MODE == 2) {
            Toast.makeText(applicationcorebuild.getactivity(), text, Toast.LENGTH_LONG).show();
        }
    }

    public void showToast(String text){
        Toast.makeText(applicationcorebuild.getactivity(),text,Toast.LENGTH_SHORT).show();
    }

    /**
     * Does nothing unless both scannerView and resultHandler are set.
     */
    public void startQrReader(){
        if(scannerView != null && resultHandler != null) {
            getHelper().setRequirePermissionItem(true, false);

            // When the permission check reports back with a non-null item, the reader is started
            // again.
            if(getHelper().checkRequiredPermission(new ItemChanged() {
                @Override
                public void onItemChanged(Object item) {
                    if(item!=null) {
                        startQrReader();
                    }
                }
            })) {

                // A running camera is stopped first so it is not started twice.
                if(scannerView!= null && scannerView.isShown()) {
                    scannerView.stopCamera();
                }
                scannerView.setVisibility(ZXingScannerView.VISIBLE);

                scannerView.setResultHandler(resultHandler);
                scannerView.startCamera();
                // Flash and formats are applied after startCamera; formats follow the barcode,
                // audioStorage and ISBN flags.
                scannerView.setFlash(false);
                scannerView.setFormats(common.setSupportedFormat(barcodeEnabled,audioStorageGranted,isbnEnabled));
            }else{
                Log.e("return "," No permission");
            }
        }
    }

    public void startTwilioCamera() {}

}
