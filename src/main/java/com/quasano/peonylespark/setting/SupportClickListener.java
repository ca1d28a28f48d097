package com.quasano.peonylespark.setting;

import android.view.View;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.messages.WebReadActivity;

/** The help button: the help page in the device language. */
class SupportClickListener implements View.OnClickListener {
    final HelpActivity activity;
    final String langQuery;

    SupportClickListener(HelpActivity activity, String langQuery) {
        this.activity = activity;
        this.langQuery = langQuery;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(WebReadActivity.createIntent(activity, activity.getString(R.string.help_url) + langQuery,
                activity.getString(R.string.help_support)));
    }
}
