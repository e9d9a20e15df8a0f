/*
 * Fills each @BindView field of webviewactivity with its view from the given root and sets them
 * all back to null on unbind. The one-argument constructor uses the activity window's decor view
 * as that root. ButterKnife's findRequiredViewAsType fails when an id is missing from the layout
 * or the view has a different type.
 */
package app.application.corebuildandroid.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.application.corebuildandroid.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class webviewactivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value means the bindings were already cleared.
   */
  private webviewactivity target;

  @UiThread
  public webviewactivity_ViewBinding(webviewactivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public webviewactivity_ViewBinding(webviewactivity target, View source) {
    this.target = target;

    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerLeft = Utils.findRequiredViewAsType(source, R.id.header_left, "field 'headerLeft'", TextView.class);
    target.layHeader = Utils.findRequiredViewAsType(source, R.id.lay_header, "field 'layHeader'", RelativeLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.imagBack = Utils.findRequiredViewAsType(source, R.id.imag_back, "field 'imagBack'", ImageView.class);
    target.pbHeaderProgress = Utils.findRequiredViewAsType(source, R.id.pbHeaderProgress, "field 'pbHeaderProgress'", ProgressBar.class);
    target.simplevideoview = Utils.findRequiredViewAsType(source, R.id.simplevideoview, "field 'simplevideoview'", VideoView.class);
    target.relative_videoview = Utils.findRequiredViewAsType(source, R.id.relative_videoview, "field 'relative_videoview'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    webviewactivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views once they are no longer
    // needed.
    target.headerTitle = null;
    target.headerLeft = null;
    target.layHeader = null;
    target.webview = null;
    target.imagBack = null;
    target.pbHeaderProgress = null;
    target.simplevideoview = null;
    target.relative_videoview = null;
  }
}
