/*
 * Holds a sync batch for one book. It has new contents and chapters to delete, the sync target and
 * time, the single-buy flag and the latest chapter. Every value is a string or a list, so callers
 * parse what they need.
 */
package com.zentadex.kujiang.entity;

import java.util.List;

public class Download {
    private String v_book;
    private String sync_to;
    private List<Chapter> delete_chapters;
    private String singleBuy;
    private String syncTime;
    private String latest_chapter;
    private List<Chapter> contents;

    /**
     * Leaves every field null; each value is filled in through the setters.
     */
    public Download() {
    }

    /**
     * Sets only latest_chapter and contents. The other fields stay null until their setters run.
     */
    public Download(String latest_chapter, List<Chapter> contents) {
        this.latest_chapter = latest_chapter;
        this.contents = contents;
    }

    public String getV_book() {
        return v_book;
    }

    public void setV_book(String v_book) {
        this.v_book = v_book;
    }

    public String getSync_to() {
        return sync_to;
    }

    public void setSync_to(String sync_to) {
        this.sync_to = sync_to;
    }

    public List<Chapter> getDelete_chapters() {
        return delete_chapters;
    }

    public void setDelete_chapters(List<Chapter> delete_chapters) {
        this.delete_chapters = delete_chapters;
    }

    public String getSingleBuy() {
        return singleBuy;
    }

    public void setSingleBuy(String singleBuy) {
        this.singleBuy = singleBuy;
    }

    public String getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(String syncTime) {
        this.syncTime = syncTime;
    }

    public String getLatest_chapter() {
        return latest_chapter;
    }

    public void setLatest_chapter(String latest_chapter) {
        this.latest_chapter = latest_chapter;
    }

    public List<Chapter> getContents() {
        return contents;
    }

    public void setContents(List<Chapter> contents) {
        this.contents = contents;
    }
}
