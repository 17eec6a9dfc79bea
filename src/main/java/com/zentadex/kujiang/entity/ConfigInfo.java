/*
 * A response wrapper that pairs the common BaseHeader with a Config body.
 */
package com.zentadex.kujiang.entity;

public class ConfigInfo {
    private BaseHeader header;
    private Config body;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public Config getBody() {
        return body;
    }

    public void setBody(Config body) {
        this.body = body;
    }
}
