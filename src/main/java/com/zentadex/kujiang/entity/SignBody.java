/*
 * Holds six values, all typed as String, with plain getters and setters and no parsing, so any
 * number in them must be parsed by the caller.
 */
package com.zentadex.kujiang.entity;

public class SignBody {
    private String continuous;
    private String active_value;
    private String sort;
    /**
     * BookSignCallback passes sign_score, signner_num and sort to showSignDialog and copies
     * sign_status onto the signed Follow row.
     */
    private String sign_score;
    private String signner_num;
    private String sign_status;

    public String getContinuous() {
        return continuous;
    }

    public void setContinuous(String continuous) {
        this.continuous = continuous;
    }

    public String getActive_value() {
        return active_value;
    }

    public void setActive_value(String active_value) {
        this.active_value = active_value;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getSign_score() {
        return sign_score;
    }

    public void setSign_score(String sign_score) {
        this.sign_score = sign_score;
    }

    public String getSignner_num() {
        return signner_num;
    }

    public void setSignner_num(String signner_num) {
        this.signner_num = signner_num;
    }

    public String getSign_status() {
        return sign_status;
    }

    public void setSign_status(String sign_status) {
        this.sign_status = sign_status;
    }
}
