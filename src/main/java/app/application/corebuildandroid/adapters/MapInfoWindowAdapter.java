package app.application.corebuildandroid.adapters;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.application.corebuildandroid.R;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * The map_snipet info window: the marker's title over its snippet. One view is inflated and
 * refilled for every marker; a marker without a title gets the default window.
 */
public class MapInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
    public View infoWindow;
    public TextView title, description;

    public MapInfoWindowAdapter(Activity activity) {
        infoWindow = activity.getLayoutInflater().inflate(R.layout.map_snipet, null);
        title = infoWindow.findViewById(R.id.title);
        description = infoWindow.findViewById(R.id.description);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        if (marker.getTitle() == null) {
            return null;
        }
        title.setText(marker.getTitle());
        description.setText(marker.getSnippet());
        description.setVisibility(marker.getSnippet() == null ? View.GONE : View.VISIBLE);
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
