package com.quasano.peonylespark.ycm.android.ads.api;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The banner view an app places in its layout; it holds the ad's content view.
 */
public class AdView extends RelativeLayout {

    public AdView(Context context) {
        super(context);
    }
}
