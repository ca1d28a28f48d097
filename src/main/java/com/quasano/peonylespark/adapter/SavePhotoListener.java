/*
 * Saves the long-pressed pager photo when the save dialog is confirmed, using the url held by the
 * parent long-click listener.
 */
package com.quasano.peonylespark.adapter;

import android.content.DialogInterface;

import com.quasano.peonylespark.util.ImageHelper;

class SavePhotoListener implements DialogInterface.OnClickListener {
    final PhotoLongClickListener parent;

    SavePhotoListener(PhotoLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ImageHelper.saveToLoc(parent.url);
    }
}
