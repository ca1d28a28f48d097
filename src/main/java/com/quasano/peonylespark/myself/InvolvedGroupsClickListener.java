package com.quasano.peonylespark.myself;

import android.view.View;

import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.group.GroupInvolvedActivity;

/**
 * Row tv_blood (2131558623) of the profile tab: opens the groups the current user takes part in (the group count row).
 */
class InvolvedGroupsClickListener implements View.OnClickListener {

    final MyselfFragment fragment;

    InvolvedGroupsClickListener(MyselfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(GroupInvolvedActivity.createIntent(fragment.getSherlockActivity(), User.getCurrent().UserID));
    }
}
