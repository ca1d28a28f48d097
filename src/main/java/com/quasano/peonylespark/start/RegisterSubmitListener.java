/*
 * Click handler for the register button. It hides the keyboard and requires the terms checkbox,
 * then reads the email, password and nickname and has the activity validate them. If they pass, it
 * shows a progress dialog and starts registration, passing a flag that depends on
 * HttpClient.isTestServer.
 */
package com.quasano.peonylespark.start;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.UIHelper;

class RegisterSubmitListener implements View.OnClickListener {

	final Register activity;

	RegisterSubmitListener(Register activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		EditText emailField = (EditText) activity.findViewById(R.id.email);
		EditText passwordField = (EditText) activity
				.findViewById(R.id.password);
		EditText nickField = (EditText) activity.findViewById(R.id.nick);

		UIHelper.hideKeyboard(activity, nickField);
		
		CheckBox cbTos = (CheckBox) activity.findViewById(R.id.cb_tos);
		// Until the terms box is ticked, only the toast appears; no field is read or validated.
		if(!cbTos.isChecked()){
		
			HttpClient.toastMsg(activity, activity.getString(R.string.tos_must_agree_msg));
		
		} else {
			String email = emailField != null ? emailField.getText()
					.toString() : null;
			String password = passwordField != null ? passwordField.getText()
					.toString() : null;
			String nick = nickField != null ? nickField.getText().toString()
					: null;

			// Spaces are stripped from the password only; email and nick go through as typed.
			password = password.replace(" ", "");
			
			// A non-null return is a message to show the user; null means the input passed.
			String error = activity.validateRegisterInput(password, email, nick);
			if (error != null) {
				HttpClient.toastMsg(activity, error);
			} else {
				
				// The dialog is not cancelable (last argument false), so it stays until code
				// dismisses it; both register response handlers do this in onFinish through this
				// field.
				activity.progressDialog = ProgressDialog.show(activity, "",
						activity.getString(R.string.register_ing), true,
						false);
				UIHelper.hideKeyboard(activity, passwordField);
				
				// As at logon, register gets false on the test server and true everywhere else.
				if (HttpClient.isTestServer) {
					activity.register(password, email, nick, false);
				} else {
					activity.register(password, email, nick, true);
				}
			}
		}
	}
}
