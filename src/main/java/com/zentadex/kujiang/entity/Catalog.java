/*
 * Holds the volumes and two flat chapter lists side by side, plus the latest chapter order.
 * Nothing in this class keeps the three lists consistent with each other.
 */
package com.zentadex.kujiang.entity;

import java.util.List;

/**
 * Body of the catalog request: the volumes with their chapters, and the flat chapter lists that
 * the download screen stores.
 */
public class Catalog {
    private List<Volume> catalog;
    private List<Chapter> chapterlistup;
    private List<Chapter> chapterlist;
    /**
     * The order number is stored as text. Compare it only after parsing, since "10" sorts before
     * "9" as strings.
     */
    private String latest_chapter_order;

    public List<Volume> getCatalog() {
        return catalog;
    }

    public void setCatalog(List<Volume> catalog) {
        this.catalog = catalog;
    }

    public List<Chapter> getChapterlistup() {
        return chapterlistup;
    }

    public void setChapterlistup(List<Chapter> chapterlistup) {
        this.chapterlistup = chapterlistup;
    }

    public List<Chapter> getChapterlist() {
        return chapterlist;
    }

    public void setChapterlist(List<Chapter> chapterlist) {
        this.chapterlist = chapterlist;
    }

    public String getLatest_chapter_order() {
        return latest_chapter_order;
    }

    public void setLatest_chapter_order(String latest_chapter_order) {
        this.latest_chapter_order = latest_chapter_order;
    }
}
