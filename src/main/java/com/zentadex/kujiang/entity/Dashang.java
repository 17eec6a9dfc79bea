package com.zentadex.kujiang.entity;

public class Dashang {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
