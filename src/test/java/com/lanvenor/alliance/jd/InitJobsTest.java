/*
 * Runs app init, SDK init and the activity lifecycle through Host's launched Pokemon, against
 * StandInServer routes that InitRoutes resets before and after each test. The listen step wraps
 * JodoPlaySDK.initCallback so every init result code lands in codes and is still handed to the
 * game's own listener. The restore step puts that listener back and turns the update window off,
 * because both are static and would otherwise reach the next test. Tests block with Host.waitFor
 * on codes or on the SDK window shown, then check codes, windows, ShadowLog lines and the requests
 * Host recorded.
 */
package com.lanvenor.alliance.jd;

import android.content.Intent;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ralradex.common.model.FingerInfo;
import com.ralradex.common.tools.FileUtil;
import com.ralradex.paysdk.CommandBridge;
import com.ralradex.paysdk.JodoPlaySDKManager;
import com.ralradex.paysdk.JodoPlayUpdateWindowActivity;
import com.ralradex.paysdk.VersionCheckFailActivity;
import com.ralradex.paysdk.account.JodoAccountManager;
import com.ralradex.paysdk.acitivity.BaseActivity;
import com.ralradex.paysdk.auth.HeaderManager;
import com.ralradex.paysdk.auth.SdkManager;
import com.ralradex.paysdk.command.CommandManager;
import com.ralradex.paysdk.crash.LogFileHelper;
import com.ralradex.paysdk.interfaces.InitCallbackListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.InitRoutes;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** App init, SDK init (with and without an update, and when it fails) and the lifecycle, from the start. */
@RunWith(RobolectricTestRunner.class)
public class InitJobsTest {

	/**
	 * Used both to look up resource ids and as the package named in init routes and the update
	 * download path.
	 */
	private static final String PKG = "com.lanvenor.alliance.jd";

	/** The codes the game's init listener got. */
	private final List<Integer> codes = new ArrayList<Integer>();
	/**
	 * The listener JodoPlaySDK held before listen replaced it; the wrapper forwards to it so the
	 * game still reacts to init.
	 */
	private InitCallbackListener game;

	@Before
	public void listen() throws Exception {
		// The server is started before the routes are reset so the reset applies to the running
		// server.
		StandInServer.start();
		InitRoutes.reset();
		game = JodoPlaySDK.initCallback;
		// Installed before any Host.launch, so the first init result of the test is caught.
		JodoPlaySDK.initCallback = new InitCallbackListener() {
			@Override
			public void onSdkInitFinished(int code, String msg) {
				codes.add(code);
				game.onSdkInitFinished(code, msg);
			}
		};
	}

	@After
	public void restore() throws Exception {
		// Routes a test changed (down, release, config) are cleared again so they cannot shape the
		// next test's init.
		InitRoutes.reset();
		JodoPlaySDK.initCallback = game;
		// launchToUpdateWindow sets this static flag to true; without clearing it, later launches
		// would show the update window.
		JodoPlayUpdateWindowActivity.setPopupUpdateWindow(false);
	}

	/**
	 * Launch, then block until init has given the game at least one code.
	 */
	private Pokemon launchAndWait() throws Exception {
		Pokemon pokemon = Host.launch();
		waitForCode();
		return pokemon;
	}

	/** Waits until SDK init has answered the game. */
	private void waitForCode() throws Exception {
		// The boolean Host.waitFor answers is not checked here, so after 20 seconds without a code
		// the test goes on and its own asserts on codes report it.
		Host.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !codes.isEmpty();
			}
		}, 20000);
	}

	/** Launches with an optional update on offer and the update window on, until the window shows. */
	private static Pokemon launchToUpdateWindow() throws Exception {
		// Offers the release the doc comment calls optional; the window is switched on next so the
		// offer is shown rather than acted on.
		InitRoutes.release(PKG, 2, 1);
		JodoPlayUpdateWindowActivity.setPopupUpdateWindow(true);
		Pokemon pokemon = Host.launch();
		Host.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The update window counts as shown once it is the SDK's current BaseActivity.
				return BaseActivity.getBaseActivity() instanceof JodoPlayUpdateWindowActivity;
			}
		}, 10000);
		return pokemon;
	}

	/**
	 * Keeps only the message text of each ShadowLog item for the tag; callers test with contains,
	 * so order and duplicates do not matter.
	 */
	private static List<String> log(String tag) {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.add(item.msg);
		}
		return lines;
	}

	@Test
	public void appInitReadiesTheSdk() throws Exception {
		// The recording handler is installed before launch, so whatever handler launch installs
		// sits in front of it; the test then expects the crash to be handed on to it.
		final List<Throwable> handedOn = new ArrayList<Throwable>();
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread t, Throwable e) {
				handedOn.add(e);
			}
		});
		try {
			// Presetting the global code to 1 lets the later check for 0 show that app init itself
			// reset it.
			SdkManager.setGlobalCode(RuntimeEnvironment.getApplication(), 1);
			Pokemon pokemon = Host.launch();
			// Each public static field of CommandBridge holds a command name; calling returnValue
			// for every name and checking the log for "no command:" proves each one is registered.
			for (Field f : CommandBridge.class.getFields()) {
				String name = (String) f.get(null);
				CommandManager.getInstance().returnValue(name, "none", pokemon);
				assertFalse(name, ShadowLog.getLogs().toString().contains("no command:" + name));
			}
			assertEquals(0, SdkManager.getGlobalCode(pokemon));
			assertTrue(HeaderManager.INSTANCE.getHeaders().toString().contains("paysdk-shell-channel: JODOPLAY"));

			RuntimeException crash = new RuntimeException("crash in the game");
			// The handler is called directly instead of throwing, so the test thread survives to
			// read the crash log file.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
			assertTrue(new String(FileUtil.readAll(new FileInputStream(LogFileHelper.getLogPath(pokemon)))).contains("crash in the game"));
			assertEquals(crash, handedOn.get(0));
		} finally {
			// Restored in finally so a failing assert cannot leave the recording handler on for
			// other tests.
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}

	@Test
	public void sdkInitWithNoUpdateEndsWithCodeZero() throws Exception {
		// The device uid from FingerInfo is the key the server's device login is tied to, so the
		// launch logs in as this account.
		String device = FingerInfo.getFinger(RuntimeEnvironment.getApplication()).getUid(RuntimeEnvironment.getApplication());
		InitRoutes.deviceLogin(device, "player@example.com");
		Pokemon pokemon = launchAndWait();

		assertEquals("[0]", codes.toString());
		// No SDK window stays open when no update is offered.
		assertNull(BaseActivity.getBaseActivity());
		// The AppsFlyer line can come after the init code, so it is waited for; the Chartboost
		// line is checked at once.
		assertTrue(Host.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return log("AppsFlyer").contains("setAppsFlyerKey alliance-af-key");
			}
		}, 10000));
		assertTrue(log("Chartboost").contains("startWithAppId alliance-cb alliance-cb-signature"));
		assertTrue(JodoAccountManager.getInstance(pokemon).getAccountByLoginName("player@example.com") != null);
	}

	@Test
	public void laterOnAnOptionalUpdateGoesOnToCodeZero() throws Exception {
		launchToUpdateWindow();
		BaseActivity window = BaseActivity.getBaseActivity();
		ViewFlipper pages = (ViewFlipper) window.getMainView().findViewById(id("jodoplay_init_window_viewfilper"));
		// Child 0 of the flipper is the offer page, and codes is still empty: init pauses while
		// the offer is shown.
		assertEquals(0, pages.getDisplayedChild());
		assertTrue(codes.isEmpty());

		((Button) pages.getCurrentView().findViewById(id("jodoplay_updateLater"))).performClick();
		waitForCode();
		assertEquals("[0]", codes.toString());
		assertNull(BaseActivity.getBaseActivity());
	}

	/**
	 * getIdentifier answers 0 for an unknown name, and findViewById(0) then finds nothing.
	 */
	private static int id(String name) {
		return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", PKG);
	}

	/** Follows the update's download, second by second, until the installer opens for it. */
	private static void assertInstallerOpens(Pokemon pokemon) throws Exception {
		// Each of at most 20 rounds runs Host's work, moves the main looper on by one second, and
		// takes the next activity the application started; the loop stops at the first one, which
		// must carry the APK MIME type.
		Intent installer = null;
		for (int i = 0; i < 20 && installer == null; i++) {
			Host.pump();
			shadowOf(pokemon.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
			installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		assertEquals("application/vnd.android.package-archive", installer.getType());
	}

	@Test
	public void updateKindsAsTheFlagSays() throws Exception {
		// optional, in the window: "update now" downloads with progress, opens the installer, init goes on
		Pokemon pokemon = launchToUpdateWindow();
		ViewFlipper pages = (ViewFlipper) BaseActivity.getBaseActivity().getMainView().findViewById(id("jodoplay_init_window_viewfilper"));
		((Button) pages.getCurrentView().findViewById(id("jodoplay_updateRightnow"))).performClick();
		// Child 2 is the progress page, holding the progress bar checked next.
		assertEquals(2, pages.getDisplayedChild());
		assertTrue(pages.getCurrentView().findViewById(id("jodoplay_update_progressbar")) instanceof ProgressBar);
		assertInstallerOpens(pokemon);
		// Exactly one fetch of the APK path so far, which the forced case below raises to two.
		assertEquals(1, Host.calls("res.gamesdk.example/update/" + PKG + ".apk").size());
		waitForCode();
		assertEquals("[0]", codes.toString());

		// forced, with the window off as the game ships: the download starts at once, ends in the
		// installer, and the game may not go on
		codes.clear();
		JodoPlayUpdateWindowActivity.setPopupUpdateWindow(false);
		InitRoutes.release(PKG, 3, 3);
		pokemon = Host.launch();
		Host.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Two calls in all: one from the optional update above and one from this forced
				// launch.
				return Host.calls("res.gamesdk.example/update/" + PKG + ".apk").size() == 2;
			}
		}, 10000);
		assertInstallerOpens(pokemon);
		// A forced update never answers the game's init listener.
		assertTrue(codes.isEmpty());

		// a patch: the game applies it, init goes on
		InitRoutes.release(PKG, 4, 1, 1);
		launchAndWait();
		assertEquals("[0]", codes.toString());
	}

	@Test
	public void versionCheckFailureShowsTheFailWindowAndInitFails() throws Exception {
		InitRoutes.down(InitRoutes.VERSION_CHECK, true);
		// Launch reports made so far, so the check after launch counts only this launch's.
		int reports = Host.calls(InitRoutes.LAUNCH_REPORT).size();
		Pokemon pokemon = launchAndWait();

		// Code 2 reaches the game on failure while the global code is 1, and no launch report
		// follows a failed version check.
		assertEquals("[2]", codes.toString());
		assertEquals(1, SdkManager.getGlobalCode(pokemon));
		BaseActivity window = BaseActivity.getBaseActivity();
		assertTrue(window instanceof VersionCheckFailActivity);
		assertEquals(pokemon.getString(pokemon.getResources().getIdentifier("jodoplay_init_failed_network_error", "string", PKG)),
				((TextView) window.getMainView().findViewById(id("jodoplay_init_window_tv"))).getText().toString());
		assertEquals(reports, Host.calls(InitRoutes.LAUNCH_REPORT).size());
	}

	@Test
	public void onlineInfoFailureAfterTheRetriesFailsInit() throws Exception {
		InitRoutes.down(InitRoutes.LAUNCH_REPORT, true);
		int before = Host.calls(InitRoutes.LAUNCH_REPORT).size();
		Pokemon pokemon = launchAndWait();

		assertEquals("[2]", codes.toString());
		// Four launch-report requests in all, retries included, before init gives up with code 2
		// and no window.
		assertEquals(4, Host.calls(InitRoutes.LAUNCH_REPORT).size() - before);
		assertEquals(1, SdkManager.getGlobalCode(pokemon));
		assertNull(BaseActivity.getBaseActivity());
	}

	@Test
	public void lifecycleReachesItsCommands() throws Exception {
		launchAndWait();
		// Pausing and stopping the main activity must reach the event logger and Chartboost;
		// starting and resuming reach their opposites.
		Host.controller.pause().stop();
		assertTrue(log("AppEventsLogger").contains("deactivateApp 1001001"));
		assertTrue(log("Chartboost").contains("onPause " + Pokemon.class.getName()));
		Host.controller.start().resume();
		assertTrue(log("AppEventsLogger").contains("activateApp 1001001"));
		assertTrue(log("Chartboost").contains("onResume " + Pokemon.class.getName()));
	}

	@Test
	public void noChartboostWithoutAnIdInTheConfig() throws Exception {
		// With no chartboostid in the online config, the lifecycle still reaches the event logger
		// but never Chartboost.
		InitRoutes.config(PKG, "chartboostid", null);
		launchAndWait();
		Host.controller.pause().stop().start().resume();
		assertTrue(log("AppEventsLogger").contains("activateApp 1001001"));
		assertTrue(log("Chartboost").isEmpty());
	}

	@Test
	public void backPressClosesAnOpenSdkWindowOnly() throws Exception {
		Pokemon pokemon = launchAndWait();
		// False while no SDK window is open; true once, closing the fail window, then false again.
		assertFalse(JodoPlaySDKManager.onBackPressed(pokemon));

		VersionCheckFailActivity.popupJodoVersionCheckFailPromptWindow(pokemon, 0, null);
		assertTrue(JodoPlaySDKManager.onBackPressed(pokemon));
		assertNull(BaseActivity.getBaseActivity());
		assertFalse(JodoPlaySDKManager.onBackPressed(pokemon));
	}
}
