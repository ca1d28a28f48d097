package com.quasano.peonylespark.myself;

import android.view.View;

import com.quasano.peonylespark.messages.VisitorsActivity;

/**
 * Row perspective (2131558831) of the profile tab: opens the list of users who viewed this profile (visitor type 0, "viewed").
 */
class VisitorsClickListener implements View.OnClickListener {

    final MyselfFragment fragment;

    VisitorsClickListener(MyselfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(VisitorsActivity.createIntent(fragment.getSherlockActivity(), 0));
    }
}
