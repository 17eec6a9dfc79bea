/*
 * A response wrapper that pairs the common BaseHeader with a single Fan.
 */
package com.zentadex.kujiang.entity;

public class FanValueInfo {
    private BaseHeader header;
    private Fan body;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public Fan getBody() {
        return body;
    }

    public void setBody(Fan body) {
        this.body = body;
    }
}
