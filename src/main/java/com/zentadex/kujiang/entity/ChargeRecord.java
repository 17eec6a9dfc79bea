package com.zentadex.kujiang.entity;

import java.util.List;

public class ChargeRecord {
    private List<Charge> charge_list;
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
}
