/*
 * Holds three interrupt settings. Two are ints that read 0 when never set, and app_version_limit
 * is a String that reads null; each has a plain setter and getter.
 */
package com.zentadex.kujiang.entity;

import java.io.Serializable;

public class Interrupt implements Serializable {
    private int count_chapter_interrupt;
    /**
     * Kept as a String, so ordering by it compares text, where "10" sorts before "9"; parse it
     * before comparing.
     */
    private String app_version_limit;
    private int interrupt_show_time;

    public void setApp_version_limit(String app_version_limit) {
        this.app_version_limit = app_version_limit;
    }

    public String getApp_version_limit() {
        return app_version_limit;
    }

    public void setCount_chapter_interrupt(int count_chapter_interrupt) {
        this.count_chapter_interrupt = count_chapter_interrupt;
    }

    public int getCount_chapter_interrupt() {
        return count_chapter_interrupt;
    }

    public void setInterrupt_show_time(int interrupt_show_time) {
        this.interrupt_show_time = interrupt_show_time;
    }

    public int getInterrupt_show_time() {
        return interrupt_show_time;
    }
}
