/*
 * Dialog listener that saves the photo shown on the current pager page once the user confirms the
 * save prompt.
 */
package com.quasano.peonylespark.Profile;

import android.content.DialogInterface;

import com.quasano.peonylespark.util.ImageHelper;

class PhotoSaveConfirmListener implements DialogInterface.OnClickListener {

    final PhotoLongClickListener longClickListener;

    PhotoSaveConfirmListener(PhotoLongClickListener longClick) {
        longClickListener = longClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The page is read when the user confirms, not when the long press happened, and nothing
        // is saved if the pager is null.
        if(longClickListener.activity.viewPager != null) {
            ImageHelper.saveToLoc(FullScreenPhotoActivity.photoUrls.get(longClickListener.activity.viewPager.getCurrentItem()));
        }
    }

}
