/*
 * Keeps a list of Reply items with three display settings that start at fixed defaults. The
 * setters replace them without range checks.
 */
package com.zentadex.kujiang.entity;

import java.util.List;

/**
 * Danmu settings of the reader. The defaults give rows of minTextSize * (1 + range) = 30 dp and
 * white text until set otherwise.
 */
public class TanmuBean {
    /**
     * Starts as null, not as an empty list, until setItems is called.
     */
    private List<Reply> items;
    private double minTextSize = 20;
    private double range = 0.5;
    /**
     * The literal has all 32 bits set, so as a signed int it equals -1.
     */
    private int color = 0xffffffff;

    public List<Reply> getItems() {
        return items;
    }

    public void setItems(List<Reply> items) {
        this.items = items;
    }

    public double getMinTextSize() {
        return minTextSize;
    }

    public void setMinTextSize(double minTextSize) {
        this.minTextSize = minTextSize;
    }

    public double getRange() {
        return range;
    }

    public void setRange(double range) {
        this.range = range;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
