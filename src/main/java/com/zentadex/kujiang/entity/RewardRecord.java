/*
 * Book, name, quantity, amount and time of one record, all as Strings.
 */
package com.zentadex.kujiang.entity;

/** 一条打赏或挖掘记录 */
public class RewardRecord {
    private String v_book;
    private String name;
    /**
     * quantity and amount are separate texts. Nothing here multiplies them or checks one against
     * the other, so any total must be parsed and computed by the caller.
     */
    private String quantity;
    private String amount;
    private String time;

    public String getV_book() {
        return v_book;
    }

    public void setV_book(String v_book) {
        this.v_book = v_book;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
