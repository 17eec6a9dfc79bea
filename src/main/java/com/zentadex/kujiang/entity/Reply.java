/*
 * One reply with its author fields, content, creation time, avatar url and reply id. It is used
 * both in Review's reply_top3 and in ReplyBody's replys.
 */
package com.zentadex.kujiang.entity;

public class Reply {
    /**
     * v_reply_user and reply_user are separate fields, and nothing here keeps them consistent with
     * each other.
     */
    private String v_reply_user;
    private String reply_user;
    private String content;
    /**
     * create_time is an unparsed String.
     */
    private String create_time;
    /**
     * img_url is a single String here, while ShequReply keeps its img_url as an array.
     */
    private String img_url;

    public String getV_reply_user() {
        return v_reply_user;
    }

    public void setV_reply_user(String v_reply_user) {
        this.v_reply_user = v_reply_user;
    }

    public String getReply_user() {
        return reply_user;
    }

    public void setReply_user(String reply_user) {
        this.reply_user = reply_user;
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

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    /** 回复的id, 删除回复时用 */
    private String reply;

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }
}
