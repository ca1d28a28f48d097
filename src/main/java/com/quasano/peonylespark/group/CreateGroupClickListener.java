package com.quasano.peonylespark.group;

import android.view.View;

/**
 * Starts creating a group: first its place on the map, then its name and description.
 */
class CreateGroupClickListener implements View.OnClickListener {
    final CreateGroupActivity activity;

    CreateGroupClickListener(CreateGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(LocationGroupActivity.createTypeIntent(activity, 0));
    }
}
