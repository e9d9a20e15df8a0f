package app.application.corebuildandroid.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.application.corebuildandroid.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Assigns the grid, root and "load image" fields when built and clears them in unbind; a view id
 * missing from source makes the constructor throw.
 */
public class imagelisterfragment_ViewBinding implements Unbinder {
  private imagelisterfragment target;

  @UiThread
  public imagelisterfragment_ViewBinding(imagelisterfragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.txt_loadimage = Utils.findRequiredViewAsType(source, R.id.txt_loadimage, "field 'txt_loadimage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    imagelisterfragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.root_view = null;
    target.txt_loadimage = null;
  }
}
