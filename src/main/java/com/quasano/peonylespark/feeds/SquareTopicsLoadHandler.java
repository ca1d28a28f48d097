/*
 * Loads the square page's topic list. Each entry of "topic_list" becomes a FeedTag that is added
 * to the fragment's adapter and collected for a background save. A refresh first clears the
 * adapter's tags and also tells the save task to delete the stored tags. The paging cursor lastId
 * and the hasMore flag are updated from the reply, and onFinish ends the loading state and the
 * pull-to-refresh spinner.
 */
package com.quasano.peonylespark.feeds;

import android.content.Context;

import com.activeandroid.util.Log;
import com.flurry.android.FlurryAgent;
import com.quasano.peonylespark.beans.FeedTag;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;
import com.quasano.peonylespark.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class SquareTopicsLoadHandler extends SubJsonHttpResponseHandler {

    final SquareFeedsFragment fragment;
    final boolean refresh;

    SquareTopicsLoadHandler(SquareFeedsFragment fragment, Context context, boolean refresh) {
        super(context);
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    protected void onErrorCodeSuccess(JSONObject json) {
        try {
            if (refresh) {
                fragment.feedAdapter.clearTags();
            }

            JSONArray array = json.getJSONArray("topic_list");
            // Collected alongside the adapter so that the same tags can be saved by a single
            // FeedTagsSaveTask.
            List<FeedTag> hotTagList = new ArrayList<FeedTag>(array.length());
            int i;
            for (i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);

                FeedTag tag = new FeedTag();
                tag.updateFromJson(jsonObject);
                fragment.feedAdapter.addTag(tag);
                hotTagList.add(tag);
            }
            // An empty page starts no save, so a refresh that returns no topics leaves the stored
            // tags in place.
            if (i > 0) {
                FeedTagsSaveTask feedTagsSaveTask = new FeedTagsSaveTask(fragment, refresh);
                UIHelper.executeAsyncTask(feedTagsSaveTask, new List[]{hotTagList});
            }

            if (i > 0) {
                // hasMore follows whether this page had any topics, so an empty page sets it to
                // false.
                fragment.feedAdapter.hasMore = true;
            } else {
                fragment.feedAdapter.hasMore = false;
            }

            if (json.has("last_id")) {
                String value = json.getString("last_id");
                // The cursor keeps its old value when last_id is empty or is the text "null",
                // which is what getString returns for a JSON null.
                if (value != null && !value.isEmpty() && !value.equalsIgnoreCase("null")) {
                    fragment.lastId = value;
                }
            }

            fragment.feedAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Parse errors are logged and reported to Flurry. Adapter changes made before the
            // error stay, but the list is not redrawn here.
            Log.e("REST", "There was an IO Stream related error", e);
            FlurryAgent.onError("REST", e.toString(), e);
        }
    }

    @Override
    public void onFinish() {
        // Runs after success or failure, so the spinner always stops.
        fragment.loading = false;
        fragment.refreshLayout.setRefreshing(false);
    }
}
