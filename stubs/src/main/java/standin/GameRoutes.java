/*
 * Stand-in for the game service's paths that a game in play calls: the role report
 * (stats.gamesdk.example/gamestat/logonstat), the customer-service client report of a loaded
 * role (service.example/pccs3/saveClient.do, the JODO_CLIENT_URL meta-data). It keeps what it
 * receives: each account's role, and where each account's chat client and push installation are.
 * A report for a game it does not know (package, cpid and gameid as games.json has them) is
 * refused (404).
 */
package standin;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public final class GameRoutes {

	public static final String ROLE_REPORT = "stats.gamesdk.example/gamestat/logonstat";
	public static final String CLIENT_REPORT = "service.example/pccs3/saveClient.do";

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
}
