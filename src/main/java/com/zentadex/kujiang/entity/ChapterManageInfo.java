/*
 * A response wrapper that pairs the common BaseHeader with a ChapterManageBody.
 */
package com.zentadex.kujiang.entity;

public class ChapterManageInfo {
    private BaseHeader header;
    private ChapterManageBody body;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public ChapterManageBody getBody() {
        return body;
    }

    public void setBody(ChapterManageBody body) {
        this.body = body;
    }
}
