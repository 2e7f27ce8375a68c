/*
 * Runs one step of the bounded client reconnect on the main thread, reposting itself until it gets
 * there. While the client is closed and no open is in flight, it spends one unit of
 * manager.reconnect on another openClient or, once the budget is gone, resets it to -999 and
 * reports error 0 with the stored exception.
 */
package com.ralradex.pccs3;

import android.content.Context;

import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.common.helper.TaskRunner;
import com.ralradex.common.helper.ToastUtil;
import com.ralradex.common.util.LogUtil;
import com.ralradex.pccs3.callback.RetryTask;

final class RetryConnectTask implements Runnable {
	final PCCSManager manager;
	final Context context;
	final RetryTask callback;
	final Exception e;

	RetryConnectTask(PCCSManager manager, Context context, RetryTask callback, Exception e) {
		this.manager = manager;
		this.context = context;
		this.callback = callback;
		this.e = e;
	}

	@Override
	public final void run() {
		LogUtil.d("PCCSManager.retryConnect.1");
		if (TaskRunner.isMainThread()) {
			if (!manager.opened) {
				// Another open is already in flight, so it reports code 2 instead of starting a
				// parallel one.
				if (manager.opening) {
					if (callback != null) callback.onError(2, new Exception());
				} else {
					boolean retry = (manager.reconnect - 1 > 0) ? true : false;
					if (retry) {
						ToastUtil.show(ResourceUtil.getString(context, "jodoplay_service_retry_connect", "") + manager.reconnect, context);

						manager.reconnect--;
						manager.openClient(context, manager.reconnect, callback);
					} else {
						manager.reconnect = -999;

						if (callback != null) callback.onError(0, e);
						LogUtil.d("PCCSManager.retryConnect.2");
					}
				}
			}
		} else {
			TaskRunner.post(new RetryConnectTask(manager, context, callback, e));
		}
	}
}
