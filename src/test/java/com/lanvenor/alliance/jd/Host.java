package com.lanvenor.alliance.jd;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the Android host's part under Robolectric for the tests and the start: starts the server
 * stand-in, launches Pokemon, runs the services and activities the code starts and the main
 * looper, and waits for background work.
 */
public final class Host {

	private static int startId = 1;
	/** The activities startNext started and not closed yet, oldest first. */
	private static final List<ActivityController<? extends Activity>> started = new ArrayList<ActivityController<? extends Activity>>();

	private Host() {
	}

	public static Pokemon launch() throws Exception {
		StandInServer.start();
		Pokemon pokemon = Robolectric.buildActivity(Pokemon.class).setup().get();
		pump();
		return pokemon;
	}

	/** Runs what is due on the main looper and starts each service the code asked for. */
	@SuppressWarnings("unchecked")
	public static void pump() throws Exception {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		for (int round = 0; round < 10; round++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent intent = app.getNextStartedService();
			if (intent == null) {
				return;
			}
			Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
			Robolectric.buildService(type, intent).create().startCommand(0, startId++);
		}
	}

	/**
	 * Starts the activity the code asked for last (and not started yet), as the system would, and
	 * pumps; answers it, or null when none was asked for.
	 */
	@SuppressWarnings("unchecked")
	public static Activity startNext() throws Exception {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (intent == null) {
			return null;
		}
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
		started.add(controller);
		pump();
		return controller.get();
	}

	/** Closes the activities startNext started, newest first, as the system does when the player leaves them. */
	public static void closeStarted() {
		for (int i = started.size() - 1; i >= 0; i--) {
			started.get(i).close();
		}
		started.clear();
	}

	/**
	 * Answers the activity's last request for a result (e.g. a picked image), as the activity
	 * started for it would.
	 */
	public static void answer(Activity activity, int resultCode, Intent data) {
		Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(asked, resultCode, data);
	}

	/** Pumps until the condition holds, at most the given time; answers whether it held. */
	public static boolean waitFor(Callable<Boolean> condition, long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (true) {
			pump();
			if (condition.call()) {
				return true;
			}
			if (System.currentTimeMillis() > end) {
				return false;
			}
			Thread.sleep(20);
		}
	}

	/** What Lua's function with this handle received last, or null; waits up to ten seconds. */
	public static String lua(final int handle) throws Exception {
		final String[] value = new String[1];
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				synchronized (Cocos2dxLuaJavaBridge.received) {
					for (String line : Cocos2dxLuaJavaBridge.received) {
						if (line.startsWith(handle + " <- ")) {
							value[0] = line.substring((handle + " <- ").length());
						}
					}
				}
				return value[0] != null;
			}
		}, 10000);
		return value[0];
	}
}
