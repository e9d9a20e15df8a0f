/*
 * Connects morefragment's RecyclerView field to the layout's recyview_item view and later releases
 * it.
 */
package app.application.corebuildandroid.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.application.corebuildandroid.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class morefragment_ViewBinding implements Unbinder {
  private morefragment target;

  @UiThread
  public morefragment_ViewBinding(morefragment target, View source) {
    this.target = target;

    // Throws if recyview_item is absent from source or is not a RecyclerView.
    target.recyviewItem = Utils.findRequiredViewAsType(source, R.id.recyview_item, "field 'recyviewItem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    morefragment target = this.target;
    // Only one unbind is allowed, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyviewItem = null;
  }
}
