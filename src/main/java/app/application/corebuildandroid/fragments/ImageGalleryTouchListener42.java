package app.application.corebuildandroid.fragments;

import android.content.Context;

import app.application.corebuildandroid.views.RoundishImageView;

import org.json.JSONObject;

/**
 * The image picker touch listener under its earlier name, with the fragment as a first (unused)
 * argument; the work is done by duallistenedtoucherview.
 */
public class ImageGalleryTouchListener42 extends duallistenedtoucherview {
    public ImageGalleryTouchListener42(BaseFragment baseFragment, JSONObject obj, String str, Context context, RoundishImageView roundishImageView) {
        super(obj, str, context, roundishImageView);
    }
}
