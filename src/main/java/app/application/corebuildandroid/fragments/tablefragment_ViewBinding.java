/*
 * Binds tablefragment's eight view fields to views found by id in an inflated layout, and unbind
 * sets them all back to null. Binding must run on the UI thread with a source view that contains
 * every id, and each binding can be unbound only once.
 */
package app.application.corebuildandroid.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.views.lockablescrollview;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class tablefragment_ViewBinding implements Unbinder {
  private tablefragment target;

  @UiThread
  public tablefragment_ViewBinding(tablefragment target, View source) {
    this.target = target;

    target.linear_child = Utils.findRequiredViewAsType(source, R.id.linear_child, "field 'linear_child'", LinearLayout.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.relative_child = Utils.findRequiredViewAsType(source, R.id.relative_child, "field 'relative_child'", RelativeLayout.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.relative_parent = Utils.findRequiredViewAsType(source, R.id.relative_parent, "field 'relative_parent'", RelativeLayout.class);
    // The recyclerView field takes the view with id recyview_vertyical; field and id names differ,
    // so renaming either one means changing this line.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyview_vertyical, "field 'recyclerView'", RecyclerView.class);
    target.img_background = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'img_background'", ImageView.class);
    // The view must be the app's lockablescrollview type, or the lookup throws.
    target.parent_verticalscroll = Utils.findRequiredViewAsType(source, R.id.parent_verticalscroll, "field 'parent_verticalscroll'", lockablescrollview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    tablefragment target = this.target;
    // A binding that was already unbound throws here instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_child = null;
    target.txt_title = null;
    target.relative_child = null;
    target.root_view = null;
    target.relative_parent = null;
    target.recyclerView = null;
    target.img_background = null;
    target.parent_verticalscroll = null;
  }
}
