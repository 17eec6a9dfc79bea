/*
 * Static helpers for laying out text: character classification, text width measured with an
 * Android Paint, and string normalisation.
 */
package com.zentadex.kujiang.util;

import android.graphics.Paint;

public class TextLayoutUtils {

	public static String expandSpaces(String line) {
		// replaceAll takes a regex, but a single space matches literally, so each space becomes
		// six spaces.
		return line.replaceAll(" ", "      ");
	}

	public static String flattenNewlines(String line) {
		return line.replaceAll("\n", " ");
	}

	public static boolean isAlphanumeric(char c) {
		return (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9');
	}

	public static boolean isAsciiPunctuation(char c) {
		// Covers the four ASCII runs that lie between digits and letters, so alphanumerics, the
		// space and control chars all return false.
		return (c >= '!' && c <= '/') || (c >= ':' && c <= '@') || (c >= '[' && c <= '`') || (c >= '{' && c <= '~');
	}

	public static boolean isCjkPunctuation(char c) {
		Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
		return ub == Character.UnicodeBlock.GENERAL_PUNCTUATION
				|| ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
				|| ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
	}

	public static float measureTextWidth(String text, Paint paint) {
		float result = 0;
		// Null or empty text and a null paint all measure as 0.
		if (text == null || text.equals("") || paint == null) {
			return result;
		}
		int length = text.length();
		float[] widths = new float[length];
		paint.getTextWidths(text, widths);
		for (int i = 0; i < length; i++) {
			result += widths[i];
		}
		return result;
	}

	public static boolean isOpeningBracket(char c) {
		if (c == '“' || c == '《' || c == '（' || c == '【' || c == '(' || c == '<' || c == '[' || c == '{') {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isClosingBracket(char c) {
		if (c == '”' || c == '》' || c == '）' || c == '】' || c == ')' || c == '>' || c == ']' || c == '}') {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 替换为半角字符
	 */
	public static String normalizeFullWidth(String text) {
		// Only chars in the three punctuation blocks change. U+3000 becomes a plain space, and
		// fullwidth forms strictly between U+FF00 and U+FF5F are shifted down by WIDTH_OFFSET, so
		// U+FF01 minus 0xFEE0 gives '!'. A null text throws.
		char[] charData = text.toCharArray();
		for (int t = 0; t < charData.length; t++) {
			if (isCjkPunctuation(charData[t])) {
				if (charData[t] == '\u3000') {
					charData[t] = ' ';
				} else if (charData[t] > '\uff00' && charData[t] < '\uff5f') {
					charData[t] -= WidthConverter.WIDTH_OFFSET;
				}
			}
		}
		return new String(charData);
	}
}
