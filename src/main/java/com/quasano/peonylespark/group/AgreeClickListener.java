package com.quasano.peonylespark.group;

import android.view.View;

/**
 * Accepts the application shown: the user joins the group.
 */
class AgreeClickListener implements View.OnClickListener {
    final GroupSystemNotifyDetailActivity activity;

    AgreeClickListener(GroupSystemNotifyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.agreeJoin();
    }
}
