package com.quasano.peonylespark.util;

/**
 * Hands a reverse geocode's results to its listener on the thread that calls it (the main
 * thread, through MyLocationListener's handler).
 */
public class Google_RA_Operater {
    private Google_RA_Listener listener;

    public void setListener(Google_RA_Listener listener) {
        this.listener = listener;
    }

    public void googleOpRA(String city) {
        if (listener != null) {
            listener.updateGoogleRA(city);
        }
    }

    public void googleOpSubRA(String address) {
        if (listener != null) {
            listener.updateGoogleSubRA(address);
        }
    }
}
