/*
 * One post with the post and author ids, avatar, title, content, images, time, two counts and a
 * top flag. ShequDetail extends it with a reply list.
 */
package com.zentadex.kujiang.entity;

public class Shequ {

    private String review;

    private String user;

    private String v_user;

    private String user_avatar;

    private String title;

    private String content;

    /**
     * content_img is an array that is kept and returned by reference, and it is null until set.
     */
    private String[] content_img;

    /**
     * time is unparsed text.
     */
    private String time;

    /**
     * reply_count and zan_num are Strings, not numbers. Nothing here keeps reply_count equal to
     * the size of ShequDetail's reply_list.
     */
    private String reply_count;

    private String zan_num;

    /**
     * is_top is a primitive boolean, so it reads false until setIs_top(true) is called. Its getter
     * is isIs_top.
     */
    private boolean is_top;

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getV_user() {
        return v_user;
    }

    public void setV_user(String v_user) {
        this.v_user = v_user;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String[] getContent_img() {
        return content_img;
    }

    public void setContent_img(String[] content_img) {
        this.content_img = content_img;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getReply_count() {
        return reply_count;
    }

    public void setReply_count(String reply_count) {
        this.reply_count = reply_count;
    }

    public String getZan_num() {
        return zan_num;
    }

    public void setZan_num(String zan_num) {
        this.zan_num = zan_num;
    }

    public boolean isIs_top() {
        return is_top;
    }

    public void setIs_top(boolean is_top) {
        this.is_top = is_top;
    }
}
