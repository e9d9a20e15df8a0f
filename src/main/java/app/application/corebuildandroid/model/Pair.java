package app.application.corebuildandroid.model;

/** A named value shown as a list row (App Management, More tab); More rows also carry an icon and an action. */
public class Pair {
    private String keyName;
    private String keyValue;
    private String imageIcon = ""; // rows without an icon (the AppManagement row) show none
    private String keyAction;

    public Pair() {
    }

    public Pair(String keyName, String keyValue) {
        this.keyName = keyName;
        this.keyValue = keyValue;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }

    public String getImageIcon() {
        return imageIcon;
    }

    public void setImageIcon(String imageIcon) {
        this.imageIcon = imageIcon;
    }

    public String getKeyAction() {
        return keyAction;
    }

    public void setKeyAction(String keyAction) {
        this.keyAction = keyAction;
    }
}
