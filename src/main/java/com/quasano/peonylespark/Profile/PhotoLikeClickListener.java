/*
 * Handles a tap on the like button of the full-screen photo. It stores 1 under "photo_full" plus
 * the current photo's picture name in preferences. It raises the shared like count for the current
 * page and shows the new count. It then sends the like through the activity and refreshes the
 * button.
 */
package com.quasano.peonylespark.Profile;

import android.view.View;

import com.quasano.peonylespark.util.ImageHelper;
import com.quasano.peonylespark.util.PreferencesHelper;

class PhotoLikeClickListener implements View.OnClickListener {

    final FullScreenPhotoActivity activity;

    PhotoLikeClickListener(FullScreenPhotoActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        String photoUrl = ImageHelper.getPicNameFromUrl(FullScreenPhotoActivity.photoUrls.get(activity.viewPager.getCurrentItem()));
        PreferencesHelper.getInstance().putInt("photo_full" + photoUrl, 1);
        if(FullScreenPhotoActivity.likeCounts != null && FullScreenPhotoActivity.likeCounts.size() > 0) {
            // The index is read once, so the get and the set work on the same entry even if the
            // pager moves.
            int index = activity.viewPager.getCurrentItem();
            int count = FullScreenPhotoActivity.likeCounts.get(index);
            // The pre-increment stores and shows the new value; for example, 4 becomes 5 in both
            // the list and the view.
            FullScreenPhotoActivity.likeCounts.set(index, ++count);
            activity.likeCountView.setText(String.valueOf(count));
        }
        activity.likePhoto(photoUrl);
        activity.updateLikeButton();
    }

}
