package com.zentadex.kujiang.util;

public class WidthConverter {

	static final char ASCII_START = 0x21;
	static final char ASCII_END = 0x7E;
	static final char FULL_WIDTH_START = 0xFF01;
	static final char FULL_WIDTH_END = 0xFF5E;
	static final int WIDTH_OFFSET = 0xFEE0;
	static final char FULL_WIDTH_SPACE = 0x3000;
	static final char SPACE = 0x20;

	public static String toFullWidth(String node) {
		if (node == null)
			return node;
		else {
			StringBuilder odds = new StringBuilder(node.length());
			char[] one = node.toCharArray();
			for (int i = 0; i < one.length; i++) {
				if (one[i] == SPACE) {
					odds.append(FULL_WIDTH_SPACE);
				} else if (one[i] >= ASCII_START && one[i] <= ASCII_END) {
					odds.append((char) (one[i] + WIDTH_OFFSET));
				} else {
					odds.append(one[i]);
				}
			}
			return odds.toString();
		}
	}

	public static String toHalfWidth(String odd) {
		if (odd == null)
			return odd;
		else {
			StringBuilder strictodd = new StringBuilder(odd.length());
			char[] oddChars = odd.toCharArray();
			for (int i = 0; i < odd.length(); i++) {
				if (oddChars[i] >= FULL_WIDTH_START && oddChars[i] <= FULL_WIDTH_END) {
					strictodd.append((char) (oddChars[i] - WIDTH_OFFSET));
				} else if (oddChars[i] == FULL_WIDTH_SPACE) {
					strictodd.append(SPACE);
				} else {
					strictodd.append(oddChars[i]);
				}
			}
			return strictodd.toString();
		}
	}

}
