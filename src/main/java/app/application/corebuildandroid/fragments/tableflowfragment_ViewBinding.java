/*
 * Connects tableflowfragment's five @BindView fields to views found by id in an inflated layout,
 * and clears them again on unbind.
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

public class tableflowfragment_ViewBinding implements Unbinder {
  private tableflowfragment target;

  @UiThread
  public tableflowfragment_ViewBinding(tableflowfragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type.
    target.viewpager_screenflow = Utils.findRequiredViewAsType(source, R.id.viewpager_screenflow, "field 'viewpager_screenflow'", ViewPager.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.btn_previous = Utils.findRequiredViewAsType(source, R.id.btn_previous, "field 'btn_previous'", Button.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
    target.layout_shadow = Utils.findRequiredViewAsType(source, R.id.layout_shadow, "field 'layout_shadow'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    tableflowfragment target = this.target;
    // A second unbind finds target already null and throws, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager_screenflow = null;
    target.root_view = null;
    target.btn_previous = null;
    target.btn_next = null;
    target.layout_shadow = null;
  }
}
