package com.ralradex.paysdk.http;

import com.ralradex.paysdk.payment.PayHelper;

import java.util.List;

import org.apache.http.NameValuePair;

public final class HttpUtil {

	/**
	 * The request signature over the parameters' values, in order, as PayHelper.signParams makes it.
	 */
	public static String hashParams(List<? extends NameValuePair> params) {
		String[] values = new String[params.size()];
		for (int i = 0; i < values.length; i++) {
			values[i] = params.get(i).getValue();
		}
		return PayHelper.signParams(values);
	}
}
