/*
 * Stand-in for the SDK's init servers: the version check (JODO_VERSION_URL), the launch report
 * that answers with the online info (JODO_LAUNCH_URL), the online config of the shares library
 * (getconfig.do) and the update packages. The games they know, each with its ids, current
 * version and online config, are the data file games.json of this package.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class InitRoutes {

	public static final String VERSION_CHECK = "api.sharesvc.example/sharesdk/appinfo/checkupdate.do";
	public static final String LAUNCH_REPORT = "stats.gamesdk.example/gamestat/launchstat";
	public static final String ONLINE_CONFIG = "api.sharesvc.example/sharesdk/appinfo/getconfig.do";

	/** The known games by package, as games.json has them. */
	private static JSONObject games;
	/** The login names that signed in on each device, by the device's push_uid. */
	private static final Map<String, List<String>> deviceLogins = new HashMap<String, List<String>>();
	private static final Set<String> down = new HashSet<String>();

	private InitRoutes() {
	}

	static void register() throws Exception {
		reset();
		StandInServer.route(VERSION_CHECK, new StandInServer.Route() {
			@Override
			public byte[] answer(StandInServer.Call call) throws Exception {
				return checkUpdate(call);
			}
		});
		StandInServer.route(LAUNCH_REPORT, new StandInServer.Route() {
			@Override
			public byte[] answer(StandInServer.Call call) throws Exception {
				return launch(call);
			}
		});
		StandInServer.route(ONLINE_CONFIG, new StandInServer.Route() {
			@Override
			public byte[] answer(StandInServer.Call call) throws Exception {
				return onlineConfig(call);
			}
		});
		Iterator<?> pkgs = games.keys();
		while (pkgs.hasNext()) {
			final String pkg = (String) pkgs.next();
			String url = games.getJSONObject(pkg).getJSONObject("version").getString("package");
			StandInServer.route(url.replaceFirst("^https?://", ""), new StandInServer.Route() {
				@Override
				public byte[] answer(StandInServer.Call call) throws Exception {
					return updatePackage(pkg);
				}
			});
		}
	}

	/** The game of a request that names it by package, cpid and gameid; null for none. */
	private static synchronized JSONObject game(StandInServer.Call call) {
		JSONObject game = games.optJSONObject(call.param("gamePkg"));
		if (game == null || down.contains(call.host + call.path)
				|| !game.optString("cpid").equals(call.param("cpid"))
				|| !game.optString("gameid").equals(call.param("gameid"))) {
			return null;
		}
		return game;
	}

	/** {"flag": UpdateFlag, "url": the package}: 0 current, 1 optional, 2 forced, 3 a patch. */
	private static synchronized byte[] checkUpdate(StandInServer.Call call) throws Exception {
		JSONObject game = game(call);
		if (game == null) {
			return null;
		}
		JSONObject version = game.getJSONObject("version");
		int running = Integer.parseInt(call.param("gameVc"));
		int flag = 0;
		if (running < version.getInt("code")) {
			flag = running < version.getInt("min") ? 2 : 1;
			JSONArray patches = version.getJSONArray("patches");
			for (int i = 0; i < patches.length(); i++) {
				if (flag == 1 && patches.getInt(i) == running) {
					flag = 3;
				}
			}
		}
		JSONObject answer = new JSONObject();
		answer.put("flag", flag);
		answer.put("url", version.getString("package"));
		return answer.toString().getBytes("UTF-8");
	}

	/** The online info: the game's online config and "lns", the login names used on the device. */
	private static synchronized byte[] launch(StandInServer.Call call) throws Exception {
		JSONObject game = game(call);
		if (game == null) {
			return null;
		}
		JSONObject info = new JSONObject(game.getJSONObject("config").toString());
		List<String> names = deviceLogins.get(call.param("push_uid"));
		info.put("lns", new JSONArray(names == null ? new ArrayList<String>() : names));
		return info.toString().getBytes("UTF-8");
	}

	/** {"status": {"code", "msg"}, "result": the game's online config as text}; signed pkg, code, name. */
	private static synchronized byte[] onlineConfig(StandInServer.Call call) throws Exception {
		JSONObject game = games.optJSONObject(call.param("pkg"));
		JSONObject status = new JSONObject();
		JSONObject answer = new JSONObject();
		if (!call.signed("pkg", "code", "name")) {
			status.put("code", 1).put("msg", "bad signature");
		} else if (game == null) {
			status.put("code", 2).put("msg", "unknown game");
		} else {
			status.put("code", 0).put("msg", "ok");
			answer.put("result", game.getJSONObject("config").toString());
		}
		return answer.put("status", status).toString().getBytes("UTF-8");
	}

	/** The game's package at its current version. */
	private static synchronized byte[] updatePackage(String pkg) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		zip.putNextEntry(new ZipEntry("version"));
		zip.write((pkg + " " + games.getJSONObject(pkg).getJSONObject("version").getInt("code")).getBytes("UTF-8"));
		zip.closeEntry();
		zip.close();
		return bytes.toByteArray();
	}

	/** Remembers that the login name signed in on the device; the account routes call it. */
	public static synchronized void deviceLogin(String pushUid, String loginName) {
		List<String> names = deviceLogins.get(pushUid);
		if (names == null) {
			names = new ArrayList<String>();
			deviceLogins.put(pushUid, names);
		}
		if (!names.contains(loginName)) {
			names.add(loginName);
		}
	}

	/** For tests only: the games as games.json has them, every path in service. */
	public static synchronized void reset() throws Exception {
		games = new JSONObject(StandInServer.data("games.json"));
		down.clear();
	}

	/** For tests only: releases a version of the game; the running versions in patchFrom get a patch. */
	public static synchronized void release(String pkg, int code, int min, int... patchFrom) throws Exception {
		JSONObject version = games.getJSONObject(pkg).getJSONObject("version");
		version.put("code", code).put("min", min).put("patches", new JSONArray());
		for (int from : patchFrom) {
			version.getJSONArray("patches").put(from);
		}
	}

	/** For tests only: sets (or, with null, removes) a value of the game's online config. */
	public static synchronized void config(String pkg, String key, String value) throws Exception {
		JSONObject config = games.getJSONObject(pkg).getJSONObject("config");
		if (value == null) {
			config.remove(key);
		} else {
			config.put(key, value);
		}
	}

	/** For tests only: takes a path (host + path) out of service, or back; out of service it answers 404. */
	public static synchronized void down(String hostAndPath, boolean isDown) {
		if (isDown) {
			down.add(hostAndPath);
		} else {
			down.remove(hostAndPath);
		}
	}
}
