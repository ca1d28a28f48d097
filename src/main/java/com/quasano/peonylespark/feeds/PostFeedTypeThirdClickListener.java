package com.quasano.peonylespark.feeds;

import android.view.View;

/**
 * Sets the setting value to 3 in PostFeedSetActivity and saves it at once. Sibling listeners do
 * the same for 0, 1 and 2.
 */
class PostFeedTypeThirdClickListener implements View.OnClickListener {

    final PostFeedSetActivity activity;

    PostFeedTypeThirdClickListener(PostFeedSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.value = 3;
        activity.saveSetting();
    }
}
