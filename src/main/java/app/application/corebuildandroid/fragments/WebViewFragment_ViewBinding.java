/*
 * Binds the three views WebViewFragment uses: the constructor looks up each id in source, casts it
 * to the field's type and fails if it is missing, and unbind sets those fields back to null.
 */
package app.application.corebuildandroid.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.application.corebuildandroid.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  @UiThread
  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.pbHeaderProgress = Utils.findRequiredViewAsType(source, R.id.pbHeaderProgress, "field 'pbHeaderProgress'", ProgressBar.class);
    target.lay_header = Utils.findRequiredViewAsType(source, R.id.lay_header, "field 'lay_header'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.pbHeaderProgress = null;
    target.lay_header = null;
  }
}
