package com.quasano.peonylespark.group;

import android.view.View;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.HttpClient;

/**
 * A group that takes no applications can't be joined from here; the tap says the group is full
 * or closed.
 */
class JoinClickListener implements View.OnClickListener {
    final GroupProfileActivity activity;

    JoinClickListener(GroupProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HttpClient.toastMsg(R.string.group_filled_text);
    }
}
