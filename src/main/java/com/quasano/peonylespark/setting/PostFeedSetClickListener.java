/*
 * Opens PostFeedSetActivity for the current user's chat value. The fragment starts it with request
 * code 674, so the result is delivered to the fragment's onActivityResult.
 */
package com.quasano.peonylespark.setting;

import android.view.View;

import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.feeds.PostFeedSetActivity;

class PostFeedSetClickListener implements View.OnClickListener {
    private final SettingsFragment fragment;

    PostFeedSetClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivityForResult(
                PostFeedSetActivity.createIntent(fragment.getSherlockActivity(), User.getCurrent().chat, 1), 674);
    }
}
