/*
 * Has the same header-and-body shape as the other holders, with a list of Guard entries. Either
 * field is null until its setter runs.
 */
package com.zentadex.kujiang.entity;

import java.util.List;

public class GuardInfo {
    private BaseHeader header;
    private List<Guard> body;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public List<Guard> getBody() {
        return body;
    }

    public void setBody(List<Guard> body) {
        this.body = body;
    }
}
