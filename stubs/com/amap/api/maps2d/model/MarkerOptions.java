// Stand-in for the AMap 2D map SDK: a marker the app puts on the map.
package com.amap.api.maps2d.model;

public class MarkerOptions {
    private LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }
}
