package com.ralradex.paysdk;

import android.app.Activity;
import android.content.DialogInterface;

import com.ralradex.paysdk.auth.FacebookSession;
import com.ralradex.paysdk.config.ManifestConfig;

/**
 * The Facebook account chooser. With a saved Facebook account its items are: log in as that
 * account, use another account, privacy policy; without one: use an account, privacy policy.
 */
final class LoginDialogListener implements DialogInterface.OnClickListener {

	private final JodoLoginActivity activity;
	private final boolean existAccount;
	private final String oauthId;
	private final String oauthToken;
	private final Integer status;

	LoginDialogListener(JodoLoginActivity activity, boolean existAccount, String oauthId, String oauthToken, Integer status) {
		this.activity = activity;
		this.existAccount = existAccount;
		this.oauthId = oauthId;
		this.oauthToken = oauthToken;
		this.status = status;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Without a saved account the first item is missing, so the others move up by one.
		int item = existAccount ? which : which + 1;
		switch (item) {
		case 0:
			activity.oauthLogin(2, oauthId, oauthToken, status);
			break;
		case 1:
			FacebookSession.logout(activity.getContext());
			FacebookSession.login((Activity) activity.getContext(), activity.mFacebookAuthCallBack);
			break;
		case 2:
			JodoWebviewActivity.startWithCallback(activity.getContext(), ManifestConfig.instance.getPrivacyUrl(), 3993, null);
			break;
		}
	}
}
