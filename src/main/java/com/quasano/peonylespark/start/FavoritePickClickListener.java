package com.quasano.peonylespark.start;

import android.view.View;

import com.quasano.peonylespark.util.ListSelection;

class FavoritePickClickListener implements View.OnClickListener {

    final EditProfileActivity activity;

    FavoritePickClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Tapped positions index favoriteOptions. The save handler stores the resulting
        // favoriteIndex as the profile's Favorite.
        new ListSelection(activity.getString(2131231023), EditProfileActivity.favoriteOptions,
                activity, new FavoritePickItemListener(this)).show();
    }
}
