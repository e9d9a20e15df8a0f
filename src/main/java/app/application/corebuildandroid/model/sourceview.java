/*
 * Ties a string id to an Android View with two flags, hasfetched and hasfound, all private and set
 * together by the only constructor. The constructor takes the flags as fetched then found, the
 * reverse of the field order. Both are booleans, so swapping them compiles silently.
 */
package app.application.corebuildandroid.model;

import android.view.View;

public class sourceview {

    private String id = "";

    private boolean hasfound = false;

    private boolean hasfetched = false;

    /**
     * The constructor stores whatever it is given, including null.
     */
    private View view;

    public sourceview(String _id, boolean _hasfetched, boolean _hasfound, View _view){
        setId(_id);
        setHasfetched(_hasfetched);
        setHasfound(_hasfound);
        setView(_view);
    }

    public String getId() {
        return id;
    }

    public View getView() {
        return view;
    }

    public boolean isHasfetched() {
        return hasfetched;
    }

    public boolean isHasfound() {
        return hasfound;
    }

    public void setHasfetched(boolean hasfetched) {
        this.hasfetched = hasfetched;
    }

    public void setHasfound(boolean hasfound) {
        this.hasfound = hasfound;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setView(View view) {
        this.view = view;
    }
}
