package com.quasano.peonylespark.feeds;

import android.view.View;

/**
 * Sets the setting value to 1 in PostFeedSetActivity and saves it at once. Sibling listeners do
 * the same for 0, 2 and 3.
 */
class PostFeedTypeFirstClickListener implements View.OnClickListener {

    final PostFeedSetActivity activity;

    PostFeedTypeFirstClickListener(PostFeedSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.value = 1;
        activity.saveSetting();
    }
}
