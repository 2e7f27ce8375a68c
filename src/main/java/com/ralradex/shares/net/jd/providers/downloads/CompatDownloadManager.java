/*
 * Enqueues, lists and removes downloads by inserting, querying and deleting rows of the downloads
 * provider through a ContentResolver. enqueue inserts a DownloadRequest's values, tagged with the
 * package given at construction. query turns each provider row into a MatrixCursor row under
 * COLUMNS, and remove deletes rows by id.
 */
package com.ralradex.shares.net.jd.providers.downloads;

import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.File;

/**
 * The platform DownloadManager's work done straight on the system downloads provider
 * (content://downloads/my_downloads), for releases without DownloadManager. Rows come back under
 * DownloadManager's column names (_id, uri, status, local_uri, bytes_so_far, total_size) with
 * DownloadManager's STATUS_* values.
 */
public class CompatDownloadManager {

	static final Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");

	static final String COLUMN_URI = "uri";
	static final String COLUMN_DESTINATION = "destination";
	static final String COLUMN_FILE_HINT = "hint";
	static final String COLUMN_TITLE = "title";
	static final String COLUMN_DESCRIPTION = "description";
	static final String COLUMN_VISIBILITY = "visibility";
	static final String COLUMN_MIME_TYPE = "mimetype";
	static final String COLUMN_ALLOWED_NETWORK_TYPES = "allowed_network_types";
	static final String COLUMN_NOTIFICATION_PACKAGE = "notificationpackage";
	static final String COLUMN_STATUS = "status";
	static final String COLUMN_DATA = "_data";
	static final String COLUMN_CURRENT_BYTES = "current_bytes";
	static final String COLUMN_TOTAL_BYTES = "total_bytes";

	static final int DESTINATION_FILE_URI = 4;
	static final int VISIBILITY_VISIBLE = 0;
	static final int VISIBILITY_HIDDEN = 2;
	static final int NETWORK_WIFI = 2;

	/**
	 * These are the result columns. addRow in query fills them in this order, reading the provider
	 * projection at the same indices 0 to 5.
	 */
	private static final String[] COLUMNS = { "_id", "uri", "status", "local_uri",
			DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR, DownloadManager.COLUMN_TOTAL_SIZE_BYTES };

	private final ContentResolver resolver;
	private final String packageName;

	public CompatDownloadManager(ContentResolver resolver, String packageName) {
		this.resolver = resolver;
		this.packageName = packageName;
	}

	/**
	 * The id of the new download, -1 when the provider refused it.
	 */
	public long enqueue(DownloadRequest request) {
		// The package is written into the request's own values, so the request still holds it
		// after the call.
		request.values.put(COLUMN_NOTIFICATION_PACKAGE, packageName);
		Uri row = resolver.insert(CONTENT_URI, request.values);
		return row == null ? -1 : ContentUris.parseId(row);
	}

	public Cursor query(DownloadQuery query) {
		String selection = null;
		// Ids {3, 7} give "_id IN (3,7)". Null or empty ids leave the selection null, so no row
		// filter is applied.
		if (query.ids != null && query.ids.length > 0) {
			StringBuilder sb = new StringBuilder("_id IN (");
			for (int i = 0; i < query.ids.length; i++) {
				sb.append(i == 0 ? "" : ",").append(query.ids[i]);
			}
			selection = sb.append(')').toString();
		}
		MatrixCursor result = new MatrixCursor(COLUMNS);
		Cursor c = resolver.query(CONTENT_URI, new String[] { "_id", COLUMN_URI, COLUMN_STATUS,
				COLUMN_DATA, COLUMN_CURRENT_BYTES, COLUMN_TOTAL_BYTES }, selection, null, null);
		// A null cursor from the resolver yields an empty result that still has all six columns.
		if (c == null) {
			return result;
		}
		try {
			while (c.moveToNext()) {
				String data = c.getString(3);
				result.addRow(new Object[] { Long.valueOf(c.getLong(0)), c.getString(1),
						Integer.valueOf(translateStatus(c.getInt(2))),
						data == null ? null : Uri.fromFile(new File(data)).toString(),
						Long.valueOf(c.getLong(4)), Long.valueOf(c.getLong(5)) });
			}
		} finally {
			c.close();
		}
		return result;
	}

	/**
	 * One delete is issued per id. Called with no ids, it does nothing.
	 */
	public void remove(long... ids) {
		for (int i = 0; i < ids.length; i++) {
			resolver.delete(ContentUris.withAppendedId(CONTENT_URI, ids[i]), null, null);
		}
	}

	/**
	 * The provider's HTTP-like status (190 pending, 192 running, 193-196 paused, 2xx done, 4xx or
	 * 5xx failed) as a DownloadManager STATUS_* value.
	 */
	private static int translateStatus(int status) {
		// For example, 194 maps to STATUS_PAUSED and 404 to STATUS_FAILED. Any value not matched
		// above, 191 included, also falls through to STATUS_FAILED.
		if (status == 190) {
			return DownloadManager.STATUS_PENDING;
		}
		if (status == 192) {
			return DownloadManager.STATUS_RUNNING;
		}
		if (status >= 193 && status <= 196) {
			return DownloadManager.STATUS_PAUSED;
		}
		if (status >= 200 && status < 300) {
			return DownloadManager.STATUS_SUCCESSFUL;
		}
		return DownloadManager.STATUS_FAILED;
	}
}
