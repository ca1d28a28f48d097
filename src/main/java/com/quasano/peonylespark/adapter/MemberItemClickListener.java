/*
 * Opens the profile of a liker when that liker's item is tapped in the comment adapter's gallery.
 */
package com.quasano.peonylespark.adapter;

import android.view.View;

import com.quasano.peonylespark.Profile.UserProfileActivity;
import com.quasano.peonylespark.beans.Member;

import us.feras.ecogallery.EcoGalleryAdapterView;

class MemberItemClickListener implements EcoGalleryAdapterView.OnItemClickListener {
    final CommentAdapter adapter;

    MemberItemClickListener(CommentAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onItemClick(EcoGalleryAdapterView<?> parent, View view, int pos, long id) {
        // The gallery position indexes the adapter's likes list directly, and each entry is cast
        // to Member.
        Member member = (Member) adapter.likes.get(pos);
        adapter.context.startActivity(UserProfileActivity.createIntent(adapter.context, member.UserID, member.Nickname, member.Avatar));
    }


}
