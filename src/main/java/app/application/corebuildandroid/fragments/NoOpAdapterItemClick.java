/*
 * Implements AdapterItemClick with an item-click handler that ignores every click.
 */
package app.application.corebuildandroid.fragments;

import app.application.corebuildandroid.interfaces.AdapterItemClick;

public class NoOpAdapterItemClick implements AdapterItemClick {
    @Override
    public void onItemClicked(Object object) {

    }
}
