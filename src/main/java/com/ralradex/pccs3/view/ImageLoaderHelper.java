/*
 * Sets up the shared image loader once, from the application context, with display options that
 * cache in memory and on disk. getInstance runs the setup first, so callers need not call init
 * themselves.
 */
package com.ralradex.pccs3.view;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The chat's image loader (Universal Image Loader), set up once with memory and disk caches.
 */
public final class ImageLoaderHelper {

	public static ImageLoader imageLoader;
	public static DisplayImageOptions displayOptions;

	public static synchronized void init(Context context) {
		if (imageLoader != null) {
			return;
		}
		ImageLoader loader = ImageLoader.getInstance();
		// The library singleton may already have been set up elsewhere, and it is initialized only
		// if it has not.
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
		imageLoader = loader;
	}

	public static ImageLoader getInstance(Context context) {
		init(context);
		return imageLoader;
	}
}
