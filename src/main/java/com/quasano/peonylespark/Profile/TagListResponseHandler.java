/*
 * Loads the available tag names into the tag editor. On success it copies each string in the JSON
 * array into the activity's tagNames in order and then builds the pager. A null or empty array
 * leaves tagNames as it was, and no pager is built. Parsing errors are logged and reported to
 * Flurry. onFinish closes the loading dialog.
 */
package com.quasano.peonylespark.Profile;

import android.app.ProgressDialog;

import com.activeandroid.util.Log;
import com.flurry.android.FlurryAgent;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONArray;

class TagListResponseHandler extends SubJsonHttpResponseHandler {

    final EditTagActivity activity;
    final ProgressDialog dialog;

    TagListResponseHandler(EditTagActivity act, ProgressDialog dlg) {
        activity = act;
        dialog = dlg;
    }

    @Override
    protected void onErrorCodeSuccessArray(JSONArray response) {
        try {
            if(response != null && response.length() > 0) {
                int len = response.length();
                // tagNames is replaced before the loop, so if getString throws partway, the array
                // is left partly filled and setupPager is not called.
                activity.tagNames = new String[len];
                // For example, the response ["a","b"] gives tagNames {"a","b"}, and then the pager
                // is set up.
                for(int i = 0; i < len; i++) {
                    activity.tagNames[i] = response.getString(i);
                }
                activity.setupPager();
            }
        }
        catch(Exception ex) {
            Log.e("REST", "There was an IO Stream related error", ex);
            FlurryAgent.onError("REST", ex.toString(), ex);
        }
    }

    @Override
    public void onFinish() {
        dialog.dismiss();
    }

}
