/*
 * Shared ItemChanged callback that ignores the reported value. Its only statement reads
 * baseactivity.instance, so a call changes no state.
 */
package app.listeners.activity;

import app.application.corebuildandroid.activities.baseactivity;
import app.application.corebuildandroid.interfaces.ItemChanged;

public final class NoOpItemChangedListener implements ItemChanged {
    public static final NoOpItemChangedListener instance = new NoOpItemChangedListener();

    @Override
    public final void onItemChanged(Object value) {
        baseactivity instance = baseactivity.instance;
    }
}
