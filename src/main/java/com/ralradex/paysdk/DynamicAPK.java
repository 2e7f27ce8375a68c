package com.ralradex.paysdk;

import android.content.Context;
import android.content.res.Resources;

/**
 * Where the SDK's classes and resources come from: the app itself, as the SDK is built into it.
 */
public final class DynamicAPK {

	public static ClassLoader getClassLoader(Context context) {
		return context.getClassLoader();
	}

	public static Resources getResources(Context context) {
		return context.getResources();
	}
}
