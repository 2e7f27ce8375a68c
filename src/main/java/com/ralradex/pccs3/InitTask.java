/*
 * Moves an init request onto the main thread: doInit posts this task when called from another
 * thread, and run repeats doInit there with the same context and callback.
 */
package com.ralradex.pccs3;

import android.content.Context;

import com.ralradex.pccs3.callback.ResultCallback;

final class InitTask implements Runnable {
	final PCCSManager manager;
	final Context context;
	final ResultCallback callback;

	InitTask(PCCSManager manager, Context context, ResultCallback callback) {
		this.manager = manager;
		this.context = context;
		this.callback = callback;
	}

	@Override
	public final void run() {
		manager.doInit(context, callback);
	}
}
