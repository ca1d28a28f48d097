/*
 * Item handler for the password-options list shown on the Logon screen. It reaches the activity
 * through the LogonOptionsClickListener that created it and opens one of two password screens.
 */
package com.quasano.peonylespark.start;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class LogonOptionItemClickListener implements AdapterView.OnItemClickListener {

	final LogonOptionsClickListener parent;
	LogonOptionItemClickListener(LogonOptionsClickListener parent) {
		this.parent = parent;
	}
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		
		// Position 1 opens ForgetPassword; every other position, including 0, opens the
		// reset-password page.
		if (position == 1) {
			// A negative request code means no result is delivered back, so this behaves like a
			// plain startActivity.
			parent.activity.startActivityForResult(new Intent(parent.activity, ForgetPassword.class), -1);
		} else {
			
			parent.activity.openResetPasswordPage();
		}
		
	}

}
