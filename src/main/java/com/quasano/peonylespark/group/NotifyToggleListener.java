package com.quasano.peonylespark.group;

import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the group's message notifications off (checked) or on, in the chat options' list of groups
 * whose notifications are disabled.
 */
class NotifyToggleListener implements View.OnClickListener {
    final GroupProfileActivity activity;

    NotifyToggleListener(GroupProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EMChatOptions options = EMChatManager.getInstance().getChatOptions();
        List<String> groups = new ArrayList<String>();
        if (options.getGroupsOfNotificationDisabled() != null) {
            groups.addAll(options.getGroupsOfNotificationDisabled());
        }
        groups.remove(activity.groupId);
        if (activity.notifyToggle.isChecked()) {
            groups.add(activity.groupId);
        }
        options.setReceiveNotNoifyGroup(groups);
    }
}
