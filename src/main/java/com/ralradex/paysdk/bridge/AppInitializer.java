package com.ralradex.paysdk.bridge;

import android.content.Context;

import com.ralradex.paysdk.config.ManifestConfig;

/**
 * The first SDK step of appInit: reads the game's ids from the manifest before any command runs.
 */
public class AppInitializer {

	public static void init(Context context) {
		ManifestConfig.instance.loadMetaData(context);
	}
}
