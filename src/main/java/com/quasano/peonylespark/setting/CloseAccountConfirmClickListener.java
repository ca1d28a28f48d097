/*
 * Asks the user to confirm closing the account before anything happens; only the dialog's OK
 * listener, which is given this object, triggers deactivation on the activity.
 */
package com.quasano.peonylespark.setting;

import android.view.View;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.UIHelper;

class CloseAccountConfirmClickListener implements View.OnClickListener {
	final CloseAccountActivity activity;

	CloseAccountConfirmClickListener(CloseAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		UIHelper.showConfirmDialog(activity, activity.getString(R.string.hint_close_account_confirm),
				new ConfirmDialogOkListener(this));
	}
}
