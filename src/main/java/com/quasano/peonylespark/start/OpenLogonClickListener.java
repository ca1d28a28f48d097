/*
 * Click handler that opens the Logon screen through FirstActivity.openActivity.
 */
package com.quasano.peonylespark.start;

import android.view.View;

class OpenLogonClickListener implements View.OnClickListener{

	final FirstActivity activity;
	
	OpenLogonClickListener(FirstActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.openActivity(Logon.class);
	}
}
