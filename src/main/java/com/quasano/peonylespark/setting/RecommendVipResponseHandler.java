/*
 * Applies a VIP reward reply to the recommend fragment and the current user. Granted days and
 * beans are added to the fragment's counters and the VIP flag is saved. Listeners are told through
 * the event bus and a local broadcast, and a dialog reports the gain before the summary is
 * refreshed.
 */
package com.quasano.peonylespark.setting;

import android.content.Intent;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.event.ImageAvailableEvent;
import com.quasano.peonylespark.util.ShareApplication;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;
import com.quasano.peonylespark.util.UIHelper;

import org.json.JSONException;
import org.json.JSONObject;

class RecommendVipResponseHandler extends SubJsonHttpResponseHandler {
	final RecommendFragment fragment;

	RecommendVipResponseHandler(RecommendFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	protected void onErrorCodeSuccess(JSONObject jsonObject) {
		try {
			// vip_days and is_vip must be present, or JSONException skips everything below; beans
			// defaults to 0. For example, 7 days with no beans adds 7 to pendingCount and 0 to
			// exchangedCount.
			int vipDays = jsonObject.getInt("vip_days");
			int isVip = jsonObject.getInt("is_vip");
			int beans = jsonObject.optInt("beans");
			this.fragment.exchangedCount += beans;
			this.fragment.pendingCount += vipDays;
			User.getCurrent().IsVip = isVip;
			User.getCurrent().save();
			ShareApplication.getSingleBus().post(new ImageAvailableEvent());
			// notify vip status
			Intent intent = new Intent("com.quasano.peonypark.notificationmanager.update.vip.back");
			android.support.v4.content.LocalBroadcastManager.getInstance(ShareApplication.getInstance()).sendBroadcast(intent);
			String submitSuccess = this.fragment.getString(R.string.rec_exchange_summary_submit_success, vipDays, beans);
			UIHelper.showConfirmDialog(this.fragment.getSherlockActivity(), submitSuccess, null);
			this.fragment.refreshSummary();
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFinish() {
		if (this.fragment.progressDialog != null) {
			this.fragment.progressDialog.dismiss();
		}
	}
}
