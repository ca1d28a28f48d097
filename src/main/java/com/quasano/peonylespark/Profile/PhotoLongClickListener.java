/*
 * Long-press handler on the full-screen photo: it shows a confirm dialog asking whether to save
 * the picture.
 */
package com.quasano.peonylespark.Profile;

import android.view.View;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.UIHelper;

class PhotoLongClickListener implements View.OnLongClickListener {

    final FullScreenPhotoActivity activity;

    PhotoLongClickListener(FullScreenPhotoActivity act) {
        activity = act;
    }

    @Override
    public boolean onLongClick(View v) {
        // It passes itself to PhotoSaveConfirmListener, which reaches the activity through this
        // listener's activity field.
        UIHelper.showConfirmDialog(activity, activity.getString(R.string.save_pic_comment), new PhotoSaveConfirmListener(this));
        // Returning false leaves the long press unconsumed, so a normal click can still follow.
        return false;
    }

}
