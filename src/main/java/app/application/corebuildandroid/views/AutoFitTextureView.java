package app.application.corebuildandroid.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/** TextureView that shows the recorder's camera preview; it takes the size its layout gives it. */
public class AutoFitTextureView extends TextureView {
    public AutoFitTextureView(Context context) {
        super(context);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
