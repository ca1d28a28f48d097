package com.quasano.peonylespark.myself;

import android.view.View;

import com.quasano.peonylespark.Profile.UserProfileActivity;
import com.quasano.peonylespark.beans.User;

/**
 * Row tv_les_id (2131558830) of the profile tab: opens the current user's full profile (the row with the user's id).
 */
class FullProfileClickListener implements View.OnClickListener {

    final MyselfFragment fragment;

    FullProfileClickListener(MyselfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        User user = User.getCurrent();
        fragment.startActivity(UserProfileActivity.createIntent(fragment.getSherlockActivity(), user.UserID, user.Nickname, user.Avatar));
    }
}
