package com.ralradex.paysdk;

/**
 * Hands a finished login on to the game, through JodoSysNoticeActivity.LoginSuccess.
 */
final class SysNoticeLoginListener implements LoginSuccessListener {

	@Override
	public void onLoginSuccess() {
		JodoSysNoticeActivity.LoginSuccess();
	}
}
