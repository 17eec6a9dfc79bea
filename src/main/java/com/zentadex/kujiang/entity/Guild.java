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

    private String v_guild;

    private String img_url;

    public String getV_guild() {
        return v_guild;
    }

    public void setV_guild(String v_guild) {
        this.v_guild = v_guild;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
