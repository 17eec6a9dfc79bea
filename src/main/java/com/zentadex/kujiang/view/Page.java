/*
 * Holds the layout result for one reader page, which PageView reads when it draws. It carries the
 * laid-out lines, the first line index, the text height, the unblocking-user flag and any unlaid
 * raw text.
 */
package com.zentadex.kujiang.view;

import java.util.List;

/**
 * 一页的排版: 这一页的行, 页首的行位置, 文字高度(只有章末一页有), 是否在页底留出解封用户的位置, 以及不排版的整段文字.
 */
public class Page {
	private List<TextLine> lines;
	private boolean hasUser;
	/**
	 * Only the last page of a chapter has a value above 0, and PageView uses that test to decide
	 * whether to show the end-of-chapter block.
	 */
	private float height;
	/**
	 * The line index at the top of the page; PageView subtracts it from each line's index to get
	 * that line's row on the page.
	 */
	private float top;
	private List<Integer> indents;
	/**
	 * When non-empty, PageView draws this text as a wrapped block and ignores the lines.
	 */
	private String norender;

	public List<TextLine> getLines() {
		return lines;
	}

	public void setLines(List<TextLine> lines) {
		this.lines = lines;
	}

	public boolean isHasUser() {
		return hasUser;
	}

	public void setHasUser(boolean hasUser) {
		this.hasUser = hasUser;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public float getTop() {
		return top;
	}

	public void setTop(float top) {
		this.top = top;
	}

	public List<Integer> getIndents() {
		return indents;
	}

	public void setIndents(List<Integer> indents) {
		this.indents = indents;
	}

	public String getNorender() {
		return norender;
	}

	public void setNorender(String norender) {
		this.norender = norender;
	}
}
