package com.quasano.peonylespark.ycm.android.ads.mraid2;

/**
 * MRAID view states; the script sees them lower-cased (DEFAULT is "default").
 */
public enum ViewState {
    loading, DEFAULT, expanded, resized, hidden
}
