package app.application.corebuildandroid.interfaces;

/** Taps on an App Management row: the row itself, or its "add setting" button. */
public interface AppManagementItemClick {
    void onItemClicked(Object item);

    void onAddSettingClicked(Object item);
}
