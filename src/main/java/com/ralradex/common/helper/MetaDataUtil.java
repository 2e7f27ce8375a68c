/*
 * Reads one entry from the app's manifest meta-data bundle and gives it as text.
 */
package com.ralradex.common.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.ralradex.common.util.LogUtil;

public final class MetaDataUtil {

	/**
	 * The text of the app's manifest meta-data under key (numbers as text), or null.
	 */
	public static String getMetaData(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle data = info.metaData;
			if (data == null || !data.containsKey(key)) {
				return null;
			}
			Object v = data.get(key);
			return v == null ? null : String.valueOf(v);
		} catch (Exception e) {
			// Any failure of the lookup, such as the package not being found, is logged and gives
			// null.
			LogUtil.e(e);
			return null;
		}
	}
}
