// Stand-in for the SMSSDK verification-code service: no SMS service here (gui.RegisterPage takes
// the number and reports it verified).
package cn.smssdk;

import android.content.Context;

public final class SMSSDK {
    public static final int RESULT_COMPLETE = -1;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

    private SMSSDK() {
    }

    public static void initSDK(Context context, String appKey, String appSecret) {
    }
}
