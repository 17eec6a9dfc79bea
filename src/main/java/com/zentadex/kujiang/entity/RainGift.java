/*
 * Name, memo and creation time of one gift, all stored as Strings.
 */
package com.zentadex.kujiang.entity;

/**
 * 我的奖品: 活动里得到的一件奖品
 */
public class RainGift {
    private String name;
    private String memo;
    /**
     * create_time is kept as text, so any date handling is left to the caller.
     */
    private String create_time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
