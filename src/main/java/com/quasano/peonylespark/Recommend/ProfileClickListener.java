/*
 * Opens the profile screen of one fixed member when its view is tapped. It builds the intent from
 * that member's id, nickname and avatar and starts it from the fragment's hosting activity.
 */
package com.quasano.peonylespark.Recommend;

import android.content.Intent;
import android.view.View;

import com.quasano.peonylespark.Profile.UserProfileActivity;
import com.quasano.peonylespark.beans.Member;

class ProfileClickListener implements View.OnClickListener {
  final RecMainFragment fragment;
  final Member user;

  ProfileClickListener(RecMainFragment fragment, Member user) {
    this.fragment = fragment;
    this.user = user;
  }

  @Override
  public void onClick(View view) {
    Intent launchIntent = UserProfileActivity.createIntent(fragment.getSherlockActivity(), user.UserID, user.Nickname, user.Avatar);
    fragment.getSherlockActivity().startActivity(launchIntent);
  }
}
