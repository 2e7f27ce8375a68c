/*
 * Hashes text to a lower-case hex MD5 string and turns any checked failure into an
 * IllegalStateException.
 */
package com.ralradex.common.tools;

import java.security.MessageDigest;

public final class Md5Util {

	/**
	 * The MD5 of the UTF-8 bytes, as 32 lower-case hex digits.
	 */
	public static String md5(String text) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			byte[] digest = md5.digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder(digest.length * 2);
			for (int i = 0; i < digest.length; i++) {
				// Masking before the shift stops sign extension: byte 0xAB (-85) gives 0xA0 >>> 4
				// = 10, so 'a', then 0xB gives 'b'.
				sb.append(Character.forDigit((digest[i] & 0xf0) >>> 4, 16));
				sb.append(Character.forDigit(digest[i] & 0xf, 16));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
