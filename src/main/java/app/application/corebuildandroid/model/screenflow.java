/*
 * One step of a screen flow. It holds type, rank and transition strings, config actions for before
 * and after, a single screenflowitem and a list of them. No constructor is declared, so the
 * default one leaves empty strings, a null imageitem and a new empty imagelist. Every value is
 * then set through setters or the public fields.
 */
package app.application.corebuildandroid.model;

import java.util.ArrayList;

public class screenflow {

    public String type= "";
    public String configactionbefore= "";
    public String configactionafter= "";
    /**
     * Kept as text, not a number; this class does no parsing or ordering.
     */
    public String rank= "";
    public String transition= "";
    public screenflowitem imageitem;
    /**
     * setImagelist replaces this list reference rather than copying into it, so the caller's list
     * is shared and a null argument leaves imagelist null.
     */
    public ArrayList<screenflowitem> imagelist = new ArrayList<>();

    public String getConfigactionafter() {
        return configactionafter;
    }

    public String getConfigactionbefore() {
        return configactionbefore;
    }

    public screenflowitem getImageitem() {
        return imageitem;
    }

    public ArrayList<screenflowitem> getImagelist() {
        return imagelist;
    }

    public String getRank() {
        return rank;
    }

    public String getTransition() {
        return transition;
    }

    public String getType() {
        return type;
    }

    public void setConfigactionafter(String configactionafter) {
        this.configactionafter = configactionafter;
    }

    public void setConfigactionbefore(String configactionbefore) {
        this.configactionbefore = configactionbefore;
    }

    public void setImageitem(screenflowitem imageitem) {
        this.imageitem = imageitem;
    }

    public void setImagelist(ArrayList<screenflowitem> imagelist) {
        this.imagelist = imagelist;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setTransition(String transition) {
        this.transition = transition;
    }

    public void setType(String type) {
        this.type = type;
    }
}
