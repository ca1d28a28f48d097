package com.quasano.peonylespark.ycm.android.ads.core;

/**
 * Handler of the view a controller drives; the controllers only hold and drop it.
 */
public interface ViewHandler {
}
