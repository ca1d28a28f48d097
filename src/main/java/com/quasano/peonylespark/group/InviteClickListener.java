package com.quasano.peonylespark.group;

import android.view.View;

import com.quasano.peonylespark.util.UIHelper;

/**
 * Invites people to the group by sharing its name, introduction and avatar.
 */
class InviteClickListener implements View.OnClickListener {
    final GroupProfileActivity activity;

    InviteClickListener(GroupProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        invite(activity);
    }

    static void invite(GroupProfileActivity activity) {
        GroupInfo info = activity.groupInfo;
        if (info == null) {
            return;
        }
        String text = info.intro == null || info.intro.isEmpty() ? info.name : info.name + ": " + info.intro;
        UIHelper.showShare(activity, text, null, info.avatarUrl);
    }
}
