package com.quasano.peonylespark.group;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull to refresh reloads the notices from the first page; while a page loads, the pull only ends.
 */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final GroupSystemNotifyActivity activity;

    RefreshListener(GroupSystemNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (activity.loading) {
            activity.refreshLayout.setRefreshing(false);
            return;
        }
        activity.refresh();
    }
}
