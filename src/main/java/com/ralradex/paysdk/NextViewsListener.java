package com.ralradex.paysdk;

import android.view.View;

/**
 * Switches the login window between its login and register pages.
 */
final class NextViewsListener implements View.OnClickListener {

	private final JodoLoginActivity activity;

	NextViewsListener(JodoLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setupNextViews();
	}
}
