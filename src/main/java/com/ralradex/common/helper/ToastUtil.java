/*
 * Every public method passes its message to toast and differs only in duration: short for show,
 * showToast and showTip, long for showError.
 */
package com.ralradex.common.helper;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Centred toasts, message first. Safe from any thread: the toast is shown on the main thread.
 */
public final class ToastUtil {

	static void toast(final String message, final Context context, final int duration) {
		// A null context shows nothing, rather than failing inside makeText.
		if (context == null) {
			return;
		}
		TaskRunner.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				Toast toast = Toast.makeText(context, message, duration);
				// Zero offsets keep the toast exactly at the centre of the screen.
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		});
	}

	public static void show(String message, Context context) {
		toast(message, context, Toast.LENGTH_SHORT);
	}

	public static void showToast(String message, Context context) {
		toast(message, context, Toast.LENGTH_SHORT);
	}

	public static void showTip(String message, Context context) {
		toast(message, context, Toast.LENGTH_SHORT);
	}

	public static void showError(String message, Context context) {
		toast(message, context, Toast.LENGTH_LONG);
	}
}
