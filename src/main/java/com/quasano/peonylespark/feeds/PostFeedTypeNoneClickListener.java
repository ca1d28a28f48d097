package com.quasano.peonylespark.feeds;

import android.view.View;

/**
 * Sets the setting value to 0 in PostFeedSetActivity and saves it at once. Sibling listeners do
 * the same for 1, 2 and 3.
 */
class PostFeedTypeNoneClickListener implements View.OnClickListener {

    final PostFeedSetActivity activity;

    PostFeedTypeNoneClickListener(PostFeedSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.value = 0;
        activity.saveSetting();
    }
}
