/*
 * A response wrapper that pairs the common BaseHeader with a Catalog body.
 */
package com.zentadex.kujiang.entity;

public class CatalogInfo {
    private BaseHeader header;
    private Catalog body;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public Catalog getBody() {
        return body;
    }

    public void setBody(Catalog body) {
        this.body = body;
    }
}
