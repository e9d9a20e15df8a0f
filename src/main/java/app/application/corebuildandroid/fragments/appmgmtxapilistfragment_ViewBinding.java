/*
 * ButterKnife binding for the API log list. The constructor looks up recyview_item in the source
 * view and assigns it to the fragment's recyviewItem, and fails if the view is missing or has
 * another type. unbind clears that field and drops the target, so a second call throws
 * IllegalStateException.
 */
package app.application.corebuildandroid.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.application.corebuildandroid.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class appmgmtxapilistfragment_ViewBinding implements Unbinder {
  private appmgmtxapilistfragment target;

  @UiThread
  public appmgmtxapilistfragment_ViewBinding(appmgmtxapilistfragment target, View source) {
    this.target = target;

    target.recyviewItem = Utils.findRequiredViewAsType(source, R.id.recyview_item, "field 'recyviewItem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    appmgmtxapilistfragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyviewItem = null;
  }
}
