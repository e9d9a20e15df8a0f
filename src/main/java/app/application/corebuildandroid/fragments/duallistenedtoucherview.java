package app.application.corebuildandroid.fragments;

import android.content.Context;

import app.application.corebuildandroid.views.RoundishImageView;

import org.json.JSONObject;

/**
 * Opens the camera/gallery picker for one image view when it is touched: the touch listener
 * ImageGalleryTouchListener42 under the name the image elements use, without its fragment argument.
 */
public class duallistenedtoucherview extends ImageGalleryTouchListener42 {
    public duallistenedtoucherview(JSONObject object, String imageViewKey, Context context, RoundishImageView imgview) {
        super(null, object, imageViewKey, context, imgview);
    }
}
