/*
 * Asks the user to confirm saving a pager photo when it is long-pressed. A confirmation hands off
 * to SavePhotoListener, which reads the url back from this listener.
 */
package com.quasano.peonylespark.adapter;

import android.view.View;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.UIHelper;

class PhotoLongClickListener implements View.OnLongClickListener {

    final String url;
    final PhotoPagerAdapter adapter;

    PhotoLongClickListener(PhotoPagerAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public boolean onLongClick(View v) {
        UIHelper.showConfirmDialog(adapter.context, adapter.context.getString(R.string.save_image_confirm), new SavePhotoListener(this));
        // Returning false reports the long press as not consumed.
        return false;
    }
}
