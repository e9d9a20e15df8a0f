/*
 * Shows a server-defined sequence of screens as swipeable pages, with previous and next buttons
 * and a circle page indicator. On the first onCreateView the fragment binds its views, builds the
 * indicator container and calls callapi. callapi picks a screen name and an optional group from
 * the load options and requests that screen. On success it fills screens, builds a styled
 * indicator and installs a CustomPagerAdapter, which renders each screen's background, cells and
 * elements into its own page. setLoadOption and setloadoptionarg only affect a request made after
 * they are called, because callapi reads their array when it runs.
 */
package app.application.corebuildandroid.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.circleindicator.CircleIndicator;
import app.application.corebuildandroid.interfaces.ApiResponseListener;
import app.application.corebuildandroid.utils.ProgressDialog;
import app.application.corebuildandroid.utils.TaskResult;
import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.utils.xData;
import app.application.corebuildandroid.views.lockablescrollview;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class tableflowfragment extends BaseFragment {

    /**
     * Holds the view returned by the first onCreateView; later calls return it unchanged, so
     * binding, button listeners and the request each happen once per fragment instance.
     */
    public View fragmentView = null;

    /**
     * The plain indicator made in onCreateView stands only until a successful response replaces it
     * with one sized and colored from that response.
     */
    public CircleIndicator indicator;

    /**
     * Created in onCreateView with bottom-center placement and a 10dp bottom margin; the success
     * handler puts the indicator inside it and adds it to root_view.
     */
    public RelativeLayout indicatorContainer;

    @BindView(R.id.viewpager_screenflow)
    public ViewPager viewpager_screenflow;

    @BindView(R.id.root_view)
    public RelativeLayout root_view;

    @BindView(R.id.btn_previous)
    public Button btn_previous;

    @BindView(R.id.btn_next)
    public Button btn_next;

    @BindView(R.id.layout_shadow)
    public RelativeLayout layout_shadow;

    /**
     * Array copy of tablearrayloadoptionargs; callapi uses it instead of the helper's load option
     * whenever it is non-null and non-empty.
     */
    public String[] tableloadoptionargs;

    /**
     * Page data, one JSON object per screen; CustomPagerAdapter holds this same list, so its page
     * count follows whatever this list holds.
     */
    public ArrayList<JSONObject> screens = new ArrayList<JSONObject>();

    @Override public int getLayoutId() {
        return R.layout.fragment_screenflow;
    }

    /**
     * Editable list behind tableloadoptionargs; both setters rebuild the array from it after
     * changing the list.
     */
    public ArrayList<String> tablearrayloadoptionargs = new ArrayList<String>();

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Null only on the first call, so the view is built, bound and wired just once.
        if (fragmentView == null) {

            fragmentView = super.onCreateView(inflater, container, savedInstanceState);

            // Must follow super.onCreateView, since the @BindView fields are looked up in the view
            // it returns and everything below uses them.
            ButterKnife.bind(this, fragmentView);

            // indicatorContainer has to exist before callapi runs, because the response handler
            // adds the indicator into it.
            indicator = new CircleIndicator(applicationcorebuild.getactivity());
            indicatorContainer = new RelativeLayout(applicationcorebuild.getactivity());
            // Places the container at the bottom center of its RelativeLayout parent; dpToPx turns
            // the 10dp margin into pixels.
            RelativeLayout.LayoutParams linlayoutparam = new RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutparam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            linlayoutparam.addRule(RelativeLayout.CENTER_HORIZONTAL);
            linlayoutparam.setMargins(0, 0, 0, common.dpToPx(10));
            indicatorContainer.setLayoutParams(linlayoutparam);
            // The pager gets its adapter only in this request's success handler.
            callapi();

            // Both buttons go through navigatenextpage, which moves one page back or forward.
            btn_previous.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    navigatenextpage(false);
                }
            });

            btn_next.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    navigatenextpage(true);
                }
            });
        }

        return fragmentView;
    }

    /**
     * Splits a &-separated option string into the list and the array, replacing any earlier
     * arguments; for example "pricing&gold" gives ["pricing", "gold"]. A null string throws
     * NullPointerException.
     */
    public void setLoadOption(String loadoption) {
        tablearrayloadoptionargs = new ArrayList<String>();
        tableloadoptionargs = loadoption.split("&");
        tablearrayloadoptionargs.clear();
        for (int i = 0; i < tableloadoptionargs.length; i++) {
            tablearrayloadoptionargs.add("" + tableloadoptionargs[i]);
        }
    }

    /**
     * Sets the argument at position and drops every argument after it, padding with empty strings
     * when position is past the end, so the list ends with exactly position + 1 entries. For
     * example [a, b, c] with position 1 and x becomes [a, x], and [a] with position 3 and x
     * becomes [a, "", "", x]. A negative position throws IndexOutOfBoundsException.
     */
    public void setloadoptionarg(int position, String value) {

        // Pads with empty strings up to index position - 1 when the list is too short to hold
        // position.
        if (tablearrayloadoptionargs.size() - 1 < position) {
            for (int i = tablearrayloadoptionargs.size(); i < position; i++) {
                tablearrayloadoptionargs.add("");
            }
        }

        // After the padding the list has at least position entries, so for a non-negative position
        // this always runs: it removes everything from position onward and appends one empty slot
        // for set to fill.
        if (position <= tablearrayloadoptionargs.size()) {
            for (int i = tablearrayloadoptionargs.size() - 1; i >= position; i--) {
                tablearrayloadoptionargs.remove(i);
            }
            tablearrayloadoptionargs.add("");
        }

        tablearrayloadoptionargs.set(position, value);

        // Mirrors the list into the array that callapi reads.
        tableloadoptionargs = new String[tablearrayloadoptionargs.size()];

        for (int i = 0; i < tablearrayloadoptionargs.size(); i++) {
            tableloadoptionargs[i] = tablearrayloadoptionargs.get(i);
        }
    }

    /**
     * These lifecycle overrides only delegate to BaseFragment; nothing is saved, restored or
     * released here.
     */
    @Override public void onResume() {
        super.onResume();
    }

    @Override public void onPause() {
        super.onPause();
    }

    @Override public void onStop() {
        super.onStop();
    }

    /**
     * Options come from the fragment's own arguments when set, else from the helper; with neither,
     * no request is made and no dialog is shown. One option names the screen directly; two options
     * request "tableflow" with the second as the group parameter and the first unused; any other
     * count requests "tableflow" without parameters. For example ["pricing"] requests screen
     * pricing, and ["x", "gold"] requests tableflow with group=gold.
     */
    public void callapi() {

        String[] loadoptionparams = getHelper().getLoadOption();

        if (tableloadoptionargs != null && tableloadoptionargs.length > 0) {
            loadoptionparams = tableloadoptionargs;
        }

        if (loadoptionparams == null) {
            return;
        }
        HashMap<String, String> parameters = new HashMap<String, String>();
        String screenname = "tableflow";
        if (loadoptionparams.length == 1) {
            screenname = loadoptionparams[0];
        }
        if (loadoptionparams.length == 2) {
            parameters.put("group", loadoptionparams[1]);
        }

        // Shown before the request and dismissed first thing in the response handler, whether or
        // not the result succeeded.
        ProgressDialog.showWaitingDialog(applicationcorebuild.getactivity());

        getHelper().xapi_send(applicationcorebuild.getactivity(), screenname, parameters,
                true,
                new ApiResponseListener() {
                    @Override public void onResponse(TaskResult result) {
                        ProgressDialog.dismissWaitDIalog();
                        // A failed result only closes the dialog; the pager stays as it was.
                        if (result.isSuccess()) {
                            try {
                                // Any JSON or parse error below jumps to the catch, leaving
                                // whatever had been set up before the failing step.
                                JSONObject jsonObject = (JSONObject) result.data;
                                JSONObject config = new JSONObject();
                                if (jsonObject.has("config")) {
                                    config = jsonObject.getJSONObject("config");
                                }
                                if (jsonObject.has("onclose")) {
                                    String strOnClose = jsonObject.getString("onclose");
                                }

                                // Cleared before refilling so a new response replaces the pages
                                // instead of appending; without a "screens" key the list stays
                                // empty and nothing else is built.
                                screens.clear();

                                if (jsonObject.has("screens")) {
                                    JSONArray screensArray =
                                            jsonObject.getJSONArray("screens");
                                    for (int i = 0; i < screensArray.length(); i++) {
                                        JSONObject force = screensArray.getJSONObject(i);
                                        screens.add(force);
                                    }

                                    // Each pagination setting applies only when its key is
                                    // present, not blank and not the text "null" in any case;
                                    // otherwise the default stays. Colors go through
                                    // Color.parseColor, which throws on an unrecognized string and
                                    // so aborts the rest of the setup.
                                    int colordict = Color.BLACK;
                                    if (jsonObject.has("pagination_color") &&
                                            !jsonObject.getString("pagination_color")
                                            .trim()
                                            .isEmpty() &&
                                            !jsonObject.getString("pagination_color")
                                            .equalsIgnoreCase("null")) {
                                        colordict = Color.parseColor(
                                                jsonObject.getString("pagination_color"));
                                    }

                                    int colorcurrent = Color.BLACK;
                                    if (jsonObject.has("pagination_colorcurrent") &&
                                            !jsonObject.getString("pagination_colorcurrent")
                                            .trim()
                                            .isEmpty() &&
                                            !jsonObject.getString("pagination_colorcurrent")
                                            .equalsIgnoreCase("null")) {
                                        colorcurrent = Color.parseColor(
                                                jsonObject.getString("pagination_colorcurrent"));
                                    }

                                    // Sizes from the response are taken as dp and converted with
                                    // dpToPx, while these defaults are passed as given; for
                                    // example a pagination_widthcurrent of 12 gives dpToPx(12)
                                    // instead of 30. A non-numeric value makes getInt throw and
                                    // aborts the setup.
                                    int widthcurrent = 30;
                                    if (jsonObject.has("pagination_widthcurrent") &&
                                            !jsonObject.getString("pagination_widthcurrent")
                                            .trim()
                                            .isEmpty() &&
                                            !jsonObject.getString("pagination_widthcurrent")
                                            .equalsIgnoreCase("null")) {
                                        widthcurrent = common.dpToPx(jsonObject.getInt(
                                                "pagination_widthcurrent"));
                                    }

                                    int hightcurrent = 30;
                                    if (jsonObject.has("pagination_heightcurrent") &&
                                            !jsonObject.getString("pagination_heightcurrent")
                                            .trim()
                                            .isEmpty() &&
                                            !jsonObject.getString("pagination_heightcurrent")
                                            .equalsIgnoreCase("null")) {
                                        hightcurrent = common.dpToPx(jsonObject.getInt(
                                                "pagination_heightcurrent"));
                                    }

                                    int width = 20;
                                    if (jsonObject.has("pagination_width") &&
                                            !jsonObject.getString("pagination_width")
                                            .trim()
                                            .isEmpty() &&
                                            !jsonObject.getString("pagination_width")
                                            .equalsIgnoreCase("null")) {
                                        width = common.dpToPx(jsonObject.getInt("pagination_width"));
                                    }

                                    int hight = 20;
                                    if (jsonObject.has("pagination_height") &&
                                            !jsonObject.getString("pagination_height")
                                            .trim()
                                            .isEmpty() &&
                                            !jsonObject.getString("pagination_height")
                                            .equalsIgnoreCase("null")) {
                                        hight = common.dpToPx(jsonObject.getInt("pagination_height"));
                                    }

                                    // Replaces the indicator from onCreateView with one built from
                                    // the six values worked out above.
                                    indicator = new CircleIndicator(applicationcorebuild.getactivity(), widthcurrent, hightcurrent, width, hight, colorcurrent, colordict);

                                    RelativeLayout.LayoutParams linlayoutparam = new RelativeLayout.LayoutParams(
                                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    // Centers the indicator inside indicatorContainer, which
                                    // itself sits at the bottom center of root_view.
                                    linlayoutparam.addRule(RelativeLayout.CENTER_IN_PARENT);

                                    indicator.setLayoutParams(linlayoutparam);

                                    // The adapter receives the screens list itself, not a copy.
                                    viewpager_screenflow.setAdapter(
                                            new CustomPagerAdapter(applicationcorebuild.getactivity(),
                                                    screens));
                                    viewpager_screenflow.setOffscreenPageLimit(0);
                                    indicator.setViewPager(viewpager_screenflow);

                                    // The container is added last, so it draws above root_view's
                                    // earlier children where they overlap.
                                    indicatorContainer.addView(indicator);
                                    root_view.addView(indicatorContainer);

                                    viewpager_screenflow.addOnPageChangeListener(
                                            new ViewPager.OnPageChangeListener() {

                                                @Override public void onPageScrollStateChanged(
                                                        int state) {
                                                }

                                                @Override public void onPageScrolled(int position,
                                                                           float positionOffset,
                                                                           int positionOffsetPixels) {
                                                }

                                                @Override public void onPageSelected(int position) {
                                                }
                                            });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    // The gradients built here are not part of the returned drawable.
    private LayerDrawable setLayerShadow(String borderandbackcolor) {

        // topstart falls back to #419ED9 whenever parseColor rejects borderandbackcolor, for
        // example a null or malformed string.
        int topstart;
        int toped = Color.parseColor("#FFFFFF");

        try {
            topstart = Color.parseColor(borderandbackcolor);
        } catch (Exception e) {
            topstart = Color.parseColor("#419ED9");
            e.printStackTrace();
        }

        final int[] COLORS1 = new int[]{
                topstart,
                toped,
        };

        GradientDrawable solid = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, COLORS1);
        solid.setCornerRadius(2);

        int bottomstart = Color.parseColor("#D8D8D8");
        int bottomend = Color.parseColor("#E5E3E4");

        final int[] COLORS2 = new int[]{
                bottomstart,
                bottomend,
        };

        GradientDrawable sides = new GradientDrawable(GradientDrawable.Orientation.BL_TR, COLORS2);
        sides.setCornerRadius(2);

        sides.setStroke(6, Color.parseColor("#D8D8D8"));

        // Five solid layers drawn in array order, so later ones cover earlier ones; insets are in
        // pixels as left, top, right, bottom. The last layer, inset 15 on every side, covers the
        // middle, leaving the others visible only in the 15-pixel band around the edges.
        ColorDrawable[] color =
                {new ColorDrawable(0xFFFF0000), new ColorDrawable(0xFF00FF00), new ColorDrawable(0xFF0000FF), new ColorDrawable(0xFFFFFF00), new ColorDrawable(0xFFFFFFFF)};
        LayerDrawable layer = new LayerDrawable(color);
        layer.setLayerInset(0, 0, 0, 15, 0);
        layer.setLayerInset(1, 15, 0, 0, 15);
        layer.setLayerInset(2, 15, 15, 0, 0);
        layer.setLayerInset(3, 15, 15, 15, 0);
        layer.setLayerInset(4, 15, 15, 15, 15);

        return layer;
    }

    /**
     * Renders one page per JSON object in the fragment's screens list, each inflated from
     * adapter_tableflow.
     */
    public class CustomPagerAdapter extends PagerAdapter {

        private Context mContext;

        /**
         * The constructor assigns the caller's list here, so this is the fragment's screens list
         * itself.
         */
        private ArrayList<JSONObject> arraylist = new ArrayList();

        public CustomPagerAdapter(Context context, ArrayList<JSONObject> array) {
            mContext = context;
            arraylist = array;
        }

        /**
         * Inflates a page, applies its background image, scale type and color, then hands its
         * cells and elements to the fragment's builders and adds the page to the container. An
         * exception while building stops at that point, but the page is still added and returned,
         * showing whatever was built.
         */
        @NonNull @Override public Object instantiateItem(@NonNull ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // attachToRoot is false because the page is added to the container explicitly at the
            // end.
            ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.adapter_tableflow, container, false);

            // Found in the inflated page, so this local root_view shadows the fragment field of
            // the same name.
            RelativeLayout root_view = (RelativeLayout) layout.findViewById(R.id.root_view);

            RelativeLayout relative_parent = (RelativeLayout) layout.findViewById(R.id.relative_parent);

            RelativeLayout relative_child = (RelativeLayout) layout.findViewById(R.id.relative_child);
            LinearLayout linear_child = (LinearLayout) layout.findViewById(R.id.linear_child);

            lockablescrollview parent_verticalscroll = (lockablescrollview) layout.findViewById(R.id.parent_verticalscroll);

            ImageView img_background = (ImageView) layout.findViewById(R.id.img_background);

            // A new list for each page, passed to every builder call below.
            ArrayList<View> arrayViews = new ArrayList<View>();

            try {
                linear_child.removeAllViews();
                arrayViews.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (linear_child != null && linear_child.getChildCount() > 0) {
                    linear_child.removeAllViewsInLayout();
                }
                if (relative_child != null && relative_child.getChildCount() > 0) {
                    relative_child.removeAllViewsInLayout();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                JSONObject currentPageObject = arraylist.get(position);

                // Loads the image from the baseurl_imageasset setting followed by the given name;
                // a missing key or the text "null" clears any bitmap instead.
                if (currentPageObject.has("basecontroller_backgroundimage") && !currentPageObject.getString("basecontroller_backgroundimage").equalsIgnoreCase("null")) {
                    Glide.with(applicationcorebuild.getactivity()).load(xData.getInstance().getSetting("baseurl_imageasset").concat(currentPageObject.getString("basecontroller_backgroundimage"))).error(0).into(img_background);
                } else {
                    img_background.setImageBitmap(null);
                }

                if (currentPageObject.has("basecontroller_backgroundimage_position")) {
                    // stretch, stretchwidth and stretchheight, in any case, all give FIT_XY; any
                    // other value gives FIT_CENTER, and a missing key leaves the layout's scale
                    // type.
                    img_background.setScaleType(currentPageObject.getString("basecontroller_backgroundimage_position").equalsIgnoreCase("stretch") ? ImageView.ScaleType.FIT_XY : currentPageObject.getString("basecontroller_backgroundimage_position").equalsIgnoreCase("stretchwidth") ? ImageView.ScaleType.FIT_XY : currentPageObject.getString("basecontroller_backgroundimage_position").equalsIgnoreCase("stretchheight") ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.FIT_CENTER);
                }

                // basecontroller_backgroundcolor is checked second and so wins over
                // basecontroller_backcolor; "null" and "transparent" are ignored, and with neither
                // usable the page is white. For example backcolor "#112233" with backgroundcolor
                // "transparent" gives #112233. An unparseable color throws and skips the rest of
                // the page.
                String backcolor = "";

                if (currentPageObject.has("basecontroller_backcolor") && !currentPageObject.getString("basecontroller_backcolor").equalsIgnoreCase("null") && !currentPageObject.getString("basecontroller_backcolor").equalsIgnoreCase("transparent")) {
                    backcolor = currentPageObject.getString("basecontroller_backcolor");
                }

                if (currentPageObject.has("basecontroller_backgroundcolor") && !currentPageObject.getString("basecontroller_backgroundcolor").equalsIgnoreCase("null") && !currentPageObject.getString("basecontroller_backgroundcolor").equalsIgnoreCase("transparent")) {
                    backcolor = currentPageObject.getString("basecontroller_backgroundcolor");
                }
                relative_parent.setBackgroundColor(Color.parseColor(backcolor.trim().isEmpty() ? "#FFFFFF" : backcolor));

                // Always 0 here; it is passed to generatecellborderstyle and to every
                // getcellheight call below.
                int toppadding = 0;
                generatecellborderstyle(currentPageObject, root_view, toppadding);

                RelativeLayout.LayoutParams childrel = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                relative_child.setLayoutParams(childrel);

                // Device height from common, passed to every builder call below.
                int maxheight = common.getdeviceheight();

                // A cell with an "elements" array and no "type" key is expanded, so each element
                // is built on its own with the cell's height; any other cell is built as one item.
                // Cell items go to both linear_child and relative_child with the flag true.
                if (currentPageObject.has("celllist") && !currentPageObject.getString("celllist").equalsIgnoreCase("null")) {
                    JSONArray celllist = currentPageObject.getJSONArray("celllist");
                    for (int cellscale_forloop = 0; cellscale_forloop < celllist.length(); cellscale_forloop++) {
                        JSONObject force = celllist.getJSONObject(cellscale_forloop);
                        int cellheight = common.getcellheight(force, toppadding);
                        if (force.has("elements") && !force.getString("elements").equalsIgnoreCase("null") && !force.has("type")) {
                            JSONArray elements = force.getJSONArray("elements");
                            for (int elements_forloop = 0; elements_forloop < elements.length(); elements_forloop++) {
                                JSONObject element = elements.getJSONObject(elements_forloop);
                                setcelllistitems(applicationcorebuild.getactivity(), element, arrayViews, linear_child, relative_child, true, cellheight,
                                        maxheight, 0);
                            }
                        } else {
                            setcelllistitems(applicationcorebuild.getactivity(), force, arrayViews, linear_child, relative_child, true, cellheight,
                                    maxheight, 0);
                        }
                    }
                }

                // Page-level elements go to setelementsitems with relative_child only, a null
                // linear container and the flag false, each using its own height from
                // getcellheight.
                if (currentPageObject.has("elements") && !currentPageObject.getString("elements").equalsIgnoreCase("null")) {
                    JSONArray jsonArrayglogbalelements = currentPageObject.getJSONArray("elements");
                    for (int i = 0; i < jsonArrayglogbalelements.length(); i++) {
                        JSONObject gelement = jsonArrayglogbalelements.getJSONObject(i);
                        int cellheight = common.getcellheight(gelement, toppadding);
                        setelementsitems(applicationcorebuild.getactivity(), gelement, arrayViews,
                                null,
                                relative_child, false, cellheight, maxheight, 0);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            container.addView(layout);

            return layout;
        }

        /**
         * Removes the page view added in instantiateItem; the object passed in is that view
         * itself.
         */
        @Override public void destroyItem(@NonNull ViewGroup container, int position,
                                          @NonNull Object view) {
            container.removeView((View) view);
        }

        /**
         * An identity check is enough because instantiateItem returns the page view as its key.
         */
        @Override public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        /**
         * Reads the shared list, so the count changes whenever the fragment's screens list does.
         */
        @Override public int getCount() {
            return arraylist.size();
        }

        /**
         * Every page has an empty title.
         */
        @Override public CharSequence getPageTitle(int position) {
            String title = "";
            return title;
        }
    }

    /**
     * Moves one page forward or back with smooth scrolling. ViewPager clamps the index to the
     * adapter's range, so previous on the first page or next on the last leaves the page
     * unchanged, and without an adapter the call does nothing.
     */
    public void navigatenextpage(boolean isnext) {
        // Null while the views are not bound, for example before onCreateView.
        if (viewpager_screenflow == null) {
            return;
        }

        int currentitem = viewpager_screenflow.getCurrentItem();
        viewpager_screenflow.setCurrentItem((isnext ? currentitem + 1 : currentitem - 1), true);
    }
}
