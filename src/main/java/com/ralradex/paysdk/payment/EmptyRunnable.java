package com.ralradex.paysdk.payment;

/**
 * A task that does nothing.
 */
final class EmptyRunnable implements Runnable {

	EmptyRunnable() {
	}

	@Override
	public final void run() {
	}
}
