/*
 * Holds a BaseHeader and one ShequDetail. The body field is declared below the header accessors,
 * which does not affect behavior.
 */
package com.zentadex.kujiang.entity;

public class ShequDetailInfo {
    private BaseHeader header;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    private ShequDetail body;

    public ShequDetail getBody() {
        return body;
    }

    public void setBody(ShequDetail body) {
        this.body = body;
    }
}
