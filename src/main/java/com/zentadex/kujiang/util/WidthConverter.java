/*
 * Converts between ASCII and fullwidth forms by shifting printable chars by a fixed offset. Both
 * directions return null for null and pass all other chars through unchanged.
 */
package com.zentadex.kujiang.util;

public class WidthConverter {

	static final char ASCII_START = 0x21;
	static final char ASCII_END = 0x7E;
	static final char FULL_WIDTH_START = 0xFF01;
	static final char FULL_WIDTH_END = 0xFF5E;
	/**
	 * The offset is the gap between the two ranges, 0xFF01 - 0x21 = 0xFEE0, so 'A' (0x41) becomes
	 * U+FF21.
	 */
	static final int WIDTH_OFFSET = 0xFEE0;
	static final char FULL_WIDTH_SPACE = 0x3000;
	static final char SPACE = 0x20;

	public static String toFullWidth(String text) {
		if (text == null)
			return text;
		else {
			StringBuilder result = new StringBuilder(text.length());
			char[] chars = text.toCharArray();
			for (int i = 0; i < chars.length; i++) {
				// The space lies below ASCII_START, so it gets its own mapping to U+3000.
				if (chars[i] == SPACE) {
					result.append(FULL_WIDTH_SPACE);
				} else if (chars[i] >= ASCII_START && chars[i] <= ASCII_END) {
					result.append((char) (chars[i] + WIDTH_OFFSET));
				} else {
					result.append(chars[i]);
				}
			}
			return result.toString();
		}
	}

	public static String toHalfWidth(String text) {
		if (text == null)
			return text;
		else {
			StringBuilder result = new StringBuilder(text.length());
			char[] chars = text.toCharArray();
			for (int i = 0; i < text.length(); i++) {
				if (chars[i] >= FULL_WIDTH_START && chars[i] <= FULL_WIDTH_END) {
					result.append((char) (chars[i] - WIDTH_OFFSET));
				} else if (chars[i] == FULL_WIDTH_SPACE) {
					result.append(SPACE);
				} else {
					result.append(chars[i]);
				}
			}
			return result.toString();
		}
	}

}
