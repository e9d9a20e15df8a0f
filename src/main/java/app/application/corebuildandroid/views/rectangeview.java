package app.application.corebuildandroid.views;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Background of a rectangle element: a rounded rectangle filled top to bottom with a gradient
 * through the start, centre and end colours (one colour three times gives a plain fill), with a
 * border of the given width and colour.
 */
public class rectangeview extends Drawable {
    private final int startcolor, centercolor, endcolor, borderwidth, bordercolor;
    private final int borderradius;
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);

    public rectangeview(int startcolor, int centercolor, int endcolor, int borderwidth, int bordercolor, int borderradius) {
        this.startcolor = startcolor;
        this.centercolor = centercolor;
        this.endcolor = endcolor;
        this.borderwidth = borderwidth;
        this.bordercolor = bordercolor;
        this.borderradius = borderradius;
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(borderwidth);
        border.setColor(bordercolor);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        fill.setShader(new LinearGradient(0, bounds.top, 0, bounds.bottom, new int[]{startcolor, centercolor, endcolor}, null, Shader.TileMode.CLAMP));
    }

    /** Corner radius used for the given bounds. */
    protected float radius(RectF r) {
        return borderradius;
    }

    @Override
    public void draw(Canvas canvas) {
        // The border is stroked inside the bounds, so it is not clipped by the view's edges.
        float inset = borderwidth / 2f;
        RectF r = new RectF(getBounds());
        r.inset(inset, inset);
        float rad = radius(r);
        canvas.drawRoundRect(r, rad, rad, fill);
        if (borderwidth > 0) canvas.drawRoundRect(r, rad, rad, border);
    }

    @Override
    public void setAlpha(int alpha) {
        fill.setAlpha(alpha);
        border.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fill.setColorFilter(colorFilter);
        border.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
