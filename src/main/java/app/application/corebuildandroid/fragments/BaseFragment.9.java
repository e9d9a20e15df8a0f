package app.application.corebuildandroid.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.activities.baseactivity;
import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.interfaces.ItemChanged;
import app.application.corebuildandroid.model.cellelementsitem;
import app.application.corebuildandroid.netutils.ConnectivityReceiver;
import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.utils.configutil;
import app.application.corebuildandroid.utils.xData;
import app.application.corebuildandroid.views.circleview;
import app.application.corebuildandroid.views.relativeshadowlayout;
import app.application.corebuildandroid.views.slidetounlock;
import com.bumptech.glide.Glide;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// View builders that create checkbox, checklist, circle, contact-phone and drag-logo widgets from JSON descriptions.
public abstract class BaseFragment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
	private View view;

	public RelativeLayout getcheckbox(final Context context, final JSONObject object, int scrollheight, int parentheight, int parentwidth) {
		RelativeLayout relativeLayout = new relativeshadowlayout(context, false, 0f, 0, 0, 0);
		final int[] padding = {3, 3, 3, 3};
		relativeLayout.setPadding(padding[0], padding[1], padding[2], padding[3]);

		final TextView textview = new TextView(context);
		final ImageView image = new ImageView(context);

		try {
			int borderradius_top = 0;
			int borderradius_bottom = 0;
			int borderwidth = common.getxwidth("1px", 0);
			int width = 100;
			int height = 100;
			int backcolor = 0, bordercolor = Color.BLACK;
			int checkmarkcolor = Color.BLACK;

			if (object.has("width")) width = common.getxwidth(object.getString("width"), parentwidth);
			if (object.has("height")) height = common.getyheight(object.getString("height"), parentheight);

			//cell packet check
			if (object.has("elementid") || object.has("cellid")) {
				String elementid = "";
				if (object.has("elementid")) elementid = object.getString("elementid");
				// When both keys are present, cellid wins over elementid.
				if (object.has("cellid")) elementid = object.getString("cellid");
				// Registers the resolved size, which is 100x100 when width or height is absent.
				baseactivity.getInstance().cellelementsitemarray.add(new cellelementsitem(elementid,width,height));
			}

			final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			if (width > 0) params.width = width;
			if (height > 0) params.height = height;

			int left = 0, right = 0, top = 0, bottom = 0;
			if (object.has("left")) left = common.getxwidth(object.getString("left"), parentwidth);
			if (object.has("right")) right = common.getxwidth(object.getString("right"), parentwidth);
			if (object.has("top")) top = common.getyheight(object.getString("top"), scrollheight);
			if (object.has("bottom")) bottom = common.getyheight(object.getString("bottom"), scrollheight);
			params.setMargins(left, top, right, bottom);

			if (object.has("backcolor") && !object.getString("backcolor").equalsIgnoreCase("null"))
				backcolor = Color.parseColor(object.getString("backcolor"));
			if (object.has("bordercolor") && !object.getString("bordercolor").equalsIgnoreCase("null")) {

				bordercolor = Color.parseColor(object.getString("bordercolor"));
				// The border color also becomes the checkmark color, so the explicit
				// checkmarkcolor must be read after this to take precedence.
				checkmarkcolor = Color.parseColor(object.getString("bordercolor"));
			}
			if (object.has("checkmarkcolor") && !object.getString("checkmarkcolor").equalsIgnoreCase("null"))
				checkmarkcolor = Color.parseColor(object.getString("checkmarkcolor"));
			if (object.has("borderradius")) borderradius_top = common.getbordermeasurementvalue(object.getString("borderradius"), 0);
			// The shared borderradius sets both corners first; the top- and bottom-specific keys
			// below override it, so their order matters.
			if (object.has("borderradius")) borderradius_bottom = common.getbordermeasurementvalue(object.getString("borderradius"), 0);
			if (object.has("borderradius_bottom")) borderradius_bottom = common.getbordermeasurementvalue(object.getString("borderradius_bottom"), 0);
			if (object.has("borderradius_top")) borderradius_top = common.getbordermeasurementvalue(object.getString("borderradius_top"), 0);
			if (object.has("borderwidth")) borderwidth = common.getbordermeasurementvalue(object.getString("borderwidth"), 0);
			if (object.has("left")) params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			if (object.has("right")) params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			if (object.has("top")) params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			if (object.has("bottom")) params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

			RelativeLayout.LayoutParams textviewlayoutparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			RelativeLayout.LayoutParams imagelayoutparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			if (width > 0) textviewlayoutparams.width = width;
			if (height > 0) textviewlayoutparams.height = height;

			// The checkmark image is the cell size divided by 1.4, so a 100x100 cell gets a 71x71
			// mark, centered over the bordered text view.
			if (width > 0) imagelayoutparams.width = (int) (width / 1.4);
			if (height > 0) imagelayoutparams.height = (int) (height / 1.4);
			imagelayoutparams.addRule(RelativeLayout.CENTER_IN_PARENT);
			textview.setLayoutParams(textviewlayoutparams);
			image.setLayoutParams(imagelayoutparams);

			common.generateviewborderwidthradiuscustom(textview, bordercolor, backcolor, borderradius_top, borderradius_bottom, borderwidth);

			//image check
			if (object.has("checkedimage")) {
				// A color of 0 is fully transparent, so SRC_ATOP leaves the loaded image's own
				// colors unchanged instead of tinting it.
				checkmarkcolor = 0;
				final String baseurl = xData.getInstance().getSetting("baseurl_imageasset").concat(object.getString("checkedimage"));
				Glide.with(context)
						.load(baseurl)
						.error(0)
						.into(image);
			} else {
				image.setImageResource(R.drawable.icon_checkmark);
			}

			//margin
			if (object.has("margin")) {
				final String margin = object.getString("margin");
				// The margin array is read as top, right, bottom, left. It replaces any
				// left/right/top/bottom margins but keeps the parent alignment rules added above.
				final int[] paddingmargin = common.getpaddingmargin(margin);
				if (paddingmargin.length >= 4) {
					left = paddingmargin[3];
					right = paddingmargin[1];
					top = paddingmargin[0];
					bottom = paddingmargin[2];
					params.setMargins(left, top, right, bottom);
				}
			}
			relativeLayout.setLayoutParams(params);
			// A one-element array, so the click listener can flip the state it captures.
			boolean[] checked = new boolean[]{false};

			if (object.has("name"))
				if (xData.getInstance().getSetting(object.getString("name")).equalsIgnoreCase("1"))
					checked[0] = true;

			// An explicit value of "1" or "0" overrides the stored setting; any other value leaves
			// the setting's result in place.
			if (object.has("value")) {
				if (object.getString("value").equalsIgnoreCase("1")) checked[0] = true;
				else if (object.getString("value").equalsIgnoreCase("0")) checked[0] = false;
			}

			if (checked[0]) image.setVisibility(View.VISIBLE);
			else image.setVisibility(View.GONE);
			image.setColorFilter(checkmarkcolor, android.graphics.PorterDuff.Mode.SRC_ATOP);

			final ImageView finalimage = image;
			textview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						// On each toggle, the setting is saved first, then onclick_configaction
						// runs, then the check- or uncheck-specific action.
						checked[0] = !checked[0];
						if (checked[0]) {
							finalimage.setVisibility(View.VISIBLE);
							if (object.has("name"))
								xData.getInstance().saveSetting(object.getString("name"), "1");
							if (object.has("onclick_configaction"))
								configutil.configaction(common.updateconfigaction(object.getString("onclick_configaction")));
							if (object.has("oncheck_configaction"))
								configutil.configaction(common.updateconfigaction(object.getString("oncheck_configaction")));
						} else {
							finalimage.setVisibility(View.GONE);
							if (object.has("name"))
								xData.getInstance().saveSetting(object.getString("name"), "0");
							if (object.has("onclick_configaction"))
								configutil.configaction(common.updateconfigaction(object.getString("onclick_configaction")));
							if (object.has("onuncheck_configaction"))
								configutil.configaction(common.updateconfigaction(object.getString("onuncheck_configaction")));
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Children are added even after a JSONException, so a partly configured checkbox is still
		// returned. Only JSONException is caught, so a malformed color string propagates to the
		// caller.
		relativeLayout.addView(textview);
		relativeLayout.addView(image);
		return relativeLayout;
	}
	
	/**
	 * Builds each element into its own RelativeLayout inside the horizontal strip. parentheight is
	 * passed as both the scroll and the parent height. The first failing element stops the loop,
	 * and the elements built so far stay.
	 */
	public HorizontalScrollView getchecklist(Context context, JSONObject object, int parentheight) {
		LayoutInflater minflater = LayoutInflater.from(applicationcorebuild.getAppContext());
		View mlist = minflater.inflate(R.layout.row_inlinescroll, null, false);
		final LinearLayout linearlayout = (LinearLayout) mlist.findViewById(R.id.linear_inlinescroll);
		final HorizontalScrollView scrollview = (HorizontalScrollView) mlist.findViewById(R.id.horizontalscrollview_inlinescroll);
		try {
			if (object.has("elements")) {
				// One list is shared by all elements of this call.
				ArrayList<View> arraylist_elements = new ArrayList<View>();
				final JSONArray jsonarray = object.getJSONArray("elements");
				for (int i = 0; i < jsonarray.length(); i++) {
					LinearLayout mlinearlayout = new LinearLayout(applicationcorebuild.getAppContext());
					RelativeLayout mrelativelayout = new RelativeLayout(applicationcorebuild.getAppContext());
					RelativeLayout.LayoutParams relativeparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
					LinearLayout.LayoutParams linearparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
					mrelativelayout.setLayoutParams(relativeparams);
					mlinearlayout.setLayoutParams(linearparams);
					setcelllistitems(context, jsonarray.getJSONObject(i), arraylist_elements, mlinearlayout, mrelativelayout, false, parentheight, parentheight, 0);
					linearlayout.addView(mrelativelayout);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return scrollview;
	}

	public RelativeLayout getcircleview(Context context, final JSONObject object, int scrollheight, int parentheight) {
		RelativeLayout relativelayout = new RelativeLayout(context);
		try {
			View view = new View(context);
			int width = 0, height = 0, bordercolor = Color.TRANSPARENT, backcolor = Color.TRANSPARENT, fontcolor = 0, borderradius = 0;
			int borderwidth = 0;
			// Width resolves against 0, while height resolves against the parent height.
			if (object.has("width")) width = common.getxwidth(object.getString("width"), 0);
			if (object.has("height") && !object.getString("height").equalsIgnoreCase("auto"))
				height = common.getyheight(object.getString("height"), parentheight);
			if (object.has("color")) fontcolor = Color.parseColor(object.getString("color"));
			if (object.has("background")) backcolor = Color.parseColor(object.getString("background"));
			else backcolor = fontcolor;
			if (object.has("cell_bordercolor"))
				bordercolor = Color.parseColor(object.getString("cell_bordercolor"));
			if (object.has("borderradius"))
				borderradius = common.getbordermeasurementvalue(object.getString("borderradius"), 0);
			if (object.has("cell_borderwidth"))
				borderwidth = common.getbordermeasurementvalue(object.getString("cell_borderwidth"), 0);

			// A missing dimension copies the other, so the circle stays square. When both are 0,
			// both stay 0.
			if (width == 0) width = height;
			if (height == 0) height = width;

			//cellpacket
			if (object.has("elementid") || object.has("cellid")) {
				String elementid = "";
				if (object.has("elementid")) elementid = object.getString("elementid");
				if (object.has("cellid")) elementid = object.getString("cellid");
				// Registered after squaring, so the recorded size matches the drawn circle.
				baseactivity.getInstance().cellelementsitemarray.add(new cellelementsitem(elementid,width,height));
			}

			final RelativeLayout.LayoutParams params = setLayoutHeightWidthWrapParams(width, height);
			int left = 0, right = 0, top = 0, bottom = 0;
			if (object.has("left")) left = common.getxwidth(object.getString("left"), 0);
			if (object.has("right")) right = common.getxwidth(object.getString("right"), 0);
			if (object.has("top")) top = common.getyheight(object.getString("top"), scrollheight);
			if (object.has("bottom")) bottom = common.getyheight(object.getString("bottom"), scrollheight);
			params.setMargins(left, top, right, bottom);
			if (object.has("left")) params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			if (object.has("right")) params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			if (object.has("top")) params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			if (object.has("bottom")) params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

			//padding
			if (object.has("padding")) {
				final String padding = object.getString("padding");
				final int[] paddingmargin = common.getpaddingmargin(padding);
				// The padding array is read as top, right, bottom, left and passed in setPadding's
				// left, top, right, bottom order.
				if (paddingmargin.length >= 4)
					relativelayout.setPadding(paddingmargin[3], paddingmargin[0], paddingmargin[1], paddingmargin[2]);
			}

			//margin
			if (object.has("margin")) {
				final String margin = object.getString("margin");
				final int[] paddingmargin = common.getpaddingmargin(margin);
				if (paddingmargin.length >= 4)
					params.setMargins(paddingmargin[3], paddingmargin[0], paddingmargin[1], paddingmargin[2]);
			}
			relativelayout.setLayoutParams(params);
			if (object.has("onclick_configaction")) {
				// The click listener sits on the inner circle view, not on the returned container.
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						try {
							configutil.configaction(common.updateconfigaction(object.getString("onclick_configaction")));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
			view.setBackground(new circleview(backcolor, backcolor, backcolor, borderwidth, bordercolor, borderradius));
			relativelayout.addView(view);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return relativelayout;
	}

	/**
	 * Returns null if a JSONException occurs before the TextView is created. An invalid color
	 * string is not caught here and propagates.
	 */
	public TextView getcontactphones(Context context, final JSONObject object, int parentheight) {
		TextView textview = null;
		try {
			int width = 0;
			int height = 0;
			int left = 0;
			int right = 0;
			int bottom = 0;
			int top = 0;
			if (object.has("width")) width = common.getxwidth(object.getString("width"), 0);
			if (object.has("height") && !object.getString("height").equalsIgnoreCase("auto")) height = common.getyheight(object.getString("height"), 0);

			// Without a height, or with "auto", the text view takes the full parent height.
			if (height == 0) height = parentheight;

			//cell packet
			if (object.has("elementid") || object.has("cellid")) {
				String elementid = "";
				if (object.has("elementid")) elementid = object.getString("elementid");
				if (object.has("cellid")) elementid = object.getString("cellid");
				baseactivity.getInstance().cellelementsitemarray.add(new cellelementsitem(elementid,width,height));
			}

			final RelativeLayout.LayoutParams params = setLayoutHeightWidthWrapParams(width, height);
			if (object.has("left")) left = common.getxwidth(object.getString("left"), 0);
			if (object.has("right")) right = common.getxwidth(object.getString("right"), 0);
			if (object.has("top")) top = common.getyheight(object.getString("top"), parentheight);
			if (object.has("bottom")) bottom = common.getyheight(object.getString("bottom"), parentheight);

			params.setMargins(left, top, right, bottom);
			textview = new TextView(context);
			textview.setLayoutParams(params);
			if (object.has("text")) textview.setText(object.getString("text"));
			if (object.has("bold") && object.getString("bold").equalsIgnoreCase("1")) textview.setTypeface(null, Typeface.BOLD);
			if (object.has("fontsize") && !object.getString("fontsize").equalsIgnoreCase("null")) {
				// getTextSize returns pixels, so the size is set in sp first, then rescaled
				// through parseTextSize and set again in sp.
				textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(object.getString("fontsize")));
				textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, common.parseTextSize(context, textview.getTextSize()));
			}
			// value replaces any text set from the text key.
			if (object.has("value")) textview.setText(object.getString("value"));
			// Text is white unless fontcolor is given.
			textview.setTextColor(Color.parseColor(object.has("fontcolor") ? object.getString("fontcolor") : "#FFFFFF"));

			if (object.has("align")) {
				switch (object.getString("align")) {
					case "left":
						textview.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
						break;
					case "right":
						textview.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
						break;
					case "center":
						textview.setGravity(Gravity.CENTER);
						break;
				}
			}
			textview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						baseactivity.getInstance().checkreadcontactpermission(new ItemChanged() {
							@Override
							public void onItemChanged(Object obj) {
								// Nothing opens when the permission callback delivers null.
								if (obj != null) {
									String execute = "";
									if (object.has("onselect_configaction")) {
										try {
											// Passed to the contact list as the raw string,
											// without updateconfigaction.
											execute = object.getString("onselect_configaction");
										} catch (JSONException e) {
											e.printStackTrace();
										}
									}

									String mobiles = "";
									if (object.has("value")) {
										try {
											// The value string serves both as the displayed text
											// and as the phone list handed to the contact
											// fragment.
											mobiles = object.getString("value");
										} catch (JSONException e) {
											e.printStackTrace();
										}
									}

									fragmentcontactlist fragment = new fragmentcontactlist();
									fragment.setData(execute, mobiles);
									getHelper().addFragment(fragment, false, true);
								}
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return textview;
	}

	public LinearLayout getdraglogoview(Context context, final JSONObject object, int parentheight) {
		LinearLayout linearlayout = new LinearLayout(applicationcorebuild.getAppContext());
		LinearLayout.LayoutParams linearparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		try {
			int width = 0;
			int height = 0;
			int left = 0;
			int right = 0;
			int top = 0;
			int bottom = 0;

			// The container width comes from slideright, not from width.
			if (object.has("slideright")) width = common.getxwidth(object.getString("slideright"), 0);
			if (object.has("height") && !object.getString("height").equalsIgnoreCase("auto")) height = common.getyheight(object.getString("height"), parentheight);
			// Without a height, or with "auto", the parent height is used. It also sizes the
			// square thumb below.
			if (height == 0) height = parentheight;
			// The explicit size uses parentheight, not the resolved height. Unless both values are
			// positive, the layout stays MATCH_PARENT by WRAP_CONTENT.
			if (width > 0 && parentheight > 0) linearparams = new LinearLayout.LayoutParams(width, parentheight);
			if (object.has("left")) left = common.getxwidth(object.getString("left"), 0);
			if (object.has("right")) right = common.getxwidth(object.getString("right"), 0);
			if (object.has("top")) top = common.getyheight(object.getString("top"), parentheight);
			if (object.has("bottom")) bottom = common.getyheight(object.getString("bottom"), parentheight);

			linearparams.setMargins(left, top, right, bottom);
			linearlayout.setLayoutParams(linearparams);

			LayoutInflater mInflater = LayoutInflater.from(applicationcorebuild.getAppContext());
			View moutview = mInflater.inflate(R.layout.row_draglogo, null, false);
			slidetounlock seekbar = moutview.findViewById(R.id.slidetounlock);
			seekbar.setOnUnlockListener(new slidetounlock.OnUnlockListener() {
				@Override
				public void onThumbclick() {
					// A thumb tap runs onclick_configaction; completing the slide runs
					// onslide_configaction separately.
					if (object.has("onclick_configaction"))
						try {
							configutil.configaction(common.updateconfigaction(object.getString("onclick_configaction")));
						} catch (JSONException e) {
							e.printStackTrace();
						}
				}

				@Override
				public void onUnlock() {
					if (object.has("onslide_configaction"))
						try {
							configutil.configaction(common.updateconfigaction(object.getString("onslide_configaction")));
						} catch (JSONException e) {
							e.printStackTrace();
						}
				}
			});
			if (object.has("src") && !object.getString("src").equalsIgnoreCase("null")) {
				final String src = xData.getInstance().getSetting("baseurl_imageasset").concat(object.getString("src"));
				// The thumb is height by height, so it stays square at the row height.
				seekbar.setseekbarthumb(context, src, height, height);
			}
			linearlayout.addView(moutview);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return linearlayout;
	}
}
