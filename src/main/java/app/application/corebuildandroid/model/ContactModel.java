/*
 * Holds one row of a sectioned contact list, either a header carrying section text or a contact
 * with name, phone, email, photo and a selection flag. The section fields tie each row to a
 * section and to that section's first position, and callers fill rows either field by field
 * through the setters or all at once through the long constructor.
 */
package app.application.corebuildandroid.model;

import android.graphics.Bitmap;

public class ContactModel {
    public int sectionFirstPosition;
    public int sectionManager;
    public String text;
    public boolean isHeader;
    public boolean Selected = false;
    public String UserName = "", UserPhone = "", email = "";
    /**
     * Stays null until a picture is given, so code reading it has to allow for a row with no
     * photo.
     */
    public Bitmap UserPic = null;


    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String u_name) {
        UserName = u_name;
    }

    public String getUserPhone() {
        return UserPhone;
    }

    public void setUserPhone(String u_phone) {
        UserPhone = u_phone;
    }

    public Bitmap getUserPic() {
        return UserPic;
    }

    public void setUserPic(Bitmap u_pic) {
        UserPic = u_pic;
    }

    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }

    public ContactModel() {
    }

    /**
     * UserName is not among the parameters, so rows built here keep the empty default name and
     * carry their label in text; email goes through setEmail while the other values are assigned
     * directly, with the same effect.
     */
    public ContactModel(String text,boolean isHeader,int sectionManager,int sectionFirstPosition, Bitmap u_pic, String u_phnm, boolean Selected, String email) {
        this.isHeader = isHeader;
        this.text = text;
        this.sectionManager = sectionManager;
        this.sectionFirstPosition = sectionFirstPosition;
        this.UserPic = u_pic;
        this.UserPhone = u_phnm;
        this.Selected = Selected;
        this.setEmail(email);
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setSectionManager(int sectionManager) {
        this.sectionManager = sectionManager;
    }
    public void setSectionFirstPosition(int sectionFirstPosition) {
        this.sectionFirstPosition = sectionFirstPosition;
    }

    public String getText() {
        return text;
    }

    public int getSectionManager() {
        return sectionManager;
    }

    public int getSectionFirstPosition() {
        return sectionFirstPosition;
    }

    public boolean isHeader() {
        return isHeader;
    }
}
