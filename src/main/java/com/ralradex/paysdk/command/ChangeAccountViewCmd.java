/*
 * Starts the account switch: it stores the login listener from the first parameter slot, clears
 * the current account, and opens JodoLoginActivity in "showChangeAccountView" mode.
 */
package com.ralradex.paysdk.command;

import com.ralradex.paysdk.JodoLoginActivity;
import com.ralradex.paysdk.account.JodoAccountManager;
import com.ralradex.paysdk.acitivity.BaseActivity;
import com.ralradex.paysdk.auth.SdkManager;
import com.ralradex.paysdk.interfaces.LoginCallbackListener;

public class ChangeAccountViewCmd extends ICommand {

	@Override
	public void invoke(InvokeParam param) {
		//注册callback
		try {
			// If the cast fails, the account is not cleared and no view opens. The exception is
			// only printed.
			SdkManager.setLoginListener((LoginCallbackListener)param.getParams()[0]);
			// The account is cleared before the view opens, so no account is current while the
			// switch is in progress.
			JodoAccountManager.getInstance(param.getContext()).setCurrentAccount(null);
			BaseActivity.PopupWindow(param.getContext(), JodoLoginActivity.class, "showChangeAccountView");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public Object returnValue(String functionName, Object... params) {
		return null;
	}

}
