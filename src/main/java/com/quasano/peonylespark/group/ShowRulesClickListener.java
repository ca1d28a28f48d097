package com.quasano.peonylespark.group;

import android.view.View;

import com.quasano.peonylespark.messages.WebReadActivity;

/**
 * Opens the page that explains who may create a group.
 */
class ShowRulesClickListener implements View.OnClickListener {
    final CreateGroupActivity activity;

    ShowRulesClickListener(CreateGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(WebReadActivity.createIntent(activity, activity.webUrl));
    }
}
