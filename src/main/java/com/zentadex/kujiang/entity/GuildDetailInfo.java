/*
 * Holds a BaseHeader and a single Guild, unlike GuildInfo, which carries a list. body is null
 * until setBody is called.
 */
package com.zentadex.kujiang.entity;

public class GuildDetailInfo {
    private BaseHeader header;
    private Guild body;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public Guild getBody() {
        return body;
    }

    public void setBody(Guild body) {
        this.body = body;
    }
}
