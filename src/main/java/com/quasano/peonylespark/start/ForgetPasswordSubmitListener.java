/*
 * Click handler for the forgot-password submit button. It reads the input field, strips its spaces
 * and has the activity validate it, then either toasts the error or shows a progress dialog and
 * starts the request.
 */
package com.quasano.peonylespark.start;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.HttpClient;

class ForgetPasswordSubmitListener implements View.OnClickListener{

	final ForgetPassword activity;
	
	ForgetPasswordSubmitListener(ForgetPassword activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		EditText textView = (EditText)activity.findViewById(2131558680);
		
		// All spaces are removed before validation and sending, so input typed as "12 34" is
		// checked and sent as "1234".
		String phone = textView.getText().toString().replace(" ", "");
		String error = activity.validateEmail(phone);
		if(error != null){
			HttpClient.toastMsg(activity, error);
		} else {
			// The dialog is indeterminate and cancelable. It is stored on the activity so that
			// ForgetPasswordResponseHandler can dismiss it in onFinish.
			activity.progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.sending_request), true,
					true);
			activity.submitForgetPassword(phone);
		}
	}
}
