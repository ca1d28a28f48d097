package com.quasano.peonylespark.group;

import android.view.View;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.HttpClient;

/**
 * Creates another group while the user's quota allows it; at the quota it says so.
 */
class SubmitClickListener implements View.OnClickListener {
    final CreateGroupActivity activity;

    SubmitClickListener(CreateGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.createdCount >= activity.maxCreateCount) {
            HttpClient.toastMsg(R.string.group_filled_text);
            return;
        }
        activity.startActivity(LocationGroupActivity.createTypeIntent(activity, 0));
    }
}
