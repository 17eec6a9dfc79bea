/*
 * Holds one book's data as a mutable, serializable record, with each private field read and
 * overwritten through a plain getter and setter that do no checks, conversion or other work. Most
 * values, counts and times included, are Strings, so any arithmetic or comparison is left to the
 * caller after parsing. A record can nest others: bangData holds further BookDetail objects and
 * lastReadChapter holds a Chapter, and both are written out with the record when it is serialized.
 */
package com.zentadex.kujiang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives the stream identifier from the class shape.
 * Adding, removing or retyping a field changes that identifier, and copies serialized before the
 * change then fail to read back.
 */
public class BookDetail implements Serializable {
    /**
     * book_id and book are separate fields with no link between them, so a record filled through
     * one setter still returns null from the other getter.
     */
    private String book_id;
    private String img_url;
    private String book;
    private String v_book;
    private String baogeng_info;
    private String author;
    private String v_author;
    private String penname;
    private String intro;
    private String status;
    private String fullflag;
    private String class_a;
    /**
     * Size and count values such as public_size and follow_count are Strings that stay null until
     * set, not "0", so callers must check for null before parsing them.
     */
    private String public_size;
    private String cover_img_url;
    private String u_time;
    private String v_u_chapter;
    private String u_chapter;
    private String free_book_status;
    private String follow_count;
    /**
     * Holds further BookDetail records of this same type. The setter keeps the caller's list
     * reference and the getter hands it back unchanged, so an edit through either side is visible
     * to both. The field is null until set, and serializing this record writes the whole list,
     * recursing into each element's own bangData.
     */
    private List<BookDetail> bangData;

    private String type;
    private String tags;
    private String ticket_monthly;
    private String wa_count;//wa值
    /**
     * The only boolean field. It reads false when never set, and its getter is isSign_status
     * rather than a get-prefixed method.
     */
    private boolean sign_status;//是否签到
    /**
     * Held as a String, so it must be parsed before it can be compared with or added to a number.
     */
    private String continue_sign;//连续签到天数
    private String guild_count;
    private String recommend_count;

    private String dress_url;
    private String gx_val;
    private String guard_gp01;
    private String guard_gp02;
    private String guard_gp03;
    private String lastChapter;
    private String progress_activity;
    private String total_review_count;

    /**
     * Stores a whole Chapter object rather than an identifier. Serializing this record also writes
     * that Chapter, so Chapter has to remain Serializable.
     */
    private Chapter lastReadChapter;//最后阅读位置
    private String lastReadTime;//最后阅读时间
    /**
     * Unlike most fields this is an int, so an unset level reads as 0 and cannot be told apart
     * from a level really set to 0.
     */
    private int level;
    private String ticket_count;
    private String zhengwen;//正文
    private String img;
    private String size;
    private String cost;
    private String time;
    private String isfree;


    /**
     * The backing v_chapter field is declared after these accessors. Java allows this, and the
     * field behaves like the others.
     */
    public String getV_chapter() {
        return v_chapter;
    }

    public void setV_chapter(String v_chapter) {
        this.v_chapter = v_chapter;
    }

    private String v_chapter;


    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getGuard_gp03() {
        return guard_gp03;
    }

    public void setGuard_gp03(String guard_gp03) {
        this.guard_gp03 = guard_gp03;
    }

    public String getDress_url() {
        return dress_url;
    }

    public void setDress_url(String dress_url) {
        this.dress_url = dress_url;
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getGx_val() {
        return gx_val;
    }

    public void setGx_val(String gx_val) {
        this.gx_val = gx_val;
    }

    public String getZhengwen() {
        return zhengwen;
    }

    public void setZhengwen(String zhengwen) {
        this.zhengwen = zhengwen;
    }

    public String getGuard_gp01() {
        return guard_gp01;
    }

    public void setGuard_gp01(String guard_gp01) {
        this.guard_gp01 = guard_gp01;
    }

    public String getGuard_gp02() {
        return guard_gp02;
    }

    public void setGuard_gp02(String guard_gp02) {
        this.guard_gp02 = guard_gp02;
    }

    public String getBig_cover_img_url() {
        return big_cover_img_url;
    }

    public void setBig_cover_img_url(String big_cover_img_url) {
        this.big_cover_img_url = big_cover_img_url;
    }

    public String getTicket_count() {
        return ticket_count;
    }

    public void setTicket_count(String ticket_count) {
        this.ticket_count = ticket_count;
    }

    /**
     * Separate from img_url, img and cover_img_url: each of the four image fields keeps its own
     * value, and none is filled from another.
     */
    private String big_cover_img_url;

    public String getRecommend_count() {
        return recommend_count;
    }

    public void setRecommend_count(String recommend_count) {
        this.recommend_count = recommend_count;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getWa_count() {
        return wa_count;
    }

    public void setWa_count(String wa_count) {
        this.wa_count = wa_count;
    }

    public String getTicket_monthly() {
        return ticket_monthly;
    }

    public void setTicket_monthly(String ticket_monthly) {
        this.ticket_monthly = ticket_monthly;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<BookDetail> getBangData() {
        return bangData;
    }

    public void setBangData(List<BookDetail> bangData) {
        this.bangData = bangData;
    }

    public String getGuild_count() {
        return guild_count;
    }

    public void setGuild_count(String guild_count) {
        this.guild_count = guild_count;
    }

    public boolean isSign_status() {
        return sign_status;
    }

    public void setSign_status(boolean sign_status) {
        this.sign_status = sign_status;
    }

    public String getContinue_sign() {
        return continue_sign;
    }

    public void setContinue_sign(String continue_sign) {
        this.continue_sign = continue_sign;
    }

    public String getLastReadTime() {
        return lastReadTime;
    }

    public void setLastReadTime(String lastReadTime) {
        this.lastReadTime = lastReadTime;
    }

    public Chapter getLastReadChapter() {
        return lastReadChapter;
    }

    public void setLastReadChapter(Chapter lastReadChapter) {
        this.lastReadChapter = lastReadChapter;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getProgress_activity() {
        return progress_activity;
    }

    public void setProgress_activity(String progress_activity) {
        this.progress_activity = progress_activity;
    }

    public String getTotal_review_count() {
        return total_review_count;
    }

    public void setTotal_review_count(String total_review_count) {
        this.total_review_count = total_review_count;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    public String getBaogeng_info() {
        return baogeng_info;
    }

    public void setBaogeng_info(String baogeng_info) {
        this.baogeng_info = baogeng_info;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getBook() {
        return book;
    }

    public void setBook(String book) {
        this.book = book;
    }

    public String getV_book() {
        return v_book;
    }

    public void setV_book(String v_book) {
        this.v_book = v_book;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getV_author() {
        return v_author;
    }

    public void setV_author(String v_author) {
        this.v_author = v_author;
    }

    public String getPenname() {
        return penname;
    }

    public void setPenname(String penname) {
        this.penname = penname;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFullflag() {
        return fullflag;
    }

    public void setFullflag(String fullflag) {
        this.fullflag = fullflag;
    }

    public String getClass_a() {
        return class_a;
    }

    public void setClass_a(String class_a) {
        this.class_a = class_a;
    }

    public String getPublic_size() {
        return public_size;
    }

    public void setPublic_size(String public_size) {
        this.public_size = public_size;
    }

    public String getU_time() {
        return u_time;
    }

    public void setU_time(String u_time) {
        this.u_time = u_time;
    }

    public String getV_u_chapter() {
        return v_u_chapter;
    }

    public void setV_u_chapter(String v_u_chapter) {
        this.v_u_chapter = v_u_chapter;
    }

    public String getU_chapter() {
        return u_chapter;
    }

    public void setU_chapter(String u_chapter) {
        this.u_chapter = u_chapter;
    }

    public String getFree_book_status() {
        return free_book_status;
    }

    public void setFree_book_status(String free_book_status) {
        this.free_book_status = free_book_status;
    }

    public String getCover_img_url() {
        return cover_img_url;
    }

    public void setCover_img_url(String cover_img_url) {
        this.cover_img_url = cover_img_url;
    }

    public String getIsfree() {
        return isfree;
    }

    public void setIsfree(String isfree) {
        this.isfree = isfree;
    }

    public String getFollow_count() {
        return follow_count;
    }

    public void setFollow_count(String follow_count) {
        this.follow_count = follow_count;
    }

    /**
     * chapter_num and downLoadProgress are ints that default to 0, while new_chapter between them
     * is a String that defaults to null.
     */
    private int chapter_num;
    private String new_chapter;
    private int downLoadProgress;

    public int getChapter_num() {
        return chapter_num;
    }

    public void setChapter_num(int chapter_num) {
        this.chapter_num = chapter_num;
    }

    public String getNew_chapter() {
        return new_chapter;
    }

    public void setNew_chapter(String new_chapter) {
        this.new_chapter = new_chapter;
    }

    public int getDownLoadProgress() {
        return downLoadProgress;
    }

    /**
     * Stores the value exactly as passed, with no range check, so negative or very large progress
     * values are kept as given.
     */
    public void setDownLoadProgress(int downLoadProgress) {
        this.downLoadProgress = downLoadProgress;
    }
}
