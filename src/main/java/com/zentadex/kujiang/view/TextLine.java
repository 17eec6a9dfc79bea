/*
 * Holds one laid-out line as four plain fields with get/set pairs and no checks, so whoever fills
 * it must keep start at or before the inclusive end.
 */
package com.zentadex.kujiang.view;

/**
 * 一行排好的文字: 内容中的起止下标(end含在内), 所在行位置(以行高为单位, 段落间多半行), 以及每个字间多出的宽度(负数为要补的空隙).
 */
public class TextLine {
	private float line;
	private int start;
	private int end;
	private float spacing;

	public float getLine() {
		return line;
	}

	public void setLine(float line) {
		this.line = line;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getEnd() {
		return end;
	}

	public void setEnd(int end) {
		this.end = end;
	}

	public float getSpacing() {
		return spacing;
	}

	public void setSpacing(float spacing) {
		this.spacing = spacing;
	}
}
