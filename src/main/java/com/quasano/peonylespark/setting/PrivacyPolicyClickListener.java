package com.quasano.peonylespark.setting;

import android.view.View;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.messages.WebReadActivity;

/** The privacy button: the privacy policy in the device language. */
class PrivacyPolicyClickListener implements View.OnClickListener {
    final HelpActivity activity;
    final String langQuery;

    PrivacyPolicyClickListener(HelpActivity activity, String langQuery) {
        this.activity = activity;
        this.langQuery = langQuery;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(WebReadActivity.createIntent(activity, activity.getString(R.string.privacy_policy) + langQuery,
                activity.getString(R.string.help_support)));
    }
}
