/*
 * Stand-in for LeanCloud IM's message handler base (com.avos.avoscloud.im.v2): told of each
 * message that reaches a client.
 */
package com.avos.avoscloud.im.v2;

public abstract class MessageHandler<T extends AVIMMessage> {

	public abstract void onMessage(T message, AVIMConversation conversation, AVIMClient client);
}
