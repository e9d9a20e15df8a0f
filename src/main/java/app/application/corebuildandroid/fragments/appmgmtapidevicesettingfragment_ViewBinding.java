/*
 * Binds the four views the device-setting fragment uses: the constructor looks up each id in
 * source, casts it to the field's type and fails if any is missing, and unbind sets those fields
 * back to null.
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

public class appmgmtapidevicesettingfragment_ViewBinding implements Unbinder {
  private appmgmtapidevicesettingfragment target;

  @UiThread
  public appmgmtapidevicesettingfragment_ViewBinding(appmgmtapidevicesettingfragment target,
      View source) {
    this.target = target;

    // recyviewItem must be a RecyclerView in the layout, since the fragment sets its adapter and
    // layout manager.
    target.recyviewItem = Utils.findRequiredViewAsType(source, R.id.recyview_item, "field 'recyviewItem'", RecyclerView.class);
    target.root_view_linear = Utils.findRequiredViewAsType(source, R.id.root_view_linear, "field 'root_view_linear'", LinearLayout.class);
    target.edt_inputdata = Utils.findRequiredViewAsType(source, R.id.edt_inputdata, "field 'edt_inputdata'", EditText.class);
    target.txt_btn_action = Utils.findRequiredViewAsType(source, R.id.txt_btn_action, "field 'txt_btn_action'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    appmgmtapidevicesettingfragment target = this.target;
    // Calling unbind again throws, since the first call clears target; the fragment's fields are
    // nulled only after target is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyviewItem = null;
    target.root_view_linear = null;
    target.edt_inputdata = null;
    target.txt_btn_action = null;
  }
}
