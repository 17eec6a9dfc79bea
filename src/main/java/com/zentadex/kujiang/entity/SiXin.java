/*
 * Holds one message between a sender and a receiver. For each side it keeps a plain field, a v_
 * field and an image URL field, plus reply_content and create_on, all Strings with plain accessors
 * that start as null.
 */
package com.zentadex.kujiang.entity;

import java.io.Serializable;

public class SiXin implements Serializable {
    private String sender;
    private String v_sender;
    private String receiver;
    private String v_receiver;
    private String receiver_img_url;
    private String reply_content;
    /**
     * create_on is a String, so ordering messages by it depends on its text form unless it is
     * parsed first.
     */
    private String create_on;

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getV_sender() {
        return v_sender;
    }

    public void setV_sender(String v_sender) {
        this.v_sender = v_sender;
    }

    public String getSender_img_url() {
        return sender_img_url;
    }

    public void setSender_img_url(String sender_img_url) {
        this.sender_img_url = sender_img_url;
    }

    /**
     * Declared after its accessors; it is a separate field from receiver_img_url and is never
     * filled from it.
     */
    private String sender_img_url;

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getV_receiver() {
        return v_receiver;
    }

    public void setV_receiver(String v_receiver) {
        this.v_receiver = v_receiver;
    }

    public String getReceiver_img_url() {
        return receiver_img_url;
    }

    public void setReceiver_img_url(String receiver_img_url) {
        this.receiver_img_url = receiver_img_url;
    }

    public String getReply_content() {
        return reply_content;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }

    public String getCreate_on() {
        return create_on;
    }

    public void setCreate_on(String create_on) {
        this.create_on = create_on;
    }
}
