/*
 * Pairs a BaseHeader with a body map from string keys to string values. Any value in the map stays
 * text until the caller parses it.
 */
package com.zentadex.kujiang.entity;

import java.util.Map;

public class UnreadInfo {
    private BaseHeader header;
    private Map<String, String> body;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public Map<String, String> getBody() {
        return body;
    }

    public void setBody(Map<String, String> body) {
        this.body = body;
    }
}
