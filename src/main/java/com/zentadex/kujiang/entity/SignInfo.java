/*
 * Wraps a BaseHeader and one SignBody. BookSignCallback reads the header result first and touches
 * the body only when the result is 0.
 */
package com.zentadex.kujiang.entity;

public class SignInfo {
    private BaseHeader header;
    private SignBody body;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public SignBody getBody() {
        return body;
    }

    public void setBody(SignBody body) {
        this.body = body;
    }
}
