package com.ralradex.common.helper;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One handler on the main looper for UI work and one pool of worker threads for background work.
 */
public final class TaskRunner {

	private static Handler mainHandler;
	private static final ExecutorService executor = Executors.newCachedThreadPool();

	private static synchronized Handler getMainHandler() {
		if (mainHandler == null) {
			mainHandler = new Handler(Looper.getMainLooper());
		}
		return mainHandler;
	}

	public static boolean isMainThread() {
		return Looper.myLooper() == Looper.getMainLooper();
	}

	/**
	 * Runs at once when called on the main thread, else posts to it.
	 */
	public static void runOnMainThread(Runnable r) {
		if (isMainThread()) {
			r.run();
		} else {
			post(r);
		}
	}

	public static void post(Runnable r) {
		getMainHandler().post(r);
	}

	public static void post(Runnable r, long delayMillis) {
		getMainHandler().postDelayed(r, delayMillis);
	}

	public static void postDelayed(Runnable r, long delayMillis) {
		getMainHandler().postDelayed(r, delayMillis);
	}

	public static void runDelayed(Runnable r, long delayMillis) {
		getMainHandler().postDelayed(r, delayMillis);
	}

	public static void runAsync(Runnable r) {
		executor.execute(r);
	}

	public static void runInBackground(Runnable r) {
		executor.execute(r);
	}

	public static void execute(Runnable r) {
		executor.execute(r);
	}

	public static void run(Runnable r) {
		executor.execute(r);
	}
}
