/*
 * Holds two string values, start and color, stored and returned without parsing. ThemeInfo carries
 * one as its body.
 */
package com.zentadex.kujiang.entity;

public class Theme {
    private String start;
    private String color;

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
