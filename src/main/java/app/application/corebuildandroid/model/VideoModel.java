/*
 * Wraps a single identity string, empty by default and set through the one-argument constructor,
 * the setter or the public field.
 */
package app.application.corebuildandroid.model;

public class VideoModel {
    public String Identity = "";

    public VideoModel() {

    }

    public VideoModel(String Identity) {
        this.setIdentity(Identity);
    }

    public String getIdentity() {
        return Identity;
    }

    public void setIdentity(String identity) {
        Identity = identity;
    }
}
