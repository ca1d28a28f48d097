/*
 * Reacts to the splash load. Completion opens the next screen, while a failure is only logged
 * under the SplashActivity tag and does not move on from here.
 */
package com.quasano.peonylespark.start;

import com.activeandroid.util.Log;
import com.quasano.peonylespark.splash.SplashCallback;

class SplashLoadCallback implements SplashCallback {

    final SplashActivity activity;

    SplashLoadCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(String desc) {
        Log.e("SplashActivity", desc);
    }

    @Override
    public void onComplete() {
        activity.openNextScreen();
    }

}
