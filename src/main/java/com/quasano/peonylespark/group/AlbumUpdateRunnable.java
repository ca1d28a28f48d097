package com.quasano.peonylespark.group;

import android.view.View;

/**
 * Shows the group's album again after a photo was added.
 */
class AlbumUpdateRunnable implements Runnable {
    final GroupProfileActivity activity;

    AlbumUpdateRunnable(GroupProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.groupInfo == null || activity.isFinishing()) {
            return;
        }
        activity.albumCount = activity.groupInfo.albumUrls.size();
        activity.pictureWall.setVisibility(View.VISIBLE);
        activity.pictureWall.setDisplayStatus(activity.albumCount);
        activity.pictureWall.setUrls(activity.groupId, activity.groupInfo.albumUrls);
        activity.pictureWall.setEditMode(activity.editing);
    }
}
