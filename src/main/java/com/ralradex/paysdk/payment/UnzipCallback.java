package com.ralradex.paysdk.payment;

import com.ralradex.common.tools.ZipUtil;
import com.ralradex.paysdk.JodoPlaySDKStatusCode;

/**
 * Sends the unzip progress of a task to its handler: message 200, arg1 entries done, arg2 entries
 * in all.
 */
final class UnzipCallback implements ZipUtil.UnzipListener {
	final UnzipTask task;

	UnzipCallback(final UnzipTask task) {
		this.task = task;
	}

	@Override
	public final void onProgress(final int done, final int total) {
		this.task.handler.sendMessage(this.task.handler.obtainMessage(JodoPlaySDKStatusCode.UNZIP_PROGRESS, done, total));
	}
}
