/*
 * Fills a BaseUserByTagFragment's adapter from a JSON object holding last_id and user_list, saving
 * last_id on the fragment. It stops the refresh spinner once the request ends, and parse errors
 * are logged and shown as a toast.
 */
package com.quasano.peonylespark.grid;

import android.content.Context;

import com.activeandroid.util.Log;
import com.quasano.peonylespark.beans.Member;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

class UserListResponseHandler extends SubJsonHttpResponseHandler {
	final BaseUserByTagFragment fragment;
	final boolean refresh;
	
	UserListResponseHandler(BaseUserByTagFragment fragment, Context context, boolean refresh) {
		super(context);
		this.fragment = fragment;
		this.refresh = refresh;
	}

	@Override
	protected void onErrorCodeSuccess(JSONObject response) {
		try {
			// last_id is stored before the list is read, so a missing user_list still updates it.
			fragment.lastId = response.getString("last_id");
			JSONArray users = response.getJSONArray("user_list");

			if(refresh) {
				// Cleared only on refresh; otherwise new members are appended.
				fragment.adapter.getDirtyItems().clear();
			}

			for(int i = 0; i < users.length(); i++){
				JSONObject userJson = users.getJSONObject(i);
				Member member = new Member();
				member.updateFromJson(userJson);
				fragment.adapter.addItem(member);
			}

			fragment.adapter.reset();
			fragment.adapter.notifyDataSetChanged();
		} catch (Exception e) {
			Log.e("Exception", e.toString());
			HttpClient.toastMsg(e.toString());
		}
	}

	@Override
	public void onFinish() {
		fragment.refreshLayout.setRefreshing(false);
	}

}
