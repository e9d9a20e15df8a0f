package app.application.corebuildandroid.interfaces;

/** Edits of a map point chosen from a marker. */
public interface MarkerActions {
    void onAddToFavMarker(Object marker);

    void onRemoveMarker(Object marker);

    void onUpdateMarker(Object marker);
}
