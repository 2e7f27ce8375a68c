/*
 * Copies every entry of a zip file into a folder under the target directory, making folders as it
 * goes. The listener hears after each entry, whether it was written or skipped, so done runs from
 * 1 up to the entry count.
 */
package com.ralradex.common.tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ZipUtil {

	/**
	 * Told of the progress of an unzip: done of total entries.
	 */
	public interface UnzipListener {
		void onProgress(int done, int total);
	}

	/**
	 * Unpacks the zip into the target folder. Files already there are kept unless overwrite is true.
	 */
	public static void unzip(File zip, String targetDir, boolean overwrite, UnzipListener listener) throws IOException {
		File target = new File(targetDir);
		ZipFile zipFile = new ZipFile(zip);
		try {
			// size() counts folder entries too, which makes total equal to the number of
			// onProgress calls.
			int total = zipFile.size();
			int done = 0;
			// One buffer serves every entry, and each write takes only the n bytes just read.
			byte[] buffer = new byte[8192];
			Enumeration<? extends ZipEntry> entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				File file = new File(target, entry.getName());
				if (entry.isDirectory()) {
					file.mkdirs();
				} else if (overwrite || !file.exists()) {
					// The parent is made here because a file entry can come before, or without,
					// its folder's entry.
					file.getParentFile().mkdirs();
					InputStream in = zipFile.getInputStream(entry);
					OutputStream out = new FileOutputStream(file);
					try {
						int n;
						while ((n = in.read(buffer)) != -1) {
							out.write(buffer, 0, n);
						}
					} finally {
						out.close();
						in.close();
					}
				}
				done++;
				if (listener != null) {
					listener.onProgress(done, total);
				}
			}
		} finally {
			// Runs even when a copy throws, and the IOException still reaches the caller.
			zipFile.close();
		}
	}
}
