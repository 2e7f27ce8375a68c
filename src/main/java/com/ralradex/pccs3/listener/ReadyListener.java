package com.ralradex.pccs3.listener;

/**
 * Told by the chat screen when the session is finished and nothing more can be sent.
 */
public interface ReadyListener {

	public void onReady();
}
