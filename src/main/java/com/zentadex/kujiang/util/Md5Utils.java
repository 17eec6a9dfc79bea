/*
 * Computes the MD5 digest of a byte array and writes it as lowercase hex, 32 characters for the
 * 16-byte digest; any exception leaves the result null.
 */
package com.zentadex.kujiang.util;

import java.security.MessageDigest;

public class Md5Utils {
	private Md5Utils() {
	}

	public static final String md5Hex(byte[] bytes) {
		char[] hexchars = new char[] { '0', '1', '2', '3', '4', '5', '6', '7',
				'8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
		String result = null;

		try {
			MessageDigest messagedigest = MessageDigest
					.getInstance("MD5");
			messagedigest.update(bytes);

			byte[] digest = messagedigest.digest();
			int digestLen = digest.length;
			char[] chars = new char[digestLen * 2];
			int j = 0;
			for (byte digestByte : digest) {
				// Masking with 0xFF stops sign extension, so byte 0xAB gives high nibble 0xA and
				// then low nibble 0xB, written "ab".
				chars[j++] = hexchars[((digestByte & 0XFF) >>> 4)];
				chars[j++] = hexchars[(digestByte & 0xF)];
			}
			result = new String(chars);
		} catch (Exception e) {
		}
		return result;
	}

}
