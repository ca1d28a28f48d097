// Stand-in for the AMap 2D map SDK: which controls the map shows (the plain map view draws none).
package com.amap.api.maps2d;

public class UiSettings {
    boolean myLocationButton;
    boolean scaleControls;
    boolean zoomControls = true;

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControls = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }
}
