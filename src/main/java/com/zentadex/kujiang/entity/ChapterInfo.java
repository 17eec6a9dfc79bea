/*
 * A response wrapper that pairs the common BaseHeader with a single Chapter.
 */
package com.zentadex.kujiang.entity;

public class ChapterInfo {
    private BaseHeader header;
    private Chapter body;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public Chapter getBody() {
        return body;
    }

    public void setBody(Chapter body) {
        this.body = body;
    }
}
