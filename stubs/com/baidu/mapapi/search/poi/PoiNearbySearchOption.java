// Stand-in for the Baidu search SDK: where to look for places around a point (no search service here).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

public class PoiNearbySearchOption {
    public PoiNearbySearchOption location(LatLng location) {
        return this;
    }

    public PoiNearbySearchOption pageCapacity(int pageCapacity) {
        return this;
    }

    public PoiNearbySearchOption radius(int radius) {
        return this;
    }
}
