package app.application.corebuildandroid.utils;

/**
 * Build-time values of the app: the names of the settings that switch features on ("1" = on),
 * the names of the settings the app keeps about the device, and values shared between screens.
 */
public class config {

    // ------------------------------------------- feature settings ("1" = enabled)
    public static final String FEATURE_ADMOB_ENABLE = "FEATURE_ADMOB_ENABLE";
    public static final String FEATURE_ADMOB_ADFREE_APP = "FEATURE_ADMOB_ADFREE_APP";
    public static final String FEATURE_ADMOB_GDPR_MESSAGE = "FEATURE_ADMOB_GDPR_MESSAGE";
    /** Holds the AdMob publisher id (a value, not a flag). */
    public static final String FEATURE_ADMOB_PUBLISHER_ID = "FEATURE_ADMOB_PUBLISHER_ID";
    public static final String FEATURE_ENABLE_ADMOB_FROMBACKGROUND = "FEATURE_ENABLE_ADMOB_FROMBACKGROUND";
    public static final String FEATURE_APPLEWATCH = "FEATURE_APPLEWATCH";
    public static final String FEATURE_APPFLYER_ENABLE = "FEATURE_APPFLYER_ENABLE";
    public static final String FEATURE_BLUETOOTH_LE = "FEATURE_BLUETOOTH_LE";
    public static final String FEATURE_APPBRAIN_ENABLE = "FEATURE_APPBRAIN_ENABLE";
    public static final String FEATURE_IRONSOURCE_ENABLE = "FEATURE_IRONSOURCE_ENABLE";
    public static final String FEATURE_FACEBOOKAUDIENCENETWORK_ENABLE = "FEATURE_FACEBOOKAUDIENCENETWORK_ENABLE";
    /** "1" after a config load failed; "0" after one succeeded. */
    public static final String FEATURE_FAILED_CONFIG = "FEATURE_FAILED_CONFIG";

    /** The build-time features App Management lists (enabled ones have the setting "1"). */
    public static String[] appfeaturesarray = {
            FEATURE_ADMOB_ENABLE, FEATURE_ADMOB_ADFREE_APP, FEATURE_ADMOB_GDPR_MESSAGE,
            FEATURE_ENABLE_ADMOB_FROMBACKGROUND, FEATURE_APPLEWATCH, FEATURE_APPFLYER_ENABLE,
            FEATURE_BLUETOOTH_LE, FEATURE_APPBRAIN_ENABLE, FEATURE_IRONSOURCE_ENABLE,
            FEATURE_FACEBOOKAUDIENCENETWORK_ENABLE};

    // ------------------------------------------- names of settings the app keeps
    /** Idle time-out in milliseconds. */
    public static final String screentimeoutduration = "screentimeoutduration";
    public static final String sleepseconds_default = "sleepseconds_default";
    public static final String SCREEN_WIDTH_PORTRAIT = "screen_width_portrait";
    public static final String SCREEN_HEIGHT_PORTRAIT = "screen_height_portrait";
    public static final String SCREEN_WIDTH_LANDSCAPE = "screen_width_landscape";
    public static final String SCREEN_HEIGHT_LANDSCAPE = "screen_height_landscape";
    /** Country name of the user's location. */
    public static final String user_country = "user_country";
    public static final String user_installed_apps = "user_installed_apps";

    // ------------------------------------------- launch commands ("command@id")
    public static final String LAUNCH_CONTACTLIST = "LAUNCH_CONTACTLIST";
    public static final String LAUNCH_DATEPICKER = "LAUNCH_DATEPICKER";

    // ------------------------------------------- shared values
    /** Folder for recorded and downloaded media; set by applicationcorebuild when the app starts. */
    public static String dirmedia = "";
    /** Measured height of the bottom tab bar in pixels. */
    public static int bottomfootertabheight = 0;
    /** Whether the app-open ad may show again when the app returns to the foreground. */
    public static boolean shouldshowappopenad = true;
    /** Zoom shared by the pages of the image roll. */
    public static float IMAGEVIEw_ZOOM_LEVEL = 1f;
    /** 1 = release, 2 = test (test toasts are shown). */
    public static int MODE = 1;
}
