/*
 * Handles a tap on the dislike button of the full-screen photo. It keys everything on the picture
 * name taken from the URL of the current pager page. It stores 0 under "photo_full" plus that name
 * in preferences and lowers the shared like count, never below zero. It then tells the activity
 * and refreshes the like button.
 */
package com.quasano.peonylespark.Profile;

import android.view.View;

import com.quasano.peonylespark.util.ImageHelper;
import com.quasano.peonylespark.util.PreferencesHelper;

class PhotoDislikeClickListener implements View.OnClickListener {

    final FullScreenPhotoActivity activity;

    PhotoDislikeClickListener(FullScreenPhotoActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        String photoUrl = ImageHelper.getPicNameFromUrl(FullScreenPhotoActivity.photoUrls.get(activity.viewPager.getCurrentItem()));
        PreferencesHelper.getInstance().putInt("photo_full" + photoUrl, 0);
        if(FullScreenPhotoActivity.likeCounts != null && FullScreenPhotoActivity.likeCounts.size() > 0) {
            // The count is read with the pager's current item directly, without wrapping it into
            // the list's size.
            int count = FullScreenPhotoActivity.likeCounts.get(activity.viewPager.getCurrentItem());
            // With a count of 0 the list is left as it is and 0 is shown; with 3, the list gets 2
            // and the view shows 2.
            if(count < 1) {
                activity.likeCountView.setText(String.valueOf(0));
            }
            else {
                FullScreenPhotoActivity.likeCounts.set(activity.viewPager.getCurrentItem(), --count);
                activity.likeCountView.setText(String.valueOf(count));
            }
        }
        // The second argument is passed unchanged; its meaning is set inside setLike.
        activity.setLike(photoUrl, 1);
        activity.updateLikeButton();
    }

}
