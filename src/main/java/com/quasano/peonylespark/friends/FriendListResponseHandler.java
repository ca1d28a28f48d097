/*
 * Handles a successful page of a friend list. Each entry in "user_list" becomes a Member tagged
 * with the adapter's type, is appended to the adapter and is collected for a background save. On a
 * refresh it also drops the adapter's dirty items first and wipes the stored members of that type
 * before saving. For the "viewed" and "fans_view" tabs, a refresh also moves the pending
 * notification count into the fragment's page and resets that count. onFinish clears the
 * fragment's loading flag and stops the refresh spinner.
 */
package com.quasano.peonylespark.friends;

import android.content.Context;
import android.view.View;

import com.activeandroid.Model;
import com.activeandroid.util.Log;
import com.flurry.android.FlurryAgent;
import com.quasano.peonylespark.adapter.FriendAdapter;
import com.quasano.peonylespark.beans.Member;
import com.quasano.peonylespark.beans.NotificationBean;
import com.quasano.peonylespark.util.SaveAsyncTask;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;
import com.quasano.peonylespark.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class FriendListResponseHandler extends SubJsonHttpResponseHandler {

	final boolean refresh;
	final BaseFriendFragment fragment;

	FriendListResponseHandler(BaseFriendFragment fragment, Context context, boolean refresh) {
		super(context);
		this.fragment = fragment;
		this.refresh = refresh;
	}

	@Override
	protected void onErrorCodeSuccess(JSONObject jsonObject) {
		try {
			if(refresh) {
				((FriendAdapter)fragment.adapter).getDirtyItems().clear();
			}
			((FriendAdapter)fragment.adapter).loadedFromDb = false;
			fragment.lastId = jsonObject.getString("last_id");
			((FriendAdapter)fragment.adapter).setLastId(fragment.lastId);
			JSONArray array = jsonObject.getJSONArray("user_list");
			final List<Member> members = new ArrayList<Member>(array.length());
			int counter;
			for(counter = 0; counter < array.length(); counter++) {
				JSONObject json = array.getJSONObject(counter);
				Member user = new Member();
				user.updateFromJson(json);
				user.T = ((FriendAdapter)fragment.adapter).type;
				fragment.adapter.addItem(user);
				members.add(user);
			}
			((FriendAdapter)fragment.adapter).hasMore = (counter > 0);
			if(fragment.adapter.getCount() <= 0) {
				fragment.emptyView.setVisibility(View.VISIBLE);
			} else {
				fragment.emptyView.setVisibility(View.GONE);
			}
			// Saving is skipped for a negative type. On a refresh it runs even for an empty page,
			// because SaveMembersTask then deletes the stored members of this type, so a list
			// emptied on the server is emptied in storage too.
			if(((FriendAdapter)fragment.adapter).type >= 0 && (counter > 0 || refresh)) {
				UIHelper.executeAsyncTask(new SaveMembersTask(fragment,refresh, ((FriendAdapter) fragment.adapter).type), new List[]{members});
			}

			if(refresh) {
				if(fragment.url.equalsIgnoreCase("viewed")) { //viewed
					if(NotificationBean.getInstance().VisitCnt > 0) {
						// The unread count becomes the page and is then copied to the adapter's
						// viewedCount below: VisitCnt 4 sets both to 4, resets VisitCnt to 0 and
						// saves the bean in the background.
						fragment.page = NotificationBean.getInstance().VisitCnt;
						NotificationBean.getInstance().VisitCnt = 0;
						UIHelper.executeAsyncTask(new SaveAsyncTask(), new Model[]{NotificationBean.getInstance()});
					}
					// The update message and the notification clearing run only if the tab is
					// visible or a refresh was requested.
					if(fragment.visible || fragment.refreshRequested) {
						UIHelper.sendUpdateMessage();
						UIHelper.clearNotification(fragment.getSherlockActivity(), 10);
					}
				} else if(fragment.url.equalsIgnoreCase("fans_view")) { //fans_view
					if(NotificationBean.getInstance().FollowCnt > 0) {
						fragment.page = NotificationBean.getInstance().FollowCnt;
						NotificationBean.getInstance().FollowCnt = 0;
						UIHelper.executeAsyncTask(new SaveAsyncTask(), new Model[]{NotificationBean.getInstance()});
					}
					if(fragment.visible || fragment.refreshRequested) {
						UIHelper.sendUpdateMessage();
						UIHelper.clearNotification(fragment.getSherlockActivity(), 10);
					}
				}
			}
			((FriendAdapter)fragment.adapter).viewedCount = fragment.page;
			fragment.adapter.notifyDataSetChanged();
			fragment.refreshRequested = false;
		} catch (Exception e) {
			Log.e("REST", "There was an IO Stream related error", e);
			FlurryAgent.onError("REST", e.toString(), e);
		}
	}

	@Override
	public void onFinish() {
		fragment.loading = false;
		fragment.refreshLayout.setRefreshing(false);
	}
}
