/*
 * Starts the SDK when the game's Cocos2dx activity is created and hands its lifecycle, result,
 * intent and back-key callbacks on to JodoPlaySDK. In every case but the back key, the superclass
 * runs its own handling first.
 */
package com.lanvenor.alliance.jd;

import android.content.Intent;
import android.os.Bundle;

import com.ralradex.paysdk.JodoPlaySDKManager;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's main activity: starts the SDK and forwards its lifecycle to JodoPlaySDK.
 */
public class Pokemon extends Cocos2dxActivity {

	/**
	 * Static, so it outlives a recreated activity: appInit runs once per process, while initSDK
	 * below runs on every create.
	 */
	private static boolean appInitDone = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!appInitDone) {
			appInitDone = true;
			JodoPlaySDKManager.appInit(getApplicationContext());
		}
		JodoPlaySDK.initSDK(this);
		JodoPlaySDK.onCreate();
	}

	@Override
	protected void onStart() {
		super.onStart();
		JodoPlaySDK.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		JodoPlaySDK.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		JodoPlaySDK.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		JodoPlaySDK.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		JodoPlaySDK.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		JodoPlaySDK.onDestroy();
	}

	/**
	 * super is not called, so the activity's default handling of the back key, which finishes it,
	 * does not happen here.
	 */
	@Override
	public void onBackPressed() {
		JodoPlaySDK.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		JodoPlaySDK.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		JodoPlaySDK.onNewIntent(intent);
	}
}
