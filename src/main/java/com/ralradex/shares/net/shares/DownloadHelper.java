package com.ralradex.shares.net.shares;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.ralradex.common.tools.PackageInfoUtil;
import com.ralradex.shares.net.jd.providers.downloads.CompatDownloadManager;
import com.ralradex.shares.net.jd.providers.downloads.DownloadQuery;
import com.ralradex.shares.net.jd.providers.downloads.DownloadRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Platform download calls are guarded by runtime SDK checks below, which is why the lint check is
 * suppressed.
 */
@SuppressLint("NewApi")
public final class DownloadHelper {
	private static Method setFilterMethod = null;
	private static Method removeMethod = null;
	private static boolean reflectInit = false;
	private static boolean initDone = false;

	/**
	 * Holds either a CompatDownloadManager or the platform DownloadManager. Every method casts by
	 * usesCustomManager(), so queries and requests passed in must be of the matching type.
	 */
	private Object downloader;

	public DownloadHelper(final Context context, final boolean forceCustom) {
		// The platform DownloadManager exists only from API 9, so API 8 and below always use the
		// compat manager.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO || forceCustom) {
			downloader = new CompatDownloadManager(
					context.getContentResolver(), context.getPackageName());
		} else {
			downloader = context
					.getSystemService(Context.DOWNLOAD_SERVICE);
		}
	}

	/**
	 * 下载指定地址的文件, 同一地址已在下载队列中时不会重复请求
	 *
	 * @return 下载id, 失败时为 -1
	 */
	public static long startDownload(Context context, String url, String savePath, String desc) {
		// -1 means no matching download was found, and is also the result on failure.
		long downloadId = -1;
		try {
			DownloadHelper helper = new DownloadHelper(context, false);
			Cursor cursor = null;
			if (helper.usesCustomManager()) {
				cursor = helper.query(new DownloadQuery());
			} else {
				cursor = helper.query(new DownloadManager.Query());
			}

			// Scans every download. The URL match ignores case, and the last matching row wins
			// when several share the URL.
			while (cursor.moveToNext()) {
				if (cursor.getString(cursor.getColumnIndex("uri"))
						.equalsIgnoreCase(url)) {
					downloadId = cursor.getLong(cursor.getColumnIndex("_id"));
				}
			}
			cursor.close();
			if (downloadId != -1) {
				// If the row has gone, getIntColumn gives -1, no case matches, and a new request
				// is enqueued.
				switch (helper.getIntColumn(downloadId, "status")) {
				case DownloadManager.STATUS_PENDING:
				case DownloadManager.STATUS_PAUSED:
				case DownloadManager.STATUS_RUNNING: // 已经在队列中
					return downloadId;

				case DownloadManager.STATUS_FAILED:// 下载失败了
					helper.remove(downloadId);
					break;

				case DownloadManager.STATUS_SUCCESSFUL: // 下载好了
					// A finished download is reused only if the file still parses as a package
					// archive. Otherwise it is removed and downloaded again.
					if (PackageInfoUtil.getArchiveInfo(context,
							helper.getLocalPath(downloadId)) != null)
						return downloadId;
					else
					{
						helper.remove(downloadId);
					}
					break;
				}
			}
			// The request type must match the downloader, because enqueue casts it.
			Object request = null;
			if (helper.usesCustomManager()) {
				DownloadRequest r = new DownloadRequest(Uri.parse(url));
				request = r;
				// A public folder must be a standard one (API 29 on): "gamelab" goes under Downloads.
				r.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "gamelab/" + savePath);
				// Every ".apk" is stripped for the title, e.g. "game.apk" becomes "game".
				r.setTitle(savePath.replace(".apk", ""));
				r.setDescription(desc);
				r.hideNotification();
				r.allowWifiOnly();
				if (savePath.endsWith(".apk")) {
					r.setMimeType(MIMETYPE_APK);
				}
			} else {
				DownloadManager.Request r = new DownloadManager.Request(
						Uri.parse(url));

				request = r;
				// A public folder must be a standard one (API 29 on): "gamelab" goes under Downloads.
				r.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "gamelab/" + savePath);
				r.setTitle(savePath.replace(".apk", ""));
				r.setDescription(desc);

				// setNotificationVisibility exists only from API 11, so older releases use
				// setShowRunningNotification.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
					r.setShowRunningNotification(false);
				else
					r.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);

				// Wi-Fi only, the same as allowWifiOnly() on the compat path.
				r.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
				if (savePath.endsWith(".apk")) {
					r.setMimeType(MIMETYPE_APK);
				}
			}
			downloadId = helper.enqueue(request);
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, including a null cursor, makes the result -1.
			downloadId = -1;
		}
		return downloadId;
	}

	public final int getStatus(long downloadId) {
		return getIntColumn(downloadId, "status");
	}

	private String getStringColumn(long downloadId, String col) {
		Object query = null;
		if (usesCustomManager()) {
			query = new DownloadQuery().setFilterById(downloadId);
		} else {
			query = new DownloadManager.Query().setFilterById(downloadId);
		}

		Cursor cur = null;
		try {
			cur = query(query);
			// Returns null when no row matches or the column is absent.
			if (cur != null && cur.moveToFirst()) {
				String retCol = null;

				if (cur != null) {
					cur.getColumnNames();
					int colIndex = cur.getColumnIndex(col);
					if (colIndex >= 0) {
						retCol = cur.getString(colIndex);
					}
					return retCol;
				}
			}
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return null;
	}

	private int getIntColumn(long downloadId, String col) {
		Object query = null;
		if (usesCustomManager()) {
			query = new DownloadQuery().setFilterById(downloadId);
		} else {
			query = new DownloadManager.Query().setFilterById(downloadId);
		}

		Cursor cur = null;

		try {
			cur = query(query);
			if (cur != null && cur.moveToFirst()) {
				// Returns -1 when no row matches the id.
				return cur.getInt(cur.getColumnIndex(col));
			}
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return -1;
	}

	private Cursor query(Object query) {
		if (usesCustomManager()) {
			return ((CompatDownloadManager) downloader)
					.query((DownloadQuery) query);
		}
		return ((DownloadManager) downloader)
				.query((DownloadManager.Query) query);
	}

	private boolean usesCustomManager() {
		return (downloader != null) && (downloader instanceof CompatDownloadManager);
	}

	public final long enqueue(Object request) {
		if (usesCustomManager()) {
			return ((CompatDownloadManager) downloader)
					.enqueue((DownloadRequest) request);
		}
		return ((DownloadManager) downloader)
				.enqueue((DownloadManager.Request) request);
	}

	/**
	 * Returns Long ids of downloads whose status is successful.
	 */
	public final List getSuccessfulIds() {
		Object query = null;

		if (usesCustomManager()) {
			query = new DownloadQuery();
		} else
			query = new DownloadManager.Query();

		Cursor cur = query(query);

		List list = new ArrayList();
		while (cur.moveToNext()) {
			if (DownloadManager.STATUS_SUCCESSFUL == cur.getInt(cur
					.getColumnIndex("status"))) {
				Long downloadId = cur.getLong(cur.getColumnIndex("_id"));
				list.add(downloadId);
			}
		}
		cur.close();

		return list;
	}

	/**
	 * Removes download(s).
	 *
	 * @param ids
	 *            one or more ids of downloads.
	 */
	public final void remove(long... ids) {
		if (usesCustomManager()) {
			((CompatDownloadManager) downloader).remove(ids);
		} else {
			((DownloadManager) downloader).remove(ids);
		}
	}

	/**
	 * Get the number of bytes currently downloaded, the total size of the
	 * download (in bytes) and its status.
	 *
	 * @param downloadid
	 *            The id of the download.
	 * @return The array containing the number of bytes currently downloaded
	 *         as the first element, the total size as the second element and
	 *         the status as the third element. If the download does not
	 *         exist, {-1, -1, 0} is returned.
	 */
	public final int[] getProgress(long downloadid) {
		// These defaults are returned unchanged when the id has no row.
		int[] bytesAndStatus = new int[] { -1, -1, 0 };
		Object query = null;
		if (usesCustomManager()) {
			query = new DownloadQuery().setFilterById(downloadid);
		} else {
			query = new DownloadManager.Query().setFilterById(downloadid);
		}
		Cursor c = null;
		try {
			c = query(query);
			if (c != null && c.moveToFirst()) {
				bytesAndStatus[0] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
				bytesAndStatus[1] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
				bytesAndStatus[2] = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
			}
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return bytesAndStatus;
	}

	/**
	 * @see android.app.DownloadManager
	 */
	public final String getLocalPath(long id) {
		String localPath = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && !usesCustomManager()) {
			localPath = getStringColumn(id, DownloadManager.COLUMN_LOCAL_FILENAME);
		} else {
			localPath = getStringColumn(id, "local_uri");
		}

		if (localPath != null) {
			localPath = localPath.replace("file://", "");
		}
		return localPath;
	}

	public final String getUri(long id) {
		return getStringColumn(id, "uri");
	}

	static private final String MIMETYPE_APK = "application/vnd.android.package-archive";
}
