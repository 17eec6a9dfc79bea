/*
 * A response wrapper that pairs the common BaseHeader with a single Chapter. It has the same shape
 * as ChapterInfo.
 */
package com.zentadex.kujiang.entity;

public class ChapterContentInfo {
    private BaseHeader header;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    private Chapter body;

    public Chapter getBody() {
        return body;
    }

    public void setBody(Chapter body) {
        this.body = body;
    }
}
