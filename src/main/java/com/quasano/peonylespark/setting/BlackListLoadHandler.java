/*
 * Loads one page of the server's user list into the blacklist adapter, either after clearing it or
 * by appending to it, depending on the refresh flag. It stores the paging cursor back on the
 * activity and switches the empty view. onFinish then clears the activity's loading flag and hides
 * the progress indicator and the pull-to-refresh spinner.
 */
package com.quasano.peonylespark.setting;

import android.content.Context;
import android.view.View;

import com.activeandroid.util.Log;
import com.flurry.android.FlurryAgent;
import com.quasano.peonylespark.beans.Member;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

class BlackListLoadHandler extends SubJsonHttpResponseHandler {

	final BlackListActivity activity;
	/**
	 * True for a pull-to-refresh load, which drops the existing rows before the new ones are
	 * added.
	 */
	final boolean refresh;

	BlackListLoadHandler(BlackListActivity blackListActivity, Context context, boolean refresh) {
		super(context);

		this.activity = blackListActivity;
		this.refresh = refresh;
	}

	@Override
	protected void onErrorCodeSuccess(JSONObject jsonObject) {
		try {
			if (refresh) {
				this.activity.adapter.getDirtyItems().clear();
			}
			JSONArray friendsArray = jsonObject.getJSONArray("user_list");
			int i = 0;
			for (; i < friendsArray.length(); i++) {
				JSONObject object = friendsArray.getJSONObject(i);
				Member friend = new Member();
				friend.updateFromJson(object);

				this.activity.adapter.addItem(friend);
			}

			// The cursor moves only when this page had entries, so an empty page keeps the
			// previous last_id.
			if (i > 0) {
				this.activity.lastId = jsonObject.getString("last_id");
				this.activity.adapter.setLastId(this.activity.lastId);
			}
			this.activity.adapter.notifyDataSetChanged();
			// An empty adapter after the update, such as a refresh that returned zero users, shows
			// the empty view.
			if (this.activity.adapter.getCount() <= 0) {
				this.activity.emptyView.setVisibility(View.VISIBLE);
			} else {
				this.activity.emptyView.setVisibility(View.GONE);
			}

		} catch (Exception e) {
			Log.e("REST", "There was an IO Stream related error", e);
			FlurryAgent.onError("REST", e.toString(), e);
		}
	}

	@Override
	public void onFinish() {
		this.activity.loading = false;
		this.activity.hideProgress();
		this.activity.refreshLayout.setRefreshing(false);
	}

};
