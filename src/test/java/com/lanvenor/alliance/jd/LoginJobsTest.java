/*
 * Launches the game afresh for each test, then drives the SDK's login window as a player would.
 * doLogin calls JodoPlaySDK.doLogin with a new handle, click and type act on views of the window's
 * current page, and Host.pump runs the work they start. Results are read from
 * Cocos2dxLuaJavaBridge.received lines of the form handle " <- " value, through Host.lua, or
 * through a LoginCallbackListener that fills a three-slot array. register creates accounts
 * straight on the account server so a test knows a name and password. closeWindow finishes any SDK
 * window a test leaves open.
 */
package com.lanvenor.alliance.jd;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralradex.paysdk.JodoPlaySDKManager;
import com.ralradex.paysdk.account.JodoAccount;
import com.ralradex.paysdk.account.JodoAccountManager;
import com.ralradex.paysdk.acitivity.BaseActivity;
import com.ralradex.paysdk.bridge.SdkForwarder;
import com.ralradex.paysdk.config.JodoConfig;
import com.ralradex.paysdk.interfaces.InitCallbackListener;
import com.ralradex.paysdk.interfaces.LoginCallbackListener;
import com.ralradex.paysdk.security.PasswordUtil;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import standin.AccountRoutes;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login jobs, as the game's Lua script (or its Java) calls them on a running Pokemon. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

	/**
	 * Static, so handles keep rising across tests; received matches "handle <- ", so a handle's
	 * answer is never taken for another's.
	 */
	private static int lastHandle = 9000;
	private Pokemon pokemon;

	@Before
	public void launch() throws Exception {
		// Every test starts from a fresh launch with SDK init already over.
		pokemon = launchAndInit();
	}

	/** Launches the game and waits until SDK init has ended. */
	private static Pokemon launchAndInit() throws Exception {
		// The game's listener is swapped for one that raises a flag and forwards, and it is put
		// back in finally even when the wait fails.
		final InitCallbackListener game = JodoPlaySDK.initCallback;
		// A one-slot array because the anonymous listener can only capture final variables.
		final boolean[] ended = new boolean[1];
		JodoPlaySDK.initCallback = new InitCallbackListener() {
			@Override
			public void onSdkInitFinished(int code, String msg) {
				ended[0] = true;
				game.onSdkInitFinished(code, msg);
			}
		};
		try {
			Pokemon pokemon = Host.launch();
			// Fails the test if init has not ended within 20 seconds.
			assertTrue(Host.waitFor(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					return ended[0];
				}
			}, 20000));
			return pokemon;
		} finally {
			JodoPlaySDK.initCallback = game;
		}
	}

	@After
	public void closeWindow() {
		if (BaseActivity.getBaseActivity() != null) {
			// Finish is BaseActivity's own method, called so the next test starts with no SDK
			// window.
			BaseActivity.getBaseActivity().Finish();
		}
	}

	/** Job 1, with the notice page that the online config can show after a login. */
	@Test
	public void loginByNameAndPassword() throws Exception {
		String[] account = register("secret123");
		// The saved online config is read as JSON, defaulting to an empty object, the notice keys
		// are added with the spelling the code reads, and commit writes them at once so the login
		// below sees them.
		JSONObject config = new JSONObject(pokemon.getSharedPreferences(JodoConfig.FILE, 0).getString(JodoConfig.KEY, "{}"));
		config.put("enableannouncepage", true).put("annoucepageurl", "http://account.gamesdk.example/usercenter/notice");
		pokemon.getSharedPreferences(JodoConfig.FILE, 0).edit().putString(JodoConfig.KEY, config.toString()).commit();
		int lua = doLogin();
		logInWith(account[0], "secret123");
		waitFor(R.id.jodoplay_sys_notice_confirm);
		// While the notice page shows, Lua has not been answered; the answer comes only after the
		// confirm click.
		assertNull(received(lua));
		click(R.id.jodoplay_sys_notice_confirm);
		// The answer is "success|" followed by the registered account's uid and further fields.
		assertTrue(Host.lua(lua).startsWith("success|" + account[1] + "|"));
		assertEquals(account[0], JodoAccountManager.getInstance(pokemon).getCurrentAccount().getLoginName());
		assertSentOverTls("login");
	}

	/** Job 2. */
	@Test
	public void quickRegisterShowsTheNewAccountThenLogsIn() throws Exception {
		int lua = doLogin();
		click(R.id.jodoplay_pre_login_login_btn);
		click(R.id.jodoplay_to_next_page);
		type(R.id.jodoplay_psw_box, "abc12345");
		click(R.id.jodoplay_register_btn);
		waitFor(R.id.jodoplay_register_confirm_btn);
		String name = JodoAccountManager.getInstance(pokemon).getCurrentAccount().getLoginName();
		// The confirm page shows the new name and the typed password with their labels.
		assertEquals("Account: " + name, text(R.id.jodoplay_name_box));
		assertEquals("Password: abc12345", text(R.id.jodoplay_psw_box));
		click(R.id.jodoplay_register_confirm_btn);
		assertTrue(Host.lua(lua).startsWith("success|"));
		assertSentOverTls("quickreg");
		// the picture of the name and password stays in the game's own folder
		File shots = new File(pokemon.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Screenshots");
		// One picture of the new account is saved under the app's own external Pictures folder,
		// and the public Pictures/Screenshots folder is never created.
		assertEquals(1, shots.list().length);
		assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Screenshots").exists());
	}

	/** Job 3: the visitor's id comes from the device, so a second login finds the same account. */
	@Test
	public void visitorLoginGetsTheDevicesAccount() throws Exception {
		int lua = doLogin();
		click(R.id.jodoplay_pre_login_try_btn);
		// The uid is the second "|" field of the answer.
		String uid = Host.lua(lua).split("\\|")[1];
		String[] again = changeAccount(R.id.jodoplay_pre_login_try_btn);
		// The listener's code arrives as the string "0" because listener stores
		// String.valueOf(code).
		assertEquals("0", again[0]);
		assertEquals(uid, again[1]);
		assertSentOverTls("openlogin");
	}

	/** Job 4, then a saved Facebook login that has expired: the code logs in to Facebook anew. */
	@Test
	public void facebookLoginAndAnExpiredSavedToken() throws Exception {
		int lua = doLogin();
		click(R.id.jodoplay_icon_fb);
		// Picks the first item of the dialog the fb icon opens.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		String uid = Host.lua(lua).split("\\|")[1];
		JodoAccount saved = JodoAccountManager.getInstance(pokemon).getFacebookAccount();
		// The status is set to a time 60 seconds in the past in epoch seconds, so the saved token
		// counts as expired; after the new login it must lie in the future again.
		saved.setStatus((int) (System.currentTimeMillis() / 1000) - 60);

		final String[] result = new String[3];
		JodoPlaySDKManager.showChangeAccountView(pokemon, listener(result));
		Host.pump();
		click(R.id.jodoplay_icon_fb);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		await(result);
		assertEquals(uid, result[1]);
		assertTrue(saved.getStatus() > System.currentTimeMillis() / 1000);
	}

	/** Job 5: at the next launch the saved account logs in by itself, or "switch account". */
	@Test
	public void autoLoginWithTheSavedAccount() throws Exception {
		String[] account = register("auto1234");
		int lua = doLogin();
		logInWith(account[0], "auto1234");
		Host.lua(lua);

		pokemon = launchAndInit();
		lua = doLogin();
		// The countdown starts at 3; three one-second idles of the main looper let it reach zero
		// and log in.
		assertEquals(account[0] + ", logging you in ( 3 )", text(R.id.jodoplay_auto_login_text));
		for (int i = 0; i < 3; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		}
		assertTrue(Host.lua(lua).startsWith("success|" + account[1] + "|"));

		lua = doLogin();
		// a finger on the button, through whatever lies over it during the countdown
		View button = view(R.id.jodoplay_auto_login_swtich_account_btn);
		int[] at = new int[2];
		button.getLocationInWindow(at);
		float x = at[0] + button.getWidth() / 2f, y = at[1] + button.getHeight() / 2f;
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			// MotionEvent.obtain takes down time, event time, action, x, y and meta state, here
			// all times and meta state 0.
			button.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
		}
		Host.pump();
		// Switching account leaves the countdown and shows the first login page, and Lua is never
		// answered.
		assertEquals(View.VISIBLE, view(R.id.jodoplay_pre_login_try_btn).getVisibility());
		assertNull(received(lua));
	}

	/** Job 6: the login after a change of account reaches the listener given. */
	@Test
	public void changeAccountReachesTheGivenListener() throws Exception {
		String[] account = register("other4567");
		int lua = doLogin();
		click(R.id.jodoplay_pre_login_try_btn);
		Host.lua(lua);
		final String[] result = new String[3];
		JodoPlaySDKManager.showChangeAccountView(pokemon, listener(result));
		Host.pump();
		logInWith(account[0], "other4567");
		await(result);
		assertEquals("0", result[0]);
		assertEquals(account[1], result[1]);
		assertEquals(account[0], JodoAccountManager.getInstance(pokemon).getCurrentAccount().getLoginName());
		// After the change, the normal-account list holds only the name-and-password account.
		assertEquals(1, JodoAccountManager.getInstance(pokemon).getNormalAccountList().size());
	}

	/** Job 7. */
	@Test
	public void isLoginBeforeAndAfterALogin() throws Exception {
		// False before any login in this launch, true once a visitor login has answered Lua.
		assertFalse(SdkForwarder.isLogin(pokemon));
		int lua = doLogin();
		click(R.id.jodoplay_pre_login_try_btn);
		Host.lua(lua);
		assertTrue(SdkForwarder.isLogin(pokemon));
	}

	/** Job 8: the pages' addresses are the manifest's settings. */
	@Test
	public void agreementAndPasswordResetPagesOpen() throws Exception {
		doLogin();
		click(R.id.jodoplay_pre_login_login_btn);
		click(R.id.jodoplay_forget_psw_btn);
		// startedPage takes the next activity started on pokemon, and the address comes from its
		// "glc_kbu" extra.
		assertEquals("http://account.gamesdk.example/usercenter/findpwd", startedPage());
		click(R.id.jodoplay_to_next_page);
		click(R.id.jodoplay_agreemeng_textview);
		assertEquals("http://account.gamesdk.example/usercenter/agreement", startedPage());
	}

	@Test
	public void aWrongPasswordShowsTheServersMessage() throws Exception {
		String[] account = register("right123");
		int lua = doLogin();
		logInWith(account[0], "wrong123");
		waitForToast("Wrong password.");
		// After the error the page must accept input again, and Lua stays unanswered.
		assertUsable();
		assertNull(received(lua));
	}

	@Test
	public void nameAndPasswordRulesAreCheckedBeforeAnyRequest() throws Exception {
		doLogin();
		click(R.id.jodoplay_pre_login_login_btn);
		// Requests received so far; the same count at the end shows that no rule failure sent
		// anything.
		int requests = StandInServer.received.size();
		// Each row holds a name, a password and the toast the login button must show for them.
		String[][] cases = { { "", "abc12345", "Please enter your account name." },
				{ "abc", "abc12345", "The account name must have at least 6 characters." },
				{ "bad name!", "abc12345", "The account name may hold only letters, digits and _." },
				{ "good_name", "", "Please enter your password." },
				{ "good_name", "abc", "The password must have at least 7 characters." },
				{ "good_name", "abc_12345", "The password may hold only letters and digits." } };
		for (String[] c : cases) {
			type(R.id.jodoplay_name_box, c[0]);
			type(R.id.jodoplay_psw_box, c[1]);
			click(R.id.jodoplay_login_btn);
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
		}
		assertEquals(requests, StandInServer.received.size());
		assertUsable();
	}

	@Test
	public void serverDownShowsTheNetworkError() throws Exception {
		doLogin();
		// Restored in finally so a failed wait cannot leave the account server down for later
		// tests.
		AccountRoutes.setDown(true);
		try {
			click(R.id.jodoplay_pre_login_try_btn);
			waitForToast("Login failed: the network is not reachable.");
		} finally {
			AccountRoutes.setDown(false);
		}
		assertUsable();
	}

	/** Facebook's refusals of the user's token, with and without a sub-code, free the page. */
	@Test
	public void facebookRefusalsKeepThePageUsable() throws Exception {
		// A saved fb user lets the fb button's dialog offer that user, whose id the server's error
		// setting below targets.
		pokemon.getSharedPreferences("facebook_user", 0).edit().putString("id", "100000000000777").putString("name", "Ann").commit();
		int lua = doLogin();
		// Each row holds an error code, a sub-code and the toast; a sub-code of 460 shows in
		// brackets, while 0 gives a fixed message.
		String[][] cases = { { "190", "460", "Login failed [460]" }, { "102", "0", "Facebook refused the login." } };
		try {
			for (String[] c : cases) {
				AccountRoutes.setFacebookError("100000000000777", c[0], c[1]);
				click(R.id.jodoplay_icon_fb);
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
				waitForToast(c[2]);
				assertUsable();
			}
		} finally {
			AccountRoutes.setFacebookError("100000000000777", null, null);
		}
		assertNull(received(lua));
	}

	/** Registers an account as another device would; answers its name and uid. */
	private static String[] register(String password) throws Exception {
		// The password is encrypted before it is signed and posted, as the quick-register request
		// carries it.
		String psw = PasswordUtil.encrypt(password);
		String sign = StandInServer.sign("JODOPLAY", "10001", "1001", psw);
		HttpURLConnection conn = (HttpURLConnection) new URL("http://account.gameportal.example/usercenter/quickreg").openConnection();
		conn.setDoOutput(true);
		OutputStream out = conn.getOutputStream();
		out.write(("psw=" + psw + "&cpid=10001&gameid=1001&channelid=JODOPLAY&sign=" + sign).getBytes("UTF-8"));
		out.close();
		// The "\\A" delimiter makes the Scanner read the whole body as one token; loginname and
		// gameuid come from its data object.
		JSONObject data = new JSONObject(new java.util.Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getJSONObject("data");
		return new String[] { data.getString("loginname"), data.getString("gameuid") };
	}

	/** The last request to the account server's path came over TLS. */
	private static void assertSentOverTls(String path) {
		// Only the last call to the path is checked, so earlier calls do not count.
		List<StandInServer.Call> calls = Host.calls("account.gameportal.example/usercenter/" + path);
		assertTrue(calls.get(calls.size() - 1).secure);
	}

	private static int doLogin() throws Exception {
		// Pre-increment gives each login a handle never used before in the run.
		int handle = ++lastHandle;
		JodoPlaySDK.doLogin(handle);
		Host.pump();
		return handle;
	}

	private String[] changeAccount(int button) throws Exception {
		String[] result = new String[3];
		JodoPlaySDKManager.showChangeAccountView(pokemon, listener(result));
		Host.pump();
		click(button);
		await(result);
		return result;
	}

	private static LoginCallbackListener listener(final String[] result) {
		return new LoginCallbackListener() {
			@Override
			public void onLoginCallback(int code, String uid, String sessionToken) {
				result[0] = String.valueOf(code);
				result[1] = uid;
				result[2] = sessionToken;
			}
		};
	}

	private static void await(final String[] result) throws Exception {
		Host.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return result[0] != null;
			}
		}, 10000);
	}

	private static String received(int handle) {
		// Locked on the list itself, since SDK code can append to it from other threads while this
		// reads.
		synchronized (Cocos2dxLuaJavaBridge.received) {
			for (String line : Cocos2dxLuaJavaBridge.received) {
				if (line.startsWith(handle + " <- ")) {
					return line;
				}
			}
		}
		return null;
	}

	/** The view of the SDK window on show, on its login window's page on show. */
	private static View view(int id) {
		View root = BaseActivity.getBaseActivity().getMainView();
		View flipper = root.findViewById(R.id.jodoplay_viewflipper);
		if (flipper != null) {
			root = ((android.widget.ViewFlipper) flipper).getCurrentView();
		}
		return root.findViewById(id);
	}

	private static void click(int id) throws Exception {
		view(id).performClick();
		// Runs the work the click started before the test looks at the result.
		Host.pump();
	}

	/**
	 * Sets the text only; nothing runs until the next click pumps.
	 */
	private static void type(int id, String text) {
		((EditText) view(id)).setText(text);
	}

	/** From the login window's first page: "log in" with this name and password. */
	private static void logInWith(String name, String password) throws Exception {
		click(R.id.jodoplay_pre_login_login_btn);
		type(R.id.jodoplay_name_box, name);
		type(R.id.jodoplay_psw_box, password);
		click(R.id.jodoplay_login_btn);
	}

	private static String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	private static void waitFor(final int id) throws Exception {
		assertTrue(Host.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The window check comes first because view reads the current BaseActivity.
				return BaseActivity.getBaseActivity() != null && view(id) != null;
			}
		}, 10000));
	}

	private static void waitForToast(final String text) throws Exception {
		assertTrue(Host.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		}, 10000));
		// Clearing the toasts keeps the next wait from matching this one.
		ShadowToast.reset();
	}

	/** The login page is usable again: no loading view, its button enabled. */
	private static void assertUsable() {
		assertEquals(View.GONE, BaseActivity.getBaseActivity().getMainView().findViewById(R.id.jodoplay_loading_progress_ly).getVisibility());
		// The login button may be absent from the current page; when present it must be enabled.
		assertTrue(view(R.id.jodoplay_login_btn) == null || view(R.id.jodoplay_login_btn).isEnabled());
		assertTrue(view(R.id.jodoplay_icon_fb).isEnabled());
	}

	private String startedPage() {
		Intent started = shadowOf(pokemon).getNextStartedActivity();
		// Web pages open in JodoWebviewActivity; the extra read next holds the address.
		assertEquals("com.ralradex.paysdk.JodoWebviewActivity", started.getComponent().getClassName());
		return started.getStringExtra("glc_kbu");
	}
}
