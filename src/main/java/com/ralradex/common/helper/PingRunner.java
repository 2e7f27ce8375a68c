package com.ralradex.common.helper;

import android.content.Context;

import java.net.InetAddress;

public final class PingRunner {

	/**
	 * Tries the address counts[1] times in the background, each try waiting up to timeout ms for
	 * an answer, counts the answers, then tells the callback.
	 */
	public static void start(Context context, final PingTask task, final IpCallback callback) {
		TaskRunner.runAsync(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < task.counts[1]; i++) {
					task.counts[0]++;
					boolean reached = false;
					try {
						reached = InetAddress.getByName(task.ip).isReachable(task.timeout);
					} catch (Exception e) {
						reached = false;
					}
					if (reached) {
						task.counts[2]++;
					} else {
						task.counts[3]++;
					}
				}
				if (callback != null) {
					callback.onPingFinished(task);
				}
			}
		});
	}
}
