package app.application.corebuildandroid.interfaces;

/** Whether an image could be fetched. */
public interface ImageStatusListener {
    void onSuccess(Object result);

    void onFailed(Object result);
}
