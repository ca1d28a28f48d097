package com.quasano.peonylespark.setting;

import android.view.View;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.messages.WebReadActivity;

/** The privacy row: shows the privacy policy page. */
class PrivacyListener implements View.OnClickListener {
    final SettingsActivity activity;

    PrivacyListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(WebReadActivity.createIntent(activity, activity.getString(R.string.privacy_policy),
                activity.getString(R.string.action_bar_title_wrapper_policy)));
    }
}
