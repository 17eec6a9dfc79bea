package com.zentadex.kujiang.entity;

import java.io.Serializable;

public class Guild implements Serializable {
    private String guild;

    public String getGuild() {
        return guild;
    }

    public void setGuild(String guild) {
        this.guild = guild;
    }
}
