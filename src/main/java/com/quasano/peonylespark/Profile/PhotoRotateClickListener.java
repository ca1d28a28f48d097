/*
 * Rotates the photo on the current pager page by the angle that the activity's rotatePhoto
 * returns. On API levels below Honeycomb it uses an animation, because View.setRotation is only
 * available from API 11. On later versions it sets the rotation directly, with no animation.
 */
package com.quasano.peonylespark.Profile;

import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import uk.co.senab.photoview.PhotoView;

class PhotoRotateClickListener implements View.OnClickListener {
    final FullScreenPhotoActivity activity;

    PhotoRotateClickListener(FullScreenPhotoActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        // The current view must be a PhotoView, or this cast throws ClassCastException.
        PhotoView imageView= (PhotoView) activity.currentView();
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
        {
            // Animates a further -90 degrees around the centre in 100 ms; setFillAfter keeps the
            // end state.
            float angle = activity.rotatePhoto();
            // The animation starts 90 degrees past the returned angle and ends at it; for example,
            // if rotatePhoto returns 180, it runs from 270 to 180.
            RotateAnimation rotateAnim = new RotateAnimation(angle + 90f, angle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnim.setDuration(100);
            rotateAnim.setFillAfter(true);
            imageView.startAnimation(rotateAnim);
        }
        else
        {
            imageView.setRotation(activity.rotatePhoto());
        }
    }
    
}
