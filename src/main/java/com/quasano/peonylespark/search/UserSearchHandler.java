/*
 * Handles one user-search reply for BaseUserSearchFragment. On success it clears the adapter's
 * dirty-item list when refreshing and stores last_id as the next cursor. It then adds a Member for
 * each user, sets hasMore, toggles the empty view and redraws the list. onFinish clears the
 * loading flag and stops the refresh spinner, so the next fetchPage is allowed.
 */
package com.quasano.peonylespark.search;

import android.content.Context;
import android.view.View;

import com.activeandroid.util.Log;
import com.quasano.peonylespark.adapter.FriendAdapter;
import com.quasano.peonylespark.beans.Member;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

class UserSearchHandler extends SubJsonHttpResponseHandler {
    final boolean refresh;
    final BaseUserSearchFragment fragment;

    UserSearchHandler(BaseUserSearchFragment searchFragment, Context c, boolean r) {
        super(c);
        fragment = searchFragment;
        refresh = r;
    }

    @Override
    public void onFinish() {
        fragment.loading=false;
        fragment.refreshLayout.setRefreshing(false);
    }

    @Override
    protected void onErrorCodeSuccess(JSONObject result) {
        try {
            int gotItems = 0;
            // On a refresh, the list returned by getDirtyItems is cleared before the new members
            // are added.
            if (refresh) {
                ((FriendAdapter)fragment.adapter).getDirtyItems().clear();
            }
            // A missing last_id throws and is logged below. The cursor is stored on the fragment
            // and on the adapter. BaseUserSearchFragment.addParams falls back to the adapter's
            // copy when the fragment's copy is null.
            fragment.lastId = result.getString("last_id");
            ((FriendAdapter)fragment.adapter).setLastId(fragment.lastId);
            JSONArray users = result.getJSONArray("user_list");
            // Each user object is turned into a Member through updateFromJson. After the loop,
            // hasMore is true only if this page returned at least one user.
            for (int i = 0; i < users.length(); ++i, ++gotItems) {
                JSONObject aUser = users.getJSONObject(i);
                Member entry = new Member();
                entry.updateFromJson(aUser);
                fragment.adapter.addItem(entry);
            }
            ((FriendAdapter) fragment.adapter).hasMore = gotItems > 0;
            // The empty view shows only when the adapter holds no rows after this reply.
            if (fragment.adapter.getCount() <= 0) {
                fragment.emptyView.setVisibility(View.VISIBLE);
            } else {
                fragment.emptyView.setVisibility(View.GONE);
            }
            fragment.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            // A parse failure is only logged, and the list is not redrawn.
            Log.e("REST", "There was an IO Stream related error", e);
        }
    }
}
