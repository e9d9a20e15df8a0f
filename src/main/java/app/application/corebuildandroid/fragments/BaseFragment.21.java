package app.application.corebuildandroid.fragments;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.fragment.app.Fragment;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.activities.baseactivity;
import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.model.cellelementsitem;
import app.application.corebuildandroid.netutils.ConnectivityReceiver;
import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.utils.configutil;
import app.application.corebuildandroid.utils.xData;
import app.application.corebuildandroid.views.lockablescrollview;
import app.application.corebuildandroid.views.rectangeview;
import com.bumptech.glide.Glide;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * Builders that turn JSON descriptions into rectangle, row and scroll-group layouts.
 */
public abstract class BaseFragment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    private View view;

    /**
     * Builds a layout holding one view that draws a coloured, bordered, rounded rectangle. Any
     * exception is printed, and the partly configured layout is still returned.
     */
    public RelativeLayout getrectangeview(Context context, final JSONObject object, final int width, int height){
        RelativeLayout relativeLayout=new RelativeLayout(context);
        try{
            View v=new View(context);
            int rectanglewidth=0;
            int rectangleheight=0;
            int bordercolor=0;
            int borderradius=0;
            int backcolor=0;
            int borderwidth=0;

            if(object.has("width")){
                rectanglewidth=common.getxwidth(object.getString("width"),0);
            }

            if(object.has("height")&&!object.getString("height").equalsIgnoreCase("auto")){
                rectangleheight=common.getyheight((object.getString("height")),height);
            }
            if(object.has("color")){
                backcolor=Color.parseColor(object.getString("color"));
            }
            // "background" is read after "color", so it wins when both are set.
            if(object.has("background")){
                backcolor=Color.parseColor(object.getString("background"));
            }
            if(object.has("cell_bordercolor")){
                bordercolor=Color.parseColor(object.getString("cell_bordercolor"));
            }
            if(object.has("borderradius")){
                borderradius=common.getbordermeasurementvalue(object.getString("borderradius"),0);
            }
            if(object.has("cell_borderwidth")){
                borderwidth=common.getbordermeasurementvalue(object.getString("cell_borderwidth"),0);
            }
            // With no height, or "auto", the height becomes the width argument, not
            // rectanglewidth. A width argument of 300 gives a height of 300.
            if(rectangleheight==0){
                rectangleheight=width;
            }
            if(object.has("elementid")||object.has("cellid")){
                String cellid="";
                String elementid="";
                if(object.has("elementid")){
                    elementid=object.getString("elementid");
                    cellid=elementid;
                }
                if(object.has("cellid")){
                    cellid=object.getString("cellid");
                }

                // When both keys exist, "cellid" wins over "elementid". This call appends a new
                // entry with the measured size and does not check for an existing entry with the
                // same id.
                baseactivity.getInstance().cellelementsitemarray.add(new cellelementsitem(cellid, rectanglewidth, rectangleheight));
            }
            RelativeLayout.LayoutParams layoutparam=setLayoutHeightWidthWrapParams(rectanglewidth,rectangleheight);
            int marginleft=0;
            int marginright=0;
            int margintop=0;
            int marginbottom=0;
            if (object.has("left")) {
                marginleft=common.getxwidth(object.getString("left"),0);
            }
            if (object.has("right")) {
                marginright=common.getxwidth(object.getString("right"),0);
            }
            if(object.has("top")){
                // Top and bottom offsets are scaled against the width argument, while left and
                // right use 0.
                margintop=common.getyheight(object.getString("top"),width);
            }
            if (object.has("bottom")) {
                marginbottom=common.getyheight(object.getString("bottom"),width);
            }
            layoutparam.setMargins(marginleft,margintop,marginright,marginbottom);
            if (object.has("left")) {
                layoutparam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
            if (object.has("right")) {
                layoutparam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            if(object.has("top")){
                layoutparam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            }
            if (object.has("bottom")) {
                layoutparam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }

            // Padding uses the same top, right, bottom, left order as "margin".
            if(object.has("padding")){
                int[] values=common.getpaddingmargin(object.getString("padding"));
                if(values.length>=4){
                    relativeLayout.setPadding(values[3],values[0],values[1],values[2]);
                }
            }
            // "margin" runs after the left/right/top/bottom margins and replaces all four, but the
            // ALIGN_PARENT rules added from those keys stay. Values arrive as top, right, bottom,
            // left, so index 3 is the left edge. Arrays shorter than four are ignored.
            if(object.has("margin")){
                int[] values=common.getpaddingmargin(object.getString("margin"));
                if(values.length>=4){
                    layoutparam.setMargins(values[3],values[0],values[1],values[2]);
                }
            }
            relativeLayout.setLayoutParams(layoutparam);
            // The listener sits on the inner view, so clicks on the layout's padding do not reach
            // it.
            if(object.has("onclick_configaction")){
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{
                            configutil.configaction(common.updateconfigaction(object.getString("onclick_configaction")));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
            // One colour fills all three colour slots of the drawable.
            rectangeview drawable=new rectangeview(backcolor,backcolor,backcolor,borderwidth,bordercolor,borderradius);
            v.setBackground(drawable);
            relativeLayout.addView(v);
        }catch (Exception e){
            e.printStackTrace();
        }
        return relativeLayout;
    }

    /**
     * Builds a horizontal row from "celllist": fixed-width cells keep their width, and the rest
     * share what is left. Exceptions are printed, and the layout built so far is returned.
     */
    public RelativeLayout getrowview(Context context, JSONObject object, int width, int height,int WidthHeightFrom,boolean prefetch){
        RelativeLayout relativeLayout = new RelativeLayout(context);
        try{
            RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            int rowwidth=width;
            int rowheight=height;
            int borderColor=0;
            int topradius=0;
            int bottomradius=0;
            // The drawn border defaults to 1px. The inner padding below is set only when
            // "borderwidth" is given.
            int borderwidth=common.getbordermeasurementvalue("1px",0);
            int backgroundcolor=0;
            if(object.has("width")){
                rowwidth=common.getxwidth(object.getString("width"),width);
            }
            if(object.has("height")&&!object.getString("height").equalsIgnoreCase("auto")){
                rowheight=common.getyheight(object.getString("height"),WidthHeightFrom);
            }

            // A zero or negative size leaves the MATCH_PARENT width or WRAP_CONTENT height in
            // place.
            if(rowwidth>0){
                layoutParams.width=rowwidth;
            }
            if(rowheight>0){
                layoutParams.height=rowheight;
            }
            // The border colour follows the background, so the border blends in unless
            // "bordercolor" overrides it. The literal string "null" counts as absent.
            if(object.has("backcolor")&&!object.getString("backcolor").equalsIgnoreCase("null")){
                backgroundcolor=Color.parseColor(object.getString("backcolor"));
                borderColor=Color.parseColor(object.getString("backcolor"));
            }
            if(object.has("bordercolor")&&!object.getString("bordercolor").equalsIgnoreCase("null")){
                borderColor=Color.parseColor(object.getString("bordercolor"));
            }
            if(object.has("borderradius")){
                bottomradius=common.getbordermeasurementvalue(object.getString("borderradius"),0);
                topradius=common.getbordermeasurementvalue(object.getString("borderradius"),0);
            }
            // The shared "borderradius" is read first so that the per-side keys can override it.
            if(object.has("borderradius_bottom")){
                bottomradius=common.getbordermeasurementvalue(object.getString("borderradius_bottom"),0);
            }
            if(object.has("borderradius_top")){
                topradius=common.getbordermeasurementvalue(object.getString("borderradius_top"),0);
            }
            if(object.has("borderwidth")){
                borderwidth=common.getbordermeasurementvalue(object.getString("borderwidth"),0);
            }
            LayoutInflater inflater = LayoutInflater.from(applicationcorebuild.getAppContext());
            // With a null root, the layout attributes on the inflated XML root are ignored.
            View view = inflater.inflate(R.layout.row_rowview, null, false);


            HorizontalScrollView horizontalscrolllayout=view.findViewById(R.id.parent_horizontalscroll);
            RelativeLayout relativlayoutparent=view.findViewById(R.id.relative_parent);
            RelativeLayout relativlayoutchild=view.findViewById(R.id.relative_child);
            LinearLayout linearlayout=view.findViewById(R.id.linear_child);
            if(object.has("borderwidth")){
                linearlayout.setPadding(borderwidth,borderwidth,borderwidth,borderwidth);
            }
            if(object.has("elementid")||object.has("cellid")){
                String cellid="";
                String elementid="";
                if(object.has("elementid")){
                    elementid=object.getString("elementid");
                    cellid=elementid;
                }
                if(object.has("cellid")){
                    cellid=object.getString("cellid");
                }

                // Same id rule as in getrectangeview, recorded with the row's size.
                baseactivity.getInstance().cellelementsitemarray.add(new cellelementsitem(cellid, rowwidth, rowheight));
            }
            int cell_backcolor=0;
            if(object.has("cell_backcolor")){
                // "null" maps to fully transparent "#00FFFFFF", which is also the colour the
                // shadow receives.
                cell_backcolor= Color.parseColor((!object.getString("cell_backcolor").equalsIgnoreCase("null") ? object.getString("cell_backcolor") : "#00FFFFFF"));
                relativeLayout.setBackgroundColor(cell_backcolor);
            }
            if(object.has("onclick_configaction")){
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{
                            configutil.configaction(common.updateconfigaction(object.getString("onclick_configaction")));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }

            ArrayList<Object> totalheights = new ArrayList<>();
            // Same top, right, bottom, left order. In this method "margin" is the only margin
            // source.
            if(object.has("padding")){
                int[] values=common.getpaddingmargin(object.getString("padding"));
                if(values.length>=4){
                    relativeLayout.setPadding(values[3],values[0],values[1],values[2]);
                }
            }
            if(object.has("margin")){
                int[] values=common.getpaddingmargin(object.getString("margin"));
                if(values.length>=4){
                    layoutParams.setMargins(values[3],values[0],values[1],values[2]);
                }
            }
            relativeLayout.setLayoutParams(layoutParams);
            generatecellborderstyle(object, relativeLayout, rowwidth);
            // The default total is getxwidth("1",0). "cell_width" replaces it, and "width"
            // replaces both because it is read last.
            int totalwidth=common.getxwidth("1",0);
            int minwidth=common.getxwidth("0.10",0);
            if(object.has("cell_width")){
                totalwidth=common.getxwidth(object.getString("cell_width"),0);
            }
            if(object.has("width")){
                totalwidth=common.getxwidth(object.getString("width"),0);
            }
            // Width left after fixed-width cells is shared among the cells without a width
            int emptycellscount=0;
            if(object.has("celllist")&&!object.getString("celllist").equalsIgnoreCase("null")){
                JSONArray celllistarray=object.getJSONArray("celllist");
                for(int m=0;m<celllistarray.length();m++){
                    JSONObject cellobject=celllistarray.getJSONObject(m);
                    if(cellobject.has("width")){
                        totalwidth=totalwidth-common.getxwidth(cellobject.getString("width"),rowwidth);
                    }else{
                        emptycellscount=emptycellscount+1;
                    }
                }
            }
            // Example: a totalwidth of 1000 with cells of width 300, none and none leaves 700, so
            // each cell without a width gets 350. Fixed cell widths are scaled against rowwidth,
            // while totalwidth is scaled against 0.
            int cellwidth=0;
            if(emptycellscount>0){
                cellwidth=totalwidth/emptycellscount;
            }
            // The floor also applies when the fixed cells use up or exceed the total. When every
            // cell has its own width, cellwidth stays 0 before this check, and each cell then uses
            // its own width instead.
            if(cellwidth<minwidth){
                cellwidth=minwidth;
            }
            if(object.has("celllist")&&!object.getString("celllist").equalsIgnoreCase("null")){
                JSONArray celllistarray=object.getJSONArray("celllist");
                for(int m=0;m<celllistarray.length();m++){
                    JSONObject cellobject=celllistarray.getJSONObject(m);
                    int cellheight=common.getcellheight(cellobject,WidthHeightFrom);
                    RelativeLayout relativeLayout1 = new RelativeLayout(context);
                    RelativeLayout.LayoutParams layoutParams1=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    int unit_cellwidth=cellwidth;
                    int unit_cellheight=0;
                    if(cellobject.has("width")){
                        unit_cellwidth=common.getxwidth(cellobject.getString("width"),rowwidth);
                    }
                    if(cellobject.has("cell_height")){
                        unit_cellheight=common.getyheight(cellobject.getString("cell_height"),rowheight);
                    }
                    if(unit_cellwidth>0){
                        layoutParams1.width=unit_cellwidth;
                    }
                    if(cellheight>0){
                        layoutParams1.height=cellheight;
                    }
                    relativeLayout1.setLayoutParams(layoutParams1);

                    LinearLayout linearLayout1=new LinearLayout(context);
                    LinearLayout.LayoutParams linearLayoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    linearLayout1.setLayoutParams(linearLayoutParams1);
                    // unit_cellheight only tells generatecellitems whether "cell_height" resolved
                    // to a positive value; its size is not passed on.
                    generatecellitems(context,cellobject,relativeLayout1,layoutParams1,linearLayoutParams1,true,rowwidth,cellheight,WidthHeightFrom, unit_cellheight > 0);
                    // Each cell is wrapped in a vertical LinearLayout of the same width and
                    // appended to linear_child in list order.
                    LinearLayout root=new LinearLayout(context);
                    root.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout.LayoutParams layoutParams2=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    if(unit_cellwidth>0){
                        layoutParams2.width=unit_cellwidth;
                    }
                    root.setLayoutParams(layoutParams2);
                    root.addView(relativeLayout1);
                    linearlayout.addView(root);
                }
            }
            relativeLayout.addView(view);
            // A shadow takes precedence over a gradient, and the border and radius are drawn only
            // when neither is set. All three style the horizontal scroll view, not the outer
            // layout.
            if(object.has("shadow")&&!object.getString("shadow").trim().isEmpty()&&!object.getString("shadow").equalsIgnoreCase("null")){
                common.generateviewshadow(horizontalscrolllayout, 0, cell_backcolor,0,0,0,object.getString("shadow"));
            }else if(object.has("backgradient")){
                common.setmulticolorgradient(horizontalscrolllayout, object.getJSONArray("backgradient"), 0, 0, 0, 0);
            }else{
                common.generateviewborderwidthradiuscustom(horizontalscrolllayout,borderColor,backgroundcolor,topradius,bottomradius,borderwidth);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return relativeLayout;
    }

    /**
     * Builds a vertically scrolling group from "celllist" plus floating "elements" over a
     * background colour or image. Exceptions are printed, and the layout built so far is returned.
     */
    public RelativeLayout getscrollgroupview(Context context, JSONObject object, int width, int height, int WidthHeightFrom,boolean prefetch){
        RelativeLayout relativeLayout = new RelativeLayout(context);
        try{
            RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // As an Android colour int, -1 is opaque white. It reaches the shadow when
            // "cell_backcolor" is absent.
            int cell_backcolor=-1;
            int rowwidth=width;
            int rowheight=height;
            // The "height" key is read only when the caller passes 0; a non-zero height argument
            // wins.
            if(rowheight==0){
                if(object.has("height")&&!object.getString("height").equalsIgnoreCase("auto")){
                    rowheight=common.getyheight(object.getString("height"),WidthHeightFrom);
                    layoutParams.height=rowheight;
                }
            }
            if(object.has("width")){
                rowwidth=common.getxwidth(object.getString("width"),width);
                layoutParams.width=rowwidth;
            }

            // Height is set even when it stayed 0, so WRAP_CONTENT is replaced in every case.
            layoutParams.height=rowheight;
            LayoutInflater inflater = LayoutInflater.from(applicationcorebuild.getAppContext());
            View view = inflater.inflate(R.layout.row_scrollgroup, null, false);

            lockablescrollview verticalscroll = view.findViewById(R.id.parent_verticalscroll);
            RelativeLayout relativlayoutparent=view.findViewById(R.id.relative_parent);
            RelativeLayout relativlayoutchild=view.findViewById(R.id.relative_child);
            LinearLayout linearlayout=view.findViewById(R.id.linear_child);
            ImageView backgroundimageview=view.findViewById(R.id.img_background);
            // Keep the parent from stealing touch events while scrolling this group
            verticalscroll.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });
            if(object.has("basecontroller_backgroundimage")&&!object.getString("basecontroller_backgroundimage").equalsIgnoreCase("null")){
                // The image URL is the "baseurl_imageasset" setting followed by the element's
                // value.
                Glide.with(applicationcorebuild.getactivity()).load(xData.getInstance().getSetting("baseurl_imageasset").concat(object.getString("basecontroller_backgroundimage"))).error(0).into(backgroundimageview);
            }else{
                // Without an image key, the background image is cleared.
                backgroundimageview.setImageBitmap(null);
            }
            // Precedence is object "basecontroller_backgroundcolor", then object
            // "basecontroller_backcolor", then the same two settings in that order, then white.
            // Object values "null" and "transparent" are skipped; settings skip only empty and
            // "null".
            String backgroundcolor="";
            if(object.has("basecontroller_backcolor")&&!object.getString("basecontroller_backcolor").equalsIgnoreCase("null")&&!object.getString("basecontroller_backcolor").equalsIgnoreCase("transparent")){
                backgroundcolor=object.getString("basecontroller_backcolor");
            }
            if(object.has("basecontroller_backgroundcolor")&&!object.getString("basecontroller_backgroundcolor").equalsIgnoreCase("null")&&!object.getString("basecontroller_backgroundcolor").equalsIgnoreCase("transparent")){
                backgroundcolor=object.getString("basecontroller_backgroundcolor");
            }
            if(backgroundcolor.trim().isEmpty()&&!xData.getInstance().getSetting("basecontroller_backcolor").trim().isEmpty()&&
                    !xData.getInstance().getSetting("basecontroller_backcolor").equalsIgnoreCase("null")){
                backgroundcolor=xData.getInstance().getSetting("basecontroller_backcolor");
            }
            if(backgroundcolor.trim().isEmpty()&&!xData.getInstance().getSetting("basecontroller_backgroundcolor").trim().isEmpty()&&
                    !xData.getInstance().getSetting("basecontroller_backgroundcolor").equalsIgnoreCase("null")){
                backgroundcolor=xData.getInstance().getSetting("basecontroller_backgroundcolor");
            }
            if(backgroundcolor.trim().isEmpty()){
                backgroundcolor="#ffffff";
            }
            relativlayoutparent.setBackgroundColor(Color.parseColor(backgroundcolor));
            if(object.has("elementid")||object.has("cellid")){
                String cellid="";
                String elementid="";
                if(object.has("elementid")){
                    elementid=object.getString("elementid");
                    cellid=elementid;
                }
                if(object.has("cellid")){
                    cellid=object.getString("cellid");
                }

                // Same id rule as in getrectangeview, recorded with the group's size.
                baseactivity.getInstance().cellelementsitemarray.add(new cellelementsitem(cellid, rowwidth, rowheight));
            }
            if(object.has("cell_backcolor")){
                cell_backcolor= Color.parseColor((!object.getString("cell_backcolor").equalsIgnoreCase("null") ? object.getString("cell_backcolor") : "#00FFFFFF"));
                relativeLayout.setBackgroundColor(cell_backcolor);
            }
            if(object.has("onclick_configaction")){
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{
                            configutil.configaction(common.updateconfigaction(object.getString("onclick_configaction")));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
            ArrayList<View> totalheights=new ArrayList<>();
            if(object.has("padding")){
                    int[] values=common.getpaddingmargin(object.getString("padding"));
                    if(values.length>=4){
                        relativeLayout.setPadding(values[3],values[0],values[1],values[2]);
                    }
            }
            if(object.has("margin")){
                int[] values=common.getpaddingmargin(object.getString("margin"));
                if(values.length>=4){
                    layoutParams.setMargins(values[3],values[0],values[1],values[2]);
                }
            }
            relativeLayout.setLayoutParams(layoutParams);
            generatecellborderstyle(object, relativeLayout, rowwidth);

            if(object.has("celllist")&&!object.getString("celllist").equalsIgnoreCase("null")){
                JSONArray celllistarray=object.getJSONArray("celllist");
                for(int m=0;m<celllistarray.length();m++){
                    JSONObject cellobject=celllistarray.getJSONObject(m);
                    int cellheight=common.getcellheight(cellobject,WidthHeightFrom);
                    // A cell with "elements" and no "type" is flattened, so each element is laid
                    // out on its own. Otherwise the cell itself is passed.
                    if(cellobject.has("elements")&&!cellobject.getString("elements").equalsIgnoreCase("null")&&!cellobject.has("type")){
                        JSONArray elementlistarray=cellobject.getJSONArray("elements");
                        for(int n=0;n<elementlistarray.length();n++){
                            JSONObject elementobject=elementlistarray.getJSONObject(n);
                            setcelllistitems(applicationcorebuild.getactivity(),elementobject,totalheights,linearlayout,relativlayoutchild,true,cellheight,WidthHeightFrom,0);
                        }
                    }else{
                        setcelllistitems(applicationcorebuild.getactivity(),cellobject,totalheights,linearlayout,relativlayoutchild,true,cellheight,WidthHeightFrom,0);
                    }
                }
            }
            // Top-level "elements" are placed after all cells, into relativlayoutchild with no
            // linear parent.
            if(object.has("elements")&&!object.getString("elements").equalsIgnoreCase("null")){
                JSONArray elementlistarray=object.getJSONArray("elements");
                for(int n=0;n<elementlistarray.length();n++){
                    JSONObject elementobject=elementlistarray.getJSONObject(n);
                    setfloatelementsitems(applicationcorebuild.getactivity(),elementobject,totalheights,null,relativlayoutchild,false,0,WidthHeightFrom,0);
                }
            }
            relativeLayout.addView(view);
            // There is no border fallback here. Without a shadow or gradient, the outer layout
            // keeps only the styling applied earlier.
            if(object.has("shadow")&&!object.getString("shadow").trim().isEmpty()&&!object.getString("shadow").equalsIgnoreCase("null")){
                common.generateviewshadow(relativeLayout, 0, cell_backcolor,0,0,0,object.getString("shadow"));
            }else if(object.has("backgradient")){
                common.setmulticolorgradient(relativeLayout, object.getJSONArray("backgradient"), 0, 0, 0, 0);
            }
        }catch (Exception e){
            // printStackTrace is wrapped again so that nothing escapes this method.
            try{
                e.printStackTrace();
            }catch (Exception e1){
                e1.printStackTrace();
            }
        }
        return relativeLayout;
    }

}
