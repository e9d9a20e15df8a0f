package app.application.corebuildandroid.fragments;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import app.application.corebuildandroid.activities.baseactivity;
import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.model.VideoModel;
import app.application.corebuildandroid.model.cellelementsitem;
import app.application.corebuildandroid.netutils.ConnectivityReceiver;
import app.application.corebuildandroid.scanner.ZXingScannerView;
import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.views.visualizeraudiorecorder;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

/**
 * Abstract base for the app's fragments. It holds shared helpers for building layout params and
 * table cells, and for releasing the scanner, handler, visualizer and timer resources. It also
 * receives connectivity callbacks through ConnectivityReceiverListener.
 */
public abstract class BaseFragment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    private String TAG;
    public boolean isstreamerrunning;

    private JSONObject swarmvideoobject ;
    private String configaction_torunafterstreamvideo;

    /**
     * This is distinct from setAudioTrack below, which differs only in letter case and has an
     * empty body here.
     */
    public void setAudiotrack(){

        setSpeakerPhone(true);

    }
    public void setVideoTrack(){

    }
    public void setAudioTrack(){

    }

    public void restartTwilio(){

    }

    /**
     * The camera is stopped only while the scanner is shown. The reference is cleared even if
     * stopping throws. Activity-wide resources are released last.
     */
    public void releaserunningresources(){
        try {
            if (scannerView != null) {
                if (scannerView.isShown()) {
                    scannerView.stopCamera();
                }
            }
        }catch (Exception ex){ex.printStackTrace();}
        scannerView = null;
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        if (audiovisualizerview != null) {
            audiovisualizerview.clear();
        }
        stopcountdowntimer();
        baseactivity.getInstance().releasebaseresources();
    }

    public void restartstreamingvideo(String configaction_torunafterstreamvideo){
        try {
            // Does nothing while the streamer is already running.
            if(isstreamerrunning){
            }else {
                this.configaction_torunafterstreamvideo=configaction_torunafterstreamvideo;
                // The follow-up action is stored even when there is no saved video object to
                // restart.
                if (swarmvideoobject!=null) {
                    // autostart is set before the permission request, so streaming starts once
                    // permissions are granted.
                    swarmvideoobject.put("autostart","true");
                    enablecameraaudiostoragepermissions(swarmvideoobject);
                }
            }
        }catch (Exception twiex){
            Log.e(TAG,"unable to resume streaming",twiex);
        }
    }


    public List<VideoModel> videoModels = new ArrayList<>();

    public ZXingScannerView scannerView = null;
    private visualizeraudiorecorder audiovisualizerview;
    public AudioManager audioManager = null;

    /**
     * A width or height of zero or less keeps the MATCH_PARENT x WRAP_CONTENT default.
     */
    public LinearLayout.LayoutParams setLayoutHeightWidthMatchParams(int width, int height, LinearLayout.LayoutParams layoutParams) {

        LinearLayout.LayoutParams ret_value = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        if (width > 0) {
            ret_value.width = width;
        }

        if (height > 0) {
            ret_value.height = height;
        }


        return ret_value;
    }
    public RelativeLayout.LayoutParams setLayoutHeightWidthParamsButton(int width, int height) {

        RelativeLayout.LayoutParams ret_value = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);


        if (width > 0) {
            ret_value.width = width;

        }
        if (height > 0) {
            ret_value.height = height;

        }
        return ret_value;
    }
    /**
     * Unlike the button variant, both defaults here are MATCH_PARENT.
     */
    public RelativeLayout.LayoutParams setLayoutHeightWidthMatchParams(int width, int height) {

        RelativeLayout.LayoutParams ret_value = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        if (width > 0) {
            ret_value.width = width;
        }
        if (height > 0) {
            ret_value.height = height;
        }
        return ret_value;

    }
    /**
     * Each later branch replaces the params built before it. With width 200 and height 0 the
     * result is 200 x WRAP_CONTENT. With width 0 and height 80 it is MATCH_PARENT x 80. With both
     * set it is 200 x 80, and with neither it is MATCH_PARENT x MATCH_PARENT.
     */
    public RelativeLayout.LayoutParams setLayoutHeightWidthWrapParams(int width, int height) {

        RelativeLayout.LayoutParams ret_value = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        if (width > 0) {
            ret_value = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }

        if (height > 0) {
            ret_value = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        }
        if (width > 0 && height > 0) {
            ret_value = new RelativeLayout.LayoutParams(width, height);
        }
        return ret_value;
    }


    public void saveelementscellid(JSONObject obj, int textcolor, int fontsize, int fontsize2, int fontstyle, View dependentview,int margin_left,int margin_top,int margin_right,int margin_bottom) {

        try {

            if(obj.has("elementid")||obj.has("cellid")) {
                String elementid = "";
                if (obj.has("elementid")) {
                    elementid = obj.getString("elementid");
                }
                // When both keys are present, cellid wins over elementid.
                if (obj.has("cellid")) {
                    elementid = obj.getString("cellid");
                }
                // These are the sizes from the view's last measure pass, so they are 0 if it has
                // not been measured yet.
                int elementwidth = dependentview.getMeasuredWidth();
                int elementheight = dependentview.getMeasuredHeight();

                boolean isleft = obj.has("left");
                boolean isright = obj.has("right");
                boolean istop = obj.has("top");
                // isabove comes from the "bottom" key.
                boolean isabove = obj.has("bottom");
                baseactivity.getInstance().cellelementsitemarray.add(new cellelementsitem(elementid, elementwidth, elementheight,  dependentview,isleft,isright,istop,isabove,margin_left,margin_top,margin_right,margin_bottom));

                try {
                    // The same data is also recorded in the current table fragment's own list, as
                    // a separate item. A failure here does not undo the activity-level add above.
                    if (baseactivity.getInstance().getCurrentFragment() instanceof tablefragment) {
                        tablefragment ff = (tablefragment) baseactivity.getInstance().getCurrentFragment();
                        ff.cellelementsitemarray.add(new cellelementsitem(elementid, elementwidth, elementheight,  dependentview,isleft,isright,istop,isabove,margin_left,margin_top,margin_right,margin_bottom));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public Handler handler;
    public Runnable runnable;

    public void setParticipateAdapter(){

        try{
            // Both paths fail; the failure is only logged.
            if(videoModels.size()>0) {
                throw null;
            }
            throw null;
        }catch (Exception ex){

            ex.printStackTrace();
        }

    }
    public void setTestAdapter(){

        try{
            videoModels.add(new VideoModel("#3F51B5"));
            videoModels.add(new VideoModel("#303F9F"));
            videoModels.add(new VideoModel("#7894c1"));
            videoModels.add(new VideoModel("#9e9d9b"));
            videoModels.add(new VideoModel("#a9a8a7"));
            videoModels.add(new VideoModel("#00FF00"));
            videoModels.add(new VideoModel("#02cf02"));
            videoModels.add(new VideoModel("#FF0000"));
            videoModels.add(new VideoModel("#057CFE"));
            // Both paths fail; the failure is only logged.
            if(videoModels.size()>0) {
                throw null;
            }
            throw null;
        }catch (Exception ex){

            ex.printStackTrace();
        }

    }

    public void setSpeakerPhone(boolean arg) {

        // The AudioManager is fetched again from the application's current activity on every call
        // and kept in the public field.
        audioManager = (AudioManager)applicationcorebuild.getactivity().getSystemService(Context.AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(arg);

    }

    public void setOnModeChanged(boolean isvideo) {
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setcelllistitems(final Context context, final JSONObject obj, final ArrayList<View> mdialogap, final LinearLayout cellparentview, RelativeLayout sheetparentview, boolean iscelllayout, final int mainheight, final int mainradius, final int mainwidth) {


        try {


            final RelativeLayout linearlayoutinternal = new RelativeLayout(context);
            android.widget.RelativeLayout.LayoutParams cellparams = new android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);

            LinearLayout.LayoutParams cellparamssheet = new LinearLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            if (obj.has("cellid")) {
                linearlayoutinternal.setTag(obj.getString("cellid"));
            }

            if (obj.has("hidden")) {

                // Only the value "0" hides the cell; any other value shows it.
                if (obj.getString("hidden").equalsIgnoreCase("0")) {
                    linearlayoutinternal.setVisibility(View.GONE);
                } else {
                    linearlayoutinternal.setVisibility(View.VISIBLE);
                }

            }

            // This runs after the "hidden" check, so neverhide "false" hides the cell even when
            // "hidden" asked for it to be visible.
            if (obj.has("neverhide")) {

                if (obj.getString("neverhide").equalsIgnoreCase("false")) {
                    linearlayoutinternal.setVisibility(View.GONE);
                }
            }
            int cell_margin_left = 0;
            int cell_margin_right = 0;
            int cell_margin_top = 0;
            int cell_margin_bottom = 0;

            if (obj.has("cell_margin_left")) {
                cell_margin_left = common.getxwidth(obj.getString("cell_margin_left"),0);
            }
            if (obj.has("cell_margin_right")) {
                cell_margin_right = common.getxwidth(obj.getString("cell_margin_right"),0);
            }
            if (obj.has("cell_margin_top")) {
                cell_margin_top = common.getyheight(obj.getString("cell_margin_top"),0);
            }
            if (obj.has("cell_margin_bottom")) {
                cell_margin_bottom = common.getyheight(obj.getString("cell_margin_bottom"),0);
            }

            // A "wrap" value of "1" keeps WRAP_CONTENT height. A mainheight of zero or less never
            // overrides the height.
            if (mainheight > 0) {
                if (obj.has("wrap")) {
                    if (obj.getString("wrap").equalsIgnoreCase("1")) {

                    } else {
                        cellparams.height = mainheight;
                        cellparamssheet.height = mainheight;
                    }
                } else {
                    cellparams.height = mainheight;
                    cellparamssheet.height = mainheight;
                }

            }
            if (mainwidth > 0) {
                cellparams.width = mainwidth;
                cellparamssheet.width = mainwidth;

            }

            // Only one of the two param objects is attached, and only that one gets the margins.
            if (iscelllayout) {

                cellparamssheet.setMargins(cell_margin_left, cell_margin_top, cell_margin_right, cell_margin_bottom);
                linearlayoutinternal.setLayoutParams(cellparamssheet);

            } else {
                cellparams.setMargins(cell_margin_left, cell_margin_top, cell_margin_right, cell_margin_bottom);
                linearlayoutinternal.setLayoutParams(cellparams);

            }
            if (obj.has("cell_backcolor")&& obj.has("type")) {
                if (!obj.getString("type").equalsIgnoreCase("float")) {
                    // The literal string "null" maps to fully transparent. A colour string that
                    // Color.parseColor rejects throws, and the outer catch then drops the whole
                    // cell.
                    linearlayoutinternal.setBackgroundColor(Color.parseColor(!obj.getString("cell_backcolor").equalsIgnoreCase("null") ? obj.getString("cell_backcolor") : "#00FFFFFF"));
                }else{
                    linearlayoutinternal.setBackgroundColor(Color.TRANSPARENT);
                }
            }else{
                linearlayoutinternal.setBackgroundColor(Color.TRANSPARENT);
            }
            // The child count is read before this cell is added. So in the non-cell layout only
            // the first cell keeps its colour, and every later one is transparent.
            if (!iscelllayout) {
                if(cellparentview.getChildCount()>0) {
                    linearlayoutinternal.setBackgroundColor(Color.TRANSPARENT);
                }
            }

            if (obj.has("cell_backalpha")) {
                // A value that cannot be parsed as a float throws and the cell is skipped.
                linearlayoutinternal.setAlpha(Float.parseFloat(obj.getString("cell_backalpha")));
            }

            // These rules reach the view only when cellparams is the attached object, which means
            // iscelllayout is false. The view holds that same object, so rules added after
            // setLayoutParams still apply at the next layout.
            if (obj.has("left")) {
                cellparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
            if (obj.has("right")) {
                cellparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            if (obj.has("top")) {
                cellparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            }
            if (obj.has("bottom")) {
                cellparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }


            // Children are generated before the cell is recorded or attached. An exception at any
            // earlier step leaves both mdialogap and the parent unchanged.
            generatecellitems(context, obj, linearlayoutinternal, cellparams, cellparamssheet, iscelllayout, mainwidth, mainheight, mainradius,false);
            mdialogap.add(linearlayoutinternal);
            addViewInParent(linearlayoutinternal,cellparentview,sheetparentview,iscelllayout);



        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

}
