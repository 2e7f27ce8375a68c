/*
 * Schedules local notifications as alarm broadcasts to PushReceiver and enables remote push,
 * handing the device token back to Lua. initLocalPush saves a schedule string to shared
 * preferences and starts a once-a-minute alarm whose receiver checks it. sendNotify sets a single
 * alarm for one notification, and initPush stores the Lua handle used by mRegisterCallback.
 */
package com.lanvenor.alliance.jd;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class Push {
	static int deviceTokenCB = 0;
	public static String PushAction = "com.lanvenor.alliance.jd.PushAction";
	public static IUmengRegisterCallback mRegisterCallback = new IUmengRegisterCallback() {
		@Override
		public void onRegistered(String registrationId) {
			// The token sent to Lua is read back from UmengRegistrar, and the Lua handle is
			// released after the call.
			final String device_token = UmengRegistrar
					.getRegistrationId(Cocos2dxActivity.getContext());
			((Cocos2dxActivity) Cocos2dxActivity.getContext())
					.runOnGLThread(new Runnable() {
						@Override
						public void run() {
							Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
									deviceTokenCB, device_token);
							Cocos2dxLuaJavaBridge
									.releaseLuaFunction(deviceTokenCB);
						}
					});
		}
	};
	
	public static void initLocalPush(String pushData) {
		SharedPreferences sharedPreferences = Cocos2dxActivity.getContext()
				.getSharedPreferences("SP", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// commit writes synchronously, so the schedule is saved before the alarm below can fire
		// and PushReceiver reads it.
		editor.putString("key", pushData);
		editor.commit();
		Intent intent = new Intent(Cocos2dxActivity.getContext(),
				PushReceiver.class);
		intent.setAction(PushAction);
		// Fixed request code 100 with FLAG_CANCEL_CURRENT means each call replaces the previous
		// repeating alarm instead of adding another.
		PendingIntent sender = PendingIntent.getBroadcast(
				Cocos2dxActivity.getContext(), 100, intent,
				PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarm = (AlarmManager) Cocos2dxActivity.getContext()
				.getSystemService(Context.ALARM_SERVICE);
		// Fires now and then every minute; PushReceiver compares each stored entry to the current
		// minute.
		alarm.setRepeating(AlarmManager.RTC, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS,
				sender);
	}

	public static void initPush(String key, String secret, int callback) {
		PushAgent pushAgent = PushAgent.getInstance(Cocos2dxActivity
				.getContext());
		pushAgent.enable(mRegisterCallback);
		PushAgent.getInstance(Cocos2dxActivity.getContext()).onAppStart();
		deviceTokenCB = callback;
	}

	public static void sendNotify(int id, String body, String time) {
		// time is a delay in seconds as text: '3600' gives now plus 3,600,000 ms; non-numeric text
		// throws NumberFormatException.
		long triggerAtMillis = Long.parseLong(time) * DateUtils.SECOND_IN_MILLIS + System.currentTimeMillis();
		Intent intent = new Intent(Cocos2dxActivity.getContext(),
				PushReceiver.class);
		intent.setAction(PushAction);
		intent.putExtra("id", id);
		intent.putExtra("content", body);
		// type 2 tells PushReceiver to show this notification directly.
		intent.putExtra("type", 2);
		// Using id as request code keeps one pending alarm per id; sending the same id again
		// replaces the earlier one.
		PendingIntent sender = PendingIntent.getBroadcast(
				Cocos2dxActivity.getContext(), id, intent,
				PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarm = (AlarmManager) Cocos2dxActivity.getContext()
				.getSystemService(Context.ALARM_SERVICE);
		alarm.set(AlarmManager.RTC, triggerAtMillis, sender);
	}
}
