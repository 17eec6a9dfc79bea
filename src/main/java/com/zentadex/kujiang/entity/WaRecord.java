/*
 * Pairs a total_amount string with a list of RewardRecord entries in wa_list. The total is only
 * stored as given and is not computed from the list.
 */
package com.zentadex.kujiang.entity;

import java.util.List;

public class WaRecord {
    private String total_amount;
    private List<RewardRecord> wa_list;

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public List<RewardRecord> getWa_list() {
        return wa_list;
    }

    public void setWa_list(List<RewardRecord> wa_list) {
        this.wa_list = wa_list;
    }
}
