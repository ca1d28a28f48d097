// Stand-in for the Google Maps SDK: turns a point of the map view into a place (Web Mercator, as
// the AMap stand-in reckons it).
package com.google.android.gms.maps;

import android.graphics.Point;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

public class Projection {
    private final GoogleMap map;

    Projection(GoogleMap map) {
        this.map = map;
    }

    public LatLng fromScreenLocation(Point point) {
        View view = map.fragment.getView();
        double[] p = com.amap.api.maps2d.Projection.fromScreen(map.target.latitude, map.target.longitude, map.zoom,
                view == null ? 0 : view.getWidth(), view == null ? 0 : view.getHeight(), point);
        return new LatLng(p[0], p[1]);
    }
}
