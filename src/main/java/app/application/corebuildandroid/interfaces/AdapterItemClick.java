package app.application.corebuildandroid.interfaces;

/** A tap on a row of a list adapter; the row's item is handed over. */
public interface AdapterItemClick {
    void onItemClicked(Object item);
}
