package com.ralradex.paysdk;

import android.view.View;

/**
 * Goes to the login page of the login window.
 */
final class LoginViewsListener implements View.OnClickListener {

	private final JodoLoginActivity activity;

	LoginViewsListener(JodoLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setupLoginViews();
	}
}
