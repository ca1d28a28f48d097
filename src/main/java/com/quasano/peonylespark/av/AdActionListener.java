package com.quasano.peonylespark.av;

import com.quasano.peonylespark.ycm.android.ads.mraid.AdEventMarker;

/**
 * The rich ad page's action listener for the landing activity (the page only keeps it).
 */
final class AdActionListener implements AdEventMarker {
    AdActionListener(PeonylesparkWebView activity) {
    }
}
