package com.quasano.peonylespark.controller.listener;

/**
 * An app's listener on a banner layout: the core's events plus the layout's own.
 */
public interface PeonylesparkListener extends AdListener {
    /** Whether the app closes the banner itself when its close button is hit; false lets the layout hide. */
    boolean isDismissable();

    /** The layout's config arrived. */
    void onInfoLoaded();
}
