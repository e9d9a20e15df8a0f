/*
 * Sets and clears the view fields of an inappavailproductslist from an inflated layout. The
 * constructor looks up each id in the source view and assigns the typed view to the target; unbind
 * nulls those fields and drops the target.
 */
package app.application.corebuildandroid.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.application.corebuildandroid.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class inappavailproductslist_ViewBinding implements Unbinder {
  private inappavailproductslist target;

  @UiThread
  public inappavailproductslist_ViewBinding(inappavailproductslist target, View source) {
    this.target = target;

    // A missing view or wrong type makes this lookup throw, naming the field in the message.
    target.recyviewItem = Utils.findRequiredViewAsType(source, R.id.rvContacts, "field 'recyviewItem'", RecyclerView.class);
    target.txt_no_record = Utils.findRequiredViewAsType(source, R.id.txt_no_record, "field 'txt_no_record'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    inappavailproductslist target = this.target;
    // A second unbind on the same binding throws, because the target reference is cleared on the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyviewItem = null;
    target.txt_no_record = null;
  }
}
