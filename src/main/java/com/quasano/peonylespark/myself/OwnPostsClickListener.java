package com.quasano.peonylespark.myself;

import android.view.View;

import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.feeds.SelfFeedActivity;

/**
 * Row profileFlow of the profile tab: opens the current user's own posts.
 */
class OwnPostsClickListener implements View.OnClickListener {

    final MyselfFragment fragment;

    OwnPostsClickListener(MyselfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        User user = User.getCurrent();
        fragment.startActivity(SelfFeedActivity.createIntent(fragment.getSherlockActivity(), user.UserID, "his_feeds", user.Nickname));
    }
}
