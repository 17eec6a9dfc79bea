/*
 * A response wrapper that pairs the common BaseHeader with a list of Reply entries.
 */
package com.zentadex.kujiang.entity;

import java.util.List;

public class ChapterReplyInfo {
    private BaseHeader header;
    private List<Reply> body;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public List<Reply> getBody() {
        return body;
    }

    public void setBody(List<Reply> body) {
        this.body = body;
    }
}
