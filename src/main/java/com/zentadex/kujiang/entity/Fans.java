/*
 * A response wrapper that pairs the common BaseHeader with a list of Fan entries; FanValueInfo
 * carries a single Fan.
 */
package com.zentadex.kujiang.entity;

import java.util.List;

public class Fans {
    private BaseHeader header;
    private List<Fan> body;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public List<Fan> getBody() {
        return body;
    }

    public void setBody(List<Fan> body) {
        this.body = body;
    }
}
