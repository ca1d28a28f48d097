package com.quasano.peonylespark.ycm.android.ads.views;

import android.app.Dialog;
import android.content.Context;

/**
 * Full-screen dialog an interstitial ad is shown in.
 */
public class InterstitialDialog extends Dialog {

    public InterstitialDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }
}
