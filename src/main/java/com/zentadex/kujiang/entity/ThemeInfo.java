/*
 * Wraps a BaseHeader and a single Theme body, each stored as given, with no null check or copy.
 */
package com.zentadex.kujiang.entity;

public class ThemeInfo {
    private BaseHeader header;
    private Theme body;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public Theme getBody() {
        return body;
    }

    public void setBody(Theme body) {
        this.body = body;
    }
}
