package com.ralradex.pccs3.message;

import android.content.ContentValues;

import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.ralradex.pccs3.callback.MessageType;
import com.ralradex.pccs3.storage.CacheStore;

import java.io.IOException;

/**
 * An image message. Its content is the image: a local path when sent from here, the file URL when
 * received.
 */
public class LiveChatMessage extends MessageParser {
	private String title;
	private MessageType messageType = MessageType.IMAGE;

	@Override
	public int getType() {
		return messageType.getType();
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setMessageType(MessageType messageType) {
		this.messageType = messageType;
	}

	public final String getImagePath() {
		return getContent();
	}

	/**
	 * The image file goes with the title as its text. A file that cannot be read fails the send.
	 */
	@Override
	public Object toTypedMessage() {
		try {
			AVIMImageMessage message = new AVIMImageMessage(getContent());
			message.setText(title);
			return message;
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public ContentValues getRecord() {
		ContentValues values = super.getRecord();
		values.put(CacheStore.TITLE, title);
		return values;
	}

	@Override
	void readRecord(ContentValues values) {
		super.readRecord(values);
		title = values.getAsString(CacheStore.TITLE);
	}
}
