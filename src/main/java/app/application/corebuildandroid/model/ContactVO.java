package app.application.corebuildandroid.model;

/** A contact shown in the all-contacts list: a name and a phone number. */
public class ContactVO {
    private String contactName;
    private String contactNumber;

    public ContactVO(String contactName, String contactNumber) {
        this.contactName = contactName;
        this.contactNumber = contactNumber;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactNumber() {
        return contactNumber;
    }
}
