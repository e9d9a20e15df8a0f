/*
 * Renders a JSON page description as a centred overlay box: background image and colour, size and
 * edge margins, a tinted overlay, padding, and then cell and element views placed into
 * linear_child and relative_child. The JSON either comes from setjsondata before the view exists,
 * and is rendered in onCreateView, or from an API call that setReloadApi builds from load options,
 * with mListener rendering the reply. After rendering, other calls find children of linear_child
 * by their tag in order to scroll to a cell, show or hide cells, or replace cells with views
 * fetched through preparesourceids and fetchviewfromserver. Load options are held both as a list
 * and as an array, and setLoadOption and setloadoptionarg keep the two in step. The close button
 * runs the close action, and onDestroy runs any onclose_configaction taken from the data.
 */
package app.application.corebuildandroid.fragments;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.activities.baseactivity;
import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.interfaces.ApiResponseListener;
import app.application.corebuildandroid.model.sourceview;
import app.application.corebuildandroid.utils.TaskResult;
import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.utils.config;
import app.application.corebuildandroid.utils.configutil;
import app.application.corebuildandroid.utils.xData;
import app.application.corebuildandroid.views.lockablescrollview;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.listeners.fragment.ModalSourceLoader;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class modalfragment extends BaseFragment {

	@BindView(R.id.root_view) public RelativeLayout root_view;
	@BindView(R.id.super_view) public RelativeLayout super_view;
	@BindView(R.id.img_closemodal) public ImageView img_closemodal;
	@BindView(R.id.relative_parent) public RelativeLayout relative_parent;
	@BindView(R.id.img_background) public ImageView img_background;
	@BindView(R.id.parent_verticalscroll) public lockablescrollview parent_verticalscroll;

	@BindView(R.id.linear_child) public LinearLayout linear_child;
	@BindView(R.id.relative_child) public RelativeLayout relative_child;
	/**
	 * Last successful API reply, read by setscrolltocellelements and getdataobject; it stays null
	 * when the page was rendered from pendingJson.
	 */
	public JSONObject jsonData ;
	public ArrayList<View> cellViews = new ArrayList<View>();
	/**
	 * Cells taken off screen by repalcesourceid with hideview "1"; preparesourceids looks here
	 * when a tag is no longer in linear_child.
	 */
	public ArrayList<View> hiddenCellViews = new ArrayList<View>();
	public ArrayList<sourceview> sourceViewList = new ArrayList<sourceview>();
	private boolean hasrootviewanimated = false;
	/**
	 * Set to the API name just before a request and reset to empty when any reply arrives.
	 */
	public String apiName="";
	public String pendingJson="";
	private boolean shouldresizefragment = false;
	/**
	 * Cleared by setReloadApi("keepscroll") and set back to true at the end of every
	 * updatetableui, so keeping the scroll position applies to one render only.
	 */
	private boolean shouldmovescroller = true;
	public String onCloseAction = "";
	/**
	 * Array form of tablearrayloadoptionargs; when it is non-empty it overrides the helper's load
	 * option in setReloadApi.
	 */
	public String[] tableloadoptionargs;
	public ArrayList<String> tablearrayloadoptionargs = new ArrayList<String>();

	/**
	 * On success the reply is stored and rendered. On failure a toast shows the message and the
	 * modal is closed.
	 */
	public ApiResponseListener mListener = new ApiResponseListener() {
		@Override
		@SuppressLint("ClickableViewAccessibility")
		@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
		public void onResponse(TaskResult result) {

			try {
				apiName="";
				if (result.isSuccess()) {

					JSONObject jsonResponse = (JSONObject) result.getData();
					// Stored before rendering so that scroll lookups use the same data that built
					// the views.
					modalfragment.this.jsonData=jsonResponse;
					updatetableui(jsonResponse);

				} else {

					Toast.makeText(applicationcorebuild.getactivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
					configutil.configaction(common.updateconfigaction("basecontroller|close"));

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	public modalfragment() {
		super();

	}

	public View inflatedView = null;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_modal;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Only the first call inflates, binds and loads content; later calls return the cached
		// view, so the rendered state survives view recreation.
		if (inflatedView == null){


			inflatedView = super.onCreateView(inflater, container,savedInstanceState);
			ButterKnife.bind(this,inflatedView);
			Activity activity= applicationcorebuild.getactivity();
			// With no pending JSON the page is loaded from the API; otherwise the pending JSON is
			// rendered directly.
			if(pendingJson.trim().isEmpty()==true){
				setReloadApi("");
			}
			else
			{
				try{
					JSONObject jsonObject = new JSONObject(pendingJson);
					updatetableui(jsonObject);
					// Reached only when parsing succeeds; a JSONException leaves pendingJson in
					// place.
					pendingJson = "";
				}
				catch (JSONException e) {
					e.printStackTrace();
				}

			}
			img_closemodal.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					configutil.configaction(common.updateconfigaction("basecontroller|close"));
				}
			});
		}

		return inflatedView;
	}


	/**
	 * Has an effect only before the first onCreateView, because that is the only place pendingJson
	 * is read.
	 */
	public void setjsondata(String data)
	{
		pendingJson = data;
	}
	public void setReloadApi(String scroll) {
		if(scroll!=null && scroll.equalsIgnoreCase("keepscroll"))
		{
			shouldmovescroller = false;
		}
		// Everything below is posted to the UI thread, so the request starts after this method
		// returns.
		applicationcorebuild.getactivity().runOnUiThread(new Runnable() {
			public void run() {
				try {

					String[] loadoptions = getHelper().getLoadOption();
					// Args set through setLoadOption or setloadoptionarg take precedence over the
					// helper's load option.
					if(tableloadoptionargs != null && tableloadoptionargs.length > 0)
					{
						loadoptions = tableloadoptionargs;
					}
					if(loadoptions == null )
					{
						return;
					}

					HashMap<String, String> datanodes = new HashMap<>();
					// Index 0 is the API name. Each later non-empty value becomes "arg" plus its
					// own index, so ["list","a","","b"] gives {arg1:"a", arg3:"b"} and the
					// numbering keeps its gaps. Values containing "##" are resolved through
					// replacedynamicsetting first.
					for(int i=1; i<loadoptions.length; i++)
					{
						String key = loadoptions[i];
						if(key.contains("##"))
						{
							key = configutil.replacedynamicsetting(key);
						}
						String keyname = "arg" + i;
						if(key.isEmpty() != true){
							datanodes.put(keyname, key);
						}
					}

					apiName = loadoptions[0];
					getHelper().xapi_send(applicationcorebuild.getactivity(), apiName, datanodes, true,mListener);


				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}
	/**
	 * Splits on "&", so "api&x&y" gives ["api","x","y"]. The call is ignored while the list
	 * already holds entries.
	 */
	public void setLoadOption(String option)
	{
		if(tablearrayloadoptionargs == null || tablearrayloadoptionargs.size() == 0 )
		{
			tablearrayloadoptionargs = new ArrayList<String>();


			tableloadoptionargs = option.split("&");
			tablearrayloadoptionargs.clear();
			for (int i = 0; i < tableloadoptionargs.length; i++) {

				tablearrayloadoptionargs.add(""+ tableloadoptionargs[i]);

			}
		}
	}
	/**
	 * Clears the old cells, then applies page styling and builds cells. Any exception stops the
	 * rest of the render but still reaches the scroll reset at the end.
	 */
	public void updatetableui(JSONObject data) {
		try {
			linear_child.removeAllViews();
			cellViews.clear();
		}
		catch (Exception ex){
			ex.printStackTrace();
		}
		try {
			if(linear_child != null && linear_child.getChildCount() > 0){

				linear_child.removeAllViewsInLayout();
			}
			if(relative_child != null && relative_child.getChildCount() > 0){

				relative_child.removeAllViewsInLayout();
			}


			if (data.has("basecontroller_backgroundimage")
					&& data.getString("basecontroller_backgroundimage").equalsIgnoreCase("null") != true) {

				// The image URL is the baseurl_imageasset setting followed by the value from the
				// data.
				Glide.with(applicationcorebuild.getactivity())
						.load(xData.getInstance().getSetting("baseurl_imageasset")
								.concat(data.getString("basecontroller_backgroundimage")))
						.error(0)
						.into(img_background);

			} else {
				img_background.setImageBitmap(null);
			}

			if (data.has("basecontroller_backgroundimage_position")) {
				// The three stretch variants all map to FIT_XY and any other value maps to
				// FIT_CENTER; when the key is absent, the previous scale type is kept.
				if(data.getString("basecontroller_backgroundimage_position").equalsIgnoreCase("stretch") == true) {

					img_background.setScaleType(ImageView.ScaleType.FIT_XY);
				}
				else if(data.getString("basecontroller_backgroundimage_position").equalsIgnoreCase("stretchwidth") == true) {

					img_background.setScaleType(ImageView.ScaleType.FIT_XY);
				}
				else if(data.getString("basecontroller_backgroundimage_position").equalsIgnoreCase("stretchheight") == true) {

					img_background.setScaleType(ImageView.ScaleType.FIT_XY);
				}
				else
				{
					img_background.setScaleType(ImageView.ScaleType.FIT_CENTER);
				}
			}
			// Colour precedence: data basecontroller_backgroundcolor, then data
			// basecontroller_backcolor, then the same two keys from settings in reverse order, and
			// finally fully transparent white. "null" and "transparent" count as unset.
			String bkcolor = "";
			if (data.has("basecontroller_backcolor")
					&& data.getString("basecontroller_backcolor").equalsIgnoreCase(
					"null") != true && data.getString("basecontroller_backcolor").equalsIgnoreCase("transparent") != true) {

				bkcolor = data.getString("basecontroller_backcolor");
			}
			if (data.has("basecontroller_backgroundcolor")
					&& data.getString("basecontroller_backgroundcolor").equalsIgnoreCase(
					"null") != true && data.getString("basecontroller_backgroundcolor").equalsIgnoreCase("transparent") != true) {

				bkcolor = data.getString("basecontroller_backgroundcolor");
			}
			if (bkcolor.trim().isEmpty() && xData.getInstance().getSetting("basecontroller_backcolor").trim().isEmpty() != true
					&& xData.getInstance().getSetting("basecontroller_backcolor").equalsIgnoreCase(
					"null") != true) {
				bkcolor = xData.getInstance().getSetting("basecontroller_backcolor");
			}
			if (bkcolor.trim().isEmpty() && xData.getInstance().getSetting("basecontroller_backgroundcolor").trim().isEmpty() != true
					&& xData
					.getInstance()
					.getSetting("basecontroller_backgroundcolor")
					.equalsIgnoreCase("null") != true) {
				bkcolor = xData.getInstance().getSetting("basecontroller_backgroundcolor");
			}

			if (bkcolor.trim().isEmpty()) {
				bkcolor = "#00FFFFFF";
			}

			// Color.parseColor throws on an unparsable string, which ends the render through the
			// outer catch.
			relative_parent.setBackgroundColor(Color.parseColor(bkcolor));


			// Width and height stay 0 when they are missing or "auto", and that 0 is passed to the
			// layout params unchanged.
			int width = 0;

			if (data.has("width")
					&& data.getString("width").equalsIgnoreCase("auto") != true) {
				width = common.getxwidth(data.getString("width"), 0);
			}

			int height = 0;
			if (data.has("height")
					&& data.getString("height").equalsIgnoreCase("auto") != true) {
				height = common.getyheight(data.getString("height"), 0);
			}

			RelativeLayout.LayoutParams pagelp = new RelativeLayout.LayoutParams(
					width, height);
			int top = 0;
			int bottom = 0;
			int left = 0;
			int right = 0;
			// The box is always centred; each edge given in the data adds an align-to-parent rule
			// for that edge plus a margin.
			pagelp.addRule(RelativeLayout.CENTER_IN_PARENT);
			if (data.has("top")) {
				top = common.getyheight(data.getString("top"), 0);
				pagelp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			}
			if (data.has("bottom")) {
				bottom = common.getyheight(data.getString("bottom"), 0);
				pagelp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			}
			if (data.has("left")) {
				left = common.getxwidth(data.getString("left"), 0);
				pagelp.addRule(RelativeLayout.ALIGN_PARENT_START);
			}
			if (data.has("right")) {
				right = common.getxwidth(data.getString("right"), 0);
				pagelp.addRule(RelativeLayout.ALIGN_PARENT_END);
			}
			pagelp.setMargins(left, top, right, bottom);


			String oppacity = "0";
			String overlaycolor = "#888888";


			if (data.has("overlaycolor")
					&& data.getString("overlaycolor").equalsIgnoreCase(
					"null") != true && data.getString("overlaycolor").equalsIgnoreCase("transparent") != true ) {

				overlaycolor = data.getString("overlaycolor");
			}

			if (data.has("overlayopacity")
					&& data.getString("overlayopacity").equalsIgnoreCase(
					"null") != true ) {

				oppacity = data.getString("overlayopacity") ;
			}
			if (data.has("onclose_configaction")
			) {
				 onCloseAction = data.getString("onclose_configaction");
			}
			if (data.has("hideclosebutton")
					&& data.getString("hideclosebutton").equalsIgnoreCase("1")
			) {
				// Nothing in this method makes the button visible again, so it stays hidden on
				// later renders.
				img_closemodal.setVisibility(View.GONE);
			}


			// The overlay alpha is the colour's own alpha scaled by the opacity. For example,
			// "#888888" with opacity "0.5" gives round(255 × 0.5) = 128, so the result is
			// argb(128,136,136,136). The default opacity of "0" gives an invisible overlay.
			int alpha = Math.round(Color.alpha(Color.parseColor(overlaycolor)) * Float.parseFloat(oppacity));
			int red = Color.red(Color.parseColor(overlaycolor));
			int green = Color.green(Color.parseColor(overlaycolor));
			int blue = Color.blue(Color.parseColor(overlaycolor));


			int finaloverlaycolor = Color.argb(alpha, red,green,blue);

			root_view.setLayoutParams(pagelp);
			root_view.requestLayout();
			super_view.setBackgroundColor(finaloverlaycolor);

			root_view.setVisibility(View.VISIBLE);
			cellViews.clear();

			if (data.has("basecontroller_admob_startup_skip")
					&& data.getString("basecontroller_admob_startup_skip").equalsIgnoreCase("1")) {
				baseactivity.getInstance().shouldstartappopenad =  false;
			} else {
				baseactivity.getInstance().shouldstartappopenad = true;

			}

			// The reply is published to the activity, and its shared element list is cleared
			// before the new cells are built.
			baseactivity.getInstance().setcurrentapiresponse(data);

			baseactivity.getInstance().cellelementsitemarray.clear();
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			relative_child.setLayoutParams(lp);

			int[] padding = null;
			if (data.has("padding")) {
				padding = common.getpaddingmargin(data.getString("padding"));
				if (padding.length >= 4) {
					// The indexes map as [0] top, [1] right, [2] bottom and [3] left, because
					// setPadding takes left, top, right, bottom.
					parent_verticalscroll.setPadding(padding[3], padding[0],
							padding[1], padding[2]);
					relative_child.setPadding(padding[3], padding[0], padding[1],
							padding[2]);
				}
			}


			int[] margin = null;
			if (data.has("margin")) {
				margin = common.getpaddingmargin(data.getString("margin"));
				if (margin.length >= 4) {

					// A single params instance with the margins replaces the layout params of both
					// the scroll view and relative_child.
					RelativeLayout.LayoutParams mlp = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.MATCH_PARENT);
					mlp.setMargins(margin[3], margin[0], margin[1],
							margin[2]);
					parent_verticalscroll.setLayoutParams(mlp);
					relative_child.setLayoutParams(mlp);
				}
			}

			generatecellborderstyle(data, relative_child,0);


			releaserunningresources();

			// Cells are sized against the modal's own width and height, which are 0 for auto, not
			// against the screen.
			int deviceheight = height;
			int devicewidth = width;

			if (data.has("celllist") && data.getString("celllist").equalsIgnoreCase("null") != true) {
				JSONArray celllist = data.getJSONArray("celllist");

				for (int j = 0; j < celllist.length(); j++) {
					JSONObject cellobject = celllist.getJSONObject(j);
					int cellheight = common.getcellheight(cellobject,0);
					// A cell with elements and no "type" is expanded: each element is rendered as
					// its own cell using the parent cell's height. Any other cell is rendered
					// whole.
					if(cellobject.has("elements") && cellobject.getString("elements").equalsIgnoreCase("null") != true
							&& cellobject.has("type") != true){
						JSONArray elementlist = cellobject
								.getJSONArray("elements");

						for (int k = 0; k < elementlist.length(); k++) {

							JSONObject elementobject = elementlist
									.getJSONObject(k);

							setcelllistitems(applicationcorebuild.getactivity(), elementobject, cellViews,
									linear_child, relative_child, true, cellheight, deviceheight, devicewidth);

						}

					}else {

						setcelllistitems(applicationcorebuild.getactivity(), cellobject, cellViews,
								linear_child, relative_child, true, cellheight, deviceheight, devicewidth);
					}
				}
			}
			if (data.has("elements") && data.getString("elements").equalsIgnoreCase("null") != true) {


				JSONArray elementlist = data.getJSONArray("elements");
				for (int l = 0; l < elementlist.length(); l++) {
					JSONObject elementobject = elementlist.getJSONObject(l);


					int cellheight = common.getcellheight(elementobject,0);

					// Top-level elements go only into relative_child; no linear parent is passed
					// and the flag is false.
					setelementsitems(applicationcorebuild.getactivity(), elementobject, cellViews,
							null, relative_child, false, cellheight, deviceheight, devicewidth);


				}
			}


		}
		catch (Exception ex){
			ex.printStackTrace();
		}
		try{
			if(shouldmovescroller){
				// Posted so the scroll reset runs after the new children have been laid out.
				parent_verticalscroll.post(new Runnable() {

					@Override
					public void run() {
						parent_verticalscroll.scrollTo(0, 0);
					}
				});
			}
			shouldmovescroller =  true;

		}
		catch (Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * Finds the index of the first celllist entry whose cellid matches case-insensitively, and
	 * assumes the linear_child child at that same index is its view.
	 */
	public void setscrolltocellelements(String cellelementid,String alignment,String duration)
	{
		try
		{
			int cellposition = -1;

			if(jsonData != null)
			{

				if(jsonData.has("celllist") && jsonData.getString("celllist").equalsIgnoreCase("null") != true)
				{
					JSONArray celllist=jsonData.getJSONArray("celllist");

					for (int i = 0; i < celllist.length(); i++) {
						JSONObject cellobject = celllist.getJSONObject(i);
						if(cellobject.has("cellid") )
						{
							if(cellelementid.equalsIgnoreCase(cellobject.getString("cellid")) == true)
							{
								cellposition = i;
								break;
							}
						}
					}

				}

				if(cellposition == -1)
				{

					configutil.configaction(common.updateconfigaction("toaster|cellid "+cellelementid+" not found!"));
				}
				else if(cellposition >= 0){


					// Skips the scroll when linear_child has fewer children than the found index.
					if(parent_verticalscroll != null && linear_child.getChildCount() - 1 >= cellposition)
					{
						final View cellview = linear_child.getChildAt(cellposition);
						parent_verticalscroll.post(new Runnable() {

							@Override
							public void run() {

								// An empty duration gives 0 ms, so the scroll jumps instead of
								// animating.
								int duaration = 0;
								if(duration.trim().isEmpty() != true)
								{
									duaration =  Integer.parseInt(duration);
								}

								int scrollPosition = cellview.getTop();
								// With m equal to common.getyheight("1",0): for "bottom", a top
								// above m is reduced by m minus half the footer height, so m=1000,
								// footer 100 and top 1500 give 550. For "middle", a top above m/2
								// is reduced by m/2, so 800 gives 300. Any other alignment scrolls
								// to the cell's top.
								int devicemidpoint = common.getyheight("1",0);

								if(alignment.equalsIgnoreCase("bottom") == true)
								{
									int scrollTo = scrollPosition;
									if(scrollTo > devicemidpoint)
									{
										scrollPosition = scrollTo - (devicemidpoint - (config.bottomfootertabheight/2));
									}
								}
								if(alignment.equalsIgnoreCase("middle") == true)
								{
									int scrollTo = scrollPosition;
									if(scrollTo > devicemidpoint/2)
									{
										scrollPosition = scrollTo - (devicemidpoint/2);
									}
								}

								ObjectAnimator mObjectAnimator = ObjectAnimator.ofInt(parent_verticalscroll, "scrollY", scrollPosition);

								mObjectAnimator.setDuration(duaration);
								mObjectAnimator.start();

							}
						});

					}
				}
			}

		}
		catch (Exception ex){
			ex.printStackTrace();
		}
	}


	/**
	 * Takes a comma-separated list of tags and sets the visibility of the first child matching
	 * each tag from the flag. A tag with no match raises its own toast; an empty linear_child does
	 * nothing.
	 */
	public void showhidetargetid(String cellelementid,boolean hide)
	{
		try
		{


			if(linear_child != null && linear_child.getChildCount() > 0) {

				String[] allids = cellelementid.split(",");
				for (String s : allids ) {

					int cellposition = -1;
					for (int i = 0; i < linear_child.getChildCount(); i++) {

						final View v1 = linear_child.getChildAt(i);
						if (v1.getTag() != null && v1.getTag().equals(s)) {

							if(hide==true)
							{
								v1.setVisibility(View.VISIBLE);

							}
							else
							{
								v1.setVisibility(View.GONE);
							}

							cellposition = i;
							break;
						}
					}
					if(cellposition == -1)
					{
						configutil.configaction("toaster|"+s+" not found!");
					}
				}
			}

		}
		catch (Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * Inserts each non-null view, in list order, right after the child tagged sourceid, then
	 * removes that child if anything was inserted. For example, [A,S,B] with X,Y becomes
	 * [A,S,X,Y,B] and then [A,X,Y,B]. The stored index stays valid because every insert lands
	 * after it.
	 */
	public void repalcesourceid(String sourceid,ArrayList<sourceview> newsourceViewList,String hideview)
	{
		try
		{
			if(linear_child != null && linear_child.getChildCount() > 0) {
				int cellposition = -1;
				for (int i = 0; i < linear_child.getChildCount(); i++) {

					final View v1 = linear_child.getChildAt(i);
					if (v1.getTag() != null && v1.getTag().equals(sourceid)) {
						cellposition = i;
						break;
					}
				}
				if(cellposition == -1)
				{
					return ;
				}
				else if(cellposition >= 0){

					int position=cellposition;

					boolean positionchanged=false;
					for (int i = 0; i < newsourceViewList.size(); i++) {

						final sourceview sv = newsourceViewList.get(i);
						if(sv.getView() != null)
						{
							position=position+1;
							// The views must have no parent here; ModalSourceResponseListener
							// detaches them from its scratch layout for this reason.
							linear_child.addView(sv.getView(),position);
							positionchanged = true;
						}

					}
					if(positionchanged==true)
					{
						if(hideview.equalsIgnoreCase("1"))
						{
							View v1 = linear_child.getChildAt(cellposition);
							// The removed view is kept so a later preparesourceids call can reuse
							// it.
							hiddenCellViews.add(v1);
						}
						linear_child.removeViewAt(cellposition);
					}
				}
			}
		}
		catch (Exception ex){
			ex.printStackTrace();
		}

	}

	/**
	 * Same insertion as repalcesourceid, but the tagged child is kept; an unknown tag does
	 * nothing.
	 */
	public void appendsourceid(String sourceid,ArrayList<sourceview> newsourceViewList)
	{
		try
		{

			if(linear_child != null && linear_child.getChildCount() > 0) {
				int cellposition = -1;
				for (int i = 0; i < linear_child.getChildCount(); i++) {

					final View v1 = linear_child.getChildAt(i);
					if (v1.getTag() != null && v1.getTag().equals(sourceid)) {
						cellposition = i;
						break;
					}
				}

				if(cellposition >= 0){

					int position=cellposition;
					for (int i = 0; i < newsourceViewList.size(); i++) {

						final sourceview sv = newsourceViewList.get(i);
						if(sv.getView() != null)
						{
							position=position+1;
							linear_child.addView(sv.getView(), position);
						}
					}
				}
			}
		}
		catch (Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * Builds one sourceview entry per comma-separated id. An id whose view is on screen is taken
	 * out of linear_child and stored with true, true and that view. An id found only in
	 * hiddenCellViews is reused without being removed from that list. Any other id gets false,
	 * false and null.
	 */
	public void preparesourceids(String headerkey,String celllistids,boolean keepscroll,String loadoption){
		sourceViewList.clear();

		String[] allids = celllistids.split(",");
		for (String cellsource : allids ) {


			boolean found = false;
			for (int i = 0; i < linear_child.getChildCount(); i++) {

				final View v1 = linear_child.getChildAt(i);
				if (v1.getTag() != null && v1.getTag().equals(cellsource)) {
					found = true;
					sourceViewList.add(new sourceview(cellsource,true,true,v1));
					linear_child.removeView(v1);
					break;
				}
			}
			if(found==false){


				for (int i = 0; i < hiddenCellViews.size(); i++) {


					final View v1 = hiddenCellViews.get(i);
					if (v1.getTag() != null && v1.getTag().equals(cellsource)) {
						found = true;
						sourceViewList.add(new sourceview(cellsource,true,true,v1));
						break;
					}
				}
			}

			if(found==false){
				sourceViewList.add(new sourceview(cellsource,false,false,null));
			}

		}
		// Split can return no ids, for example for ",", and then nothing is fetched.
		if(sourceViewList.size()>0)
			fetchviewfromserver(headerkey,sourceViewList,keepscroll,loadoption);

	}

	/**
	 * Note that ModalSourceLoader receives the list and keepscroll before headerkey, which is a
	 * different order from this method's parameters.
	 */
	public void fetchviewfromserver(String headerkey, ArrayList<sourceview> sourceViewList,boolean keepscroll,String loadoption){


		// ModalSourceResponseListener calls this again after every reply, passing the same list.
		applicationcorebuild.getactivity().runOnUiThread(new ModalSourceLoader(this, sourceViewList, keepscroll, headerkey, loadoption));

	}
	public void setresizefragment()
	{
		shouldresizefragment = true;
	}

	/**
	 * Makes the list long enough for the index, cuts everything after the index, appends "", then
	 * sets the value at the index. For example, [a,b,c] with index 1 gives [a,key,""], and [a]
	 * with index 5 gives [a,"","","","",key,""]. The trailing empty value is skipped by
	 * setReloadApi.
	 */
	public void setloadoptionarg(int index,String key){
		if((tablearrayloadoptionargs.size() - 1) < index){
			while (tablearrayloadoptionargs.size() < index)
				tablearrayloadoptionargs.add("");
		}
		if(index <= tablearrayloadoptionargs.size()){
			for (int i = tablearrayloadoptionargs.size() - 1; i > index; i--) {
				tablearrayloadoptionargs.remove(i);
			}
			tablearrayloadoptionargs.add("");
		}
		tablearrayloadoptionargs.set(index, key);

		// Rebuilds the array from the list so that setReloadApi sees the change.
		tableloadoptionargs = new String[tablearrayloadoptionargs.size()];
		for (int i = 0; i < tablearrayloadoptionargs.size(); i++) {
			tableloadoptionargs[i] = tablearrayloadoptionargs.get(i);
		}
	}

	@Override
	public void onNetworkConnectionChanged(boolean isConnected) {
		super.onNetworkConnectionChanged(isConnected);
	}

	@Override
	public void onHeaderBtnClick(int btnIndex) {
		super.onHeaderBtnClick(btnIndex);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Runs the action stored from onclose_configaction, if the last rendered data supplied
		// one.
		if(onCloseAction.trim().isEmpty()==false){
			configutil.configaction(common.updateconfigaction(onCloseAction));
		}
	}

	public void setView(JSONObject message) {


	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void setOnModeChanged(boolean isDarkMode){
		super.setOnModeChanged( isDarkMode);


	}


	/**
	 * Returns null until the first successful API reply.
	 */
	public JSONObject getdataobject()
	{
		return jsonData;
	}
	@Override
	public void onPause() {
		super.onPause();
	}


}
