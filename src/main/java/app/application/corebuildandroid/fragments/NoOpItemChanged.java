/*
 * Implements ItemChanged with a handler that ignores every item it receives, including null.
 */
package app.application.corebuildandroid.fragments;

import app.application.corebuildandroid.interfaces.ItemChanged;

public class NoOpItemChanged implements ItemChanged {
    @Override
    public void onItemChanged(Object item) {
        // NO-OP
    }
}
