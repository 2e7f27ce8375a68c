/*
 * Calls the game side's own helpers, as the Lua script does, on a launched Pokemon and checks
 * their effects through Robolectric shadows. It covers local push parsing and the alarm receiver,
 * delayed notifications, the push token handed to Lua, TalkingData events read back from the log,
 * and login with the SDK command table emptied. It also covers the channel name and opening a web
 * page.
 */
package com.lanvenor.alliance.jd;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ralradex.paysdk.bridge.SdkForwarder;
import com.ralradex.paysdk.command.CommandManager;
import com.umeng.message.UmengRegistrar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The game side's own jobs, called as the Lua script calls them on a running Pokemon. */
@RunWith(RobolectricTestRunner.class)
public class GameSideTest {

	private Pokemon pokemon;

	@After
	public void finish() throws Exception {
		Host.finish();
	}

	@Before
	public void launch() throws Exception {
		pokemon = Host.launch();
	}

	private NotificationManager notifications() {
		return (NotificationManager) pokemon.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	private ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) pokemon.getSystemService(Context.ALARM_SERVICE));
	}

	/**
	 * The current time as GMT+8 would show it, in the given pattern.
	 */
	private static String gmt8(String pattern) {
		SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
		f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		return f.format(new Date());
	}

	@Test
	public void localPushNotifiesEveryEntryDueNow() {
		String now;
		// The whole step is retried if the minute changed while it ran, so entries due "now" match
		// the minute the receiver checks.
		do {
			now = gmt8("HH:mm");
			Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
			// This maps Calendar's Sunday=1…Saturday=7 to Monday=1…Sunday=7. For example, Monday 2
			// gives (2+5)%7+1 = 1 and Sunday 1 gives 7.
			int day = (cal.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
			// The third entry's time is never the current minute, so it must not notify.
			String later = now.equals("23:59") ? "00:00" : "23:59";
			Push.initLocalPush("1|2|" + now + "|daily^2|3|" + day + ":" + now + "|weekly^4|2|" + later
					+ "|not yet");
			// The receiver alarm repeats every 60,000 ms, which is each minute.
			assertEquals(60000L, alarms().getNextScheduledAlarm().getIntervalMs());
			new PushReceiver().onReceive(pokemon, new Intent(Push.PushAction));
		} while (!now.equals(gmt8("HH:mm")));

		List<Integer> ids = new ArrayList<Integer>();
		for (android.service.notification.StatusBarNotification n : shadowOf(notifications()).getActiveNotifications()) {
			ids.add(n.getId());
		}
		// Only the two entries due now, ids 1 and 2, are posted.
		assertEquals(2, ids.size());
		assertTrue(ids.contains(1) && ids.contains(2));
		Notification daily = shadowOf(notifications()).getNotification(1);
		assertEquals("daily", daily.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		Intent opens = shadowOf(daily.contentIntent).getSavedIntent();
		assertEquals(Pokemon.class.getName(), opens.getComponent().getClassName());
	}

	@Test
	public void sendNotifyPostsAfterTheDelay() {
		long before = System.currentTimeMillis();
		Push.sendNotify(42, "come back", "3600");
		ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
		// The delay is given in seconds: "3600" gives at least 3,600,000 ms from the call.
		assertTrue(alarm.getTriggerAtMs() >= before + 3600000L);
		assertTrue(shadowOf(notifications()).getActiveNotifications().length == 0);

		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		// Firing the alarm's saved intent plays the alarm going off.
		new PushReceiver().onReceive(pokemon, fired);
		Notification n = shadowOf(notifications()).getNotification(42);
		assertEquals("come back", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(pokemon.getString(R.string.app_name),
				n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
	}

	@Test
	public void initPushHandsTheDeviceTokenToLua() throws Exception {
		Push.initPush("key", "secret", 77);
		String token = Host.lua(77);
		assertFalse(token == null || token.length() == 0);
		// The token Lua gets under handle 77 is the device's Umeng registration id.
		assertEquals(UmengRegistrar.getRegistrationId(pokemon), token);
	}

	@Test
	public void talkingDataGetsWhatTheGameGives() {
		TalkingDataSDK.setLevel(5);
		// A level set before any account logs nothing; once an account is set, each event carries
		// it.
		assertTrue(events().isEmpty());
		TalkingDataSDK.setAccount("player1");
		TalkingDataSDK.setLevel(5);
		TalkingDataSDK.onChargeRequest("o1", "gold", 3.14159f, "USD", 100f, "card");
		TalkingDataSDK.onMissFailed("m1", "boss");
		// The amount is logged to two places, so 3.14159 appears as 3.14, and onMissFailed is
		// logged as onFailed.
		assertEquals("[setAccount player1, setLevel player1 5, onChargeRequest o1 gold 3.14 USD 100.0 card,"
				+ " onFailed m1 boss]", events().toString());
	}

	private static List<String> events() {
		List<String> events = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TalkingData")) {
			events.add(item.msg);
		}
		return events;
	}

	/** With the SDK's commands not loaded, no one is logged in and the back key goes on. */
	@Test
	public void withoutTheCommandsNoOneIsLoggedIn() throws Exception {
		// The static command table is emptied by reflection and refilled in finally, so later
		// tests in this JVM still have the commands.
		Field table = CommandManager.class.getDeclaredField("commandTable");
		table.setAccessible(true);
		Map commands = (Map) table.get(null);
		Map loaded = new HashMap(commands);
		commands.clear();
		try {
			assertFalse(SdkForwarder.isLogin(pokemon));
			// The test passes as long as this does not throw.
			pokemon.onBackPressed();
		} finally {
			commands.putAll(loaded);
		}
	}

	@Test
	public void channelAndOpenWeb() {
		assertEquals("JODOPLAY", JodoPlaySDK.getChannel());
		// The link leaves the game as an ACTION_VIEW intent carrying the same URI.
		JodoPlaySDK.openWeb("https://example.com/news");
		Intent started = shadowOf(pokemon).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse("https://example.com/news"), started.getData());
	}
}
