package com.ralradex.pccs3.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.ralradex.pccs3.message.Message;
import com.ralradex.pccs3.message.MessageParser;
import com.ralradex.pccs3.storage.CacheStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the cached messages of CacheStore.
 */
public final class CacheManager {
	/** Rows returned by one queryMessages call. */
	private static final int PAGE_SIZE = 20;

	private final CacheStore store;

	public CacheManager(CacheStore store) {
		this.store = store;
	}

	/**
	 * Returns the new row's id, which becomes the message's seqId.
	 */
	public final long insertMessage(ContentValues record) {
		return store.getWritableDatabase().insert(CacheStore.TABLE, null, record);
	}

	/**
	 * One page of the conversation's messages with a row id below seqid, newest first. A seqid of
	 * -1 or Long.MAX_VALUE (an empty list's getLastTime) means no bound, so the newest page comes
	 * back.
	 */
	public final List queryMessages(long seqid, String cid) {
		String selection = CacheStore.CONVERSATION_ID + " = ?";
		String[] args = new String[] {cid};
		if (seqid != -1 && seqid != Long.MAX_VALUE) {
			selection = selection + " AND " + CacheStore.SEQ_ID + " < ?";
			args = new String[] {cid, String.valueOf(seqid)};
		}

		List list = new ArrayList();
		Cursor cursor = store.getReadableDatabase().query(CacheStore.TABLE, null, selection, args, null, null,
				CacheStore.SEQ_ID + " DESC", String.valueOf(PAGE_SIZE));
		try {
			while (cursor.moveToNext()) {
				ContentValues values = new ContentValues();
				DatabaseUtils.cursorRowToContentValues(cursor, values);
				list.add(MessageParser.fromRecord(values));
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	/**
	 * Writes the message's current state (status, conversation, answer...) into its row.
	 */
	public final void updateMessage(Message message) {
		store.getWritableDatabase().update(CacheStore.TABLE, message.getRecord(), CacheStore.SEQ_ID + " = ?",
				new String[] {String.valueOf(message.getSeqId())});
	}
}
