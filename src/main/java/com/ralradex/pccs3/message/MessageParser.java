package com.ralradex.pccs3.message;

import android.content.ContentValues;

import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.ralradex.pccs3.callback.MessageType;
import com.ralradex.pccs3.storage.CacheStore;

/**
 * Converts between the chat's messages and LeanCloud's typed messages and cache rows.
 */
public abstract class MessageParser extends Message {

	/**
	 * The LeanCloud typed message to send for this message.
	 */
	public abstract Object toTypedMessage();

	/**
	 * A received message: a LiveChatMessage for an image, otherwise a ProtocolMessage holding the
	 * text, the protocol JSON. Both are marked received and sent.
	 */
	public static Message parse(AVIMTypedMessage typedMessage) {
		MessageParser message = null;
		if (typedMessage instanceof AVIMImageMessage) {
			AVIMImageMessage image = (AVIMImageMessage) typedMessage;
			LiveChatMessage live = new LiveChatMessage();
			live.setMessageType(MessageType.IMAGE);
			live.setTitle(image.getText());
			live.setContent(image.getFileUrl());
			message = live;
		} else {
			message = new ProtocolMessage();
			message.setContent(((AVIMTextMessage) typedMessage).getText());
		}
		message.setMessageId(typedMessage.getMessageId());
		message.setTimestamp(typedMessage.getTimestamp());
		message.setConversationId(typedMessage.getConversationId());
		message.setSend(false);
		message.setStatus(1);
		return message;
	}

	/**
	 * True for a text message, whose content is protocol JSON.
	 */
	public static boolean isTextMessage(Message message) {
		return message instanceof ProtocolMessage;
	}

	/**
	 * Rebuilds a cached message from its row.
	 */
	public static Message fromRecord(ContentValues values) {
		MessageParser message = null;
		int type = values.getAsInteger(CacheStore.TYPE);
		if (type == MessageType.IMAGE.getType()) {
			LiveChatMessage live = new LiveChatMessage();
			live.setMessageType(MessageType.IMAGE);
			message = live;
		} else {
			message = new ProtocolMessage();
		}
		message.readRecord(values);
		return message;
	}
}
