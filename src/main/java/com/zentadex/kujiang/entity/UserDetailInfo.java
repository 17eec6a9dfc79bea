/*
 * Wraps a BaseHeader and one UserDetail body. Both are stored as given, with no checks.
 */
package com.zentadex.kujiang.entity;

public class UserDetailInfo {
    private BaseHeader header;
    private UserDetail body;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public UserDetail getBody() {
        return body;
    }

    public void setBody(UserDetail body) {
        this.body = body;
    }
}
