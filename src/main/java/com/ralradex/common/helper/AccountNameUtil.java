package com.ralradex.common.helper;

import com.ralradex.common.util.StringUtil;

/**
 * A login name the name pattern rejects is still valid when it is an e-mail address.
 */
public final class AccountNameUtil {

	public static boolean isValid(String name) {
		return StringUtil.isEmail(name);
	}
}
