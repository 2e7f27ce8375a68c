/*
 * Robolectric tests that launch the game and then drive the buoy the way a user would. Each view
 * is found by resource name among the window manager's overlay views; the tests dispatch touches
 * and clicks, send accelerometer events, and check the views shown, the intents started, the
 * toasts and the sensor listeners. launch must run before any lookup, because find reads the
 * launched game's window manager. InitRoutes is reset around every test, and the chat agent's
 * thread is stopped afterwards.
 */
package com.lanvenor.alliance.jd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jauker.widget.BadgeView;
import com.ralradex.paysdk.bridge.SdkForwarder;
import com.ralradex.paysdk.buoy.BuoyView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;
import java.util.concurrent.Callable;

import standin.InitRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The floating buoy's jobs: shown over the game after SDK init, its menu, dragging it away and
 * back, and the live-chat badge. The buoy's windows are WindowManager overlays: they are found
 * among the windows Robolectric's window manager holds.
 */
@RunWith(RobolectricTestRunner.class)
public class BuoyJobsTest {

	/**
	 * PKG serves as the package for resource id lookups and as the key for InitRoutes.config, and
	 * it also appears in the expected gift card address.
	 */
	private static final String PKG = "com.lanvenor.alliance.jd";
	private Pokemon game;
	/**
	 * agent is created only by the badge test, so teardown checks it for null.
	 */
	private ChatJobsTest.Agent agent;

	@Before
	public void serverInService() throws Exception {
		// Resetting before each test keeps config set by one test from reaching the next.
		InitRoutes.reset();
	}

	@After
	public void quit() throws Exception {
		// Teardown also stops the agent's thread with quitSafely when a test started one.
		Host.closeStarted();
		InitRoutes.reset();
		if (agent != null) {
			agent.thread.quitSafely();
		}
	}

	/** The game starts and its SDK init is done. */
	private void launch() throws Exception {
		game = Host.launch();
		Host.finish();
	}

	/**
	 * Ids are looked up by name at run time; an unknown name yields 0.
	 */
	private static int id(String name) {
		return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", PKG);
	}

	/**
	 * The views are kept in the order they were added, and the stacking check in the first test
	 * relies on that order.
	 */
	private List<View> windows() {
		return ((ShadowWindowManagerImpl) Shadow.extract(game.getWindowManager())).getViews();
	}

	/** The view with this id in a shown window, or null. */
	private View find(String name) {
		for (View window : windows()) {
			View v = window.findViewById(id(name));
			// A window counts only while it is attached, so a removed window whose view still
			// matches the id is not returned.
			if (v != null && window.isAttachedToWindow()) {
				return v;
			}
		}
		return null;
	}

	private View logo() {
		// The logo's root is the overlay window itself, whose WindowManager.LayoutParams carry its
		// screen x and y.
		return find("jodoplay_buoy_logo").getRootView();
	}

	private static void touch(View v, int action, float x, float y) throws Exception {
		// Down time and event time are both 0. The event is recycled after dispatch, and Host.pump
		// runs after each touch.
		MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
		Host.pump();
	}

	private void tap() throws Exception {
		// A down and an up at the same point, with no move between them, act as a tap on the logo.
		touch(logo(), MotionEvent.ACTION_DOWN, 10, 10);
		touch(logo(), MotionEvent.ACTION_UP, 10, 10);
	}

	private void click(String entry) throws Exception {
		// Entries share one id prefix, so click("livechat") finds
		// jodoplay_buoy_detail_window_livechat.
		find("jodoplay_buoy_detail_window_" + entry).performClick();
		Host.pump();
	}

	private void pauseAndResume() throws Exception {
		Host.controller.pause().resume();
		Host.pump();
	}

	private static Intent started() {
		// getNextStartedActivity consumes the intent it returns and gives null when none is left;
		// the no-login test relies on that null.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Logs in as a visitor through the login window, as the game's Lua asks, and closes the notice that follows. */
	private void login() throws Exception {
		JodoPlaySDK.doLogin(1207);
		Host.pump();
		find("jodoplay_pre_login_try_btn").performClick();
		// This waits up to 10000 ms for the notice that follows the visitor login.
		Host.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return find("jodoplay_sys_notice_confirm") != null;
			}
		}, 10000);
		find("jodoplay_sys_notice_confirm").performClick();
		// Host.lua(1207) is read after login, and its value must begin with "success|".
		assertTrue(Host.lua(1207).startsWith("success|"));
	}

	/** Clicks the entry; it closes the panel and opens the web page of that address and type. */
	private void web(String entry, String url, int type) throws Exception {
		click(entry);
		// The usercenter entry is missing once the panel has closed, which proves the click closed
		// it.
		assertNull(find("jodoplay_buoy_detail_window_usercenter"));
		Intent page = started();
		assertEquals(url, page.getStringExtra("glc_kbu"));
		assertEquals(type, page.getIntExtra("glc_pt", 0));
		// Tapping reopens the panel, so web calls can be chained entry after entry.
		tap();
	}

	@Test
	public void logoShowsAfterInitOnResumeAndHidesOnPause() throws Exception {
		// The accelerometer is added before launch so the buoy can register on it; its listener is
		// checked at the end.
		addAccelerometer();
		launch();
		assertNotNull(find("jodoplay_buoy_logo"));
		Host.controller.pause();
		Host.pump();
		assertNull(find("jodoplay_buoy_logo"));
		Host.controller.resume();
		Host.pump();
		assertNotNull(find("jodoplay_buoy_logo"));
		// The game is fullscreen: the SDK's windows are too, and the logo stays over them.
		JodoPlaySDK.doLogin(8);
		Host.pump();
		View login = find("jodoplay_pre_login_try_btn").getRootView();
		int flags = ((WindowManager.LayoutParams) login.getLayoutParams()).flags;
		assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// A later index means the view was added later, so the logo lies above the login window.
		assertTrue(windows().indexOf(logo()) > windows().indexOf(login));
		// An activity of the game goes: the buoy leaves the screen and the accelerometer.
		BuoyView buoy = BuoyView.getInstance();
		SdkForwarder.onDestroy(game);
		assertNull(find("jodoplay_buoy_logo"));
		assertFalse(shadowOf(sensors).hasListener(buoy));
	}

	@Test
	public void tapOpensThePanelBesideTheLogoAndEachEntryDoesItsJob() throws Exception {
		// The off-switch test expects sys_notice hidden without this key, so the key is turned on
		// here to show the entry.
		InitRoutes.config(PKG, "enableannouncepage", "true");
		launch();
		login();
		// The Play Store is there to open J-Point's page.
		Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.jpoint"));
		market.setPackage("com.android.vending");
		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.packageName = "com.android.vending";
		store.activityInfo.name = "Store";
		// Without this resolve info the market intent would resolve to no activity in the test's
		// package manager.
		shadowOf(game.getPackageManager()).addResolveInfoForIntent(market, store);

		tap();
		View panel = find("jodoplay_buoy_detail_window_usercenter").getRootView();
		int x = ((WindowManager.LayoutParams) logo().getLayoutParams()).x;
		int panelX = ((WindowManager.LayoutParams) panel.getLayoutParams()).x;
		// The panel touches the logo on one side: with logo x 0 and width 50, the panel sits at x
		// 50, or it ends at x 0.
		assertTrue(panelX == x + logo().getWidth() || panelX + panel.getWidth() == x);
		// The second tap closes the panel and the third opens it again for the entries.
		tap();
		assertNull(find("jodoplay_buoy_detail_window_usercenter"));
		tap();

		// These query parameters recur in several expected addresses.
		String ids = "?cpid=10001&gameid=1001";
		web("usercenter", "https://account.gamesdk.example/usercenter/mainpage", 3993);
		web("giftcardcenter", "https://giftcard.gamesdk.example/gift/list" + ids + "&pn=" + PKG, 3993);
		web("webpay", "https://account.gamesdk.example/web/mloginAction" + ids + "&redirect=http%3A%2F%2Fpay.gamesdk.example%2Fwebpay", 3843);
		web("fb_fans", "http://fans.gamesdk.example/alliance", 3993);
		web("bbs", "https://account.gamesdk.example/web/mloginAction" + ids + "&redirect=http%3A%2F%2Fbbs.gamesdk.example%2F", 3993);
		click("jpoint");
		assertEquals("market://details?id=com.example.jpoint", started().getDataString());
		tap();
		click("sys_notice");
		assertNotNull(find("jodoplay_sys_notice_confirm"));
		find("jodoplay_sys_notice_confirm").performClick();
		// Every entry closes the panel, so each following check begins with a tap.
		tap();
		click("helpcenter");
		// The help centre and the live chat open with type 1 and type 2 respectively.
		assertEquals(1, started().getIntExtra("type", 0));
		tap();
		click("livechat");
		assertEquals(2, started().getIntExtra("type", 0));
		// Back in the game from the page the entry opened, the panel stays closed.
		pauseAndResume();
		assertNotNull(find("jodoplay_buoy_logo"));
		assertNull(find("jodoplay_buoy_detail_window_usercenter"));
	}

	@Test
	public void logoMovesWithTheFingerAndDroppedOnTheZoneHidesUntilAFlip() throws Exception {
		addAccelerometer();
		launch();
		View logo = logo();
		// The asserts read at after the moves, so they hold only if the buoy moves the window
		// through this same params object.
		WindowManager.LayoutParams at = (WindowManager.LayoutParams) logo.getLayoutParams();
		int x = at.x;
		int y = at.y;
		touch(logo, MotionEvent.ACTION_DOWN, 30, 30);
		// A finger move of (100, 40) moves the window by the same amount, to x + 100 and y + 40,
		// and shows the hide circle while dragging.
		moveBy(logo, 100, 40);
		assertEquals(x + 100, at.x);
		assertEquals(y + 40, at.y);
		assertNotNull(find("jodoplay_buoyview_hide_tips_circle"));
		// The finger is lifted where it ended, at (30 + 100, 30 + 40), away from the zone, so the
		// logo stays shown.
		touch(logo, MotionEvent.ACTION_UP, 130, 70);
		assertNull(find("jodoplay_buoyview_hide_tips_circle"));
		assertNotNull(find("jodoplay_buoy_logo"));

		// Dropped on the zone, the logo hides and the tips dialog opens. Closing the dialog, then
		// pausing and resuming, still leaves the logo hidden, and only the flip brings it back.
		dropOnTheZone();
		assertNull(find("jodoplay_buoy_logo"));
		find("jodoplay_buoyview_hide_tips_dialog_btn").performClick();
		Host.pump();
		assertNull(find("jodoplay_buoyview_hide_tips_dialog_btn"));
		pauseAndResume();
		assertNull(find("jodoplay_buoy_logo"));

		flip();
		assertNotNull(find("jodoplay_buoy_logo"));
	}

	/** Drags the logo away, then to the middle of the screen's left edge, where the drop zone is, and lets go. */
	private void dropOnTheZone() throws Exception {
		// The first move of 100 starts a drag. The second move goes to x 0 and to the vertical
		// middle, (screen.y - height) / 2: on an 800-high screen with a 100-high logo that is y
		// 350.
		View logo = logo();
		WindowManager.LayoutParams at = (WindowManager.LayoutParams) logo.getLayoutParams();
		Point screen = new Point();
		game.getWindowManager().getDefaultDisplay().getSize(screen);
		touch(logo, MotionEvent.ACTION_DOWN, 30, 30);
		moveBy(logo, 100, 0);
		// at.x is read after the first move, so it already includes those 100 pixels.
		moveBy(logo, -at.x, (screen.y - logo.getHeight()) / 2 - at.y);
		touch(logo, MotionEvent.ACTION_UP, 30, 30);
	}

	/** Moves the finger, held down at (30, 30) of the logo, by (dx, dy). */
	private static void moveBy(View logo, float dx, float dy) throws Exception {
		// The code takes a move at most every 20 ms, by the clock.
		Thread.sleep(25);
		// Positions are given in the logo's own coordinates relative to the down point (30, 30);
		// the 25 ms pause exceeds the 20 ms step.
		touch(logo, MotionEvent.ACTION_MOVE, 30 + dx, 30 + dy);
	}

	/** The device's accelerometer, which the buoy listens to for a flip. */
	private SensorManager sensors;
	private Sensor accelerometer;

	private void addAccelerometer() {
		sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
	}

	/** Face up, then face down a little later: the buoy toggles. */
	private void flip() throws Exception {
		// z at +9.8 then at -9.8 means gravity along the screen, first face up and then face down;
		// the 250 ms pause exceeds the 200 ms limit.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] { 0, 0, 9.8f }).build());
		// The code times the turn by the clock: a turn within 200 ms does not count.
		Thread.sleep(250);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] { 0, 0, -9.8f }).build());
		Host.pump();
	}

	@Test
	public void anAnswerAwayFromTheChatRaisesTheBadgesAndOpeningLiveChatClearsThem() throws Exception {
		launch();
		agent = new ChatJobsTest.Agent();
		tap();
		click("livechat");
		// The live chat entry is opened, and the test waits up to 5000 ms for the chat activity
		// that follows.
		Host.startNext();
		assertTrue(Host.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// peekNextStartedActivity leaves the intent in place, so Host.startNext can still
				// take it.
				return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
			}
		}, 5000));
		Activity chat = Host.startNext();
		((RadioButton) in(chat, "jodoplay_service_selection_deposit")).setChecked(true);
		((EditText) in(chat, "jodoplay_service_input_nickname")).setText("S1 Hero");
		((EditText) in(chat, "jodoplay_service_input_problem_desc")).setText("My gems are gone");
		in(chat, "jodoplay_service_submit_btn").performClick();
		// Once the form is submitted, the agent's conversation id is set.
		assertTrue(Host.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return agent.conversationId != null;
			}
		}, 5000));
		// Leaving the chat before the agent speaks makes the answer arrive away from it.
		in(chat, "jodoplay_service_top_backbtn").performClick();
		agent.says(1, "{\"text\":\"Are you still there?\"}");
		// dot is the badge over the logo's layout; the waits below poll its visibility.
		final View dot = badge(find("jodoplay_buoy_ctrl_layout"));
		assertTrue(Host.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return dot.getVisibility() == View.VISIBLE;
			}
		}, 5000));
		tap();
		TextView count = badge(find("jodoplay_buoy_detail_window_livechat"));
		assertEquals(View.VISIBLE, count.getVisibility());
		// The panel's live chat badge counts the one message.
		assertEquals("1", count.getText().toString());
		click("livechat");
		// Opening the live chat hides the dot at once; the count badge is gone once the panel is
		// reopened.
		assertEquals(View.GONE, dot.getVisibility());
		assertEquals(2, started().getIntExtra("type", 0));
		tap();
		assertEquals(View.GONE, count.getVisibility());
	}

	private static View in(Activity a, String name) {
		return a.findViewById(id(name));
	}

	/** The badge laid over the view: the BadgeView beside it. */
	private static TextView badge(View target) {
		ViewGroup parent = (ViewGroup) target.getParent();
		// The badge is a sibling of the target, and the result is null when no BadgeView sits
		// beside it.
		for (int i = 0; i < parent.getChildCount(); i++) {
			if (parent.getChildAt(i) instanceof BadgeView) {
				return (TextView) parent.getChildAt(i);
			}
		}
		return null;
	}

	@Test
	public void withoutLoginTheUserCentreAndTheNoticeGiveTheirTips() throws Exception {
		InitRoutes.config(PKG, "enableannouncepage", "true");
		launch();
		tap();
		click("usercenter");
		// Without a login, the user centre only shows a toast.
		assertEquals("Please log in first.", ShadowToast.getTextOfLatestToast());
		tap();
		click("sys_notice");
		// The notice entry adds a second toast, no notice opens and no activity starts.
		assertEquals(2, ShadowToast.shownToastCount());
		assertNull(find("jodoplay_sys_notice_confirm"));
		assertNull(started());
	}

	@Test
	public void entriesSwitchedOffAreHidden() throws Exception {
		String[] off = { "buoygiftcardcenterenabled", "buoywebpayenabled", "buoybbsenabled", "isopenhelpcenter",
				"islivechatopen" };
		// Each key set to false hides one entry.
		for (String key : off) {
			InitRoutes.config(PKG, key, "false");
		}
		// Empty addresses hide the fans and jpoint entries.
		InitRoutes.config(PKG, "buoyfacebookfansurl", "");
		InitRoutes.config(PKG, "buoyjpointurl", "");
		launch();
		tap();
		String[] hidden = { "giftcardcenter", "webpay", "bbs", "fb_fans", "jpoint", "sys_notice", "helpcenter", "livechat" };
		for (String entry : hidden) {
			// The entry name is the assert message, so a failure names the entry; usercenter has
			// no switch here and stays visible.
			assertEquals(entry, View.GONE, find("jodoplay_buoy_detail_window_" + entry).getVisibility());
		}
		assertEquals(View.VISIBLE, find("jodoplay_buoy_detail_window_usercenter").getVisibility());
	}

	@Test
	public void optedOutTheHideTipsDialogShowsNoMore() throws Exception {
		addAccelerometer();
		launch();
		dropOnTheZone();
		((CheckBox) find("jodoplay_buoyview_hide_tips_dialog_checkbox")).setChecked(true);
		find("jodoplay_buoyview_hide_tips_dialog_btn").performClick();
		Host.pump();
		flip();
		dropOnTheZone();
		assertNull(find("jodoplay_buoy_logo"));
		assertNull(find("jodoplay_buoyview_hide_tips_dialog_btn"));
	}
}
