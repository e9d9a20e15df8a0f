/*
 * Connects screenflowfragment's pager, root layout, previous and next buttons and shadow layout to
 * their views by id, and releases all five on unbind. The constructor needs a source view that
 * contains every one of these ids, because each lookup is required and typed. unbind may run only
 * once: it nulls target, so any later call throws IllegalStateException.
 */
package app.application.corebuildandroid.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import app.application.corebuildandroid.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class screenflowfragment_ViewBinding implements Unbinder {
  private screenflowfragment target;

  @UiThread
  public screenflowfragment_ViewBinding(screenflowfragment target, View source) {
    this.target = target;

    // Each lookup casts to the field's type. An id that points to a different widget class fails
    // here rather than at the field's first use.
    target.viewpager_screenflow = Utils.findRequiredViewAsType(source, R.id.viewpager_screenflow, "field 'viewpager_screenflow'", ViewPager.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.btn_previous = Utils.findRequiredViewAsType(source, R.id.btn_previous, "field 'btn_previous'", Button.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
    target.layout_shadow = Utils.findRequiredViewAsType(source, R.id.layout_shadow, "field 'layout_shadow'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    screenflowfragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment drop its view references once the bindings are
    // released.
    target.viewpager_screenflow = null;
    target.root_view = null;
    target.btn_previous = null;
    target.btn_next = null;
    target.layout_shadow = null;
  }
}
