/*
 * Builds the recommend fragment's reward screen from one server reply. It adds the exchanged days
 * and beans to the fragment's counters and locks or shows the invite code input depending on
 * whether a code was already used. It then fills a new RewardAdapter with one RecommendReward per
 * listed user, followed by the level up count. onFinish dismisses the fragment's progress dialog
 * when one exists.
 */
package com.quasano.peonylespark.setting;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.adapter.RewardAdapter;
import com.quasano.peonylespark.beans.RecommendReward;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class RewardListHandler extends SubJsonHttpResponseHandler {
	final RecommendFragment fragment;

	RewardListHandler(RecommendFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	protected void onErrorCodeSuccess(JSONObject jsonObject) {
		try {
			int exchangedDays = jsonObject.getInt("exchanged_days");
			this.fragment.pendingCount += exchangedDays;
			int exchangedBeans = jsonObject.optInt("exchanged_beans");
			this.fragment.exchangedCount += exchangedBeans;
			String useCode = jsonObject.getString("use_code");
			// getString returns a JSON null as the text "null", so that text, an empty string and
			// null all count as no code used.
			if (useCode != null && !useCode.isEmpty() && !useCode.equalsIgnoreCase("null")) {
				this.fragment.inviteCodeInput.setText(useCode);
				this.fragment.inviteCodeInput.setEnabled(false);
				this.fragment.showVipCodeDialog();
				// 4 is View.INVISIBLE, which hides the button but keeps its space; the 0 below is
				// View.VISIBLE.
				this.fragment.submitButton.setVisibility(4);
				User.getCurrent().SubmitCode = useCode;
				User.getCurrent().save();
			}
			else {
				this.fragment.submitButton.setVisibility(0);
			}
			int levelUpCount = jsonObject.getInt("level_up_count");
			JSONArray dataArray = jsonObject.getJSONArray("user_list");
			List<Object> dataList = new ArrayList<Object>();
			int i = 0;
			for (; i < dataArray.length(); i++) {
				JSONObject itemObject = dataArray.getJSONObject(i);
				RecommendReward rewardItem = new RecommendReward();
				rewardItem.updateFromJson(itemObject);
				dataList.add(rewardItem);
			}
			// Counted before the Integer is appended, so 3 users give invitedTotal 3 while the
			// adapter holds 4 items.
			this.fragment.invitedTotal = dataList.size();
			this.fragment.refreshSummary();
			this.fragment.rewardAdapter = new RewardAdapter(this.fragment.getSherlockActivity(),
					R.layout.lyt_give_virtual_item, dataList);
			this.fragment.rewardAdapter.selectionListener = this.fragment;
			this.fragment.rewardAdapter.add(new Integer(levelUpCount));
			this.fragment.rewardList.setAdapter(this.fragment.rewardAdapter);
		}
		catch (Exception e) {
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
