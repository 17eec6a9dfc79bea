/*
 * Holds four string fields with plain accessors and no logic.
 */
package com.zentadex.kujiang.entity;

public class Update {
    /**
     * version and version_limit are strings, so comparing them as versions needs parsing. A plain
     * string compare puts "10" before "9".
     */
    private String version;
    private String version_limit;
    private String download_link;
    private String memo;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion_limit() {
        return version_limit;
    }

    public void setVersion_limit(String version_limit) {
        this.version_limit = version_limit;
    }

    public String getDownload_link() {
        return download_link;
    }

    public void setDownload_link(String download_link) {
        this.download_link = download_link;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
