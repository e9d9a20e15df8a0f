/*
 * ViewPager adapter that builds one adapter_non_swipe page per image URL. When zoomMode equals "1"
 * (ignoring case), a page uses a TouchImageView whose zoom is read from and written back to the
 * static config.IMAGEVIEw_ZOOM_LEVEL, so a zoom set on one page becomes the starting zoom of pages
 * created later. Any other mode uses a plain ImageView that forwards taps to the given click
 * listener. The root of adapter_non_swipe must be a RelativeLayout, because isViewFromObject and
 * destroyItem cast each page to one.
 */
package app.application.corebuildandroid.adapters;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.utils.ImageLoadingManger;
import app.application.corebuildandroid.utils.TouchImageView;
import app.application.corebuildandroid.utils.config;

import java.util.ArrayList;

public class NonSwipeAdapter extends PagerAdapter {

    public Context context;
    public LayoutInflater layoutInflater;
    public ArrayList<String> imageUrls = new ArrayList<String>();
    public View.OnClickListener clickListener;
    /**
     * Compared with equalsIgnoreCase on every page, so a null zoomMode or scaleType throws in
     * instantiateItem.
     */
    public String zoomMode = "";
    public String scaleType = "";

    public NonSwipeAdapter(Context context, ArrayList<String> originalImageUrls, View.OnClickListener clickListener, String piZoomMode, String piScaleType) {
        new Matrix();
        new Matrix();
        new PointF();
        new PointF();
        this.context = context;
        this.imageUrls = originalImageUrls;
        this.zoomMode = piZoomMode;
        this.scaleType = piScaleType;
        this.clickListener = clickListener;
        // Inflater from the given context, reused for every page.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View itemView = layoutInflater.inflate(R.layout.adapter_non_swipe, container, false);

        // Both branches load through ImageLoadingManger.getImageWithFullUrl with 0 for its last
        // two arguments.
        if (zoomMode.equalsIgnoreCase("1")) {
            final TouchImageView touchImageView = (TouchImageView) itemView.findViewById(R.id.img_zoomBackground);
            ImageLoadingManger.getInstance().getImageWithFullUrl(imageUrls.get(position), touchImageView, 0, 0);
            // Each new page starts at the last zoom stored in config. The listener below updates
            // that stored zoom on every move.
            touchImageView.setZoom(config.IMAGEVIEw_ZOOM_LEVEL);
            touchImageView.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
                @Override
                public void onMove() {
                    touchImageView.getScrollPosition();
                    touchImageView.getZoomedRect();
                    // Shared by all pages and anything else that reads config, so a zoom of 2.0 on
                    // page 1 makes a page instantiated afterwards start at 2.0.
                    config.IMAGEVIEw_ZOOM_LEVEL = touchImageView.getCurrentZoom();
                    touchImageView.isZoomed();
                    touchImageView.isZoomed();
                }
            });
            // The two branches map scaleType differently. In zoom mode, only "fit" gives
            // CENTER_INSIDE and anything else stretches. In plain mode, only "stretch" gives
            // FIT_XY. For example, "" means FIT_XY here but CENTER_INSIDE below.
            touchImageView.setScaleType(scaleType.equalsIgnoreCase("fit") ? ImageView.ScaleType.CENTER_INSIDE : ImageView.ScaleType.FIT_XY);
        } else {
            ImageView imageView = (ImageView) itemView.findViewById(R.id.img_background);
            // The plain image view is made visible only in this branch.
            imageView.setVisibility(View.VISIBLE);
            ImageLoadingManger.getInstance().getImageWithFullUrl(imageUrls.get(position), imageView, 0, 0);
            imageView.setOnClickListener(clickListener);
            imageView.setScaleType(scaleType.equalsIgnoreCase("stretch") ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER_INSIDE);
        }
        // The page must be added to the container and returned as its key, because
        // isViewFromObject compares the view against that key.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((RelativeLayout) object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added; a page root that is not a
        // RelativeLayout would throw here.
        container.removeView((RelativeLayout) object);
    }

}
