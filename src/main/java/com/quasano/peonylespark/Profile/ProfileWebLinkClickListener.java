/*
 * Opens the star-level web page from the profile fragment. For your own profile the link carries
 * the country, a language code, the display star level, the raw star level and your user ID, and
 * the page opens under the my-star-level title. For other profiles only the country, language code
 * and star level are sent, under the general star-level title.
 */
package com.quasano.peonylespark.Profile;

import android.view.View;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.messages.WebReadActivity;
import com.quasano.peonylespark.util.HttpClient;

import java.util.Locale;

class ProfileWebLinkClickListener implements View.OnClickListener {

    final UserProfileFragment fragment;

    ProfileWebLinkClickListener(UserProfileFragment frag) {
        fragment = frag;
    }

    @Override
    public void onClick(View v) {
        // Both branches below overwrite this value before it is used.
        String url = fragment.getString(R.string.star_level_link);
        if(fragment.isOwnProfile()) {
            // The argument order must match the placeholders in my_star_level_link, and
            // starLevelRaw is sent only on this branch.
            url = String.format(fragment.getString(R.string.my_star_level_link), Locale.getDefault().getCountry(), HttpClient.langProxy(Locale.getDefault().getCountry(), Locale.getDefault().getLanguage()), fragment.starLevel, fragment.starLevelRaw, User.getCurrent().UserID);
            fragment.startActivity(WebReadActivity.createIntent(fragment.getSherlockActivity(), url, 1, fragment.getString(R.string.my_star_level_title)));
        }
        else {
            // Here the star_level_link resource is used as a format string with three arguments.
            url = String.format(fragment.getString(R.string.star_level_link), Locale.getDefault().getCountry(), HttpClient.langProxy(Locale.getDefault().getCountry(), Locale.getDefault().getLanguage()), fragment.starLevel);
            // Both branches pass 1 to createIntent; the branches differ only in the URL and the
            // title.
            fragment.startActivity(WebReadActivity.createIntent(fragment.getSherlockActivity(), url, 1, fragment.getString(R.string.star_level_title)));
        }
    }

}
