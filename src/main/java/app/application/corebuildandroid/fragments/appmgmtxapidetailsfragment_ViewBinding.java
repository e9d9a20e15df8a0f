/*
 * ButterKnife binding for the details screen. The constructor looks up five required TextViews by
 * id in the source view and assigns them to the fragment's fields, and fails if any view is
 * missing or has another type. unbind nulls all five fields and drops the target, so the binding
 * can be cleared only once.
 */
package app.application.corebuildandroid.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.application.corebuildandroid.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class appmgmtxapidetailsfragment_ViewBinding implements Unbinder {
  private appmgmtxapidetailsfragment target;

  @UiThread
  public appmgmtxapidetailsfragment_ViewBinding(appmgmtxapidetailsfragment target, View source) {
    this.target = target;

    target.tv_request_time = Utils.findRequiredViewAsType(source, R.id.tv_request_time, "field 'tv_request_time'", TextView.class);
    target.tv_elapsed_time = Utils.findRequiredViewAsType(source, R.id.tv_elapsed_time, "field 'tv_elapsed_time'", TextView.class);
    target.tv_action = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tv_action'", TextView.class);
    target.tv_params = Utils.findRequiredViewAsType(source, R.id.tv_params, "field 'tv_params'", TextView.class);
    target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    appmgmtxapidetailsfragment target = this.target;
    // The target is null only after an earlier unbind, and this check turns a repeated call into
    // an explicit error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_request_time = null;
    target.tv_elapsed_time = null;
    target.tv_action = null;
    target.tv_params = null;
    target.tv_result = null;
  }
}
