/*
 * Stand-in for the SDK's resource server (res.gamesdk.example): /resource/down answers a request
 * signed over cpid, gameid, channel, gamePkg, gameVc and push_uid with the game's resource zip
 * that the server holds; with no zip held, or a signature that does not match, it answers 404.
 */
package standin;

public final class ResourceRoutes {

	private static byte[] pack;

	private ResourceRoutes() {
	}

	static void register() {
		StandInServer.route("res.gamesdk.example/resource/down", new StandInServer.Route() {
			@Override
			public byte[] answer(StandInServer.Call call) {
				if (!call.signed("cpid", "gameid", "channel", "gamePkg", "gameVc", "push_uid")) {
					return null;
				}
				return held();
			}
		});
	}

	private static synchronized byte[] held() {
		return pack;
	}

	/** For tests only: the resource zip the server holds from now on, or null for none. */
	public static synchronized void hold(byte[] zip) {
		pack = zip;
	}
}
