/*
 * Describes one media item by title, description, path, duration, camera id and a second path, all
 * strings, plus a selection flag. Unlike most models in this package the fields are private, so
 * access goes only through the accessors. The constructor sets every string field. selection
 * starts false and changes only through setSelection.
 */
package app.application.corebuildandroid.model;

public class mediafile {

    private String title = "";
    private String description = "";
    private String path = "";
    private String duration = "";
    /**
     * Defaults to "0", but the only constructor always overwrites it, so that default never
     * survives construction; a null _camera leaves null.
     */
    private String cameraid = "0";
    /**
     * Filled from the constructor's last argument, _path2, which follows _camera.
     */
    private String modifiedpath = "";
    private boolean selection = false;

    public mediafile(String _title, String _description, String _path, String _duration, String _camera, String _path2){
        setTitle(_title);
        setDescription(_description);
        setPath(_path);
        setDuration(_duration);
        setCameraid(_camera);
        setModifiedpath(_path2);
    }

    public String getCameraid() {
        return cameraid;
    }

    public String getDescription() {
        return description;
    }

    public String getDuration() {
        return duration;
    }

    public String getModifiedpath() {
        return modifiedpath;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelection() {
        return selection;
    }

    public void setCameraid(String cameraid) {
        this.cameraid = cameraid;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setModifiedpath(String modifiedpath) {
        this.modifiedpath = modifiedpath;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSelection(boolean selection) {
        this.selection = selection;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
