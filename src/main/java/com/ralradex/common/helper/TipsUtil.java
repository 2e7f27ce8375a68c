package com.ralradex.common.helper;

import android.content.Context;
import android.widget.Toast;

/**
 * A long toast, for tips too long to read in a short one.
 */
public final class TipsUtil {

	public static void show(String message, Context context) {
		ToastUtil.toast(message, context, Toast.LENGTH_LONG);
	}
}
