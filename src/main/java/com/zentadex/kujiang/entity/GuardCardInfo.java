/*
 * Holds a BaseHeader and a list of GuardCard entries. Both fields stay null until set, and getBody
 * returns the stored list itself rather than a copy.
 */
package com.zentadex.kujiang.entity;

import java.util.List;

public class GuardCardInfo {
    private BaseHeader header;
    private List<GuardCard> body;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public List<GuardCard> getBody() {
        return body;
    }

    public void setBody(List<GuardCard> body) {
        this.body = body;
    }
}
