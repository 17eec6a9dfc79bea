/*
 * Holds a single url string with a plain getter and setter.
 */
package com.zentadex.kujiang.entity;

public class TuiJianWei {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
