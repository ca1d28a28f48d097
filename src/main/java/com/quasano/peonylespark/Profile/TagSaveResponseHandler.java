/*
 * Handles a successful tag save. It clears the unsaved-changes flag, and if the editor was opened
 * from registration it starts the main ResponsiveUIActivity. It then posts a TagsSavedEvent on the
 * shared bus so other screens can update, and closes the editor. onFinish closes the progress
 * dialog.
 */
package com.quasano.peonylespark.Profile;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.quasano.peonylespark.events.TagsSavedEvent;
import com.quasano.peonylespark.menu.ResponsiveUIActivity;
import com.quasano.peonylespark.util.ShareApplication;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

class TagSaveResponseHandler extends SubJsonHttpResponseHandler {

    final EditTagActivity activity;
    final ProgressDialog dialog;

    TagSaveResponseHandler(EditTagActivity act, Context c, ProgressDialog dlg) {
        super(c);
        activity = act;
        dialog = dlg;
    }

    @Override
    protected void onErrorCodeSuccess(JSONObject response) {
        // The flag is cleared before finish, so any unsaved-changes check that runs while closing
        // sees the tags as saved.
        activity.tagsChanged = false;
        if(activity.fromRegister) {
            // After registration there is no earlier screen to go back to, so the main screen is
            // started before this one finishes.
            activity.startActivity(new Intent(activity, ResponsiveUIActivity.class));
        }
        ShareApplication.getSingleBus().post(new TagsSavedEvent());
        activity.finish();
    }

    @Override
    public void onFinish() {
        dialog.dismiss();
    }

}
