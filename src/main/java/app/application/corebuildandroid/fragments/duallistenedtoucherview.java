package app.application.corebuildandroid.fragments;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.application.corebuildandroid.activities.baseactivity;
import app.application.corebuildandroid.views.RoundishImageView;

import org.json.JSONObject;

/**
 * Opens the camera/gallery picker for one image view when it is touched. The JSON object supplies
 * optional "scale_to" and "onuploadcomplete_configaction" settings, read fresh on every press; the
 * picker's status comes back to ImageGalleryUploadCallback42, which updates the view.
 */
public class duallistenedtoucherview implements View.OnTouchListener {
    public final Context context;
    public final String imageViewKey;
    public final RoundishImageView imgview;
    public final JSONObject object;

    public duallistenedtoucherview(JSONObject object, String imageViewKey, Context context, RoundishImageView imgview) {
        this.object = object;
        this.imageViewKey = imageViewKey;
        this.context = context;
        this.imgview = imgview;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The picker opens on ACTION_DOWN, the first touch of a gesture, rather than on release.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 0 and the empty string are the values passed when a key is absent or cannot be read.
            int scaleto = 0;
            String onuploadcomplete_configaction = "";
            // A non-numeric "scale_to" throws before the action is read, so the action then keeps
            // its default as well.
            try {
                if (object.has("scale_to")) scaleto = object.getInt("scale_to");
                if (object.has("onuploadcomplete_configaction")) onuploadcomplete_configaction = object.getString("onuploadcomplete_configaction");
            } catch (Exception e) {
                e.printStackTrace();
            }
            baseactivity.getInstance().loadimagecameragallery(onuploadcomplete_configaction, scaleto, imageViewKey, new ImageGalleryUploadCallback42(this));
        }
        // Returning false leaves the event unconsumed, so the view still gets its own touch handling.
        return false;
    }
}
