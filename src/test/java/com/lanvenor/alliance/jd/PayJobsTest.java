/*
 * Drives the pay flow from JodoPlaySDK.doPay to the value the game's Lua function receives. The
 * launch step seeds online config through InitRoutes before Host.launch, and login either presses
 * the visitor button or waits out the auto-login. The opened helper plays Android's part by
 * building the activity the code started. Each test sets PayRoutes' paid flags and down paths, and
 * restoreServers brings the routes back afterwards. Results are checked by waiting for "handle <-
 * value" lines in Cocos2dxLuaJavaBridge.received and comparing Host.lua's value.
 */
package com.lanvenor.alliance.jd;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.android.vending.billing.IabHelper;
import com.ralradex.paysdk.JodoPayviewActivity;
import com.ralradex.paysdk.JodoWebviewActivity;
import com.ralradex.paysdk.acitivity.BaseActivity;
import com.ralradex.paysdk.payment.PayHelper;
import com.ralradex.paysdk.wallet.GooglePayActivity;
import com.ralradex.paysdk.wallet.GooglePayInfo;
import com.ralradex.paysdk.webviews.WebPage;
import com.ralradex.paysdk.webviews.js2.Base_Webview_Js_Interface;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import standin.InitRoutes;
import standin.PayRoutes;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pay jobs, from the game's doPay to what its Lua script receives. */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

	private static final String PKG = "com.lanvenor.alliance.jd";
	/**
	 * The wallet items: pricelabel is what the price list shows and productid what the chosen item
	 * passes on in GooglePayInfo.
	 */
	private static final String ITEMS = "[{\"itemid\":\"g60\",\"productid\":\"gems_60\",\"price\":600,\"pricelabel\":\"US$6: 60 gems\"},"
			+ "{\"itemid\":\"g130\",\"productid\":\"gems_130\",\"price\":1200,\"pricelabel\":\"US$12: 130 gems\"}]";

	/**
	 * Static and rising across tests, so each login or pay call gets a fresh handle.
	 */
	private static int lastHandle = 20000;
	private Pokemon pokemon;

	@After
	public void restoreServers() throws Exception {
		InitRoutes.reset();
		// Both check paths come back up even when a test fails with one down.
		for (String path : new String[] { PayRoutes.CHECK, PayRoutes.WALLET_CHECK }) {
			PayRoutes.down(path, false);
		}
	}

	/** Launches the game with these online config values (key, value, ...) and waits for SDK init. */
	private void launch(String... config) throws Exception {
		StandInServer.start();
		// Config is read in key, value pairs, so an odd count runs past the end.
		for (int i = 0; i < config.length; i += 2) {
			InitRoutes.config(PKG, config[i], config[i + 1]);
		}
		pokemon = Host.launch();
		Host.finish();
	}

	/** The game's doLogin: the player signs in as a visitor, or the saved account does by itself. */
	private void login() throws Exception {
		final int handle = ++lastHandle;
		JodoPlaySDK.doLogin(handle);
		Host.pump();
		// No view flipper means the auto-login window is showing instead of the login page.
		ViewFlipper pages = (ViewFlipper) BaseActivity.getBaseActivity().getMainView().findViewById(R.id.jodoplay_viewflipper);
		if (pages != null) {
			pages.getCurrentView().findViewById(R.id.jodoplay_pre_login_try_btn).performClick();
		} else {
			// The auto-login window counts down, signs in, and closes a moment later.
			Host.waitFor(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					// Each poll moves the main looper on by one second, so the countdown advances
					// while waiting.
					shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
					return got(handle);
				}
			}, 10000);
		}
		assertTrue(Host.lua(handle).startsWith("success|"));
	}

	private static boolean got(int handle) {
		synchronized (Cocos2dxLuaJavaBridge.received) {
			// True once any line for this handle has arrived, whatever its value.
			return Cocos2dxLuaJavaBridge.received.toString().contains(handle + " <- ");
		}
	}

	/** The game's doPay; answers the handle of its Lua function. */
	private static int doPay(int level, int charge, String billno, String... productName) {
		int handle = ++lastHandle;
		// With no extras the eight-argument call is used; otherwise productName[0] goes last, to
		// the longer overload, and productName[1] takes "Hero"'s place.
		if (productName.length == 0) {
			JodoPlaySDK.doPay(handle, "s1", "Server 1", "Hero", level, charge, "gems", billno);
		} else {
			JodoPlaySDK.doPay(handle, "s1", "Server 1", productName[1], level, charge, "gems", billno, productName[0]);
		}
		return handle;
	}

	/** Waits until Lua's function got this value last. */
	private static void assertLua(final int handle, String expected) throws Exception {
		final String line = handle + " <- " + expected;
		Host.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				synchronized (Cocos2dxLuaJavaBridge.received) {
					// The line may appear anywhere in the list; Host.lua must then answer exactly
					// the expected value.
					return Cocos2dxLuaJavaBridge.received.lastIndexOf(line) >= 0;
				}
			}
		}, 10000);
		assertEquals(expected, Host.lua(handle));
	}

	/** Lets the given time pass on the main looper, then runs what the code started. */
	private static void later(int seconds) throws Exception {
		// Two seconds, as callers use, is enough for the check the code starts on return.
		shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
		Host.pump();
	}

	private static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Does Android's part: opens the activity the code started next, which is of this type. */
	private static <T extends Activity> ActivityController<T> opened(Class<T> type) throws Exception {
		Host.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Waits up to five seconds for the code to start any activity.
				return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
			}
		}, 5000);
		Intent intent = nextStarted();
		assertNotNull(type.getSimpleName() + " not started", intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// setup takes the activity through create, start and resume before Host's work runs.
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		Host.pump();
		return controller;
	}

	/** The browser's or the web view's part: loads the page. */
	private static String load(String url) throws Exception {
		InputStream in = new URL(url).openStream();
		try {
			return new String(in.readAllBytes(), "UTF-8");
		} finally {
			in.close();
		}
	}

	/**
	 * The pay view hands the page to the browser, which loads it (with "&price=" + tamper for
	 * "&price="); the user comes back, after paying or not.
	 */
	private static String payInBrowser(String billno, boolean pays, String tamper) throws Exception {
		ActivityController<JodoPayviewActivity> payView = opened(JodoPayviewActivity.class);
		Intent browser = nextStarted();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		String page = browser.getDataString();
		// A non-empty tamper is put before the price value, so "&price=600" with tamper "1"
		// becomes "&price=1600", which the server rejects as an invalid signature.
		page = page == null ? null : load(page.replace("&price=", "&price=" + tamper));
		if (pays) {
			// The order is marked paid before the user comes back, as after paying in the browser.
			assertTrue(PayRoutes.markPaid(billno));
		}
		// Stopping and restarting the pay view is the user's return from the browser, which starts
		// the order check.
		payView.pause().stop().restart().start().resume();
		later(2);
		return page;
	}

	/** Whether a pay path was asked since the server received so many requests. */
	private static boolean payPathsAsked(int since) {
		// Locked on the StandInServer class while the list of requests received since the given
		// count is scanned.
		synchronized (StandInServer.class) {
			for (StandInServer.Call call : StandInServer.received.subList(since, StandInServer.received.size())) {
				if (call.path.startsWith("/payapi/")) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void webPayInTheBrowserReportsAPaidOrder() throws Exception {
		launch();
		login();
		int lua = doPay(12, 600, "B100", "60 gems", "Hero");
		// The flag is up while the pay flow runs and down once Lua is answered.
		assertTrue(PayHelper.payViewShowing);
		assertTrue(payInBrowser("B100", true, "").contains("Order B100: 60 gems, price 600. Not paid yet."));
		// The page's query carries the user's token: it goes over TLS.
		List<StandInServer.Call> pages = Host.calls(PayRoutes.PAY_PAGE);
		assertTrue(pages.get(pages.size() - 1).secure);
		assertLua(lua, "success|B100|The order is paid.");
		assertFalse(PayHelper.payViewShowing);
	}

	@Test
	public void webPayInTheWebViewIsCheckedWhenThePageCloses() throws Exception {
		// innerpayview "1" opens the page in the SDK's web view instead of the browser.
		launch("innerpayview", "1");
		login();
		int lua = doPay(12, 600, "B200");
		ActivityController<JodoWebviewActivity> page = opened(JodoWebviewActivity.class);
		final WebView web = (WebView) ((WebPage) page.get().getWebPage()).getWebView();
		assertTrue(load(shadowOf(web).getLastLoadedUrl()).contains("Order B200"));

		// A request asking for the common headers, seen on the web view's network thread: it is
		// answered there, and the page is loaded again with the headers on the main thread.
		FutureTask<WebResourceResponse> asked = new FutureTask<WebResourceResponse>(new Callable<WebResourceResponse>() {
			@Override
			public WebResourceResponse call() {
				return shadowOf(web).getWebViewClient().shouldInterceptRequest(web, "https://pay.vendor.example/payapi/corp/pay.do?forcecommonheader=1");
			}
		});
		new Thread(asked).start();
		assertNotNull(asked.get());
		Host.pump();
		// The page is loaded again on the main thread without the forcecommonheader parameter.
		assertEquals("https://pay.vendor.example/payapi/corp/pay.do?", shadowOf(web).getLastLoadedUrl());

		// The page's own calls, into the JS object that the web view was given.
		Base_Webview_Js_Interface js = (Base_Webview_Js_Interface) shadowOf(web).getJavascriptInterface(WebPage.JS_OBJECT_NAME);
		js.gotoMarket("com.example.wallet");
		Host.pump();
		// gotoMarket loads a URL whose escaped JSON carries the package in request_params.
		assertTrue(shadowOf(web).getLastLoadedUrl().contains("\\\"request_params\\\":{\\\"pkgname\\\":\\\"com.example.wallet\\\"}"));
		js.closeWindows();
		Host.pump();
		assertTrue(page.get().isFinishing());
		page.pause().stop().destroy();
		// The check runs after the page is destroyed; with nothing paid, Lua gets fail.
		later(2);
		assertLua(lua, "fail|B200|The order is not paid.");
	}

	@Test
	public void theMethodSelectorLeadsToWebPayOrToTheWalletPriceList() throws Exception {
		launch("enablegooglewalletbase", "1", "enablegooglewalletselector", "1", "gwitemlist", ITEMS);
		PackageInfo playServices = new PackageInfo();
		playServices.packageName = "com.google.android.gms";
		// Installing the Play services package lets the code offer the wallet.
		shadowOf(pokemon.getPackageManager()).installPackage(playServices);
		login();

		int lua = doPay(12, 600, "B300");
		Dialog selector = ShadowDialog.getLatestDialog();
		assertEquals("Google Wallet", ((Button) selector.findViewById(R.id.jodoplay_pay_btn_left)).getText().toString());
		Button other = (Button) selector.findViewById(R.id.jodoplay_pay_btn_right);
		assertEquals("Other payments", other.getText().toString());
		other.performClick();
		// Choosing other payments leads to web pay; leaving unpaid gives fail.
		payInBrowser("B300", false, "");
		assertLua(lua, "fail|B300|The order is not paid.");

		lua = doPay(12, 500, "B301");
		ShadowDialog.getLatestDialog().findViewById(R.id.jodoplay_pay_btn_left).performClick();
		AlertDialog prices = (AlertDialog) ShadowDialog.getLatestDialog();
		ListView list = (ListView) ((ViewGroup) shadowOf(prices).getView()).getChildAt(0);
		assertEquals("US$12: 130 gems", ((Map<?, ?>) list.getAdapter().getItem(1)).get("price"));
		// Item 1, the 130-gem entry, is chosen: the wallet receives gems_130 even though this pay
		// asked for 500.
		list.performItemClick(null, 1, 1);
		Intent wallet = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
		assertEquals("gems_130", ((GooglePayInfo) wallet.getParcelableExtra("payInfo")).getProductId());
		opened(GooglePayActivity.class);
		// No next purchase was set, so the wallet reports a cancel.
		assertLua(lua, "fail|B301|User canceled.");
	}

	@Test
	public void walletPayIsDeliveredOnceGoogleSoldIt_aLostCheckIsDoneAtTheNextLogin() throws Exception {
		String[] config = { "enablegooglewalletbase", "1", "enablegooglewalletrolelevel", "50", "gwitemlist", ITEMS };
		launch(config);
		login();
		// The next wallet purchase succeeds with this order id and token, and the wallet check
		// then delivers it.
		IabHelper.setNextPurchase("GPA.4001", "token-B400");
		int lua = doPay(12, 600, "B400");
		opened(GooglePayActivity.class);
		assertLua(lua, "success|B400|noError");
		assertFalse(PayHelper.payViewShowing);

		// With the wallet check down, the bought item cannot be confirmed, and the game gets
		// except.
		PayRoutes.down(PayRoutes.WALLET_CHECK, true);
		IabHelper.setNextPurchase("GPA.4002", "token-B401");
		lua = doPay(12, 1200, "B401");
		opened(GooglePayActivity.class);
		assertLua(lua, "except|B401|Error statusCode 5");

		PayRoutes.down(PayRoutes.WALLET_CHECK, false);
		launch(config);
		login();
		// The next login reopens the wallet activity for the purchase not yet delivered, and the
		// earlier handle finally gets success.
		opened(GooglePayActivity.class);
		assertLua(lua, "success|B401|noError");
	}

	@Test
	public void noPayPageOpensWithoutALoginOrWithABlankField() throws Exception {
		launch();
		int requests = StandInServer.received.size();
		int lua = doPay(12, 600, "B500");
		// Without a login, Lua gets fail at once and nothing is started.
		assertLua(lua, "fail|B500|please login first");
		assertNull(nextStarted());

		login();
		// A blank role name stops the pay before any page or pay request, and Lua gets no answer.
		lua = doPay(12, 600, "B501", "60 gems", " ");
		Host.pump();
		assertNull(nextStarted());
		assertFalse(PayHelper.payViewShowing);
		// Counted from before login, so login's requests are included but are not pay paths.
		assertFalse(payPathsAsked(requests));
		assertFalse(got(lua));
	}

	@Test
	public void unknownOrdersBadSignaturesAndAServerDownReachTheGameAsExceptions() throws Exception {
		launch();
		login();
		int lua = doPay(12, 600, "B600");
		ActivityController<JodoPayviewActivity> payView = opened(JodoPayviewActivity.class);
		// The browser intent is taken but its page never loaded, so the server has no such order.
		nextStarted();
		payView.pause().stop().restart().start().resume();
		later(2);
		assertLua(lua, "except|B600|The order does not exist.");

		lua = doPay(12, 600, "B601");
		// The tampered price is refused, so this order is never created either.
		assertTrue(payInBrowser("B601", false, "1").contains("invalid signature"));
		assertLua(lua, "except|B601|The order does not exist.");

		PayRoutes.down(PayRoutes.CHECK, true);
		lua = doPay(12, 600, "B602");
		payInBrowser("B602", true, "");
		// With the order check down, a paid order still reaches the game as except.
		assertLua(lua, "except|B602|Error statusCode 5");
	}
}
