package com.quasano.peonylespark.group;

/**
 * Shows the group's profile again from the loaded group info.
 */
class HeaderUpdateRunnable implements Runnable {
    final GroupProfileActivity activity;

    HeaderUpdateRunnable(GroupProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.groupInfo != null && !activity.isFinishing()) {
            activity.bindGroupInfo();
        }
    }
}
