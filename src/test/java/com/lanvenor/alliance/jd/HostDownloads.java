package com.lanvenor.alliance.jd;

import android.app.DownloadManager;
import android.database.Cursor;
import android.database.MatrixCursor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * The platform's list of downloads as the download provider answers it: Robolectric's list, with
 * each column the code reads (Robolectric's own answers every int column but the status with 0) and
 * a request the provider has not taken up yet pending, as the platform's provider does.
 * Set for every run in robolectric.properties; Host plays the provider that fills it.
 */
@Implements(DownloadManager.class)
public class HostDownloads extends ShadowDownloadManager {

	@Implementation
	@Override
	protected Cursor query(DownloadManager.Query query) {
		Cursor rows = super.query(query);
		MatrixCursor table = new MatrixCursor(new String[] {DownloadManager.COLUMN_ID, DownloadManager.COLUMN_STATUS,
				DownloadManager.COLUMN_URI, DownloadManager.COLUMN_TOTAL_SIZE_BYTES, DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR});
		while (rows.moveToNext()) {
			int status = rows.getInt(rows.getColumnIndex(DownloadManager.COLUMN_STATUS));
			table.addRow(new Object[] {rows.getLong(rows.getColumnIndex(DownloadManager.COLUMN_ID)),
					status == 0 ? DownloadManager.STATUS_PENDING : status,
					rows.getString(rows.getColumnIndex(DownloadManager.COLUMN_URI)),
					rows.getLong(rows.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)),
					rows.getLong(rows.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))});
		}
		rows.close();
		return table;
	}
}
