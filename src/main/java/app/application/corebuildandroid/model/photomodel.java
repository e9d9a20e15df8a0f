/*
 * Describes one photo entry with title, id, path and creation text, an int view type, and three
 * flags. The only constructor sets everything except isselected and isalbummode; those start false
 * and change only through their setters. viewtype defaults to 1, but the constructor always
 * overwrites it.
 */
package app.application.corebuildandroid.model;

public class photomodel {

    /**
     * Has no default, unlike the other strings, but the constructor always sets it, to null if
     * null is passed.
     */
    public String phototitle;
    public String photoid= "";
    public String photopath= "";
    public String photocreatedon= "";
    /**
     * An int chosen by the caller; this class attaches no meaning to its values.
     */
    public int viewtype= 1;
    public boolean isselected= false;
    public boolean isalbummode= false;
    public boolean dummycontent= false;

    /**
     * Arguments come as title, id, path, createdon, but the setters run path before id. The order
     * has no effect, because each setter writes a separate field.
     */
    public photomodel(String _title, String _id, String _path, String _createdon, boolean _dummy, int _viewtype){
        setPhototitle(_title);
        setPhotopath(_path);
        setPhotoid(_id);
        setPhotocreatedon(_createdon);
        setDummycontent(_dummy);
        setViewtype(_viewtype);
    }

    public String getPhotocreatedon() {
        return photocreatedon;
    }

    public String getPhotoid() {
        return photoid;
    }

    public String getPhotopath() {
        return photopath;
    }

    public String getPhototitle() {
        return phototitle;
    }

    public int getViewtype() {
        return viewtype;
    }

    public boolean isDummycontent() {
        return dummycontent;
    }

    public boolean isIsalbummode() {
        return isalbummode;
    }

    public boolean isIsselected() {
        return isselected;
    }

    public void setDummycontent(boolean dummycontent) {
        this.dummycontent = dummycontent;
    }

    public void setIsalbummode(boolean isalbummode) {
        this.isalbummode = isalbummode;
    }

    public void setIsselected(boolean isselected) {
        this.isselected = isselected;
    }

    public void setPhotocreatedon(String photocreatedon) {
        this.photocreatedon = photocreatedon;
    }

    public void setPhotoid(String photoid) {
        this.photoid = photoid;
    }

    public void setPhotopath(String photopath) {
        this.photopath = photopath;
    }

    public void setPhototitle(String phototitle) {
        this.phototitle = phototitle;
    }

    public void setViewtype(int viewtype) {
        this.viewtype = viewtype;
    }
}
