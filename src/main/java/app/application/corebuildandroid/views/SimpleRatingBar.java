package app.application.corebuildandroid.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Star rating: a row of five-pointed stars, each starsize pixels wide, outlined in the border
 * colour and filled in the fill colour up to the rating (fractions fill part of a star). Unless it
 * is an indicator, touching or dragging over it sets the rating to the touched star.
 */
public class SimpleRatingBar extends View {
    private int stars = 5;
    private int starsize;
    private float rating;
    private boolean indicator;
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        starsize = (int) (24 * getResources().getDisplayMetrics().density);
        fill.setColor(0xFFFFC619);
        border.setColor(0xFFFFC619);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(2);
    }

    /** Number of stars, i.e. the highest rating. */
    public void setMaxStarSize(float stars) {
        this.stars = (int) stars;
        requestLayout();
    }

    public void setStarSize(int starsize) {
        this.starsize = starsize;
        requestLayout();
    }

    public void setFillColor(int color) {
        fill.setColor(color);
        invalidate();
    }

    public void setBorderColor(int color) {
        border.setColor(color);
        invalidate();
    }

    /** An indicator only shows its rating; touches do not change it. */
    public void setIndicator(boolean indicator) {
        this.indicator = indicator;
    }

    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(stars, rating));
        invalidate();
    }

    public float getRating() {
        return rating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(stars * starsize + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(starsize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indicator || starsize <= 0) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Whole stars: the touched star and all before it.
                setRating((float) Math.ceil((event.getX() - getPaddingLeft()) / starsize));
                return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = starsize / 2f;
        for (int i = 0; i < stars; i++) {
            float cx = getPaddingLeft() + i * starsize + r, cy = getPaddingTop() + r;
            star.reset();
            // Ten points alternating between the outer and the inner radius, starting at the top.
            float outer = r - border.getStrokeWidth();
            for (int p = 0; p < 10; p++) {
                double a = Math.PI / 5 * p - Math.PI / 2;
                float d = p % 2 == 0 ? outer : outer * 0.4f;
                if (p == 0) star.moveTo(cx + (float) (d * Math.cos(a)), cy + (float) (d * Math.sin(a)));
                else star.lineTo(cx + (float) (d * Math.cos(a)), cy + (float) (d * Math.sin(a)));
            }
            star.close();
            float part = Math.max(0, Math.min(1, rating - i));
            if (part > 0) {
                canvas.save();
                canvas.clipRect(cx - r, cy - r, cx - r + starsize * part, cy + r);
                canvas.drawPath(star, fill);
                canvas.restore();
            }
            canvas.drawPath(star, border);
        }
    }
}
