/*
 * Holds the layout and styling of one screen-flow element. x, y, width, height and borderradius
 * are ints. Font, colors, border, animation, delay, alignment, text, url, options, a click action
 * and a view type are strings. No constructor is declared, so the default one leaves every int at
 * 0 and every string empty, and values are set afterwards. Numeric-looking settings such as
 * fontsize and delay are strings, so any conversion happens outside this class.
 */
package app.application.corebuildandroid.model;

public class screenflowitem {

    /**
     * Ints with no range check; negative or zero values are stored as given.
     */
    public int x= 0;
    public int y= 0;
    public int height= 0;
    public int width= 0;
    /**
     * Text, not a number; nothing here parses it, and its default is the empty string.
     */
    public String fontsize= "";
    public String font= "";
    public String fontcolor= "";
    public String options= "";
    public String border= "";
    public String animate= "";
    public String delay= "";
    /**
     * Only a string; nothing in this class runs or checks the action.
     */
    public String configactionclick= "";
    public String url= "";
    public String align= "";
    public int borderradius= 0;
    public String text= "";
    public String backcolor= "";
    /**
     * A string here, whereas photomodel's viewtype is an int; the two are not interchangeable.
     */
    public String viewtype= "";

    public String getAlign() {
        return align;
    }

    public String getAnimate() {
        return animate;
    }

    public String getBackcolor() {
        return backcolor;
    }

    public String getBorder() {
        return border;
    }

    public int getBorderradius() {
        return borderradius;
    }

    public String getConfigactionclick() {
        return configactionclick;
    }

    public String getDelay() {
        return delay;
    }

    public String getFont() {
        return font;
    }

    public String getFontcolor() {
        return fontcolor;
    }

    public String getFontsize() {
        return fontsize;
    }

    public int getHeight() {
        return height;
    }

    public String getOptions() {
        return options;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public String getViewtype() {
        return viewtype;
    }

    public int getWidth() {
        return width;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setAlign(String align) {
        this.align = align;
    }

    public void setAnimate(String animate) {
        this.animate = animate;
    }

    public void setBackcolor(String backcolor) {
        this.backcolor = backcolor;
    }

    public void setBorder(String border) {
        this.border = border;
    }

    public void setBorderradius(int borderradius) {
        this.borderradius = borderradius;
    }

    public void setConfigactionclick(String configactionclick) {
        this.configactionclick = configactionclick;
    }

    public void setDelay(String delay) {
        this.delay = delay;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public void setFontcolor(String fontcolor) {
        this.fontcolor = fontcolor;
    }

    public void setFontsize(String fontsize) {
        this.fontsize = fontsize;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setViewtype(String viewtype) {
        this.viewtype = viewtype;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }
}
