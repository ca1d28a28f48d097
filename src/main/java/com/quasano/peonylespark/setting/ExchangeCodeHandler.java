/*
 * Applies a redeemed invite code. It locks the code input and adds the granted VIP days and beans
 * to the fragment's counters. It saves the VIP flag and the code on the current user, announces
 * the change through the event bus and a local broadcast, and then shows a summary dialog.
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

class ExchangeCodeHandler extends SubJsonHttpResponseHandler {
	final RecommendFragment fragment;
	/**
	 * The code the user submitted; it is saved on the user only after the server accepts it.
	 */
	final String code;

	ExchangeCodeHandler(RecommendFragment fragment, String code) {
		super();
		this.fragment = fragment;
		this.code = code;
	}

	@Override
	protected void onErrorCodeSuccess(JSONObject jsonObject) {
		try {
			this.fragment.inviteCodeInput.setEnabled(false);
			// 8 is View.GONE, so the submit button disappears once a code is accepted.
			this.fragment.submitButton.setVisibility(8);
			// vip_days and is_vip are required and throw JSONException when absent, while beans
			// falls back to 0 through optInt.
			int vipDays = jsonObject.getInt("vip_days");
			this.fragment.pendingCount += vipDays;
			int beans = jsonObject.optInt("beans");
			this.fragment.exchangedCount += beans;
			int isVip = jsonObject.getInt("is_vip");
			User.getCurrent().IsVip = isVip;
			User.getCurrent().SubmitCode = this.code;
			User.getCurrent().save();
			ShareApplication.getSingleBus().post(new ImageAvailableEvent());
			// notify vip status
			Intent intent = new Intent("com.quasano.peonypark.notificationmanager.update.vip.back");
			android.support.v4.content.LocalBroadcastManager.getInstance(ShareApplication.getInstance()).sendBroadcast(intent);
			String submitSuccess = this.fragment.getString(R.string.rec_exchange_summary_submit_success, vipDays, beans);
			UIHelper.showConfirmDialog(this.fragment.getSherlockActivity(), submitSuccess, null);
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
