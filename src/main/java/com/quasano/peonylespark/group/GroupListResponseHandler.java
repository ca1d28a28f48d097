package com.quasano.peonylespark.group;

import android.view.View;

import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills a group list fragment with one page of groups. A refresh replaces the rows; a full page
 * keeps the "load more" row, a shorter one ends the list.
 */
public class GroupListResponseHandler extends SubJsonHttpResponseHandler {
    final GroupListBaseFragment fragment;
    final boolean refresh;

    public GroupListResponseHandler(GroupListBaseFragment fragment, boolean refresh) {
        super(fragment.getActivity());
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    protected void onErrorCodeSuccessArray(JSONArray result) {
        GroupListAdapter adapter = fragment.adapter;
        if (adapter == null) {
            return;
        }
        if (refresh) {
            adapter.getItems().clear();
        }
        String last = null;
        for (int i = 0; i < result.length(); i++) {
            JSONObject json = result.optJSONObject(i);
            if (json != null) {
                GroupItem item = new GroupItem(json);
                adapter.addItem(item);
                last = item.id;
            }
        }
        if (last != null) {
            adapter.setLastId(last);
            fragment.lastId = last;
        }
        adapter.showLoadMore = result.length() >= fragment.pageSize;
        adapter.notifyDataSetChanged();
        showEmpty();
    }

    @Override
    protected void onErrorCodeSuccess(JSONObject result) {
        onErrorCodeSuccessArray(result == null ? new JSONArray() : result.optJSONArray("list") == null
                ? new JSONArray() : result.optJSONArray("list"));
    }

    @Override
    public void fail() {
        if (fragment.adapter != null) {
            fragment.adapter.showLoadMore = false;
            fragment.adapter.notifyDataSetChanged();
        }
        showEmpty();
    }

    private void showEmpty() {
        if (fragment.emptyView != null && fragment.adapter != null) {
            fragment.emptyView.setVisibility(fragment.adapter.getCount() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onFinish() {
        fragment.loading = false;
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
        }
    }
}
