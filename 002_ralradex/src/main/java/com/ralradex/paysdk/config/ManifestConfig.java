package com.ralradex.paysdk.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.ralradex.common.util.LogUtil;

/**
 * The game's ids from the manifest's meta-data: JODO_CPID, JODO_GAMEID, JODO_CHANNEL and
 * JODO_EXNET; and the SDK's server addresses that the code does not hold: JODO_VERSION_URL (version
 * check), JODO_LAUNCH_URL (launch report, answered with the online config), JODO_CLIENT_URL (the
 * chat client and push installation of a loaded role), JODO_AGREEMENT_URL, JODO_FINDPWD_URL and
 * JODO_PRIVACY_URL (pages); JODO_UNZIP_FOLDER, the folder inside a package's own folder (in the
 * device's data folder, or Android/data/<package> on the SD card) that the resource unzip given a
 * package name fills. Callers use both ManifestConfig.instance.getX() and
 * ManifestConfig.getX().
 */
public final class ManifestConfig {

	public static final ManifestConfig instance = new ManifestConfig();

	private static String cpId;
	private static String gameId;
	private static String channel;
	private static Boolean exNet = Boolean.FALSE;
	private static String versionCheckUrl;
	private static String launchUrl;
	private static String clientReportUrl;
	private static String agreementUrl;
	private static String findPasswordUrl;
	private static String privacyUrl;
	private static String unzipFolder;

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
			versionCheckUrl = value(data, "JODO_VERSION_URL");
			launchUrl = value(data, "JODO_LAUNCH_URL");
			clientReportUrl = value(data, "JODO_CLIENT_URL");
			agreementUrl = value(data, "JODO_AGREEMENT_URL");
			findPasswordUrl = value(data, "JODO_FINDPWD_URL");
			privacyUrl = value(data, "JODO_PRIVACY_URL");
			unzipFolder = value(data, "JODO_UNZIP_FOLDER");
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

	public static String getVersionCheckUrl() {
		return versionCheckUrl;
	}

	public static String getLaunchUrl() {
		return launchUrl;
	}

	public static String getClientReportUrl() {
		return clientReportUrl;
	}

	public static String getAgreementUrl() {
		return agreementUrl;
	}

	public static String getFindPasswordUrl() {
		return findPasswordUrl;
	}

	public static String getPrivacyUrl() {
		return privacyUrl;
	}

	public static String getUnzipFolder() {
		return unzipFolder;
	}
}
