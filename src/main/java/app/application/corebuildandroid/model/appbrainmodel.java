/*
 * Holds the title, description and image URL of one entry, each empty by default and replaced by
 * the constructor's arguments as given, including null; the getters and setters read and write the
 * same public fields.
 */
package app.application.corebuildandroid.model;

public class appbrainmodel {
    public String title = "",description = "",imageurl = "";

    public appbrainmodel(String title, String description, String imageurl){
        this.setTitle(title);
        this.setDescription(description);
        this.setImageurl(imageurl);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }
}
