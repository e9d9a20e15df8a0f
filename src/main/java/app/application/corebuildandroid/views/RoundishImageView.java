package app.application.corebuildandroid.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * ImageView of an image element: the picture is clipped to a rectangle whose four corners are
 * rounded by their own radii (top left, top right, bottom left, bottom right, in pixels).
 */
public class RoundishImageView extends ImageView {
    private final float[] radii;
    private final Path clip = new Path();
    private String params = "";

    public RoundishImageView(Context context, int topleft, int topright, int bottomleft, int bottomright) {
        super(context);
        // Path radii go clockwise from the top left, as x/y pairs.
        radii = new float[]{topleft, topleft, topright, topright, bottomright, bottomright, bottomleft, bottomleft};
    }

    /** Key of the cell's JSON that the shown image is tied to ("" when none). */
    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radii, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
