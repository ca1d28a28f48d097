package com.quasano.peonylespark.group;

import android.view.View;

import com.quasano.peonylespark.Profile.UserProfileActivity;
import com.quasano.peonylespark.beans.Member;

import us.feras.ecogallery.EcoGalleryAdapterView;

/**
 * The member gallery: a tapped avatar opens that member's profile.
 */
class AlbumItemClickListener implements EcoGalleryAdapterView.OnItemClickListener {
    final GroupProfileActivity activity;

    AlbumItemClickListener(GroupProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(EcoGalleryAdapterView<?> parent, View view, int position, long id) {
        if (activity.members == null || position < 0 || position >= activity.members.size()) {
            return;
        }
        Member member = (Member) activity.members.get(position);
        activity.startActivity(UserProfileActivity.createIntent(activity, member.UserID, member.Nickname,
                member.Avatar));
    }
}
