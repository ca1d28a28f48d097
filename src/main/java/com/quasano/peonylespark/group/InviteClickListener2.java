package com.quasano.peonylespark.group;

import android.view.View;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.UIHelper;

/**
 * With invitations still open, the button shares the app so that more friends join.
 */
class InviteClickListener2 implements View.OnClickListener {
    final CreateGroupActivity activity;

    InviteClickListener2(CreateGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UIHelper.showShare(activity, activity.getString(R.string.tryLeSpark), activity.webUrl, null);
    }
}
