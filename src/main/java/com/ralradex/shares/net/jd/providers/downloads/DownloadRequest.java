/*
 * Collects the columns of one downloads provider row in values. CompatDownloadManager.enqueue adds
 * the package name to them and inserts the row. Each setter puts one key, so a later call for the
 * same key replaces the earlier value.
 */
package com.ralradex.shares.net.jd.providers.downloads;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * A download for CompatDownloadManager: the row it inserts in the system downloads provider.
 */
public class DownloadRequest {

	final ContentValues values = new ContentValues();

	public DownloadRequest(Uri uri) {
		values.put(CompatDownloadManager.COLUMN_URI, uri.toString());
		// New requests show their notification; hideNotification overwrites this key.
		values.put(CompatDownloadManager.COLUMN_VISIBILITY, Integer.valueOf(CompatDownloadManager.VISIBILITY_VISIBLE));
	}

	/**
	 * Saves the file as subPath in the shared folder dirType of external storage.
	 */
	public void setDestinationInExternalPublicDir(String dirType, String subPath) {
		File file = new File(Environment.getExternalStoragePublicDirectory(dirType), subPath);
		values.put(CompatDownloadManager.COLUMN_DESTINATION, Integer.valueOf(CompatDownloadManager.DESTINATION_FILE_URI));
		// The target file is stored as a file URI hint, and the destination code tells the
		// provider to use that hint.
		values.put(CompatDownloadManager.COLUMN_FILE_HINT, Uri.fromFile(file).toString());
	}

	public void setTitle(CharSequence title) {
		// String.valueOf stores a null title as the text "null", and setDescription does the same.
		values.put(CompatDownloadManager.COLUMN_TITLE, String.valueOf(title));
	}

	public void setDescription(CharSequence description) {
		values.put(CompatDownloadManager.COLUMN_DESCRIPTION, String.valueOf(description));
	}

	public void hideNotification() {
		values.put(CompatDownloadManager.COLUMN_VISIBILITY, Integer.valueOf(CompatDownloadManager.VISIBILITY_HIDDEN));
	}

	public void allowWifiOnly() {
		values.put(CompatDownloadManager.COLUMN_ALLOWED_NETWORK_TYPES, Integer.valueOf(CompatDownloadManager.NETWORK_WIFI));
	}

	public void setMimeType(String mimeType) {
		values.put(CompatDownloadManager.COLUMN_MIME_TYPE, mimeType);
	}
}
