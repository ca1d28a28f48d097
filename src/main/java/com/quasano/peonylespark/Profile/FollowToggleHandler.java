/*
 * Completes a follow or unfollow request. The toast is picked from isFollowed before the flag
 * flips, then the flag is inverted and the action buttons rebuilt.
 */
package com.quasano.peonylespark.Profile;

import android.content.Context;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

class FollowToggleHandler extends SubJsonHttpResponseHandler {

    final UserProfileFragment profileFragment;
    FollowToggleHandler(UserProfileFragment fragment, Context c){
        super(c);
        profileFragment = fragment;
    }
    @Override
    protected void onErrorCodeSuccess(JSONObject paramJSONObject) {
        // For example, isFollowed true shows the cancel-follow tip and leaves the flag false.
        if (profileFragment.isFollowed) {
            HttpClient.toastMsg(R.string.cancel_follow_tip);
        } else {
            HttpClient.toastMsg(R.string.follow_tip);
        }

        profileFragment.isFollowed = !profileFragment.isFollowed;
        profileFragment.setupActionButtons();
    }

    /**
     * isFetching is cleared here, not in the success path, so it resets on request end and not
     * only after success.
     */
    @Override
    public void onFinish() {
        profileFragment.isFetching = false;
    }
}
