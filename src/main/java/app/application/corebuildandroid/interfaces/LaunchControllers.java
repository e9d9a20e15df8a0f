package app.application.corebuildandroid.interfaces;

/** Asks to launch a controller; the object's text is the launch command. */
public interface LaunchControllers {
    void onItemLaunch(Object object);
}
