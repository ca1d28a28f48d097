/*
 * Pairs a width and height, fixed by the constructor, with an index and a ViewGroup container that
 * callers assign after construction through setters.
 */
package com.quasano.peonylespark.data;

import android.view.ViewGroup;

public class GridCell {
    /**
     * Null until setContainer is called; getContainer returns whatever was last set, including
     * null.
     */
    private ViewGroup container;
    private int index;
    private int width;
    private int height;
    public ViewGroup getContainer() {
        return container;
    }
    public void setIndex(int index) {
        this.index = index;
    }
    public void setContainer(ViewGroup container) {
        this.container = container;
    }
    public int getIndex() {
        return index;
    }
    public int getWidth() {
        return width;
    }
    public GridCell(int width, int height) {
        this.width = width;
        this.height = height;
    }
    public int getHeight() {
        return height;
    }
}
