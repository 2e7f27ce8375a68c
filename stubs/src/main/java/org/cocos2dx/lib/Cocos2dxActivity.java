/*
 * Stand-in for the Cocos2d-x engine's activity (org.cocos2dx.lib): no GL surface and no native
 * library. It keeps the running activity as the engine's context, and its "GL thread" is the
 * main looper.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public abstract class Cocos2dxActivity extends Activity {

	private static Context sContext;

	private final Handler glHandler = new Handler(Looper.getMainLooper());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
	}

	public static Context getContext() {
		return sContext;
	}

	public void runOnGLThread(Runnable runnable) {
		glHandler.post(runnable);
	}
}
