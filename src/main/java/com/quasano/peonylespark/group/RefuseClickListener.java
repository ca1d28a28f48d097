package com.quasano.peonylespark.group;

import android.view.View;

/**
 * Turns down the application shown.
 */
class RefuseClickListener implements View.OnClickListener {
    final GroupSystemNotifyDetailActivity activity;

    RefuseClickListener(GroupSystemNotifyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refuseJoin();
    }
}
