package com.ralradex.pccs3.callback;

import com.ralradex.pccs3.chat.ChatMessage;

/**
 * Registered with PCCSManager.registerHandler for one ChatMessage class; the message handlers pass
 * it each notifying message of that class.
 */
public interface MessageListener {

	public void onMessage(ChatMessage message);
}
