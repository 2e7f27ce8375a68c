package com.ralradex.common.helper;

import android.content.Context;
import android.content.res.Resources;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ralradex.common.util.LogUtil;

/**
 * Looks the SDK's resources up by type and name through the app's Resources, in the app's
 * package. The R classes of the package given to init (com.ralradex.sdkcore) only list the
 * names; their numbers are never read. Works before init with the context's own Resources.
 */
public final class ResourceUtil {

	private static Resources resources;

	public static void init(String rPackage, ClassLoader classLoader, Resources res) {
		resources = res;
	}

	private static Resources getResources(Context context) {
		return resources != null ? resources : context.getResources();
	}

	/**
	 * The id of the resource, or 0 when there is none.
	 */
	public static int getResourceId(Context context, String type, String name) {
		int id = 0;
		try {
			id = getResources(context).getIdentifier(name, type, context.getPackageName());
		} catch (Exception e) {
			LogUtil.e(e);
		}
		if (id == 0) {
			LogUtil.e("no resource " + type + "/" + name);
		}
		return id;
	}

	public static int getIdentifier(Context context, String type, String name) {
		return getResourceId(context, type, name);
	}

	public static int getResId(Context context, String type, String name) {
		return getResourceId(context, type, name);
	}

	/**
	 * The text of the string resource, or def when there is none.
	 */
	public static String getString(Context context, String name, String def) {
		int id = getResourceId(context, "string", name);
		if (id == 0) {
			return def;
		}
		try {
			return getResources(context).getString(id);
		} catch (Exception e) {
			LogUtil.e(e);
			return def;
		}
	}

	/**
	 * The animation, or null when there is none.
	 */
	public static Animation loadAnim(Context context, String type, String name) {
		int id = getResourceId(context, type, name);
		if (id == 0) {
			return null;
		}
		try {
			return AnimationUtils.loadAnimation(context, id);
		} catch (Exception e) {
			LogUtil.e(e);
			return null;
		}
	}
}
