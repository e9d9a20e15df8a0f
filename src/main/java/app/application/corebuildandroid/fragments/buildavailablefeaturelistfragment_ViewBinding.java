/*
 * Binds the five view fields of buildavailablefeaturelistfragment to views found by id under a
 * source view, and sets them back to null on unbind.
 */
package app.application.corebuildandroid.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.application.corebuildandroid.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class buildavailablefeaturelistfragment_ViewBinding implements Unbinder {
  private buildavailablefeaturelistfragment target;

  @UiThread
  public buildavailablefeaturelistfragment_ViewBinding(
      buildavailablefeaturelistfragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if no view has this id or if the view is not of
    // the given type. The quoted field name appears in that error message.
    target.recyviewItem = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyviewItem'", RecyclerView.class);
    target.txt_no_record = Utils.findRequiredViewAsType(source, R.id.txt_no_record, "field 'txt_no_record'", TextView.class);
    target.relative_search_header = Utils.findRequiredViewAsType(source, R.id.relative_search_header, "field 'relative_search_header'", RelativeLayout.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    target.txt_btn_action = Utils.findRequiredViewAsType(source, R.id.txt_btn_action, "field 'txt_btn_action'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is cleared before the fields, so a second unbind finds null and throws
    // IllegalStateException instead of clearing again.
    buildavailablefeaturelistfragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyviewItem = null;
    target.txt_no_record = null;
    target.relative_search_header = null;
    target.edt_search = null;
    target.txt_btn_action = null;
  }
}
