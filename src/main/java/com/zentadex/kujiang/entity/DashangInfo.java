/*
 * A response wrapper that pairs the common BaseHeader with a list of Dashang entries.
 */
package com.zentadex.kujiang.entity;

import java.util.List;

public class DashangInfo {
    private BaseHeader header;
    private List<Dashang> body;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public List<Dashang> getBody() {
        return body;
    }

    public void setBody(List<Dashang> body) {
        this.body = body;
    }
}
