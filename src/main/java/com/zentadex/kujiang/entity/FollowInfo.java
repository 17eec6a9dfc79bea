/*
 * A response wrapper that pairs the common BaseHeader with a list of Follow entries.
 */
package com.zentadex.kujiang.entity;

import java.util.List;

public class FollowInfo {
    private BaseHeader header;
    private List<Follow> body;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public List<Follow> getBody() {
        return body;
    }

    public void setBody(List<Follow> body) {
        this.body = body;
    }
}
