package com.ralradex.pccs3;

import android.content.Context;

import com.ralradex.pccs3.callback.RetryTask;

/**
 * Reposts openClient onto the main thread; status carries the retry count.
 */
final class OpenClientTask implements Runnable {
	final PCCSManager manager;
	final Context context;
	final int status;
	final RetryTask callback;

	OpenClientTask(PCCSManager manager, Context context, int status, RetryTask callback) {
		this.manager = manager;
		this.context = context;
		this.status = status;
		this.callback = callback;
	}

	@Override
	public final void run() {
		manager.openClient(context, status, callback);
	}
}
