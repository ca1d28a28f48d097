package com.quasano.peonylespark.group;

import android.content.DialogInterface;
import android.view.View;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.UIHelper;

/**
 * After a confirmation, the owner dissolves the group and anyone else leaves it.
 */
class QuitClickListener implements View.OnClickListener {
    final GroupProfileActivity activity;

    QuitClickListener(GroupProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        quit(activity);
    }

    static void quit(final GroupProfileActivity activity) {
        if (activity.groupInfo == null) {
            return;
        }
        String message = activity.getString(activity.isOwner ? R.string.group_dissolve : R.string.group_join_quit);
        UIHelper.showConfirmDialog(activity, message + "?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (activity.isOwner) {
                    activity.deleteGroup();
                } else {
                    com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
                    params.put("user_id", User.getCurrent().UserID);
                    HttpClient.delete("group/user/" + activity.groupId, params, new RemoveMemberResponse(activity));
                }
            }
        });
    }
}
