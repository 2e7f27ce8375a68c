/*
 * Answers questions about other installed packages through PackageManager: the label of one
 * package, whether one is installed, and the names of all packages or of the non-system ones as a
 * JSON array.
 */
package com.ralradex.common.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ralradex.common.model.AppInfo;
import com.ralradex.common.util.LogUtil;

import java.util.List;

import org.json.JSONArray;

public final class AppScanner {

	/**
	 * The installed app's label, or null when it is not installed.
	 */
	public static AppInfo getAppInfo(Context context, String packageName) {
		try {
			PackageManager pm = context.getPackageManager();
			ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
			AppInfo app = new AppInfo();
			app.label = String.valueOf(pm.getApplicationLabel(info));
			return app;
		} catch (Exception e) {
			// getApplicationInfo throws for an unknown package; that lands here and gives null.
			LogUtil.e(e);
			return null;
		}
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		return PackageInfoUtil.getPackageInfo(context, packageName) != null;
	}

	/**
	 * The package names of the installed apps: with flag 1 those the user installed, else all.
	 */
	public static JSONArray getInstalledPkgs(Context context, int flag) {
		JSONArray pkgs = new JSONArray();
		try {
			List<PackageInfo> list = context.getPackageManager().getInstalledPackages(0);
			for (int i = 0; i < list.size(); i++) {
				PackageInfo info = list.get(i);
				// A package without applicationInfo is kept even with flag 1; FLAG_SYSTEM also
				// marks updated system apps, so those are skipped too.
				if (flag == 1 && info.applicationInfo != null
						&& (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
					continue;
				}
				pkgs.put(info.packageName);
			}
		} catch (Exception e) {
			// A failure partway through keeps the names already added.
			LogUtil.e(e);
		}
		return pkgs;
	}
}
