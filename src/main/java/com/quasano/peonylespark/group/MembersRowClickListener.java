package com.quasano.peonylespark.group;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.quasano.peonylespark.Profile.UserProfileActivity;
import com.quasano.peonylespark.beans.Member;

/**
 * Lists the group's members by name; choosing one opens their profile.
 */
class MembersRowClickListener implements View.OnClickListener {
    final GroupProfileActivity activity;

    MembersRowClickListener(GroupProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.members == null || activity.members.isEmpty()) {
            return;
        }
        final Member[] members = (Member[]) activity.members.toArray(new Member[0]);
        String[] names = new String[members.length];
        for (int i = 0; i < members.length; i++) {
            names[i] = members[i].Nickname;
        }
        new AlertDialog.Builder(activity)
                .setTitle(activity.groupInfo != null ? activity.groupInfo.name : null)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Member member = members[which];
                        activity.startActivity(UserProfileActivity.createIntent(activity, member.UserID,
                                member.Nickname, member.Avatar));
                    }
                }).show();
    }
}
