// Stand-in for the AMap location SDK: a location fix with its outcome.
package com.amap.api.location;

import android.location.Location;

import com.amap.api.location.core.AMapLocException;

public class AMapLocation extends Location {
    private final AMapLocException exception;

    public AMapLocation(String provider, AMapLocException exception) {
        super(provider);
        this.exception = exception;
    }

    public AMapLocException getAMapException() {
        return exception;
    }
}
