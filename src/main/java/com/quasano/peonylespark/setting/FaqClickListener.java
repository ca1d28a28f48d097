package com.quasano.peonylespark.setting;

import android.view.View;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.messages.WebReadActivity;

/** The FAQ button: the frequently asked questions page. */
class FaqClickListener implements View.OnClickListener {
    final HelpActivity activity;

    FaqClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(WebReadActivity.createIntent(activity, activity.getString(R.string.faq_url),
                activity.getString(R.string.help_support)));
    }
}
