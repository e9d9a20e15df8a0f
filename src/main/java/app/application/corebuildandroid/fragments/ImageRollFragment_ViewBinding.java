/*
 * Binds ImageRollFragment's five view fields from a root view and clears them again on unbind. The
 * constructor sets every field from its layout id. unbind nulls them along with the held target,
 * so the object can be used for only one bind and unbind cycle.
 */
package app.application.corebuildandroid.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.utils.TouchImageView;
import app.application.corebuildandroid.views.CustomViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ImageRollFragment_ViewBinding implements Unbinder {
    private ImageRollFragment target;

    @UiThread
    public ImageRollFragment_ViewBinding(ImageRollFragment target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws if the id is missing or the view has another type,
        // naming the field in the message.
        target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
        target.btnDropdownView = Utils.findRequiredViewAsType(source, R.id.btn_dropdown_view, "field 'btnDropdownView'", RelativeLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
        target.img_zoomBackground = Utils.findRequiredViewAsType(source, R.id.img_zoomBackground, "field 'img_zoomBackground'", TouchImageView.class);
        target.img_background = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'img_background'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageRollFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root_view = null;
        target.btnDropdownView = null;
        target.viewPager = null;
        target.img_zoomBackground = null;
        target.img_background = null;

    }
}
