/*
 * Sends the text typed in the feedback box as the content parameter of a POST to setting/feedback,
 * showing a non-cancelable progress dialog that the response handler dismisses.
 */
package com.quasano.peonylespark.setting;

import android.app.ProgressDialog;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.HttpClient;

class FeedbackSubmitListener implements com.actionbarsherlock.view.MenuItem.OnMenuItemClickListener {
	final FeedbackActivity activity;

	FeedbackSubmitListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(com.actionbarsherlock.view.MenuItem item) {
		// Empty text sends nothing and returns false, so the menu click is not consumed.
		if (!activity.feedbackInput.getText().toString().isEmpty()) {
			ProgressDialog progressDialog = ProgressDialog.show(activity, "",
					activity.getString(R.string.hign_commiting), true, false);

			com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
			params.put("content", activity.feedbackInput.getText().toString());
			HttpClient.post("setting/feedback", params, new FeedbackResponseHandler(this, progressDialog));
			return true;
		}
		return false;
	}
}
