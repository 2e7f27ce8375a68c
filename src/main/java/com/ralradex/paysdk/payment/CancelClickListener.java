package com.ralradex.paysdk.payment;

import android.content.DialogInterface;

/**
 * Cancel of the price list: the pay view closes without an order.
 */
final class CancelClickListener implements DialogInterface.OnClickListener {

	CancelClickListener() {
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		PayHelper.resetPayViewFlag();
	}
}
