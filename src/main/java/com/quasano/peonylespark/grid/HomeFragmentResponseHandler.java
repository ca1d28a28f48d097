/*
 * Fills a HomeFragment's adapter from a JSON array of users, one Member per element. It then
 * reports how many arrived and stops the refresh spinner once the request ends.
 */
package com.quasano.peonylespark.grid;

import android.content.Context;

import com.activeandroid.util.Log;
import com.quasano.peonylespark.beans.Member;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

class HomeFragmentResponseHandler extends SubJsonHttpResponseHandler {
	final HomeFragment fragment;
	final boolean refresh;

	HomeFragmentResponseHandler(HomeFragment fragment, Context context, boolean refresh){
		super(context);
		this.fragment = fragment;
		this.refresh = refresh;
	}
	
	@Override
	protected void onErrorCodeSuccessArray(JSONArray response) {
		try {
			if(refresh){
				// A refresh drops the old items first; otherwise new members are appended to them.
				fragment.adapter.getDirtyItems().clear();
			}

			int j = 0;
			for(int i = 0; i < response.length(); i++){
				JSONObject userJson = response.getJSONObject(i);
				Member member = new Member();
				member.updateFromJson(userJson);
				fragment.adapter.addItem(member);

				j++;
			}
			
			if(j > 0){
				fragment.adapter.reset();
			}
			
			// For ListHomeFragment a count of zero clears hasMore, so an empty page ends paging.
			fragment.setOnlineStatus(j);

			fragment.adapter.notifyDataSetChanged();
		} catch (Exception e) {
			Log.e("REST", "There was an IO Stream related error", e);
		}
	}

	@Override
	public void onFinish() {
		fragment.refreshLayout.setRefreshing(false);
	}

}
