/*
 * Stores the avatar string returned by an avatar update on the current User, then saves that model
 * through SaveAsyncTask.
 */
package com.quasano.peonylespark.Profile;

import com.activeandroid.Model;
import com.activeandroid.util.Log;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.util.SaveAsyncTask;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;
import com.quasano.peonylespark.util.UIHelper;

class AvatarUpdateHandler extends SubJsonHttpResponseHandler {
    final UserProfileFragment profileFragment;
    AvatarUpdateHandler(final UserProfileFragment fragment){
        this.profileFragment = fragment;
    }
    @Override
    protected void onErrorCodeSuccessString(String response) {
        try {
            // A null or empty response leaves the stored avatar unchanged; any exception is logged
            // and swallowed.
            if (response != null && !response.isEmpty()) {
                User.getCurrent().Avatar = response;
                UIHelper.executeAsyncTask(new SaveAsyncTask(),
                        new Model[] { User.getCurrent() });
            }
        }  catch (Exception e) {
             Log.e("Exception", e.toString());
        }
    }

}
