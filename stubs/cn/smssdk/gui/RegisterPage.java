// Stand-in for SMSSDK's phone verification screen: no SMS service can send or check a code
// here, so showing it tells the user so and reports a failed verification to the callback.
package cn.smssdk.gui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

public class RegisterPage {
    public static boolean forgetPassWord;
    private EventHandler callback;

    public void setRegisterCallback(EventHandler callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        Toast.makeText(context, "No SMS verification service", Toast.LENGTH_SHORT).show();
        final EventHandler target = callback;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.afterEvent(
                    SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE, SMSSDK.RESULT_ERROR,
                    new IllegalStateException("no SMS service")));
        }
    }
}
