package com.ralradex.paysdk.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.ralradex.common.util.LogUtil;

/**
 * The game's ids from the manifest's meta-data: JODO_CPID, JODO_GAMEID, JODO_CHANNEL and
 * JODO_EXNET. Callers use both ManifestConfig.instance.getX() and ManifestConfig.getX().
 */
public final class ManifestConfig {

	public static final ManifestConfig instance = new ManifestConfig();

	private static String cpId;
	private static String gameId;
	private static String channel;
	private static Boolean exNet = Boolean.FALSE;

	public void loadMetaData(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle data = info.metaData;
			if (data == null) {
				return;
			}
			cpId = value(data, "JODO_CPID");
			gameId = value(data, "JODO_GAMEID");
			channel = value(data, "JODO_CHANNEL");
			exNet = Boolean.valueOf(data.getBoolean("JODO_EXNET", false));
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.e(e);
		}
	}

	private static String value(Bundle data, String key) {
		Object v = data.get(key);
		return v == null ? null : String.valueOf(v);
	}

	public static String getCpId() {
		return cpId;
	}

	public static String getGameId() {
		return gameId;
	}

	public static String getChannel() {
		return channel;
	}

	public static Boolean getExNet() {
		return exNet;
	}
}
