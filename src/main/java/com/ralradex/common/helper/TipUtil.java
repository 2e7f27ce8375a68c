/*
 * Shows a short, centred toast through ToastUtil.showTip.
 */
package com.ralradex.common.helper;

import android.content.Context;

public final class TipUtil {

	public static void showTip(String message, Context context) {
		ToastUtil.showTip(message, context);
	}
}
