/*
 * Binds Inappproductsfragment's tab layout and pager from a root view and nulls them on unbind.
 * The held target is cleared as well, so each instance supports only one unbind.
 */
package app.application.corebuildandroid.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import app.application.corebuildandroid.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class Inappproductsfragment_ViewBinding implements Unbinder {
    private Inappproductsfragment target;

    @UiThread
    public Inappproductsfragment_ViewBinding(Inappproductsfragment target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not of the requested type.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager2.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Inappproductsfragment target = this.target;
        // Calling unbind twice throws, since target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
