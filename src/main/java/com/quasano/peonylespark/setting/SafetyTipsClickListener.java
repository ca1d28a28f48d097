package com.quasano.peonylespark.setting;

import android.view.View;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.messages.WebReadActivity;

/** The tips button: the safety tips page in the device language. */
class SafetyTipsClickListener implements View.OnClickListener {
    final HelpActivity activity;
    final String langQuery;

    SafetyTipsClickListener(HelpActivity activity, String langQuery) {
        this.activity = activity;
        this.langQuery = langQuery;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(WebReadActivity.createIntent(activity, activity.getString(R.string.tips_url) + langQuery,
                activity.getString(R.string.help_support)));
    }
}
