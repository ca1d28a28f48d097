package com.quasano.peonylespark.group;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Puts the group screen's loaded data on screen, on the main thread.
 */
class ProfileMessageHandler extends Handler {
    static final int GROUP_LOADED = 1;
    static final int MEMBERS_LOADED = 2;

    final GroupProfileActivity activity;

    ProfileMessageHandler(GroupProfileActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case GROUP_LOADED:
                activity.bindGroupInfo();
                activity.invalidateOptionsMenu();
                break;
            case MEMBERS_LOADED:
                if (activity.memberTitle != null) {
                    activity.memberTitle.setText(String.valueOf(activity.members.size()));
                }
                activity.bindMemberGallery();
                break;
            default:
                break;
        }
    }
}
