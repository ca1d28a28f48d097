package com.quasano.peonylespark.group;

/**
 * Shows the group's name as the server now has it.
 */
class NameUpdateRunnable implements Runnable {
    final GroupProfileActivity activity;

    NameUpdateRunnable(GroupProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.groupInfo != null && !activity.editingName) {
            activity.groupNameView.setText(activity.groupInfo.name);
            activity.getSupportActionBar().setTitle(activity.groupInfo.name);
        }
    }
}
