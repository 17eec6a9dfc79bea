/*
 * Extends Review, so it carries both the inherited reply_top3 list and its own replys list.
 * Nothing here keeps the two in step.
 */
package com.zentadex.kujiang.entity;

import java.util.List;

/** 评论及其回复: 评论的字段加回复列表 */
public class ReplyBody extends Review {
    private List<Reply> replys;
    /**
     * superRole is a plain String, the same field that ReviewBody has.
     */
    private String superRole;

    public List<Reply> getReplys() {
        return replys;
    }

    public void setReplys(List<Reply> replys) {
        this.replys = replys;
    }

    public String getSuperRole() {
        return superRole;
    }

    public void setSuperRole(String superRole) {
        this.superRole = superRole;
    }
}
