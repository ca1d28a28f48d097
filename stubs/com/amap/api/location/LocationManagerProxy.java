// Stand-in for the AMap location SDK: there is no positioning device or service here. A request
// gets one fix, read from a setting: system properties "stub.latitude"/"stub.longitude", else the
// strings "latitude"/"longitude" in SharedPreferences "stub_location", else a default in Beijing.
// The fix reaches the listener on the main thread unless it was removed before.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.core.AMapLocException;

import java.util.ArrayList;
import java.util.List;

public class LocationManagerProxy {
    private final Context context;
    private final List<AMapLocationListener> listeners = new ArrayList<>();

    private LocationManagerProxy(Context context) {
        this.context = context.getApplicationContext();
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context);
    }

    public void setGpsEnable(boolean enable) {
    }

    public void requestLocationData(String provider, long minTime, float minDistance,
            final AMapLocationListener listener) {
        listeners.add(listener);
        final AMapLocation location = new AMapLocation(provider, new AMapLocException(0));
        location.setLatitude(setting("latitude", 39.9087));
        location.setLongitude(setting("longitude", 116.3975));
        location.setTime(System.currentTimeMillis());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listeners.contains(listener)) {
                listener.onLocationChanged(location);
            }
        });
    }

    public void removeUpdates(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void destroy() {
        listeners.clear();
    }

    private double setting(String key, double fallback) {
        String value = System.getProperty("stub." + key);
        if (value == null) {
            value = context.getSharedPreferences("stub_location", Context.MODE_PRIVATE).getString(key, null);
        }
        try {
            return value == null ? fallback : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
