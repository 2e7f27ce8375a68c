package com.ralradex.paysdk.security;

import com.ralradex.common.tools.Md5Util;

/**
 * The form a password is sent in: the MD5 of its UTF-8 bytes as 32 lower-case hex digits.
 */
public final class PasswordUtil {

	public static String encrypt(String password) {
		return Md5Util.md5(password == null ? "" : password);
	}
}
