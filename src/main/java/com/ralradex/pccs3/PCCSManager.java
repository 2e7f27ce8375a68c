/*
 * Runs a customer-service chat over the AVOS IM SDK: init sets up the client and handlers,
 * openClient opens the client with a retry budget, and every send goes through
 * sendMessageInternal, which opens or creates the stored problem_chat conversation and hands the
 * message to a ConversationJoinCallback. Conversation ids, chat status and problem type live in
 * the pccs_config preferences, and messages are cached through a lazily built CacheManager. The
 * flags opening, opened, opens, reconnect and saved are package-visible because the callback and
 * task classes read and change them. doInit and openClient act only on the main thread and
 * otherwise post themselves there.
 */
package com.ralradex.pccs3;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.PushService;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.ralradex.common.helper.JsonUtil;
import com.ralradex.common.tools.PackageInfoUtil;
import com.ralradex.common.tools.PrefUtil;
import com.ralradex.common.helper.TaskRunner;
import com.ralradex.common.model.FingerInfo;
import com.ralradex.common.util.LogUtil;
import com.ralradex.common.util.StringUtil;
import com.ralradex.paysdk.CustomerServiceActivity;
import com.ralradex.paysdk.account.JodoAccountManager;
import com.ralradex.paysdk.auth.SdkManager;
import com.ralradex.paysdk.config.ManifestConfig;
import com.ralradex.pccs3.callback.ChangeListener;
import com.ralradex.pccs3.callback.LogoutListener;
import com.ralradex.pccs3.callback.MessageCallback;
import com.ralradex.pccs3.callback.MessageListener;
import com.ralradex.pccs3.callback.MessageType;
import com.ralradex.pccs3.callback.ResultCallback;
import com.ralradex.pccs3.callback.RetryTask;
import com.ralradex.pccs3.cache.CacheManager;
import com.ralradex.pccs3.storage.CacheStore;
import com.ralradex.pccs3.chat.FeedbackMessage;
import com.ralradex.pccs3.chat.TextMessage;
import com.ralradex.pccs3.protocol.TypingMessage;
import com.ralradex.pccs3.message.LiveChatMessage;
import com.ralradex.pccs3.message.Message;
import com.ralradex.pccs3.message.MessageParser;
import com.ralradex.pccs3.message.ProtocolMessage;
import com.ralradex.pccs3.message.handler.ChatMessageManager;
import com.ralradex.pccs3.message.handler.DefaultMessageHandler;
import com.ralradex.pccs3.message.handler.MessageReceiver;
import com.ralradex.pccs3.service.PCCSPushInfoService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PCCSManager {
	private static PCCSManager instance = null;

	private ChangeListener listener = null;
	private HashMap handlers = new HashMap(); //class name -> (command -> listener)
	private boolean initialized = false;

	public AVIMClient imClient = null;
	private String clientId = null;

	private CacheStore cacheStore = null;
	private CacheManager cacheManager = null;

	/**
	 * Options set through setAttribute; sendMessageInternal passes this same object as opts for
	 * every conversation open, so its keys feed buildAttributes.
	 */
	private JSONObject attributes = new JSONObject();
	private LogoutListener logoutListener = null;

	private RetryTask task = null;
	private JSONArray messages = null;
	/**
	 * True while an imClient.open is pending; cleared by its callback or by the timeout task.
	 */
	boolean opening = false;
	/**
	 * Set by a successful open; once true, openConversationWhenReady goes straight to
	 * openConversation and openClient answers code 1.
	 */
	boolean opened = false;
	/**
	 * Counts the opens started and those the timeout gave up on; a stale answer or timeout finds it
	 * changed.
	 */
	int opens = 0;

	private ChatMessageManager messagePool = null;
	private MessageReceiver receiver = null;
	private DefaultMessageHandler handler;

	/**
	 * Remaining open attempts, or -999 when no retry cycle is running; openClient installs its
	 * retry argument only over -999, and the retry step puts -999 back when the budget runs out or
	 * an open succeeds.
	 */
	int reconnect = -999;
	boolean saved = false; //change notification pending

	public static PCCSManager getInstance() {
		if (instance == null) {
			instance = new PCCSManager();
		}
		return instance;
	}

	/**
	 * Returns the conversation id stored for key, such as problem_chat, or an empty string when
	 * none is stored.
	 */
	public static String getConfigValue(Context context, String key) {
		return PrefUtil.getString(context, "pccs_config", getConfigKey(key), "");
	}

	private static String getConfigKey(String key) {
		return "conversation_field_release_" + key;
	}

	/**
	 * Builds the attribute map set on each conversation from device, package and manifest data
	 * plus fields of opts. A blank roleName or serverName in opts falls back to the account
	 * manager's current value and adds isLastRoleName or isLastServerName as true.
	 */
	private static Map buildAttributes(Context context, JSONObject opts) {
		Map m = new HashMap();

		final FingerInfo finger = FingerInfo.getFinger(context);
		final String pkgName = context.getPackageName();
		PackageInfo pinfo = PackageInfoUtil.getPackageInfo(context, pkgName);
		String vc = "" + pinfo.versionCode;

		m.put("type", 0);
		m.put("gameuid", finger.getUid(context));
		m.put("gamePkg", pkgName);
		m.put("gameVc", vc);
		m.put("cpid", ManifestConfig.getCpId());
		m.put("gameid", ManifestConfig.getGameId());
		m.put("channel", ManifestConfig.getChannel());
		m.put("imei", finger.getImei(context));
		m.put("phoneType", finger.getDevice());
		m.put("phoneVersion", finger.getOs_release());
		m.put("networkType", finger.getNetworktype());
		m.put("wifi", finger.getWifi());
		m.put("globalCode", SdkManager.getGlobalCode(context));
		m.put("sdkversion", "3.0.0.12");

		String str = null;
		str = JsonUtil.getString(opts, "accountName", "");
		m.put("accountName", str);

		m.put("jodoUID", JsonUtil.getString(opts, "jodoUID", ""));

		str = JsonUtil.getString(opts, "roleName", "");
		if (StringUtil.isBlank(str)) {
			str = JodoAccountManager.getInstance(context).getCurrentRoleName(context);
			m.put("roleName", str);
			m.put("isLastRoleName", true);
		} else {
			m.put("roleName", str);
		}

		str = JsonUtil.getString(opts, "serverName", "");
		if (StringUtil.isBlank(str)) {
			str = JodoAccountManager.getInstance(context).getCurrentServerName(context);
			m.put("serverName", str);
			m.put("isLastServerName", true);
		} else {
			m.put("serverName", str);
		}

		str = JsonUtil.getString(opts, "email", ""); 
		m.put("email", str);

		return m;
	}

	/**
	 * Saves the current installation in the background only when retryTimes is positive, handing
	 * the count to InstallationSaveCallback.
	 */
	void saveInstallation(int retryTimes) {
		if (retryTimes > 0) {
  		AVInstallation installation = AVInstallation.getCurrentInstallation();
    	installation.saveInBackground(new InstallationSaveCallback(this, retryTimes));
		}
	}

	public static void saveChatStatus(Context context, int status) {
		PrefUtil.putInt(context, "pccs_config", "chat_status_field_release", status);
	}

	/**
	 * Replaces the conversation's attributes, then schedules at most one pending change notice:
	 * saved stays true until NotifyChangeCallback hears the ChangeMessage's result, so the open
	 * made for that notice, which also passes through here, posts no second one.
	 */
	void applyConversationAttributes(Context context, AVIMConversation im, JSONObject opts) {
		im.setAttributes(buildAttributes(context, opts));
		if (!saved) {
			saved = true;
			LogUtil.d("PCCSManager.notifyChange.1");
			TaskRunner.postDelayed(new NotifyChangeTask(this, context), 1000);
			LogUtil.d("PCCSManager.notifyChange.2");
		}
	}

	/**
	 * Every outgoing message takes this path: the problem_chat conversation is opened or created
	 * with the shared attributes, and the join callback receives the message, its cache flag and
	 * the caller's callback.
	 */
	void sendMessageInternal(Context context, MessageParser msg, boolean mindCache, MessageCallback msgCallback) {
		ConversationJoinCallback joinCallback = new ConversationJoinCallback(this, context, msg, mindCache, msgCallback);
		openConversationWhenReady(context, "problem_chat", attributes, joinCallback);
	}

	/**
	 * Records the conversation id under chat_field_release, which isProblemChat checks first,
	 * stamps the time and status 0, and caches only when mindCache is set and the message has no
	 * seq id yet, so a message already cached is not inserted twice. onSentWithFlag(msg, false)
	 * fires before the SDK send, and SendMessageCallback sets the final status.
	 */
	void sendChat(Context context, AVIMConversation im, MessageParser msg, boolean mindCache, MessageCallback msgCallback) {
		LogUtil.d("PCCSManager.sendChat 1");
		AVIMTypedMessage message = (AVIMTypedMessage) msg.toTypedMessage();
		PrefUtil.putString(context, "pccs_config", "chat_field_release", im.getConversationId());
		msg.setTimestamp(System.currentTimeMillis());
		msg.setStatus(0);
		msg.setConversationId(im.getConversationId());
		LogUtil.d("PCCSManager.sendChat 2");
		if (mindCache && msg.getSeqId() == 0) {
			LogUtil.d("PCCSManager.sendChat 21");
			msg.setSeqId(saveMessage(context, msg, im.getConversationId(), false));
		}
		LogUtil.d("PCCSManager.sendChat 3");
		if (msgCallback != null) {
			LogUtil.d("PCCSManager.sendChat 31");
			msgCallback.onSentWithFlag(msg, false);
		}
		LogUtil.d("PCCSManager.sendChat 4");
		im.sendMessage(message, new SendMessageCallback(this, msg, mindCache, context, msgCallback));
		LogUtil.d("PCCSManager.sendChat 5");
	}

	/**
	 * Before init the call is ignored, so nothing is written.
	 */
	void saveConfig(Context context, String key, String value) {
		if (initialized) {
			PrefUtil.putString(context, "pccs_config", getConfigKey(key), value);
		}
	}

	/**
	 * Not initialized fails at once, an open client goes straight to openConversation, and a
	 * closed one is opened with a budget of three attempts, with the request wrapped in a
	 * ConversationTask passed as openClient's callback.
	 */
	void openConversationWhenReady(final Context context, final String key, final JSONObject opts, final ConversationCallback callback) {

		if (!initialized) {
			if (callback != null) callback.onComplete(null, new Exception("PCCSManager未初始化"));
		} else {
			if (opened) {
				openConversation(context, key, opts, callback);
			} else {
				openClient(context, 3, new ConversationTask(this, context, key, opts, callback));
			}
		}
	}

	/**
	 * Prefers the id sendChat last recorded, falling back to the stored problem_chat id; a null id
	 * gives false.
	 */
	public static boolean isProblemChat(Context context, AVIMConversation im) {
		String cid = PrefUtil.getString(context, "pccs_config", "chat_field_release", getConfigValue(context, "problem_chat"));
		return (cid == null ? false : cid.equals(im.getConversationId()));
	}

	/**
	 * From another thread this posts an InitTask that repeats the call on the main thread, so the
	 * callback may run later. initialized becomes true only after the client, handlers and push
	 * service are set up; an exception before that leaves it false and reports onFailure(0, e).
	 */
	void doInit(Context context, ResultCallback rcb) {
		LogUtil.d("PCCSManager.doInit.1");
		if (TaskRunner.isMainThread()) {
			try {
				AVOSCloud.setDebugLogEnabled(false);

				messagePool = new ChatMessageManager(context);
				receiver = new MessageReceiver(context);
				handler = new DefaultMessageHandler(context);
				AVIMMessageManager.registerDefaultMessageHandler(handler);

				clientId = FingerInfo.getFinger(context).getUid(context);
				imClient = AVIMClient.getInstance(clientId);

				PCCSPushInfoService.start(context);
				initialized = true;

				if (rcb != null) rcb.onSuccess();
			} catch (Exception e) {
				LogUtil.e(e);
				if (rcb != null) rcb.onFailure(0, e);
			}
		} else {
			TaskRunner.post(new InitTask(this, context, rcb));
			LogUtil.d("PCCSManager.doInit.2");
		}
	}

	/**
	 * Reuses the id stored under key, applying fresh attributes and completing at once. Otherwise
	 * it creates a conversation with this client and a second member chosen by key (problem_fix or
	 * problem_chat, else an empty string), and CreateConversationCallback stores the new id. Any
	 * exception goes to ccb as the error.
	 */
	final void openConversation(Context context, String key, JSONObject opts, ConversationCallback ccb) {
		try {
			String cid = getConfigValue(context, key);
			if (StringUtil.isBlank(cid)) {
				Map attr = buildAttributes(context, opts);

				List cms = new ArrayList();
				cms.add(clientId);

				if ("problem_fix".equals(key)) {
					cms.add("problem_fix");
				} else if ("problem_chat".equals(key)) {
					cms.add("problem_chat");
				} else {
					cms.add("");
				}

				imClient.createConversation(cms, attr, new CreateConversationCallback(this, context, opts, key, ccb));
			} else {
				AVIMConversation im = imClient.getConversation(cid);
				applyConversationAttributes(context, im, opts);
				ccb.onComplete(im, null);
			}
		} catch (Exception e) {
			ccb.onComplete(null, e);
		}
	}

	/**
	 * Chat status values written here: 1 for active, 2 on logout; getChatStatus defaults to 0.
	 */
	public static void markSessionActive(Context context) {
		saveChatStatus(context, 1);
	}

	public static void saveProblemType(Context context, String problem_type) {
		PrefUtil.putString(context, "pccs_config", "chat_problem_type_field_release", problem_type);
	}

	public static String getProblemType(Context context) {
		return PrefUtil.getString(context, "pccs_config", "chat_problem_type_field_release", "5 其他问题");
	}

	public static int getChatStatus(Context context) {
		return PrefUtil.getInt(context, "pccs_config", "chat_status_field_release", 0);
	}

	public static String getInstallationId() {
  	return AVInstallation.getCurrentInstallation().getInstallationId();
  }

	/**
	 * Inserts the record under cid and returns the cache's seq id; with notify and a listener set,
	 * the listener receives queryMessages(-1, cid), and its errors are logged, not thrown.
	 */
	public final long saveMessage(Context context, Message message, String cid, boolean notify) {
		message.setConversationId(cid);
		long seqid = getCacheManager(context).insertMessage(message.getRecord());
		if (notify && listener != null) {
			try {
				listener.onChange(getCacheManager(context).queryMessages(-1, cid));
			} catch (Exception e) {
				LogUtil.e(e);
			}
		}
		return seqid;
	}

	public final List getMessages(Context context, long seqid) {
		String cid = getConfigValue(context, "problem_chat");
		return queryMessages(context, seqid, cid);
	}

	/**
	 * Returns null rather than an empty list before init.
	 */
	public final List queryMessages(Context context, long seqid, String cid) {
		List list = null;
		if (initialized) {
			list = getCacheManager(context).queryMessages(seqid, cid);
		}
		return list;
	}

	/**
	 * Sets up the cloud SDK and a push subscription to channel chat opening
	 * CustomerServiceActivity, then saves the installation with a budget of 3.
	 */
	public final void initialize(Context context) {
		AVOSCloud.useAVCloudUS();
		AVOSCloud.initialize(context, "YOUR_APP_ID", "YOUR_APP_KEY");
		PushService.setDefaultPushCallback(context, CustomerServiceActivity.class);
		PushService.subscribe(context, "chat", CustomerServiceActivity.class);
    
		saveInstallation(3);
	}

	/**
	 * Errors go to cb by code: 3 not initialized, 1 already open, 2 an open already in flight.
	 * Example with retry 3 from -999: opens fail at reconnect 3, 2 and 1, each failure running the
	 * retry step, and the third resets reconnect to -999 and reports code 0, so there are three
	 * opens in all.
	 */
	public final void openClient(Context context, int retry, RetryTask cb) {
		LogUtil.d("PCCSManager.openClient 1");
		if (TaskRunner.isMainThread()) {
			LogUtil.d("PCCSManager.openClient 2");
			// A retry within a running cycle passes the already decremented count, which this
			// leaves alone; only a fresh cycle installs retry.
			if (reconnect == -999) {
				LogUtil.d("PCCSManager.openClient 21");
				reconnect = retry;
			}

			LogUtil.d("PCCSManager.openClient 3");
			if (!initialized) {
				LogUtil.d("PCCSManager.openClient 31");
				cb.onError(3, new Exception());
			} else {
				LogUtil.d("PCCSManager.openClient 4");
				if (opened) {
					LogUtil.d("PCCSManager.openClient 41");
					cb.onError(1, new Exception());
				} else {
					LogUtil.d("PCCSManager.openClient 5");
					if (opening) {
						LogUtil.d("PCCSManager.openClient 51");
						cb.onError(2, new Exception());
					} else {
						LogUtil.d("PCCSManager.openClient 6");
						// Incremented before the timeout and callback are built, so both capture
						// the same value and can tell when this open has been superseded.
						opens++;
						TaskRunner.postDelayed(new OpenClientTimeoutTask(this, context, cb), 5000);
						LogUtil.d("PCCSManager.openClient 7");
						opening = true;
						imClient.open(new OpenClientCallback(this, cb, context));
						LogUtil.d("PCCSManager.openClient 8");
					}
				}
			}
		} else {
			LogUtil.d("PCCSManager.openClient 11");
			TaskRunner.post(new OpenClientTask(this, context, retry, cb));
		}
	}

	/**
	 * A second init reports onFailure(-1) and changes nothing; otherwise onStart runs before
	 * doInit, which may finish later on the main thread.
	 */
	public final void init(Context context, ResultCallback rcb) {
		if (initialized) {
			if (rcb != null) rcb.onFailure(-1, new Exception());
		} else {
			if (rcb != null) rcb.onStart();
			doInit(context, rcb);
		}
	}

	public final void sendMessage(Context context, MessageParser msg, MessageCallback msgCallback) {
		sendMessageInternal(context, msg, true, msgCallback);
	}

	public final void sendMessageWithType(Context context, String title, String text, MessageType type, MessageCallback msgCallback) {
		LiveChatMessage msg = new LiveChatMessage();
		msg.setTitle(title);
		msg.setContent(text);
		msg.setMessageType(type);
		sendMessageInternal(context, msg, true, msgCallback);
	}

	public final void sendReport(Context context, String nickName, String problemDesc, String problemType) {
		FeedbackMessage report = new FeedbackMessage();

		report.setProblemType(problemType);
		report.setProblemDesc(problemDesc);
		report.setNickName(nickName);
		report.setRoleName(JodoAccountManager.getInstance(context).getCurrentRoleName(context));
  	report.setInstallationId(AVInstallation.getCurrentInstallation().getInstallationId());

		sendMessageInternal(context, report.toMessage(), false, null);
	}

	/**
	 * With mindCache the text is only stored under conversation id -1 and never sent, and
	 * onSentWithFlag(msg, true) marks that case; without it the text is sent and cached like any
	 * message.
	 */
	public final void sendLocalMessage(Context context, String text, boolean mindCache, MessageCallback msgCallback) {
		TextMessage tm = new TextMessage();
		tm.setText(text);
		ProtocolMessage msg = tm.toMessage();

		try {
			if (mindCache) {
				//store and show locally without sending
				msg.reset();
				msg.setTimestamp(System.currentTimeMillis());
				msg.setStatus(0);
				msg.setConversationId("-1");
				if (msg.getSeqId() == 0) {
					long seqid = saveMessage(context, msg, "-1", false);
					msg.setSeqId(seqid);
				}

				msgCallback.onSentWithFlag(msg, true);
			} else {
				sendMessageInternal(context, msg, true, msgCallback);
			}
		} catch (Exception e) {
			LogUtil.e(e);
		}
	}

	public final void resendMessages(Context context, List resendMessages, MessageCallback msgCallback) {
		Iterator i = resendMessages.iterator();
		while(i.hasNext()) {
			Message message = (Message)i.next();
			sendMessageInternal(context, (MessageParser) message, initialized, msgCallback);
		}
	}

	public final void sendTypingState(Context context, boolean typing, MessageCallback msgCallback) {
		TypingMessage msg = new TypingMessage();
		msg.setTyping(typing);
		sendMessageInternal(context, msg.toMessage(), false, msgCallback);
	}

	public final void setLogoutListener(LogoutListener logoutListener) {
		this.logoutListener = logoutListener;
	}

	public final void setChangeListener(ChangeListener changeListener) {
		this.listener = changeListener;
	}

	/**
	 * Listeners are kept per class name, then per command; registering the same pair again
	 * replaces the earlier listener.
	 */
	public final void registerHandler(String command, Class clazz, MessageListener resultListener) {
		String key = clazz.getName();
		HashMap strategies = null;
		if (handlers.containsKey(key)) {
			strategies = (HashMap)handlers.get(key);
		} else {
			strategies = new HashMap();
		}

		strategies.put(command, resultListener);

		handlers.put(key, strategies);
	}

	public final void setAttribute(String attr, String value) {
		try {
			attributes.put(attr, value);
		} catch (JSONException e) {
			LogUtil.e(e);
		}
	}

	/**
	 * Builds the store and manager on first use and reuses them after that; getStorage returns
	 * null until this has run once.
	 */
	public final CacheManager getCacheManager(Context context) {
		if (cacheStore == null) {
			cacheStore = new CacheStore(context);
		}

		if (cacheManager == null) {
			cacheManager = new CacheManager(cacheStore);
		}

		return cacheManager;
	}

	public final String getClientId() {
		return clientId;
	}

	public final void saveProblemChat(Context context, String cid) {
		saveConfig(context, "problem_chat", cid);
	}

	public final ChatMessageManager getChatMessageManager() {
		return messagePool;
	}

	public final MessageReceiver getPushHandler() {
		return receiver;
	}

	/**
	 * Writes chat status 2, clears the stored problem_chat id when initialized, then calls the
	 * listener, logging its exceptions.
	 */
	public final void logout(Context context) {
		saveChatStatus(context, 2);
		saveConfig(context, "problem_chat", null);
		if (logoutListener != null) {
			try {
				logoutListener.onLogout();
			} catch (Exception e) {
				LogUtil.e(e);
			}
		}
	}

	public final DefaultMessageHandler getDefaultMessageHandler() {
		return handler;
	}

	public final CacheStore getStorage() {
		return cacheStore;
	}

	public final boolean isInitialized() {
		return initialized;
	}

	public final HashMap getHandlerMap() {
		return handlers;
	}
}
