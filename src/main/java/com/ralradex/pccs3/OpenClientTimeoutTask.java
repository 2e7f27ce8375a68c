package com.ralradex.pccs3;

import android.content.Context;

import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.common.helper.TaskRunner;
import com.ralradex.common.helper.ToastUtil;
import com.ralradex.common.util.LogUtil;
import com.ralradex.pccs3.callback.RetryTask;

/**
 * Fires 5 seconds after an open starts. If that open is still pending, it clears opening, gives
 * the open up (its late answer is ignored) and runs the same retry step as RetryConnectTask with a
 * fresh exception. If that open already finished, or a later one has started, it does nothing.
 */
final class OpenClientTimeoutTask implements Runnable {
	final PCCSManager manager;
	final Context context;
	final RetryTask callback;
	final int opens;

	OpenClientTimeoutTask(PCCSManager manager, Context context, RetryTask callback) {
		this.manager = manager;
		this.context = context;
		this.callback = callback;
		this.opens = manager.opens;
	}

	@Override
	public final void run() {
		if (manager.opening && opens == manager.opens) {
			LogUtil.e("Client Timeout");
			manager.opening = false;
			manager.opens++;
			Exception e = new Exception();
			LogUtil.d("PCCSManager.retryConnect.1");
			if (TaskRunner.isMainThread()) {
				if (!manager.opened) {
					if (manager.opening) {
						callback.onError(2, new Exception());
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
}
