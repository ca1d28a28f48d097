/*
 * Reports a reward's selection to the adapter's listener. It then disables the tapped button and
 * recolors and relabels it to mark it as chosen.
 */
package com.quasano.peonylespark.adapter;

import android.view.View;
import android.widget.Button;

import com.quasano.peonylespark.beans.RecommendReward;

class RewardButtonClickListener implements View.OnClickListener {

	final RewardAdapter adapter;
	final RecommendReward reward;
	final Button button;
	
	RewardButtonClickListener(RewardAdapter rewardAdapter, RecommendReward rr, Button b1) {
		adapter = rewardAdapter;
		reward = rr;
		button = b1;
	}

	@Override
	public void onClick(View view) {
		if(adapter.selectionListener != null) {				
			// Passes the reward's showButtonNew value as the selected index.
			adapter.selectionListener.onSelected(reward.showButtonNew);
		}

		// The button is disabled even when no listener is set.
		button.setEnabled(false);
		button.setTextColor(adapter.getContext().getResources().getColor(2131165236));
		String selectedText = adapter.getContext().getString(2131231186);
		button.setText(selectedText);
	}
}
