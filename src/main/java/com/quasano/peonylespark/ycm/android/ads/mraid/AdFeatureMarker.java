/*
 * Empty interface with no methods, usable only as a type marker.
 */
package com.quasano.peonylespark.ycm.android.ads.mraid;

public interface AdFeatureMarker {
	
}
