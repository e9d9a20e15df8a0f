package app.application.corebuildandroid.interfaces;

/** A value or item has changed (a picked item, a permission answer, an edited setting...). */
public interface ItemChanged {
    void onItemChanged(Object item);
}
