/*
 * Handles a successful notification list by passing the "info" array to the fragment's adapter. If
 * the unread post count was positive, it resets the count, saves it in the background, sends an
 * update message and posts a NotificationClearEvent on the shared bus. onFinish clears the loading
 * flag and stops the refresh spinner.
 */
package com.quasano.peonylespark.friends;

import android.content.Context;
import android.view.View;

import com.activeandroid.Model;
import com.activeandroid.util.Log;
import com.flurry.android.FlurryAgent;
import com.quasano.peonylespark.beans.NotificationBean;
import com.quasano.peonylespark.event.NotificationClearEvent;
import com.quasano.peonylespark.util.SaveAsyncTask;
import com.quasano.peonylespark.util.ShareApplication;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;
import com.quasano.peonylespark.util.UIHelper;

import org.json.JSONArray;
import org.json.JSONObject;

class NotificationListResponseHandler  extends SubJsonHttpResponseHandler {

	final NotificationListFragment fragment;

	NotificationListResponseHandler(NotificationListFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	protected void onErrorCodeSuccess(JSONObject jsonObject) {
		try {
			JSONArray array = jsonObject.getJSONArray("info");
			// The empty view is only ever hidden here, never shown, so an empty response leaves it
			// as it was.
			if(array.length() > 0 && fragment.emptyView != null) {
				fragment.emptyView.setVisibility(View.GONE);
			}
			fragment.adapter.saveAll(array);
			//更新count
			if(NotificationBean.getInstance().PostsCnt > 0) {
				NotificationBean.getInstance().PostsCnt = 0;
				UIHelper.executeAsyncTask(new SaveAsyncTask(), new Model[]{NotificationBean.getInstance()});
				UIHelper.sendUpdateMessage();
				ShareApplication.getSingleBus().post(new NotificationClearEvent());
			}
		} catch (Exception e) {
			// A failure is logged and reported; if it happens before the count check, the count
			// stays as it was.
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
