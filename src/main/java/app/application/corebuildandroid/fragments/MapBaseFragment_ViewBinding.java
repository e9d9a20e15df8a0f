/*
 * Binds MapBaseFragment's ll_root and googlemap fields from the inflated view and clears them on
 * unbind; findRequiredViewAsType throws when a view id is absent or of another type.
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

public class MapBaseFragment_ViewBinding implements Unbinder {
  private MapBaseFragment target;

  @UiThread
  public MapBaseFragment_ViewBinding(MapBaseFragment target, View source) {
    this.target = target;

    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", RelativeLayout.class);
    target.googlemap = Utils.findRequiredViewAsType(source, R.id.googlemap, "field 'googlemap'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapBaseFragment target = this.target;
    // The target is cleared before the fields, so a second unbind call throws
    // IllegalStateException instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_root = null;
    target.googlemap = null;
  }
}
