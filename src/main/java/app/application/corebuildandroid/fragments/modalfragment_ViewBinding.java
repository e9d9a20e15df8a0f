/*
 * Wires a modalfragment's eight layout views, namely nested containers, background and close
 * images and a lockable scroll view, into its fields, then clears them on unbind. The constructor
 * resolves each id from the source view with a type check, so a missing or mistyped view stops
 * binding with an exception naming the field. unbind nulls every field it set and the stored
 * target, after which the binding cannot be used again.
 */
package app.application.corebuildandroid.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.views.lockablescrollview;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class modalfragment_ViewBinding implements Unbinder {
  private modalfragment target;

  @UiThread
  public modalfragment_ViewBinding(modalfragment target, View source) {
    this.target = target;

    // Each lookup is required; the layout must contain all eight ids with these exact view types.
    target.linear_child = Utils.findRequiredViewAsType(source, R.id.linear_child, "field 'linear_child'", LinearLayout.class);
    target.relative_child = Utils.findRequiredViewAsType(source, R.id.relative_child, "field 'relative_child'", RelativeLayout.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.super_view = Utils.findRequiredViewAsType(source, R.id.super_view, "field 'super_view'", RelativeLayout.class);
    target.relative_parent = Utils.findRequiredViewAsType(source, R.id.relative_parent, "field 'relative_parent'", RelativeLayout.class);
    target.img_background = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'img_background'", ImageView.class);
    target.img_closemodal = Utils.findRequiredViewAsType(source, R.id.img_closemodal, "field 'img_closemodal'", ImageView.class);
    // The scroll view is bound as the app's own lockablescrollview type, so the layout element
    // must be that class or a subclass.
    target.parent_verticalscroll = Utils.findRequiredViewAsType(source, R.id.parent_verticalscroll, "field 'parent_verticalscroll'", lockablescrollview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    modalfragment target = this.target;
    // Throws on a repeated unbind since the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same eight fields the constructor set, so the fragment holds no references to the
    // old view tree.
    target.linear_child = null;
    target.relative_child = null;
    target.root_view = null;
    target.super_view = null;
    target.relative_parent = null;
    target.img_background = null;
    target.img_closemodal = null;
    target.parent_verticalscroll = null;
  }
}
