/*
 * Wraps a BaseHeader and a single User body. Both are stored by reference, with no null check.
 */
package com.zentadex.kujiang.entity;

public class Userinfo {
    private BaseHeader header;
    private User body;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public User getBody() {
        return body;
    }

    public void setBody(User body) {
        this.body = body;
    }
}
