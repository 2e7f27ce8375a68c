/*
 * Turns alarm broadcasts from Push into status-bar notifications. Every broadcast with
 * Push.PushAction rescans the stored schedule against the current GMT+8 time, and one marked type
 * 2 also shows its own id and content. Both paths post through showNotification, which keys the
 * notification and its tap intent by id.
 */
package com.lanvenor.alliance.jd;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import java.sql.Date;
import java.util.Calendar;
import java.util.TimeZone;

public class PushReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(Push.PushAction)) {
			pushNotify(context);
			// The schedule scan runs first on every matching broadcast, including one-shot alarms
			// from sendNotify.
			if (intent.getIntExtra("type", 0) == 2) {
				int id = intent.getIntExtra("id", 0);
				String content = intent.getStringExtra("content");
				showNotification(id, content, context);
			}
		}
	}

	public static void pushNotify(Context ctx) {
		SharedPreferences sharedPreferences = ctx.getSharedPreferences("SP",
				Context.MODE_PRIVATE);
		String schedule = sharedPreferences.getString("key", "");
		Calendar beijingcal = Calendar.getInstance();
		beijingcal.setTimeZone(TimeZone.getDefault());
		// Shifts the clock so calendar fields read GMT+8 wall time: on a UTC device the offset is
		// -28,800,000 ms, and subtracting it adds eight hours. Raw offsets ignore daylight saving.
		int offsetFromGmt8 = TimeZone.getDefault().getRawOffset()
				- TimeZone.getTimeZone("GMT+8").getRawOffset();
		Date dateTmp = new Date(
				beijingcal.getTimeInMillis() - offsetFromGmt8);
		beijingcal.setTimeInMillis(dateTmp.getTime());
		// Entries are joined by '^', each as id|type|time|content; an entry with fewer than four
		// fields or a non-numeric id or type throws.
		String[] entries = schedule.split("\\^");
		// no local push data stored yet
		if (schedule.length() > 0 && entries.length > 0) {
			int week = beijingcal.get(Calendar.DAY_OF_WEEK);
			int hour = beijingcal.get(Calendar.HOUR_OF_DAY);
			String strHour;
			// Pads to two digits, so 9 becomes '09' to match stored times like '09:05'.
			if (hour <= 9) {
				strHour = "0" + hour;
			} else {
				strHour = String.valueOf(hour);
			}
			int minute = beijingcal.get(Calendar.MINUTE);
			String strMinute;
			if (minute <= 9) {
				strMinute = "0" + minute;
			} else {
				strMinute = String.valueOf(minute);
			}
			for (int i = 0; i < entries.length; i++) {
				String[] fields = entries[i].split("\\|");
				int id = Integer.parseInt(fields[0]);
				int type = Integer.parseInt(fields[1]);
				String time = fields[2];
				String content = fields[3];
				int tempWeek;
				String t;
				// Types other than 2 and 3 are skipped.
				switch (type) {
				case 2:
					// Type 2 repeats daily: '20:30' matches when the GMT+8 time is 20:30.
					t = strHour + ":" + strMinute;
					if (time.equals(t)) {
						showNotification(id, content, ctx);
					}
					break;
				case 3:
					tempWeek = 0;
					// Calendar numbers Sunday as 1; this remaps to Monday 1 through Sunday 7, so
					// '7:20:30' means Sunday at 20:30.
					switch (week) {
					case Calendar.SUNDAY:
						tempWeek = 7;
						break;
					case Calendar.MONDAY:
						tempWeek = 1;
						break;
					case Calendar.TUESDAY:
						tempWeek = 2;
						break;
					case Calendar.WEDNESDAY:
						tempWeek = 3;
						break;
					case Calendar.THURSDAY:
						tempWeek = 4;
						break;
					case Calendar.FRIDAY:
						tempWeek = 5;
						break;
					case Calendar.SATURDAY:
						tempWeek = 6;
						break;
					}
					t = tempWeek + ":" + strHour + ":" + strMinute;
					if (time.equals(t)) {
						showNotification(id, content, ctx);
					}
					break;
				}
			}
		}
	}

	public static void showNotification(int id, String body, Context ctx) {
		NotificationManager nm = (NotificationManager) ctx
				.getSystemService(Context.NOTIFICATION_SERVICE);

		/* 类Notification的参数构造 */
		Notification noti = new Notification(R.drawable.ic_launcher, body,
				System.currentTimeMillis());
		/* 调用系统提供的声音 */
		noti.defaults = Notification.DEFAULT_SOUND;
		/* 设置事件信息 */
		String title = ctx.getString(R.string.app_name);
		noti.flags = Notification.FLAG_AUTO_CANCEL;
		// Tapping opens Pokemon in a new task, clearing activities above it if it is already
		// running.
		Intent intent = new Intent(ctx, Pokemon.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// Request code id gives each notification its own PendingIntent.
		PendingIntent contentIntent = PendingIntent.getActivity(ctx, id,
				intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		/* 设置通知的事件消息 */
		Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Notification.Builder.recoverBuilder(ctx, noti)
				: new Notification.Builder(ctx).setSmallIcon(noti.icon).setTicker(body).setDefaults(noti.defaults).setAutoCancel(true);
		// From Android 8 a channel is required; creating it again with the same id keeps the
		// existing channel apart from its name.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			nm.createNotificationChannel(new NotificationChannel(Push.PushAction, title, NotificationManager.IMPORTANCE_DEFAULT));
			builder.setChannelId(Push.PushAction);
		}
		noti = builder.setContentTitle(title).setContentText(body).setContentIntent(contentIntent).build();
		// Posting with the same id replaces an earlier notification that has that id.
		nm.notify(id, noti);
	}
}
