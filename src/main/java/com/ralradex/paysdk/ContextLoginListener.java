package com.ralradex.paysdk;

import android.content.Context;

import com.ralradex.paysdk.account.JodoAccount;
import com.ralradex.paysdk.auth.SdkManager;
import com.ralradex.paysdk.login.LoginListener;

/**
 * A login with no window: reports to the game as the login windows do, success through
 * JodoSysNoticeActivity and failure as code 1.
 */
final class ContextLoginListener implements LoginListener {

	private final Context context;

	ContextLoginListener(Context context) {
		this.context = context;
	}

	@Override
	public void onLoginSuccess(JodoAccount account) {
		JodoSysNoticeActivity.OnLoginSuccess(context, true);
	}

	@Override
	public void onLoginFailed(int code, String message) {
		SdkManager.onLoginSuccess(context, null, true);
	}

	@Override
	public void onLoginFailed(int code, int subCode, String message) {
		SdkManager.onLoginSuccess(context, null, true);
	}
}
