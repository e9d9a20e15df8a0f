/*
 * Connects recyviewItem, root_view_linear, edt_inputdata and txt_btn_action of
 * appmgmtsettingslistfragment to views found by id in the given root. Utils.findRequiredViewAsType
 * fails if a view is absent or has another type. unbind nulls all four fields and clears target,
 * so a second unbind throws IllegalStateException.
 */
package app.application.corebuildandroid.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.application.corebuildandroid.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class appmgmtsettingslistfragment_ViewBinding implements Unbinder {
  private appmgmtsettingslistfragment target;

  @UiThread
  public appmgmtsettingslistfragment_ViewBinding(appmgmtsettingslistfragment target, View source) {
    this.target = target;

    // These are the fields onCreateView uses right after binding, so the settings layout must
    // contain all four ids.
    target.recyviewItem = Utils.findRequiredViewAsType(source, R.id.recyview_item, "field 'recyviewItem'", RecyclerView.class);
    target.root_view_linear = Utils.findRequiredViewAsType(source, R.id.root_view_linear, "field 'root_view_linear'", LinearLayout.class);
    target.edt_inputdata = Utils.findRequiredViewAsType(source, R.id.edt_inputdata, "field 'edt_inputdata'", EditText.class);
    target.txt_btn_action = Utils.findRequiredViewAsType(source, R.id.txt_btn_action, "field 'txt_btn_action'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    appmgmtsettingslistfragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyviewItem = null;
    target.root_view_linear = null;
    target.edt_inputdata = null;
    target.txt_btn_action = null;
  }
}
