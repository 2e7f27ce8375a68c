package com.ralradex.paysdk.command;

import android.content.Context;

import com.ralradex.common.helper.TaskRunner;
import com.ralradex.common.util.LogUtil;
import com.ralradex.paysdk.account.JodoAccount;
import com.ralradex.paysdk.account.JodoAccountManager;
import com.ralradex.paysdk.auth.SdkManager;
import com.ralradex.paysdk.interfaces.OrderCallbackListener;
import com.ralradex.paysdk.model.JodoPayInfo;
import com.ralradex.paysdk.payment.PayHelper;

/**
 * Params: [0] JodoPayInfo, [1] OrderCallbackListener. Opens the pay view for the logged-in
 * account; the listener hears the order's result. Without a logged-in account the order fails at
 * once (code 4).
 */
public class ShowPayViewCmd extends ICommand {

	@Override
	public void invoke(final InvokeParam param) {
		// The pay view opens dialogs and activities, so it is opened on the main thread.
		if (!TaskRunner.isMainThread()) {
			TaskRunner.runOnMainThread(new Runnable() {

				@Override
				public void run() {
					invoke(param);
				}
			});
			return;
		}
		Context ctx = param.getContext();
		JodoPayInfo info = (JodoPayInfo) param.getParams()[0];
		SdkManager.setOrderListener((OrderCallbackListener) param.getParams()[1]);

		JodoAccount account = JodoAccountManager.getInstance(ctx).getCurrentAccount();
		if (account == null || !SdkManager.isLoggedIn()) {
			LogUtil.e("please login first before invoking showPayView");
			SdkManager.onOrderResult(info.getCporderid(), 4, "please login first");
			return;
		}
		// The account's token is its uid, and its refresh token the session token.
		PayHelper.showPayView(ctx, account.getToken(), info.getServerid(), info.getServername(), info.getRolename(),
				info.getRolelevel(), info.getPrice(), info.isPriceFixed(), info.getExt(), info.getCporderid(),
				info.getProductName(), account.getRefreshToken());
	}

	@Override
	public Object returnValue(String functionName, Object... params) {
		return null;
	}

}
