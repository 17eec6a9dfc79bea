/*
 * Carries one chapter's data as a mutable, serializable record whose private fields each have a
 * plain getter and setter with no validation or conversion. Identifiers, prices, counts and times
 * are all Strings; only chapterIndex and index are ints, and both default to 0. A Chapter can hold
 * a list of ResReply entries and one UnSeal object, and BookDetail holds a Chapter as its
 * last-read position, so changing fields here also changes what a serialized BookDetail contains.
 */
package com.zentadex.kujiang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing a Chapter also writes every object in res_reply and the unseal_info object. Each
 * object stored there must therefore be serializable, or writing throws NotSerializableException.
 */
public class Chapter implements Serializable {
    /**
     * chapter and chapter_id, like book and book_id, are independent fields. Nothing keeps them in
     * step, so one may be set while the other stays null.
     */
    private String chapter;
    private String volumn;
    private String v_chapter;
    /**
     * prev_chapter and next_chapter are plain Strings, not Chapter objects, so this record gives
     * no direct way to reach the neighbouring Chapter itself.
     */
    private String prev_chapter;
    private String next_chapter;
    /**
     * Stored as a String, so sorting on it compares text: "10" comes before "9" unless the values
     * are parsed to numbers first.
     */
    private String order;
    private String create_time;
    private String update_time;
    private String public_time;
    private String forbidden_word_count;
    private String approve_fail_count;
    private String status;
    private String size;
    private String isvip;
    private String ispublic;
    private String isapply;
    private String lock;
    private String excavator;
    private String settime;
    private String timestamp;
    private String type;
    private String book;

    public String getBook_status() {
        return book_status;
    }

    public void setBook_status(String book_status) {
        this.book_status = book_status;
    }

    /**
     * Declared after its accessors; it is an ordinary field, separate from status.
     */
    private String book_status;

    private String platform;
    private String reply_sum;
    /**
     * The setter keeps the given list reference and the getter returns it as is, so callers share
     * one list. It is null until set.
     */
    private List<ResReply> res_reply;

    private String price;
    private String left_seconds;
    /**
     * Null when never set, so any code that reads seal_type or user from it must check for null
     * first.
     */
    private UnSeal unseal_info;//解封
    private String rc_count;


    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getReply_sum() {
        return reply_sum;
    }

    public void setReply_sum(String reply_sum) {
        this.reply_sum = reply_sum;
    }

    public List<ResReply> getRes_reply() {
        return res_reply;
    }

    public void setRes_reply(List<ResReply> res_reply) {
        this.res_reply = res_reply;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLeft_seconds() {
        return left_seconds;
    }

    public void setLeft_seconds(String left_seconds) {
        this.left_seconds = left_seconds;
    }

    public UnSeal getUnseal_info() {
        return unseal_info;
    }

    public void setUnseal_info(UnSeal unseal_info) {
        this.unseal_info = unseal_info;
    }

    public String getRc_count() {
        return rc_count;
    }

    public void setRc_count(String rc_count) {
        this.rc_count = rc_count;
    }

    public String getPrev_chapter() {
        return prev_chapter;
    }

    public void setPrev_chapter(String prev_chapter) {
        this.prev_chapter = prev_chapter;
    }

    public String getNext_chapter() {
        return next_chapter;
    }

    public void setNext_chapter(String next_chapter) {
        this.next_chapter = next_chapter;
    }

    private String link;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getChapter_time() {
        return chapter_time;
    }

    public void setChapter_time(String chapter_time) {
        this.chapter_time = chapter_time;
    }

    private String chapter_time;
    private String jf_name;
    private String jf_head;
    /**
     * is_vip and the earlier isvip are two unrelated fields. Setting either one never updates the
     * other, so code has to read whichever one was actually filled.
     */
    private String is_vip;

    public String getJf_name() {
        return jf_name;
    }

    public void setJf_name(String jf_name) {
        this.jf_name = jf_name;
    }

    public String getJf_head() {
        return jf_head;
    }

    public void setJf_head(String jf_head) {
        this.jf_head = jf_head;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getPs() {
        return ps;
    }

    public void setPs(String ps) {
        this.ps = ps;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    private String ps;
    private String intro;

    public String getV_book() {
        return v_book;
    }

    public void setV_book(String v_book) {
        this.v_book = v_book;
    }

    private String v_book;

    public String getBookCover() {
        return bookCover;
    }

    public void setBookCover(String bookCover) {
        this.bookCover = bookCover;
    }

    private String bookCover;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getVisitbuy() {
        return visitbuy;
    }

    public void setVisitbuy(String visitbuy) {
        this.visitbuy = visitbuy;
    }

    /**
     * chapterIndex and index are separate ints, both 0 until set. A 0 can therefore mean either
     * the first position or a value that was never assigned.
     */
    private int chapterIndex;
    /**
     * Holds the chapter text as one String, null until set. It is written out in full whenever the
     * Chapter is serialized.
     */
    private String content;
    private int index;
    private String visitbuy;

    public String getChapter() {
        return chapter;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public String getBook() {
        return book;
    }

    public void setBook(String book) {
        this.book = book;
    }

    public String getVolumn() {
        return volumn;
    }

    public void setVolumn(String volumn) {
        this.volumn = volumn;
    }

    public String getV_chapter() {
        return v_chapter;
    }

    public void setV_chapter(String v_chapter) {
        this.v_chapter = v_chapter;
    }

    public String getForbidden_word_count() {
        return forbidden_word_count;
    }

    public void setForbidden_word_count(String forbidden_word_count) {
        this.forbidden_word_count = forbidden_word_count;
    }

    public String getApprove_fail_count() {
        return approve_fail_count;
    }

    public void setApprove_fail_count(String approve_fail_count) {
        this.approve_fail_count = approve_fail_count;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getIsvip() {
        return isvip;
    }

    public void setIsvip(String isvip) {
        this.isvip = isvip;
    }

    public String getIspublic() {
        return ispublic;
    }

    public void setIspublic(String ispublic) {
        this.ispublic = ispublic;
    }

    public String getIsapply() {
        return isapply;
    }

    public void setIsapply(String isapply) {
        this.isapply = isapply;
    }

    public String getLock() {
        return lock;
    }

    public void setLock(String lock) {
        this.lock = lock;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getPublic_time() {
        return public_time;
    }

    public void setPublic_time(String public_time) {
        this.public_time = public_time;
    }

    public String getExcavator() {
        return excavator;
    }

    public void setExcavator(String excavator) {
        this.excavator = excavator;
    }

    public String getSettime() {
        return settime;
    }

    public void setSettime(String settime) {
        this.settime = settime;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * own_num, book_id and chapter_id are additional String fields. They are not derived from
     * book, chapter or the other fields above.
     */
    private String own_num;
    private String book_id;
    private String chapter_id;

    public String getOwn_num() {
        return own_num;
    }

    public void setOwn_num(String own_num) {
        this.own_num = own_num;
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }
}
