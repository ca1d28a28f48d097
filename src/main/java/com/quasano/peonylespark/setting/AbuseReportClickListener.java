package com.quasano.peonylespark.setting;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.User;

/** The abuse button: writes an email to the abuse address, naming the reporting user. */
class AbuseReportClickListener implements View.OnClickListener {
    final HelpActivity activity;

    AbuseReportClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.abuse_email)));
        String subject = activity.getString(R.string.abuse_subject, User.getCurrent().UserID);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        activity.startActivity(Intent.createChooser(intent, subject));
    }
}
