/*
 * Calls the SDK's role, quit, Facebook like and account centre entry points as the game does, on a
 * Pokemon whose SDK init has already answered. Players log in through the real login window via
 * login(). Answers are read from Lua (Host.lua), from a Codes listener, from the server's records
 * in GameRoutes, or from the WebView a started activity loaded. Activities that Host.startNext
 * opened are closed after each test.
 */
package com.lanvenor.alliance.jd;

import android.app.Activity;
import android.webkit.WebView;

import com.ralradex.paysdk.CommandBridge;
import com.ralradex.paysdk.FBLikeActivity;
import com.ralradex.paysdk.JodoPlaySDKManager;
import com.ralradex.paysdk.JodoQuitActivity;
import com.ralradex.paysdk.JodoWebviewActivity;
import com.ralradex.paysdk.account.JodoAccountManager;
import com.ralradex.paysdk.acitivity.BaseActivity;
import com.ralradex.paysdk.command.InvokeParam;
import com.ralradex.paysdk.interfaces.FaceBookLikeCallbaskListener;
import com.ralradex.paysdk.interfaces.RoleLoadedCallbackListener;
import com.ralradex.paysdk.webviews.WebPage;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.GameRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Role info, quit, Facebook like and the account centre, called as the game calls them on a running Pokemon. */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {

	/**
	 * Each test takes fresh handles and page names from this counter. Lua answers are matched by
	 * "handle <- " in the bridge's static received list, so a reused handle could pick up an
	 * earlier test's answer.
	 */
	private static int handles = 1100;

	private Pokemon pokemon;

	@Before
	public void launch() throws Exception {
		pokemon = Host.launch();
		// SDK init has answered the game.
		Host.finish();
	}

	@After
	public void closeStarted() {
		// Closes them newest first, so that no SDK window carries over into the next test.
		Host.closeStarted();
	}

	/** Logs in as the device's visitor through the login window, as a player would; answers the uid. */
	private static String login() throws Exception {
		int fn = ++handles;
		// Pumping shows the login window; the try button then logs in as the visitor.
		JodoPlaySDK.doLogin(fn);
		Host.pump();
		click(R.id.jodoplay_pre_login_try_btn);
		String answer = Host.lua(fn);
		assertTrue(answer, answer.startsWith("success|"));
		// split takes a regex, so the bar is escaped: "success|u1" gives "u1".
		return answer.split("\\|")[1];
	}

	private static void click(int id) throws Exception {
		// The view is looked up in the SDK window currently showing. Pumping afterwards runs the
		// work and services the click started.
		BaseActivity.getBaseActivity().getMainView().findViewById(id).performClick();
		Host.pump();
	}

	/** The codes the listener gets, as they come; waits up to ten seconds for the first. */
	private static final class Codes implements RoleLoadedCallbackListener, FaceBookLikeCallbaskListener {
		final List<Integer> codes = new ArrayList<Integer>();

		/**
		 * Both callbacks only append the code; the message is ignored.
		 */
		public synchronized void onRoleLoadedFinished(int code, String msg) {
			codes.add(code);
		}

		public synchronized void onFaceBookLikeCallback(int code, String msg) {
			codes.add(code);
		}

		synchronized List<Integer> get() {
			// A copy, so callers can read it without holding the lock.
			return new ArrayList<Integer>(codes);
		}

		List<Integer> await() throws Exception {
			// waitFor's answer is ignored: after ten seconds with no code this returns an empty
			// list, and the caller's assertion shows "[]".
			Host.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return !get().isEmpty();
				}
			}, 10000);
			return get();
		}
	}

	@Test
	public void roleInfoIsKeptOnTheAccountAndTheServer() throws Exception {
		final String uid = login();
		Codes listener = new Codes();
		JodoPlaySDKManager.onRoleLoaded(pokemon, "s8", "Johto", "Ash", 13, listener);
		assertEquals("[0]", listener.await().toString());
		// The server keeps the level as the string "13".
		assertEquals("13", GameRoutes.role(uid).get("rolelevel"));

		JodoPlaySDK.doSubmitInfo("r1", "Ash", "12", "s7", "Kanto", "1");
		// The submit is not reported to a listener, so the test waits until the server shows level
		// "12".
		Host.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "12".equals(GameRoutes.role(uid).get("rolelevel"));
			}
		}, 10000);
		Map<String, String> role = GameRoutes.role(uid);
		assertEquals("s7 Kanto Ash 12", role.get("serverid") + " " + role.get("servername") + " "
				+ role.get("rolename") + " " + role.get("rolelevel"));
		JodoAccountManager accounts = JodoAccountManager.getInstance(pokemon);
		assertEquals("s7 Kanto Ash 12", accounts.getCurrentServerID(pokemon) + " " + accounts.getCurrentServerName(pokemon)
				+ " " + accounts.getCurrentRoleName(pokemon) + " " + accounts.getCurrentRoleLevel(pokemon));
	}

	@Test
	public void roleInfoThatTheServerDoesNotTakeFails() throws Exception {
		login();
		// The finally block turns the server back on, so that later tests find it taking requests.
		GameRoutes.setDown(true);
		try {
			Codes listener = new Codes();
			JodoPlaySDKManager.onRoleLoaded(pokemon, "s7", "Kanto", "Misty", 3, listener);
			assertEquals("[12]", listener.await().toString());
		} finally {
			GameRoutes.setDown(false);
		}
	}

	@Test
	public void roleInfoWithoutLoginReportsNothing() throws Exception {
		Codes listener = new Codes();
		JodoPlaySDKManager.onRoleLoaded(pokemon, "s7", "Kanto", "Brock", 5, listener);
		// Checked before any pumping: without a login no service was even asked for. After
		// pumping, the listener still has nothing.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
		Host.pump();
		assertEquals("[]", listener.get().toString());
	}

	@Test
	public void quitTellsLuaAndCloses() throws Exception {
		int fn = ++handles;
		JodoPlaySDK.doExitGame(fn);
		Host.pump();
		JodoQuitActivity quit = (JodoQuitActivity) BaseActivity.getBaseActivity();
		WebView page = (WebView) quit.getWebPage().getWebView();
		assertEquals("http://res.gamesdk.example/page/quit?cpid=10001&gameid=1001&channel=JODOPLAY",
				shadowOf(page).getLastLoadedUrl());
		click(R.id.jodoplay_quit_game);
		// The quit button answers Lua's handle with an empty string and closes the window.
		assertEquals("", Host.lua(fn));
		assertTrue(quit.isDead());
	}

	@Test
	public void quitWindowClosedWithoutQuitting() throws Exception {
		int fn = ++handles;
		JodoPlaySDK.doExitGame(fn);
		Host.pump();
		BaseActivity quit = BaseActivity.getBaseActivity();
		click(R.id.jodoplay_title_close);
		assertTrue(quit.isDead());
		// Closing via the title bar never answers the handle.
		assertFalse(Cocos2dxLuaJavaBridge.received.toString().contains(fn + " <- "));
	}

	@Test
	public void facebookLikeLikesThePageOnce() throws Exception {
		// A page name not used before, so the first show really likes it.
		String page = "alliance-page-" + (++handles);
		Codes first = new Codes();
		JodoPlaySDKManager.showFaceBookLikeView(pokemon, page, first);
		Activity like = Host.startNext();
		assertTrue(like instanceof FBLikeActivity);
		// The first like answers 14. Showing the same page again answers 15, and that activity is
		// already finishing.
		assertEquals("[14]", first.await().toString());

		Codes again = new Codes();
		JodoPlaySDKManager.showFaceBookLikeView(pokemon, page, again);
		like = Host.startNext();
		assertEquals("[15]", again.await().toString());
		assertTrue(like.isFinishing());
	}

	@Test
	public void accountCentreOpensTheUserCentreOfTheAccount() throws Exception {
		String uid = login();
		CommandBridge.invokeCommand(CommandBridge.SHOW_ACCOUNT_MANAGE_VIEW, InvokeParam.Create().setContext(pokemon));
		JodoWebviewActivity centre = (JodoWebviewActivity) Host.startNext();
		WebView page = (WebView) ((WebPage) centre.getWebPage()).getWebView();
		assertEquals("http://account.gamesdk.example/usercenter/mainpage", shadowOf(page).getLastLoadedUrl());
		// The account's uid goes to the user centre as the gameuid header, not in the URL.
		assertEquals(uid, shadowOf(page).getLastAdditionalHttpHeaders().get("gameuid"));
	}
}
