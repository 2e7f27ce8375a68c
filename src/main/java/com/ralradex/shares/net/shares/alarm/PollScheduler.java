/*
 * Keeps one scheduler per process, holding the application context. start sets a repeating alarm
 * whose PendingIntent starts RA_Service for this package.
 */
package com.ralradex.shares.net.shares.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import com.ralradex.shares.net.shares.service.RA_Service;

/**
 * Polls the shares service: an inexact repeating alarm starts RA_Service every INTERVAL. Starting
 * again replaces the alarm.
 */
public final class PollScheduler {

	public static final long INTERVAL = AlarmManager.INTERVAL_HALF_DAY;

	private static PollScheduler instance;

	private final Context context;

	private PollScheduler(Context context) {
		this.context = context;
	}

	public static synchronized PollScheduler getInstance(Context context) {
		if (instance == null) {
			instance = new PollScheduler(context.getApplicationContext());
		}
		return instance;
	}

	public void start() {
		// Request code 0 and the same intent give the same PendingIntent each time, so a new start
		// replaces the earlier alarm. FLAG_UPDATE_CURRENT refreshes its extras.
		PendingIntent operation = PendingIntent.getService(context, 0,
				RA_Service.intent(context, context.getPackageName()),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// RTC does not wake the device. The first run comes one INTERVAL from now, not at once.
		alarm.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + INTERVAL, INTERVAL, operation);
	}
}
