package app.application.corebuildandroid.interfaces;

/** Status of a file upload (1 loading, 2 done, 3 failed) and its outcome. */
public interface uploadstatuschanged {
    void onresult(Object result);

    void onresultchanged(int status, Object result);
}
