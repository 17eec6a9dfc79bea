/*
 * Holds a BaseHeader and a list of NSMessage entries. Both are null until set, and the list is
 * shared with whoever set it.
 */
package com.zentadex.kujiang.entity;

import java.util.List;

public class NSMessageInfo {
    private BaseHeader header;
    private List<NSMessage> body;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public List<NSMessage> getBody() {
        return body;
    }

    public void setBody(List<NSMessage> body) {
        this.body = body;
    }
}
