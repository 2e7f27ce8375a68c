package com.ralradex.paysdk.wallet;

import android.content.DialogInterface;

/**
 * OK of an error dialog of the old path: the pay activity closes and the flow is released.
 */
final class AlertOkListener implements DialogInterface.OnClickListener {

	AlertOkListener(GooglePayManager manager) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		GooglePayManager.finishHostActivity();
		GooglePayServiceOld.finishHostActivity();
		GooglePayManager.releaseResources();
	}
}
