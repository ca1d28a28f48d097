package com.quasano.peonylespark.av;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A view that holds one platform's ad together with the object that drives it, which the layout
 * tells when the ad is about to enter, has entered, finished its transition, or was closed.
 */
public class AdContainer extends FrameLayout {
    public final AdCore adCore;

    public AdContainer(Context context, AdCore adCore) {
        super(context);
        this.adCore = adCore;
    }

    /** What drives the ad in an AdContainer. */
    public interface AdCore {
        /** The ad is about to enter with transition style and animation type. */
        void prepareAd(AdContainer container, int style, int animationType);

        /** The ad is on screen. */
        void startAd();

        /** The ad's entering transition has been started. */
        void finishAd(AdContainer container, int style, int animationType);

        /** The close button was hit; dismissable says whether the app closes the banner itself. */
        void reportTouch(boolean dismissable);
    }
}
