package com.quasano.peonylespark.start;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.UIHelper;

class LogonClickListener implements View.OnClickListener {

	final Logon activity;
	
	LogonClickListener(Logon activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {

		EditText emailField = activity.emailField;
		EditText passwordField = (EditText)activity.findViewById(R.id.password);
		
		String email = emailField.getText().toString();
		// Only the password has spaces removed; the email is passed exactly as typed.
		String password = passwordField.getText().toString().replace(" ", "");
		
		
		String error = activity.validateCredentials(password, email);
		if(error != null){
			HttpClient.toastMsg(activity, error);
		} else {
			// A cancelable dialog stored on the activity. The logon response handler's onFinish
			// dismisses it.
			activity.progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.logon_ing), true,
					true);
			
			UIHelper.hideKeyboard(activity, activity.emailField);
			
			// The third argument to login is false on the test server and true otherwise.
			if (HttpClient.isTestServer) {
				
				activity.login(password, email, false);
			} else{
				
				activity.login(password, email, true);
			}
		}

	}
}
