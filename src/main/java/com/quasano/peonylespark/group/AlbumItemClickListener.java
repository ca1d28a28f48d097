package com.quasano.peonylespark.group;

import android.content.DialogInterface;
import android.view.View;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.Profile.UserProfileActivity;
import com.quasano.peonylespark.beans.Member;
import com.quasano.peonylespark.util.UIHelper;

import us.feras.ecogallery.EcoGalleryAdapterView;

/**
 * The member gallery: a tapped avatar opens that member's profile; in edit mode the owner or an
 * administrator is asked whether to remove the member (the owner stays).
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
        final Member member = (Member) activity.members.get(position);
        if (activity.editing && activity.userRole >= 2 && !member.UserID.equals(activity.ownerId)) {
            UIHelper.showConfirmDialog(activity, activity.getString(R.string.group_remove_member, member.Nickname),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.removeMember(member.UserID);
                        }
                    });
            return;
        }
        activity.startActivity(UserProfileActivity.createIntent(activity, member.UserID, member.Nickname,
                member.Avatar));
    }
}
