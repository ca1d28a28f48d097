// Stand-in for the AMap 2D map SDK: which controls the map shows (the plain map view draws none).
package com.amap.api.maps2d;

public class UiSettings {
    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setScaleControlsEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
