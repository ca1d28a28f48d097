package com.quasano.peonylespark.setting;

import android.view.View;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.messages.WebReadActivity;
import com.quasano.peonylespark.util.HttpClient;

/** The version line: shows the version history page for this user and version. */
class VersionTextListener implements View.OnClickListener {
    final SettingsActivity activity;

    VersionTextListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String url = String.format("%s?user_id=%s&v=%s", activity.getString(R.string.version_history),
                User.getCurrent().UserID, HttpClient.getVersionName());
        activity.startActivity(WebReadActivity.createIntent(activity, url,
                activity.getString(R.string.action_bar_title_wrapper_policy)));
    }
}
