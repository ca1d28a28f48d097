/*
 * Password-reset screen: validateEmail returns an error message or null for an address, and
 * submitForgetPassword posts the address to the forget_password endpoint, whose reply goes to
 * ForgetPasswordResponseHandler. The submit button's listener and the up button are wired in
 * onCreate.
 */
package com.quasano.peonylespark.start;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.FlurryActivity;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.UIHelper;

public class ForgetPassword extends FlurryActivity {
	ProgressDialog progressDialog;

	final void submitForgetPassword(String email) {
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("email", email);
		HttpClient.post("forget_password", params, new ForgetPasswordResponseHandler(this));
	}

	final String validateEmail(String email) {
		// Format is checked first, so a malformed address over 100 characters reports the format
		// error.
		if (email == null || !UIHelper.isEmailValid(email)) {
			return getString(R.string.info_email_address);
		}
		if (email.length() > 100) {
			return getString(R.string.info_email_too_long);
		}
		// null means the address passed both checks.
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_forget_password);
		UIHelper.setUnifiedStatusBarStyle(this);

		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		this.getSupportActionBar().setTitle(R.string.i_forget_password);

		View.OnClickListener listener = new ForgetPasswordSubmitListener(this);
		this.findViewById(R.id.b_login).setOnClickListener(listener);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The progress dialog is dismissed only if one was ever created.
		if (progressDialog != null)
			progressDialog.dismiss();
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
