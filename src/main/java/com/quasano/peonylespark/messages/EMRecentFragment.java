/*
 * Lists recent chat contacts, joining local chat conversations with details fetched from the
 * server. It supports pull-to-refresh, multi-select through an action mode, and updates from the
 * shared event bus. onCreateView builds the list and starts a ContactLoadTask. Refreshes and
 * resumes pass the adapter's contact JSON to loadMessages, which posts it to infoPath, while a
 * null query instead pages the message list from listPath. The fragment registers on the bus in
 * onStart and unregisters in onDestroy. Bus handlers hand their work to the main looper, some with
 * a 50 ms delay.
 */
package com.quasano.peonylespark.messages;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.view.ActionMode;
import com.activeandroid.Model;
import com.activeandroid.util.Log;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.MessageDirection;
import com.easemob.chat.MessageType;
import com.easemob.chat.TextMessageBody;
import com.quasano.peonylespark.adapter.EMRecentContactAdapter;
import com.quasano.peonylespark.beans.NotificationBean;
import com.quasano.peonylespark.beans.RecentContact;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.events.CancelDeleteEvent;
import com.quasano.peonylespark.event.DeleteEvent;
import com.quasano.peonylespark.event.DoubleClickEvent;
import com.quasano.peonylespark.events.MessageUpdateEvent;
import com.quasano.peonylespark.events.OfflineMessageEvent;
import com.quasano.peonylespark.events.RecentUpdateEvent;
import com.quasano.peonylespark.events.SystemMessageEvent;
import com.quasano.peonylespark.events.UpdateEvent;
import com.quasano.peonylespark.notificationmanager.MessageCountChangedEvent;
import com.quasano.peonylespark.util.AnalysisFragment;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.SaveAsyncTask;
import com.quasano.peonylespark.util.ShareApplication;
import com.quasano.peonylespark.util.UIHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.List;

import com.quasano.peonylespark.R;

import org.json.JSONArray;

public class EMRecentFragment extends AnalysisFragment implements SwipeRefreshLayout.OnRefreshListener {

    // the path of getting a list from back-end
    public static String listPath = "v2/message/list";

    /**
     * Endpoint that loadMessages posts a non-empty query to.
     */
    public static String infoPath = "v2/message/info";

    /**
     * Endpoint that deleteConversations posts to.
     */
    public static String deletePath = "v2/message/delete_list";

    /**
     * Holds the selection action mode. refreshSelection opens it when something is selected and
     * finishes it when the selection empties. onPause and cancel-delete events also finish it.
     */
    ActionMode actionMode;


    protected EMRecentContactAdapter contactAdapter;
    /**
     * 消息listview
     */
    protected ListView listView;
    /**
     * 刷新列表控件
     */
    public SwipeRefreshLayout refreshLayout = null;

    /**
     * Created in onCreateView. onRefresh calls it, so a refresh needs the view to have been
     * created first.
     */
    private ContactLoadTask loadTask = null;

    /**
     * Sent as last_id when paging the message list, and only when it is non-empty.
     */
    private String lastId = null;

    private TextView tipText;
    private View tipView;

    /**
     * Joins the ids with commas, for example ["a","b","c"] gives "a,b,c". An empty list gives an
     * empty string, and the first item gets no leading separator.
     */
    private String joinIds(List idList) {
        StringBuilder idBuilder = new StringBuilder();
        int itemIndex = 0;
        for (Object item : idList) {
            String userId = (String)item;
            if (itemIndex <= 0)
                idBuilder.append(userId);
            else
                idBuilder.append("," + userId);
            itemIndex++;
        }
        return idBuilder.toString();
    }

    /**
     * Fills a contact's last-message fields from its conversation. When none is passed, it looks
     * one up by contact.UserID, and a null contact is ignored. IsReply is 1 when the last message
     * was sent from this side and 0 when it was received.
     */
    public static void fillContactInfo(RecentContact contact, EMConversation rawConvers) {
        if (contact == null) {
            return;
        }
        EMConversation conversation = rawConvers;
        if (rawConvers == null) {
            conversation = EMChatManager.getInstance().getConversation(contact.UserID);
        }
        // With no messages, the else branch sets UpdateTime to the current time, IsReply to 0 and
        // an empty LatestMessage, so the contact still gets a time.
        EMMessage lastMessage = conversation.getLastMessage();
        if (lastMessage != null){
            contact.IsReply = lastMessage.direct == MessageDirection.SEND ? 1:0;
            if (lastMessage.getType() == MessageType.IMAGE) {
                contact.LatestMessage = "PictureMessage";
            }
            else if (lastMessage.getType() == MessageType.VOICE) {
                contact.LatestMessage = "VoiceMessage";
            }
            else if (lastMessage.getType() == MessageType.LOCATION) {
                contact.LatestMessage = "LocationMessage";
            }
            else if (lastMessage.getType() == MessageType.VIDEO) {
                contact.LatestMessage = "VideoMessage";
            }
            else {
                // Any type not matched above is read as a text body, so those types must carry a
                // TextMessageBody for the cast to hold.
                contact.LatestMessage = ((TextMessageBody)lastMessage.getBody()).getMessage();
            }
            contact.UpdateTime = lastMessage.getMsgTime();
        }
        else {
            contact.UpdateTime = (new Date()).getTime();
            contact.IsReply = 0;
            contact.LatestMessage = "";
        }
    }

    /**
     * Returns early only when both lists are null or empty. For example, userIds "a,b" with
     * groupIds null still posts, with only_message set to 1.
     */
    private void deleteConversations(String userIds, String groupIds) {
        if ((userIds == null ||userIds.length() <= 0) &&
            (groupIds == null || groupIds.length() <= 0)) {
            return;
        }
        com.loopj.android.http.RequestParams postParams = new com.loopj.android.http.RequestParams();
        postParams.put("uids", userIds);
        postParams.put("gids", groupIds);
        postParams.put("only_message", 1);
        HttpClient.post(deletePath, postParams, new DeleteResponseHandler(this));
    }

    /**
     * Replaces the adapter's contacts and then requests server details for the contacts now in the
     * adapter.
     */
    final void removeContacts(List contactsList) {
        contactAdapter.setContacts(contactsList);
        EMRecentContactAdapter adapter = contactAdapter;
        loadMessages(EMRecentContactAdapter.getUserContactsJson());
    }

    /**
     * Hands a RefreshRunnable to the main looper with a 50 ms delay.
     */
    final void refreshDelayed() {
        (new Handler(Looper.getMainLooper())).postDelayed(new RefreshRunnable(this), 50);
    }

    @Override
    public void onRefresh() {
        // Reloads the local contacts and re-requests their details. The spinner stops at once
        // rather than waiting for either to finish.
        loadTask.refresh();
        EMRecentContactAdapter adapter = contactAdapter;
        loadMessages(EMRecentContactAdapter.getUserContactsJson());
        refreshLayout.setRefreshing(false);
    }

    /**
     * A non-negative index toggles that row, and the action mode then follows the selection count.
     */
    public void refreshSelection(int index) {
        if (index >= 0) {
            contactAdapter.toggleItemSelected(index);
        }
        // a negative index keeps the action mode open even with nothing selected
        boolean isSelected = contactAdapter.getSelectedCount() <= 0 && index >= 0 ? false : true;
        // For example, unselecting the last row at index 2 leaves a count of 0, so the open mode
        // is finished. Selecting any row opens the mode if it is closed.
        if (isSelected && actionMode == null) {
            actionMode = getSherlockActivity().startActionMode(new ActionModeCallback(this));
        }
        else if (!isSelected && actionMode != null) {
            actionMode.finish();
        }
        if (actionMode != null) {
            // The title shows how many rows are currently selected.
            actionMode.setTitle(getString(R.string.chat_selected, String.valueOf(contactAdapter.getSelectedCount())));
        }
    }

    /**
     * 从服务器加载消息
     */
    public synchronized void loadMessages(JSONArray query) {
        if (query != null && query.length() > 0) {
            com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
            params.put("query", query);
            requestHandle = HttpClient.post(infoPath, params, new MessageInfoHandler(this, getSherlockActivity()));
        }
        else if (query == null) {
            // Marks on the current user that the message list was requested, before the request
            // goes out.
            User.getCurrent().messageListRequested = 1;
            com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
            if (lastId != null && !lastId.isEmpty()) {
                params.put("last_id", lastId);
            }
            params.put("user_id", User.getCurrent().UserID);
            // Each page asks for at most 100 entries, counted from last_id when that is set.
            params.put("count", 100);
            requestHandle = HttpClient.post(listPath, params, new MessageListHandler(this));
        }
    }

    protected EMRecentContactAdapter createAdapter() {
        return new EMRecentContactAdapter(getSherlockActivity());
    }

    @Override
    public String getCurrentPage(int position) {
        // Records an analytics event only for position 0. Every position returns the same page
        // suffix.
        if (position == 0) {
            MobclickAgent.onEvent(getSherlockActivity(), "RecentGroupMsg");
        }
        return "_group";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The adapter is set before the load task starts, so the task's results have a list to
        // fill.
        View rootView = inflater.inflate(R.layout.fragment_recent_chats, container, false);
        tipText = (TextView)rootView.findViewById(R.id.text);
        tipView = rootView.findViewById(R.id.tip);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        listView = ((ListView)rootView.findViewById(R.id.list));
        listView.setOnItemLongClickListener(new ItemLongClickListener(this));
        contactAdapter = createAdapter();
        listView.setAdapter(contactAdapter);
        listView.setOnItemClickListener(new ItemClickListener(this));
        loadTask = new ContactLoadTask(this);
        UIHelper.executeAsyncTask(loadTask, new Void[0]);
        return rootView;
    }

    @com.squareup.otto.Subscribe
    public void onDelete(DeleteEvent event) {
        if (event != null) {
            refreshSelection(-1);
        }
    }

    @Override
    public void onDestroy() {
        if (loadTask != null) {
            // cancel(false) does not interrupt a running background load; it only marks the task
            // as cancelled.
            loadTask.cancel(false);
        }
        // Otto throws when unregistering an object that is not registered, so the failure is
        // logged instead of stopping onDestroy.
        try {
            ShareApplication.getSingleBus().unregister(this);
        }
        catch (Exception e) {
            Log.e(e.toString());
        }
        super.onDestroy();
    }

    @com.squareup.otto.Subscribe
    public void onDoubleClick(DoubleClickEvent event) {
        // Reacts only to double clicks on the cb_group control, and only once the list exists. It
        // scrolls back to the top.
        if (event == null || event.value != R.id.cb_group || listView == null) {
            return;
        }
        listView.requestFocus();
        listView.setSelection(0);
    }

    @com.squareup.otto.Subscribe
    public void onEMMessageUpdateEvent(MessageUpdateEvent event) {
        if (event == null || event.message == null) {
            return;
        }
        (new Handler(Looper.getMainLooper())).post(new MessageUpdateRunnable(this, event));
    }

    @com.squareup.otto.Subscribe
    public void onEMRecentUpdateEvent(RecentUpdateEvent event) {
        if (event == null) {
            return;
        }
        (new Handler(Looper.getMainLooper())).postDelayed(new RecentUpdateRunnable(this), 50);
    }

    @com.squareup.otto.Subscribe
    public void onOfflineMessage(OfflineMessageEvent event) {
        if (event == null) {
            return;
        }
        String userId = event.ids;
        return;
    }

    @Override
    public void onPause() {
        // Closing the selection mode on pause means it is never left open while the fragment is
        // not in front.
        super.onPause();
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Details are requested only while the fragment is visible to the user.
        if (isVisibleToUser) {
            EMRecentContactAdapter adapter = contactAdapter;
            loadMessages(EMRecentContactAdapter.getUserContactsJson());
        }
        int chatMsgCount = EMChatManager.getInstance().getUnreadMsgsCount();
        int contactMsgCount = 0;
        if (contactAdapter != null) {
            contactMsgCount = contactAdapter.getUnreadCount();
        }
        // The stored message count is only ever lowered to the adapter's unread count, never
        // raised. For example, a stored 5 against 3 unread becomes 3; it is then saved in the
        // background and a count-changed event is posted. A stored 2 against 3 unread is left as
        // it is.
        if (NotificationBean.getInstance().MessageCnt > contactMsgCount) {
            NotificationBean.getInstance().MessageCnt = contactMsgCount;
            UIHelper.executeAsyncTask(new SaveAsyncTask(), new Model[]{NotificationBean.getInstance()});
            ShareApplication.getSingleBus().post(new MessageCountChangedEvent("update_msg_count"));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with the unregister in onDestroy.
        ShareApplication.getSingleBus().register(this);
    }

    @com.squareup.otto.Subscribe
    public void onSystemMessageUpdateEvent(SystemMessageEvent messageEvent) {
        // Redraws the rows from the adapter's current data.
        contactAdapter.notifyDataSetChanged();
    }

    @com.squareup.otto.Subscribe
    public void onUpdate(UpdateEvent event) {
        // tipView is null until onCreateView runs. A non-null text shows the tip banner, and a
        // null text hides it.
        if (event == null || tipView == null) {
            return;
        }
        if (event.text != null) {
            tipText.setText(event.text);
            tipView.setVisibility(View.VISIBLE);
        }
        else {
            tipView.setVisibility(View.GONE);
        }
    }

    @com.squareup.otto.Subscribe
    public void oncancelDelete(CancelDeleteEvent event) {
        // Finishes the selection mode only when one is open.
        if (event == null || actionMode == null) {
            return;
        }
        actionMode.finish();
    }
}
