package app.application.corebuildandroid.fragments;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.application.corebuildandroid.activities.baseactivity;
import app.application.corebuildandroid.views.RoundishImageView;

import org.json.JSONObject;

/**
 * Opens the camera/gallery picker for one image view when it is touched. The JSON object supplies
 * optional "scale_to" and "onuploadcomplete_configaction" settings, read fresh on every press.
 */
public class ImageGalleryTouchListener42 implements View.OnTouchListener {
    public final Context val$context;
    public final String val$imageViewKey;
    public final RoundishImageView val$imgview;
    public final JSONObject val$object;

    public ImageGalleryTouchListener42(BaseFragment baseFragment, JSONObject obj, String str, Context context, RoundishImageView roundishImageView) {
        this.val$object = obj;
        this.val$imageViewKey = str;
        this.val$context = context;
        this.val$imgview = roundishImageView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // Action 0 is ACTION_DOWN, so the picker opens on the first touch of a gesture rather
            // than on release.
            case 0:
                final JSONObject object = this.val$object;
                // 0 and the empty string are the values passed when a key is absent or cannot be
                // read.
                int scaleto = 0;
                String onuploadcomplete_configaction = "";
                // A non-numeric "scale_to" throws before the action is read, so the action then
                // keeps its default as well.
                try {
                    if (object.has("scale_to")) {
                        scaleto = this.val$object.getInt("scale_to");
                    }
                    if (this.val$object.has("onuploadcomplete_configaction")) {
                        onuploadcomplete_configaction = this.val$object.getString("onuploadcomplete_configaction");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                baseactivity.getInstance().loadimagecameragallery(onuploadcomplete_configaction, scaleto, this.val$imageViewKey, new ImageGalleryUploadCallback42(this));
                break;
        }
        // Returning false leaves the event unconsumed, so the view still gets its own touch
        // handling.
        return false;
    }
}
