/*
 * Binds the RecyclerView field of an AppMgmtFragment from a view tree by R.id.recyview_item, and
 * clears it again on unbind.
 */
package app.application.corebuildandroid.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.application.corebuildandroid.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AppMgmtFragment_ViewBinding implements Unbinder {
  private AppMgmtFragment target;

  @UiThread
  public AppMgmtFragment_ViewBinding(AppMgmtFragment target, View source) {
    this.target = target;

    // Throws an IllegalStateException if the view is missing or is not a RecyclerView.
    target.recyviewItem = Utils.findRequiredViewAsType(source, R.id.recyview_item, "field 'recyviewItem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMgmtFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyviewItem = null;
  }
}
