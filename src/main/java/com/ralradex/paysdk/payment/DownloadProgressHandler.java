package com.ralradex.paysdk.payment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralradex.paysdk.JodoPlaySDKStatusCode;

/**
 * Shows the download progress (message 77: arg1 bytes so far, arg2 total bytes) in the overlay
 * and passes it on to the game's handler. Bound to the main looper, as UnzipManager creates it
 * when the class is first used, on whatever thread that is.
 */
final class DownloadProgressHandler extends Handler {

	DownloadProgressHandler() {
		super(Looper.getMainLooper());
	}

	@Override
	public final void handleMessage(final Message msg) {
		if (msg.what != JodoPlaySDKStatusCode.DOWNLOAD_PROGRESS) {
			return;
		}
		final int bytes = msg.arg1;
		final int total = msg.arg2;
		if (UnzipManager.progressBar != null && total > 0) {
			UnzipManager.progressBar.setMax(total);
			UnzipManager.progressBar.setProgress(bytes);
		}
		if (UnzipManager.belowText != null && total > 0) {
			UnzipManager.belowText.setText((int) (bytes * 100L / total) + "%");
		}
		if (UnzipManager.callback != null) {
			UnzipManager.callback.sendMessage(UnzipManager.callback.obtainMessage(JodoPlaySDKStatusCode.DOWNLOAD_PROGRESS, bytes, total));
		}
	}
}
