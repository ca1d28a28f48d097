/*
 * Screen where the user sets a new password after phone verification. createIntent packs the
 * phone, country and code into extras, and onCreate reads them back. reset validates the two
 * password fields and posts them, together with those values, to phone_reset_password. The
 * resetting flag, shared with ResetPasswordResponseHandler, allows only one request at a time:
 * reset sets it and the handler clears it when the request finishes.
 */
package com.quasano.peonylespark.start;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.actionbarsherlock.app.SherlockActivity;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.UIHelper;

public class ResetPasswordActivity extends SherlockActivity {

	private EditText newPasswordField;
	private EditText confirmPasswordField;
	private String phone;
	private String country;
	/**
	 * This is package-visible so that ResetPasswordResponseHandler can clear it in onFinish.
	 */
	boolean resetting = false;
	private String code;
	

	/**
	 * The extra keys "phone", "country" and "code" must match the ones onCreate reads.
	 */
	public static Intent createIntent(Context ctx, String phone, String country, String code) {
		Intent intent = new Intent(ctx, ResetPasswordActivity.class);
		intent.putExtra("phone", phone);
		intent.putExtra("country", country);
		intent.putExtra("code", code);
		
		return intent;
	}
	
	/**
	 * Returns a message to show, or null when both fields are filled, hold at most 20 characters
	 * each and are equal. The checks run in that order. So "abc" and "abd" get the mismatch
	 * message, while an empty field gets the blank message even if the other field has 25
	 * characters.
	 */
	private String validatePasswords(String newPassword, String confirmPassword) {

		if(newPassword == null || newPassword.length() <= 0
				|| confirmPassword == null || confirmPassword.length() <= 0) {
			return getString(R.string.error_blank_password);
		}
		if(newPassword.length() > 20
				|| confirmPassword.length() > 20) {
			return getString(R.string.input_password_max_length_error);
		}
		
		if(!newPassword.equals(confirmPassword)) {
			return getString(R.string.error_password_not_consistent);
		}
		
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_password);
		
		UIHelper.setUnifiedStatusBarStyle(this);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(R.string.reset_password);

		newPasswordField = (EditText)findViewById(R.id.new_password);
		confirmPasswordField = (EditText)findViewById(R.id.confirm_password);
		
		Bundle bundle = getIntent().getExtras();
		// Without extras, phone, country and code stay null.
		if (null != bundle) {
			this.phone = bundle.getString("phone");
			this.country = bundle.getString("country");
			this.code = bundle.getString("code");
		}
	}

	@Override
	public boolean onOptionsItemSelected(
			com.actionbarsherlock.view.MenuItem item) 
	{
		switch (item.getItemId()) {
		// The action-bar Up button simply closes this screen.
		case android.R.id.home:
			this.finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	

	/**
	 * The synchronized keyword and the resetting flag make a call that arrives while a request is
	 * pending return without doing anything.
	 */
	public synchronized void reset(View view) {
		
		if(resetting == false) {
			
			resetting = true;

			String newPassword = newPasswordField.getText().toString();
			String confirmPassword = confirmPasswordField.getText().toString();
			String error = validatePasswords(newPassword, confirmPassword);
			if(error != null){
				HttpClient.toastMsg(error);
				// The flag is cleared here because no request is sent, so no handler will clear
				// it.
				resetting = false;
			} else {
				
				com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
				// Validation has shown that confirmPassword equals newPassword, so sending either
				// is the same. The country goes under the key "zone".
				params.put("password", confirmPassword);
				params.put("phone", phone);
				params.put("zone", country);
				params.put("code", code);
				
				ProgressDialog dialog = ProgressDialog.show(this, "", String.format("%s...", getString(2131231040)));

				HttpClient.post("phone_reset_password", params, new ResetPasswordResponseHandler(this, dialog));
			}
		}
	}
}
