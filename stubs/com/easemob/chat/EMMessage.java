// Stand-in for the Easemob chat SDK: one chat message, kept on the device.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage {
    public MessageDirection direct;
    public MessageStatus status = MessageStatus.CREATE;
    private final MessageType type;
    private ChatType chatType = ChatType.Chat;
    private final String msgId = UUID.randomUUID().toString();
    private String from;
    private String to;
    private long msgTime = System.currentTimeMillis();
    private MessageBody body;
    private final Map<String, Object> attributes = new HashMap<>();

    private EMMessage(MessageType type, MessageDirection direct) {
        this.type = type;
        this.direct = direct;
    }

    /** A message from the current user. */
    public static EMMessage createSendMessage(MessageType type) {
        EMMessage message = new EMMessage(type, MessageDirection.SEND);
        message.from = UserManager.getInstance().getCurrentUserName();
        return message;
    }

    /** A message to the current user. */
    public static EMMessage createReceiveMessage(MessageType type) {
        EMMessage message = new EMMessage(type, MessageDirection.RECEIVE);
        message.to = UserManager.getInstance().getCurrentUserName();
        return message;
    }

    public String getMsgId() {
        return msgId;
    }

    public MessageType getType() {
        return type;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public MessageBody getBody() {
        return body;
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    /** Sets the recipient: a user, or the group of a group chat. */
    public void setReceipt(String to) {
        this.to = to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public void setAttribute(String key, boolean value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, JSONObject value) {
        attributes.put(key, value);
    }

    public JSONObject getJSONObjectAttribute(String key) throws EaseMobException {
        Object value = attributes.get(key);
        if (value instanceof JSONObject) {
            return (JSONObject) value;
        }
        throw new EaseMobException("no JSON attribute " + key);
    }

    /** The conversation this message belongs to: the group, or the other user. */
    String conversationId() {
        return chatType == ChatType.GroupChat || direct == MessageDirection.SEND ? to : from;
    }
}
