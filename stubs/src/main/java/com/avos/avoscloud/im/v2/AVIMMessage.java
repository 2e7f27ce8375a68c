/*
 * Stand-in for a LeanCloud IM message (com.avos.avoscloud.im.v2): the id, conversation and time
 * the server gives it when it is sent.
 */
package com.avos.avoscloud.im.v2;

public class AVIMMessage {

	String messageId;
	String conversationId;
	long timestamp;

	public String getMessageId() {
		return messageId;
	}

	public String getConversationId() {
		return conversationId;
	}

	public long getTimestamp() {
		return timestamp;
	}
}
