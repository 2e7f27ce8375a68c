/*
 * Passes the density request straight to ScreenUtil and adds no logic of its own.
 */
package com.ralradex.common.tools;

import android.content.Context;

import com.ralradex.common.helper.ScreenUtil;

public final class DisplayUtil {

	public static float getDensity(Context context) {
		return ScreenUtil.getDensity(context);
	}
}
