/*
 * Runs after the pay center has answered for a purchase. It queries the inventory and consumes the
 * purchase when statusCode is 3 and the purchase is still owned. Every path that does not retry
 * ends in finish, which reports the code to the game, closes the host activity and releases the
 * billing resources. The constructor keeps everything needed to repeat the query.
 */
package com.ralradex.paysdk.wallet;

import com.android.vending.billing.IabHelper;
import com.android.vending.billing.IabResult;
import com.android.vending.billing.Inventory;
import com.android.vending.billing.Purchase;
import com.ralradex.common.helper.TaskRunner;
import com.ralradex.common.util.LogUtil;

/**
 * The pay center has answered for a purchase: a delivered one (code 3) is consumed so it can be
 * bought again, then the game gets the code. A failed query is repeated counter more times.
 */
final class QueryInventoryRetryListener implements IabHelper.QueryInventoryFinishedListener {
	final String productId;
	final int statusCode;
	final String payload;
	final int counter;
	final String message;

	QueryInventoryRetryListener(String productId, int statusCode, String payload, int counter, String message) {
		this.productId = productId;
		this.statusCode = statusCode;
		this.payload = payload;
		this.counter = counter;
		this.message = message;
	}

	@Override
	public final void onQueryInventoryFinished(IabResult result, Inventory inventory) {
		LogUtil.d(GooglePayManager.logTag + ", query inventory for " + payload + " finished: " + result);
		if (GooglePayManager.instance == null) {
			return;
		}
		if (result.isFailure()) {
			if (counter > 0) {
				// Each retry passes counter - 1, so a listener made with counter 2 allows two more
				// attempts before the failure is logged and the flow finishes.
				GooglePayManager.queryInventoryWithOrder(productId, statusCode, payload, counter - 1, message);
				return;
			}
			GooglePayLogger.appendLog(GooglePayManager.instance.context, "consume", result.getMessage());
			finish();
			return;
		}
		// The product of this flow when none was named.
		final String sku = productId != null ? productId : GooglePayManager.productId;
		final Purchase purchase = inventory.getPurchase(sku);
		if (statusCode == 3 && purchase != null) {
			// finish runs from the consume callback, so the game hears the result only after the
			// consume attempt, whether it worked or not.
			GooglePayManager.instance.iabHelper.consumeAsync(purchase, new IabHelper.OnConsumeFinishedListener() {
				@Override
				public void onConsumeFinished(Purchase consumed, IabResult consumeResult) {
					// The manager may be gone by the time the consume finishes, so the log is
					// written only while it still exists.
					if (consumeResult.isFailure() && GooglePayManager.instance != null) {
						GooglePayLogger.appendLog(GooglePayManager.instance.context, "consume", consumeResult.getMessage());
					}
					finish();
				}
			});
		} else {
			finish();
		}
	}

	private void finish() {
		TaskRunner.post(new CodedLogRunnable(GooglePayManager.instance, payload, statusCode, message));
		GooglePayManager.finishHostActivity();
		GooglePayManager.releaseResources();
	}
}
