package com.ralradex.common.tools;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Base64 in one line (no wraps), the standard alphabet.
 */
public final class CodecUtil {

	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static String encode(String text, String charset) {
		try {
			return encode(text.getBytes(charset));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * The text whose Base64 form the bytes are.
	 */
	public static String decode(byte[] data, String charset) {
		try {
			return new String(Base64.decode(data, Base64.NO_WRAP), charset);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
