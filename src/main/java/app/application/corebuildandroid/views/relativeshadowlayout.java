package app.application.corebuildandroid.views;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that can cast a drop shadow behind its content. With a shadow it pads itself by
 * the blur radius plus the offset on each side, and draws under its children the padded-in area
 * in the shadow colour, blurred by the radius and moved by the x/y offsets. Without one it is a plain RelativeLayout.
 */
public class relativeshadowlayout extends RelativeLayout {
    private boolean hasshadow;
    private int shadowdx, shadowdy, xpad, ypad;
    private final Paint shadowpaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public relativeshadowlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public relativeshadowlayout(Context context, boolean hasshadow, float shadowradius, int shadowcolor, int shadowdx, int shadowdy) {
        super(context);
        this.hasshadow = hasshadow && shadowradius > 0;
        this.shadowdx = shadowdx;
        this.shadowdy = shadowdy;
        if (this.hasshadow) {
            shadowpaint.setColor(shadowcolor);
            shadowpaint.setMaskFilter(new BlurMaskFilter(shadowradius, BlurMaskFilter.Blur.NORMAL));
            // Blur mask filters are drawn in software only.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            setWillNotDraw(false);
            xpad = (int) shadowradius + Math.abs(shadowdx);
            ypad = (int) shadowradius + Math.abs(shadowdy);
            setPadding(xpad, ypad, xpad, ypad);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (hasshadow) canvas.drawRect(xpad + shadowdx, ypad + shadowdy, getWidth() - xpad + shadowdx, getHeight() - ypad + shadowdy, shadowpaint);
        super.onDraw(canvas);
    }
}
