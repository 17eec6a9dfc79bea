/*
 * Holds one entry of five string fields with plain accessors, stored and returned without checks.
 * TuiInfo carries a list of them.
 */
package com.zentadex.kujiang.entity;

public class Tui {
    private String uri;
    /**
     * create_at is kept as text, so any date parsing or comparison falls to the caller.
     */
    private String create_at;
    private String title;
    private String memo;
    private String pic;

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
