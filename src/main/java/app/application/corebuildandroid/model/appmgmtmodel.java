/*
 * Holds a text value, an add flag, an action and a key name/value pair as public mutable fields
 * with plain accessors. No constructor sets keyName or keyValue, so both stay empty until their
 * setters or fields are written.
 */
package app.application.corebuildandroid.model;

public class appmgmtmodel {

    /**
     * Has no default, so it stays null after the no-argument constructor until set.
     */
    public String txtName;
    public boolean isAddString;
    public String action = "";

    public String keyName = "";
    public String keyValue = "";

    public appmgmtmodel(){

    }

    /**
     * Leaves action at its empty default, unlike the three-argument form below.
     */
    public appmgmtmodel(String _name, boolean _add){
        this.txtName = _name;
        this.isAddString = _add;
    }

    public appmgmtmodel(String _name, String _action, boolean _add){
        this.txtName = _name;
        this.isAddString = _add;
        this.action = _action;
    }

    public String getAction() {
        return action;
    }

    public String getKeyName() {
        return keyName;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public String getTxtName() {
        return txtName;
    }

    public boolean isAddString() {
        return isAddString;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAddString(boolean addString) {
        isAddString = addString;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }

    public void setTxtName(String txtName) {
        this.txtName = txtName;
    }
}
