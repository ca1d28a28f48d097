// Stand-in for SMSSDK's phone verification screen: no SMS service can send or check a code here,
// so a plain page takes the phone number and country code the user types (an empty number is
// refused), makes the code in IdentifyNumPage.verifyCode and reports a completed verification
// to the callback with the "country" and "phone" it took.
package cn.smssdk.gui;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import java.util.HashMap;
import java.util.Random;

public class RegisterPage {
    public static boolean forgetPassWord;
    private EventHandler callback;

    public void setRegisterCallback(EventHandler callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        final EditText country = new EditText(context);
        country.setId(android.R.id.text1);
        country.setHint("Country code");
        country.setText("86");
        country.setInputType(InputType.TYPE_CLASS_PHONE);
        final EditText phone = new EditText(context);
        phone.setId(android.R.id.text2);
        phone.setHint("Phone number");
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(country);
        page.addView(phone);
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(page)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String number = phone.getText().toString().trim();
            if (number.isEmpty()) {
                phone.setError("Enter the phone number");
                return;
            }
            dialog.dismiss();
            IdentifyNumPage.verifyCode = String.format("%04d", new Random().nextInt(10000));
            HashMap<String, Object> data = new HashMap<>();
            data.put("country", country.getText().toString().trim());
            data.put("phone", number);
            if (callback != null) {
                callback.afterEvent(SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE, SMSSDK.RESULT_COMPLETE, data);
            }
        });
    }
}
