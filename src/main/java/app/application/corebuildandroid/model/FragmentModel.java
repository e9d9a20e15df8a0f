/*
 * Pairs a Fragment with the tag, title, options and modal-properties strings that travel with it,
 * so callers can hold a fragment and its display settings as one value.
 */
package app.application.corebuildandroid.model;

import androidx.fragment.app.Fragment;

public class FragmentModel {
    public Fragment fragment = null;
    public String tag = "", title = "", options = "", modalproperties = "";
    /**
     * Resets every field to the same defaults the declarations already give: no fragment and empty
     * strings.
     */
    public FragmentModel(){
        fragment = null;
        tag = ""; title = ""; options = ""; modalproperties = "";
    }
     /**
      * Leaves modalproperties at its empty default; the five-argument form is the one that sets
      * it.
      */
     public FragmentModel(String tag, Fragment fragment, String title, String options){
        this.tag = tag;
        this.fragment = fragment;
        this.title = title;
        this.options = options;
    }
    /**
     * Same as the four-argument form plus modalproperties, each value stored as given with no
     * checks.
     */
    public FragmentModel(String tag, Fragment fragment, String title, String options, String modalproperties){
        this.tag = tag;
        this.fragment = fragment;
        this.title = title;
        this.options = options;
        this.modalproperties = modalproperties;
    }
    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public String getModalproperties() {
        return modalproperties;
    }

    public void setModalproperties(String modalproperties) {
        this.modalproperties = modalproperties;
    }
}
