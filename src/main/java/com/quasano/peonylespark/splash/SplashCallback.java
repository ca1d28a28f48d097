/*
 * Result listener for the splash; in SplashCore's failure paths onFailed is followed by
 * onComplete.
 */
package com.quasano.peonylespark.splash;

public interface SplashCallback {
    public void onFailed(String errMsg);
    public void onComplete();
}
