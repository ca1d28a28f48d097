package com.quasano.peonylespark.messages;

import android.view.View;

/**
 * The follow bar: follows the other user of the chat.
 */
class FollowButtonClickListener implements View.OnClickListener {
    final EMChatActivity activity;

    FollowButtonClickListener(EMChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.followUser();
    }
}
