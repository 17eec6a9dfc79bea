/*
 * Describes the unseal_info that a Chapter can carry: a seal_type plus user, v_user and avatar,
 * all Strings that are null until set and exposed through plain accessors. It is Serializable so
 * it can be written out as part of a Chapter.
 */
package com.zentadex.kujiang.entity;

import java.io.Serializable;

public class UnSeal implements Serializable {
    private String seal_type;
    private String user;
    private String v_user;
    private String avatar;

    public String getSeal_type() {
        return seal_type;
    }

    public void setSeal_type(String seal_type) {
        this.seal_type = seal_type;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getV_user() {
        return v_user;
    }

    public void setV_user(String v_user) {
        this.v_user = v_user;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
