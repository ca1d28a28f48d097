/*
 * Shows the tapped option in favoriteView and keeps its position in favoriteIndex, which the save
 * handler copies into the user's Favorite; position must index favoriteOptions.
 */
package com.quasano.peonylespark.start;

import android.view.View;
import android.widget.AdapterView;

class FavoritePickItemListener implements AdapterView.OnItemClickListener {

    final FavoritePickClickListener owner;

    FavoritePickItemListener(FavoritePickClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.activity.favoriteView.setText(EditProfileActivity.favoriteOptions[position]);
        owner.activity.favoriteIndex = position;
    }
}
