/*
 * Starts a Sina Weibo sign-in by showing a spinner stored on the SNSLogon activity and handing a
 * SinaWeibo platform to authorize.
 */
package com.quasano.peonylespark.start;

import android.app.ProgressDialog;
import android.view.View;

import cn.sharesdk.sina.weibo.SinaWeibo;

class SinaWeiboLoginClickListener implements View.OnClickListener {

    final SNSLogon logon;

    SinaWeiboLoginClickListener(SNSLogon logon) {
        this.logon = logon;
    }

    @Override
    public void onClick(View v) {
        // The last two arguments make the spinner indeterminate and cancelable;
        // SnsLogonResponseHandler dismisses it through this field.
        logon.progressDialog = ProgressDialog.show(logon, "",
                logon.getString(2131230966), true, true);
        SinaWeibo sw = new SinaWeibo(logon);
        logon.authorize(sw);
    }

}
