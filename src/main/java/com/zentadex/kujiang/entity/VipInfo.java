/*
 * Pairs a BaseHeader with a list of Vip entries as body. Both are stored as given, without null
 * checks.
 */
package com.zentadex.kujiang.entity;

import java.util.List;

public class VipInfo {
    private BaseHeader header;
    private List<Vip> body;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public List<Vip> getBody() {
        return body;
    }

    public void setBody(List<Vip> body) {
        this.body = body;
    }
}
