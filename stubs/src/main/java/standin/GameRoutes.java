/*
 * Stand-in for the game service's paths that a game in play calls: the role report
 * (stats.gamesdk.example/gamestat/logonstat), the customer-service client report of a loaded
 * role (service.example/pccs3/saveClient.do, the JODO_CLIENT_URL meta-data), the quit page
 * (the online config's quitpageurl) and the account's user centre page. It keeps what it
 * receives: each account's role, and where each account's chat client and push installation are.
 * A report or quit page for a game it does not know (package, cpid and gameid as games.json has
 * them) is refused (404); so is a user centre page without an account.
 */
package standin;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class GameRoutes {

	public static final String ROLE_REPORT = "stats.gamesdk.example/gamestat/logonstat";
	public static final String CLIENT_REPORT = "service.example/pccs3/saveClient.do";
	public static final String QUIT_PAGE = "res.gamesdk.example/page/quit";
	public static final String USER_CENTRE = "account.gamesdk.example/usercenter/mainpage";

	/** The last role reported for each account, by uid: serverid, servername, rolename, rolelevel. */
	private static final Map<String, Map<String, String>> roles = new HashMap<String, Map<String, String>>();
	/** Where each account's chat client and push installation are, by uid: clientid, installid. */
	private static final Map<String, Map<String, String>> clients = new HashMap<String, Map<String, String>>();
	private static boolean down;

	private GameRoutes() {
	}

	public static void register() {
		StandInServer.route(ROLE_REPORT, new StandInServer.Route() {
			@Override
			public byte[] answer(StandInServer.Call call) throws Exception {
				return keep(call, roles, "serverid", "servername", "rolename", "rolelevel");
			}
		});
		StandInServer.route(CLIENT_REPORT, new StandInServer.Route() {
			@Override
			public byte[] answer(StandInServer.Call call) throws Exception {
				return keep(call, clients, "clientid", "installid");
			}
		});
		StandInServer.route(QUIT_PAGE, new StandInServer.Route() {
			@Override
			public byte[] answer(StandInServer.Call call) throws Exception {
				return quitPage(call);
			}
		});
		StandInServer.route(USER_CENTRE, new StandInServer.Route() {
			@Override
			public byte[] answer(StandInServer.Call call) throws Exception {
				return userCentre(call);
			}
		});
	}

	/** The role last reported for the account, or null. */
	public static synchronized Map<String, String> role(String uid) {
		return roles.get(uid);
	}

	/** For tests only: while down the role report answers nothing, as a server that is down. */
	public static synchronized void setDown(boolean isDown) {
		down = isDown;
	}

	/** The package of the request's game (by cpid and gameid), or null. */
	private static String game(StandInServer.Call call) throws Exception {
		JSONObject games = new JSONObject(StandInServer.data("games.json"));
		for (Iterator<?> it = games.keys(); it.hasNext();) {
			String pkg = (String) it.next();
			JSONObject game = games.getJSONObject(pkg);
			if (game.optString("cpid").equals(call.param("cpid"))
					&& game.optString("gameid").equals(call.param("gameid"))) {
				return pkg;
			}
		}
		return null;
	}

	/** Keeps the named values of the account's report under its uid. */
	private static synchronized byte[] keep(StandInServer.Call call,
			Map<String, Map<String, String>> into, String... names) throws Exception {
		if (down && into == roles || !call.param("gamePkg").equals(game(call))
				|| call.param("uid").length() == 0) {
			return null;
		}
		Map<String, String> values = new HashMap<String, String>();
		for (String name : names) {
			values.put(name, call.param(name));
		}
		into.put(call.param("uid"), values);
		JSONObject state = new JSONObject();
		state.put("code", 0);
		state.put("msg", "");
		return new JSONObject().put("state", state).toString().getBytes("UTF-8");
	}

	/** The page shown when the player leaves: a farewell to the role the account last played. */
	private static synchronized byte[] quitPage(StandInServer.Call call) throws Exception {
		if (game(call) == null) {
			return null;
		}
		Map<String, String> role = roles.get(header(call, "gameuid"));
		String name = role == null ? "" : ", " + role.get("rolename");
		return page("<h3>See you soon" + name + "!</h3>");
	}

	/** The account's page (gameuid header): its uid and the role it last played. */
	private static synchronized byte[] userCentre(StandInServer.Call call) throws Exception {
		String uid = header(call, "gameuid");
		if (uid == null) {
			return null;
		}
		Map<String, String> role = roles.get(uid);
		String played = role == null ? "No role yet."
				: role.get("rolename") + ", level " + role.get("rolelevel") + ", on " + role.get("servername");
		return page("<h3>Account " + uid + "</h3><p>" + played + "</p>");
	}

	private static String header(StandInServer.Call call, String name) {
		List<String> values = call.headers.get(name);
		return values == null ? null : values.get(0);
	}

	private static byte[] page(String body) throws Exception {
		return ("<html><body>" + body + "</body></html>").getBytes("UTF-8");
	}
}
