package com.quasano.peonylespark.group;

/**
 * Asks for the next page when the list shows its "load more" row, once at a time.
 */
class LoadMoreAction implements LoadMoreListener {
    final GroupListBaseFragment fragment;

    LoadMoreAction(GroupListBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (fragment.loading) {
            return;
        }
        fragment.loading = true;
        fragment.adapter.nextPage();
        fragment.requestData(false);
    }
}
