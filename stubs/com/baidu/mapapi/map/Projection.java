// Stand-in for the Baidu map SDK: turns a point of the map view into a place (Web Mercator, as
// the AMap stand-in reckons it).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    public LatLng fromScreenLocation(Point point) {
        MapStatus s = map.status;
        double[] p = com.amap.api.maps2d.Projection.fromScreen(s.target.latitude, s.target.longitude, s.zoom,
                map.view.getWidth(), map.view.getHeight(), point);
        return new LatLng(p[0], p[1]);
    }
}
