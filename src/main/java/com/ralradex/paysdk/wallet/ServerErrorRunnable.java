package com.ralradex.paysdk.wallet;

import com.ralradex.common.util.LogUtil;
import com.ralradex.paysdk.auth.SdkManager;

/**
 * The pay center could not be reached: the game is told and the error shown.
 */
final class ServerErrorRunnable implements Runnable {
	final GooglePayManager manager;

	ServerErrorRunnable(GooglePayManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		final String message = "Please reopen the payment page and try again";
		SdkManager.onOrderResult(GooglePayManager.cpOrderId, 5, message);
		if (manager != null) {
			try {
				manager.showErrorDialog(message);
			} catch (Exception e) {
				LogUtil.e(e);
			}
		}
	}
}
