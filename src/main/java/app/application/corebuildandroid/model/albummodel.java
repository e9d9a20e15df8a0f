/*
 * Represents one album with its title, id, path, creation text and list of photomodel entries,
 * plus two flags, isalbummode and isselected.
 */
package app.application.corebuildandroid.model;

import java.util.ArrayList;

public class albummodel {
    /**
     * albumtitle has no initializer and stays null until the constructor sets it; the other three
     * start empty.
     */
    public String albumtitle, albumpath = "", albumid="", albumcreatedon = "";
    /**
     * The list is held by reference: setPhotoarray swaps in the caller's list, so later changes
     * through either reference show in both, and a null argument replaces the starting empty list
     * with null.
     */
    public ArrayList<photomodel> photoarray = new ArrayList<>();
    public boolean isalbummode = true,isselected = false;

    /**
     * isselected is not a parameter and starts false for every new album.
     */
    public albummodel(String albumtitle, String albumid, String albumpath, String albumcreatedon, ArrayList<photomodel> photoarray, boolean isalbummode){
        this.setAlbumtitle(albumtitle);
        this.setAlbumpath(albumpath);
        this.setAlbumid(albumid);
        this.setAlbumcreatedon(albumcreatedon);
        this.setPhotoarray(photoarray);
        this.setIsalbummode(isalbummode);

    }

    public String getAlbumtitle() {
        return albumtitle;
    }

    public void setAlbumtitle(String albumtitle) {
        this.albumtitle = albumtitle;
    }

    public String getAlbumpath() {
        return albumpath;
    }

    public void setAlbumpath(String albumpath) {
        this.albumpath = albumpath;
    }

    public String getAlbumid() {
        return albumid;
    }

    public void setAlbumid(String albumid) {
        this.albumid = albumid;
    }

    public String getAlbumcreatedon() {
        return albumcreatedon;
    }

    public void setAlbumcreatedon(String albumcreatedon) {
        this.albumcreatedon = albumcreatedon;
    }

    public ArrayList<photomodel> getPhotoarray() {
        return photoarray;
    }

    public void setPhotoarray(ArrayList<photomodel> photoarray) {
        this.photoarray = photoarray;
    }

    public boolean isIsalbummode() {
        return isalbummode;
    }

    public void setIsalbummode(boolean isalbummode) {
        this.isalbummode = isalbummode;
    }

    public boolean isIsselected() {
        return isselected;
    }

    public void setIsselected(boolean isselected) {
        this.isselected = isselected;
    }
}
