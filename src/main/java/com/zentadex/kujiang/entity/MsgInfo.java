/*
 * Holds a BaseHeader and a list of Msg entries. Either may be null until its setter runs.
 */
package com.zentadex.kujiang.entity;

import java.util.List;

public class MsgInfo {
    private BaseHeader header;
    private List<Msg> body;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public List<Msg> getBody() {
        return body;
    }

    public void setBody(List<Msg> body) {
        this.body = body;
    }
}
