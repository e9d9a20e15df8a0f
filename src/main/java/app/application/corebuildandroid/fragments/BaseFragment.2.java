package app.application.corebuildandroid.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.fragment.app.Fragment;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.activities.baseactivity;
import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.interfaces.ApiResponseListener;
import app.application.corebuildandroid.interfaces.ItemChanged;
import app.application.corebuildandroid.netutils.ConnectivityReceiver;
import app.application.corebuildandroid.utils.ImageLoadingManger;
import app.application.corebuildandroid.utils.TaskResult;
import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.utils.config;
import app.application.corebuildandroid.utils.configutil;
import app.application.corebuildandroid.utils.xData;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for the app's fragments: audio download and playback hooks, permission prompts with
 * retries, edge-tap handling on render cells and cell border styling. Connectivity callbacks come
 * from ConnectivityReceiver.
 */
public abstract class BaseFragment extends Fragment implements
        ConnectivityReceiver.ConnectivityReceiverListener {

    public boolean audioStorageGranted = false;
    public boolean barcodeEnabled = false;

    public void createRoomConnection(boolean audioEnabled, boolean videoEnabled) {}

    /**
     * Saves to a new timestamped .m4a file in the media directory. Names are unique only to the
     * second, so two calls within the same second target the same path. A failed download is
     * ignored.
     */
    public void downloadaudiofile(String url,String configactionsuccess,String configactionfail,boolean playFile) {
        String getfilemediadir =  config.dirmedia;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String currentDateAndTime = sdf.format(new Date());
        File myFile = new File(getfilemediadir,"Myfile." + currentDateAndTime +".m4a");
        File dir = new File(getfilemediadir);

        try { // Make sure the media directory exists.
            // A failure here is only logged and the download is still attempted.
            if(!dir.exists()) {dir.mkdirs();}
        }catch (Exception ex){ex.printStackTrace(); }

        getHelper().xapi_downloadfile(applicationcorebuild.getactivity(), url, myFile.getAbsolutePath(), new ApiResponseListener() {
            @Override
            public void onResponse(TaskResult response) {
                if (response.isSuccess()){
                    // Maps the source URL to the local path, so the URL can later be looked up as
                    // a setting key.
                    xData.getInstance().saveSetting(url,myFile.getAbsolutePath());
                    if (playFile) playaudiofile(myFile.getAbsolutePath(),configactionsuccess,configactionfail);
                }

            }
        });

    }
        public void downloadaudiofileadvanced(String url,String configaction,String on_error,String configactionsuccess,String configactionfail,String targetvariable,boolean playFile) {
            String getfilemediadir =  config.dirmedia;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String currentDateAndTime = sdf.format(new Date());
            File myFile = new File(getfilemediadir, "Myfile." + currentDateAndTime + ".m4a");
            File dir = new File(getfilemediadir);

            try { // Make sure the media directory exists.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The pre-download action runs at once, before the download starts, not when it
            // completes.
            configaction = common.updateconfigaction(configaction);
            configutil.configaction(configaction);

        getHelper().xapi_downloadfile(applicationcorebuild.getactivity(), url, myFile.getAbsolutePath(), new ApiResponseListener() {
            @Override
            public void onResponse(TaskResult response) {
                if (response.isSuccess()){
                    xData.getInstance().saveSetting(url,myFile.getAbsolutePath());
                    if (playFile) playaudiofileadvanced(myFile.getAbsolutePath(),configactionsuccess,configactionfail,targetvariable);
                }else {
                    // The "ERROR" placeholder in on_error is replaced with the response data
                    // before the action runs.
                    configutil.configaction(common.updateconfigaction(on_error.replace("ERROR",response.getData().toString())));

                }

            }
        });

    }
    // ===========================
// ENABLE AUDIO PICKER AND SAVE STORAGE ACCESS PERMISSIONS
// ===========================
    public void enableaudiostoragepermissions(JSONObject jsonObject){
        // A non-null item means access was granted. A null item counts one failed attempt and asks
        // again while fewer than 3 have been counted.
        baseactivity.getInstance().checkaudiostoragepermission(new ItemChanged() {
            @Override
            public void onItemChanged(Object item) {
                if (item != null)  { try {  // Code to handle permission is enabled
                    // savemethod is stored only when the request carries one; otherwise any
                    // earlier stored value stays.
                    if (jsonObject.has("savemethod")) {
                        String savemethod = jsonObject.getString("savemethod");
                        xData.getInstance().saveSetting(xData.savemethod,savemethod);


                    }
                }catch (Exception e){ e.printStackTrace(); }
                } else {
                    incrementAudioPermissionAttempt(BaseFragment.this); // Use BaseFragment.this to refer to the current instance

                    if (getAudioPermissionAttempt(BaseFragment.this) < 3) {
                        enableaudiostoragepermissions(jsonObject);
                    }
                }
            }
        });

    }
    // ===========================
// ENABLE CAMERA, AUDIO AND STORAGE ACCESS PERMISSIONS
// ===========================
    public void enablecameraaudiostoragepermissions(JSONObject jsonObject){
        // On grant this chains into the audio/storage request. On denial it uses the same attempt
        // counter as that request, so both prompts share one budget of 3.
        baseactivity.getInstance().checkcamerapermission(new ItemChanged() {
            @Override
            public void onItemChanged(Object item) {
                if (item != null)  {  // Code to handle permission is enabled
                    enableaudiostoragepermissions(jsonObject);
                    // The granted item must be a Boolean; any other type throws
                    // ClassCastException, which nothing here catches.
                    barcodeEnabled = (boolean) item;

                } else {
                    incrementAudioPermissionAttempt(BaseFragment.this); // Use BaseFragment.this to refer to the current instance

                    if (getAudioPermissionAttempt(BaseFragment.this) < 3) {
                        enablecameraaudiostoragepermissions(jsonObject);
                    }
                }
            }
        });

    }
    // ===========================
// RENDER PLAYBACK TOUCH AND CONFIGURATION
// ===========================
    private RelativeLayout mLayout;
    private float touchedCordinateX = 0.0f, touchedCordinateY = 0.0f;
    /**
     * Returns true only when a tap inside the chosen edge zone fired its action. Any other align
     * value, a disabled edge or a missing "ontap_margin_<align>" key (a JSONException, which is
     * logged) gives false. The array must hold at least two values, x then y, because index errors
     * are not caught here.
     */
    public boolean cellAlignClick(RelativeLayout render, Context context,int screenheight, int screenwidth, String align,JSONObject rowData,float[] singlemagicgramarray ) {
        try {
            float x = singlemagicgramarray[0];
            float y = singlemagicgramarray[1];
            if (align.equalsIgnoreCase("right")) {
                // The right zone is measured inward from the screen width. If the margin resolves
                // to 200 on a 1080-wide screen, only taps with x > 880 count.
                if (x > (screenwidth - common.getxCellMarginePosition(rowData.getString("ontap_margin_" + align),screenwidth))) {
                    // Perform click event
                    if (rowData.has("ontap_" + align + "_enabled") && rowData.getString("ontap_" + align + "_enabled").equalsIgnoreCase("1")) {
                        configutil.configaction(common.updateconfigaction(rowData.has("ontap_right_configaction") ? rowData.getString("ontap_right_configaction") : ""));
                        createAnimateImage(render, rowData.has("ontap_right_image") ? rowData.getString("ontap_right_image") : "", rowData.has("ontap_right_imageanimate_show") ? rowData.getString("ontap_right_imageanimate_show") : "", rowData.has("ontap_right_imageanimate_hide") ? rowData.getString("ontap_right_imageanimate_hide") : "",rowData.has("ontap_image_onclick")?rowData.getString("ontap_image_onclick"):"");

                        return true;
                    }
                }
            } else if (align.equalsIgnoreCase("left")) {
                if (x < common.getxCellMarginePosition(rowData.getString("ontap_margin_" + align),screenwidth)) {
                    // Perform click event
                    if (rowData.has("ontap_" + align + "_enabled") && rowData.getString("ontap_" + align + "_enabled").equalsIgnoreCase("1")) {
                        configutil.configaction(common.updateconfigaction(rowData.has("ontap_left_configaction") ? rowData.getString("ontap_left_configaction") : ""));
                        createAnimateImage(render, rowData.has("ontap_left_image") ? rowData.getString("ontap_left_image") : "", rowData.has("ontap_left_imageanimate_show") ? rowData.getString("ontap_left_imageanimate_show") : "", rowData.has("ontap_left_imageanimate_hide") ? rowData.getString("ontap_left_imageanimate_hide") : "",rowData.has("ontap_image_onclick")?rowData.getString("ontap_image_onclick"):"");
                        return true;
                    }
                }
            } else if (align.equalsIgnoreCase("top")) {
                if (y < common.getyCellMarginePosition(rowData.getString("ontap_margin_" + align),screenheight)) {
                    if (rowData.has("ontap_" + align + "_enabled") && rowData.getString("ontap_" + align + "_enabled").equalsIgnoreCase("1")) {
                        configutil.configaction(common.updateconfigaction(rowData.has("ontap_top_configaction") ? rowData.getString("ontap_top_configaction") : ""));
                        createAnimateImage(render, rowData.has("ontap_top_image") ? rowData.getString("ontap_top_image") : "", rowData.has("ontap_top_imageanimate_show") ? rowData.getString("ontap_top_imageanimate_show") : "", rowData.has("ontap_top_imageanimate_hide") ? rowData.getString("ontap_top_imageanimate_hide") : "",rowData.has("ontap_image_onclick")?rowData.getString("ontap_image_onclick"):"");

                        return true;
                    }
                }
            } else if (align.equalsIgnoreCase("bottom")) {
                // The bottom zone mirrors the right one. With a 1920 height and a margin of 300,
                // only taps with y > 1620 count.
                if (y > (screenheight - common.getyCellMarginePosition(rowData.getString("ontap_margin_" + align),screenheight))) {
                    if (rowData.has("ontap_" + align + "_enabled") && rowData.getString("ontap_" + align + "_enabled").equalsIgnoreCase("1")) {
                        configutil.configaction(common.updateconfigaction(rowData.has("ontap_bottom_configaction") ? rowData.getString("ontap_bottom_configaction") : ""));
                        createAnimateImage(render, rowData.has("ontap_top_image") ? rowData.getString("ontap_top_image") : "", rowData.has("ontap_top_imageanimate_show") ? rowData.getString("ontap_top_imageanimate_show") : "", rowData.has("ontap_top_imageanimate_hide") ? rowData.getString("ontap_top_imageanimate_hide") : "",rowData.has("ontap_image_onclick")?rowData.getString("ontap_image_onclick"):"");
                        return true;
                    }
                }
            }
        }catch (JSONException e){ e.printStackTrace(); }
        return false;
    }
    /**
     * Only children tagged "Animation" are removed; other views in the layout stay.
     */
    public void clearAnimResources() {
        if(mLayout == null) return;
        // Iterate backwards so removing a child does not skip the next one
        for (int i = mLayout.getChildCount() - 1; i >= 0; i--) {
            View child = mLayout.getChildAt(i);
            if(child.getTag() != null && child.getTag().equals("Animation")) mLayout.removeView(child);
        }
    }

    /**
     * Each call wraps a 50x50 px image in a new layout added to render, so repeated taps stack
     * layers. The image is placed by its left and top margins at the last stored touch point.
     */
    public void createAnimateImage(RelativeLayout render, String image, String animateshow,String animatehide,String configaction) {

        RelativeLayout mLayout = new RelativeLayout(applicationcorebuild.getactivity());

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(50, 50);
        ImageView ivAnim = new ImageView(applicationcorebuild.getactivity());
        // This tag is what clearAnimResources matches on.
        ivAnim.setTag("Animation");
        lp.setMargins((int)touchedCordinateX, (int)touchedCordinateY, 0, 0);
        ImageLoadingManger.getInstance().getImageAsset(image,ivAnim,"imageasset",0,0);
        ivAnim.setLayoutParams(lp);
        mLayout.addView(ivAnim);
        render.addView(mLayout);
        configutil.imageAnimation(animateshow,animatehide,ivAnim,mLayout);
        // Tapping the wrapper, not only the image, runs the configured action.
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                configutil.configaction(common.updateconfigaction(configaction));
            }
        });
    }
        /**
         * View lookups resolve against getParentView() rather than the fragment's own view.
         */
        public View findViewById(int resId){
        return  getParentView().findViewById(resId);
    }
    /**
     * Later keys override earlier ones, so cell_borderwidth beats table_bordersize, which beats
     * cellborder_size. The literal string "null" is treated as absent. A color that
     * Color.parseColor rejects throws and is caught at the end, so the remaining styling steps are
     * skipped.
     */
    public void generatecellborderstyle(JSONObject jsonObject,RelativeLayout linearLayout,int cellheight){

        try {
            int border = 1;

            if (jsonObject.has("cellborder_size")) {
                if (!jsonObject.getString("cellborder_size").equalsIgnoreCase("null")) {
                    border = common.getbordermeasurementvalue(jsonObject.getString("cellborder_size"), 0);
                }
            }
            if (jsonObject.has("table_bordersize")) {
                if (!jsonObject.getString("table_bordersize").equalsIgnoreCase("null")) {
                    border = common.getbordermeasurementvalue(jsonObject.getString("table_bordersize"), 0);

                }
            }
            if (jsonObject.has("cell_borderwidth")) {
                if (!jsonObject.getString("cell_borderwidth").equalsIgnoreCase("null")) {
                    border = common.getbordermeasurementvalue(jsonObject.getString("cell_borderwidth"), 0);

                }
            }
            int radius = 0;
            if (jsonObject.has("cellborder_radius")) {
                if (!jsonObject.getString("cellborder_radius").equalsIgnoreCase("null")) {
                    radius = common.getbordermeasurementvalue(jsonObject.getString("cellborder_radius"), 0);
                }
            }
            int bottomborderwidth = 1;

            if (jsonObject.has("cell_bottomborderwidth")) {
                if (!jsonObject.getString("cell_bottomborderwidth").equalsIgnoreCase("null")) {
                    bottomborderwidth = common.getbordermeasurementvalue(jsonObject.getString("cell_bottomborderwidth"), 0);

                }
            }
            if (jsonObject.has("bottomborderwidth")) {
                if (!jsonObject.getString("bottomborderwidth").equalsIgnoreCase("null")) {
                    bottomborderwidth = common.getbordermeasurementvalue(jsonObject.getString("bottomborderwidth"), 0);

                }
            }
            // Corner radius is held at 1 or more even when the key is absent or resolves to 0.
            if (radius < 1) radius = 1;
            // A cell border color takes precedence over a table border color; only one of the two
            // strokes is applied.
            if (jsonObject.has("cell_bordercolor") && !jsonObject.getString("cell_bordercolor").equalsIgnoreCase("null")) {// PROCESS CELL BORDER COLOR
                    int bordercolor;
                    if (jsonObject.has("cell_bordercolor")) {
                        bordercolor = Color.parseColor(jsonObject.getString("cell_bordercolor"));
                    } else {
                        bordercolor = Color.parseColor("#00FFFFFF");
                    }

                    linearLayout.setBackgroundResource(R.drawable.style_edittext);
                    // This cast requires style_edittext to inflate as a GradientDrawable;
                    // otherwise the ClassCastException skips the rest of this method.
                    GradientDrawable myGrad = (GradientDrawable) linearLayout.getBackground();

                    myGrad.setStroke(border, bordercolor);
                    myGrad.setCornerRadius(radius);
            } else
            if (jsonObject.has("table_bordercolor") && !jsonObject.getString("table_bordercolor").equalsIgnoreCase("null")) {// PROCESS TABLE BORDER COLOR
                    int bordercolor;
                    if (jsonObject.has("table_bordercolor")) {
                        bordercolor = Color.parseColor(jsonObject.getString("table_bordercolor"));
                    } else {
                        bordercolor = Color.parseColor("#00FFFFFF");
                    }

                    linearLayout.setBackgroundResource(R.drawable.style_edittext);
                    GradientDrawable myGrad = (GradientDrawable) linearLayout.getBackground();

                    myGrad.setStroke(border, bordercolor);
                    myGrad.setCornerRadius(radius);
            }

            // The bottom-strip branch and the per-corner radius branch exclude each other. If any
            // bottom-border key is present, the cell_border_radius* keys are ignored.
            if (jsonObject.has("cell_bottombordercolor") || (jsonObject.has("bottombordercolor") || jsonObject.has("bottomborderwidth"))) {// PROCESS BOTTOM BORDER
                // Failures here are caught locally, so a bad bottom color does not undo a stroke
                // already applied above.
                try {
                    int bottombordercolor = Color.parseColor("#00FFFFFF");

                    if (jsonObject.has("cell_bottombordercolor")) {
                        bottombordercolor = Color.parseColor(jsonObject.getString("cell_bottombordercolor"));
                    }
                    if (jsonObject.has("bottombordercolor")) {
                        bottombordercolor = Color.parseColor(jsonObject.getString("bottombordercolor"));
                    }
                    // Without a "width" key the strip is given a width of 0.
                    int width = 0;
                    if (jsonObject.has("width")) {
                        width = common.getxwidth(jsonObject.getString("width"), 0);
                    }

                    // Create bottom border.
                    RelativeLayout border_bottom = new RelativeLayout(applicationcorebuild.getactivity());
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            width,
                            bottomborderwidth
                    );


                    border_bottom.setLayoutParams(layoutParams);
                    border_bottom.setBackgroundColor(bottombordercolor);

                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)
                            border_bottom.getLayoutParams();

                    lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    lp.addRule(RelativeLayout.CENTER_HORIZONTAL);

                    // The strip is added as a child, so calling this again on the same layout adds
                    // another strip.
                    linearLayout.addView(border_bottom);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else if (jsonObject.has("cell_border_radius") || (jsonObject.has("cell_border_radius_top") || jsonObject.has("cell_border_radius_bottom"))) {
                int strokeColor = Color.parseColor("#00FFFFFF");
                int fillColor = Color.parseColor("#00FFFFFF");
                if (jsonObject.has("cell_backcolor")) {
                    if (!jsonObject.getString("cell_backcolor").equalsIgnoreCase("null")) {

                        fillColor = Color.parseColor(jsonObject.getString("cell_backcolor"));
                    }
                }

                int topleftradius = 0;
                int topRightradius = 0;
                int bottomleftradius = 0;
                int bottomRightradius = 0;
                if (jsonObject.has("cell_border_radius_top")) {
                    if (!jsonObject.getString("cell_border_radius_top").equalsIgnoreCase("null")) {

                        topleftradius = common.getbordermeasurementvalue(jsonObject.getString("cell_border_radius_top"), 0);
                        topRightradius = common.getbordermeasurementvalue(jsonObject.getString("cell_border_radius_top"), 0);

                    }
                }
                if (jsonObject.has("cell_border_radius_bottom")) {
                    if (!jsonObject.getString("cell_border_radius_bottom").equalsIgnoreCase("null")) {

                        bottomleftradius = common.getbordermeasurementvalue(jsonObject.getString("cell_border_radius_bottom"), 0);
                        bottomRightradius = common.getbordermeasurementvalue(jsonObject.getString("cell_border_radius_bottom"), 0);
                    }
                }
                // The uniform radius overrides the separate top and bottom values, whatever their
                // order in the JSON.
                if (jsonObject.has("cell_border_radius")) {
                    if (!jsonObject.getString("cell_border_radius").equalsIgnoreCase("null")) {

                        topleftradius = common.getbordermeasurementvalue(jsonObject.getString("cell_border_radius"), 0);
                        topRightradius = common.getbordermeasurementvalue(jsonObject.getString("cell_border_radius"), 0);
                        bottomleftradius = common.getbordermeasurementvalue(jsonObject.getString("cell_border_radius"), 0);
                        bottomRightradius = common.getbordermeasurementvalue(jsonObject.getString("cell_border_radius"), 0);
                    }
                }
                if (jsonObject.has("cellborder_color")) {

                    if (!jsonObject.getString("cellborder_color").equalsIgnoreCase("null")) {

                        strokeColor = Color.parseColor(jsonObject.has("cellborder_color") ? jsonObject.getString("cellborder_color") : "#00FFFFFF");
                    }
                }
                // cell_bordercolor wins over cellborder_color when both are set.
                if (jsonObject.has("cell_bordercolor")) {

                    if (!jsonObject.getString("cell_bordercolor").equalsIgnoreCase("null")) {

                        strokeColor = Color.parseColor(jsonObject.has("cell_bordercolor") ? jsonObject.getString("cell_bordercolor") : "#00FFFFFF");
                    }
                }


                // This replaces any background set earlier, including the style_edittext stroke
                // above. The fill comes from cell_backcolor, and the default fill and stroke are
                // fully transparent.
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(fillColor);
//  define all of the radii in order:
                gd.setCornerRadii(new float[]{
                        /*top-left*/topleftradius, topleftradius,
                        /*top-right*/topRightradius, topRightradius,
                        /*bottom-right*/bottomRightradius, bottomRightradius,
                        /*bottom-left*/bottomleftradius, bottomleftradius});
                gd.setStroke(border, strokeColor);


                linearLayout.setBackground(gd);

            }


        }
        catch (Exception e){
            e.printStackTrace();
        }
    }


}
