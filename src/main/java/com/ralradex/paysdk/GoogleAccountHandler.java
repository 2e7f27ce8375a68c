package com.ralradex.paysdk;

import android.os.Handler;
import android.os.Message;

import com.ralradex.common.helper.HandlerUtil;
import com.ralradex.common.tools.PrefUtil;

/**
 * Hears the Google account that the login window's safe-login prompt asked for
 * (HandlerUtil.requestAccount). Once one is got, the prompt is not shown again.
 */
final class GoogleAccountHandler extends Handler {

	private final JodoLoginActivity activity;

	GoogleAccountHandler(JodoLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == HandlerUtil.MSG_ACCOUNT_GOT) {
			PrefUtil.putValue(activity.getContext(), "ctk", "got", true);
			activity.toast(activity.getStringByName("jodoplay_ctk_get_google_account_success"));
		} else if (msg.what == HandlerUtil.MSG_ACCOUNT_FAILED) {
			activity.toast(activity.getStringByName("jodoplay_ctk_get_google_account_failed"));
		}
	}
}
