/*
 * Holds one list of saved accounts; the dialog's which index is read from that list, so the list
 * must match the shown rows in order.
 */
package com.ralradex.paysdk;

import android.content.DialogInterface;

import com.ralradex.paysdk.account.JodoAccount;

import java.util.List;

/**
 * The saved-account picker of the login page: puts the picked account's name and password in the
 * boxes.
 */
final class AccountPickListener implements DialogInterface.OnClickListener {

	private final JodoLoginActivity activity;
	private final List<JodoAccount> accounts;

	AccountPickListener(JodoLoginActivity activity, List<JodoAccount> accounts) {
		this.activity = activity;
		this.accounts = accounts;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		JodoAccount account = accounts.get(which);
		activity.mAccountEditor.setText(account.getLoginName());
		activity.mPswEditor.setText(account.getPassword());
		// setText leaves the cursor at the start, so each box then puts its cursor after its own
		// last character.
		activity.mAccountEditor.setSelection(activity.mAccountEditor.getText().length());
		activity.mPswEditor.setSelection(activity.mPswEditor.getText().length());
	}
}
