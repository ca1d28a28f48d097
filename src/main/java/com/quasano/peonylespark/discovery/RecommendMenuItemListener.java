package com.quasano.peonylespark.discovery;

import com.actionbarsherlock.view.MenuItem;
import com.quasano.peonylespark.setting.RecommendActivity;

/**
 * The invite item of the recommendations screen opens the invite screen.
 */
class RecommendMenuItemListener implements MenuItem.OnMenuItemClickListener {

    final RecommendMainActivity activity;

    RecommendMenuItemListener(RecommendMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.startActivity(RecommendActivity.createIntent(activity));
        return true;
    }
}
