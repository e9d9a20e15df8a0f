/*
 * Looks up the image, action button and input views of appmgmtimagedetailfragment in the inflated
 * layout and assigns them to its fields. unbind reverses this exactly once.
 */
package app.application.corebuildandroid.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.application.corebuildandroid.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class appmgmtimagedetailfragment_ViewBinding implements Unbinder {
  private appmgmtimagedetailfragment target;

  @UiThread
  public appmgmtimagedetailfragment_ViewBinding(appmgmtimagedetailfragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is not the requested class. The quoted
    // name is only used in that error.
    target.imageSelected = Utils.findRequiredViewAsType(source, R.id.image_selected, "field 'imageSelected'", ImageView.class);
    target.txtBtnAction = Utils.findRequiredViewAsType(source, R.id.txt_btn_action, "field 'txtBtnAction'", TextView.class);
    target.edtInputData = Utils.findRequiredViewAsType(source, R.id.edt_inputdata, "field 'edtInputData'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    appmgmtimagedetailfragment target = this.target;
    // Only the first call succeeds, because the next line nulls target and any later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageSelected = null;
    target.txtBtnAction = null;
    target.edtInputData = null;
  }
}
