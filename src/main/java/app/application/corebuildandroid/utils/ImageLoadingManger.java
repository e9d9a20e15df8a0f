package app.application.corebuildandroid.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Loads images into views with Glide: config image names resolved against the asset base URL of
 * their type (setting "baseurl_<type>", e.g. baseurl_imageasset), or full URLs. A width and
 * height above 0 resize the image; 0 keeps its own size.
 */
public class ImageLoadingManger {

    private static ImageLoadingManger instance;

    public static synchronized ImageLoadingManger getInstance() {
        if (instance == null) {
            instance = new ImageLoadingManger();
        }
        return instance;
    }

    /** URL of a config image: the name itself when it is a URL, else the type's base URL + name. */
    public String getImageURL(String name, String type) {
        if (name.startsWith("http://") || name.startsWith("https://")) return name;
        return xData.getInstance().getSetting("baseurl_" + type).concat(name);
    }

    public void getImageAsset(String name, ImageView view) {
        getImageAsset(name, view, "imageasset", 0, 0);
    }

    public void getImageAsset(String name, ImageView view, String type, int width, int height) {
        if (name == null || name.trim().isEmpty()) return;
        getImageWithFullUrl(getImageURL(name.trim(), type), view, width, height);
    }

    public void getImageWithFullUrl(String url, ImageView view, int width, int height) {
        try {
            DrawableRequestBuilder<String> request = Glide.with(view.getContext()).load(url);
            if (width > 0 && height > 0) request = request.override(width, height);
            request.into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Loads the image as a bitmap and hands it to the zoomable view, which zooms on the bitmap. */
    public void getGlideImageWithFullUrl(String url, final TouchImageView view, int width, int height) {
        try {
            com.bumptech.glide.BitmapRequestBuilder<String, Bitmap> request = Glide.with(view.getContext()).load(url).asBitmap();
            if (width > 0 && height > 0) request = request.override(width, height);
            request.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    view.setImageBitmap(resource);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
