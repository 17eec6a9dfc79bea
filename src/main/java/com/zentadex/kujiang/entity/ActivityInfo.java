/*
 * A response wrapper that pairs the common BaseHeader with a single ActivityBody.
 */
package com.zentadex.kujiang.entity;

public class ActivityInfo {
    private BaseHeader header;
    private ActivityBody body;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public ActivityBody getBody() {
        return body;
    }

    public void setBody(ActivityBody body) {
        this.body = body;
    }
}
