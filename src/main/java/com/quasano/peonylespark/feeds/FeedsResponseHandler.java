/*
 * Parses a page of feed statuses into the fragment's adapter, advances the paging cursor and shows
 * or hides the empty view. For the main "feed" list it also zeroes and saves the unread feed
 * count. onFinish clears the fragment's loading flag and stops the refresh spinner whether or not
 * parsing succeeded.
 */
package com.quasano.peonylespark.feeds;

import android.content.Context;
import android.view.View;

import com.activeandroid.Model;
import com.activeandroid.util.Log;
import com.flurry.android.FlurryAgent;
import com.quasano.peonylespark.beans.FeedBean;
import com.quasano.peonylespark.beans.NotificationBean;
import com.quasano.peonylespark.util.SaveAsyncTask;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;
import com.quasano.peonylespark.util.UIHelper;

import org.json.JSONArray;
import org.json.JSONObject;

class FeedsResponseHandler extends SubJsonHttpResponseHandler {
    final BaseFeedsFragment fragment;
    final boolean isRefresh;

    FeedsResponseHandler(BaseFeedsFragment fragment, Context context, boolean isRefresh) {
        super(context);
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }

    @Override
    protected void onErrorCodeSuccess(JSONObject response) {
        try {
            // On a refresh, the adapter's dirty items are cleared before adding, so the new page
            // replaces what was shown instead of extending it.
            if (this.isRefresh)
                this.fragment.adapter.getDirtyItems().clear();
            JSONArray statuses = response.getJSONArray("statuses");
            int i;
            for (i = 0; i < statuses.length(); i++) {
                JSONObject item = statuses.getJSONObject(i);
                FeedBean feed = new FeedBean(item);
                this.fragment.adapter.addItem(feed);
            }
            // The response's last_id becomes the cursor for the next page. If the field is absent,
            // the previous cursor is kept and still pushed into the adapter.
            if (response.has("last_id"))
                this.fragment.lastId = response.getString("last_id");
            this.fragment.adapter.setLastId(this.fragment.lastId);
            // After the loop i equals the number of statuses parsed. An empty page (i == 0)
            // therefore sets hasMorePosts to false, and 20 statuses set it to true.
            this.fragment.adapter.hasMorePosts = i > 0;
            if (this.fragment.adapter.getCount() <= 0)
                this.fragment.emptyView.setVisibility(View.VISIBLE);
            else
                this.fragment.emptyView.setVisibility(View.GONE);
            // Only the list whose feedUrl is "feed" resets the unread counter. The cleared
            // NotificationBean is saved on a background task and an update message is sent.
            if ((this.fragment.feedUrl.equalsIgnoreCase("feed")) && (NotificationBean.getInstance().FeedsCnt > 0)) {
                NotificationBean.getInstance().FeedsCnt = 0;
                UIHelper.executeAsyncTask(new SaveAsyncTask(), new Model[]{NotificationBean.getInstance()});
                UIHelper.sendUpdateMessage();
            }
            this.fragment.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.e("REST", "There was an IO Stream related error", e);
            FlurryAgent.onError("REST", e.toString(), e);
        }
    }

    @Override
    public void onFinish() {
        this.fragment.loading = false;
        this.fragment.refreshLayout.setRefreshing(false);
    }
}
