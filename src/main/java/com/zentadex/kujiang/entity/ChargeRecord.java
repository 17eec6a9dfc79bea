/*
 * Serves two shapes. A charge list with a total is read from charge_list and total_amount1. A
 * single order row is read from the product fields, which ZhoubianRecordAdapter binds. Fields of
 * the shape not in use stay null.
 */
package com.zentadex.kujiang.entity;

import java.util.List;

public class ChargeRecord {
    private List<Charge> charge_list;
    /**
     * The total is kept as text, separate from the list. Nothing here sums charge_list to check
     * it.
     */
    private String total_amount1;

    public List<Charge> getCharge_list() {
        return charge_list;
    }

    public void setCharge_list(List<Charge> charge_list) {
        this.charge_list = charge_list;
    }

    public String getTotal_amount1() {
        return total_amount1;
    }

    public void setTotal_amount1(String total_amount1) {
        this.total_amount1 = total_amount1;
    }

    // 周边订单记录的一行 (related/related_user_logs)
    private String product_name;
    private String buy_num;
    private String kubi_total;
    private String create_at;

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(String buy_num) {
        this.buy_num = buy_num;
    }

    public String getKubi_total() {
        return kubi_total;
    }

    public void setKubi_total(String kubi_total) {
        this.kubi_total = kubi_total;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }
}
