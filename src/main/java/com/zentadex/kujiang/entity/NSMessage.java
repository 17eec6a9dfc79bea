/*
 * A title paired with a uri string. The uri is stored exactly as given, with no parsing or
 * checking.
 */
package com.zentadex.kujiang.entity;

public class NSMessage {
    private String title;
    private String uri;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
