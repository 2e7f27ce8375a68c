/*
 * Sits between PCCSManager.openClient and the SDK's open result, changing the shared opening,
 * opened and reconnect state that openClient, RetryConnectTask and the timeout task also read.
 */
package com.ralradex.pccs3;

import android.content.Context;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.common.helper.TaskRunner;
import com.ralradex.common.helper.ToastUtil;
import com.ralradex.common.util.LogUtil;
import com.ralradex.pccs3.callback.RetryTask;

/**
 * Result of imClient.open. Success marks the client open, drops the budget and runs the waiting
 * task. A failure retries as RetryConnectTask does, but only while a budget is set. The answer of
 * an open the timeout has given up on is ignored.
 */
final class OpenClientCallback extends AVIMClientCallback {
	final PCCSManager manager;
	final RetryTask callback;
	final Context context;      
	/**
	 * Copy of manager.opens taken at construction; openClient builds this after incrementing
	 * opens, so it matches the timeout task built for the same open.
	 */
	final int opens;

	OpenClientCallback(PCCSManager manager, RetryTask callback, Context context) {
		this.manager = manager;
		this.callback = callback;
		this.context = context;
		this.opens = manager.opens;
	}

	@Override
	public final void done(AVIMClient im, AVException e) {
		LogUtil.e("ImClient Open[" + manager.reconnect + "]");
		// A changed count means the timeout already gave this open up or another open started, so
		// acting here would run a second retry step for the same attempt.
		if (opens != manager.opens) return;
		try {
			manager.opening = false;
			if (e == null) {
				manager.opened = true;
				// -999 is the no-budget value, so the next openClient call installs a fresh retry
				// count.
				manager.reconnect = -999;
				if (callback != null) callback.execute();
			} else {
				if (manager.reconnect != -999) {
					LogUtil.e(e);

					LogUtil.d("PCCSManager.retryConnect.1");
					// The retry step must run on the main thread; from any other thread it is
					// posted as a RetryConnectTask.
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
		} catch (Exception ex) {
			LogUtil.e(ex);
			manager.reconnect = -999;
			if (callback != null) callback.onError(0, ex);
		}
	}
}
