package com.quasano.peonylespark.group;

import android.view.View;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.UIHelper;

/**
 * With invitations still open, the button shares the app so that more friends join.
 */
class ShareAppClickListener implements View.OnClickListener {
    final CreateGroupActivity activity;

    ShareAppClickListener(CreateGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UIHelper.showShare(activity, activity.getString(R.string.tryLeSpark), activity.webUrl, null);
    }
}
