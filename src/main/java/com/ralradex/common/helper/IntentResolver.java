package com.ralradex.common.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.ralradex.common.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class IntentResolver {

	/**
	 * One explicit intent per activity that can open the URI, with the action, data, type,
	 * categories and flags of the parsed URI. Empty when none can, or the URI does not parse.
	 */
	public static List<Intent> resolveIntents(Context context, String uri) {
		List<Intent> intents = new ArrayList<Intent>();
		try {
			PackageManager pm = context.getPackageManager();
			Intent origin = Intent.parseUri(uri, 0);
			List<ResolveInfo> list = pm.queryIntentActivities(origin, 0);
			for (int i = 0; i < list.size(); i++) {
				ResolveInfo ri = list.get(i);
				Intent intent = new Intent();
				intent.setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
				intent.setAction(origin.getAction());
				intent.setDataAndType(origin.getData(), origin.getType());
				Set<String> categories = origin.getCategories();
				if (categories != null) {
					for (String category : categories) {
						intent.addCategory(category);
					}
				}
				intent.setFlags(origin.getFlags());
				intents.add(intent);
			}
		} catch (Exception e) {
			LogUtil.e(e);
		}
		return intents;
	}

	/**
	 * The intent that starts the installed package, or null.
	 */
	public static Intent getLaunchIntent(Context context, String packageName) {
		if (packageName == null) {
			return null;
		}
		return context.getPackageManager().getLaunchIntentForPackage(packageName);
	}
}
