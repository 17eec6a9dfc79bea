/*
 * Holds a BaseHeader and a list of Shequ posts, which, unlike ShequDetailInfo's body, carry no
 * reply list.
 */
package com.zentadex.kujiang.entity;

import java.util.List;

public class ShequInfo {
    private BaseHeader header;
    private List<Shequ> body;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public List<Shequ> getBody() {
        return body;
    }

    public void setBody(List<Shequ> body) {
        this.body = body;
    }
}
