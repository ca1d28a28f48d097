// Stand-in for the Google Maps SDK: a marker the app puts on the map (the plain map view draws none).
package com.google.android.gms.maps.model;

public class MarkerOptions {
    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions title(String title) {
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        return this;
    }
}
