/*
 * Stand-in for the sign-in server's account paths (account.gameportal.example/usercenter/):
 * quick register, login by name and password, and login by an outside identity (visitor or
 * Facebook). It keeps the accounts in memory: quick register makes an account with a new login
 * name for the password given; login succeeds only with a registered name and its password;
 * openlogin makes or finds the account of (type, openid). Passwords arrive as the code's
 * PasswordUtil sends them (MD5 hex) and are kept so. A request whose signature does not match is
 * refused. Answers: {"state":{"code":..,"msg":..},"data":{..}}, data on success, and
 * {ec, sc} with a Facebook refusal (1005). A login
 * name that signs in is remembered for the device (the paysdk-uid header) in InitRoutes, whose
 * online info gives the device's login names back at SDK init.
 */
package standin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public final class AccountRoutes {

	private static final String PATH = "account.gameportal.example/usercenter/";

	/** One account: its uid, login name and password (MD5 hex). */
	private static final class Account {
		String gameuid;
		String loginname;
		String psw;
	}

	private static final Map<String, Account> byName = new HashMap<String, Account>();
	/** Accounts of an outside identity, by "type:openid". */
	private static final Map<String, Account> byOpenId = new HashMap<String, Account>();
	/** What Facebook answers for a user's token, by openid: {ec, sc}. */
	private static final Map<String, String[]> facebookErrors = new HashMap<String, String[]>();
	private static long lastUid = 20000000L;
	private static boolean down;

	private AccountRoutes() {
	}

	public static void register() {
		StandInServer.route(PATH + "quickreg", new StandInServer.Route() {
			@Override
			public byte[] answer(StandInServer.Call call) throws Exception {
				return quickreg(call);
			}
		});
		StandInServer.route(PATH + "login", new StandInServer.Route() {
			@Override
			public byte[] answer(StandInServer.Call call) throws Exception {
				return login(call);
			}
		});
		StandInServer.route(PATH + "openlogin", new StandInServer.Route() {
			@Override
			public byte[] answer(StandInServer.Call call) throws Exception {
				return openlogin(call);
			}
		});
	}

	/**
	 * For tests only: Facebook answers the user's tokens with this Graph error (ec, e.g. "190")
	 * and sub-code (sc, e.g. "463"); a null ec accepts them again.
	 */
	public static synchronized void setFacebookError(String openid, String ec, String sc) {
		if (ec == null) {
			facebookErrors.remove(openid);
		} else {
			facebookErrors.put(openid, new String[] { ec, sc });
		}
	}

	/** For tests only: while down the account paths answer nothing, as a server that is down. */
	public static synchronized void setDown(boolean isDown) {
		down = isDown;
	}

	private static synchronized byte[] quickreg(StandInServer.Call call) throws Exception {
		if (down) {
			return null;
		}
		if (!StandInServer.sign(call.param("channelid"), call.param("cpid"), call.param("gameid"),
				call.param("psw")).equals(call.param("sign"))) {
			return state(101, "Invalid signature.");
		}
		Account account = newAccount();
		account.psw = call.param("psw");
		byName.put(account.loginname, account);
		deviceLogin(call, account);
		return success(account);
	}

	private static synchronized byte[] login(StandInServer.Call call) throws Exception {
		if (down) {
			return null;
		}
		if (!StandInServer.sign("login", call.param("ln"), call.param("psw"), call.param("cpid"),
				call.param("gameid"), call.param("channelid")).equals(call.param("sign"))) {
			return state(101, "Invalid signature.");
		}
		Account account = byName.get(call.param("ln"));
		if (account == null) {
			return state(250, "The account does not exist.");
		}
		if (!account.psw.equals(call.param("psw"))) {
			return state(252, "Wrong password.");
		}
		deviceLogin(call, account);
		return success(account);
	}

	private static synchronized byte[] openlogin(StandInServer.Call call) throws Exception {
		if (down) {
			return null;
		}
		if (!StandInServer.sign(call.param("type"), call.param("openid"), call.param("opentoken"),
				call.param("expire"), call.param("cpid"), call.param("gameid"), call.param("channelid"))
				.equals(call.param("sign"))) {
			return state(101, "Invalid signature.");
		}
		String type = call.param("type");
		String openid = call.param("openid");
		if (!("1".equals(type) || "2".equals(type)) || openid.length() == 0 || call.param("opentoken").length() == 0) {
			return state(1005, "The login could not be verified.");
		}
		String[] error = facebookErrors.get(openid);
		if ("2".equals(type) && error != null) {
			JSONObject data = new JSONObject();
			data.put("ec", error[0]);
			data.put("sc", error[1]);
			return answer(1005, "Facebook refused the login.", data);
		}
		Account account = byOpenId.get(type + ":" + openid);
		if (account == null) {
			account = newAccount();
			byOpenId.put(type + ":" + openid, account);
		}
		return success(account);
	}

	private static void deviceLogin(StandInServer.Call call, Account account) {
		List<String> device = call.headers.get("paysdk-uid");
		if (device != null && device.size() > 0) {
			InitRoutes.deviceLogin(device.get(0), account.loginname);
		}
	}

	private static Account newAccount() {
		Account account = new Account();
		account.gameuid = String.valueOf(++lastUid);
		account.loginname = "jd" + account.gameuid;
		return account;
	}

	/** A new session of the account. */
	private static byte[] success(Account account) throws Exception {
		JSONObject data = new JSONObject();
		data.put("gameuid", account.gameuid);
		data.put("sessiontoken", UUID.randomUUID().toString().replace("-", ""));
		data.put("loginname", account.loginname);
		data.put("nickname", account.loginname);
		return answer(0, "", data);
	}

	private static byte[] state(int code, String msg) throws Exception {
		return answer(code, msg, null);
	}

	private static byte[] answer(int code, String msg, JSONObject data) throws Exception {
		JSONObject state = new JSONObject();
		state.put("code", code);
		state.put("msg", msg);
		JSONObject root = new JSONObject();
		root.put("state", state);
		if (data != null) {
			root.put("data", data);
		}
		return root.toString().getBytes("UTF-8");
	}
}
