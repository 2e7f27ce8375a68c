package com.ralradex.common.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

/**
 * A message with an OK button. A dialog needs an Activity; from any other context the message is
 * shown as a long toast.
 */
public final class DialogUtil {

	public static void showMessage(final String message, final Context context) {
		if (!(context instanceof Activity)) {
			TipsUtil.show(message, context);
			return;
		}
		TaskRunner.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(context).setMessage(message)
						.setPositiveButton(android.R.string.ok, null).show();
			}
		});
	}
}
