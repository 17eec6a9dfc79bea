/*
 * Pairs a BaseHeader with a list of SiXin entries as body, storing both references as given, with
 * no copy or null check.
 */
package com.zentadex.kujiang.entity;

import java.util.List;

public class SiXinInfo {
    private BaseHeader header;
    private List<SiXin> body;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public List<SiXin> getBody() {
        return body;
    }

    public void setBody(List<SiXin> body) {
        this.body = body;
    }
}
