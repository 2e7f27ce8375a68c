package com.ralradex.common.tools;

import com.ralradex.common.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtil {

	/**
	 * Makes the file, empty, with its folders, when it is missing. False for a null path or when
	 * it cannot be made.
	 */
	public static boolean ensureFile(String path) {
		if (path == null) {
			return false;
		}
		try {
			File file = new File(path);
			if (file.isFile()) {
				return true;
			}
			File parent = file.getParentFile();
			if (parent != null && !parent.isDirectory()) {
				parent.mkdirs();
			}
			return file.createNewFile() || file.isFile();
		} catch (IOException e) {
			LogUtil.e(e);
			return false;
		}
	}

	/**
	 * Reads the stream to its end and closes it.
	 */
	public static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	/**
	 * Writes the text in UTF-8, after what the file holds when append is true.
	 */
	public static boolean writeText(String path, String text, boolean append) {
		if (!ensureFile(path)) {
			return false;
		}
		OutputStream out = null;
		try {
			out = new FileOutputStream(path, append);
			out.write(text.getBytes("UTF-8"));
			return true;
		} catch (IOException e) {
			LogUtil.e(e);
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					LogUtil.e(e);
				}
			}
		}
	}
}
