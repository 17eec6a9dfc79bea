/*
 * A response wrapper that pairs the common BaseHeader with a list of BeanGift entries, the same
 * shape as BeanGiftInfo.
 */
package com.zentadex.kujiang.entity;

import java.util.List;

public class DailyGiftInfo {
    private List<BeanGift> body;
    private BaseHeader header;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public List<BeanGift> getBody() {
        return body;
    }

    public void setBody(List<BeanGift> body) {
        this.body = body;
    }
}
