package com.zentadex.kujiang.entity;

public class ShequtwoReply {
    private String replytwo;

    public String getReplytwo() {
        return replytwo;
    }

    public void setReplytwo(String replytwo) {
        this.replytwo = replytwo;
    }
}
