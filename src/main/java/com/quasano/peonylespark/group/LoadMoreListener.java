package com.quasano.peonylespark.group;

/** Told when a list shows its "load more" row. */
public interface LoadMoreListener {
    void onLoadMore();
}
