/*
 * Base for chat messages carried as JSON inside a ProtocolMessage. parse reads type, content,
 * seq_id and msg_code from the payload, then lets the subclass read its own fields through
 * parseContent. toMessage works the other way: the subclass writes its fields via fillContent, and
 * they are wrapped in a new payload. classFor maps a type number to a subclass, and process
 * creates that subclass reflectively to ask whether it should notify. A static set of seq ids,
 * shared by all instances, records which messages were already handled.
 */
package com.ralradex.pccs3.chat;

import com.ralradex.common.helper.JsonUtil;
import com.ralradex.common.util.LogUtil;
import com.ralradex.pccs3.message.ProtocolMessage;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ChatMessage {
    protected abstract int getType();

    protected abstract void parseContent();

    protected abstract void fillContent();

    public abstract boolean shouldNotify();

    public abstract boolean isVisible();

    public abstract int getChannel();

    // 已处理消息的 seq_id
    private static Set handledIds = new HashSet();

    private int msgType;

    private JSONObject content;

    private long seqId;

    /**
     * Starts at -1 and stays -1 when the payload has no msg_code.
     */
    private int msgCode = -1;

    /**
     * Defaults passed are type 1, seq_id 0 and msg_code -1. On a JSON error the exception is only
     * logged: fields read so far keep their values and parseContent is skipped.
     */
    public final void parse(ProtocolMessage protocolMessage) {
        try {
            JSONObject json = new JSONObject(protocolMessage.getContent());
            this.msgType = JsonUtil.optInt(json, "type", 1);
            this.content = JsonUtil.optJSONObject(json, "content");
            this.seqId = JsonUtil.optLong(json, "seq_id", 0L);
            this.msgCode = JsonUtil.optInt(json, "msg_code", -1);
            this.parseContent();
        } catch (JSONException e) {
            LogUtil.e(e);
        }

    }

    protected final void putString(String key, String value) {
        try {
            this.getContentObject().put(key, value);
        } catch (JSONException e) {
            LogUtil.e(e);
        }

    }

    protected final void putBoolean(String key, boolean value) {
        try {
            this.getContentObject().put(key, value);
        } catch (JSONException e) {
            LogUtil.e(e);
        }

    }

    protected final int getMsgType() {
        return this.msgType;
    }

    /**
     * Ids are stored as strings, so seqId is converted the same way for the lookup. Because
     * markHandled skips 0, a message without seq_id never reads as handled.
     */
    public final boolean isHandled() {
        return handledIds.contains(String.valueOf(this.seqId));
    }

    public final void markHandled() {
        if (this.seqId != 0L) {
            handledIds.add(String.valueOf(this.seqId));
        }

    }

    /**
     * fillContent runs first so subclass fields land in content before it is serialized. The
     * outgoing seq_id is the current time in milliseconds, not the parsed seqId, and msg_code is
     * always -1. Channels 0 and 2 make the message persistent and 1 makes it non-persistent; any
     * other channel leaves the ProtocolMessage default.
     */
    public final ProtocolMessage toMessage() {
        this.fillContent();
        ProtocolMessage protocolMessage = new ProtocolMessage();
        JSONObject json = new JSONObject();

        try {
            json.put("type", this.getType());
            json.put("content", this.content);
            json.put("seq_id", System.currentTimeMillis());
            json.put("msg_code", -1);
        } catch (JSONException e) {
            LogUtil.e(e);
        }

        protocolMessage.setContent(json.toString());
        switch (this.getChannel()) {
            case 0:
                protocolMessage.setPersistent(true);
                break;
            case 1:
                protocolMessage.setPersistent(false);
                break;
            case 2:
                protocolMessage.setPersistent(true);
                break;
            default:
                break;
        }

        return protocolMessage;
    }

    /**
     * Created lazily, so puts, and parseContent on a payload without content, work on an empty
     * object instead of null.
     */
    protected final JSONObject getContentObject() {
        if (this.content == null) {
            this.content = new JSONObject();
        }

        return this.content;
    }

    public static int typeOf(ProtocolMessage protocolMessage) {
        RawMessage parser = new RawMessage();
        parser.parse(protocolMessage);
        return parser.getType();
    }

    /**
     * Types 1, 3, 5 and 6 map to subclasses. Any other type, including 2 used by FeedbackMessage,
     * gives null.
     */
    public static Class classFor(ProtocolMessage protocolMessage) {
        Class chatMessageClass = null;
        switch (typeOf(protocolMessage)) {
            case 1:
                chatMessageClass = TextMessage.class;
                break;
            case 3:
                chatMessageClass = StatusMessage.class;
                break;
            case 5:
                chatMessageClass = Type5Message.class;
                break;
            case 6:
                chatMessageClass = Type6Message.class;
                break;
            default:
                break;
        }

        return chatMessageClass;
    }

    /**
     * Returns false for an unknown type or a failed reflective instantiation, which needs a public
     * no-arg constructor. Otherwise it returns the parsed instance's shouldNotify, e.g. true for
     * type 3 and false for type 1.
     */
    public static boolean process(ProtocolMessage protocolMessage) {
        Class clazz = classFor(protocolMessage);
        if (clazz == null) {
            return false;
        }

        try {
            ChatMessage chatMessage = (ChatMessage) clazz.newInstance();
            chatMessage.parse(protocolMessage);
            return chatMessage.shouldNotify();
        } catch (InstantiationException e) {
            LogUtil.e(e);
        } catch (IllegalAccessException e) {
            LogUtil.e(e);
        }

        return false;
    }
}
