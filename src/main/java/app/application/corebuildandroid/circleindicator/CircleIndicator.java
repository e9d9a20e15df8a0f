package app.application.corebuildandroid.circleindicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Row of page dots: one oval per page, the current page's dot in its own size and colour. Tied to
 * a ViewPager it follows the pager's page; createPagerIndicators draws a fixed count instead.
 * Sizes of 0 fall back to 8dp.
 */
public class CircleIndicator extends LinearLayout {
    private int widthcurrent, heightcurrent, width, height, colorcurrent = Color.BLACK, color = Color.GRAY;
    private final int margin;

    public CircleIndicator(Context context) {
        this(context, (AttributeSet) null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        margin = (int) (4 * getResources().getDisplayMetrics().density);
        int fallback = 2 * margin;
        widthcurrent = heightcurrent = width = height = fallback;
    }

    public CircleIndicator(Context context, int widthcurrent, int heightcurrent, int width, int height, int colorcurrent, int color) {
        this(context, (AttributeSet) null);
        if (widthcurrent > 0) this.widthcurrent = widthcurrent;
        if (heightcurrent > 0) this.heightcurrent = heightcurrent;
        if (width > 0) this.width = width;
        if (height > 0) this.height = height;
        this.colorcurrent = colorcurrent;
        this.color = color;
    }

    public void setViewPager(final ViewPager pager) {
        if (pager.getAdapter() != null) createPagerIndicators(pager.getAdapter().getCount(), pager.getCurrentItem());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The page count is read again, so pages added later get their dots too.
                createPagerIndicators(pager.getAdapter() == null ? 0 : pager.getAdapter().getCount(), position);
            }
        });
    }

    public void createPagerIndicators(int count, int current) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable oval = new GradientDrawable();
            oval.setShape(GradientDrawable.OVAL);
            oval.setColor(i == current ? colorcurrent : color);
            dot.setBackground(oval);
            LayoutParams params = new LayoutParams(i == current ? widthcurrent : width, i == current ? heightcurrent : height);
            params.setMargins(margin, 0, margin, 0);
            addView(dot, params);
        }
    }
}
