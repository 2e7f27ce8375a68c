package com.ralradex.paysdk;

import android.content.DialogInterface;

import com.ralradex.common.tools.PrefUtil;

/**
 * "Get a Google account" in the login page's safe-login prompt: goes to the register page, which
 * then asks for the account at once.
 */
final class RegisterDialogListener implements DialogInterface.OnClickListener {

	private final JodoLoginActivity activity;

	RegisterDialogListener(JodoLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		PrefUtil.putValue(activity.getContext(), "ctk", "reg_from_dialog", true);
		activity.setupRegisterViews();
	}
}
