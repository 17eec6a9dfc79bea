/*
 * Holds a list of RainGift entries and a BaseHeader. Declaring body before header does not change
 * any behavior.
 */
package com.zentadex.kujiang.entity;

import java.util.List;

public class RainGiftInfo {
    private List<RainGift> body;
    private BaseHeader header;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public List<RainGift> getBody() {
        return body;
    }

    public void setBody(List<RainGift> body) {
        this.body = body;
    }
}
