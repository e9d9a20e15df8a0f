/*
 * Binds the detail fragment's three TextView fields to views found by id, and clears them on
 * unbind.
 */
package app.application.corebuildandroid.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.application.corebuildandroid.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class buildtimefeaturedetailfragment_ViewBinding implements Unbinder {
  private buildtimefeaturedetailfragment target;

  @UiThread
  public buildtimefeaturedetailfragment_ViewBinding(
      buildtimefeaturedetailfragment target, View source) {
    this.target = target;

    // Throws if a view with this id is missing or is not a TextView.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    target.tv_requirements = Utils.findRequiredViewAsType(source, R.id.tv_requirements, "field 'tv_requirements'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is nulled before the fields are cleared, so a second unbind throws
    // IllegalStateException.
    buildtimefeaturedetailfragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_description = null;
    target.tv_requirements = null;
  }
}
