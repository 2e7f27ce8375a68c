package com.ralradex.paysdk.wallet;

import com.android.vending.billing.IabHelper;
import com.android.vending.billing.IabResult;
import com.ralradex.common.helper.TaskRunner;
import com.ralradex.common.util.LogUtil;

/**
 * Billing is set up: the owned purchases are looked at before buying (QueryInventoryListener).
 * A failed setup ends the flow with code 4.
 */
final class SetupFinishedListener implements IabHelper.OnIabSetupFinishedListener {

	SetupFinishedListener() {
	}

	@Override
	public final void onIabSetupFinished(IabResult result) {
		LogUtil.d(GooglePayManager.logTag + ", setup finished: " + result);
		if (GooglePayManager.instance == null) {
			return;
		}
		if (result.isFailure()) {
			GooglePayActivityOld.dismissProgress();
			TaskRunner.post(new StepLogRunnable(GooglePayManager.instance, GooglePayManager.cpOrderId, result.getMessage()));
			GooglePayLogger.appendLog(GooglePayManager.instance.context, "setup", result.getMessage());
			GooglePayManager.finishHostActivity();
			GooglePayManager.releaseResources();
			return;
		}
		GooglePayManager.queryInventory();
	}
}
