/*
 * Copies the two views that appmgmtappdetailsfragment needs from an inflated layout into its
 * public fields, and clears them again on unbind.
 */
package app.application.corebuildandroid.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.application.corebuildandroid.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class appmgmtappdetailsfragment_ViewBinding implements Unbinder {
  private appmgmtappdetailsfragment target;

  @UiThread
  public appmgmtappdetailsfragment_ViewBinding(appmgmtappdetailsfragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from source or the view has a different
    // type. The quoted field name is used only in that failure message.
    target.recyviewItem = Utils.findRequiredViewAsType(source, R.id.recyview_item, "field 'recyviewItem'", RecyclerView.class);
    target.root_view_linear = Utils.findRequiredViewAsType(source, R.id.root_view_linear, "field 'root_view_linear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    appmgmtappdetailsfragment target = this.target;
    // Unbinding twice throws. The first call nulls target so that a second call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyviewItem = null;
    target.root_view_linear = null;
  }
}
