/*
 * Holds an amount, a channel and a creation time, all as strings. The amount therefore needs
 * parsing before any arithmetic.
 */
package com.zentadex.kujiang.entity;

/** 一条充值记录 */
public class Charge {
    private String amount;
    private String channel;
    private String create_time;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
