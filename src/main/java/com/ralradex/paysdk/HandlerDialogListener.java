package com.ralradex.paysdk;

import android.content.DialogInterface;

import com.ralradex.common.helper.HandlerUtil;

/**
 * "Get a Google account" in the register page's safe-login prompt: asks for the account, whose
 * answer goes to the login window's GoogleAccountHandler.
 */
final class HandlerDialogListener implements DialogInterface.OnClickListener {

	private final JodoLoginActivity activity;

	HandlerDialogListener(JodoLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		HandlerUtil.requestAccount(activity.getContext(), activity.mGoogleAccountHandler, true);
	}
}
