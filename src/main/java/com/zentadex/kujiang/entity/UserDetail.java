/*
 * Serializable bean that holds one user's profile: status flags kept as strings, a numeric pay
 * level, name and join-date text, and lists of guilds and books. Each getter returns the stored
 * reference itself, so a caller that changes a returned list changes the bean's list.
 */
package com.zentadex.kujiang.entity;

import java.io.Serializable;
import java.util.List;

public class UserDetail implements Serializable {
	/**
	 * Flags such as this one are strings, not booleans, so callers must compare their text rather
	 * than test them as true or false.
	 */
	private String is_bronze;
	private String member_type;
	private String is_vip;
	/**
	 * Primitive int, so a bean whose setter was never called reports 0 here, not null.
	 */
	private int pay_level;
	private String user;
	private String v_user;
	private String penname;
	private String join_date;
	/**
	 * The three lists stay null until their setters run; callers must check for null before
	 * iterating.
	 */
	private List<Guild> my_guilds;
	private List<BookDetail> author_book;
	private List<BookDetail> zhui_book;

	public String getIs_bronze() {
		return is_bronze;
	}

	public void setIs_bronze(String is_bronze) {
		this.is_bronze = is_bronze;
	}

	public String getMember_type() {
		return member_type;
	}

	public void setMember_type(String member_type) {
		this.member_type = member_type;
	}

	public String getIs_vip() {
		return is_vip;
	}

	public void setIs_vip(String is_vip) {
		this.is_vip = is_vip;
	}

	public int getPay_level() {
		return pay_level;
	}

	public void setPay_level(int pay_level) {
		this.pay_level = pay_level;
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

	public String getPenname() {
		return penname;
	}

	public void setPenname(String penname) {
		this.penname = penname;
	}

	public String getJoin_date() {
		return join_date;
	}

	public void setJoin_date(String join_date) {
		this.join_date = join_date;
	}

	public List<Guild> getMy_guilds() {
		return my_guilds;
	}

	public void setMy_guilds(List<Guild> my_guilds) {
		this.my_guilds = my_guilds;
	}

	public List<BookDetail> getAuthor_book() {
		return author_book;
	}

	public void setAuthor_book(List<BookDetail> author_book) {
		this.author_book = author_book;
	}

	public List<BookDetail> getZhui_book() {
		return zhui_book;
	}

	public void setZhui_book(List<BookDetail> zhui_book) {
		this.zhui_book = zhui_book;
	}

}
