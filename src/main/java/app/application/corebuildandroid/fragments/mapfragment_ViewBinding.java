/*
 * Attaches a mapfragment's root RelativeLayout and map FrameLayout from its inflated layout and
 * detaches them again. The constructor fills both fields from the source view; unbind clears them.
 */
package app.application.corebuildandroid.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.application.corebuildandroid.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class mapfragment_ViewBinding implements Unbinder {
  private mapfragment target;

  @UiThread
  public mapfragment_ViewBinding(mapfragment target, View source) {
    this.target = target;

    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", RelativeLayout.class);
    // Fails with an exception if googlemap is missing or not a FrameLayout.
    target.googlemap = Utils.findRequiredViewAsType(source, R.id.googlemap, "field 'googlemap'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    mapfragment target = this.target;
    // Guards against a second unbind, which would otherwise act on a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_root = null;
    target.googlemap = null;
  }
}
