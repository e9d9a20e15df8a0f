package app.application.corebuildandroid.views;

import android.graphics.RectF;

/**
 * Background of a circle element (and of the radio buttons): like rectangeview, but the corners
 * are always half the shorter side, so square bounds give a circle whatever radius is passed.
 */
public class circleview extends rectangeview {
    public circleview(int startcolor, int centercolor, int endcolor, int borderwidth, int bordercolor, int borderradius) {
        super(startcolor, centercolor, endcolor, borderwidth, bordercolor, borderradius);
    }

    @Override
    protected float radius(RectF r) {
        return Math.min(r.width(), r.height()) / 2f;
    }
}
