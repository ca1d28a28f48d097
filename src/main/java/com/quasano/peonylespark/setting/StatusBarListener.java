package com.quasano.peonylespark.setting;

import android.view.View;

import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.feeds.PostFeedSetActivity;

/** The status row: opens the chat-setting picker; onActivityResult then refreshes the row's label. */
class StatusBarListener implements View.OnClickListener {
    final SettingsActivity activity;

    StatusBarListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(PostFeedSetActivity.createIntent(activity, User.getCurrent().chat, 1), 674);
    }
}
