/*
 * Toggles the current user's like on a feed when the like control is tapped. It updates the feed
 * object in place, sends the new state to FeedAdapter.likePost, announces the change on the shared
 * event bus, and redraws the icon and count.
 */
package com.quasano.peonylespark.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasano.peonylespark.beans.FeedBean;
import com.quasano.peonylespark.beans.Member;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.memberflag.MemberFlag;
import com.quasano.peonylespark.util.ShareApplication;

final class LikeClickListener implements View.OnClickListener {
    final ImageView likeIcon;
    final TextView likeCountView;
    final FeedBean feed;

    LikeClickListener(FeedBean feed, ImageView likeIcon, TextView likeCountView) {
        this.feed = feed;
        this.likeIcon = likeIcon;
        this.likeCountView = likeCountView;
    }

    @Override
    public void onClick(View v) {
        // Builds a Member from the signed-in user so that bus listeners can add or remove that
        // user from a list of likers.
        Member member = new Member();
        member.UserID = User.getCurrent().UserID;
        member.Nickname = User.getCurrent().Nickname;
        member.Avatar = User.getCurrent().Avatar;

        // The flag is flipped before likePost runs, so the call receives the new state. For
        // example, a feed that is not liked, with a count of 4, becomes liked with a count of 5.
        feed.liked = !feed.liked;
        FeedAdapter.likePost(feed.feedId, feed.liked);
        if (feed.liked) {
            feed.likeCount ++;
            ShareApplication.getSingleBus().post(new MemberFlag(member, true));
        } else {
            feed.likeCount --;
            ShareApplication.getSingleBus().post(new MemberFlag(member, false));
        }
        // Redraws from the changed feed, so the row shows the new state without waiting for the
        // server.
        FeedAdapter.bindLikeViews(feed, likeIcon, likeCountView);
    }

}
