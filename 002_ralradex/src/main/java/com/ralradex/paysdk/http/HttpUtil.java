package com.ralradex.paysdk.http;

import com.ralradex.common.tools.Md5Util;

import java.util.List;

import org.apache.http.NameValuePair;

public final class HttpUtil {

	/**
	 * The request signature over the parameters: the values joined in order (null and "null" values
	 * left out, as PayHelper.signParams does), MD5 as lower-case hex, characters 8 to 24.
	 */
	public static String hashParams(List<? extends NameValuePair> params) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < params.size(); i++) {
			String value = params.get(i).getValue();
			if (value != null && !"null".equalsIgnoreCase(value)) {
				sb.append(value);
			}
		}
		return Md5Util.md5(sb.toString()).substring(8, 24);
	}
}
