package com.quasano.peonylespark.group;

import android.view.View;

import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills the notice list with one page; a refresh replaces the rows. The notice rows have no
 * "load more" row (the adapter draws every position as a notice).
 */
class NotifyPageResponse extends SubJsonHttpResponseHandler {
    final GroupSystemNotifyActivity activity;
    final boolean refresh;

    NotifyPageResponse(GroupSystemNotifyActivity activity, boolean refresh) {
        super(activity);
        this.activity = activity;
        this.refresh = refresh;
        activity.loading = true;
    }

    @Override
    protected void onErrorCodeSuccessArray(JSONArray result) {
        GroupSystemNotifyAdapter adapter = activity.notifyAdapter;
        if (refresh) {
            adapter.getItems().clear();
        }
        String last = null;
        for (int i = 0; i < result.length(); i++) {
            JSONObject json = result.optJSONObject(i);
            if (json != null) {
                GroupNotifyItem item = new GroupNotifyItem(json);
                adapter.addItem(item);
                last = item.id;
            }
        }
        if (last != null) {
            adapter.setLastId(last);
            activity.lastId = last;
        }
        adapter.showLoadMore = false;
        adapter.notifyDataSetChanged();
        activity.emptyView.setVisibility(adapter.getCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void fail() {
        activity.notifyAdapter.showLoadMore = false;
        activity.notifyAdapter.notifyDataSetChanged();
        activity.emptyView.setVisibility(activity.notifyAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onFinish() {
        activity.loading = false;
        activity.refreshLayout.setRefreshing(false);
    }
}
