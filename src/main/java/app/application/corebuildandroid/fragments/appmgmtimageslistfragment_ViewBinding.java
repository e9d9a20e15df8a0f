/*
 * Connects the three @BindView fields of appmgmtimageslistfragment to views found by id in the
 * given root, and clears them again. The constructor fails through Utils.findRequiredViewAsType if
 * a view is absent or has another type. unbind nulls the fields and clears target, so a second
 * call throws IllegalStateException.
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

public class appmgmtimageslistfragment_ViewBinding implements Unbinder {
  private appmgmtimageslistfragment target;

  @UiThread
  public appmgmtimageslistfragment_ViewBinding(appmgmtimageslistfragment target, View source) {
    this.target = target;

    target.recyviewItem = Utils.findRequiredViewAsType(source, R.id.recyview_item, "field 'recyviewItem'", RecyclerView.class);
    target.txtBtnAction = Utils.findRequiredViewAsType(source, R.id.txt_btn_action, "field 'txtBtnAction'", TextView.class);
    target.edtInputData = Utils.findRequiredViewAsType(source, R.id.edt_inputdata, "field 'edtInputData'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    appmgmtimageslistfragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyviewItem = null;
    target.txtBtnAction = null;
    target.edtInputData = null;
  }
}
