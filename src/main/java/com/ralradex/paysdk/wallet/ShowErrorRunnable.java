package com.ralradex.paysdk.wallet;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.ralradex.common.util.LogUtil;
import com.ralradex.paysdk.auth.SdkManager;

/**
 * A create-order error of the old path: the game is told, the error is shown on the pay activity
 * and the activity closes.
 */
final class ShowErrorRunnable implements Runnable {
	final String error;
	/**
	 * The callers pass the order id here.
	 */
	final String cpOrderId;

	ShowErrorRunnable(Context context, String error, String cpOrderId) {
		this.error = error;
		this.cpOrderId = cpOrderId;
	}

	@Override
	public final void run() {
		SdkManager.onOrderResult(cpOrderId, 5, error);
		// The service that reports it cannot host a dialog; the pay activity can.
		final Context host = GooglePayServiceOld.hostContext;
		if (host instanceof Activity && !((Activity) host).isFinishing()) {
			try {
				new AlertDialog.Builder(host)
						.setMessage("Error: " + error)
						.setNeutralButton("OK", new AlertOkListener(null))
						.create().show();
				return;
			} catch (Exception e) {
				LogUtil.e(e);
			}
		}
		GooglePayServiceOld.finishHostActivity();
	}
}
