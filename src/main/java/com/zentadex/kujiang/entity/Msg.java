/*
 * One message with its id, type, content, creation time and a read flag, all set through plain
 * setters.
 */
package com.zentadex.kujiang.entity;

public class Msg {
    private String id;
    private String type;
    private String content;
    private String create_time;
    /**
     * read is a primitive boolean, so a Msg whose flag was never set reports false, which the code
     * treats as unread.
     */
    private boolean read;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
