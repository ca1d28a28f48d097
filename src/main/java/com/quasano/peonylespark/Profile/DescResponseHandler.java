/*
 * Closes the description screen once the server reports success. The activity is finished unless
 * it is already finishing, and its progress dialog is closed if it is showing. Any exception from
 * those steps is logged and sent to Flurry. After that the superclass handler still runs.
 */
package com.quasano.peonylespark.Profile;

import com.activeandroid.util.Log;
import com.flurry.android.FlurryAgent;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

class DescResponseHandler extends SubJsonHttpResponseHandler {

    final DescActivity activity;

    DescResponseHandler(DescActivity act) {
        activity = act;
    }

    @Override
    protected void onErrorCodeSuccess(JSONObject response) {
        try {
            if(!activity.isFinishing()) {
                activity.finish();
            }
            if(activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        }
        catch(Exception ex) {
            Log.e("REST", "There was an IO Stream related error", ex);
            FlurryAgent.onError("REST", ex.toString(), ex);
        }
        // This runs outside the try block, so the base success handling happens even if finishing
        // or dismissing threw.
        super.onErrorCodeSuccess(response);
    }

}
