package com.ralradex.paysdk;

import android.view.View;

/**
 * "Update now" in the update window: shows the progress page and starts the full update.
 */
final class UpdateConfirmClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		JodoPlayUpdateWindowActivity.gotoUpdatingBox();
		JodoPlayUpdateWindowActivity.updateChoice.onUpdateFull();
	}
}
