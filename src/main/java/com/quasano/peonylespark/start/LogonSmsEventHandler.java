/*
 * SMS verification callback for Logon. When an event ends with result -1, it reads the phone
 * number and country from the event data and saves the phone in preferences. It then opens
 * ResetPasswordActivity with the phone, the country and the verification code.
 */
package com.quasano.peonylespark.start;

import android.content.Intent;

import cn.smssdk.EventHandler;
import cn.smssdk.gui.IdentifyNumPage;

import com.quasano.peonylespark.util.PreferencesHelper;

import java.util.HashMap;

class LogonSmsEventHandler extends EventHandler {

	final Logon activity;
	
	LogonSmsEventHandler(Logon activity) {
		this.activity = activity;
	}
	
	@Override
	public void afterEvent(int event, int result, Object data) {
		
		// Other results are ignored. The event type is not checked, so any event with result -1
		// must carry a map holding "phone" and "country".
		if (result == -1){
			@SuppressWarnings("unchecked")
			HashMap<String,Object> params = (HashMap<String,Object>)data;
			
			String country = (String)params.get("country");
			
			//手机号码
			String phone = (String)params.get("phone");
			PreferencesHelper.getInstance().putString("phone", phone);
			
	        // The code is read from the static IdentifyNumPage.verifyCode field, so it must
	        // already hold the code when this event arrives.
	        Intent intent = ResetPasswordActivity.createIntent(activity, phone, country, IdentifyNumPage.verifyCode);
	        activity.startActivity(intent);
		}
	}
}
