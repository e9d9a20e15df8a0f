package app.application.corebuildandroid.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.fragment.app.Fragment;
import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.model.cellelementsitem;
import app.application.corebuildandroid.netutils.ConnectivityReceiver;
import app.application.corebuildandroid.utils.common;
import com.google.android.gms.ads.nativead.MediaView;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseFragment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    private View view;

    // Builds a native ad media container and lays it out from the JSON attributes of a cell.
    @SuppressLint("ClickableViewAccessibility")
    public RelativeLayout getnativeadmediaview(Context context, JSONObject object, int contentholderHeight, int cellheight, int cellwidth) {
        RelativeLayout carouselcontainer = new RelativeLayout(context);
        RelativeLayout.LayoutParams carouselparam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int carouselwidth = common.dpToPx(100);
        int carouselheight = common.dpToPx(60);
        // A zero content holder height falls back to the cell height for all vertical scaling
        // below.
        contentholderHeight = contentholderHeight == 0 ? cellheight : contentholderHeight;
        try {
            if (object.has("width")) {
                carouselwidth = common.getxwidth(object.getString("width"), cellwidth);
            }
            if (object.has("height")) {
                carouselheight = common.getyheight(object.getString("height"), cellheight);
            }
            // A ratio recomputes one side from the other. Width wins when both are given. Height
            // here is scaled against contentholderHeight, not cellheight as above.
            if (object.has("ratio")) {
                if (object.has("width")) {
                    carouselwidth = common.getxwidth(object.getString("width"), cellwidth);
                    carouselheight = common.calculateimageratio(carouselwidth, true, object.getString("ratio"));
                } else if (object.has("height")) {
                    carouselheight = common.getyheight(object.getString("height"), contentholderHeight);
                    carouselwidth = common.calculateimageratio(carouselheight, false, object.getString("ratio"));
                }
            }
            // A zero height becomes 60 dp unless the cell has "cell_height", in which case it
            // fills the content holder.
            if (carouselheight == 0 && !object.has("cell_height")) {
                carouselheight = common.dpToPx(60);
            } else if (carouselheight == 0) {
                carouselheight = contentholderHeight;
            }

            carouselparam.width = carouselwidth;
            carouselparam.height = carouselheight;

            if (object.has("relativeto")) {
                // Stays hidden until placed. If the origin has no view, or placement throws, the
                // container is returned GONE.
                carouselcontainer.setVisibility(View.GONE);
                String[] separated = object.getString("relativeto").split("\\|");
                // The format is "id|height|position". Missing parts become empty strings, and the
                // pipe is escaped because split takes a regex.
                String relativeid = separated.length < 1 ? "" : separated[0];
                String relativeh = separated.length < 2 ? "" : separated[1];
                String position = separated.length >= 3 ? separated[2] : "";
                cellelementsitem originview = common.fetchoriginviewfromarraylist(relativeid);
                if (originview == null) {
                    //when no origin view found
                    int yheight = 0;
                    int xwwidth = 0;
                    try {
                        // A numeric relativeid is taken as both the x and y offset. A numeric
                        // relativeh then replaces the y offset.
                        xwwidth = relativeid.trim().isEmpty() || !common.isnumeric(relativeid) ? 0 : common.getxwidth(relativeid, cellwidth);
                        yheight = relativeid.trim().isEmpty() || !common.isnumeric(relativeid) ? 0 : common.getyheight(relativeid, contentholderHeight);
                        yheight = relativeh.trim().isEmpty() || !common.isnumeric(relativeh) ? yheight : common.getyheight(relativeh, contentholderHeight);
                    } catch (Exception ea) {
                        ea.printStackTrace();
                    }
                    carouselcontainer.setVisibility(View.VISIBLE);
                    saveelementscellid(object, cellwidth, contentholderHeight, carouselwidth, carouselheight, carouselcontainer, xwwidth, 0, yheight, 0);
                } else {
                    View bitmask = originview.getView();
                    if (bitmask != null) {
                        try {
                            // -1 marks a side with no margin given, so a real 0 margin stays
                            // distinct.
                            int leftmargin = object.has("left") ? common.getxwidth(object.getString("left"), cellwidth) : -1;
                            int rightmargin = object.has("right") ? common.getxwidth(object.getString("right"), cellwidth) : -1;
                            int topmargin = object.has("top") ? common.getyheight(object.getString("top"), contentholderHeight) : -1;
                            int bottommargin = object.has("bottom") ? common.getyheight(object.getString("bottom"), contentholderHeight) : -1;
                            common.setviewrelativetoorigin(applicationcorebuild.getactivity(), bitmask, carouselparam, carouselcontainer, originview, relativeid, relativeh, position, object, leftmargin, rightmargin, topmargin, bottommargin);
                            // "auto" means WRAP_CONTENT. Without a height key, the container
                            // copies the origin view's height.
                            if (object.has("height")) {
                                if (object.getString("height").equalsIgnoreCase("auto")) {
                                    carouselparam.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                                } else {
                                    carouselparam.height = carouselheight;
                                }
                            } else {
                                if (!object.has("height")) {
                                    carouselheight = originview.getHeight();
                                    carouselparam.height = carouselheight;
                                } else if (object.getString("height").equalsIgnoreCase("auto")) {
                                    carouselparam.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                                }
                            }
                            // Width follows the same rule: a value is used as given, "auto" wraps,
                            // and an absent key copies the origin's width.
                            if (object.has("width") && !object.getString("width").equalsIgnoreCase("auto")) {
                                carouselparam.width = carouselwidth;
                            } else {
                                if (object.has("width") && object.getString("width").equalsIgnoreCase("auto")) {
                                    carouselparam.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                                } else {
                                    carouselwidth = originview.getWidth();
                                    carouselparam.width = carouselwidth;
                                }
                            }
                            carouselcontainer.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                // Without "relativeto", absent sides get a 0 margin. Top and bottom are scaled
                // against cellheight here, not contentholderHeight.
                int leftmargin = object.has("left") ? common.getxwidth(object.getString("left"), cellwidth) : 0;
                int rightmargin = object.has("right") ? common.getxwidth(object.getString("right"), cellwidth) : 0;
                int topmargin = object.has("top") ? common.getyheight(object.getString("top"), cellheight) : 0;
                int bottommargin = object.has("bottom") ? common.getyheight(object.getString("bottom"), cellheight) : 0;
                carouselparam.setMargins(leftmargin, topmargin, rightmargin, bottommargin);
            }
            // Alignment rules are added for every side key present, whether or not the view was
            // placed relative to an origin.
            if (object.has("left")) {
                carouselparam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
            if (object.has("right")) {
                carouselparam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            if (object.has("top")) {
                carouselparam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            }
            if (object.has("bottom")) {
                carouselparam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
            MediaView carouseldisplay = new MediaView(context);
            // The media view fills the container, so the container's params alone decide the ad's
            // size.
            RelativeLayout.LayoutParams relativeparam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

            //check padding
            if (object.has("padding")) {
                int[] paddingvalues = common.getpaddingmargin(object.getString("padding"));
                // Lists shorter than four values are ignored and leave padding unchanged.
                if (paddingvalues.length >= 4) {
                    carouseldisplay.setPadding(paddingvalues[3], paddingvalues[2], paddingvalues[1], paddingvalues[2]);
                }
            }
            //check margin
            if (object.has("margin")) {
                int[] marginvalues = common.getpaddingmargin(object.getString("margin"));
                // Likewise, fewer than four margin values leave the media view's margins at zero.
                if (marginvalues.length >= 4) {
                    relativeparam.setMargins(marginvalues[3], marginvalues[2], marginvalues[1], marginvalues[2]);
                }
            }
            carouseldisplay.setLayoutParams(relativeparam);

            carouselcontainer.setLayoutParams(carouselparam);
            carouselcontainer.addView(carouseldisplay);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Measures before saving so the container has a measured size before it is attached. A
            // positive width or height is measured EXACTLY; WRAP_CONTENT or MATCH_PARENT width, or
            // a non-positive height, is measured UNSPECIFIED. This also runs after a
            // JSONException, so the defaults of 100x60 dp can still be recorded.
            carouselcontainer.measure(ViewGroup.getChildMeasureSpec(0, 0, carouselparam.width), (carouselparam.height > 0 ? View.MeasureSpec.makeMeasureSpec(carouselparam.height, View.MeasureSpec.EXACTLY) : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)));
            saveelementscellid(object, cellwidth, contentholderHeight, carouselwidth, carouselheight, carouselcontainer, carouselparam.leftMargin, carouselparam.rightMargin, carouselparam.topMargin, carouselparam.bottomMargin);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return carouselcontainer;
    }
}
