/*
 * Builds a share link for a profile and opens it in WebReadActivity under the share-profile title.
 * For your own profile the link is formatted with your user ID, country, language code and token.
 * For anyone else's profile it uses their user ID, country, language code and the app bundle ID.
 */
package com.quasano.peonylespark.Profile;

import android.view.View;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.messages.WebReadActivity;
import com.quasano.peonylespark.util.HttpClient;

import java.util.Locale;

class ProfileShareClickListener implements View.OnClickListener {

    final UserProfileFragment fragment;

    ProfileShareClickListener(UserProfileFragment frag) {
        fragment = frag;
    }

    @Override
    public void onClick(View v) {
        String url;
        // Each format string's placeholders must match the order of the arguments used in its
        // branch.
        if(fragment.isOwnProfile()) {
            // The language argument comes from HttpClient.langProxy, built from the default
            // locale's country and language.
            url = String.format(fragment.getString(R.string.my_share_profile_link), User.getCurrent().UserID, Locale.getDefault().getCountry(), HttpClient.langProxy(Locale.getDefault().getCountry(), Locale.getDefault().getLanguage()), User.getCurrent().Token);
        }
        else {
            // Here the fragment's userId takes the place of the current user's ID, and the bundle
            // ID takes the place of the token.
            url = String.format(fragment.getString(R.string.user_share_profile_link), fragment.userId, Locale.getDefault().getCountry(), HttpClient.langProxy(Locale.getDefault().getCountry(), Locale.getDefault().getLanguage()), HttpClient.getBundleId());
        }
        fragment.startActivity(WebReadActivity.createIntent(fragment.getSherlockActivity(), url, fragment.getString(R.string.share_profile)));
    }

}
