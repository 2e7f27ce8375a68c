/*
 * Stand-in for LeanCloud IM's handler registry (com.avos.avoscloud.im.v2). Handlers are kept for
 * the looper of the thread that registers them, the "process" of the clients opened on it (see
 * AVIMClient). As in the SDK, a message goes to the handlers registered for its class (or the
 * nearest superclass that has some), and to the default handler only when there are none.
 */
package com.avos.avoscloud.im.v2;

import android.os.Looper;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class AVIMMessageManager {

	private static final Map<Looper, AVIMMessageHandler> defaultHandlers = new HashMap<Looper, AVIMMessageHandler>();
	private static final Map<Looper, Map<Class<?>, Set<MessageHandler<?>>>> handlers = new HashMap<Looper, Map<Class<?>, Set<MessageHandler<?>>>>();

	private static Looper looper() {
		Looper looper = Looper.myLooper();
		return looper != null ? looper : Looper.getMainLooper();
	}

	public static synchronized void registerDefaultMessageHandler(AVIMMessageHandler handler) {
		defaultHandlers.put(looper(), handler);
	}

	public static synchronized void registerMessageHandler(Class<? extends AVIMMessage> clazz, MessageHandler<?> handler) {
		Map<Class<?>, Set<MessageHandler<?>>> byClass = handlers.get(looper());
		if (byClass == null) {
			byClass = new HashMap<Class<?>, Set<MessageHandler<?>>>();
			handlers.put(looper(), byClass);
		}
		Set<MessageHandler<?>> set = byClass.get(clazz);
		if (set == null) {
			set = new LinkedHashSet<MessageHandler<?>>();
			byClass.put(clazz, set);
		}
		set.add(handler);
	}

	public static synchronized void unregisterMessageHandler(Class<? extends AVIMMessage> clazz, MessageHandler<?> handler) {
		Map<Class<?>, Set<MessageHandler<?>>> byClass = handlers.get(looper());
		if (byClass != null && byClass.get(clazz) != null) {
			byClass.get(clazz).remove(handler);
		}
	}

	/** Runs on the receiving client's looper. */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	static void dispatch(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
		Set<MessageHandler<?>> found = null;
		AVIMMessageHandler fallback;
		synchronized (AVIMMessageManager.class) {
			Map<Class<?>, Set<MessageHandler<?>>> byClass = handlers.get(looper());
			for (Class<?> c = message.getClass(); byClass != null && found == null && c != Object.class; c = c.getSuperclass()) {
				Set<MessageHandler<?>> set = byClass.get(c);
				if (set != null && !set.isEmpty()) {
					found = new LinkedHashSet<MessageHandler<?>>(set);
				}
			}
			fallback = defaultHandlers.get(looper());
		}
		if (found != null) {
			for (MessageHandler handler : found) {
				handler.onMessage(message, conversation, client);
			}
		} else if (fallback != null) {
			fallback.onMessage(message, conversation, client);
		}
	}
}
