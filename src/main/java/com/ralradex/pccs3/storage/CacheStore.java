package com.ralradex.pccs3.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local message cache: one row per message shown in the chat. The row id is the message's
 * seqId.
 */
public class CacheStore extends SQLiteOpenHelper {
	public static final String TABLE = "messages";

	public static final String SEQ_ID = "_id";
	public static final String CONVERSATION_ID = "conversation_id";
	public static final String MESSAGE_ID = "message_id";
	/** The chat message type: -1 text (protocol JSON), -2 image. */
	public static final String TYPE = "type";
	/** Protocol JSON for text, the image path or URL for an image. */
	public static final String CONTENT = "content";
	public static final String TITLE = "title";
	public static final String IS_SEND = "is_send";
	/** 0 sending, 1 sent, 2 failed. */
	public static final String STATUS = "status";
	public static final String TIMESTAMP = "timestamp";
	/** The answer given on a solved-ask bubble, "yes" or "no". */
	public static final String EXTRA = "extra";

	public CacheStore(Context context) {
		super(context, "pccs_cache.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " ("
				+ SEQ_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ CONVERSATION_ID + " TEXT, "
				+ MESSAGE_ID + " TEXT, "
				+ TYPE + " INTEGER, "
				+ CONTENT + " TEXT, "
				+ TITLE + " TEXT, "
				+ IS_SEND + " INTEGER, "
				+ STATUS + " INTEGER, "
				+ TIMESTAMP + " INTEGER, "
				+ EXTRA + " TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// only version 1 exists
	}
}
