/*
 * Stand-in for LeanCloud IM (com.avos.avoscloud.im.v2): the client of a small chat server kept in
 * the process. The server keeps each conversation's members, hands a message sent in a
 * conversation to every other member whose client is open, and keeps it for a member whose client
 * is not open until that client opens.
 *
 * A client belongs to the looper of the thread that opens it, which stands for its process (the
 * game's is the main looper): its callbacks run there, and messages to it reach the handlers
 * registered on that looper (AVIMMessageManager). So the service agent, the other member of the
 * game's chat, is a client that a test opens on a looper of its own, e.g.
 * AVIMClient.getInstance("problem_chat").open(...) on a HandlerThread, and answers with
 * getConversation(id).sendMessage(...), the same calls the game makes; it reads the attributes a
 * conversation was created with through getAttribute. While a test has the server away (setAway),
 * a client that opens is answered with an error.
 */
package com.avos.avoscloud.im.v2;

import android.os.Handler;
import android.os.Looper;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AVIMClient {

	/** The server: clients by id, conversation members by conversation id, kept messages by member. */
	private static final Map<String, AVIMClient> clients = new HashMap<String, AVIMClient>();
	private static final Map<String, List<String>> members = new HashMap<String, List<String>>();
	private static final Map<String, List<AVIMMessage>> kept = new HashMap<String, List<AVIMMessage>>();
	private static final Map<String, Map<String, Object>> attributes = new HashMap<String, Map<String, Object>>();
	private static boolean away;

	private final String clientId;
	private final Map<String, AVIMConversation> conversations = new HashMap<String, AVIMConversation>();
	private Handler handler = new Handler(Looper.getMainLooper());
	private boolean open;

	private AVIMClient(String clientId) {
		this.clientId = clientId;
	}

	public static AVIMClient getInstance(String clientId) {
		synchronized (AVIMClient.class) {
			AVIMClient client = clients.get(clientId);
			if (client == null) {
				client = new AVIMClient(clientId);
				clients.put(clientId, client);
			}
			return client;
		}
	}

	/** For tests only: while away, the server cannot be reached, so opening a client fails. */
	public static synchronized void setAway(boolean isAway) {
		away = isAway;
	}

	public void open(final AVIMClientCallback callback) {
		Looper looper = Looper.myLooper();
		handler = new Handler(looper != null ? looper : Looper.getMainLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
				List<AVIMMessage> waiting = null;
				AVException error = null;
				synchronized (AVIMClient.class) {
					if (away) {
						error = new AVException("the server cannot be reached");
					} else {
						open = true;
						waiting = kept.remove(clientId);
					}
				}
				if (callback != null) {
					callback.done(AVIMClient.this, error);
				}
				if (waiting != null) {
					for (AVIMMessage message : waiting) {
						deliver(message);
					}
				}
			}
		});
	}

	public void close(final AVIMClientCallback callback) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				synchronized (AVIMClient.class) {
					open = false;
				}
				if (callback != null) {
					callback.done(AVIMClient.this, null);
				}
			}
		});
	}

	/** The client itself is always a member, as on the server. */
	public void createConversation(final List<String> memberIds, final Map<String, Object> attributes,
			final AVIMConversationCreatedCallback callback) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				AVIMConversation conversation = null;
				AVException error = null;
				synchronized (AVIMClient.class) {
					if (!open) {
						error = new AVException("client " + clientId + " is not open");
					} else {
						String id = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
						List<String> list = new ArrayList<String>(memberIds);
						if (!list.contains(clientId)) {
							list.add(clientId);
						}
						members.put(id, list);
						AVIMClient.attributes.put(id, new HashMap<String, Object>(attributes));
						conversation = getConversation(id);
					}
				}
				if (callback != null) {
					callback.done(conversation, error);
				}
			}
		});
	}

	public AVIMConversation getConversation(String conversationId) {
		synchronized (conversations) {
			AVIMConversation conversation = conversations.get(conversationId);
			if (conversation == null) {
				conversation = new AVIMConversation(this, conversationId);
				conversations.put(conversationId, conversation);
			}
			return conversation;
		}
	}

	static synchronized Object attribute(String conversationId, String key) {
		Map<String, Object> map = attributes.get(conversationId);
		return map == null ? null : map.get(key);
	}

	/** Stamps the message, hands it to the other members and answers the sender. */
	void send(final String conversationId, final AVIMMessage message, final AVIMConversationCallback callback) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				AVException error = null;
				List<AVIMClient> receivers = new ArrayList<AVIMClient>();
				synchronized (AVIMClient.class) {
					List<String> list = members.get(conversationId);
					if (!open) {
						error = new AVException("client " + clientId + " is not open");
					} else if (list == null || !list.contains(clientId)) {
						error = new AVException(clientId + " is not a member of conversation " + conversationId);
					} else {
						message.messageId = UUID.randomUUID().toString().replace("-", "");
						message.conversationId = conversationId;
						message.timestamp = System.currentTimeMillis();
						for (String member : list) {
							if (member.equals(clientId)) {
								continue;
							}
							AVIMClient receiver = clients.get(member);
							if (receiver != null && receiver.open) {
								receivers.add(receiver);
							} else {
								List<AVIMMessage> waiting = kept.get(member);
								if (waiting == null) {
									waiting = new ArrayList<AVIMMessage>();
									kept.put(member, waiting);
								}
								waiting.add(message);
							}
						}
					}
				}
				for (AVIMClient receiver : receivers) {
					receiver.deliver(message);
				}
				if (callback != null) {
					callback.done(error);
				}
			}
		});
	}

	private void deliver(final AVIMMessage message) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				AVIMMessageManager.dispatch(message, getConversation(message.conversationId), AVIMClient.this);
			}
		});
	}
}
