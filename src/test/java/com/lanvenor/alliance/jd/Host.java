package com.lanvenor.alliance.jd;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Service;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.ralradex.paysdk.JodoSysNoticeActivity;
import com.ralradex.paysdk.account.JodoAccountManager;
import com.ralradex.paysdk.acitivity.BaseActivity;
import com.ralradex.paysdk.interfaces.InitCallbackListener;
import com.ralradex.paysdk.auth.EncryptedStore;
import com.ralradex.paysdk.auth.SdkManager;
import com.ralradex.paysdk.buoy.BuoyView;
import com.ralradex.paysdk.payment.PayHelper;
import com.ralradex.pccs3.PCCSManager;
import com.ralradex.pccs3.view.CommonProblemsFragment;
import com.ralradex.pccs3.view.ComplainFragment;
import com.ralradex.pccs3.view.ItemBuilder;
import com.ralradex.pccs3.view.ProblemSubmitFragment;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the Android host's part under Robolectric for the tests and the start: starts the server
 * stand-in, launches Pokemon on a device whose SD card is mounted, runs the services the code
 * starts, the downloads it enqueues and the main looper, and waits for background work.
 */
public final class Host {

	private static int startId = 1;
	private static Object installed;

	/** The last launch's Pokemon, to drive its lifecycle. */
	public static ActivityController<Pokemon> controller;

	/** The activities startNext started and not closed yet, oldest first. */
	private static final List<ActivityController<? extends Activity>> started = new ArrayList<ActivityController<? extends Activity>>();

	private Host() {
	}

	private static volatile boolean initAnswered;

	/**
	 * Lets the last launch's SDK init answer the game before a test that does not wait for it
	 * ends, so that its background work does not run on into the next test.
	 */
	public static void finish() throws Exception {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return initAnswered;
			}
		}, 20000);
	}

	public static Pokemon launch() throws Exception {
		StandInServer.start();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The SD card of the test, kept across its launches (an absolute path is taken as it is).
		File sdCard = ShadowEnvironment.addExternalDir(RuntimeEnvironment.getTempDirectory().createIfNotExists("sdcard").toString());
		ShadowEnvironment.setExternalStorageDirectory(sdCard.toPath());
		// A launch is a new process for the game, but static state outlives a test in this JVM:
		// what the code keeps once per process starts anew, and no SDK window is open.
		set(Pokemon.class, "appInitDone", false);
		PayHelper.sdkInitialized = false;
		PayHelper.payViewShowing = false;
		set(BaseActivity.class, "sAlertDialog", null);
		set(BaseActivity.class, "mActivity", null);
		set(BaseActivity.class, "mIsLoading", false);
		set(JodoAccountManager.class, "mInstance", null);
		set(SdkManager.class, "loggedIn", false);
		set(JodoSysNoticeActivity.class, "mIsLoginSuccess", false);
		// The chat's manager and its pages.
		for (Class<?> type : new Class<?>[] { PCCSManager.class, ItemBuilder.class, CommonProblemsFragment.class,
				ProblemSubmitFragment.class, ComplainFragment.class }) {
			set(type, "instance", null);
		}
		if (RuntimeEnvironment.getApplication() != installed) {
			// A test is a new install: no account saved yet. The code fixes the account store's
			// folder once per JVM, at the first test's external storage.
			installed = RuntimeEnvironment.getApplication();
			Field folder = EncryptedStore.class.getDeclaredField("storageDir");
			folder.setAccessible(true);
			new File((String) folder.get(null), ".pwd.dt").delete();
		}
		BuoyView.destroy();
		set(BuoyView.class, "pendingShow", false);
		// The device has no Google Play services.
		shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(
				"com.google.android.gms.ads.identifier.service.START");
		// Notes when this launch's SDK init has answered the game (see finish()).
		initAnswered = false;
		final InitCallbackListener game = JodoPlaySDK.initCallback;
		JodoPlaySDK.initCallback = new InitCallbackListener() {
			@Override
			public void onSdkInitFinished(int code, String msg) {
				initAnswered = true;
				JodoPlaySDK.initCallback = game;
				game.onSdkInitFinished(code, msg);
			}
		};
		controller = Robolectric.buildActivity(Pokemon.class).setup();
		pump();
		return controller.get();
	}

	private static void set(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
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

	/**
	 * Runs what is due on the main looper, starts each service the code asked for and does the
	 * platform download manager's part.
	 */
	@SuppressWarnings("unchecked")
	public static void pump() throws Exception {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		for (int round = 0; round < 10; round++) {
			download();
			shadowOf(Looper.getMainLooper()).idle();
			Intent intent = app.getNextStartedService();
			if (intent == null) {
				return;
			}
			if (intent.getComponent() == null) {
				continue; // a service of another app, which this device does not have
			}
			Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
			Robolectric.buildService(type, intent).create().startCommand(0, startId++);
		}
	}

	/**
	 * Plays the platform's download provider, which Robolectric leaves out: fetches each download
	 * still pending, saves it where its request says, tells the downloads' observers and broadcasts
	 * that it is complete; it fails when the server does not answer 200.
	 */
	private static void download() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		Cursor rows = manager.query(new DownloadManager.Query());
		while (rows.moveToNext()) {
			long id = rows.getLong(rows.getColumnIndex(DownloadManager.COLUMN_ID));
			ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(id));
			if (request.getStatus() == DownloadManager.STATUS_SUCCESSFUL || request.getStatus() == DownloadManager.STATUS_FAILED) {
				continue;
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(request.getUri().toString()).openConnection();
			request.setStatus(DownloadManager.STATUS_FAILED);
			if (connection.getResponseCode() == 200) {
				File file = new File(request.getDestination().getPath());
				file.getParentFile().mkdirs();
				InputStream in = connection.getInputStream();
				OutputStream out = new FileOutputStream(file);
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
				out.close();
				in.close();
				request.setTotalSize(file.length());
				request.setBytesSoFar(file.length());
				request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
			}
			context.getContentResolver().notifyChange(ContentUris.withAppendedId(Uri.parse("content://downloads/my_downloads"), id), null);
			shadowOf(Looper.getMainLooper()).idle();
			context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		}
		rows.close();
	}

	/** The requests the server stand-in received for host + path, oldest first. */
	public static List<StandInServer.Call> calls(String hostAndPath) {
		List<StandInServer.Call> calls = new ArrayList<StandInServer.Call>();
		synchronized (StandInServer.class) {
			for (StandInServer.Call call : StandInServer.received) {
				if (hostAndPath.equals(call.host + call.path)) {
					calls.add(call);
				}
			}
		}
		return calls;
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
