/*
 * Holds a list of Chapter entries, stored by reference, which is null until setChapters is called.
 */
package com.zentadex.kujiang.entity;

import java.util.List;

public class Volume {
    private List<Chapter> chapters;

    public List<Chapter> getChapters() {
        return chapters;
    }

    public void setChapters(List<Chapter> chapters) {
        this.chapters = chapters;
    }
}
