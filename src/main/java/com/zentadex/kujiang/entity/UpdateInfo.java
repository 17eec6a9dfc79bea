/*
 * Wraps a BaseHeader and one Update body. Both are stored as given, with no null check.
 */
package com.zentadex.kujiang.entity;

public class UpdateInfo {
    private BaseHeader header;
    private Update body;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public Update getBody() {
        return body;
    }

    public void setBody(Update body) {
        this.body = body;
    }
}
