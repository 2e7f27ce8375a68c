package com.ralradex.paysdk.payment;

import android.database.ContentObserver;

/**
 * Watches the download rows and sends the progress on every change.
 */
final class DownloadObserver extends ContentObserver {

	DownloadObserver() {
		super(UnzipManager.handler);
	}

	@Override
	public final void onChange(final boolean selfChange) {
		UnzipManager.sendProgress();
	}
}
