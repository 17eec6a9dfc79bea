/*
 * Holds one guard offer's labels, prices, type, month and program code and count, and is
 * Serializable so it can be written with Java serialization.
 */
package com.zentadex.kujiang.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * changing fields changes it.
 */
public class Guard implements Serializable {
    /**
     * Both prices are kept as text, so showing a discount or comparing them needs parsing first.
     */
    private String label_price;
    private String label_name;
    private String label_original_price;
    private String prog_code;
    /**
     * The only primitive field, so it is 0 when never set, while the String fields are null.
     */
    private int prog_count;
    private String label_type;
    private String label_month;

    public String getLabel_price() {
        return label_price;
    }

    public void setLabel_price(String label_price) {
        this.label_price = label_price;
    }

    public String getLabel_name() {
        return label_name;
    }

    public void setLabel_name(String label_name) {
        this.label_name = label_name;
    }

    public String getLabel_original_price() {
        return label_original_price;
    }

    public void setLabel_original_price(String label_original_price) {
        this.label_original_price = label_original_price;
    }

    public String getProg_code() {
        return prog_code;
    }

    public void setProg_code(String prog_code) {
        this.prog_code = prog_code;
    }

    public int getProg_count() {
        return prog_count;
    }

    public void setProg_count(int prog_count) {
        this.prog_count = prog_count;
    }

    public String getLabel_type() {
        return label_type;
    }

    public void setLabel_type(String label_type) {
        this.label_type = label_type;
    }

    public String getLabel_month() {
        return label_month;
    }

    public void setLabel_month(String label_month) {
        this.label_month = label_month;
    }
}
