package com.ralradex.paysdk.wallet;

import com.android.vending.billing.IabHelper;
import com.android.vending.billing.IabResult;
import com.android.vending.billing.Purchase;
import com.ralradex.common.helper.TaskRunner;
import com.ralradex.common.util.LogUtil;
import com.ralradex.paysdk.CheckPayResultService;

/**
 * The purchase is made: the pay center checks and delivers it with its Google order id and token
 * (CheckPayResultService). A failed or cancelled purchase ends the flow with code 4.
 */
final class PurchaseFinishedListener implements IabHelper.OnIabPurchaseFinishedListener {

	PurchaseFinishedListener() {
	}

	@Override
	public final void onIabPurchaseFinished(IabResult result, Purchase purchase) {
		LogUtil.d(GooglePayManager.logTag + ", purchase finished: " + result);
		if (GooglePayManager.instance == null) {
			return;
		}
		if (result.isFailure() || purchase == null) {
			GooglePayActivityOld.dismissProgress();
			TaskRunner.post(new StepLogRunnable(GooglePayManager.instance, GooglePayManager.cpOrderId, result.getMessage()));
			GooglePayLogger.appendLog(GooglePayManager.instance.context, "purchase", result.getMessage());
			GooglePayManager.finishHostActivity();
			GooglePayManager.releaseResources();
			return;
		}
		checkPurchase(purchase);
	}

	/**
	 * Has the pay center check a purchase of this flow's order.
	 */
	static void checkPurchase(Purchase purchase) {
		GooglePayActivityOld.showProgress();
		CheckPayResultService.scheduleCheckPayResult(GooglePayManager.instance.context, GooglePayManager.cpOrderId,
				GooglePayManager.uid, GooglePayManager.serverId, GooglePayManager.serverName, GooglePayManager.roleName,
				GooglePayManager.roleLevel, GooglePayManager.price, GooglePayManager.priceFixed, GooglePayManager.ext,
				GooglePayManager.productName, GooglePayManager.itemId, GooglePayManager.token,
				purchase.getOrderId(), purchase.getToken());
	}
}
