/*
 * Pairs a BaseHeader with a list of User entries as body. The list reference is stored and
 * returned unchanged.
 */
package com.zentadex.kujiang.entity;

import java.util.List;

public class UserListInfo {
    private BaseHeader header;
    private List<User> body;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public List<User> getBody() {
        return body;
    }

    public void setBody(List<User> body) {
        this.body = body;
    }
}
