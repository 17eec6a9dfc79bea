/*
 * Holds one follow record that links a user to a book, together with book details carried on the
 * same object, as a serializable set of String fields. Each field has a plain getter and setter
 * with no checks, and every value, flags and counts included, starts as null.
 */
package com.zentadex.kujiang.entity;

import java.io.Serializable;

public class Follow implements Serializable {
    private String user;//	会员id
    private String v_user;//	会员名称
    private String book;//	书籍id
    private String v_book;
    private String create_at;//	添加时间

    private String modify_at;//	修改时间
    private String status;
    private String free_book_status;
    /**
     * The name excvavtor_num is spelled the same way in the field and in both accessors. Renaming
     * one without the others breaks the getter and setter pair that name-based property access
     * relies on.
     */
    private String excvavtor_num;
    private String img_url;//封面图地址
    private String penname;
    private String intro;
    private String class_a;
    private String public_size;
    /**
     * Kept as a String here, so it must be parsed before any numeric comparison.
     */
    private String continue_sign;

    /**
     * Here sign_status is a String, while BookDetail holds a boolean under the same name. Copying
     * a value between the two classes needs an explicit conversion.
     */
    private String sign_status;
    private String fullflag;

    public String getSign_status() {
        return sign_status;
    }

    public void setSign_status(String sign_status) {
        this.sign_status = sign_status;
    }

    public String getFullflag() {
        return fullflag;
    }

    public void setFullflag(String fullflag) {
        this.fullflag = fullflag;
    }

    public String getU_chapter() {
        return u_chapter;
    }

    public void setU_chapter(String u_chapter) {
        this.u_chapter = u_chapter;
    }

    public String getV_u_chapter() {
        return v_u_chapter;
    }

    public void setV_u_chapter(String v_u_chapter) {
        this.v_u_chapter = v_u_chapter;
    }

    public String getU_time() {
        return u_time;
    }

    public void setU_time(String u_time) {
        this.u_time = u_time;
    }

    /**
     * u_chapter, v_u_chapter and u_time mirror same-named fields in BookDetail but are separate
     * copies. Updating one object leaves the matching values in the other unchanged.
     */
    private String u_chapter;
    private String v_u_chapter;
    private String u_time;

    public String getContinue_sign() {
        return continue_sign;
    }

    public void setContinue_sign(String continue_sign) {
        this.continue_sign = continue_sign;
    }

    public String getClass_a() {
        return class_a;
    }

    public void setClass_a(String class_a) {
        this.class_a = class_a;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getPenname() {
        return penname;
    }

    public void setPenname(String penname) {
        this.penname = penname;
    }

    public String getPublic_size() {
        return public_size;
    }

    public void setPublic_size(String public_size) {
        this.public_size = public_size;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getBook() {
        return book;
    }

    public void setBook(String book) {
        this.book = book;
    }

    public String getV_user() {
        return v_user;
    }

    public void setV_user(String v_user) {
        this.v_user = v_user;
    }

    public String getV_book() {
        return v_book;
    }

    public void setV_book(String v_book) {
        this.v_book = v_book;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public String getModify_at() {
        return modify_at;
    }

    public void setModify_at(String modify_at) {
        this.modify_at = modify_at;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getFree_book_status() {
        return free_book_status;
    }

    public void setFree_book_status(String free_book_status) {
        this.free_book_status = free_book_status;
    }

    public String getExcvavtor_num() {
        return excvavtor_num;
    }

    public void setExcvavtor_num(String excvavtor_num) {
        // Stores the value as passed; like every setter here it neither trims nor validates.
        this.excvavtor_num = excvavtor_num;
    }
}
