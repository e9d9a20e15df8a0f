/*
 * Binds videofragment's nine view fields, including its CustomVideoView and two image views, to
 * views in an inflated layout, then clears them on unbind. Every lookup is required: a missing id
 * or a view of another type stops binding with an exception.
 */
package app.application.corebuildandroid.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.views.CustomVideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class videofragment_ViewBinding implements Unbinder {
  private videofragment target;

  @UiThread
  public videofragment_ViewBinding(videofragment target, View source) {
    this.target = target;

    target.linear_child = Utils.findRequiredViewAsType(source, R.id.linear_child, "field 'linear_child'", LinearLayout.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.relative_child = Utils.findRequiredViewAsType(source, R.id.relative_child, "field 'relative_child'", RelativeLayout.class);
    target.relative_viewview = Utils.findRequiredViewAsType(source, R.id.relative_viewview, "field 'relative_viewview'", RelativeLayout.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.relative_parent = Utils.findRequiredViewAsType(source, R.id.relative_parent, "field 'relative_parent'", RelativeLayout.class);
    // The video_view id is bound to the videoView field, and that view must be a CustomVideoView.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", CustomVideoView.class);
    target.imageView_loader = Utils.findRequiredViewAsType(source, R.id.imageView_loader, "field 'imageView_loader'", ImageView.class);
    target.imageview_videothumb = Utils.findRequiredViewAsType(source, R.id.imageview_videothumb, "field 'imageview_videothumb'", ImageView.class);
  }

  /**
   * Nulls every field so the fragment no longer refers to the old views; a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    videofragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the check above.
    this.target = null;

    target.linear_child = null;
    target.txt_title = null;
    target.relative_child = null;
    target.relative_viewview = null;
    target.root_view = null;
    target.relative_parent = null;
    target.videoView = null;
    target.imageView_loader = null;
    target.imageview_videothumb = null;
  }
}
