package com.ralradex.paysdk;

import android.view.View;

import com.ralradex.paysdk.acitivity.BaseActivity;

/**
 * "Later" in the optional-update window: closes the window and lets the game go on.
 */
final class UpdateCancelClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		BaseActivity window = BaseActivity.getBaseActivity();
		if (window != null) {
			window.Finish();
		}
		JodoPlayUpdateWindowActivity.updateChoice.onUpdateLater();
	}
}
