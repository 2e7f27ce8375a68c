package com.ralradex.paysdk.config;

import android.content.Context;

import com.ralradex.common.helper.MetaDataUtil;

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
		cpId = MetaDataUtil.getMetaData(context, "JODO_CPID");
		gameId = MetaDataUtil.getMetaData(context, "JODO_GAMEID");
		channel = MetaDataUtil.getMetaData(context, "JODO_CHANNEL");
		exNet = Boolean.valueOf(MetaDataUtil.getMetaData(context, "JODO_EXNET"));
		versionCheckUrl = MetaDataUtil.getMetaData(context, "JODO_VERSION_URL");
		launchUrl = MetaDataUtil.getMetaData(context, "JODO_LAUNCH_URL");
		clientReportUrl = MetaDataUtil.getMetaData(context, "JODO_CLIENT_URL");
		agreementUrl = MetaDataUtil.getMetaData(context, "JODO_AGREEMENT_URL");
		findPasswordUrl = MetaDataUtil.getMetaData(context, "JODO_FINDPWD_URL");
		privacyUrl = MetaDataUtil.getMetaData(context, "JODO_PRIVACY_URL");
		unzipFolder = MetaDataUtil.getMetaData(context, "JODO_UNZIP_FOLDER");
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
