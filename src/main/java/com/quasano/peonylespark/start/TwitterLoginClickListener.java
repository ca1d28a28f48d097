/*
 * Starts a Twitter sign-in. It shows a cancelable spinner in the SNSLogon progressDialog field,
 * which SnsLogonResponseHandler dismisses in onFinish, then hands a Twitter platform to authorize.
 */
package com.quasano.peonylespark.start;

import android.app.ProgressDialog;
import android.view.View;

import cn.sharesdk.twitter.Twitter;

class TwitterLoginClickListener implements View.OnClickListener {

    final SNSLogon logon;

    TwitterLoginClickListener(SNSLogon logon) {
        this.logon = logon;
    }

    @Override
    public void onClick(View v) {
        logon.progressDialog = ProgressDialog.show(logon, "",
                logon.getString(2131230966), true, true);
        Twitter twitter = new Twitter(logon);
        logon.authorize(twitter);
    }
}
