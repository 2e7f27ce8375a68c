/*
 * Reads the running app's version name, version code and label from the package manager in one
 * static lookup. The result is built once and is read-only through package-private getters.
 */
package com.ralradex.paysdk.payment;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.ralradex.common.model.AppInfo;
import com.ralradex.common.tools.AppScanner;
import com.ralradex.common.tools.PackageInfoUtil;

/**
 * 当前游戏的名称和版本
 */
final class AppVersionInfo {

	/**
	 * These defaults stay in place when the package lookup or the app lookup returns null. In that
	 * case callers get "" or 0 instead of null.
	 */
	private String versionName = "";
	private int versionCode = 0;
	private String appName = "";

	private AppVersionInfo() {
	}

	static AppVersionInfo get(final Context context) {
		final AppVersionInfo info = new AppVersionInfo();
		final PackageInfo pi = PackageInfoUtil.getPackageInfo(context, context.getPackageName());
		if (pi != null) {
			// A package can omit its version name, so a null one leaves the "" default.
			if (pi.versionName != null) {
				info.versionName = pi.versionName;
			}
			info.versionCode = pi.versionCode;
		}
		final AppInfo app = AppScanner.getAppInfo(context, context.getPackageName());
		if (app != null) {
			// Unlike versionName, the label is copied without a null check.
			info.appName = app.label;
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
