package com.quasano.peonylespark.messages;

import android.view.View;

import com.quasano.peonylespark.Profile.UserProfileActivity;

/**
 * The contact button of the follow bar opens the other user's profile.
 */
class CallButtonClickListener implements View.OnClickListener {
    final EMChatActivity activity;

    CallButtonClickListener(EMChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(UserProfileActivity.createIntent(activity, activity.chatUserId, activity.nickname,
                activity.avatarUrl));
    }
}
