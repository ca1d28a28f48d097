/*
 * Handles confirmation of the complete-profile prompt. It builds a profile fragment for the
 * current signed-in user, passes that user's id, nickname and avatar as arguments, and switches it
 * into the hosting ResponsiveUIActivity before closing the dialog.
 */
package com.quasano.peonylespark.Recommend;

import android.content.DialogInterface;
import android.os.Bundle;

import com.quasano.peonylespark.Profile.UserProfileFragmentMenu;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.menu.ResponsiveUIActivity;

class ProfileMenuDialogListener implements  DialogInterface.OnClickListener {
  final RecommendResponseHandler handler;

  ProfileMenuDialogListener(RecommendResponseHandler handler) {
    this.handler = handler;
  }
  @Override
  public void onClick(DialogInterface dialog, int which) {
    User user = User.getCurrent();
    UserProfileFragmentMenu fragment = new UserProfileFragmentMenu();
    // The capacity of 3 matches the three keys put below.
    Bundle args = new Bundle(3);
    args.putString("uid", user.UserID);
    args.putString("nickName", user.Nickname);
    args.putString("avatar", user.Avatar);
    fragment.setArguments(args);
    ((ResponsiveUIActivity) handler.fragment.getSherlockActivity()).switchFragment(fragment, 1);
    dialog.dismiss();
  }
}
