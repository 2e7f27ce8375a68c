package com.ralradex.paysdk;

import android.content.Context;

import com.ralradex.common.helper.TaskRunner;
import com.ralradex.common.tools.PrefUtil;
import com.ralradex.common.util.LogUtil;
import com.ralradex.paysdk.auth.SdkManager;
import com.ralradex.paysdk.config.JodoConfig;
import com.ralradex.paysdk.interfaces.InitCallbackListener;
import com.ralradex.pccs3.callback.ResultCallback;

/**
 * Ends InitSDKService's work with the launch report's answer. The online config is stored whole
 * where JodoConfig reads it (JodoConfig.FILE, JodoConfig.KEY) and the account store is loaded;
 * then the game hears that init is done (or, in cs mode, the chat screen's callback). A failed
 * report is tried again retryCount times before init fails: the game gets INIT_FAIL.
 */
final class InitSDKCallback {

	private final InitSDKService service;
	private final Context context;
	private final boolean csMode;
	private final boolean isFirstRun;
	private final int retryCount;

	InitSDKCallback(InitSDKService service, Context context, boolean csMode, boolean isFirstRun, int retryCount) {
		this.service = service;
		this.context = context;
		this.csMode = csMode;
		this.isFirstRun = isFirstRun;
		this.retryCount = retryCount;
	}

	/**
	 * Before the report is sent. The chat screen hears of the start once, not at each try.
	 */
	void onStart() {
		if (csMode && isFirstRun) {
			TaskRunner.runOnMainThread(new Runnable() {

				@Override
				public void run() {
					ResultCallback cb = InitSDKService.initCallback;
					if (cb != null) {
						cb.onStart();
					}
				}
			});
		}
	}

	void onSuccess(String onlineInfo) {
		PrefUtil.putString(context, JodoConfig.FILE, JodoConfig.KEY, onlineInfo);
		InitSDKService.initAccountManager(context, onlineInfo);
		TaskRunner.runOnMainThread(new Runnable() {

			@Override
			public void run() {
				if (csMode) {
					ResultCallback cb = InitSDKService.initCallback;
					if (cb != null) {
						cb.onSuccess();
					}
				} else {
					// The AppsFlyer key is in the config that just came.
					AppsflyerService.sendInitEvent(context);
					SdkManager.onSdkInit(context);
				}
			}
		});
	}

	void onFailure(final int code, final Exception e) {
		LogUtil.e("InitSDKCallback.onFailure " + code + ", retries left " + retryCount);
		if (retryCount > 0) {
			service.fetchOnlineInfo(context, csMode, retryCount - 1, false);
			return;
		}
		// The saved accounts are still there to log in with.
		InitSDKService.initAccountManager(context, null);
		TaskRunner.runOnMainThread(new Runnable() {

			@Override
			public void run() {
				if (csMode) {
					ResultCallback cb = InitSDKService.initCallback;
					if (cb != null) {
						cb.onFailure(code, e);
					}
				} else {
					SdkManager.setGlobalCode(context, 1);
					InitCallbackListener listener = SdkManager.getInitListener();
					if (listener != null) {
						listener.onSdkInitFinished(JodoPlaySDKStatusCode.INIT_FAIL, "Initialize SDK failed!");
					}
				}
			}
		});
	}
}
