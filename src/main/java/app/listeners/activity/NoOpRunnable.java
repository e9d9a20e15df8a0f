/*
 * Shared Runnable whose run only reads homeactivity.DEFAULT_VALUE into a local, so running it
 * leaves all state unchanged.
 */
package app.listeners.activity;

import app.application.corebuildandroid.activities.homeactivity;

public final class NoOpRunnable implements Runnable {
    public static final NoOpRunnable instance = new NoOpRunnable();

    @Override
    public final void run() {
        int value = homeactivity.DEFAULT_VALUE;
    }
}
