/*
 * One guild record with user, amount, memo and creation time, all kept as raw Strings.
 */
package com.zentadex.kujiang.entity;

public class GuildRecord {

    private String v_user;

    public String getV_user() {
        return v_user;
    }

    public void setV_user(String v_user) {
        this.v_user = v_user;
    }

    /**
     * amount is text, so sums or comparisons need parsing by the caller. A null or non-numeric
     * value is not guarded against here.
     */
    private String amount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    private String memo;

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    private String create_time;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
