/*
 * Handles chat-message broadcasts and sorts each message by its sender id. One fixed id carries
 * group system notices, which raise a notification, bump the unread counter and post update events
 * on the shared bus. A second fixed id carries push payloads, which go to UIHelper.NotifyPush. Any
 * other sender registers the conversation as a recent contact and shows a new-message
 * notification. After the branches, the broadcast is aborted so receivers with a lower priority do
 * not handle it as well.
 */
package com.quasano.peonylespark.group;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ChatType;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.adapter.EMRecentContactAdapter;
import com.quasano.peonylespark.beans.NotificationBean;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.events.MessageUpdateEvent;
import com.quasano.peonylespark.menu.ResponsiveUIActivity;
import com.quasano.peonylespark.notificationmanager.MessageCountChangedEvent;
import com.quasano.peonylespark.util.ShareApplication;
import com.quasano.peonylespark.util.UIHelper;

import org.json.JSONObject;

public class HXMessageBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        try {
            // Push preferences are bit flags in PushSettingCount. Bit 0 enables direct messages
            // and bit 10 enables group messages. For example, 1025 enables both, while 1024
            // enables only group messages.
            User.getCurrent().pushMessageEnabled = (User.getCurrent().PushSettingCount & (1 << 0)) > 0;
            User.getCurrent().pushGroupMessageEnabled = (User.getCurrent().PushSettingCount & (1 << 10)) > 0;
            String fromUserId = intent.getStringExtra("from");

            String messageId = intent.getStringExtra("msgid");
            EMMessage message = EMChatManager.getInstance().getMessage(messageId);
            if (fromUserId != null) {
                // Only notices whose data field "t" is 0 count. Other values from this sender are
                // ignored.
                if (fromUserId.equalsIgnoreCase("000000000000000000000000")) {
                    JSONObject json = message.getJSONObjectAttribute("data");
                    if (json.optInt("t") == 0) {
                        UIHelper.notify(context, context.getString(R.string.group_new_notice), ResponsiveUIActivity
                                .class, 11);
                        // The counter is raised before the events are posted, so listeners that
                        // read NotificationBean see the new value.
                        NotificationBean.getInstance().GroupSystemMessageCnt++;
                        MessageCountChangedEvent event = new MessageCountChangedEvent("update_msg_count");
                        ShareApplication.getSingleBus().post(event);
                        ShareApplication.getSingleBus().post(new MessageUpdateEvent(fromUserId, 0));
                    }
                } else if (fromUserId.equalsIgnoreCase("ffffffffffffffffffffffff")) {
                    // The data attribute is read twice, once for the type code and once for the
                    // extra payload passed to NotifyPush.
                    UIHelper.NotifyPush(context, message.getJSONObjectAttribute("data").optInt("t"),
                            message.getJSONObjectAttribute("data").optString("em_apns_ext"));
                } else {
                    String to = fromUserId;
                    // For a group chat the conversation key is the group (the message's
                    // recipient), not the sender. The second argument marks it as group (1) or
                    // single (0).
                    if (message.getChatType() == ChatType.GroupChat) {
                        to = message.getTo();
                    }
                    EMRecentContactAdapter.getOrCreateContact(to, message.getChatType() == ChatType.GroupChat ? 1 : 0);
                    UIHelper.notifyNewMessage(ShareApplication.getInstance(), message, true);
                }
            }
            // This line is reached only when nothing above throws. An exception jumps to the
            // catch, so the broadcast is not aborted and other receivers still get it.
            this.abortBroadcast();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
