/*
 * Bundles the title, icon, selected-state icon and action text of one footer navigation item, set
 * by the constructor and readable through getters or the public fields.
 */
package app.application.corebuildandroid.model;

public class Footer {
    public String Title="", Icon="", SelIcon="", Actions = "";

    /**
     * Arguments are stored as given, so a null argument replaces the empty-string default with
     * null.
     */
    public Footer(String title, String icon, String selicon, String actions){
        this.setTitle(title);
        this.setIcon(icon);
        this.setSelIcon(selicon);
        this.setActions(actions);
    }

    public String getSelIcon() {
        return SelIcon;
    }

    public void setSelIcon(String selicon) {
        SelIcon = selicon;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public String getActions() {
        return Actions;
    }

    public void setActions(String actions) {
        Actions = actions;
    }

}
