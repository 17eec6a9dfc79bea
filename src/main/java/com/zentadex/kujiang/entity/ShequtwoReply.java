/*
 * Holds one reply as plain strings plus one boolean, each with a getter and setter and no other
 * logic, so values are only stored and returned and nulls pass through unchanged. A list of these
 * is the body of ShequtwoReplyInfo.
 */
package com.zentadex.kujiang.entity;

public class ShequtwoReply {
    private String replytwo;

    public String getReplytwo() {
        return replytwo;
    }

    public void setReplytwo(String replytwo) {
        this.replytwo = replytwo;
    }

    private String replyone;

    private String user;

    private String v_user;

    private String content;

    private String time;

    /**
     * Unlike the string fields, this defaults to false rather than null when it is never set.
     */
    private boolean is_can_manage_reply_two;

    public String getReplyone() {
        return replyone;
    }

    public void setReplyone(String replyone) {
        this.replyone = replyone;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * The getter adds an "is" prefix to a field name that already starts with is_.
     */
    public boolean isIs_can_manage_reply_two() {
        return is_can_manage_reply_two;
    }

    public void setIs_can_manage_reply_two(boolean is_can_manage_reply_two) {
        this.is_can_manage_reply_two = is_can_manage_reply_two;
    }
}
