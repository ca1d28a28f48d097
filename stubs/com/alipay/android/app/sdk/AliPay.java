// Stand-in for the Alipay payment SDK: no payment service here, so every payment answers
// unpaid, with the status Alipay gives when the user cancels (6001), in Alipay's result form.
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

public class AliPay {
    public static final String STATUS_CANCELLED = "6001";

    public AliPay(Activity activity, Handler handler) {
    }

    public String pay(String orderInfo) {
        return "resultStatus={" + STATUS_CANCELLED + "};memo={cancelled: no payment service};result={}";
    }
}
