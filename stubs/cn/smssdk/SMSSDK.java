// Stand-in for the SMSSDK verification-code service: no SMS service here (see gui.RegisterPage).
package cn.smssdk;

import android.content.Context;

public final class SMSSDK {
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

    private SMSSDK() {
    }

    public static void initSDK(Context context, String appKey, String appSecret) {
    }
}
