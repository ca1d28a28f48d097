/*
 * Lists recent group chats with the same list, refresh, selection and bus wiring as the contact
 * list. Group details come from a PUT to "group" with colon-joined group ids. GroupLoadTask loads
 * the groups locally. onResume, onRefresh and updateContacts re-request details for the ids
 * currently in the adapter, and offline-message events request details for the ids they carry.
 * Deletion here removes local conversations only.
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
import com.activeandroid.util.Log;
import com.easemob.chat.EMChatManager;
import com.quasano.peonylespark.adapter.EMRecentContactAdapter;
import com.quasano.peonylespark.events.CancelDeleteEvent;
import com.quasano.peonylespark.event.DeleteEvent;
import com.quasano.peonylespark.events.OfflineMessageEvent;
import com.quasano.peonylespark.events.RecentUpdateEvent;
import com.quasano.peonylespark.events.UpdateEvent;
import com.quasano.peonylespark.util.AnalysisFragment;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.ShareApplication;
import com.quasano.peonylespark.util.UIHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.Collection;
import java.util.List;

import com.quasano.peonylespark.R;

public class RecentGroupContactsFragment extends AnalysisFragment implements SwipeRefreshLayout.OnRefreshListener {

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

    private GroupLoadTask loadTask = null;

    private TextView tipText;
    private View tipView;

    /**
     * Joins the ids with colons, for example ["g1","g2"] gives "g1:g2". An empty collection gives
     * an empty string.
     */
    private String joinGroupIds(Collection<String> groupIds) {
        StringBuilder idBuilder = new StringBuilder();
        int itemIndex = 0;
        for (String userId : groupIds) {
            if (itemIndex <= 0)
                idBuilder.append(userId);
            else
                idBuilder.append(":" + userId);
            itemIndex++;
        }
        return idBuilder.toString();
    }

    /**
     * Replaces the adapter contents, then requests details for exactly the groups now listed.
     */
    private void updateContacts(List contactsList) {
        contactAdapter.setContacts(contactsList);
        updateGroups(joinGroupIds(contactAdapter.getContactIds()));
    }

    /**
     * Deletes only local conversations, skipping null ids. The list is cast to strings, so every
     * element must be a String.
     */
    final void deleteConversations(List contactIds) {
        if (contactIds != null && contactIds.size() > 0) {
            List<String> idList = (List<String>)contactIds;
            for(String contactId : idList) {
                if (contactId != null) {
                    EMChatManager.getInstance().deleteConversation(contactId);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Reloads local groups, re-requests their details, and stops the spinner at once.
        loadTask.refresh();
        updateGroups(joinGroupIds(contactAdapter.getContactIds()));
        refreshLayout.setRefreshing(false);
    }

    /**
     * A non-negative index toggles that row. A negative index opens the action mode, or keeps it
     * open, even with nothing selected.
     */
    public void refreshSelection(int index) {
        if (index >= 0) {
            contactAdapter.toggleItemSelected(index);
        }
        // a negative index keeps the action mode open even with nothing selected
        boolean isSelected = contactAdapter.getSelectedCount() <= 0 && index >= 0 ? false : true;
        if (isSelected && actionMode == null) {
            actionMode = getSherlockActivity().startActionMode(new GroupActionModeCallback(this));
        }
        else if (!isSelected && actionMode != null) {
            actionMode.finish();
        }
        if (actionMode != null) {
            actionMode.setTitle(getString(R.string.chat_selected, String.valueOf(contactAdapter.getSelectedCount())));
        }
    }

    /**
     * 从服务器更新群组信息
     */
    public synchronized void updateGroups(String groupIds) {
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("gids", groupIds);
        requestHandle = HttpClient.put("group", params, new GroupUpdateHandler(this, getSherlockActivity()));
    }

    protected EMRecentContactAdapter createAdapter() {
        return new EMRecentContactAdapter(getSherlockActivity());
    }

    @Override
    public String getCurrentPage(int position) {
        if (position == 0) {
            MobclickAgent.onEvent(getSherlockActivity(), "RecentGroupMsg");
        }
        return "_group";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recent_chats, container, false);
        tipText = (TextView)rootView.findViewById(R.id.text);
        tipView = rootView.findViewById(R.id.tip);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        listView = ((ListView)rootView.findViewById(R.id.list));
        listView.setOnItemLongClickListener(new GroupItemLongClickListener(this));
        contactAdapter = createAdapter();
        listView.setAdapter(contactAdapter);
        listView.setOnItemClickListener(new GroupItemClickListener(this));
        loadTask = new GroupLoadTask(this);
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
            loadTask.cancel(false);
        }
        try {
            ShareApplication.getSingleBus().unregister(this);
        }
        catch (Exception e) {
            Log.e(e.toString());
        }
        super.onDestroy();
    }

    @com.squareup.otto.Subscribe
    public void onImageAvailable(RecentUpdateEvent event) {
        if (event == null) {
            return;
        }
        (new Handler(Looper.getMainLooper())).postDelayed(new GroupRefreshRunnable(this), 50);
    }

    @com.squareup.otto.Subscribe
    public void onOfflineMessage(OfflineMessageEvent event) {
        if (event == null) {
            return;
        }
        // we should update groups info.
        updateGroups(event.ids);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // update groups
        updateGroups(joinGroupIds(contactAdapter.getContactIds()));

        int chatMsgCount = EMChatManager.getInstance().getUnreadMsgsCount();
        int contactMsgCount = 0;
        if (contactAdapter != null) {
            contactMsgCount = contactAdapter.getUnreadCount();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with the unregister in onDestroy.
        ShareApplication.getSingleBus().register(this);
    }

    @com.squareup.otto.Subscribe
    public void onUpdate(UpdateEvent event) {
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
