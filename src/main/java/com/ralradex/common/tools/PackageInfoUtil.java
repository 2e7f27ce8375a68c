package com.ralradex.common.tools;

import android.content.Context;
import android.content.pm.PackageInfo;

public final class PackageInfoUtil {

	/**
	 * The installed package's info, or null when it is not installed.
	 */
	public static PackageInfo getPackageInfo(Context context, String packageName) {
		if (packageName == null) {
			return null;
		}
		try {
			return context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The version code of the app itself, 0 when unknown.
	 */
	public static int getVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context, context.getPackageName());
		return info == null ? 0 : info.versionCode;
	}

	/**
	 * The info of the APK file at the path, or null when it is not a readable APK.
	 */
	public static PackageInfo getArchiveInfo(Context context, String apkPath) {
		if (apkPath == null) {
			return null;
		}
		try {
			return context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
		} catch (Exception e) {
			return null;
		}
	}
}
