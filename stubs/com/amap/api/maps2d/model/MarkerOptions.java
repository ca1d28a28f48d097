// Stand-in for the AMap 2D map SDK: a marker the app puts on the map (the plain map view draws none).
package com.amap.api.maps2d.model;

public class MarkerOptions {
    public MarkerOptions position(LatLng position) {
        return this;
    }
}
