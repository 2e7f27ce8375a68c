package com.ralradex.pccs3.message;

import android.content.ContentValues;
import android.content.Context;

import com.ralradex.pccs3.PCCSManager;
import com.ralradex.pccs3.storage.CacheStore;

/**
 * A chat message as the cache, the chat list and the send callbacks see it. ProtocolMessage (text)
 * and LiveChatMessage (image) are the two kinds.
 */
public abstract class Message {
	/** Cache row id; 0 until the message is saved. */
	private long seqId = 0L;
	private String conversationId;
	private String messageId;
	private String content;
	private long timestamp;
	/** 0 sending, 1 sent, 2 failed. */
	private int status;
	/** True for a message of this device, false for a received one. */
	private boolean send = true;
	private String extra;
	/** The bubble showing this message; kept only in memory. */
	private Object item;

	/**
	 * The chat message type: -1 text, -2 image.
	 */
	public abstract int getType();

	public final long getSeqId() {
		return seqId;
	}

	public final void setSeqId(long seqId) {
		this.seqId = seqId;
	}

	public final String getConversationId() {
		return conversationId;
	}

	public final void setConversationId(String conversationId) {
		this.conversationId = conversationId;
	}

	public final String getMessageId() {
		return messageId;
	}

	final void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public final String getContent() {
		return content;
	}

	public final void setContent(String content) {
		this.content = content;
	}

	public final long getTimestamp() {
		return timestamp;
	}

	public final void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public final int getStatus() {
		return status;
	}

	public final void setStatus(int status) {
		this.status = status;
	}

	public final boolean isSend() {
		return send;
	}

	public final void setSend(boolean send) {
		this.send = send;
	}

	public final String getExtra() {
		return extra;
	}

	public final void setExtra(String extra) {
		this.extra = extra;
	}

	public final void setOrder(int order) {
	}

	public final Object getItem() {
		return item;
	}

	public final void setItem(Object item) {
		this.item = item;
	}

	/**
	 * Writes the current state into the message's cache row.
	 */
	public final void save(Context context) {
		PCCSManager.getInstance().getCacheManager(context).updateMessage(this);
	}

	/**
	 * The cache row of this message, without its row id.
	 */
	public ContentValues getRecord() {
		ContentValues values = new ContentValues();
		values.put(CacheStore.CONVERSATION_ID, conversationId);
		values.put(CacheStore.MESSAGE_ID, messageId);
		values.put(CacheStore.TYPE, getType());
		values.put(CacheStore.CONTENT, content);
		values.put(CacheStore.IS_SEND, send ? 1 : 0);
		values.put(CacheStore.STATUS, status);
		values.put(CacheStore.TIMESTAMP, timestamp);
		values.put(CacheStore.EXTRA, extra);
		return values;
	}

	/**
	 * Takes the state back from a cache row read with its row id.
	 */
	void readRecord(ContentValues values) {
		seqId = values.getAsLong(CacheStore.SEQ_ID);
		conversationId = values.getAsString(CacheStore.CONVERSATION_ID);
		messageId = values.getAsString(CacheStore.MESSAGE_ID);
		content = values.getAsString(CacheStore.CONTENT);
		send = values.getAsInteger(CacheStore.IS_SEND) == 1;
		status = values.getAsInteger(CacheStore.STATUS);
		timestamp = values.getAsLong(CacheStore.TIMESTAMP);
		extra = values.getAsString(CacheStore.EXTRA);
	}
}
