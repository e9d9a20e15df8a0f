/*
 * Pairs a feature name and description with a required-permission string, all set by the only
 * constructor and stored as given.
 */
package app.application.corebuildandroid.model;

public class buildtimefeature {

    public String name= "";
    public String description= "";
    /**
     * Filled from the constructor's _perm argument. The class does not check it against anything,
     * and an empty string gets no special treatment here.
     */
    public String requiredpermission= "";

    public buildtimefeature(String _name, String _description, String _perm){
        setName(_name);
        setDescription(_description);
        setRequiredpermission(_perm);
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public String getRequiredpermission() {
        return requiredpermission;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRequiredpermission(String requiredpermission) {
        this.requiredpermission = requiredpermission;
    }

}
