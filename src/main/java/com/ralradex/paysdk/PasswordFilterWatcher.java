package com.ralradex.paysdk;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the register page's password box to what a password may be: letters and digits, at most
 * 15 of them.
 */
final class PasswordFilterWatcher implements TextWatcher {

	PasswordFilterWatcher(JodoLoginActivity activity) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString();
		String kept = text.replaceAll("[^a-zA-Z0-9]", "");
		if (kept.length() > 15) {
			kept = kept.substring(0, 15);
		}
		// The replacement calls this again, and then there is nothing left to change.
		if (!kept.equals(text)) {
			s.replace(0, s.length(), kept);
		}
	}
}
