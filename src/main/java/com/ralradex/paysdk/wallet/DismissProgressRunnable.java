/*
 * Task that calls GooglePayActivityOld.dismissProgress when run.
 */
package com.ralradex.paysdk.wallet;

final class DismissProgressRunnable implements Runnable {

	DismissProgressRunnable() {
	}

	@Override
	public final void run() {
		GooglePayActivityOld.dismissProgress();
	}
}
