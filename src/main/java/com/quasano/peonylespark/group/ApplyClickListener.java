package com.quasano.peonylespark.group;

import android.view.View;

/**
 * Applies to join the group the notice is about.
 */
class ApplyClickListener implements View.OnClickListener {
    final GroupSystemNotifyDetailActivity activity;

    ApplyClickListener(GroupSystemNotifyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.applyToJoin();
    }
}
