/*
 * Pairs a BaseHeader with a list of ShequtwoReply as body. Both are stored as given, with no
 * checks, so either may be null.
 */
package com.zentadex.kujiang.entity;

import java.util.List;

public class ShequtwoReplyInfo {
    private BaseHeader header;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    private List<ShequtwoReply> body;

    public List<ShequtwoReply> getBody() {
        return body;
    }

    public void setBody(List<ShequtwoReply> body) {
        this.body = body;
    }
}
