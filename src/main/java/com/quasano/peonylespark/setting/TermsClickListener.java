package com.quasano.peonylespark.setting;

import android.view.View;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.messages.WebReadActivity;

/** The terms button: the terms of use in the device language. */
class TermsClickListener implements View.OnClickListener {
    final HelpActivity activity;
    final String langQuery;

    TermsClickListener(HelpActivity activity, String langQuery) {
        this.activity = activity;
        this.langQuery = langQuery;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(WebReadActivity.createIntent(activity, activity.getString(R.string.terms_url) + langQuery,
                activity.getString(R.string.help_support)));
    }
}
