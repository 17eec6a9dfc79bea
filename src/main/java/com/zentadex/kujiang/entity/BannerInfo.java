/*
 * A response wrapper that pairs the common BaseHeader with a list of Banner entries.
 */
package com.zentadex.kujiang.entity;

import java.util.List;

public class BannerInfo {
    private BaseHeader header;
    private List<Banner> body;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public List<Banner> getBody() {
        return body;
    }

    public void setBody(List<Banner> body) {
        this.body = body;
    }
}
