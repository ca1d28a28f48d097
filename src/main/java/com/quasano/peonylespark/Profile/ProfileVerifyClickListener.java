/*
 * Verify button handler on the profile fragment. On your own profile it opens the
 * VerifyFragmentActivity flow. On someone else's profile it formats the verify web link with the
 * country, a language code from HttpClient.langProxy and that user's ID, and opens it in
 * WebReadActivity under the verify title.
 */
package com.quasano.peonylespark.Profile;

import android.content.Intent;
import android.view.View;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.messages.WebReadActivity;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.verify.VerifyFragmentActivity;

import java.util.Locale;

class ProfileVerifyClickListener implements View.OnClickListener {

    final UserProfileFragment fragment;

    ProfileVerifyClickListener(UserProfileFragment frag) {
        fragment = frag;
    }

    @Override
    public void onClick(View v) {
        if(fragment.isOwnProfile()) {
            fragment.startActivity(new Intent(fragment.getSherlockActivity(), VerifyFragmentActivity.class));
        } else {
            // The arguments must follow the placeholder order in user_verify_link: country, then
            // language, then user ID.
            String url = String.format(fragment.getString(R.string.user_verify_link), Locale.getDefault().getCountry(), HttpClient.langProxy(Locale.getDefault().getCountry(), Locale.getDefault().getLanguage()), fragment.userId);
            // The integer 1 is passed through to WebReadActivity.createIntent as given.
            fragment.startActivity(WebReadActivity.createIntent(fragment.getSherlockActivity(), url, 1, fragment.getString(R.string.verify_title)));
        }
    }

}
