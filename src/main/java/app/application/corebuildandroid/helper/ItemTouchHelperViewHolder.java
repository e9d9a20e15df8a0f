package app.application.corebuildandroid.helper;

/** A view holder told when an item touch helper picks it up and lets it go. */
public interface ItemTouchHelperViewHolder {
    void onItemSelected();

    void onItemClear();
}
