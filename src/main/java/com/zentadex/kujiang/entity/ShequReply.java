/*
 * One reply to a post, holding the author, content, time, floor number, avatar, images, counts,
 * ids and a nested list of ShequtwoReply entries.
 */
package com.zentadex.kujiang.entity;

import java.util.List;

public class ShequReply {
    private String v_user;
    private String content;
    private String time;
    /**
     * floor_num is a String, so ordering by it as text puts "10" before "2". Parse it for numeric
     * order.
     */
    private String floor_num;
    private String user_avatar;
    /**
     * replytwo_count is kept apart from replytwo_list, and nothing here keeps it equal to the
     * list's size, so a count of "5" can come with a shorter list.
     */
    private String replytwo_count;
    /**
     * Both flags are primitive booleans and read false until set. Their getters use the isIs_
     * prefix.
     */
    private boolean is_can_manage_reply_one;
    private boolean is_host;
    /**
     * img_url is an array here, unlike Reply's single img_url String, and it is stored and
     * returned by reference.
     */
    private String[] img_url;
    private List<ShequtwoReply> replytwo_list;
    private String zan_num;
    private String replyone;

    public String getV_user() {
        return v_user;
    }

    public void setV_user(String v_user) {
        this.v_user = v_user;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFloor_num() {
        return floor_num;
    }

    public void setFloor_num(String floor_num) {
        this.floor_num = floor_num;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getReplytwo_count() {
        return replytwo_count;
    }

    public void setReplytwo_count(String replytwo_count) {
        this.replytwo_count = replytwo_count;
    }

    public boolean isIs_can_manage_reply_one() {
        return is_can_manage_reply_one;
    }

    public void setIs_can_manage_reply_one(boolean is_can_manage_reply_one) {
        this.is_can_manage_reply_one = is_can_manage_reply_one;
    }

    public boolean isIs_host() {
        return is_host;
    }

    public void setIs_host(boolean is_host) {
        this.is_host = is_host;
    }

    public String[] getImg_url() {
        return img_url;
    }

    public void setImg_url(String[] img_url) {
        this.img_url = img_url;
    }

    public List<ShequtwoReply> getReplytwo_list() {
        return replytwo_list;
    }

    public void setReplytwo_list(List<ShequtwoReply> replytwo_list) {
        this.replytwo_list = replytwo_list;
    }

    public String getZan_num() {
        return zan_num;
    }

    public void setZan_num(String zan_num) {
        this.zan_num = zan_num;
    }

    public String getReplyone() {
        return replyone;
    }

    public void setReplyone(String replyone) {
        this.replyone = replyone;
    }

    /**
     * user is declared after the other accessors but behaves like any other field, and it stays
     * null until setUser runs.
     */
    private String user;

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
