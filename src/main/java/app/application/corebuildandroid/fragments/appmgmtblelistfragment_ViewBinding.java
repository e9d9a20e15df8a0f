/*
 * Fills six view fields of appmgmtblelistfragment from an inflated layout: a scan-result
 * RecyclerView, an ExpandableListView under the gatt_services_list id, a detail RelativeLayout,
 * and three TextViews. unbind nulls those fields and may run only once. The constructor must
 * receive the view that contains all six ids.
 */
package app.application.corebuildandroid.fragments;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.application.corebuildandroid.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class appmgmtblelistfragment_ViewBinding implements Unbinder {
  private appmgmtblelistfragment target;

  @UiThread
  public appmgmtblelistfragment_ViewBinding(appmgmtblelistfragment target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing or the found view is not the requested class. The
    // quoted text names the field in that error.
    target.recyviewscanlist = Utils.findRequiredViewAsType(source, R.id.recyview_scanlistitem, "field 'recyviewscanlist'", RecyclerView.class);
    target.expandable_services_list = Utils.findRequiredViewAsType(source, R.id.gatt_services_list, "field 'expandable_services_list'", ExpandableListView.class);
    target.relative_detailedview = Utils.findRequiredViewAsType(source, R.id.relative_detailedview, "field 'relative_detailedview'", RelativeLayout.class);
    target.txt_scan = Utils.findRequiredViewAsType(source, R.id.txt_scan, "field 'txt_scan'", TextView.class);
    target.txt_data = Utils.findRequiredViewAsType(source, R.id.txt_data, "field 'txt_data'", TextView.class);
    target.txt_disconnect = Utils.findRequiredViewAsType(source, R.id.txt_disconnect, "field 'txt_disconnect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    appmgmtblelistfragment target = this.target;
    // A second unbind throws, because the first sets target to null before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor so the fragment stops holding the views.
    target.recyviewscanlist = null;
    target.expandable_services_list = null;
    target.relative_detailedview = null;
    target.txt_scan = null;
    target.txt_data = null;
    target.txt_disconnect = null;
  }
}
