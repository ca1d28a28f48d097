/*
 * Handles a successful avatar upload reply by deleting the uploader's temp file, then storing a
 * non-empty returned value as the user's Avatar, saving the user and posting an ImageUpdateEvent
 * on the shared bus.
 */
package com.quasano.peonylespark.start;

import com.activeandroid.util.Log;
import com.quasano.peonylespark.event.ImageUpdateEvent;
import com.quasano.peonylespark.util.ShareApplication;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

class AvatarUploadResponseHandler extends SubJsonHttpResponseHandler {

    final EditProfileActivity activity;

    AvatarUploadResponseHandler(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onErrorCodeSuccessString(String data) {

        try {
            // Cleanup runs before the data check, so a null or empty reply still deletes the temp
            // file but leaves the profile unchanged; any exception is only logged.
            if (activity.photoUploader != null) {
                activity.photoUploader.deleteTempFile();
            }

            if (data != null && !data.isEmpty()) {
                activity.user.Avatar = data;

                // save to DB for persistence
                activity.user.save();

                ShareApplication.getSingleBus().post(new ImageUpdateEvent());
            }

        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }
    }
}
