// Stand-in for the AMap 2D map SDK: turns a point of the map view into a place, as a Web Mercator
// map of 256-pixel tiles centred on the camera would. The Baidu and Google map stand-ins use it too.
package com.amap.api.maps2d;

import android.graphics.Point;

import com.amap.api.maps2d.model.LatLng;

public class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    public LatLng fromScreenLocation(Point point) {
        double[] p = fromScreen(map.target.latitude, map.target.longitude, map.zoom,
                map.view.getWidth(), map.view.getHeight(), point);
        return new LatLng(p[0], p[1]);
    }

    /** Latitude and longitude under point, in a width x height view centred on lat, lng at zoom. */
    public static double[] fromScreen(double lat, double lng, float zoom, int width, int height, Point point) {
        double scale = 256 * Math.pow(2, zoom);
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(lat))));
        double x = (lng + 180) / 360 * scale + point.x - width / 2.0;
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * scale + point.y - height / 2.0;
        return new double[] {
                Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / scale)))), x / scale * 360 - 180};
    }
}
