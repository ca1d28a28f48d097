/*
 * Email login screen built on SNSLogon, whose social-login listeners it reuses.
 * validateCredentials returns the first rule an input breaks, or null. login posts the email, the
 * password and a sequence token derived from both, over HTTPS or plain HTTP, with a different
 * response handler for each. openResetPasswordPage sends the user to the SMS SDK's register page
 * in password-reset mode.
 */
package com.quasano.peonylespark.start;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.smssdk.gui.IdentifyNumPage;
import cn.smssdk.gui.RegisterPage;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.HttpsClient;
import com.quasano.peonylespark.util.PreferencesHelper;
import com.quasano.peonylespark.util.UIHelper;
import com.quasano.peonypark.util.PasswordUtil;

public class Logon extends SNSLogon {
	EditText emailField = null;
	
	final String validateCredentials(String password, String email) {
		// Rules are checked in order and only the first failure is returned: email format, email
		// at most 100 characters, then password from 4 to 20 characters.
		String error = null;
		if (email == null || !UIHelper.isEmailValid(email)) {
			error = getString(R.string.info_email_address);
		} else if (email.length() > 100) {
			error = getString(R.string.info_email_too_long);
		} else if (password == null|| password.length() < 4) {
			error = getString(R.string.info_password_minimum);
		} else if (password.length() > 20) {
			error = getString(R.string.info_password_maximum);
		}
		return error;
	}

	final void openResetPasswordPage() {
		RegisterPage registerPage = new RegisterPage();
		// These static flags on the SDK pages must be set before show so the page opens in reset
		// mode.
		IdentifyNumPage.resetPasswrod = true;
	    RegisterPage.forgetPassWord = true;
		registerPage.setRegisterCallback(new LogonSmsEventHandler(this));
		registerPage.show(this);
	}

	final void login(String password, String email, boolean https) {
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		// The email is recorded on the current User before the request, so it is set whichever
		// reply arrives.
		User.getCurrent().Email = email;
		params.put("email", email);
		PasswordUtil instance = new PasswordUtil();
		// The token comes from PasswordUtil and is computed from both the email and the password.
		params.put("sequence", instance.getToken(email, password));
		params.put("password", password);

		if (https) {
			HttpsClient.post("login", params, new LogonLoginResponseHandler(this, this));
		} else {
			HttpClient.post("login", params, new LogonSecondResponseHandler(this, this));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_logon);
		UIHelper.setUnifiedStatusBarStyle(this);

		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		this.emailField = (EditText) this.findViewById(R.id.email);
		// Pre-fills the email saved under user_email, if any.
		String email = PreferencesHelper.getInstance().getString("user_email");
		if (email != null) {
			this.emailField.setText(email);
		}
		View.OnClickListener listener = new LogonClickListener(this);
		View.OnClickListener optionsListener = new LogonOptionsClickListener(this);
		this.findViewById(R.id.b_login).setOnClickListener(listener);
		this.findViewById(R.id.forget_password).setOnClickListener(optionsListener);

		// The social-login listeners are inherited from SNSLogon.
		findViewById(R.id.google_plus).setOnClickListener(wechatClickListener);
		findViewById(R.id.twitter).setOnClickListener(twitterClickListener);
		findViewById(R.id.facebook).setOnClickListener(facebookClickListener);
		findViewById(R.id.weibo).setOnClickListener(weiboClickListener);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// progressDialog is inherited from SNSLogon and may never have been created.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
}
