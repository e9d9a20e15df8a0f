/*
 * Binds homeactivity's views with Butter Knife. The constructor looks up sixteen views by resource
 * ID under a root view and assigns them to the activity's fields. unbind sets those fields and the
 * held target to null. Each lookup throws an IllegalStateException if the view is missing or has a
 * different type, so binding needs the layout to be in place first. A binding can be cleared only
 * once; a second unbind throws.
 */
package app.application.corebuildandroid.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.application.corebuildandroid.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class homeactivity_ViewBinding implements Unbinder {
    /**
     * Non-null between binding and unbind; null marks this binding as cleared.
     */
    private homeactivity target;

    @UiThread
    public homeactivity_ViewBinding(homeactivity target) {
        // Uses the window's decor view as the search root, so views anywhere in the activity's
        // content can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public homeactivity_ViewBinding(homeactivity target, View source) {
        this.target = target;
        // The quoted field description is used only in the exception message when the view is
        // absent or has another type. Note that layFooter is bound to R.id.lay_nav.
        target.layFooter = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.lay_nav, "field 'layFooter'", RelativeLayout.class);
        target.imgBack = (ImageView) Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.tvTitle = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRefresh = (TextView) Utils.findRequiredViewAsType(source, R.id.txt_refresh_text, "field 'tvRefresh'", TextView.class);
        target.tvAdd = (TextView) Utils.findRequiredViewAsType(source, R.id.txt_add_text, "field 'tvAdd'", TextView.class);
        target.tvSave = (TextView) Utils.findRequiredViewAsType(source, R.id.txt_save_text, "field 'tvSave'", TextView.class);
        target.tvDone = (TextView) Utils.findRequiredViewAsType(source, R.id.txt_done_text, "field 'tvDone'", TextView.class);
        target.TitleBar = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'TitleBar'", RelativeLayout.class);
        target.mainController = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.main_controller, "field 'mainController'", RelativeLayout.class);
        target.fragment_container = (FrameLayout) Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragment_container'", FrameLayout.class);
        target.navigation = (BottomNavigationView) Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationView.class);
        target.appopenad_bg_view = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.appopenad_bg_view, "field 'appopenad_bg_view'", RelativeLayout.class);
        target.relative_retry_ui = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.relative_retry_ui, "field 'relative_retry_ui'", RelativeLayout.class);
        target.txt_retry_title = (TextView) Utils.findRequiredViewAsType(source, R.id.txt_retry_title, "field 'txt_retry_title'", TextView.class);
        target.txt_retry_description = (TextView) Utils.findRequiredViewAsType(source, R.id.txt_retry_description, "field 'txt_retry_description'", TextView.class);
        target.tv_retry_positive = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_retry_positive, "field 'tv_retry_positive'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        homeactivity target = this.target;
        // Guards against a second unbind: the first call already set the target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Setting each field to null below means the activity no longer holds its bound views
        // after unbinding.
        this.target = null;
        target.layFooter = null;
        target.imgBack = null;
        target.tvTitle = null;
        target.tvRefresh = null;
        target.tvAdd = null;
        target.tvSave = null;
        target.tvDone = null;
        target.TitleBar = null;
        target.mainController = null;
        target.fragment_container = null;
        target.navigation = null;
        target.appopenad_bg_view = null;
        target.relative_retry_ui = null;
        target.txt_retry_title = null;
        target.txt_retry_description = null;
        target.tv_retry_positive = null;
    }
}
