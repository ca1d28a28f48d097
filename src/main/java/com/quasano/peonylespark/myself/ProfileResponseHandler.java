package com.quasano.peonylespark.myself;

import com.quasano.peonylespark.util.PreferencesHelper;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

/**
 * Reply of v2/simple_profile: cached under "simple_profile" for the next start, then shown.
 */
class ProfileResponseHandler extends SubJsonHttpResponseHandler {

    final MyselfFragment fragment;

    ProfileResponseHandler(MyselfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onErrorCodeSuccess(JSONObject result) {
        if (result == null) {
            return;
        }
        PreferencesHelper.getInstance().putString("simple_profile", result.toString());
        // A reply that arrives after the fragment left its activity is only cached.
        if (fragment.isAdded()) {
            fragment.applyProfile(result);
            fragment.showProfile();
        }
    }
}
