package com.ralradex.paysdk;

/**
 * What runs once the login screens are done and the notice page, if any, is closed.
 */
interface LoginSuccessListener {

	void onLoginSuccess();
}
