package com.ralradex.common.helper;

import com.ralradex.common.util.StringUtil;

/**
 * StringUtil's checks under the names the login screens use.
 */
public final class TextUtil {

	public static boolean isEmpty(String s) {
		return StringUtil.isEmpty(s);
	}

	public static boolean isEmail(String s) {
		return StringUtil.isEmail(s);
	}
}
