/*
 * Stand-in for a LeanCloud IM conversation (com.avos.avoscloud.im.v2), as one client sees it:
 * sending goes through the in-process server of AVIMClient.
 */
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;

import java.util.Map;

public class AVIMConversation {

	private final AVIMClient client;
	private final String conversationId;

	AVIMConversation(AVIMClient client, String conversationId) {
		this.client = client;
		this.conversationId = conversationId;
	}

	public String getConversationId() {
		return conversationId;
	}

	/** Pending until updateInfoInBackground, as in the SDK; the code never sends them. */
	public void setAttributes(Map<String, Object> attributes) {
	}

	/** An attribute the conversation was created with (pending ones never reach the server). */
	public Object getAttribute(String key) {
		return AVIMClient.attribute(conversationId, key);
	}

	public void sendMessage(AVIMMessage message, AVIMConversationCallback callback) {
		client.send(conversationId, message, callback);
	}
}
