package com.quasano.peonylespark.messages;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.adapter.RecentContactAdapter;
import com.quasano.peonylespark.beans.RecentContact;
import com.quasano.peonylespark.events.CancelDeleteEvent;
import com.quasano.peonylespark.events.RecentUpdateEvent;
import com.quasano.peonylespark.util.AnalysisFragment;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.ShareApplication;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The user's recent chats, newest first: the kept ones at once, then the server's list
 * ("message/list") on every return to the page or pull. A tap opens the chat; a long press starts
 * selecting chats to delete.
 */
public class RecentContactsFragment extends AnalysisFragment implements SwipeRefreshLayout.OnRefreshListener {
    static final String LIST_PATH = "message/list";
    private static final int DELETE = 1;

    RecentContactAdapter adapter;
    ListView listView;
    SwipeRefreshLayout refreshLayout;
    TextView emptyView;
    ActionMode actionMode;

    @Override
    public String getCurrentPage(int type) {
        return "_recent";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        refreshLayout = new SwipeRefreshLayout(getActivity());
        listView = new ListView(getActivity());
        refreshLayout.addView(listView);
        root.addView(refreshLayout);
        emptyView = new TextView(getActivity());
        emptyView.setText(R.string.chat_no_recent);
        emptyView.setGravity(Gravity.CENTER);
        root.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        listView.setEmptyView(emptyView);
        refreshLayout.setOnRefreshListener(this);

        adapter = new RecentContactAdapter(getActivity());
        List stored = adapter.getCachedContacts();
        if (stored != null) {
            adapter.setContacts(stored);
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (actionMode != null) {
                    toggle(position);
                    return;
                }
                RecentContact contact = (RecentContact) adapter.getItem(position);
                startActivity(MessageActivity.createIntent(getActivity(), contact.UserID, contact.Nickname,
                        String.valueOf(contact.Avatar)));
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(position);
                return true;
            }
        });
        return root;
    }

    private void toggle(int position) {
        adapter.toggleChecked(position);
        if (adapter.checkedCount() > 0 && actionMode == null) {
            actionMode = getSherlockActivity().startActionMode(new DeleteMode());
        } else if (adapter.checkedCount() == 0 && actionMode != null) {
            actionMode.finish();
        }
        if (actionMode != null) {
            actionMode.setTitle(String.valueOf(adapter.checkedCount()));
        }
    }

    /** Asks the server for the recent chats. */
    void load() {
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("count", "100");
        requestHandle = HttpClient.get(LIST_PATH, params, new SubJsonHttpResponseHandler(getActivity()) {
            @Override
            protected void onErrorCodeSuccess(JSONObject result) {
                if (result != null && adapter != null) {
                    adapter.fetchContacts(result);
                }
            }

            @Override
            public void onFinish() {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        load();
    }

    @Override
    public void onStart() {
        super.onStart();
        ShareApplication.getSingleBus().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.refreshUnreadCount();
        adapter.notifyDataSetChanged();
        load();
    }

    @Override
    public void onStop() {
        ShareApplication.getSingleBus().unregister(this);
        if (actionMode != null) {
            actionMode.finish();
        }
        super.onStop();
    }

    @com.squareup.otto.Subscribe
    public void onContactsChanged(RecentUpdateEvent event) {
        if (adapter != null) {
            adapter.refreshUnreadCount();
            adapter.notifyDataSetChanged();
        }
    }

    /** Leaving this page's tab (FirstPage's BusUncheckListener) ends the delete selection. */
    @com.squareup.otto.Subscribe
    public void onCancelDelete(CancelDeleteEvent event) {
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    /** The selection: Delete removes the chosen chats and their messages, here and on the server. */
    private final class DeleteMode implements ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            menu.add(0, DELETE, 0, getString(R.string.delete)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (item.getItemId() != DELETE) {
                return false;
            }
            SparseBooleanArray checked = adapter.getCheckedPositions();
            List<RecentContact> chosen = new ArrayList<RecentContact>();
            for (int i = 0; i < checked.size(); i++) {
                if (checked.valueAt(i) && checked.keyAt(i) < adapter.getCount()) {
                    chosen.add((RecentContact) adapter.getItem(checked.keyAt(i)));
                }
            }
            for (RecentContact contact : chosen) {
                RecentContactAdapter.deleteContact(contact.UserID);
                com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
                params.put("user_id", contact.UserID);
                HttpClient.post("message/clear", params, new SubJsonHttpResponseHandler(getActivity()));
            }
            mode.finish();
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            actionMode = null;
            adapter.clearChecked();
        }
    }
}
