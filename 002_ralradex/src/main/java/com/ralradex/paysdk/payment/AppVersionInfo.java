package com.ralradex.paysdk.payment;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 当前游戏的名称和版本
 */
final class AppVersionInfo {

	private String versionName = "";
	private int versionCode = 0;
	private String appName = "";

	private AppVersionInfo() {
	}

	static AppVersionInfo get(final Context context) {
		final AppVersionInfo info = new AppVersionInfo();
		final PackageManager pm = context.getPackageManager();
		try {
			final PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			if (pi.versionName != null) {
				info.versionName = pi.versionName;
			}
			info.versionCode = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		final ApplicationInfo ai = context.getApplicationInfo();
		if (ai != null) {
			info.appName = pm.getApplicationLabel(ai).toString();
		}
		return info;
	}

	String getVersionName() {
		return this.versionName;
	}

	int getVersionCode() {
		return this.versionCode;
	}

	String getAppName() {
		return this.appName;
	}
}
