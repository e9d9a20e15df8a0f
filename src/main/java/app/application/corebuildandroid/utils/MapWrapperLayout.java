package app.application.corebuildandroid.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Layout around a map that makes the views of a marker's info window touchable: the map only
 * shows a picture of the info window, so touches over it are handed to the real view, moved into
 * its coordinates (its bottom centre sits bottomoffset pixels above the marker's point).
 */
public class MapWrapperLayout extends RelativeLayout {
    private GoogleMap map;
    private int bottomoffset;
    private Marker marker;
    private View infowindow;

    public MapWrapperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(GoogleMap map, int bottomoffset) {
        this.map = map;
        this.bottomoffset = bottomoffset;
    }

    /** The marker whose info window is shown now, and the view that window was made from. */
    public void setMarkerWithInfoWindow(Marker marker, View infowindow) {
        this.marker = marker;
        this.infowindow = infowindow;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = false;
        if (marker != null && marker.isInfoWindowShown() && map != null && infowindow != null) {
            Point point = map.getProjection().toScreenLocation(marker.getPosition());
            MotionEvent copy = MotionEvent.obtain(ev);
            copy.offsetLocation(-point.x + infowindow.getWidth() / 2f, -point.y + infowindow.getHeight() + bottomoffset);
            handled = infowindow.dispatchTouchEvent(copy);
            copy.recycle();
        }
        return handled || super.dispatchTouchEvent(ev);
    }
}
