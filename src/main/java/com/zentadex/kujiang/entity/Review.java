/*
 * One review with its id, order, content, images, author and level fields, two flags and a
 * reply_top3 list. ReplyBody extends it to add a second reply list and superRole.
 */
package com.zentadex.kujiang.entity;

import java.util.List;

public class Review {
    private String review;
    /**
     * order is a String, so comparing it with compareTo ranks "10" before "9". Parse it for
     * numeric order.
     */
    private String order;
    private String content;
    private String create_time;
    private String v_user;
    private String sign_level;
    /**
     * zan_count is text, so callers that increment or compare it must parse it first.
     */
    private String zan_count;
    private String img_url;
    /**
     * level, pay_level and sign_level are three independent Strings, and none is derived from
     * another here.
     */
    private String level;
    private String pay_level;
    /**
     * is_member and is_ban are primitive booleans, so an unset flag reads as false. Their
     * accessors are isIs_member and isIs_ban.
     */
    private boolean is_member;
    private boolean is_ban;
    private String v_guild;
    /**
     * content_img is an array that is stored and returned by reference, so changing an element
     * through the getter changes this Review.
     */
    private String[] content_img;
    private String member_type;
    private String renshe_status;
    private String user;
    /**
     * reply_top3 is whatever list was set. Nothing here limits its size to three or ties it to
     * ReplyBody's replys.
     */
    private List<Reply> reply_top3;

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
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

    public String getV_user() {
        return v_user;
    }

    public void setV_user(String v_user) {
        this.v_user = v_user;
    }

    public String getSign_level() {
        return sign_level;
    }

    public void setSign_level(String sign_level) {
        this.sign_level = sign_level;
    }

    public String getZan_count() {
        return zan_count;
    }

    public void setZan_count(String zan_count) {
        this.zan_count = zan_count;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getPay_level() {
        return pay_level;
    }

    public void setPay_level(String pay_level) {
        this.pay_level = pay_level;
    }

    public boolean isIs_member() {
        return is_member;
    }

    public void setIs_member(boolean is_member) {
        this.is_member = is_member;
    }

    public boolean isIs_ban() {
        return is_ban;
    }

    public void setIs_ban(boolean is_ban) {
        this.is_ban = is_ban;
    }

    public String getV_guild() {
        return v_guild;
    }

    public void setV_guild(String v_guild) {
        this.v_guild = v_guild;
    }

    public String[] getContent_img() {
        return content_img;
    }

    public void setContent_img(String[] content_img) {
        this.content_img = content_img;
    }

    public String getMember_type() {
        return member_type;
    }

    public void setMember_type(String member_type) {
        this.member_type = member_type;
    }

    public String getRenshe_status() {
        return renshe_status;
    }

    public void setRenshe_status(String renshe_status) {
        this.renshe_status = renshe_status;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public List<Reply> getReply_top3() {
        return reply_top3;
    }

    public void setReply_top3(List<Reply> reply_top3) {
        this.reply_top3 = reply_top3;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }
}
