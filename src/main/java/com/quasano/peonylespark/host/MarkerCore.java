/*
 * An empty interface that InterstitialCore implements and hands to adapters through
 * setRequestConfig.
 */
package com.quasano.peonylespark.host;

public interface MarkerCore {
}
