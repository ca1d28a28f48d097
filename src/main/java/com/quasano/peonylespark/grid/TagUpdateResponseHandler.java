/*
 * Completes a tag upload started by UserByTagActivity.addUserTag. On success it adds the tag to
 * the current user locally and rebuilds the options menu, and the progress dialog closes when the
 * request finishes, whatever the outcome.
 */
package com.quasano.peonylespark.grid;

import android.app.ProgressDialog;
import android.content.Context;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

final class TagUpdateResponseHandler extends SubJsonHttpResponseHandler {
	final ProgressDialog dialog;
	final String tag;
	final SherlockFragmentActivity activity;

	TagUpdateResponseHandler(Context context, ProgressDialog progress,
			String tag, SherlockFragmentActivity activity) {
		super(context);
		this.dialog = progress;
		this.tag = tag;
		this.activity = activity;
	}

	@Override
	protected void onErrorCodeSuccess(JSONObject response) {
		User.getCurrent().addTag(tag, 0);
		activity.invalidateOptionsMenu();
	}

	@Override
	public void onFinish() {
		dialog.dismiss();
	}
}
