/*
 * Describes one element placed in a cell layout. It holds an id, a size, an Android View, a float
 * position, four int edge offsets with matching align flags, and a separate cell size. The value
 * constructors fill growing subsets: id and size; then id, size and position; then id, size, view,
 * flags and offsets. No constructor sets cellwidth or cellheight, so both stay 0 until their
 * setters are called. This class computes no layout itself; it only stores these numbers.
 */
package app.application.corebuildandroid.model;

import android.view.View;

public class cellelementsitem {

    /**
     * No default, so it is null after the no-argument constructor.
     */
    public String id;
    public int width= 0;
    public int height= 0;
    public View view;
    public int cellwidth = 0;
    public int cellheight = 0;
    /**
     * Floats, unlike the int sizes and offsets. They are reached through getX/getY and setX/setY
     * rather than accessors matching the field names.
     */
    public float posX = 0;
    public float posY = 0;
    public int left = 0;
    public int right = 0;
    public int top = 0;
    public int bottom = 0;
    /**
     * Each flag is independent: nothing stops both align_left and align_right being true, or an
     * offset being set while its flag is false.
     */
    public boolean align_left = false;
    public boolean align_right = false;
    public boolean align_top = false;
    public boolean align_bottom = false;

    public cellelementsitem(){

    }

    public cellelementsitem(String _id, int _width, int _height){
        setId(_id);
        setWidth(_width);
        setHeight(_height);
    }
    /**
     * Position form: view stays null, every flag false and every offset 0.
     */
    public cellelementsitem(String _id, int _width, int _height, float _x, float _y){
        setId(_id);
        setWidth(_width);
        setHeight(_height);
        setX(_x);
        setY(_y);
    }

    /**
     * The four flags come in left, right, top, bottom order, and the four offsets follow in the
     * same order. These are runs of same-typed arguments, so a swapped pair compiles unnoticed.
     * posX and posY stay 0 here.
     */
    public cellelementsitem(String _id, int _width, int _height, View _view, boolean _alignleft, boolean _alignright, boolean _aligntop, boolean _alignbottom, int _left, int _right, int _top, int _bottom){
        setId(_id);
        setWidth(_width);
        setHeight(_height);
        setView(_view);
        setAlign_left(_alignleft);
        setAlign_right(_alignright);
        setAlign_top(_aligntop);
        setAlign_bottom(_alignbottom);
        setLeft(_left);
        setRight(_right);
        setTop(_top);
        setBottom(_bottom);
    }

    public int getBottom() {
        return bottom;
    }

    public int getCellheight() {
        return cellheight;
    }

    public int getCellwidth() {
        return cellwidth;
    }

    public int getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public int getLeft() {
        return left;
    }

    public int getRight() {
        return right;
    }

    public int getTop() {
        return top;
    }

    public View getView() {
        return view;
    }

    public int getWidth() {
        return width;
    }

    public float getX() {
        return posX;
    }

    public float getY() {
        return posY;
    }

    public boolean isAlign_bottom() {
        return align_bottom;
    }

    public boolean isAlign_left() {
        return align_left;
    }

    public boolean isAlign_right() {
        return align_right;
    }

    public boolean isAlign_top() {
        return align_top;
    }

    public void setAlign_bottom(boolean align_bottom) {
        this.align_bottom = align_bottom;
    }

    public void setAlign_left(boolean align_left) {
        this.align_left = align_left;
    }

    public void setAlign_right(boolean align_right) {
        this.align_right = align_right;
    }

    public void setAlign_top(boolean align_top) {
        this.align_top = align_top;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public void setCellheight(int cellheight) {
        this.cellheight = cellheight;
    }

    public void setCellwidth(int cellwidth) {
        this.cellwidth = cellwidth;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setX(float posX) {
        this.posX = posX;
    }

    public void setY(float posY) {
        this.posY = posY;
    }
}
