/*
 * Decides, after the inventory query of the old purchase flow, whether to check an owned purchase
 * again or to start a new one. It reads the flow's state from GooglePayManager's static fields.
 */
package com.ralradex.paysdk.wallet;

import com.android.vending.billing.IabHelper;
import com.android.vending.billing.IabResult;
import com.android.vending.billing.Inventory;
import com.android.vending.billing.Purchase;
import com.ralradex.common.helper.TaskRunner;
import com.ralradex.common.util.LogUtil;

/**
 * The owned purchases are known: a purchase of the product that was never delivered is checked
 * and delivered first; otherwise the product is bought.
 */
final class QueryInventoryListener implements IabHelper.QueryInventoryFinishedListener {

	QueryInventoryListener() {
	}

	@Override
	public final void onQueryInventoryFinished(IabResult result, Inventory inventory) {
		LogUtil.d(GooglePayManager.logTag + ", query inventory finished: " + result);
		// A callback that arrives with no manager instance is ignored, since every branch below
		// reads its fields.
		if (GooglePayManager.instance == null) {
			return;
		}
		if (result.isFailure()) {
			GooglePayActivityOld.dismissProgress();
			TaskRunner.post(new StepLogRunnable(GooglePayManager.instance, GooglePayManager.cpOrderId, result.getMessage()));
			GooglePayLogger.appendLog(GooglePayManager.instance.context, "queryInventory", result.getMessage());
			GooglePayManager.finishHostActivity();
			GooglePayManager.releaseResources();
			return;
		}
		final Purchase owned = inventory.getPurchase(GooglePayManager.productId);
		if (owned != null) {
			// checkPurchase shows the progress itself, so it stays up while the pay center checks.
			PurchaseFinishedListener.checkPurchase(owned);
		} else {
			GooglePayActivityOld.dismissProgress();
			GooglePayManager.launchPurchase();
		}
	}
}
