/*
 * openClient posts this task when called off the main thread, and run repeats that call with the
 * same context, retry count and callback.
 */
package com.ralradex.pccs3;

import android.content.Context;

import com.ralradex.pccs3.callback.RetryTask;

/**
 * Reposts openClient onto the main thread with the retry count.
 */
final class OpenClientTask implements Runnable {
	final PCCSManager manager;
	final Context context;
	/**
	 * Becomes the retry budget only if manager.reconnect is still -999 when openClient runs.
	 */
	final int retry;
	final RetryTask callback;

	OpenClientTask(PCCSManager manager, Context context, int retry, RetryTask callback) {
		this.manager = manager;
		this.context = context;
		this.retry = retry;
		this.callback = callback;
	}

	@Override
	public final void run() {
		manager.openClient(context, retry, callback);
	}
}
