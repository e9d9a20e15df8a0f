/*
 * Assigns the RecyclerView, action button and input field of appmgmtconfiglistfragment from the
 * inflated layout, and nulls them on unbind.
 */
package app.application.corebuildandroid.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.application.corebuildandroid.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class appmgmtconfiglistfragment_ViewBinding implements Unbinder {
  private appmgmtconfiglistfragment target;

  @UiThread
  public appmgmtconfiglistfragment_ViewBinding(appmgmtconfiglistfragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from source or the view is of another class. The
    // quoted field name appears only in that failure.
    target.recyviewItem = Utils.findRequiredViewAsType(source, R.id.recyview_item, "field 'recyviewItem'", RecyclerView.class);
    target.txtBtnAction = Utils.findRequiredViewAsType(source, R.id.txt_btn_action, "field 'txtBtnAction'", TextView.class);
    target.edtInputData = Utils.findRequiredViewAsType(source, R.id.edt_inputdata, "field 'edtInputData'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    appmgmtconfiglistfragment target = this.target;
    // Only the first unbind succeeds. It clears target, so any later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyviewItem = null;
    target.txtBtnAction = null;
    target.edtInputData = null;
  }
}
