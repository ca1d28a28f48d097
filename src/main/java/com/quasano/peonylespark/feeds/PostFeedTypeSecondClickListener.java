package com.quasano.peonylespark.feeds;

import android.view.View;

/**
 * Sets the setting value to 2 in PostFeedSetActivity and saves it at once. Sibling listeners do
 * the same for 0, 1 and 3.
 */
class PostFeedTypeSecondClickListener implements View.OnClickListener {

    final PostFeedSetActivity activity;

    PostFeedTypeSecondClickListener(PostFeedSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.value = 2;
        activity.saveSetting();
    }
}
