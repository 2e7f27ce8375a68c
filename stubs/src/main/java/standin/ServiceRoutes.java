/*
 * Stand-in for the customer-service server (service.example/pccs3/): the complaints about chats
 * (saveComment.do). It keeps the complaints it
 * receives, one per conversation: a complaint needs the conversation id (convid), msgType 1 and a
 * commentType of 0 (bad service attitude) or 1 (slow response); commentContent is the player's
 * text. Answers: {"code":..,"msg":..}, code 0 for a complaint kept, 1 for a request that lacks
 * one of those, 2 when the conversation has a complaint already.
 */
package standin;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public final class ServiceRoutes {

	public static final String COMPLAINT = "service.example/pccs3/saveComment.do";

	/** The complaints kept, by conversation id: the parameters they came with. */
	private static final Map<String, Map<String, String>> complaints = new HashMap<String, Map<String, String>>();

	private ServiceRoutes() {
	}

	static void register() {
		StandInServer.route(COMPLAINT, new StandInServer.Route() {
			@Override
			public byte[] answer(StandInServer.Call call) throws Exception {
				return complain(call);
			}
		});
	}

	private static synchronized byte[] complain(StandInServer.Call call) throws Exception {
		JSONObject answer = new JSONObject();
		String convid = call.param("convid");
		String type = call.param("commentType");
		if (convid.length() == 0 || !"1".equals(call.param("msgType"))
				|| !("0".equals(type) || "1".equals(type))) {
			answer.put("code", 1).put("msg", "convid, msgType 1 and commentType 0 or 1 are needed");
		} else if (complaints.containsKey(convid)) {
			answer.put("code", 2).put("msg", "this conversation has a complaint already");
		} else {
			complaints.put(convid, new LinkedHashMap<String, String>(call.params));
			answer.put("code", 0).put("msg", "ok");
		}
		return answer.toString().getBytes("UTF-8");
	}

	/** For tests only: the parameters of the complaint kept for the conversation, or null. */
	public static synchronized Map<String, String> complaint(String convid) {
		return complaints.get(convid);
	}
}
