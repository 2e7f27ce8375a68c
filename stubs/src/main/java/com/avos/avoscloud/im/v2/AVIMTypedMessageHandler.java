/*
 * Stand-in for LeanCloud IM's handler of typed messages (com.avos.avoscloud.im.v2): it ignores
 * what it is not overridden for.
 */
package com.avos.avoscloud.im.v2;

public class AVIMTypedMessageHandler<T extends AVIMTypedMessage> extends MessageHandler<T> {

	@Override
	public void onMessage(T message, AVIMConversation conversation, AVIMClient client) {
	}
}
