/*
 * Stand-in for LeanCloud push (com.avos.avoscloud): records the activity a push opens and the
 * channels subscribed to in the log under the tag "AVPush". Nothing in the process sends pushes.
 */
package com.avos.avoscloud;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class PushService {

	public static void setDefaultPushCallback(Context context, Class<? extends Activity> cls) {
		Log.i("AVPush", "setDefaultPushCallback " + cls.getName());
	}

	public static void subscribe(Context context, String channel, Class<? extends Activity> cls) {
		Log.i("AVPush", "subscribe " + channel + " " + cls.getName());
	}
}
