/*
 * Converts between byte arrays and standard Base64 text, using the A–Z, a–z, 0–9, '+', '/'
 * alphabet with '=' padding. A static block fills both tables once: ENCODE_TABLE maps a 6-bit
 * value to a char, and DECODE_TABLE maps an ASCII char to a 6-bit value or -1. encode packs every
 * 3 bytes into 4 chars and pads a final 1- or 2-byte remainder. decode strips whitespace in place,
 * reverses the mapping and returns null on malformed input.
 */
package com.zentadex.kujiang.util;

/**
 * BASE64编码类
 */

public final class Base64Util {

	private static final int ASCII_SIZE = 128;
	private static final int ENCODE_SIZE = 64;
	private static final int BITS_PER_GROUP = 24;
	private static final int BITS_PER_BYTE = 8;
	private static final int BITS_PER_HALF_GROUP = 16;
	private static final int NIBBLE_SIZE = 4;
	private static final int BYTE_SIGN_BIT = -128; // 10000000
	private static char PAD_CHAR = '=';

	private static byte[] DECODE_TABLE = new byte[ASCII_SIZE];
	private static char[] ENCODE_TABLE = new char[ENCODE_SIZE];

	static {
		int i;
		int index;
		for (i = 0; i < ASCII_SIZE; ++i) {
			// Every slot starts at -1 so that isBase64Char rejects each char not assigned below,
			// including '=' and whitespace.
			DECODE_TABLE[i] = -1;
		}

		// base64 encoding
		// 0-25: A to Z
		// 26-51: a-z
		// 52-61: 0-9
		for (i = 'Z'; i >= 'A'; --i) {
			index = i - 'A';
			DECODE_TABLE[i] = (byte) index;
		}
		for (i = 'z'; i >= 'a'; --i) {
			index = i - 'a' + 26;
			DECODE_TABLE[i] = (byte) index;
		}
		for (i = '9'; i >= '0'; --i) {
			index = i - '0' + 52;
			DECODE_TABLE[i] = (byte) index;
		}

		// 62: +
		DECODE_TABLE['+'] = 62;

		// 63: /
		DECODE_TABLE['/'] = 63;
		for (i = 0; i <= 25; ++i) {
			ENCODE_TABLE[i] = (char) ('A' + i);
		}

		for (i = 26, index = 0; i <= 51; ++i, ++index) {
			ENCODE_TABLE[i] = (char) ('a' + index);
		}

		for (i = 52, index = 0; i <= 61; ++i, ++index) {
			ENCODE_TABLE[i] = (char) ('0' + index);
		}

		ENCODE_TABLE[62] = '+';
		ENCODE_TABLE[63] = '/';
	}

	private static boolean isWhitespace(char ch) {
		return ch == ' ' || ch == '\r' || ch == '\n' || ch == '\t';
	}

	private static boolean isPadChar(char ch) {
		return ch == PAD_CHAR;
	}

	private static boolean isBase64Char(char ch) {
		// The ch < ASCII_SIZE test runs first, so a non-ASCII char never indexes past the
		// 128-entry table.
		return ch < ASCII_SIZE && DECODE_TABLE[ch] != -1;
	}

	public static String encode(byte[] data) {
		if (data == null) {
			return null;
		}

		// The output is sized by counting bits. For example, 5 bytes give 40 bits, groupCount 1
		// and remainder 16, so 8 chars are allocated and the last one is '='.
		int bits = data.length * BITS_PER_BYTE;

		if (bits == 0) {
			return "";
		}

		int remainder = bits % BITS_PER_GROUP;
		int groupCount = bits / BITS_PER_GROUP;
		int encodeSize = (remainder == 0) ? 4 * groupCount : 4 * (groupCount + 1);
		char[] encodeData = new char[encodeSize];

		int input = 0;
		int output = 0;

		for (int i = 0; i < groupCount; ++i) {
			byte b1 = data[input++];
			byte b2 = data[input++];
			byte b3 = data[input++];

			byte l1 = (byte) (b2 & 0x0F); // 00001111
			byte l2 = (byte) (b1 & 0x03); // 00000011
			// Shifting a negative byte right copies its sign bit, and the XOR clears those copied
			// ones. For example, b1 = 0x80 becomes 0xFFFFFFE0 after >> 2, and ^ 0xC0 leaves 0x20 =
			// 32 once cast to byte, the same result as an unsigned shift.
			byte h1 = (byte) (((b1 & BYTE_SIGN_BIT) == 0) ? b1 >> 2 : (b1 >> 2) ^ 0xC0);
			byte h2 = (byte) (((b2 & BYTE_SIGN_BIT) == 0) ? b2 >> 4 : (b2 >> 4) ^ 0xF0);
			byte h3 = (byte) (((b3 & BYTE_SIGN_BIT) == 0) ? b3 >> 6 : (b3 >> 6) ^ 0xFC);

			// this won't throw ArrayOutofBoundsException,
			// I promise it! :)
			encodeData[output++] = ENCODE_TABLE[h1];
			encodeData[output++] = ENCODE_TABLE[h2 | (l2 << 4)];
			encodeData[output++] = ENCODE_TABLE[h3 | (l1 << 2)];
			encodeData[output++] = ENCODE_TABLE[b3 & 0x3F]; // 00111111
		}

		// One leftover byte yields two chars and two pad chars. The second char carries only the
		// byte's low 2 bits, shifted up.
		if (remainder == BITS_PER_BYTE) {
			byte b1 = data[input];
			byte l2 = (byte) (b1 & 0x03); // 00000011
			byte h1 = (byte) (((b1 & BYTE_SIGN_BIT) == 0) ? b1 >> 2 : (b1 >> 2) ^ 0xC0);

			encodeData[output++] = ENCODE_TABLE[h1];
			encodeData[output++] = ENCODE_TABLE[l2 << 4];
			encodeData[output++] = PAD_CHAR;
			encodeData[output++] = PAD_CHAR;
		} else if (remainder == BITS_PER_HALF_GROUP) {
			byte b1 = data[input];
			byte b2 = data[input + 1];

			byte l1 = (byte) (b2 & 0x0F); // 00001111
			byte l2 = (byte) (b1 & 0x03); // 00000011
			byte h1 = (byte) (((b1 & BYTE_SIGN_BIT) == 0) ? b1 >> 2 : (b1 >> 2) ^ 0xC0);
			byte h2 = (byte) (((b2 & BYTE_SIGN_BIT) == 0) ? b2 >> 4 : (b2 >> 4) ^ 0xF0);

			encodeData[output++] = ENCODE_TABLE[h1];
			encodeData[output++] = ENCODE_TABLE[h2 | (l2 << 4)];
			encodeData[output++] = ENCODE_TABLE[l1 << 2];
			encodeData[output++] = PAD_CHAR;
		}

		return new String(encodeData);
	}

	public static byte[] decode(String encoded) {
		if (encoded == null) {
			return null;
		}

		char[] base64Data = encoded.toCharArray();
		// remove white spaces
		int len = stripWhitespace(base64Data);

		// len counts only the non-whitespace chars, so "TW Fu" with a space has length 4 and
		// passes this check.
		if (len % NIBBLE_SIZE != 0) {
			return null;// should be divisible by four
		}

		int numberQuadruple = (len / NIBBLE_SIZE);

		// The empty string, or input made only of whitespace, decodes to an empty array rather
		// than null.
		if (numberQuadruple == 0) {
			return new byte[0];
		}

		byte b1, b2, b3, b4;
		byte l1, h1, h2, h3;
		char ch1, ch2, ch3, ch4;
		int i;

		byte[] decodedData = new byte[numberQuadruple * 3];

		int input = 0;
		int output = 0;

		// all quadruples but the last one
		for (i = 0; i < numberQuadruple - 1; i++) {
			ch1 = base64Data[input++];
			ch2 = base64Data[input++];
			ch3 = base64Data[input++];
			ch4 = base64Data[input++];
			if (!isBase64Char(ch1) || !isBase64Char(ch2) || !isBase64Char(ch3) || !isBase64Char(ch4)) {
				return null;// illegal characters?
			}
			b1 = DECODE_TABLE[ch1];
			b2 = DECODE_TABLE[ch2];
			b3 = DECODE_TABLE[ch3];
			b4 = DECODE_TABLE[ch4];

			l1 = (byte) (b2 & 0x0F); // 00001111
			// The inputs are 6-bit values from 0 to 63, so >> needs no sign masking, and the byte
			// casts drop any bits shifted past 8.
			h1 = (byte) ((b1 << 2) | (b2 >> 4));
			h2 = (byte) ((l1 << 4) | ((b3 >> 2) & 0x0F));
			h3 = (byte) ((b3 << 6) | b4);

			decodedData[output++] = h1;
			decodedData[output++] = h2;
			decodedData[output++] = h3;
		}
		// The last quadruple is decoded separately because only it may hold '=' padding. A '=' in
		// any earlier quadruple fails isBase64Char and returns null.
		byte[] lastData;
		ch1 = base64Data[input++];
		ch2 = base64Data[input++];
		if (!isBase64Char(ch1) || !isBase64Char(ch2)) {
			return null;// illegal characters?
		}
		b1 = DECODE_TABLE[ch1];
		b2 = DECODE_TABLE[ch2];
		ch3 = base64Data[input++];
		ch4 = base64Data[input++];
		if (!isBase64Char(ch3) || !isBase64Char(ch4)) {
			// Only the "xx==" and "xxx=" forms are accepted; "xx=y" falls to the final else and
			// returns null.
			if (isPadChar(ch3) && isPadChar(ch4)) {
				if ((b2 & 0x0F) != 0) { // last 4 bits should be zero
					return null;
				}
				// Here i equals numberQuadruple - 1 and output equals i * 3, so the result holds
				// one byte after the full groups. For example, "TQ==" gives b1 = 19 and b2 = 16,
				// and the single byte is (19 << 2) | 1 = 0x4D.
				lastData = new byte[i * 3 + 1];
				System.arraycopy(decodedData, 0, lastData, 0, i * 3);
				lastData[output] = (byte) (b1 << 2 | b2 >> 4);
				return lastData;
			} else if (!isPadChar(ch3) && isPadChar(ch4)) {
				b3 = DECODE_TABLE[ch3];
				if ((b3 & 0x03) != 0) { // last 2 bits should be zero
					return null;
				}
				lastData = new byte[i * 3 + 2];
				System.arraycopy(decodedData, 0, lastData, 0, i * 3);
				lastData[output++] = (byte) (b1 << 2 | b2 >> 4);
				lastData[output] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
				return lastData;
			} else {
				return null;
			}
		} // end of if (!isBase64Char (c3) || !isBase64Char (c4))
		b3 = DECODE_TABLE[ch3];
		b4 = DECODE_TABLE[ch4];
		l1 = (byte) (b2 & 0x0F); // 00001111
		h1 = (byte) ((b1 << 2) | (b2 >> 4));
		h2 = (byte) ((l1 << 4) | ((b3 >> 2) & 0x0F));
		h3 = (byte) ((b3 << 6) | b4);
		decodedData[output++] = h1;
		decodedData[output++] = h2;
		decodedData[output++] = h3;
		return decodedData;
	}

	/**
	 * Compacts data in place by moving each non-whitespace char to the left. Chars past the
	 * returned length are leftovers that callers must ignore. Returns 0 for null.
	 */
	private static int stripWhitespace(char[] data) {
		int len = 0;

		if (data == null)
			return len;

		for (int i = 0, ei = data.length; i < ei; ++i) {
			if (isWhitespace(data[i])) {
				continue;
			}
			data[len++] = data[i];
		}
		return len;
	}
}
