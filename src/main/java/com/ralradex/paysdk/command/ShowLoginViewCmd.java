package com.ralradex.paysdk.command;

import com.ralradex.common.helper.TaskRunner;
import com.ralradex.paysdk.JodoAutoLoginActivity;
import com.ralradex.paysdk.auth.SdkManager;
import com.ralradex.paysdk.interfaces.LoginCallbackListener;

/**
 * Params: [0] LoginCallbackListener. Opens the auto-login window for the saved account, or the
 * login window when there is none; the listener hears the result. returnValue("isLogin") answers
 * whether an account is logged in.
 */
public class ShowLoginViewCmd extends ICommand {

	@Override
	public void invoke(final InvokeParam param) {
		// The login windows are dialogs, so they are opened on the main thread.
		if (!TaskRunner.isMainThread()) {
			TaskRunner.runOnMainThread(new Runnable() {

				@Override
				public void run() {
					invoke(param);
				}
			});
			return;
		}
		SdkManager.setLoginListener((LoginCallbackListener) param.getParams()[0]);
		JodoAutoLoginActivity.showAutoLoginView(param.getContext());
	}

	@Override
	public Object returnValue(String functionName, Object... params) {
		if (functionName.equals("isLogin")) {
			return Boolean.valueOf(SdkManager.isLoggedIn());
		}
		return null;
	}

}
