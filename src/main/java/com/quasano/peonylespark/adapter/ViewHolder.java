/*
 * Holds the views of one recycled list row. The voice code swaps loadingView and playingView
 * between visible and invisible while a clip downloads and plays.
 */
package com.quasano.peonylespark.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    public TextView nameView;
    public TextView timeView;
    public TextView contentView;
    public ImageView avatarView;
    public ImageView thumbView;
    public ImageView playView;
    public ImageView loadingView;
    public ImageView playingView;

    public TextView countView;
}
