/*
 * Handles the reply to a feedback post. On success it shows a short toast and finishes the
 * feedback activity, reached through the submitting listener; the progress dialog is dismissed
 * when the request ends.
 */
package com.quasano.peonylespark.setting;

import android.app.ProgressDialog;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

class FeedbackResponseHandler extends SubJsonHttpResponseHandler {
	final FeedbackSubmitListener parent;
	final ProgressDialog progressDialog;

	FeedbackResponseHandler(FeedbackSubmitListener parent, ProgressDialog dialog) {
		super();
		this.parent = parent;
		progressDialog = dialog;
	}

	@Override
	protected void onErrorCodeSuccess(JSONObject jsonObject) {
		HttpClient.toastMsg(R.string.operate_success);
		parent.activity.finish();
	}

	@Override
	public void onFinish() {
		progressDialog.dismiss();
	}
}
