package com.ralradex.paysdk.command;

import android.app.Activity;
import android.content.Intent;

import com.ralradex.common.util.LogUtil;
import com.ralradex.paysdk.auth.FacebookSession;
import com.ralradex.paysdk.wallet.GooglePayManager;

/**
 * Params: [0] Activity, [1] Integer requestCode, [2] Integer resultCode, [3] Intent or null. Hands
 * the game activity's results to the flows it opened: Facebook login and Google Play billing.
 */
public class ActivityOnResultCmd extends ICommand {

	@Override
	public void invoke(InvokeParam param) {
		Activity activity = (Activity) param.getParams()[0];
		int requestCode = (Integer) param.getParams()[1];
		int resultCode = (Integer) param.getParams()[2];
		Intent data = (Intent) param.getParams()[3];
		// Each in its own try, so a failure in one still lets the other see the result.
		try {
			FacebookSession.handleActivityResult(activity, requestCode, resultCode, data);
		} catch (Exception e) {
			LogUtil.e(e);
		}
		// 10001 is the request code GooglePayManager.launchPurchase starts the billing flow with.
		if (requestCode == 10001) {
			try {
				GooglePayManager.handleActivityResult(requestCode, resultCode, data);
			} catch (Exception e) {
				LogUtil.e(e);
			}
		}
	}

	@Override
	public Object returnValue(String functionName, Object... params) {
		return null;
	}

}
