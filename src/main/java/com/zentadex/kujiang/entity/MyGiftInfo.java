/*
 * Holds a BaseHeader and a list of MyGift entries. getBody returns the stored list itself rather
 * than a copy.
 */
package com.zentadex.kujiang.entity;

import java.util.List;

public class MyGiftInfo {
    private BaseHeader header;
    private List<MyGift> body;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public List<MyGift> getBody() {
        return body;
    }

    public void setBody(List<MyGift> body) {
        this.body = body;
    }
}
