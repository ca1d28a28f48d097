package com.quasano.peonylespark.group;

import android.content.Intent;

import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

/**
 * The description was saved: the screen closes and hands the new text back under "desc".
 */
class SaveResponseHandler extends SubJsonHttpResponseHandler {
    final GroupDescActivity activity;

    SaveResponseHandler(GroupDescActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onErrorCodeSuccess(JSONObject result) {
        Intent data = new Intent();
        data.putExtra("desc", activity.descInput.getText().toString());
        activity.setResult(GroupDescActivity.RESULT_OK, data);
        activity.finish();
    }

    @Override
    public void onFinish() {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
