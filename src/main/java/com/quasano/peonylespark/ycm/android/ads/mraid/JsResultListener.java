/*
 * Empty interface with no methods; JsonBridge keeps one given to it through setListener.
 */
package com.quasano.peonylespark.ycm.android.ads.mraid;

public interface JsResultListener {

}
