package com.quasano.peonylespark.group;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull to refresh reloads the first page; while a page is loading, the pull only ends.
 */
class GroupListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final GroupListBaseFragment fragment;

    GroupListRefreshListener(GroupListBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (fragment.loading || fragment.finished) {
            fragment.refreshLayout.setRefreshing(false);
            return;
        }
        fragment.loading = true;
        fragment.refresh();
    }
}
