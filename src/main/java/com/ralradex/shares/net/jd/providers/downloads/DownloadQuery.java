package com.ralradex.shares.net.jd.providers.downloads;

/**
 * Which downloads a CompatDownloadManager query returns: all of the app's, or those with the
 * given ids.
 */
public class DownloadQuery {

	long[] ids;

	public DownloadQuery setFilterById(long... ids) {
		this.ids = ids;
		return this;
	}
}
