/*
 * Receives SMS verification callbacks and, when one completes, saves the entered phone number to
 * preferences and asks AccountBoundActivity to bind it. bindAccount gets the combined number, the
 * code held in IdentifyNumPage.verifyCode, and the country code.
 */
package com.quasano.peonylespark.setting;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.gui.IdentifyNumPage;

import com.quasano.peonylespark.util.PreferencesHelper;

import java.util.HashMap;

class AccountBoundSmsHandler extends EventHandler {
    final AccountBoundActivity boundActivity;

    AccountBoundSmsHandler(AccountBoundActivity boundActivity) {
        this.boundActivity = boundActivity;
    }

    @Override
    public void afterEvent(int event, int result, Object data) {
        // Other results are ignored, and the event code is never checked, so any completed event
        // leads to a bind.
        if (result == SMSSDK.RESULT_COMPLETE) {
            HashMap<String, Object> bundleData = (HashMap<String, Object>) data;
            String country = (String) bundleData.get("country");
            String phone = (String) bundleData.get("phone");
            PreferencesHelper.getInstance().putString("phone", phone);
            // Country code and number are joined with no separator: country "1" and phone
            // "5550100" give "15550100".
            boundActivity.bindAccount(0, country + phone, IdentifyNumPage.verifyCode, country);
        }
    }
}
