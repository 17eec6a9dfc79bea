/*
 * Extends Shequ with reply_list, the ShequReply entries that go with the post. The list is null
 * until set.
 */
package com.zentadex.kujiang.entity;

import java.util.List;

/**
 * 社区主贴详情: 主贴本身和它的一级回复(一页)
 */
public class ShequDetail extends Shequ {
    private List<ShequReply> reply_list;

    public List<ShequReply> getReply_list() {
        return reply_list;
    }

    public void setReply_list(List<ShequReply> reply_list) {
        this.reply_list = reply_list;
    }
}
