/*
 * Task that, when run, passes its stored handler to UnzipResultNotifier.notifyHandler.
 */
package com.ralradex.paysdk.payment;

import android.os.Handler;

final class CommitRunnable implements Runnable {

	final Handler handler;

	CommitRunnable(final Handler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		UnzipResultNotifier.notifyHandler(this.handler);
	}
}
