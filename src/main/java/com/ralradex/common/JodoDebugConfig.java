package com.ralradex.common;

import android.content.Context;

import com.ralradex.common.tools.FileUtil;
import com.ralradex.common.util.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

/**
 * A tester's override table: keys such as log_level, injectfblikeobj, otherpay, otherpayurl and
 * quickpaytype, read from the properties file jodoplay_debug.properties in the app's files
 * folder. With no file the table is empty and every lookup gives its default.
 */
public final class JodoDebugConfig {

	public static final String FILE_NAME = "jodoplay_debug.properties";

	private static Properties config;

	public static synchronized void readConfig(Context context) {
		Properties p = new Properties();
		File file = new File(context.getFilesDir(), FILE_NAME);
		if (file.isFile()) {
			try {
				p.load(new ByteArrayInputStream(FileUtil.readAll(new FileInputStream(file))));
			} catch (Exception e) {
				LogUtil.e(e);
			}
		}
		config = p;
	}

	public static synchronized String getDebugConfig(Context context, String key, String def) {
		if (config == null) {
			readConfig(context);
		}
		return config.getProperty(key, def);
	}
}
