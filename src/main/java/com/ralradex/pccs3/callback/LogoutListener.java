package com.ralradex.pccs3.callback;

/**
 * Told after PCCSManager.logout has closed the chat session.
 */
public interface LogoutListener {

	public void onLogout();
}
