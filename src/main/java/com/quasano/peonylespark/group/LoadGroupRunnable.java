package com.quasano.peonylespark.group;

import android.content.Context;

import com.easemob.chat.EMGroup;

/**
 * Loads what the device keeps about the group: its chat group and whether its chat is muted.
 */
public class LoadGroupRunnable implements Runnable {
    final GroupProfileActivity activity;

    LoadGroupRunnable(GroupProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.groupId == null) {
            return;
        }
        if (activity.emGroup == null) {
            activity.emGroup = new EMGroup(activity.groupId);
        }
        activity.muteToggle.setChecked(isMuted(activity, activity.groupId));
    }

    /** Whether the user muted the chat of this group (MuteToggleListener stores it). */
    public static boolean isMuted(Context context, String groupId) {
        return context.getSharedPreferences(MuteToggleListener.PREFS, Context.MODE_PRIVATE)
                .getBoolean(MuteToggleListener.KEY + groupId, false);
    }
}
