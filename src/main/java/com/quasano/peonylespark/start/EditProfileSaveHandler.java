/*
 * Handles the server reply to a profile save. When the reply's error field is 0, it copies the
 * form's texts and picked indexes into the cached user and saves it. It then either opens the tag
 * editor, if the activity came from registration, or sets RESULT_OK, and finishes the activity in
 * both cases. Any other error value shows the server's message. onFinish clears the submitting
 * flag afterwards.
 */
package com.quasano.peonylespark.start;

import android.app.Activity;
import android.content.Intent;

import com.activeandroid.util.Log;
import com.flurry.android.FlurryAgent;
import com.quasano.peonylespark.Profile.EditTagActivity;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import org.json.JSONObject;

class EditProfileSaveHandler extends SubJsonHttpResponseHandler {

    final EditProfileActivity activity;

    EditProfileSaveHandler(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.submitting = false;
        // Dismissal is skipped once the activity is finishing, as it is after a successful save.
        if (!activity.isFinishing()) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            int status = response.getInt("error");
            // Local fields change only after the server accepts the save, so a rejected save
            // leaves the cached user as it was.
            if (status == 0) {
                activity.user.Birth = activity.birthView.getText().toString();
                activity.user.Description = activity.descriptionEdit.getText().toString();
                activity.user.Nickname = activity.nicknameEdit.getText().toString();
                // Role is kept as the string form of roleIndex, so index 2 becomes "2"; fRole
                // takes friendRoleIndex.
                activity.user.Role = String.valueOf(activity.roleIndex);
                activity.user.Favorite = activity.favoriteIndex;
                activity.user.Height = activity.height;
                activity.user.Weight = activity.weight;
                activity.user.Marriage = activity.marriageIndex;
                activity.user.Blood = activity.bloodIndex;
                activity.user.Ethnicity = activity.ethnicityIndex;
                activity.user.fRole = activity.friendRoleIndex;
                activity.user.save();

                if (activity.fromRegister > 0) {
                    // open the tag editor next
                    Intent intent = EditTagActivity.createIntent(activity, true, 0);
                    activity.startActivity(intent);
                }
                else {
                    // go back to last activity
                    activity.setResult(Activity.RESULT_OK);
                }
                activity.finish();

            } else {
                String errorMessage = response.getString("message");
                HttpClient.toastMsg(errorMessage);
            }
        } catch (Exception e) {
            // A missing error or message key, or any other failure, is logged and reported to
            // Flurry, and the activity stays open.
            Log.e("REST", "There was an IO Stream related error", e);
            FlurryAgent.onError("REST", e.toString(), e);
        }
    }
}
