/*
 * Changes the user's password. onClick reads the three fields, and validate returns the first
 * error message it finds or null. A valid form is posted to "setting/password", and the progress
 * dialog is handed to ChangePasswordHandler.
 */
package com.quasano.peonylespark.setting;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.loopj.android.http.RequestParams;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.UIHelper;

public class ChangePasswordActivity
extends SherlockActivity
implements View.OnClickListener
{

	private EditText	oldPasswordInput;
	private EditText	newPasswordInput;
	private EditText	confirmPasswordInput;

	/**
	 * Checks run in order: any empty field, then any field over 20 characters, then a new/confirm
	 * mismatch. A 20-character password passes, and 21 fails. For example, "abc", "abcdef",
	 * "abcdeg" passes the first two checks and fails the match.
	 */
	private String validate(String oldPass, String newPass, String confirmPass) {
		if ( oldPass == null || oldPass.length() <= 0
				|| newPass == null || newPass.length() <= 0
				|| confirmPass == null || confirmPass.length() <= 0 ) {
			return getString(R.string.password_empty);
		}
		else if ( oldPass.length() > 20
				|| newPass.length() > 20
				|| confirmPass.length() > 20 ) {
			return getString(R.string.password_morethan_eightteen);
		}
		else if ( !newPass.equals(confirmPass) ) {
			return getString(R.string.password_matching);
		}

		return null;
	}

	@Override
	public void onClick(View v) {
		String oldPass = oldPasswordInput.getText().toString();
		String newPass = newPasswordInput.getText().toString();
		String confirmPass = confirmPasswordInput.getText().toString();

		String errorMsg = validate(oldPass, newPass, confirmPass);
		if ( errorMsg != null ) {
			// A validation error is only shown as a toast, and no request is sent.
			HttpClient.toastMsg(errorMsg);
		}
		else {
			RequestParams params = new RequestParams();
			params.put("password", oldPass);
			// Validation has already made confirmPass equal newPass, so sending either value gives
			// the same result.
			params.put("new_password", confirmPass);
			ProgressDialog progressDialog = ProgressDialog.show(
					this, "",
					String.format(
							"%s...",
							getString(R.string.pass_modify)
					)
			);
			com.quasano.peonylespark.util.HttpClient.post(
					"setting/password",
					params,
					new ChangePasswordHandler(this, progressDialog)
			);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changepassword);
		UIHelper.setUnifiedStatusBarStyle(this);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar()
					.setTitle(R.string.pass_modify);


		oldPasswordInput  = (EditText) findViewById(R.id.old_password_input);
		newPasswordInput  = (EditText) findViewById(R.id.new_password_input);
		confirmPasswordInput  = (EditText) findViewById(R.id.confirm_password_input);
		((Button) findViewById(R.id.save_password_btn)).setOnClickListener(this);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId())
		{
			case android.R.id.home:
				finish();
				return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
