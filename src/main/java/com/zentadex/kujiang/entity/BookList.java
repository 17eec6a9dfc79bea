/*
 * One book-list entry with a theme, a user count and an image URL. The count is stored as a
 * string, so it needs parsing before any numeric use.
 */
package com.zentadex.kujiang.entity;

public class BookList {
    private String v_theme;
    private String user_count;
    private String img_url;

    public String getV_theme() {
        return v_theme;
    }

    public void setV_theme(String v_theme) {
        this.v_theme = v_theme;
    }

    public String getUser_count() {
        return user_count;
    }

    public void setUser_count(String user_count) {
        this.user_count = user_count;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
