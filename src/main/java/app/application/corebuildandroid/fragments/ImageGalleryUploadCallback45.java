package app.application.corebuildandroid.fragments;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.interfaces.uploadstatuschanged;
import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.utils.configutil;
import app.application.corebuildandroid.utils.xData;

import com.bumptech.glide.Glide;

import org.json.JSONException;

/**
 * Receives picker/upload status for the view, context and JSON object held by its touch listener.
 */
public class ImageGalleryUploadCallback45 implements uploadstatuschanged {
    public final ImageGalleryTouchListener45 listener;

    public ImageGalleryUploadCallback45(ImageGalleryTouchListener45 listener) {
        this.listener = listener;
    }

    @Override
    public void onresult(Object result) {
    }

    @Override
    public void onresultchanged(int status, Object result) {
        // Status 1 shows the loading GIF, 2 handles completion and 3 shows the error icon. Any
        // other status is ignored.
        if (status == 1) {
            Glide.with(this.listener.context).load(Integer.valueOf(R.drawable.media_loader)).asGif().into(this.listener.imgview);
        } else if (status == 2) {
            try {
                // "src" is emptied on every completion, even when no result is saved under "name".
                this.listener.object.put("src", "");
                if (this.listener.object.has("name") && result != null) {
                    xData.getInstance().saveSetting(this.listener.object.getString("name"), result.toString());
                }
                // The table reload runs after the save. A JSONException skips both the save and
                // the reload.
                configutil.configaction(common.updateconfigaction("reloadtabledata"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (status == 3) {
            Glide.with(this.listener.context).load(Integer.valueOf(R.drawable.icon_img_loaderror)).into(this.listener.imgview);
        }
    }
}
