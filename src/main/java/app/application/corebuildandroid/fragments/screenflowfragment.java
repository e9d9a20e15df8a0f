/*
 * Shows a paged walkthrough built from a server response. callapi sends a "screenflow" request for
 * a group taken from the load options. It turns each entry of the returned list into a screenflow
 * that holds positioned image and text items, then hands that list to a ViewPager through
 * CustomPagerAdapter. onCreateView binds the views, builds the indicator container and starts the
 * request only while fragmentView is still null, so the bound views and indicatorContainer exist
 * before the response handler uses them. The screenflows list is shared by reference between the
 * response handler and the adapter, which inflates each page and places its items by margins,
 * loading images with Glide and starting optional animations. Load options set after that first
 * run affect a request only if callapi is called again.
 */
package app.application.corebuildandroid.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.circleindicator.CircleIndicator;
import app.application.corebuildandroid.interfaces.ApiResponseListener;
import app.application.corebuildandroid.model.screenflow;
import app.application.corebuildandroid.model.screenflowitem;
import app.application.corebuildandroid.utils.MyBounceEffect;
import app.application.corebuildandroid.utils.ProgressDialog;
import app.application.corebuildandroid.utils.TaskResult;
import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.utils.xData;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.listeners.fragment.ScreenFlowConfigClickListener;
import app.listeners.fragment.ScreenFlowItemClickListener;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the page data, the load-option arguments and the bound views as instance state; view setup
 * and the request are guarded by fragmentView, so they normally happen once per fragment instance.
 */
public class screenflowfragment extends BaseFragment {

    /**
     * Cached root view: onCreateView builds, binds and requests only while this is null, and
     * afterwards returns the same view with its pages and indicator already in place.
     */
    public View fragmentView = null;
    /**
     * The response handler replaces this with an indicator configured from the pagination fields;
     * the instance created in onCreateView is never added to a layout.
     */
    public CircleIndicator pageIndicator;

    /**
     * Arguments split from the load-option string; when non-empty they take priority over
     * getHelper().getLoadOption() in callapi, which sends only element 0, as the group.
     */
    public String[] tableloadoptionargs;

    @BindView(R.id.btn_next)
    public Button btn_next;

    @BindView(R.id.layout_shadow)
    public RelativeLayout layout_shadow;

    @BindView(R.id.root_view)
    public RelativeLayout root_view;

    @BindView(R.id.btn_previous)
    public Button btn_previous;

    /**
     * Created in onCreateView with bottom-centred placement and a 10dp bottom margin; the response
     * handler puts the indicator inside it and then adds it to root_view.
     */
    public RelativeLayout indicatorContainer;

    /**
     * Filled by the response handler and passed by reference to CustomPagerAdapter, so the
     * adapter's page count is this list's size.
     */
    public ArrayList<screenflow> screenflows = new ArrayList<>();
    @BindView(R.id.viewpager_screenflow)
    public ViewPager viewpager_screenflow;


    /**
     * List mirror of tableloadoptionargs; setloadoptionarg grows or trims this list and then
     * copies it back into the array.
     */
    public ArrayList<String> tablearrayloadoptionargs = new ArrayList<String>();

    public screenflowfragment() {

    }
    private LayerDrawable setLayerShadow(String color) {
        GradientDrawable gd = null;
        try {
            int[] colors = {Color.parseColor(color), Color.parseColor("#FFFFFF")
            };
            gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            gd.setCornerRadius(2);
        } catch (Exception ex) {
            int[] colors = {Color.parseColor("#419ED9"), Color.parseColor("#419ED9")
            };
            gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            gd.setCornerRadius(2);
            ex.printStackTrace();
        }

        int[] colors = {Color.parseColor("#D8D8D8"), Color.parseColor("#E5E3E4")
        };
        GradientDrawable gd2 = new GradientDrawable(GradientDrawable.Orientation.BL_TR, colors);
        gd2.setCornerRadius(2);
        gd2.setStroke(6, Color.parseColor("#D8D8D8"));

        // set the color
        Drawable[] layers = new Drawable[5];
        layers[0] = new ColorDrawable(Color.RED);
        layers[1] = new ColorDrawable(Color.GREEN);
        layers[2] = new ColorDrawable(Color.BLUE);
        layers[3] = new ColorDrawable(Color.YELLOW);
        layers[4] = new ColorDrawable(Color.WHITE);

        LayerDrawable ld = new LayerDrawable(layers);
        ld.setLayerInset(0, 0, 0, 15, 0);
        ld.setLayerInset(1, 15, 0, 0, 15);
        ld.setLayerInset(2, 15, 15, 0, 0);
        ld.setLayerInset(3, 15, 15, 15, 0);
        ld.setLayerInset(4, 15, 15, 15, 15);



        return ld;
    }
    /**
     * Chooses the arguments, sends the request and, on success, parses the response into pages and
     * attaches the pager and indicator. Nothing is sent when no argument array is available or
     * when it is empty. The progress dialog is shown before sending and dismissed first thing in
     * the callback whatever the result, and a failed result leaves the pager without an adapter.
     */
    public void callapi()
    {
        String[]mtableloadoptionargs= getHelper().getLoadOption();
        // A non-empty local array overrides the helper's options; a null or empty one falls back
        // to them.
        if(tableloadoptionargs!=null) {
            if (tableloadoptionargs.length > 0) {
                mtableloadoptionargs = tableloadoptionargs;
            }
        }
        if(mtableloadoptionargs==null)
            return;
        HashMap<String, String> task_inputs = new HashMap<>();
        if(mtableloadoptionargs.length<1)return;
        // Only the first argument reaches the server; for example, options set with
        // setLoadOption("a&b") send group=a.
        task_inputs.put("group",mtableloadoptionargs[0]) ;

        ProgressDialog.showWaitingDialog(applicationcorebuild.getactivity());

        getHelper().xapi_send(applicationcorebuild.getactivity(),"screenflow", task_inputs, true, new ApiResponseListener() {
            @Override
            public void onResponse(TaskResult _taskResult) {
                ProgressDialog.dismissWaitDIalog();
                if (_taskResult.isSuccess()) {
                    try {
                        JSONObject robj = (JSONObject) _taskResult.data;

                        // Starts as an empty object, so every config lookup below simply finds
                        // nothing when the response has no config.
                        JSONObject config=new JSONObject();
                        if(robj.has("config")){
                            config=robj.getJSONObject("config");
                        }
                        if(robj.has("onclose"))
                        robj.getString("onclose");

                        // Everything below, the pagination and pager setup included, runs only
                        // when the response has a list. Any exception in it lands in the catch at
                        // the end, which keeps the pages already added to screenflows but leaves
                        // the pager without an adapter.
                        if(robj.has("list"))
                        {
                            JSONArray robjarray=robj.getJSONArray("list");
                            for(int a=0;a<robjarray.length();a++)
                            {
                                screenflow screenflow=new screenflow();
                                JSONObject temp=robjarray.getJSONObject(a);
                                if(temp.has("configactionafter"))
                                    screenflow.setConfigactionafter(temp.getString("configactionafter"));
                                if(temp.has("configactionbefore"))
                                    screenflow.setConfigactionbefore(temp.getString("configactionbefore"));
                                if(temp.has("transition"))
                                    screenflow.setTransition(temp.getString("transition"));
                                if(temp.has("type"))
                                    screenflow.setType(temp.getString("type"));

                                // One item list per page. Each key of the page object whose name
                                // contains image or text and no underscore becomes one item, in
                                // the order temp.keys() yields the keys. That order is also the
                                // order in which the adapter adds views, so later items draw on
                                // top.
                                ArrayList<screenflowitem>imagelist=new ArrayList<>();
                                Iterator<String> hmap=temp.keys();
                                while(hmap.hasNext()){
                                    String key=hmap.next();

                                    // Checked before text, so a key containing both words is built
                                    // as an image item.
                                    if(key.contains("image")){
                                        // keys with _ (e.g. _x, _animate) are properties of an item, not items
                                        if(key.contains("_"))continue;

                                        if(temp.has(key)) {

                                            // A new item is appended, and each lookup below fills
                                            // the last element under the item key plus a suffix.
                                            // Because page-level x and y are applied after the
                                            // config ones, they win: for key image1, config
                                            // image1_x=20 followed by page image1_x=40 leaves x at
                                            // 40.
                                            imagelist.add(new screenflowitem());
                                            if(config.has(key+"_x"))
                                            {
                                                imagelist.get(imagelist.size()-1).setX(config.getInt(key+"_x"));
                                            }
                                            if(config.has(key+"_y"))
                                            {
                                                imagelist.get(imagelist.size()-1).setY(config.getInt(key+"_y"));
                                            }
                                            if(config.has(key+"_width"))
                                            {
                                                imagelist.get(imagelist.size()-1).setWidth(config.getInt(key+"_width"));
                                            }
                                            if(config.has(key+"_height"))
                                            {
                                                imagelist.get(imagelist.size()-1).setHeight(config.getInt(key+"_height"));
                                            }
                                            if(config.has(key+"_align"))
                                            {
                                                imagelist.get(imagelist.size()-1).setAlign(config.getString(key+"_align"));
                                            }
                                            if(config.has(key+"_border"))
                                            {
                                                imagelist.get(imagelist.size()-1).setBorder(config.getString(key+"_border"));
                                            }
                                            // Three sources set the click action in turn, and the
                                            // last one present wins: config _configactionclick,
                                            // then config _onclick_configaction, then the page's
                                            // own _onclick_configaction.
                                            if(config.has(key+"_configactionclick"))
                                            {
                                                imagelist.get(imagelist.size()-1).setConfigactionclick(config.getString(key+"_configactionclick"));
                                            }

                                            if(config.has(key+"_onclick_configaction"))
                                            {
                                                imagelist.get(imagelist.size()-1).setConfigactionclick(config.getString(key+"_onclick_configaction"));
                                            }
                                            if(temp.has(key+"_onclick_configaction"))
                                            {
                                                imagelist.get(imagelist.size()-1).setConfigactionclick(temp.getString(key+"_onclick_configaction"));
                                            }

                                            if(temp.has(key+"_x"))
                                            {
                                                imagelist.get(imagelist.size()-1).setX(temp.getInt(key+"_x"));
                                            }
                                            if(temp.has(key+"_y"))
                                            {
                                                imagelist.get(imagelist.size()-1).setY(temp.getInt(key+"_y"));
                                            }

                                            if(temp.has(key))
                                            {
                                                imagelist.get(imagelist.size()-1).setUrl(temp.getString(key));
                                            }
                                            if(temp.has(key+"_animate"))
                                            {
                                                imagelist.get(imagelist.size()-1).setAnimate(temp.getString(key+"_animate"));
                                            }

                                        }
                                        // Tags the item so instantiateItem builds an ImageView for
                                        // it; the same list object is attached on every key, so
                                        // the page ends up holding all of its items.
                                        imagelist.get(imagelist.size()-1).setViewtype("image");
                                        screenflow.setImagelist(imagelist);
                                        Log.e("hellotest", "test");
                                    }

                                    else if(key.contains("text")){
                                        // keys with _ (e.g. _x, _animate) are properties of an item, not items
                                        if(key.contains("_"))continue;

                                        if(temp.has(key)) {

                                            // Text items read their text, animation and click
                                            // action from the page, with the page's
                                            // _onclick_configaction applied last so it wins over
                                            // the config one. Unlike images, _configactionclick is
                                            // read from the page here, not from config.
                                            imagelist.add(new screenflowitem());
                                            if(temp.has(key))
                                            {
                                                imagelist.get(imagelist.size()-1).setText(temp.getString(key));
                                            }
                                            if(temp.has(key+"_animate"))
                                            {
                                                imagelist.get(imagelist.size()-1).setAnimate(temp.getString(key+"_animate"));
                                            }

                                            if(temp.has(key+"_configactionclick"))
                                            {
                                                imagelist.get(imagelist.size()-1).setConfigactionclick(temp.getString(key+"_configactionclick"));
                                            }

                                            if(config.has(key+"_onclick_configaction"))
                                            {
                                                imagelist.get(imagelist.size()-1).setConfigactionclick(config.getString(key+"_onclick_configaction"));
                                            }

                                            if(temp.has(key+"_onclick_configaction"))
                                            {
                                                imagelist.get(imagelist.size()-1).setConfigactionclick(temp.getString(key+"_onclick_configaction"));
                                            }


                                            // Config coordinates are applied first and page
                                            // coordinates after them, so a page value wins when
                                            // both exist.
                                            if(config.has(key+"_x"))
                                            {
                                                imagelist.get(imagelist.size()-1).setX(config.getInt(key+"_x"));
                                            }
                                            if(config.has(key+"_y"))
                                            {
                                                imagelist.get(imagelist.size()-1).setY(config.getInt(key+"_y"));
                                            }

                                            if(temp.has(key+"_x"))
                                            {
                                                imagelist.get(imagelist.size()-1).setX(temp.getInt(key+"_x"));
                                            }
                                            if(temp.has(key+"_y"))
                                            {
                                                imagelist.get(imagelist.size()-1).setY(temp.getInt(key+"_y"));
                                            }

                                            // Size, font, colour, delay, alignment, border,
                                            // background and radius come only from config.
                                            if(config.has(key+"_width"))
                                            {
                                                imagelist.get(imagelist.size()-1).setWidth(config.getInt(key+"_width"));
                                            }
                                            if(config.has(key+"_height"))
                                            {
                                                imagelist.get(imagelist.size()-1).setHeight(config.getInt(key+"_height"));
                                            }
                                            if(config.has(key+"_font"))
                                            {
                                                imagelist.get(imagelist.size()-1).setFont(config.getString(key+"_font"));
                                            }
                                            if(config.has(key+"_fontsize"))
                                            {
                                                imagelist.get(imagelist.size()-1).setFontsize(config.getString(key+"_fontsize"));
                                            }
                                            if(config.has(key+"_fontcolor"))
                                            {
                                                imagelist.get(imagelist.size()-1).setFontcolor(config.getString(key+"_fontcolor"));
                                            }
                                            if(config.has(key+"_delay"))
                                            {
                                                imagelist.get(imagelist.size()-1).setDelay(config.getString(key+"_delay"));
                                            }
                                            if(config.has(key+"_align"))
                                            {
                                                imagelist.get(imagelist.size()-1).setAlign(config.getString(key+"_align"));
                                            }
                                            if(config.has(key+"_border"))
                                            {
                                                imagelist.get(imagelist.size()-1).setBorder(config.getString(key+"_border"));
                                            }
                                            if(config.has(key+"_backcolor"))
                                            {
                                                imagelist.get(imagelist.size()-1).setBackcolor(config.getString(key+"_backcolor"));
                                            }

                                            if(config.has(key+"_borderradius"))
                                            {
                                                imagelist.get(imagelist.size()-1).setBorderradius(common.getxwidth(config.getString(key+"_borderradius"),0));
                                            }


                                        }
                                        imagelist.get(imagelist.size()-1).setViewtype("text");
                                        screenflow.setImagelist(imagelist);
                                    }
                                }

                                // A page is added even when none of its keys produced an item.
                                screenflows.add(screenflow);
                            }
                            // Each pagination value is used only when present, not blank and not
                            // the literal text null. Colours default to black and sizes to 0.
                            // Sizes are given in dp and converted to pixels, so pagination_width 8
                            // becomes common.dpToPx(8). Color.parseColor throws on an unrecognised
                            // colour, which skips the rest of the setup through the outer catch.
                            int pagination_color = Color.BLACK;
                            if (robj.has("pagination_color") && !robj.getString("pagination_color").trim().isEmpty() && ! robj.getString("pagination_color").equalsIgnoreCase("null")) {
                                pagination_color = Color.parseColor(robj.getString("pagination_color"));
                            }
                            int pagination_colorcurrent = Color.BLACK;
                            if (robj.has("pagination_colorcurrent") && !robj.getString("pagination_colorcurrent").trim().isEmpty() && ! robj.getString("pagination_colorcurrent").equalsIgnoreCase("null")) {
                                pagination_colorcurrent = Color.parseColor(robj.getString("pagination_colorcurrent"));
                            }
                            int pagination_widthcurrent = 0;
                            if (robj.has("pagination_widthcurrent") && !robj.getString("pagination_widthcurrent").trim().isEmpty() && ! robj.getString("pagination_widthcurrent").equalsIgnoreCase("null")) {
                                pagination_widthcurrent = common.dpToPx(robj.getInt("pagination_widthcurrent"));
                            }
                            int pagination_heightcurrent = 0;
                            if (robj.has("pagination_heightcurrent") && !robj.getString("pagination_heightcurrent").trim().isEmpty() && ! robj.getString("pagination_heightcurrent").equalsIgnoreCase("null")) {
                                pagination_heightcurrent = common.dpToPx(robj.getInt("pagination_heightcurrent"));
                            }

                            int pagination_width = 0;
                            if (robj.has("pagination_width") && !robj.getString("pagination_width").trim().isEmpty() && ! robj.getString("pagination_width").equalsIgnoreCase("null")) {
                                pagination_width = common.dpToPx(robj.getInt("pagination_width"));
                            }
                            int pagination_height = 0;
                            if (robj.has("pagination_height") && !robj.getString("pagination_height").trim().isEmpty() && ! robj.getString("pagination_height").equalsIgnoreCase("null")) {
                                pagination_height = common.dpToPx(robj.getInt("pagination_height"));
                            }

                            // A fresh indicator built from these values is centred inside
                            // indicatorContainer, which onCreateView has already pinned to the
                            // bottom centre of the root.
                            pageIndicator = new CircleIndicator(applicationcorebuild.getactivity(),pagination_widthcurrent,pagination_heightcurrent,pagination_width,pagination_height,pagination_colorcurrent,pagination_color);
                            RelativeLayout.LayoutParams lparams=new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                            lparams.addRule(RelativeLayout.CENTER_IN_PARENT);
                            pageIndicator.setLayoutParams(lparams);

                            viewpager_screenflow.setAdapter(new CustomPagerAdapter(applicationcorebuild.getactivity(),screenflows));
                            viewpager_screenflow.setOffscreenPageLimit(0);
                            pageIndicator.setViewPager(viewpager_screenflow);


                            // indicatorContainer must exist by now; onCreateView creates it before
                            // it calls callapi.
                            indicatorContainer.addView(pageIndicator);
                            root_view.addView(indicatorContainer);

                            viewpager_screenflow.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int i, float v, int i1) {

                                }

                                @Override
                                public void onPageSelected(int i) {

                                }

                                @Override
                                public void onPageScrollStateChanged(int i) {

                                }
                            });


                        }

                    }catch (Exception ex){ ex.printStackTrace(); }
                }
            }
        });

    }



    @Override
    public void onPause() {
        super.onPause();



    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Splits the option string on & into both the array and the list, replacing any earlier
     * arguments. For example, group1&x gives [group1, x], and callapi then sends group1. A null
     * string throws from split.
     */
    public void setLoadOption(String loadoption)
    {
        tablearrayloadoptionargs=new ArrayList<String>();
        tableloadoptionargs=loadoption.split("&");
        tablearrayloadoptionargs.clear();
        for(int a=0;a<tableloadoptionargs.length;a++)
        {
            tablearrayloadoptionargs.add(""+tableloadoptionargs[a]);
        }
    }

    /**
     * Sets one argument and keeps the array and the list in step. For a list [a, b, c] and index
     * 1, the entry c is removed and an empty entry appended, giving [a, argval, ""]. For the same
     * list and index 5, two blanks pad it to size five, one more blank makes six, and argval fills
     * index 5.
     */
    public void setloadoptionarg(int index,String argval)
    {
        if(tablearrayloadoptionargs.size()-1<index)
        {
            while(tablearrayloadoptionargs.size()<index)
            {
                tablearrayloadoptionargs.add("");
            }
        }
        // After the padding above this holds for every non-negative index, so the list is always
        // cut back to end at index before one empty entry is appended.
        if(index<=tablearrayloadoptionargs.size()) {

            for(int a=tablearrayloadoptionargs.size()-1;a>index;a--)
            {
                tablearrayloadoptionargs.remove(a);
            }
            tablearrayloadoptionargs.add("");
        }
        tablearrayloadoptionargs.set(index,argval);

        // Copies the list back into the array, because callapi reads the array, not the list.
        tableloadoptionargs=new String[tablearrayloadoptionargs.size()];
        for(int a=0;a<tablearrayloadoptionargs.size();a++) {
            tableloadoptionargs[a]=tablearrayloadoptionargs.get(a);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_screenflow;
    }


    /**
     * Moves one page forward or back with smooth scrolling. ViewPager clamps the target into the
     * valid page range, so previous on the first page stays on the first page. Returns early while
     * the pager field is still unbound.
     */
    public void navigatenextpage(boolean next)
    {
        if(viewpager_screenflow==null)return;

        viewpager_screenflow.setCurrentItem(next ? (viewpager_screenflow.getCurrentItem())+1 : (viewpager_screenflow.getCurrentItem())-1, true);
    }
    /**
     * Builds the view on the first call only and returns the cached view afterwards, so binding,
     * the indicator container and the request are not repeated when the view is requested again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (fragmentView == null) {

            fragmentView = super.onCreateView(inflater, container, savedInstanceState);
            // Binding must come before any use of the @BindView fields, including the button
            // listeners and the response handler's use of viewpager_screenflow and root_view.
            ButterKnife.bind(this, fragmentView);

            pageIndicator = new CircleIndicator(applicationcorebuild.getactivity());




            // Built before callapi because the response handler adds it to root_view.
            indicatorContainer = new RelativeLayout(applicationcorebuild.getactivity());
            RelativeLayout.LayoutParams layparams1=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            layparams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

            layparams1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            layparams1.setMargins(0,0,0,common.dpToPx(10));

            indicatorContainer.setLayoutParams(layparams1);

            // The button listeners are attached after the request is started; they only call
            // navigatenextpage, which works on whatever pages the pager has at the time of the
            // click.
            callapi();

            btn_previous.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    navigatenextpage(false);
                }
            });

            btn_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    navigatenextpage(true);
                }
            });

        }

        return fragmentView;
    }

    /**
     * Turns each screenflow into one page. instantiateItem inflates adapter_screenflow and adds
     * one positioned child per item to relative_parent, and destroyItem removes the page when the
     * pager drops it.
     */
    public class CustomPagerAdapter extends PagerAdapter {

        private Context mContext;
        private ArrayList<screenflow> arraylist;

        public CustomPagerAdapter(Context context, ArrayList<screenflow> alist) {
            mContext = context;
            arraylist=alist;
        }

        @Override
        public int getCount() {
            // Reads the shared list directly, so the list's size when the pager asks is the page
            // count.
            return arraylist.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated with attachToRoot false and added to the container explicitly at the end,
            // where the pager expects the page to be.
            ViewGroup itemView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.adapter_screenflow, container, false);

            RelativeLayout relative_parent = itemView.findViewById(R.id.relative_parent);

            ArrayList<screenflowitem>mimglist=arraylist.get(position).getImagelist();

            // Each item gets its own RelativeLayout wrapper, placed by left and top margins inside
            // relative_parent. The viewtype set during parsing picks the branch, and an item with
            // any other viewtype adds nothing.
            for(int a=0;a<mimglist.size();a++) {
                if(mimglist.get(a).getViewtype().equalsIgnoreCase("image")) {



                    RelativeLayout ITEMRelativeLayout = new RelativeLayout(mContext);
                    RelativeLayout.LayoutParams ITEMRelativeLayoutparams = new RelativeLayout.LayoutParams((int)common.getwidthX(mimglist.get(a).getWidth()), (int)common.getheightY(mimglist.get(a).getHeight()));

                    int border=0;
                    String tempborder=mimglist.get(a).getBorder();
                    // Only the text true, in any letter case, gives a border width of 1; any other
                    // value passes 0.
                    if(tempborder.equalsIgnoreCase("true"))
                    {
                        border=1;
                    }

                    common.generateviewborderwidthradiuscustom(ITEMRelativeLayout, Color.BLACK, 0, 0, 0, border);

                    ImageView imgitem = new ImageView(mContext);
                    RelativeLayout.LayoutParams imgitemparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    ITEMRelativeLayoutparams.setMargins((int) common.getwidthX(mimglist.get(a).getX()),(int) common.getheightY(mimglist.get(a).getY()),0,0);

                    // The image fills its wrapper, inset by 2dp on every side.
                    imgitemparams.setMargins(common.dpToPx(2),common.dpToPx(2),common.dpToPx(2),common.dpToPx(2));

                    imgitem.setLayoutParams(imgitemparams);
                    imgitem.setAdjustViewBounds(true);

                    ITEMRelativeLayout.setLayoutParams(ITEMRelativeLayoutparams);
                    ITEMRelativeLayout.setGravity(Gravity.CENTER);

                    screenflowitem idlist=mimglist.get(a);

                    // The click listener receives the whole item rather than just its click
                    // action.
                    imgitem.setOnClickListener(new ScreenFlowConfigClickListener(idlist));

                    // The item url is appended to the baseurl_imageasset setting to form the
                    // address that Glide loads into the ImageView.
                    Glide.with(mContext).load(xData.getInstance().getSetting("baseurl_imageasset").concat(mimglist.get(a).url)).error(0).into(imgitem);

                    // An empty animate string means no animation; a non-empty one is applied to
                    // the wrapper, so the image and its border move together.
                    if(!(mimglist.get(a).getAnimate().trim().isEmpty())){
                        performnimation(mimglist.get(a).getAnimate(),ITEMRelativeLayout);
                    }

                    ITEMRelativeLayout.addView(imgitem);
                    relative_parent.addView(ITEMRelativeLayout);

                }
                    if(mimglist.get(a).getViewtype().equalsIgnoreCase("text")) {




                        RelativeLayout ITEMRelativeLayout = new RelativeLayout(mContext);
                        // The text wrapper is sized and positioned the same way as an image
                        // wrapper.
                        RelativeLayout.LayoutParams ITEMRelativeLayoutparams = new RelativeLayout.LayoutParams((int)common.getwidthX(mimglist.get(a).getWidth()), (int)common.getheightY(mimglist.get(a).getHeight()));

                        // Color.parseColor throws on an unrecognised string; such a colour is
                        // skipped and the background stays unset.
                        int backcolor = 0;
                        if(!mimglist.get(a).getBackcolor().trim().isEmpty()) {
                            try {
                                backcolor = Color.parseColor( mimglist.get(a).getBackcolor());
                                ITEMRelativeLayout.setBackgroundColor(backcolor);
                            } catch (IllegalArgumentException ex) {
                                ex.printStackTrace();
                            }
                        }

                        // backcolor, which stays 0 when the colour is unset or unparseable, and
                        // the stored radius go to the border helper, with a border width of 1 only
                        // when border is true.
                        if(mimglist.get(a).getBorder().equalsIgnoreCase("true"))
                        {
                            common.generateviewborderwidthradiuscustom(ITEMRelativeLayout, Color.BLACK, backcolor, mimglist.get(a).getBorderradius(), mimglist.get(a).getBorderradius(), 1);
                        }
                        else
                        {
                            common.generateviewborderwidthradiuscustom(ITEMRelativeLayout, Color.BLACK, backcolor, mimglist.get(a).getBorderradius(), mimglist.get(a).getBorderradius(), 0);
                        }

                        TextView txtitem = new TextView(mContext);
                        RelativeLayout.LayoutParams imgitemparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        ITEMRelativeLayoutparams.setMargins((int) common.getwidthX(mimglist.get(a).getX()),(int) common.getheightY(mimglist.get(a).getY()),0,0);
                        imgitemparams.setMargins(common.dpToPx(5),common.dpToPx(5),common.dpToPx(5),common.dpToPx(5));

                        txtitem.setLayoutParams(imgitemparams);

                        ITEMRelativeLayout.setLayoutParams(ITEMRelativeLayoutparams);
                        txtitem.setText(mimglist.get(a).getText());

                        if(!mimglist.get(a).getFontcolor().trim().isEmpty())
                        txtitem.setTextColor(Color.parseColor( mimglist.get(a).getFontcolor()));

                        // setTextSize(float) reads the value as scaled pixels, so fontsize 14
                        // gives 14sp; a non-numeric size throws NumberFormatException.
                        if(!mimglist.get(a).getFontsize().trim().isEmpty())
                        txtitem.setTextSize(Float.parseFloat(mimglist.get(a).getFontsize()));

                        if(!(mimglist.get(a).getAnimate().trim().isEmpty())){
                            performnimation(mimglist.get(a).getAnimate(),ITEMRelativeLayout);
                        }

                        txtitem.setEllipsize(TextUtils.TruncateAt.END);

                        if(!mimglist.get(a).getAlign().trim().isEmpty()) {
                            // Alignment values are matched case-sensitively; anything other than
                            // left, right or center keeps the TextView's default gravity.
                            switch (mimglist.get(a).getAlign())
                            {
                                case "left":
                                    txtitem.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
                                break;
                                case "right":
                                    txtitem.setGravity(Gravity.RIGHT| Gravity.CENTER_VERTICAL);
                                    break;
                                case "center":
                                    txtitem.setGravity(Gravity.CENTER);
                                    break;
                            }
                        }

                        ITEMRelativeLayout.addView(txtitem);

                        screenflowitem idlist=mimglist.get(a);

                        txtitem.setOnClickListener(new ScreenFlowItemClickListener(idlist));

                        relative_parent.addView(ITEMRelativeLayout);

                    }



            }

            container.addView(itemView);

            return itemView;
        }

        /**
         * Reads pipe-separated fields: field 0 names the action, field 1 gives the start delay and
         * field 3 the duration, both in seconds. For example, gurgle|0.5|s|1.2|0|go starts after
         * 500 ms and runs for 1200 ms. With too few fields, or with an action other than gurgle,
         * the view is not animated, and a non-numeric delay or duration throws
         * NumberFormatException.
         */
        public void performnimation(String param,View view)
        {
            // expects at least six values separated by |
            String[] splited = param.split("\\|");

            if(splited.length>5) {
                String action = splited[0];
                String started = splited[1];
                String duration_parameter = splited[2];
                String duration = splited[3];
                String repeat = splited[4];
                String go = splited[5];

                // Seconds become milliseconds by multiplying by 1000 and truncating, so 1.2 gives
                // 1200 and 0.0015 gives 1.
                long duration_ms = (long)(Double.parseDouble(duration) * 1000);
                long started_ms = (long)(Double.parseDouble(started) * 1000);

                if(action.equalsIgnoreCase("gurgle")){

                    Animation myAnim = AnimationUtils.loadAnimation(applicationcorebuild.getactivity(),
                            R.anim.gurgle_animation);



                    // Use bounce interpolator with amplitude 0.2 and frequency 30
                    MyBounceEffect interpolator = new MyBounceEffect(0.2, 30);
                    myAnim.setInterpolator(interpolator);
                    myAnim.setDuration(duration_ms);
                    // startAnimation is called at once, but the start offset holds the movement
                    // back by started_ms.
                    myAnim.setStartOffset(started_ms);
                    view.startAnimation(myAnim);
                }

            }

        }

        @Override
        public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View)object);
        }
    }
}
