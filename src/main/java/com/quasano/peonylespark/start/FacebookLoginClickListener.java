/*
 * Starts a Facebook sign-in. It shows a cancelable spinner in the SNSLogon progressDialog field,
 * which SnsLogonResponseHandler dismisses in onFinish, then hands a Facebook platform to
 * authorize.
 */
package com.quasano.peonylespark.start;

import android.app.ProgressDialog;
import android.view.View;

import cn.sharesdk.facebook.Facebook;

class FacebookLoginClickListener implements View.OnClickListener {

    final SNSLogon logon;

    FacebookLoginClickListener(SNSLogon logon) {
        this.logon = logon;
    }

    @Override
    public void onClick(View v) {
        logon.progressDialog = ProgressDialog.show(logon, "",
                logon.getString(2131230966), true, true);
        Facebook fb = new Facebook(logon);
        logon.authorize(fb);
    }
}
