/*
 * Builds a screen from JSON describing cells and elements. setReloadApi turns the load options
 * into arg1..argN and sends the request. mListener stores the reply and calls updatetableui, which
 * clears the view tree and rebuilds linear_child rows and relative_child elements, collecting
 * input views into formViews. Rows are tagged with ids, which lets later actions show, hide,
 * scroll to, replace or append rows. For replace and append, preparesourceids gathers source views
 * from the screen or removedViews and starts a loader, and TableSourceResponseListener fills in
 * the missing views from the server. The save header button reads formViews and posts them to the
 * loaded API.
 */
package app.application.corebuildandroid.fragments;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.activities.baseactivity;
import app.application.corebuildandroid.activities.homeactivity;
import app.application.corebuildandroid.adapters.ListTabAdapter;
import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.dialogs.AlertDialog;
import app.application.corebuildandroid.dialogs.AppDialog;
import app.application.corebuildandroid.interfaces.AdapterItemClick;
import app.application.corebuildandroid.interfaces.ApiResponseListener;
import app.application.corebuildandroid.interfaces.ItemChanged;
import app.application.corebuildandroid.media.Imageutils;
import app.application.corebuildandroid.model.ListConfigModel;
import app.application.corebuildandroid.model.cellelementsitem;
import app.application.corebuildandroid.model.nativeadmodel;
import app.application.corebuildandroid.model.sourceview;
import app.application.corebuildandroid.netutils.ApiModule;
import app.application.corebuildandroid.utils.TaskResult;
import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.utils.config;
import app.application.corebuildandroid.utils.configutil;
import app.application.corebuildandroid.utils.xData;
import app.application.corebuildandroid.views.DividerItemDecoration;
import app.application.corebuildandroid.views.lockablescrollview;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.listeners.fragment.TableSourceLoader;
import app.listeners.fragment.TableSwipeOptionListener;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.nikhilpanju.recyclerviewenhanced.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * TableSourceResponseListener reads formViews and calls setcelllistitems and fetchviewfromserver
 * on this instance, and TableSwipeOptionListener receives it in onCreateView.
 */
public class tablefragment extends BaseFragment {

    /**
     * onRequestPermissionsResult matches the literal 90, which equals this request code.
     */
    private static final int PERMISSIONS_REQUEST_SEND_CONTACTS = 90;
    /**
     * ButterKnife fills these views in onCreateView. They stay null until then, which is why
     * several methods check linear_child or parent_verticalscroll for null.
     */
    @BindView(R.id.linear_child)
    public LinearLayout linear_child;
    @BindView(R.id.parent_verticalscroll)
    public lockablescrollview parent_verticalscroll;
    @BindView(R.id.relative_child)
    public RelativeLayout relative_child;
    @BindView(R.id.relative_parent)
    public RelativeLayout relative_parent;
    @BindView(R.id.root_view)
    public RelativeLayout root_view;
    @BindView(R.id.img_background)
    public ImageView img_background;
    @BindView(R.id.recyview_vertyical)
    public RecyclerView recyclerView;
    @BindView(R.id.txt_title)
    public TextView txt_title;
    /**
     * List copy of tableloadoptionargs. setloadoptionarg edits the list and then rebuilds the
     * array from it, so the two stay in step.
     */
    public ArrayList<String> tablearrayloadoptionargs = new ArrayList<>();
    /**
     * Replaced by the map that common.submitData returns on every save press.
     */
    public HashMap<String, String> formData = new HashMap<>();
    /**
     * Input views registered while cells are built. The list is cleared on each rebuild, read by
     * submitData on save, and searched by tag in setData and itemChangedListener.
     */
    public ArrayList<View> formViews = new ArrayList<>();
    /**
     * Rows that repalcesourceid took off the screen when its force flag was "1". preparesourceids
     * searches here for ids it cannot find in linear_child.
     */
    public ArrayList<View> removedViews = new ArrayList<>();
    /**
     * Rebuilt from scratch on every preparesourceids call, then handed to the loader.
     */
    public ArrayList<sourceview> sourceViews = new ArrayList<>();
    /**
     * Null until the first successful load. It is not set when the screen is built from jsonData.
     */
    public JSONObject dataObject;
    public String apiName = "";
    public String tagName = "";
    public String portraitAction = "";
    public String landscapeAction = "";
    /**
     * Preset JSON that onCreateView renders once instead of calling the server. It is emptied
     * after a successful parse.
     */
    public String jsonData = "";
    public int contactCount = 0;
    /**
     * When non-empty, replaces the helper's load option in setReloadApi. Element 0 is the API name
     * and elements 1..n become arg1..argn.
     */
    public String tableloadoptionargs[];
    /**
     * Kept across view recreation, so the binding, adapter setup and first load in onCreateView
     * happen only once per fragment instance.
     */
    public View rootView=null;
    public Activity activity;
    public ListTabAdapter listTabAdapter;
    private RecyclerTouchListener onTouchListener;
    public ArrayList<ListConfigModel> listConfigs=new ArrayList<>();
    private boolean hasrootviewanimated=false;
    /**
     * Once setresizefragment sets this, updatetableui stops pushing the background colour to the
     * helper. Nothing here resets it.
     */
    private boolean shouldresizefragment=false;
    /**
     * One-shot flag. setReloadApi("keepscroll") clears it so the next rebuild keeps the scroll
     * position, and updatetableui sets it back to true afterwards.
     */
    private boolean shouldmovescroller=true;
    /**
     * clearnativeadarray destroys the ads held by these models.
     */
    private ArrayList<nativeadmodel> nativeadarray=new ArrayList<>();
    public ArrayList<cellelementsitem> cellelementsitemarray=new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_table;
    }

    public JSONObject getdataobject() {
        return dataObject;
    }

    public ArrayList<nativeadmodel> getnativeadarray() {
        return nativeadarray;
    }

    /**
     * Destroys each non-null native ad and drops its reference, but keeps the models in the list.
     * Called from onDestroy and at every rebuild, and any exception is only logged.
     */
    public void clearnativeadarray(){
        try {
            if (nativeadarray.size() > 0) {
                for (int x = 0; x < nativeadarray.size(); x++) {
                    if(nativeadarray.get(x).getNativead()!=null){
                        nativeadarray.get(x).getNativead().destroy();
                        nativeadarray.get(x).setNativead(null);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        clearnativeadarray();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls, for example when the fragment returns from the back stack, reuse the cached
        // view and skip binding, adapter setup and loading.
        if (rootView==null) {
            activity = applicationcorebuild.getactivity();
            rootView = super.onCreateView(inflater, container, savedInstanceState);
            ButterKnife.bind(this, rootView);
            listTabAdapter = new ListTabAdapter(applicationcorebuild.getactivity(), listConfigs, itemClickListener);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(applicationcorebuild.getactivity());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.addItemDecoration(new DividerItemDecoration(applicationcorebuild.getactivity()));
            onTouchListener = new RecyclerTouchListener(applicationcorebuild.getactivity(), recyclerView);
            // A row tap shows the waiting dialog and runs the config action of the ListConfigModel
            // at the tapped position. The position indexes listConfigs directly.
            onTouchListener
                    .setClickable(new RecyclerTouchListener.OnRowClickListener() {
                        @Override
                        public void onRowClicked(int position) {
                            ListConfigModel configModel = listConfigs.get(position);
                            AppDialog.showWaitingDialog(applicationcorebuild.getactivity());
                            configutil.configaction(common.updateconfigaction(configModel.getOnclick_configaction()));
                        }

                        @Override
                        public void onIndependentViewClicked(int independentViewID, int position) {

                        }
                    })
                    .setLongClickable(true, new RecyclerTouchListener.OnRowLongClickListener() {
                        @Override
                        public void onRowLongClicked(int position) {
                        }
                    })
                    .setSwipeOptionViews(R.id.add).setSwipeable(R.id.rl_row, R.id.rowBG, new TableSwipeOptionListener(this));

            // With no preset JSON the screen is loaded from the server. Otherwise the preset is
            // rendered and cleared. A JSON parse failure leaves jsonData in place and sends no
            // request.
            if (jsonData.trim().isEmpty()) {
                setReloadApi("");
            } else {
                try {
                    updatetableui(new JSONObject(jsonData));
                    jsonData = "";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
        // Runs on every onCreateView, including when the cached view is reused.
        InitSmsPermission();
        return rootView;
    }

    private void InitSmsPermission() {

        // Runtime permission requests exist only from API 23. Older releases grant permissions at
        // install time, so nothing is asked there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//If api level minimum 23 then ask for permission
            if (applicationcorebuild.getactivity().checkSelfPermission(Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.SEND_SMS}, PERMISSIONS_REQUEST_SEND_CONTACTS);
            }
        }
    }

    @Override
    public void onHeaderBtnClick(int id) {
        super.onHeaderBtnClick(id);

        // Save collects the form's values and dispatches on the API name that the last load set.
        if (id == R.id.txt_save_text) {
            formData.clear();
            formData = common.submitData(applicationcorebuild.getactivity(), formViews);

            if (!apiName.isEmpty() && apiName != null && apiName.equalsIgnoreCase("mapsave")) {
                // An empty form sends nothing and leaves the waiting dialog unshown.
                if (formData.size() == 0)
                    return;
                // Adds the selected contacts as one comma-joined string. For example, values
                // "555", "" and "777" become "555,777" in map iteration order.
                formData.put("contactlist", "" + getContactNumbersArray());
                Log.e("String LIst = ", "" + formData.toString());
                AppDialog.showWaitingDialog(applicationcorebuild.getactivity());
                getHelper().xapi_send(applicationcorebuild.getactivity(), apiName, formData, true, new ApiResponseListener() {
                    @Override
                    public void onResponse(TaskResult response) {
                        AppDialog.dismissWaitingDIalog();
                        if (response.isSuccess()) {
                            try {
                                JSONObject jObj = (JSONObject) response.getData();
                                // The dialog appears only when the reply's success field is
                                // exactly "1" (case-insensitive). A missing field throws
                                // JSONException, which is logged.
                                if (jObj.getString("success").equalsIgnoreCase("1")) {
                                    AlertDialog dialog = AlertDialog.getInstence(applicationcorebuild.getactivity());
                                    dialog.setTitleMessage("Alert");
                                    dialog.setmMessage("Success");
                                    dialog.showPrompt("ok", new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            if (activity instanceof baseactivity) {
                                                ((homeactivity) activity).reloadApi();
                                            }
                                        }
                                    });
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(applicationcorebuild.getactivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                return;
            }

            // Profile save sends the values that common.getUserProfileData extracts from
            // formViews. Only a failure produces visible feedback, a toast with the reply's
            // message.
            if (!apiName.isEmpty() && apiName != null && apiName.equalsIgnoreCase("userprofilesave")) {
                String[] loadOption = common.getUserProfileData(formViews);
                ApiModule.saveUserProfile(applicationcorebuild.getactivity(), apiName, loadOption, new ApiResponseListener() {
                    @Override
                    public void onResponse(TaskResult response) {
                        if (response.isSuccess()) {
                            try {
                                JSONObject jObj = (JSONObject) response.getData();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(applicationcorebuild.getactivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        super.onNetworkConnectionChanged(isConnected);
        // The banner logic runs only when a disconnect message is configured and the title view
        // has been bound.
        if (txt_title != null && !xData.getInstance().getSetting("network_disconnected_message").trim().isEmpty()) {
            if (!isConnected) {
                txt_title.setText(xData.getInstance().getSetting("network_disconnected_message"));
                // The getColor overload that takes a Theme exists from API 23. Older releases use
                // the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    txt_title.setBackgroundColor(applicationcorebuild.getactivity().getResources().getColor(R.color.red, applicationcorebuild.getactivity().getTheme()));
                    txt_title.setTextColor(applicationcorebuild.getactivity().getResources().getColor(R.color.white, applicationcorebuild.getactivity().getTheme()));
                } else {
                    txt_title.setBackgroundColor(applicationcorebuild.getactivity().getResources().getColor(R.color.red));
                    txt_title.setTextColor(applicationcorebuild.getactivity().getResources().getColor(R.color.white));
                }
                txt_title.setPadding(10, 10, 10, 10);
                txt_title.setVisibility(View.VISIBLE);
            } else {
                // Reconnecting hides the banner but leaves its text and colours for the next
                // disconnect.
                txt_title.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Callback for table loads. apiName keeps the loaded API's name, which the save branches in
     * onHeaderBtnClick match. dataObject keeps the last successful response for
     * setscrolltocellelements.
     */
    public ApiResponseListener mListener = new ApiResponseListener() {
        @SuppressLint("ClickableViewAccessibility")
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onResponse(TaskResult response) {
            try {
                // A failed load keeps the previous dataObject and the current screen, and only
                // shows the message as a toast.
                if (response.isSuccess()) {
                    JSONObject jObj = (JSONObject) response.getData();
                    dataObject = jObj;
                    updatetableui(jObj);
                } else {
                    Toast.makeText(applicationcorebuild.getactivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Passed to ListTabAdapter at creation. Item clicks have no effect here.
     */
    public AdapterItemClick itemClickListener = new AdapterItemClick() {
        @Override
        public void onItemClicked(Object object) {

        }

    };


    /**
     * The build runs in a fixed order: clear the old views, then apply background image and
     * colour, orientation lock, ads flag, padding and margin, then build celllist rows into
     * linear_child and top-level elements into relative_child. Any exception stops the remaining
     * build steps, but the scroll reset at the end has its own try and still runs.
     */
    public void updatetableui(JSONObject jObj){
        try {
            // This step sits in its own try, so a null linear_child here cannot stop the rest of
            // the rebuild. formViews is cleared again further down.
            linear_child.removeAllViews();
            formViews.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (linear_child != null) {
                if (linear_child.getChildCount() > 0)
                    linear_child.removeAllViewsInLayout();
            }

            if (relative_child != null) {
                if (relative_child.getChildCount() > 0)
                    relative_child.removeAllViewsInLayout();
            }

            // The image URL is the baseurl_imageasset setting followed by the file name. A missing
            // key or the text "null" clears the image.
            if (jObj.has("basecontroller_backgroundimage") && !jObj.getString("basecontroller_backgroundimage").equalsIgnoreCase("null")) {
                Glide.with(applicationcorebuild.getactivity())
                        .load(xData.getInstance().getSetting("baseurl_imageasset")
                                .concat(jObj.getString("basecontroller_backgroundimage"))).error(0).into(img_background);
            } else {
                img_background.setImageBitmap(null);
            }

            // All three stretch values map to FIT_XY and any other value maps to FIT_CENTER.
            // Without the key, the previous scale type stays.
            if (jObj.has("basecontroller_backgroundimage_position")) {
                if (jObj.getString("basecontroller_backgroundimage_position").equalsIgnoreCase("stretch")) {
                    img_background.setScaleType(ImageView.ScaleType.FIT_XY);
                } else if (jObj.getString("basecontroller_backgroundimage_position").equalsIgnoreCase("stretchwidth")) {
                    img_background.setScaleType(ImageView.ScaleType.FIT_XY);
                } else if (jObj.getString("basecontroller_backgroundimage_position").equalsIgnoreCase("stretchheight")) {
                    img_background.setScaleType(ImageView.ScaleType.FIT_XY);
                } else {
                    img_background.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
            }

            // Colour priority, highest first: response backgroundcolor, response backcolor,
            // setting backcolor, setting backgroundcolor, then fully transparent white. For
            // example, a response with backcolor "#FF0000" and backgroundcolor "#00FF00" gives
            // green. The values "null" and "transparent" are skipped.
            String backcolor = "";

            if (jObj.has("basecontroller_backcolor") && !jObj.getString("basecontroller_backcolor").equalsIgnoreCase("null") && !jObj.getString("basecontroller_backcolor").equalsIgnoreCase("transparent")) {
                backcolor = jObj.getString("basecontroller_backcolor");
            }

            if (jObj.has("basecontroller_backgroundcolor") && !jObj.getString("basecontroller_backgroundcolor").equalsIgnoreCase("null") && !jObj.getString("basecontroller_backgroundcolor").equalsIgnoreCase("transparent")) {
                backcolor = jObj.getString("basecontroller_backgroundcolor");
            }

            if (backcolor.trim().isEmpty()) {
                if (!xData.getInstance().getSetting("basecontroller_backcolor").trim().isEmpty() && !xData.getInstance().getSetting("basecontroller_backcolor").equalsIgnoreCase("null")) {
                    backcolor = xData.getInstance().getSetting("basecontroller_backcolor");
                }
            }

            if (backcolor.trim().isEmpty()) {
                if (!xData.getInstance().getSetting("basecontroller_backgroundcolor").trim().isEmpty() && !xData.getInstance().getSetting("basecontroller_backgroundcolor").equalsIgnoreCase("null")) {
                    backcolor = xData.getInstance().getSetting("basecontroller_backgroundcolor");
                }
            }

            if (backcolor.trim().isEmpty()) {
                backcolor = "#00FFFFFF";
            }
            // Color.parseColor throws IllegalArgumentException on text it cannot read. The outer
            // catch then ends the build before any cells are made.
            relative_parent.setBackgroundColor(Color.parseColor(backcolor));
            if (!shouldresizefragment) {
                getHelper().setbasecontrollercolor(backcolor);
            }

            // Both orientation actions run immediately at load. Their text is also stored below
            // for setOnModeChanged to reuse.
            if (jObj.has("onlayouttoportrait_configaction")) {

                configutil.configaction(common.updateconfigaction(jObj.getString("onlayouttoportrait_configaction")));

            }
            if (jObj.has("onlayouttolandscape_configaction")) {

                configutil.configaction(common.updateconfigaction(jObj.getString("onlayouttolandscape_configaction")));

            }
            jObj.has("basecontroller_titlebar_text");

            if (jObj.has("basecontroller_titlebar_hide")) {

                getHelper().updateActionBar(jObj.getInt("basecontroller_titlebar_hide"));
            }

            // "portrait" forces portrait when the device is not already in it. Any other value
            // forces landscape. The screen size is refreshed in both cases.
            if (jObj.has("basecontroller_layoutlock")) {
                if (jObj.getString("basecontroller_layoutlock").equalsIgnoreCase("portrait")) {
                    if (!common.isdeviceinportraitmode(applicationcorebuild.getactivity())) {
                        common.setdeviceorientationmode(true);
                    }
                } else {
                    if (common.isdeviceinportraitmode(applicationcorebuild.getactivity())) {
                        common.setdeviceorientationmode(false);
                    }
                }
                configutil.getScreenWidthHeight();

            }

            if (jObj.has("onlayouttoportrait_configaction")) {
                portraitAction = jObj.getString("onlayouttoportrait_configaction");
            }
            if (jObj.has("onlayouttolandscape_configaction")) {
                landscapeAction = jObj.getString("onlayouttolandscape_configaction");
            }
            formViews.clear();

            // The app-open ad is disabled only when the skip flag is "1". Any other value, or no
            // flag, enables it again.
            if (jObj.has("basecontroller_admob_startup_skip") && jObj.getString("basecontroller_admob_startup_skip").equalsIgnoreCase("1")) {
                baseactivity.getInstance().shouldstartappopenad=false;
            }else{
                baseactivity.getInstance().shouldstartappopenad=true;
            }
            baseactivity.getInstance().setcurrentapiresponse(jObj);
            baseactivity.getInstance().cellelementsitemarray.clear();
            cellelementsitemarray.clear();
            clearnativeadarray();
            // Resets relative_child to full size before the optional margin below replaces these
            // params.
            RelativeLayout.LayoutParams layoutParamsc = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            relative_child.setLayoutParams(layoutParamsc);

            if (jObj.has("padding")) {
                // Array indices are read as 0 top, 1 right, 2 bottom, 3 left, since setPadding
                // takes left, top, right, bottom. Arrays with fewer than 4 values are ignored.
                int[] paddingmargin = common.getpaddingmargin(jObj.getString("padding"));
                if (paddingmargin.length >= 4) {
                    parent_verticalscroll.setPadding(paddingmargin[3], paddingmargin[0], paddingmargin[1], paddingmargin[2]);
                    relative_child.setPadding(paddingmargin[3], paddingmargin[0], paddingmargin[1], paddingmargin[2]);
                }
            }
            if (jObj.has("margin")) {
                int[] paddingmargin = common.getpaddingmargin(jObj.getString("margin"));
                if (paddingmargin.length >= 4) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(paddingmargin[3], paddingmargin[0], paddingmargin[1], paddingmargin[2]);
                    parent_verticalscroll.setLayoutParams(layoutParams);
                    relative_child.setLayoutParams(layoutParams);
                }
            }
            generatecellborderstyle(jObj, relative_child, 0);

            // Called before any new cell is built.
            releaserunningresources();
            int deviceheight = common.getdeviceheight();
            if (jObj.has("celllist") && !jObj.getString("celllist").equalsIgnoreCase("null")) {
                JSONArray cellArray = jObj.getJSONArray("celllist");

                for (int i = 0; i < cellArray.length(); i++) {
                    JSONObject cellObject = cellArray.getJSONObject(i);
                    int cellheight = common.getcellheight(cellObject, 0);

                    // A cell with elements and no type has each element built as its own row using
                    // the cell's height. For example, {"elements":[a,b]} makes two calls. A cell
                    // with a type is built once, even if it also has elements.
                    if (cellObject.has("elements") && !cellObject.getString("elements").equalsIgnoreCase("null") && !cellObject.has("type")) {
                        JSONArray elementarray = cellObject.getJSONArray("elements");
                        if (elementarray.length() > 0) {
                            for (int j = 0; j < elementarray.length(); j++) {
                                JSONObject elementobj = elementarray.getJSONObject(j);
                                setcelllistitems(applicationcorebuild.getactivity(), elementobj, formViews, linear_child, relative_child, true, cellheight, deviceheight, 0);
                            }
                        }
                    } else {
                        setcelllistitems(applicationcorebuild.getactivity(), cellObject, formViews, linear_child, relative_child, true, cellheight, deviceheight, 0);
                    }


                }
            }
            // Top-level elements go only into relative_child, with no linear parent and the flag
            // set to false. Each element uses its own height.
            if (jObj.has("elements") && !jObj.getString("elements").equalsIgnoreCase("null")) {
                JSONArray elementarray = jObj.getJSONArray("elements");
                for (int j = 0; j < elementarray.length(); j++) {
                    JSONObject elementobj = elementarray.getJSONObject(j);
                    int cellheight = common.getcellheight(elementobj, 0);
                    setelementsitems(applicationcorebuild.getactivity(), elementobj, formViews, null, relative_child, false, cellheight, deviceheight, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        try {
            if(shouldmovescroller) {
                // The scroll is posted so it runs after the new rows have been laid out.
                parent_verticalscroll.post(new Runnable() {
                    @Override
                    public void run() {
                        parent_verticalscroll.scrollTo(0, 0);
                    }
                });
            }
            shouldmovescroller=true;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void setOnModeChanged(boolean isPortrait) {
        super.setOnModeChanged(isPortrait);
        String action;
        if (isPortrait && !portraitAction.trim().isEmpty()) {
            action = portraitAction;
        } else {
            if (landscapeAction.trim().isEmpty()) {
                return;
            }
            action = landscapeAction;
        }
        configutil.configaction(common.updateconfigaction(action));
    }

    /**
     * Compresses the picked image to 200x200, then looks for form views tagged "profileimage". It
     * expects a LinearLayout of RelativeLayouts, and the inner view with the same tag receives a
     * 150x150 scaled copy.
     */
    public void setData(String imagePath) {

        Bitmap bitmap = Imageutils.compressImage(imagePath, 200, 200);
        for (int i = 0; i < formViews.size(); i++) {
            View innerView = formViews.get(i);
            if (innerView.getTag().equals("profileimage")) {
                LinearLayout linearLayout = (LinearLayout) innerView;
                for (int j = 0; j < linearLayout.getChildCount(); j++) {
                    RelativeLayout rl = (RelativeLayout) linearLayout.getChildAt(j);
                    for (int k = 0; k < rl.getChildCount(); k++) {
                        View view = rl.getChildAt(k);
                        if (view.getTag() == null)
                            continue;
                        if (view.getTag().toString().equals("profileimage")) {
                            ImageView imageView = (ImageView) rl.getChildAt(k);
                            imageView.setImageBitmap(bitmap);
                            Bitmap resizeBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                            imageView.setImageBitmap(resizeBitmap);

                        }
                    }
                }
            }
        }
    }

    public void setView(JSONObject object) {
    }

    /**
     * Takes effect only if called before the first onCreateView, which is where jsonData is read.
     */
    public void setjsondata(String json) {
        jsonData = json;
    }

    /**
     * "keepscroll" keeps the current scroll position for this one reload. The request is built and
     * sent on the UI thread.
     */
    public void setReloadApi(String scrollpos) {
        if(scrollpos!=null&&scrollpos.equalsIgnoreCase("keepscroll")){
            shouldmovescroller=false;
        }
        applicationcorebuild.getactivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String[] loadOption = getHelper().getLoadOption();
                    if (tableloadoptionargs != null && tableloadoptionargs.length > 0) {
                        loadOption = tableloadoptionargs;
                    }

                    // With no load option at all, nothing is sent and apiName keeps its old value.
                    if (loadOption == null)
                        return;

                    HashMap<String, String> formData = new HashMap<>();
                    // Index numbering is kept and empty values are dropped. For example,
                    // {"api","x","","##s##"} sends arg1="x" and arg3 with the setting filled in,
                    // and no arg2.
                    for (int i = 1; i < loadOption.length; i++) {
                        String value = loadOption[i];
                        if (value.contains("##")) {
                            value = configutil.replacedynamicsetting(value);
                        }

                        String key = "arg" + i;
                        if (!value.isEmpty()) {
                            formData.put(key, value);
                        }
                    }

                    // Set just before sending; the Save button reads it.
                    apiName = loadOption[0];
                    getHelper().xapi_send(applicationcorebuild.getactivity(), apiName, formData, true, mListener);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Applies only while the list is empty, so later calls are ignored. For example, "api&5&abc"
     * splits into ["api","5","abc"].
     */
    public void setLoadOption(String loadOption) {
        if (tablearrayloadoptionargs == null || tablearrayloadoptionargs.size() == 0) {
            tablearrayloadoptionargs = new ArrayList<>();
            tableloadoptionargs =  loadOption.split("&");
            tablearrayloadoptionargs.clear();
            for (int i = 0; i < tableloadoptionargs.length; i++) {
                tablearrayloadoptionargs.add(i, "" + tableloadoptionargs[i]);
            }
        }
    }

    /**
     * Sets the argument at index and drops everything after it.
     */
    public void setloadoptionarg(int index, String value) {
        if (tablearrayloadoptionargs.size() - 1 < index) {//if tabarrayloadoption size less than index then add blank values
            // Pads with "" until the list has index entries. For example, [a] with index 3 becomes
            // [a,"",""].
            while (tablearrayloadoptionargs.size() < index) {
                tablearrayloadoptionargs.add("");
            }
        }

        // Truncates past index, then appends one "" so that set(index) has a slot. [a,b,c,d] with
        // index 1 ends as [a,v,""], and [a] with index 3 ends as [a,"","",v]. A trailing "" is
        // never sent, because setReloadApi skips empty values.
        if(index<=tablearrayloadoptionargs.size()){//remove all values after index
            for(int i=tablearrayloadoptionargs.size()-1;i>index;i--){
                tablearrayloadoptionargs.remove(i);
            }
            tablearrayloadoptionargs.add("");
        }

        tablearrayloadoptionargs.set(index, value);
        tableloadoptionargs = new String[tablearrayloadoptionargs.size()];
        for (int i = 0; i < tablearrayloadoptionargs.size(); i++) {
            tableloadoptionargs[i] = tablearrayloadoptionargs.get(i);
        }
    }

    /**
     * Takes comma-separated ids. Each id is matched by view tag in linear_child first, then in
     * removedViews. Matches get an entry with both flags true and the view. Ids matched nowhere
     * get both flags false and no view, and TableSourceResponseListener later fills those entries
     * from the server.
     */
    public void preparesourceids(String targetID, String sourceid,boolean forceFetch,String thread) {
        sourceViews.clear();

        for (String id : sourceid.split(",")) {
            boolean found = false;
            for (int i = 0; i < linear_child.getChildCount(); i++) {
                View childView = linear_child.getChildAt(i);
                if (childView.getTag() == null || !childView.getTag().equals(id))
                    continue;

                sourceViews.add(new sourceview(id, true, true, childView));
                found = true;
                // Detaches the row so it can later be added again next to the target.
                linear_child.removeView(childView);
                break;
            }

            if (!found) {
                // Views found here stay in removedViews, so the same id can be reused on a later
                // call.
                for (int i = 0; i < removedViews.size(); i++) {
                    View childView = removedViews.get(i);
                    if (childView.getTag() == null || !childView.getTag().equals(id))
                        continue;

                    sourceViews.add(new sourceview(id, true, true, childView));
                    found = true;
                    break;
                }
            }

            if (!found) {
                sourceViews.add(new sourceview(id, false, false, null));
            }
        }

        if (sourceViews.size() > 0) {
            fetchviewfromserver(targetID, sourceViews,forceFetch,thread);
        }
    }

    public void fetchviewfromserver(String targetId, ArrayList<sourceview> sourceViews,boolean forceFetch,String prevthread) {
        // Runs on the UI thread. TableSourceResponseListener calls back here after every fetch response with
        // the updated list.
        applicationcorebuild.getactivity().runOnUiThread(new TableSourceLoader(this, sourceViews, forceFetch, targetId, prevthread));
    }

    /**
     * Finds the row tagged targetID and inserts each non-null source view right after it, in list
     * order. For example, a target at 2 with two views puts them at 3 and 4, and removing the
     * target then shifts them to 2 and 3. A missing target or an empty screen changes nothing.
     */
    public void repalcesourceid(String targetID, ArrayList<sourceview> sourceViews,String forceFetch) {
        try {
            if (linear_child != null && linear_child.getChildCount() > 0) {
                int targetPos = -1;
                for (int i = 0; i < linear_child.getChildCount(); i++) {
                    View childView = linear_child.getChildAt(i);
                    if (childView.getTag() == null || !childView.getTag().equals(targetID))
                        continue;

                    targetPos = i;
                    break;
                }

                if (targetPos == -1)
                    return;

                int pos = targetPos;
                boolean replaced = false;
                for (sourceview sourceView : sourceViews) {
                    if (sourceView.getView() != null) {
                        linear_child.addView(sourceView.getView(), ++pos);
                        replaced = true;
                    }
                }

                if (replaced) {
                    if (forceFetch.equalsIgnoreCase("1")) {
                        // The target must be saved before removeViewAt. With force flag "1", a
                        // later preparesourceids can find it in removedViews.
                        removedViews.add(linear_child.getChildAt(targetPos));
                    }
                    linear_child.removeViewAt(targetPos);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts the same way as repalcesourceid, but keeps the target row in place.
     */
    public void appendsourceid(String targetID, ArrayList<sourceview> sourceViews) {
        try {
            if (linear_child != null && linear_child.getChildCount() > 0) {
                int targetPos = -1;
                for (int i = 0; i < linear_child.getChildCount(); i++) {
                    View childView = linear_child.getChildAt(i);
                    if (childView.getTag() == null || !childView.getTag().equals(targetID))
                        continue;

                    targetPos = i;
                    break;
                }

                if (targetPos > -1) {
                    int pos = targetPos;
                    for (sourceview sourceView : sourceViews) {
                        if (sourceView.getView() != null) {
                            linear_child.addView(sourceView.getView(), ++pos);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes comma-separated ids. Only the first row with each tag is changed, and each id with no
     * matching row produces a "not found" toaster action.
     */
    public void showhidetargetid(String targetID, boolean flag) {
        try {
            if (linear_child != null && linear_child.getChildCount() > 0) {
                for (String id : targetID.split(",")) {
                    boolean found = false;
                    for (int i = 0; i < linear_child.getChildCount(); i++) {
                        View childView = linear_child.getChildAt(i);
                        if (childView.getTag() == null || !childView.getTag().equals(id))
                            continue;

                        found = true;
                        if (flag) {
                            childView.setVisibility(View.VISIBLE);
                        } else {
                            childView.setVisibility(View.GONE);
                        }

                        break;
                    }

                    if (!found) {
                        configutil.configaction("toaster|" + id + " not found!");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cell j in celllist applies to child j of linear_child. Cells beyond the current child count
     * are ignored.
     */
    public void updatecell(JSONObject dataObject) {
        try {
            if (linear_child != null && linear_child.getChildCount() > 0) {
                if (dataObject.has("celllist") && !dataObject.getString("celllist").equalsIgnoreCase("null")) {
                    JSONArray cellArray = dataObject.getJSONArray("celllist");

                    for (int j = 0; j < cellArray.length(); j++) {
                        if (j < linear_child.getChildCount()) {
                            JSONObject cellObject = cellArray.getJSONObject(j);
                            if (cellObject.has("hidden")) {
                                View childView = linear_child.getChildAt(j);
                                if (cellObject.getString("hidden").equalsIgnoreCase("0")) {
                                    childView.setVisibility(View.GONE);
                                } else {
                                    childView.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, so the touch listener is attached only while the fragment is in
        // the resumed state.
        recyclerView.removeOnItemTouchListener(onTouchListener);
    }

    /**
     * Resume any resources that need periodic updates, like the RecyclerView
     * OnTouchListener.
     */
    @Override
    public void onResume() {
        super.onResume();

        recyclerView.addOnItemTouchListener(onTouchListener);
        Log.e("onResume", "onResume");
    }

    /**
     * The changed object must be an Integer count. The count text goes into a TextView tagged
     * "contactlist", nested in a RelativeLayout tagged the same inside the tagged form view. A
     * count above 0 shows the number and 0 or less shows "Add".
     */
    public ItemChanged itemChangedListener = new ItemChanged() {
        @Override
        public void onItemChanged(Object object) {
            contactCount = (Integer) object;
            for (int i = 0; i < formViews.size(); i++) {
                View innerView = formViews.get(i);
                Log.e("Tags", "" + innerView.getTag().toString());
                if (innerView.getTag().equals("contactlist")) {
                    LinearLayout linearLayout = (LinearLayout) innerView;
                    for (int j = 0; j < linearLayout.getChildCount(); j++) {
                        View view = linearLayout.getChildAt(j);
                        if (view.getTag() == null)
                            continue;
                        if (view.getTag().toString().equals("contactlist")) {
                            RelativeLayout rl = (RelativeLayout) view;
                            for (int k = 0; k < rl.getChildCount(); k++) {
                                TextView tv_title = (TextView) rl.getChildAt(k);

                                if (tv_title.getTag() == null)
                                    continue;
                                if (tv_title.getTag().equals("contactlist")) {
                                    if (contactCount > 0) {
                                        tv_title.setText("" + contactCount);
                                        tv_title.setTextColor(applicationcorebuild.getactivity().getResources().getColor(R.color.black));
                                    } else {
                                        tv_title.setText("Add");
                                        tv_title.setTextColor(applicationcorebuild.getactivity().getResources().getColor(R.color.heading_color));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Joins the non-empty values of the selected-contacts map with commas, in HashMap iteration
     * order. An empty map gives "".
     */
    public String getContactNumbersArray() {
        HashMap<String, String> mapFavouriteContact = xData.getInstance().getSelectedContacts();
        ArrayList<String> contactList = new ArrayList<>();
        String result = "";
        for (String key : mapFavouriteContact.keySet()) {
            contactList.add(mapFavouriteContact.get(key));
            if(!mapFavouriteContact.get(key).trim().isEmpty()) {
                if (result.isEmpty()) {
                    result = mapFavouriteContact.get(key);
                } else {
                    result = result + "," + mapFavouriteContact.get(key);
                }
            }
        }
        return result;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 90 && grantResults.length > 0) {
            int permissionCheck = grantResults[0];
        }
    }

    /**
     * Has no effect before the views are bound.
     */
    public void setenablescrollview(boolean enable) {
        if (parent_verticalscroll != null) {
            parent_verticalscroll.setScrollingEnabled(enable);
        }
    }

    public void getImageAnimationInfo(String id, String startPos, String endPos, String duration) {
    }

    /**
     * Finds the first celllist entry whose cellid matches cellvalue (case-insensitive) in the last
     * loaded response. That index is then used as the row index in linear_child, so it works only
     * while rows line up with cells. Duration is in milliseconds, and an empty duration scrolls at
     * once.
     */
    public void setscrolltocellelements(final String cellvalue, final String position, final String duration) {
        try {
            if (dataObject != null) {
                int cellpos = -1;
                if (dataObject.has("celllist") && !dataObject.getString("celllist").equalsIgnoreCase("null")) {
                    JSONArray cellArray = dataObject.getJSONArray("celllist");
                    for (int i = 0; i < cellArray.length(); i++) {
                        JSONObject cellObject = cellArray.getJSONObject(i);
                        if (cellObject.has("cellid")) {
                            if (cellvalue.equalsIgnoreCase(cellObject.getString("cellid"))) {
                                cellpos = i;
                                break;
                            }
                        }
                    }
                }
                // An unknown cellid produces a toaster action. A known index with no matching row
                // does nothing.
                if (cellpos == -1) {
                    configutil.configaction(common.updateconfigaction("toaster|cellid "+cellvalue+" not found!"));
                }else {
                    if (cellpos >= 0 && parent_verticalscroll != null && linear_child.getChildCount() - 1 >= cellpos) {
                        final View cellview = linear_child.getChildAt(cellpos);
                        parent_verticalscroll.post(new Runnable() {
                            @Override
                            public void run() {
                                int speed = 0;
                                if (!duration.trim().isEmpty()) {
                                    speed = Integer.parseInt(duration);
                                }
                                int cellpos = cellview.getTop();
                                int windowheight = common.getyheight("1", 0);
                                // "middle" puts the row at mid-screen. For example, a row top of
                                // 2000 with window 1000 scrolls to 1500. "bottom" subtracts the
                                // window height less half the footer height, so 2000 - (1000 - 50)
                                // = 1050 for a footer of 100. Rows within the first screen, or any
                                // other position value, scroll straight to the row top.
                                if (position.equalsIgnoreCase("bottom")) {
                                    if (cellpos > windowheight) {
                                        cellpos = cellpos - (windowheight - ((int) config.bottomfootertabheight / 2));
                                    }
                                } else if (position.equalsIgnoreCase("middle")) {
                                    if (cellpos > windowheight / 2) {
                                        cellpos = cellpos - (windowheight / 2);
                                    }
                                }
                                ObjectAnimator.ofInt(parent_verticalscroll, "scrollY", cellpos).setDuration(speed).start();
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One-way switch read by updatetableui. Nothing here turns it off.
     */
    public void setresizefragment() {
        shouldresizefragment=true;
    }
}
