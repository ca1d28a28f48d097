/*
 * Handles the server's reply to a photo delete. On success it sends the deleted URL back to the
 * caller as the "delete_url" extra with RESULT_OK. It removes that photo's entry from the shared
 * static likeCounts list and closes the full-screen screen. The progress dialog handed in is
 * closed in onFinish.
 */
package com.quasano.peonylespark.Profile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import com.activeandroid.util.Log;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

class PhotoDeleteResponseHandler extends SubJsonHttpResponseHandler {

    final FullScreenPhotoActivity activity;
    final String url;
    final int position;
    final ProgressDialog dialog;

    PhotoDeleteResponseHandler(FullScreenPhotoActivity act, String u, int pos, ProgressDialog dlg) {
        activity = act;
        url = u;
        position = pos;
        dialog = dlg;
    }

    @Override
    protected void onErrorCodeSuccess(JSONObject response) {
        Intent intent = new Intent();
        intent.putExtra("delete_url", url);
        activity.setResult(Activity.RESULT_OK, intent);
        // The bounds check skips the removal when the list is missing or shorter than position;
        // for example, with 3 counts and position 3 nothing is removed.
        if(FullScreenPhotoActivity.likeCounts != null && position < FullScreenPhotoActivity.likeCounts.size()) {
            FullScreenPhotoActivity.likeCounts.remove(position);
        }
        activity.finish();
    }

    @Override
    public void onFinish() {
        try {
            // If dismissing fails, for example because the dialog's window is already gone, the
            // exception is only logged.
            dialog.dismiss();
        }
        catch(Exception ex) {
            Log.e(ex.toString());
        }
    }

}
