/*
 * Handles one tag-search reply for TagsFragment. On success it clears old tags when refreshing and
 * stores the reply's last_id as the next cursor. It then appends each tag row, sets the load-more
 * flag, toggles the empty view and redraws the list. onFinish clears the fragment's loading flag
 * and stops the refresh spinner, so fetchPage can send again.
 */
package com.quasano.peonylespark.search;

import android.content.Context;
import android.view.View;

import com.activeandroid.util.Log;
import com.quasano.peonylespark.adapter.LoadMoreTagAdapter;
import com.quasano.peonylespark.adapter.TagAdapter;
import com.quasano.peonylespark.beans.TagRow;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

class TagSearchHandler extends SubJsonHttpResponseHandler {
    final boolean refresh;
    final TagsFragment fragment;

    TagSearchHandler(TagsFragment tagsFragment, Context c, boolean r) {
        super(c);
        fragment = tagsFragment;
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
            // A refresh replaces the old results, so a new keyword does not append to the previous
            // one's tags.
            if (refresh) {
                ((TagAdapter)fragment.adapter).getTags().clear();
            }
            // A reply without last_id throws here. The catch below logs it, and then no tags are
            // added. The cursor is also kept in the adapter's keyword slot, and
            // TagsFragment.addParams reads it back from there.
            fragment.lastId = result.getString("last_id");
            ((TagAdapter)fragment.adapter).setKeyword(fragment.lastId);
            JSONArray tags = result.getJSONArray("tags");
            // gotItems counts the rows added. After the loop, hasMore is true only when this page
            // held at least one tag, so an empty page ends paging.
            for (int i = 0; i < tags.length(); ++i, ++gotItems) {
                JSONArray aTag = tags.getJSONArray(i);
                TagRow entry = new TagRow(aTag);
                ((TagAdapter)fragment.adapter).addTag(entry);
            }
            ((LoadMoreTagAdapter) fragment.adapter).hasMore = gotItems > 0;
            // The empty view shows when the adapter has no rows left, for example after a refresh
            // that found nothing.
            if (fragment.adapter.getCount() <= 0) {
                fragment.emptyView.setVisibility(View.VISIBLE);
            } else {
                fragment.emptyView.setVisibility(View.GONE);
            }
            fragment.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Any parse error is only logged. The list is not redrawn for that reply.
            Log.e("REST", "There was an IO Stream related error", e);
        }
    }
}
