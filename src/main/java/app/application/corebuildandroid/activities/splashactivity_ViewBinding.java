/*
 * Binds splashactivity's root_view with Butter Knife, searching from a root view, and sets it to
 * null on unbind. The held target is set to null on the first unbind, so a second unbind throws an
 * IllegalStateException.
 */
package app.application.corebuildandroid.activities;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.application.corebuildandroid.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class splashactivity_ViewBinding implements Unbinder {
    private splashactivity target;

    @UiThread
    public splashactivity_ViewBinding(splashactivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public splashactivity_ViewBinding(splashactivity target, View source) {
        this.target = target;
        // Throws an IllegalStateException if no RelativeLayout with this ID exists under the
        // source view.
        target.root_view = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        splashactivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.root_view = null;
    }
}
