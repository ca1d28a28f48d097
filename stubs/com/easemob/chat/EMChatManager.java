// Stand-in for the Easemob chat SDK: the chat service is not rebuilt. Conversations are kept in
// memory for the process, and a sent message is stored in its conversation and reported sent.
package com.easemob.chat;

import android.net.Uri;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {
    private static final EMChatManager INSTANCE = new EMChatManager();
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    private final EMChatOptions options = new EMChatOptions();

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    /** Signs out and forgets this session's conversations and groups. */
    public void logout() {
        ResourceCleaner.clean();
    }

    public EMChatOptions getChatOptions() {
        return options;
    }

    public EMConversation getConversation(String username) {
        return getConversation(username, false);
    }

    public synchronized EMConversation getConversation(String username, boolean group) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null) {
            conversation = new EMConversation(group);
            conversations.put(username, conversation);
        }
        return conversation;
    }

    /** The stored message with this id, or null. */
    public synchronized EMMessage getMessage(String msgId) {
        for (EMConversation conversation : conversations.values()) {
            EMMessage message = conversation.findMessage(msgId);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    /**
     * Stores the message in its conversation and, on a pool thread, marks it sent and tells the
     * callback. A file keeps its device copy as its stored address.
     */
    public void sendMessage(final EMMessage message, final EMCallBack callback) {
        if (message.getFrom() == null) {
            message.setFrom(UserManager.getInstance().getCurrentUserName());
        }
        getConversation(message.conversationId(), message.getChatType() == ChatType.GroupChat)
                .addMessage(message);
        message.status = MessageStatus.INPROGRESS;
        ThreadPoolHolder.getInstance().executor.execute(() -> {
            if (message.getBody() instanceof FileMessageBody) {
                FileMessageBody body = (FileMessageBody) message.getBody();
                if (body.getLocalUrl() == null || !new File(body.getLocalUrl()).exists()) {
                    message.status = MessageStatus.FAIL;
                    callback.onError(-1, "file not found: " + body.getLocalUrl());
                    return;
                }
                if (body.getRemoteUrl() == null) {
                    body.setRemoteUrl(Uri.fromFile(new File(body.getLocalUrl())).toString());
                }
            }
            message.status = MessageStatus.SUCCESS;
            callback.onProgress(100, null);
            callback.onSuccess();
        });
    }

    /** Removes the conversation's messages and keeps the conversation. */
    public synchronized boolean clearConversation(String username) {
        EMConversation conversation = conversations.get(username);
        if (conversation != null) {
            conversation.clear();
        }
        return conversation != null;
    }

    public synchronized boolean deleteConversation(String username) {
        return conversations.remove(username) != null;
    }

    public synchronized int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : conversations.values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /**
     * Action of the ordered broadcast for a new message (extras "msgid", "from"). With no chat
     * service, the stand-in receives no messages, so it sends none of these broadcasts.
     */
    public String getNewMessageBroadcastAction() {
        return "easemob.newmsg";
    }

    /** Action of the broadcast for a message the other side has read (extras "msgid", "from"). */
    public String getAckMessageBroadcastAction() {
        return "easemob.ackmsg";
    }

    /** Action of the broadcast for a message delivered to the other side. */
    public String getDeliveryAckMessageBroadcastAction() {
        return "easemob.deliverymsg";
    }

    synchronized void clear() {
        conversations.clear();
    }
}
